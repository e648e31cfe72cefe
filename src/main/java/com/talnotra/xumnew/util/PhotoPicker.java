/*
 * Starts the three ways of getting media into the app (gallery pick, camera photo, in-app video
 * recording) and turns a picked or captured image into a compressed JPEG. The capture and video
 * builders first store a fresh target path in the static currentMediaPath, which a caller reads
 * once the launched activity returns. The picker dialog routes taps to PhotoSourceClickListener,
 * which uses request codes 2 and 1, and startVideoRecord uses 4. handlePickedImage tries up to
 * three ways to turn a returned Uri into a file path before compressing it.
 */
package com.talnotra.xumnew.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

import com.talnotra.xumnew.R;
import com.talnotra.xumnew.activity.MediaRecordActivity;

import java.io.File;
import java.io.IOException;

public class PhotoPicker {

	/**
	 * Shared by all callers and overwritten by every capture or video intent, so only the latest
	 * target path is kept.
	 */
	public static String currentMediaPath = null;

	/*
	 * savePath 文件路径 创建到媒体录制界面的Intent
	 */
	public static Intent createMediaRecordIntent(Activity activity,
			String savePath) {
		Intent ret = new Intent(activity, MediaRecordActivity.class);
		if (ret == null) {
			return null;
		}
		if (savePath != null) {
			ret.putExtra(IntentKeys.VIDEO_URL_KEY, savePath);
		}
		return ret;
	}

	/*
	 * 创建具有拍摄照片功能的Intent
	 */
	public static Intent createCaptureIntent(Context context) {
		Intent ret = null;
		// Missing storage only shows a toast; the intent is still built.
		if (!FileUtil.isStorageMounted()) {
			ToastUtils.showToastRes(context, Toast.LENGTH_SHORT, R.string.sd_card_not_exsit);
		}

		try {
			// The path is set before the intent is made, so it changes even when intent creation
			// then fails.
			currentMediaPath = MediaPathManager.getInstance().newImagePath();
			if (currentMediaPath == null || (currentMediaPath.length() <= 0)) {
				return null;
			}
			File file = new File(currentMediaPath);
			if (file != null) {
				ret = IntentFactory.newCameraIntent(Uri.fromFile(file));
			}
		} catch (Exception e) {
			e.printStackTrace();
			DialogUtils.showAlert(context, R.string.tips_attention, R.string.not_find_system_intent);
		}
		return ret;
	}

	/*
	 * 处理选取的图片, 压缩为JPEG后返回新文件路径
	 */
	public static String handlePickedImage(Activity activity, Intent data) {
		if (data == null) {
			return null;
		}
		Uri uri = data.getData();
		if (uri == null) {
			return null;
		}

		String currentPath = null;
		if(uri.toString().indexOf("file://")>=0){
			currentPath = uri.toString().replace("file://", "");
		}else{
			currentPath = getPathFromUri(activity, uri);
		}
		
		if (!FileUtil.fileExists(currentPath)) {
			currentPath = getDataColumnPath(activity, uri);
		}

		if (FileUtil.fileExists(currentPath)) {
			StringBuffer savePath = new StringBuffer();
			savePath.append(MediaPathManager.getInstance().newImagePath()); 

			if (savePath != null && currentPath != null) {
				StringBuffer temp = new StringBuffer();
				temp.append(savePath);
				// The new name ends in .png, so its last four characters become .jpg; for example,
				// image/X_1234.png turns into image/X_1234.jpg, and the picked image is scaled
				// toward 640x480 and stamped with DateFormatter.watermark().
				if (savePath.length() > 4) {
					temp.replace(savePath.length() - 4, savePath.length(),
							".jpg");
					ImageUtil.compressImage(currentPath, temp.toString(), 640, 480,
							0, DateFormatter.watermark());
					// The .jpg path is returned whether or not compressImage reported success.
					return temp.toString();
				}
			}
		}
		return null;
	}

