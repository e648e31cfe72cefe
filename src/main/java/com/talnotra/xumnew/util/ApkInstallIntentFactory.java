/*
 * Static helpers: the app's versionName from PackageManager, the running API level, an install
 * intent for an APK path, and a timestamp prefix for media file names.
 */
package com.talnotra.xumnew.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 	安装包 Intent 与版本信息
 */
public class ApkInstallIntentFactory {

	/**
	 * 应用的版本名 (versionName)，取不到时为 null。
	 */
	public static String getVersionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	public static int sdkVersion() {
		return Build.VERSION.SDK_INT;
	}

	public static int getSdkVersion() {
		return sdkVersion();
	}

	/**
	 * 	创建安装指定 APK 文件的 Intent
	 */
	public static Intent newInstallIntent(String apkPath) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// Uri.fromFile gives a file URI, and the package-archive MIME type routes the intent to
		// the package installer.
		intent.setDataAndType(Uri.fromFile(new File(apkPath)), "application/vnd.android.package-archive");
		// FLAG_ACTIVITY_NEW_TASK lets the intent be started from a non-activity Context.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		return intent;
	}

	/**
	 * 媒体文件名前缀：当前时间 yyyyMMddHHmmss。
	 */
	public static String prefix() {
		// Uses the default locale and time zone at one-second resolution, so two calls within the
		// same second return the same prefix.
		return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
	}
}
