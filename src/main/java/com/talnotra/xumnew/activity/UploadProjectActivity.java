/*
 * Upload form for an image-text, voice or video post: the user attaches media, writes a memo,
 * picks a location and submits. initContentLayout wires the views to listener classes that work
 * through this activity's package-level fields and methods, such as pickMedia, addMediaThumb,
 * showDeleteConfirm and validateInput. Picked media return through onActivityResult, which appends
 * each path to mediaPaths and adds a thumbnail to pictureContainer. A map result updates
 * longitude, latitude and both address texts. Broadcast results reach handleIntent, which reports
 * the start or the end of an upload.
 */
package com.talnotra.xumnew.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talnotra.xumnew.R;
import com.talnotra.xumnew.db.model.ProjectModel;
import com.talnotra.xumnew.http.request.RecordListRequest;
import com.talnotra.xumnew.ui.VoiceImage;
import com.talnotra.xumnew.util.AlertDialogParams;
import com.talnotra.xumnew.util.CommonUtil;
import com.talnotra.xumnew.util.DialogUtils;
import com.talnotra.xumnew.util.PhotoPicker;
import com.talnotra.xumnew.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 图文，视频直播上传页面
 */
public class UploadProjectActivity extends BaseActivity {

	// 1: 图文, 2: 语音, 3: 视频
	int mediaType = 1;
	TextView addressView = null;
	private TextView locationView = null;
	EditText memoEdit = null;
	private LinearLayout locationChooseLayout = null;
	ImageView pictureEditButton = null;
	VoiceImage voiceEdit = null;
	LinearLayout pictureContainer = null;
	/**
	 * Path of the most recently attached item; pickMedia resets it to an empty string before each
	 * new pick.
	 */
	public String currentMediaPath = null;
	/**
	 * Paths in the order they were attached. Its size caps picking in pickMedia: images are
	 * allowed while fewer than 5 are attached, a video only while none is.
	 */
	public List<String> mediaPaths = null;
	ProjectModel pendingRecord = null;
	/**
	 * Both coordinates start at 0, and validateInput treats 0 in either one as "no location
	 * chosen".
	 */
	double longitude = .0d;
	double latitude = .0d;

	private ImageView currentThumb = null;
	private Button submitButton = null;

	private LinearLayout picTabLayout = null;
	View picTab = null;
	private LinearLayout vodTabLayout = null;
	View vodTab = null;
	private LinearLayout voiceTabLayout = null;
	View voiceTab = null;

	MediaPlayer mediaPlayer = null;

	/**
	 * A single listener instance, set on the picture edit button in initContentLayout.
	 */
	private View.OnClickListener pictureEditClickListener = new UploadProjectHideKeyboardListener(
			UploadProjectActivity.this);

	final void showDeleteConfirm(View view, String mediaPath, boolean isList) {
		// OK passes the thumbnail view and its path to the remove-item listener. The cancel button
		// and dismissing the dialog go to two separate listeners.
		AlertDialogParams params = new AlertDialogParams();
		params.titleId = R.string.delete;
		params.positiveTextId = android.R.string.ok;
		params.positiveListener = new UploadProjectRemoveItemListener(UploadProjectActivity.this, view, mediaPath);
		params.negativeTextId = android.R.string.cancel;
		params.negativeListener = new UploadProjectCloseDialogListener(UploadProjectActivity.this);
		params.cancelListener = new UploadProjectCancelDialogListener(UploadProjectActivity.this);
		params.messageId = R.string.delete_photo_notify;
		DialogUtils.showConfirmDialog(UploadProjectActivity.this, params);
	}

	/**
	 * 按多媒体类型进行显示图片列表
	 * 
	 * @param mediaPath
	 *            文件路径
	 */
	void addMediaThumb(String mediaPath) {
		// The list is normally created in initContentLayout. This guard keeps the method usable even
		// when it was not.
		if (mediaPaths == null) {
			mediaPaths = new ArrayList<String>();
		}
		// The path is recorded before the checks below run, so mediaPaths grows even when no
		// thumbnail ends up added, for example for an empty path or a missing container.
		mediaPaths.add(mediaPath);
		// Both branches create a new ImageView, so currentThumb always refers to the thumbnail
		// added last.
		if (currentThumb == null) {
			currentThumb = new ImageView(UploadProjectActivity.this);
		} else {
			currentThumb = null;
			currentThumb = new ImageView(UploadProjectActivity.this);
		}
		if (null != currentThumb) {
			currentThumb.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			// Square of 70 dp, converted to pixels by CommonUtil so the size matches across screen
			// densities; padding is 10 px on the left and right.
			currentThumb.setLayoutParams(new ViewGroup.LayoutParams(CommonUtil
					.dpToPx(this, 70.0F), CommonUtil.dpToPx(this, 70.0F)));
			currentThumb.setPadding(10, 0, 10, 0);
			ViewGroup.LayoutParams imageParams = currentThumb
					.getLayoutParams();
			if (null != imageParams && null != mediaPath
					&& mediaPath.length() > 0) {
				if (null != currentThumb && null != pictureContainer) {
					// The image source depends on mediaType: type 1 loads the file by URI, type 3
					// takes a MINI_KIND frame from ThumbnailUtils (null for a file it cannot read,
					// leaving the view blank) and type 2 uses a fixed drawable. Any other type
					// adds an empty view.
					if (mediaType == 1) {
						currentThumb.setImageURI(Uri.parse(mediaPath));
					} else if (mediaType == 3) {
						Bitmap bmp = ThumbnailUtils.createVideoThumbnail(
								mediaPath,
								MediaStore.Video.Thumbnails.MINI_KIND);
						currentThumb.setImageBitmap(bmp);
					} else if (mediaType == 2) {
						currentThumb
								.setImageResource(R.drawable.preserved_voice);
					}
					pictureContainer.addView(currentThumb);
					currentThumb
							.setOnClickListener(new UploadProjectMediaClickListener(UploadProjectActivity.this, mediaPath));
					currentThumb
							.setOnLongClickListener(new UploadProjectMediaLongClickListener(UploadProjectActivity.this, mediaPath));
				}
			}
		}
	}