	/*
	 * 通过managedQuery查询Uri对应的文件路径
	 */
	public static String getDataColumnPath(Activity activity, Uri uri) { 
		String datapath = null;
		String [] proj={MediaStore.Images.Media.DATA}; 
		Cursor cursor = activity.managedQuery(uri,proj,null,null,null); 
		// Only the first row is read; the cursor is closed here only when
		// ApkInstallIntentFactory.sdkVersion() is below 14, and a null column value becomes the
		// text "null" through StringBuffer.append.
		if(cursor!=null && cursor.getCount()>0) {
			int actual_image_column_index =
					cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA); 
			cursor.moveToFirst(); 
			String img_path = cursor.getString(actual_image_column_index); 
			StringBuffer sb = new StringBuffer();
			sb.append(img_path);
			if(ApkInstallIntentFactory.sdkVersion() < 14)
				cursor.close();
			datapath = sb.toString(); 
		} 
		return datapath; 
	}

	/**
	 * Resolves a file path for this Uri.
	 * @param context
	 *            The context.
	 * @param uri
	 *            The Uri to resolve.
	 * @return The file path, or null.
	 */
	public static String getPathFromUri(Context context, Uri uri) {  
		// A Google Photos content Uri yields its last path segment, any other content Uri its
		// _data column, a file Uri its path, and any other or missing scheme null.
		if (ContentResolver.SCHEME_CONTENT.equalsIgnoreCase(uri.getScheme())) { 
			if (isGooglePhotosUri(uri)) {
				return uri.getLastPathSegment();
			}
			return queryDataColumn(context, uri, null, null);
		} else if (ContentResolver.SCHEME_FILE.equalsIgnoreCase(uri.getScheme())) { 
			return uri.getPath();
		}
		return null;
	}

	/**
	 * Get the value of the data column for this Uri. This is useful for
	 * MediaStore Uris, and other file-based ContentProviders.
	 * 
	 * @param context
	 *            The context.
	 * @param uri
	 *            The Uri to query.
	 * @param selection
	 *            (Optional) Filter used in the query.
	 * @param selectionArgs
	 *            (Optional) Selection arguments used in the query.
	 * @return The value of the _data column, which is typically a file path.
	 */
	public static String queryDataColumn(Context context, Uri uri,
			String selection, String[] selectionArgs) {
		Cursor cursor = null;
		final String column = MediaStore.Images.Media.DATA;
		final String[] projection = { column };
		try {
			cursor = context.getContentResolver().query(uri, projection,
					selection, selectionArgs, null);
			// The finally block closes the cursor even on the early return; a query that throws is
			// not caught here.
			if (cursor != null && cursor.moveToFirst()) {
				final int index = cursor.getColumnIndexOrThrow(column);
				return cursor.getString(index);
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return null;
	}

	/*
	 * 将图片转换为JPEG 格式
	 */
	public static String convertToJpeg(String currentPath) { 
		// Rotation is read from the original file before it is replaced, then applied while
		// compressing.
		int rotation = 0;
		rotation = readExifRotation(currentPath);
		if (currentPath != null) {
			StringBuffer temp = new StringBuffer();
			temp.append(currentPath);
			// Requires a path of at least four characters whose last four are the extension; for
			// example, a/b_1.png becomes a/b_1.jpg, and the source is then deleted.
			temp.replace(currentPath.length() - 4, currentPath.length(),
					".jpg");
			ImageUtil.compressImage(currentPath, temp.toString(), 640, 480, rotation,
					DateFormatter.watermark());
			FileUtil.deleteFile(currentPath);
			currentPath = temp.toString();
			return currentPath;
		}

		return null;
	}

	/*
	 * 显示图片选择器的dialog
	 */
	public static void showPhotoSourceDialog(Activity activity) {
		AlertDialogParams params = new AlertDialogParams();
		if (params != null) {
			params.titleId = R.string.choose_add_mode;
			// Item order matters: index 0 is the album and index 1 the camera, matching
			// PhotoSourceClickListener's cases.
			params.items = new String[] { activity.getString(R.string.local_album), 
					activity.getString(R.string.take_photo) };
			params.itemListener = new PhotoSourceClickListener(activity);
			params.negativeTextId = android.R.string.cancel;
			params.negativeListener = new DialogHideOnClick();
			params.cancelListener = new DialogHideOnCancel();
			DialogUtils.showDialog(activity, params);
		}
	}

	/**
	 * @param uri
	 *            The Uri to check.
	 * @return Whether the Uri authority is Google Photos.
	 */
	public static boolean isGooglePhotosUri(Uri uri) {
		return "com.google.android.apps.photos.content".equals(uri
				.getAuthority());
	}

	/*
	 * 获取图片相片旋转角度
	 */   
	public static int readExifRotation(String path) {

		int degree = 0;
		try {
			ExifInterface exifInterface = new ExifInterface(path);
			int orientation = exifInterface.getAttributeInt(
					ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
			// Only the three plain rotation tags map to degrees; flips, transposes, a missing tag
			// or an IOException all give 0.
			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				degree = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				degree = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				degree = 270;
				break;
			default:
				degree = 0;
				break;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return degree;
	}

	/*
	 * 开始视频录制
	 */
	public static void startVideoRecord(final Activity activity) {
		// Request code 4 identifies the recording result in the calling activity.
		activity.startActivityForResult(
				PhotoPicker.createVideoRecordIntent(activity),
				4); 
	}

	/*
	 * 创建具有录制视频功能的Intent
	 */
	public static Intent createVideoRecordIntent(Activity activity) {
		if (!FileUtil.isStorageMounted()) {
			ToastUtils.showToastRes(activity, Toast.LENGTH_SHORT, R.string.sd_card_not_exsit);
		}

		Intent ret = null;
		try {
			// The new .mp4 path is both remembered in currentMediaPath and sent to
			// MediaRecordActivity under VIDEO_URL_KEY.
			currentMediaPath = MediaPathManager.getInstance().newVideoPath();
			ret = PhotoPicker.createMediaRecordIntent(activity,
					currentMediaPath);
		} catch (Exception e) {
			e.printStackTrace();
			DialogUtils.showAlert(activity, R.string.tips_attention, R.string.not_find_system_intent);
		}
		return ret;
	}

	/*
	 * 创建具有相册选择功能的Intent
	 */
	static Intent createGalleryIntent(Context context) {
		Intent ret = null;
		try {
			ret = IntentFactory.newImagePickIntent();
		} catch (Exception e) {
			e.printStackTrace();
			DialogUtils.showAlert(context, R.string.tips_attention, R.string.not_find_system_intent);
		}
		return ret;
	}
}
