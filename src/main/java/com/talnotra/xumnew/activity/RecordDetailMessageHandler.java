/*
 * Acts on codes posted for the record detail screen. Codes 1 and 4 set an icon and show a toast
 * after a download, 2 and 5 set the same icons without a toast, and 3 plays a local file chosen by
 * its suffix. Codes 1, 2, 4 and 5 cast msg.obj to an ImageView, while code 3 reads it as a path.
 * Audio playback state lives in activity.mediaPlayer, which this handler replaces on each play.
 */
package com.talnotra.xumnew.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.Toast;

import com.talnotra.xumnew.R;
import com.talnotra.xumnew.ui.VolumeDialog;
import com.talnotra.xumnew.util.ToastUtils;

import java.io.File;
import java.io.IOException;

class RecordDetailMessageHandler extends Handler {
	
	final RecordDetailActivity activity;
	
	RecordDetailMessageHandler(RecordDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		File file;
		switch (msg.what) {
		// Codes 1 and 2 set the video icon and codes 4 and 5 set the volume icon; only 1 and 4 add
		// the toast asking for a second tap.
		case 1:
			((ImageView) msg.obj).setImageResource(R.drawable.mc_forum_video_use);
			ToastUtils.showToast(activity.context, Toast.LENGTH_SHORT, "附件下载成功，请再次点击播放");
			break;
		case 2:
			((ImageView) msg.obj).setImageResource(R.drawable.mc_forum_video_use);
			break;
		case 3: {
			String path = msg.obj.toString();
			// The suffix keeps its dot: "a/b.mp3" gives ".mp3". A path with no dot makes
			// lastIndexOf return -1, and substring then throws StringIndexOutOfBoundsException.
			// Matching is case sensitive, so ".MP4" matches no branch and nothing happens.
			String suffix = path.substring(path.lastIndexOf("."));
			if (suffix.equals(".mp4")) {
				file = new File(path);
				if (file.exists()) {
					Intent intent = new Intent(activity.context, MediaActivity.class);
					intent.putExtra("video", path);
					activity.context.startActivity(intent);

				} else {
					// A file not yet on disk only gets the loading toast, and no player starts.
					ToastUtils.showToastRes(activity.context, 
							Toast.LENGTH_LONG, R.string.loading);
				}
			} else if (suffix.equals(".mp3") || suffix.equals(".amr")) {
				file = new File(path);
				if (file.exists()) {
					// A new player replaces activity.mediaPlayer, the old one released, on every
					// play; prepare() is synchronous and blocks this thread.
					if (activity.mediaPlayer != null) {
						activity.mediaPlayer.release();
					}
					activity.mediaPlayer = new MediaPlayer();
					try {
						activity.mediaPlayer.setDataSource(file.getAbsolutePath());
						activity.mediaPlayer.prepare();
						activity.mediaPlayer.start();
						VolumeDialog volumeDialog = 
								new VolumeDialog(activity.context, R.style.like_toast_dialog_style);
						volumeDialog.attachPlayer(activity.mediaPlayer);
						volumeDialog.show();
					} catch (IllegalArgumentException e) {
						e.printStackTrace();
						activity.mediaPlayer.release();
						activity.mediaPlayer = null;
						ToastUtils.showToastRes(activity.context, Toast.LENGTH_SHORT, R.string.play_fail);
					} catch (IllegalStateException e) {
						e.printStackTrace();
						activity.mediaPlayer.release();
						activity.mediaPlayer = null;
						ToastUtils.showToastRes(activity.context, Toast.LENGTH_SHORT, R.string.play_fail);
					} catch (IOException e) {
						e.printStackTrace();
						activity.mediaPlayer.release();
						activity.mediaPlayer = null;
						ToastUtils.showToastRes(activity.context, Toast.LENGTH_SHORT, R.string.play_fail);
					}
				} else {
					ToastUtils.showToastRes(activity.context, 
							Toast.LENGTH_LONG, R.string.loading);
				}
			}
			break;
		}
		case 4:
			((ImageView) msg.obj).setImageResource(R.drawable.mc_forum_volume_use);
			ToastUtils.showToast(activity.context, Toast.LENGTH_SHORT, "附件下载成功，请再次点击播放");
			break;
		case 5:
			((ImageView) msg.obj).setImageResource(R.drawable.mc_forum_volume_use);
			break;
		}
	}
}
