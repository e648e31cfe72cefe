/*
 * File helpers on java.io.File: deleting and clearing run only while external storage reports
 * MEDIA_MOUNTED, while existence checks and directory creation ignore storage state.
 */
package com.talnotra.xumnew.util;

import android.os.Environment;

import java.io.File;

public class FileUtil {

	public static void deleteFile(String filePath) {
		if (filePath != null && (filePath.length() > 0))
			if (isStorageMounted()) {
				File file = new File(filePath);
				// Directories are never removed here, so clearDirectory leaves subfolders in
				// place.
				if (file.isFile()) {
					file.delete();
				}
			}
	}

	/*
	 * 判断SD卡是否可用
	 */
	public static boolean isStorageMounted() {
		String storageState = Environment.getExternalStorageState();
		if (storageState != null && (storageState.length() > 0)
				&& (storageState.equals(Environment.MEDIA_MOUNTED))) {
			return true;
		}
		return false;
	}

	/*
	 * filePath 文件路径 判断文件是否存在
	 */
	public static boolean fileExists(String filePath) {
		if (filePath != null && (filePath.length() > 0)) {
			File file = new File(filePath);
			try {
				if (file.exists()) {
					return true;
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		return false;
	}

	/*
	 * filePath 文件路径 确保文件目录有效
	 */
	public static boolean ensureDirectory(String filePath) {
		File file = new File(filePath);
		// True when anything, file or directory, already exists at the path.
		return (file.exists() || file.mkdirs());
	}

	/*
	 * filePath 文件路径 清理文件目录
	 */
	public static void clearDirectory(String filePath) {
		if (isStorageMounted()) {
			File file = new File(filePath);
			if (file.exists() && file.isDirectory()) {
				String[] childs = file.list();
				if (childs != null) {
					for (String child : childs) {
						// The child name is appended with no separator, so filePath must end with
						// '/', as MediaPathManager's folder constants do.
						String sub = filePath + child; 
						if (sub != null && (sub.length() > 0)) {
							FileUtil.deleteFile(sub);
						}
					}
				}
			}
		}
	}
}
