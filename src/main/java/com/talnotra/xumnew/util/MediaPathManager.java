/*
 * Owns the three media folders under /sdcard/talnotra/xum/ and makes new file names in them. The
 * single shared instance is created lazily by getInstance, and its constructor creates the
 * folders, so every path method runs after that attempt. Each new path is the folder, then
 * ApkInstallIntentFactory.prefix(), '_', a four-digit random code and the extension.
 */
package com.talnotra.xumnew.util;

/*
 * 媒体句柄管理类
 */
public class MediaPathManager {

	private static MediaPathManager instance = null;

	private MediaPathManager() {
		checkMediaDirs();
	}

	public static MediaPathManager getInstance() {
		if (instance == null) {
			instance = new MediaPathManager();
		}
		return instance;
	}

	/*
	 * 检测媒体目录是否存在 如果不存在, 创建相应的目录
	 */
	private void checkMediaDirs() {
		// Nothing is created without mounted storage; the image, voice and video folders are made
		// in that order, and a failure stops before the later ones.
		if (FileUtil.isStorageMounted()) {
			if (!FileUtil.ensureDirectory("/sdcard/talnotra/xum/image/")) {
				return;
			}

			if (!FileUtil.ensureDirectory("/sdcard/talnotra/xum/voice/")) {
				return;
			}

			FileUtil.ensureDirectory("/sdcard/talnotra/xum/video/");
		}
	}

	/*
	 * 创建新的图片路径 @return 新的图片路径
	 */
	public String newImagePath() {
		StringBuffer sb = new StringBuffer();
		sb.append("/sdcard/talnotra/xum/image/");
		sb.append(ApkInstallIntentFactory.prefix());
		sb.append('_');
		sb.append(CommonUtil.randomCode());
		sb.append(".png");
		return sb.toString();
	}

	/*
	 * 清理媒体文件目录
	 */
	public void clearMediaDirs() {
		// Only plain files are removed; subfolders inside each media folder stay.
		FileUtil.clearDirectory("/sdcard/talnotra/xum/image/");
		FileUtil.clearDirectory("/sdcard/talnotra/xum/voice/");
		FileUtil.clearDirectory("/sdcard/talnotra/xum/video/");
	}

	/*
	 * 创建新的视频路径
	 */
	public String newVideoPath() {
		StringBuffer sb = new StringBuffer();
		sb.append("/sdcard/talnotra/xum/video/");
		sb.append(ApkInstallIntentFactory.prefix());
		sb.append('_');
		sb.append(CommonUtil.randomCode());
		sb.append(".mp4");
		return sb.toString();
	}

	/*
	 * 创建新的音频路径
	 */
	public String newVoicePath() {
		StringBuffer sb = new StringBuffer();
		sb.append("/sdcard/talnotra/xum/voice/");
		sb.append(ApkInstallIntentFactory.prefix());
		sb.append('_');
		sb.append(CommonUtil.randomCode());
		sb.append(".amr");
		return sb.toString();
	}
}