	/**
	 * 校验需要上传的信息：图片、描述、位置都符合条件时才可上传
	 * 
	 * @param mediaPath
	 *            文件路径
	 * @param memo
	 *            描述
	 * @return 是否符合上传条件
	 */
	boolean validateInput(String mediaPath, String memo) {
		// Checks run in order and only the first failure is toasted. Media are required only when
		// mediaType is 1, so voice and video pass with an empty list. Example: location set and
		// memo "" gives the memo toast and false.
		boolean returnValue = false;
		if (mediaType == 1
				&& (mediaPaths == null || mediaPaths.size() <= 0)) {
			ToastUtils.showToastRes(context, Toast.LENGTH_SHORT,
					R.string.upload_message_image);
		} else if (memo == null || memo.length() <= 0) {
			ToastUtils.showToastRes(context, Toast.LENGTH_SHORT,
					R.string.upload_message_memo);
		} else if (longitude == 0 || latitude == 0) {
			ToastUtils.showToastRes(context, Toast.LENGTH_SHORT,
					R.string.upload_message_locate);
		} else {
			returnValue = true;
		}
		return returnValue;
	}

	private void initContentLayout() {
		// Starts from the session's location; a map pick in onActivityResult overwrites both
		// values.
		longitude = session.getLongitude();
		latitude = session.getLatitude();

		picTabLayout = (LinearLayout) findViewById(R.id.upload_project_pictab_layout);
		picTab = findViewById(R.id.upload_project_pic_tab);
		vodTabLayout = (LinearLayout) findViewById(R.id.upload_project_vodtab_layout);
		vodTab = findViewById(R.id.upload_project_vod_tab);
		voiceTabLayout = (LinearLayout) findViewById(R.id.upload_project_voicetab_layout);
		voiceTab = findViewById(R.id.upload_project_voice_tab);

		pictureEditButton = (ImageView) findViewById(R.id.project_upload_picture_edit);
		pictureContainer = (LinearLayout) findViewById(R.id.project_upload_picture_view);
		// Creates a new empty list, replacing any earlier one.
		mediaPaths = new ArrayList<String>();

		addressView = (TextView) findViewById(R.id.upload_project_address);
		locationView = (TextView) findViewById(R.id.upload_project_location);
		memoEdit = (EditText) findViewById(R.id.upload_project_memo);

		// When the full address equals the literal "nullnullnull" an empty string is shown
		// instead; addressView copies the same text.
		locationView.setText(session.getFullLocationAddress().equals(
				"nullnullnull") ? "" : session.getFullLocationAddress());
		addressView.setText(locationView.getText());

		locationChooseLayout = (LinearLayout) findViewById(R.id.upload_location_choose_layout);
		submitButton = (Button) findViewById(R.id.upload_project_button);
		voiceEdit = (VoiceImage) findViewById(R.id.project_upload_voice_edit);

		locationChooseLayout.setOnClickListener(new UploadProjectMapListener(UploadProjectActivity.this));
		pictureEditButton.setOnClickListener(pictureEditClickListener);
		// Each tab listener carries the mediaType code of its tab: 1 for pictures, 3 for video, 2
		// for voice.
		picTabLayout.setOnClickListener(new UploadProjectTypeListener(UploadProjectActivity.this, 1));
		vodTabLayout.setOnClickListener(new UploadProjectTypeListener(UploadProjectActivity.this, 3));
		voiceTabLayout.setOnClickListener(new UploadProjectTypeListener(UploadProjectActivity.this, 2));
		submitButton.setOnClickListener(new UploadProjectSaveListener(UploadProjectActivity.this));
		voiceEdit.setOnFinishedRecordListener(new UploadProjectVoiceAddedListener(
				UploadProjectActivity.this));
	}

