/*
 * Builds intents for picking an image, taking a photo and opening a URL; each method returns null
 * when its required input is missing.
 */
package com.talnotra.xumnew.util;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * 	Intent工厂
 */
public class IntentFactory {
	
	/**
	 * 创建图片选择Intent
	 */
	public static Intent newImagePickIntent() {
		Intent intent = null;
		intent = new Intent(Intent.ACTION_GET_CONTENT);
		if (intent == null) {
			return intent;
		}
		intent.setType("image/*");
		
		return intent;
	}
	
	/**
	 * 	创建调用相机Intent
	 */
	public static Intent newCameraIntent(Uri uri) {
		Intent intent = null;
		if (uri == null) {
			return intent;
		}
		
		// EXTRA_OUTPUT asks the camera app to write the full image to uri.
		intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		if (intent == null) {
			return intent;
		}
		intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
		
		return intent;
	}
	
	/**
	 * 	创建打开指定url的Intent
	 */
	public static Intent newViewIntent(String url) {
		Intent intent = null;
		if (url == null || url.length() <= 0) {
			return intent;
		}
		
		// Uri.parse does not validate, so a malformed url still yields an intent.
		intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		return intent;
	}
}
