/*
 * Lets the user attach photos (type 1) or one video (type 3) to a new project record, together
 * with an address and a description. onCreate reads the type from the intent and binds the title
 * and views, and setupViews wires the map button and the add button. addAttachment enforces the
 * per-type limits and starts PhotoPicker. Its results return through onActivityResult, where
 * addPicture records each path in picturePaths and shows a thumbnail. checkInput validates that
 * shared list and the text fields. Upload broadcasts arrive in handleIntent: a successful message
 * 11 requests the record list, and message 10 closes the screen.
 */
package com.talnotra.xumnew.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore.Video.Thumbnails;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talnotra.xumnew.R;
import com.talnotra.xumnew.db.model.ProjectModel;
import com.talnotra.xumnew.http.request.RecordListRequest;
import com.talnotra.xumnew.util.AlertDialogParams;
import com.talnotra.xumnew.util.CommonUtil;
import com.talnotra.xumnew.util.DialogUtils;
import com.talnotra.xumnew.util.PhotoPicker;
import com.talnotra.xumnew.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ProjectUploadActivity extends BaseActivity {
	
	// 1: 图片, 3: 视频
	int projectType = -1;
	// 项目地址
	TextView addressView = null;
	/**
	 * 项目描述
	 */
	EditText memoView = null;
	
	private ImageView mapButton = null;
	
	private ImageView editButton = null;
	
	LinearLayout pictureLayout = null;
	
	/**
	 * 当前资源路径
	 */
	public String currentPath = null;
	
	/**
	 * 图片地址
	 */
	public List picturePaths = null;
	
	ProjectModel project = null;
	
	/**
	 * Both coordinates are set only by request code 5 results, where the integer extras are
	 * divided by 1E06; for example, 116397000 becomes 116.397.
	 */
	double longitude = 0.0;
	double latitude = 0.0;
	
	private ImageView pictureItem = null;
		
	/**
	 * The listener is created during field initialisation with this activity, and setupViews later
	 * attaches it to editButton.
	 */
	private View.OnClickListener addListener = new ProjectUploadAddListener(this);
	
	
	
	
	
	/**
	 * Builds a confirm dialog for one attachment: OK hands the thumbnail view and its path to
	 * ProjectUploadRemoveAttachmentListener, while Cancel and dismiss go to their own listeners.
	 */
	final void showDeleteDialog(View view, String path, boolean selectDefault) {
		AlertDialogParams params = new AlertDialogParams();
		
		// 标题
		params.titleId = R.string.delete;
		
		// 确定按钮
		params.positiveTextId = android.R.string.ok;
		params.positiveListener = 
				new ProjectUploadRemoveAttachmentListener(this,view,path);
		
		// 取消按钮
		params.negativeTextId = android.R.string.cancel;
		params.negativeListener = new ProjectUploadDialogDismissListener(this);
		
		// 关闭清理
		params.cancelListener = new ProjectUploadCancelListener(this);
		
		params.messageId = R.string.delete_photo_notify;
		
		// 显示对话框
		DialogUtils.showConfirmDialog(this, params);
	}
	
	/**
	 * 添加附件
	 * @param path
	 */
	private void addPicture(String path) {
		// setupViews already creates the list, so this lazy creation matters only if addPicture
		// runs before setupViews.
		if (picturePaths == null) {
			picturePaths = new ArrayList();
		}
		
		// 添加附件列表
		picturePaths.add(path);
		// Every call builds a fresh ImageView, so each attachment gets its own view; Android
		// refuses to add a view that already has a parent, so one view cannot be reused.
		if (pictureItem == null) {
			pictureItem = new ImageView(this);
		} else {
			pictureItem = null;
			pictureItem = new ImageView(this);
		}
		if (pictureItem != null) {
			// 设置缩略图
			pictureItem.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			
			// 设置大小以及边距
			ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
					CommonUtil.dpToPx(this, 71.0F), 
					CommonUtil.dpToPx(this, 51.0F));
			// The size is 71x51 dp with 10 px side padding, the same as the thumbnails in
			// RecordDetailActivity.
			pictureItem.setLayoutParams(lp);
			pictureItem.setPadding(10, 0, 10, 0);
			if (pictureItem.getLayoutParams() == null
					|| path == null || path.length() <= 0) {
				return;
			}
			if (pictureItem == null || pictureLayout == null) {
				return;
			}
			// Type 1 loads the image straight from its path, and type 3 shows a MINI_KIND frame of
			// the video. Any other type adds the view with no image.
			if(projectType == 1){
				// 根据路径设置图片源
				pictureItem.setImageURI(Uri.parse(path));
			} else if (projectType == 3) {
				Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(path, Thumbnails.MINI_KIND);
				pictureItem.setImageBitmap(bitmap);
			}
			
			// 添加到布局中
			pictureLayout.addView(pictureItem);
			
			// The click and long-click listeners both receive the path, which lets them act on
			// this exact attachment.
			pictureItem.setOnClickListener(new AttachmentOpenListener(this,path));
			pictureItem.setOnLongClickListener(new AttachmentLongClickListener(this,path));
			
		}
	}
	
	/**
	 * 填写检查
	 * @param address 地址
	 * @param memo 留言
	 * @return
	 */
	boolean checkInput(String address, String memo) {
		// Checks run in a fixed order (attachments, then memo, then address), and only the first
		// failure shows a toast. For example, with no photos and an empty memo, only the image
		// message appears.
		if (projectType  == 1) {
			
			// 如果没有添加任何图片
			if (picturePaths == null || picturePaths.size() <= 0) {
				ToastUtils.showToastRes(context, Toast.LENGTH_SHORT, R.string.upload_message_image);
				return false;
			}
			
		} else if (projectType == 3){
			// 如果没有添加任何视频
			if (picturePaths == null || picturePaths.size() <= 0) {
				ToastUtils.showToastRes(context, Toast.LENGTH_SHORT, R.string.upload_message_video);
				return false;
			}
		}
		
		// 项目描述为空
		if (memo == null || memo.length() <= 0) {
			ToastUtils.showToastRes(context, Toast.LENGTH_SHORT, R.string.upload_message_memo);
			return false;
		} else if (address == null || address.length() <= 0) {
			ToastUtils.showToastRes(context, Toast.LENGTH_SHORT, R.string.upload_message_address);
			return false;
		}
		
		return true;
	}
	
	/**
	 * 初始化界面元素
	 */
	private void setupViews() {
		// Replaces any earlier list, so thumbnails already in pictureLayout are no longer counted
		// by the limits in addAttachment.
		picturePaths = new ArrayList();
		addressView = (TextView) findViewById(R.id.activity_upload_project_address);
		memoView =  (EditText) findViewById(R.id.upload_project_memo);
		// 设置默认地址
		addressView.setText(session.getFullLocationAddress().equals("nullnullnull") ? "" : session.getFullLocationAddress());
		
        mapButton = (ImageView)findViewById(R.id.activity_upload_project_choosemap);
        mapButton.setOnClickListener(new ProjectUploadMapListener(this));

		// 监听点击事件
		editButton.setOnClickListener(addListener);
	}
	
	/**
	 * 添加附件到记录
	 */
	final void addAttachment() {
		// currentPath is cleared before a new pick; onActivityResult sets it again for request
		// codes 1 and 2.
		currentPath = new String();
		
		switch (projectType) {
		case 1:
			// Allows at most five photos: with five already listed, a toast is shown and the
			// picker never opens.
			if (picturePaths.size() >= 5) {
				ToastUtils.showToastRes(context, Toast.LENGTH_SHORT, R.string.upload_img_num);
				return;
			}

			PhotoPicker.showPhotoSourceDialog(this);
			break;
			
		case 3:
			// Allows only one video.
			if (picturePaths.size() >= 1) {
				ToastUtils.showToastRes(context, Toast.LENGTH_SHORT, R.string.upload_video_num);
				return;
			}

			PhotoPicker.startVideoRecord(this);
			
			break;
			
		}
	}
	
	
	@Override
	protected int getTitleLayoutId() {
		return R.id.activity_project_upload_title;
	}

	@Override
	protected int getTitleTextId() {
		// Any type other than 1 gets the video title, so onCreate must set projectType before
		// initTitle.
		return projectType == 1 ? R.string.upload_image
				: R.string.upload_video;
	}
	
	@Override
	protected void setupRightButton() {
		// The right title button is labelled upload, and tapping it goes to
		// ProjectUploadSubmitListener.
		setTitleButtonRes(false,
				true, R.string.upload,
				new ProjectUploadSubmitListener(this));
	}
	@Override
	protected void setupLeftButton() {
		setReturnButton();
	}
	@Override
	protected void initViews() {}

	@Override
	protected void handleIntent(Intent intent) {
		if (intent != null) {
			// 消息种类
			int message = intent.getIntExtra(
					"http_broadcast_message", -1);
			
			boolean isSuccess = intent.getBooleanExtra(
					"http_broadcast_result", false);
			
			switch (message) {
				case 10:
					ToastUtils.showToastRes(context, Toast.LENGTH_SHORT, R.string.upload_ok);
					
					finish();
					
					break;
				case 11:
					// On a successful message 11, the user sees the uploading message and the
					// record list is requested. Message 10, which RecordListActivity also handles
					// for list replies, then shows the upload-ok toast and finishes this screen.
					if (isSuccess) {
						showMessage(R.string.uploading);
						
						RecordListRequest.getInstance(context).requestRecordList(session.getUserId(),session.getCityId(),10);
					} else {
						
						ToastUtils.showToastRes(context, Toast.LENGTH_SHORT, R.string.upload_error);
					}
					
					break;
			}
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or failed results are ignored entirely, including the super call.
		if (Activity.RESULT_OK == resultCode) {
			String savePath = null;
			
			switch (requestCode) {
				// The captured file is converted to JPEG, and the static
				// PhotoPicker.currentMediaPath is cleared so a later result cannot reuse it.
				case 1:
					savePath = PhotoPicker.convertToJpeg(PhotoPicker.currentMediaPath);
					PhotoPicker.currentMediaPath = null;
					
					if (savePath != null) {
						currentPath = savePath;
						addPicture(savePath);
					}
					
					break;
				case 2:
					savePath = PhotoPicker.handlePickedImage(this, data);
					PhotoPicker.currentMediaPath = null;
					
					if (savePath != null) {
						currentPath = savePath;
						addPicture(savePath);
					}
					
					break;	 
					
					
				// This case uses PhotoPicker.currentMediaPath as it stands and leaves currentPath
				// unchanged.
				case 4:
					savePath = PhotoPicker.currentMediaPath != null ? PhotoPicker.currentMediaPath
							: null;
					if (savePath != null) {
						addPicture(savePath);
					}
					
					break;
				case 5:
					if(data!=null){
						// The extras keys are read exactly as "longitude", "latitu" and
						// "selectAddress".
						longitude = data.getExtras().getInt("longitude")/1E06;
						latitude = data.getExtras().getInt("latitu")/1E06 ;
						addressView.setText(data.getExtras().getString("selectAddress"));
						
					}
					break;
			}
			
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
	
	/**
	 * 创建 Activity
	 * 
	 * @param savedInstanceState
	 *            Bundle
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// 启用广播接收器
		this.receiverEnabled = true;
		backConfirm = true;
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_project_upload);

		// finish() does not return from onCreate, so the rest of setup still runs when the type is
		// missing.
		projectType = getIntent().getIntExtra(
				"project_type", -1);
		if (projectType == -1) {
			finish();
		}
		
		initTitle();
		editButton = (ImageView) findViewById(R.id.project_upload_picture_edit);
		pictureLayout = (LinearLayout) findViewById(R.id.project_upload_picture_view);
		// setupViews attaches addListener to editButton, so the two findViewById calls above must
		// stay before it.
		setupViews();
	}
	/**
	 * 按下时隐藏软键盘
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The activity's onTouchEvent only sees touches that no view consumed, so only taps on
		// empty areas hide the keyboard here.
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		 if (event.getAction() == MotionEvent.ACTION_DOWN) {  
			 if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {  
				 imm.hideSoftInputFromWindow(  
							getCurrentFocus().getWindowToken(),  
							InputMethodManager.HIDE_NOT_ALWAYS);  
                }  
         }  
		return super.onTouchEvent(event);
	}

}