	final void pickMedia() {
		currentMediaPath = new String();
		// Only types 1 and 3 open a picker; type 2 matches no case and does nothing here.
		switch (mediaType) {
		case 1:
			// Example: with 4 images attached the source dialog opens; with 5 attached the limit
			// toast is shown.
			if (mediaPaths.size() < 5) {
				PhotoPicker.showPhotoSourceDialog(UploadProjectActivity.this);
			} else {
				ToastUtils.showToastRes(context, Toast.LENGTH_SHORT,
						R.string.upload_img_num);
			}
			break;
		case 3:
			if (mediaPaths.size() < 1) {
				PhotoPicker.startVideoRecord(UploadProjectActivity.this);
			} else {
				ToastUtils.showToastRes(context, Toast.LENGTH_SHORT,
						R.string.upload_video_num);
			}
			break;
		}
	}

	@Override
	protected int getTitleLayoutId() {
		return R.id.activity_upload_project_title;
	}

	@Override
	protected void setupLeftButton() {
		setReturnButton();
	}

	@Override
	protected void setupRightButton() {
		setTitleButtonRes(false, false, -1, null);
	}

	@Override
	protected int getTitleTextId() {
		return R.string.quick_upload;
	}

	@Override
	protected void handleIntent(Intent intent) {

		if (intent != null) {
			// A missing extra gives -1, which matches no case, so intents without a message code
			// are ignored.
			int message = intent.getIntExtra(
					"http_broadcast_message", -1);
			boolean isSuccess = intent.getBooleanExtra(
					"http_broadcast_result", false);
			switch (message) {
			case 10:
				// 上传结束
				ToastUtils.showToastRes(context, Toast.LENGTH_SHORT, R.string.upload_ok);
				finish();
				break;

			case 11:
				// 上传开始
				if (isSuccess) {
					showMessage(R.string.uploading);
					// On success the uploading message is shown, and the record list is requested
					// for the session's user and city.
					RecordListRequest.getInstance(context).requestRecordList(
							session.getUserId(),
							session.getCityId(), 10);
				} else {
					ToastUtils
							.showToastRes(context, Toast.LENGTH_SHORT, R.string.upload_error);
				}
				break;
			}
		}
	}

	@Override
	protected void initViews() {

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results other than RESULT_OK are ignored entirely, including the call to super.
		if (RESULT_OK == resultCode) {
			switch (requestCode) {
			case 1:
				// Request code 1 reads the path PhotoPicker holds in a static field and converts
				// it to JPEG. Code 2 resolves the picked image from the result intent. In both
				// cases the static path is cleared afterwards so a later result cannot reuse it.
				String mediaPath = PhotoPicker.currentMediaPath;
				mediaPath = PhotoPicker.convertToJpeg(mediaPath);
				PhotoPicker.currentMediaPath = null;
				if (mediaPath != null) {
					currentMediaPath = mediaPath;
					addMediaThumb(mediaPath);
				}
				break;
			case 2:
				String imagePath = PhotoPicker.handlePickedImage(
						UploadProjectActivity.this, data);
				PhotoPicker.currentMediaPath = null;
				if (imagePath != null) {
					currentMediaPath = imagePath;
					addMediaThumb(imagePath);
				}
				break;
			case 4:
				// Request code 4 takes the recorded video path from PhotoPicker's static field.
				String videoPath = null;
				if (PhotoPicker.currentMediaPath != null) {
					videoPath = PhotoPicker.currentMediaPath;
				}
				if (videoPath != null) {
					addMediaThumb(videoPath);
				}
				break;
			case 5:
				if (data != null) {
					// The map result sends integers that are divided by 1E6 to get degrees as
					// doubles, for example 116397128 becomes 116.397128.
					longitude = data.getExtras().getInt("longitude") / 1E6;
					latitude = data.getExtras().getInt("latitu") / 1E6;
					addressView.setText(data.getExtras().getString(
							"selectAddress"));
					locationView.setText(data.getExtras().getString(
							"selectAddress"));
				}
			}
			// super is called for every RESULT_OK result, including request codes not handled
			// above.
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Both flags are assigned before super.onCreate, so they already hold these values while
		// the base class runs its creation code.
		receiverEnabled = true;
		backConfirm = true;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_upload_project);
		
		initTitle();
		
		initContentLayout();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// 他们点击了非编辑框区域，因此需要查看输入法是否打开并在这种情况下将其关闭
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Touches that no child view consumed reach here. On ACTION_DOWN the keyboard is hidden
		// from the focused view's window; HIDE_NOT_ALWAYS leaves it open if it was shown forcibly.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (getCurrentFocus() != null
					&& getCurrentFocus().getWindowToken() != null) {
				imm.hideSoftInputFromWindow(getCurrentFocus()
						.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
		return super.onTouchEvent(event);
	}

}
