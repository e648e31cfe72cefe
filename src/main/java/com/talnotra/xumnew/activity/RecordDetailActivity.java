/*
 * Shows one stored project record. onCreate loads it from ProjectDaoImpl by the "project_id"
 * extra, populateViews fills the detail rows and builds one thumbnail per attachment, and
 * requestFlowState then asks the server for the current flow state. That reply comes back as
 * message 16 in handleIntent, which copies flowid and updatetime into the record, saves it and
 * calls updateStatusViews to show the state text and, when "jlcx" was set, the evaluation area.
 * Attachments missing on the device are fetched by ImageLoader or AttachmentDownloadThread. An
 * evaluation sent through EvaluateSubmitListener returns as message 24.
 */
package com.talnotra.xumnew.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore.Video.Thumbnails;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talnotra.xumnew.R;
import com.talnotra.xumnew.cache.ImageLoader;
import com.talnotra.xumnew.db.dao.ProjectDao;
import com.talnotra.xumnew.db.dao.impl.ProjectDaoImpl;
import com.talnotra.xumnew.db.model.ProjectModel;
import com.talnotra.xumnew.http.ServiceRequest;
import com.talnotra.xumnew.http.request.AddEvaluateRequest;
import com.talnotra.xumnew.http.request.ProjectNodeIdRequest;
import com.talnotra.xumnew.util.DateFormatter;
import com.talnotra.xumnew.util.CommonUtil;
import com.talnotra.xumnew.util.FileUtil;
import com.talnotra.xumnew.util.JsonUtil;
import com.talnotra.xumnew.util.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;

public class RecordDetailActivity extends BaseActivity {

	/**
	 * Obtained in onCreate before populateViews, because requestFlowState calls it straight away.
	 */
	private ProjectNodeIdRequest detailRequest;
	
	private LinearLayout evaluateLayout;
	
	private LinearLayout addEvaluateLayout;
	
	EditText addEvaluateText;
	
	private Button addEvaluateButton;
	
	AddEvaluateRequest commentRequest;
	
	private TextView evaluateState;
	// 记录ID
	private long projectId = -1;
	// 技术进程量
	private TextView filesNumView;
	/**
	 * 类别
	 */
	private TextView typeView;
	
	private TextView uploadTimeView;
	/**
	 * 更新时间view
	 */
	private TextView updateTimeView;
	
	private TextView uploadAddressView;
	/**
	 * 描述内容view
	 */
	private TextView uploadContentView;
	
	// 图片显示布局
	private LinearLayout pictureView;

	private View pictureLayout;
	
	/**
	 * Loaded by findById in onCreate. When it is null, populateViews builds nothing and no flow
	 * request is sent.
	 */
	ProjectModel record;
	
	/**
	 * 媒体文件播放器
	 */
	MediaPlayer mediaPlayer = null;
	/**
	 * 记录数据访问对象
	 */
	private ProjectDao recordDao = null;
	/**
	 * 图片异步加载器
	 */
	private ImageLoader imageLoader;
	/**
	 * 是否是监理检查
	 */
	private Boolean jlcxFlag;
	/**
	 * 状态更新view
	 */
	private TextView stateView;
	
	// 消息处理器
		Handler messageHandler = new RecordDetailMessageHandler(this);
		/**
		 * 后台下载附件
		 * 
		 * @param imgUrl
		 * @param filePath
		 * @param imageItem
		 */
		private void downloadInBackground(String imgUrl,String filePath,View imageItem,boolean isVideo) {
			(new AttachmentDownloadThread(this,imgUrl,filePath,isVideo,imageItem)).start();
		}

		/**
		 * 判断文件路径是否位于指定目录内
		 */
		private static boolean isInFolder(String folder, String path) {
			// Both paths are made canonical, which resolves "..", symlinks and doubled slashes. A
			// separator is appended to the folder so "/x/voice2/a" does not match "/x/voice". For
			// example, "/sdcard/talnotra/xum/voice//../a.amr" leaves the folder and gives false.
			// Any IOException also gives false.
			try {
				String base = new File(folder).getCanonicalPath() + File.separator;
				return new File(path).getCanonicalPath().startsWith(base);
			} catch (IOException e) {
				return false;
			}
		}
	/**
	 * 填充界面元素
	 */
	private void populateViews() {
		
		// All view lookups and listeners are bound only here, so updateStatusViews and
		// handleIntent depend on this having run with a non-null record.
		if (record != null) {
			evaluateLayout = (LinearLayout) findViewById(R.id.git_evaluate_layout);
			addEvaluateLayout = (LinearLayout) findViewById(R.id.add_evaluate_layout);
			addEvaluateText = (EditText) findViewById(R.id.add_evaluate_text);
			addEvaluateButton = (Button) findViewById(R.id.add_evaluate_btn);
			evaluateState = (TextView) findViewById(R.id.record_evaluate_state);
			addEvaluateButton.setOnClickListener(new EvaluateSubmitListener(this));
			imageLoader = new ImageLoader(context);
			pictureLayout = findViewById(R.id.record_picture_detail_relativeLayout);
			
			// 技术进程量
			View filesNumLayout = this.findViewById(R.id.record_detail_projectcode_layout);
			//记录数
			filesNumView = (TextView) this.findViewById(R.id.record_detail_files_num);
			// A negative project code hides the whole row instead of printing the number.
			if (record.getProjectCode()<0) {
				filesNumLayout.setVisibility(View.GONE);
			} else {
				filesNumView.setText(record.getProjectCode().toString());
			}
			// 类别: 1 图片, 3 视频, 2 音频
			View typeLayout = findViewById(R.id.record_files_type_layout);
			typeView = (TextView) findViewById(R.id.record_detail_type);
			// A negative type hides the row. A non-negative type other than 1, 2 or 3 leaves the
			// text empty.
			if (record.getProjectType()<0) {
				typeLayout.setVisibility(View.GONE);
			}else{
				if (record.getProjectType() == 1) {
					typeView.setText(getString(R.string.upload_image));
				} else if (record.getProjectType() == 3) {
					typeView.setText(getString(R.string.upload_video));
				}else if(record.getProjectType() == 2){
					typeView.setText(getString(R.string.upload_voice));
				}
			}
			//上报时间
			View uploadTimeLayout = findViewById(R.id.record_upload_time_layout);
			uploadTimeView = (TextView) findViewById(R.id.record_detail_upload_time);
			if (record.getUploadTime() != null && record.getUploadTime().length() > 0) {
				uploadTimeView.setText(record.getUploadTime());
			} else {
				uploadTimeLayout.setVisibility(View.GONE);
			}
			//上报地址
			View uploadAddressLayout = findViewById(R.id.record_upload_address_layout);
			uploadAddressView = (TextView) findViewById(R.id.record_detail_upload_address);			
			if(record.getAddressInfo() != null && record.getAddressInfo().length() > 0 ){
				uploadAddressView.setText(record.getAddressInfo());				
			}else{
				uploadAddressLayout.setVisibility(View.GONE);
			}			
			// 描述内容
			uploadContentView = (TextView) findViewById(R.id.record_detail_upload_content);
			if (record.getRemarksInfo() != null && record.getRemarksInfo().length() > 0) {
				uploadContentView.setText(record.getRemarksInfo());
			} else {
				uploadContentView.setVisibility(View.GONE);
			}
			
			//图片
			pictureView =  (LinearLayout)findViewById(R.id.record_detail_picture_view);
			// Each entry between bars becomes one thumbnail, laid out 71x51 dp in pictureView in
			// the order the entries appear.
			if (record.getImageUrl() != null && record.getImageUrl().length() > 0) {				
				// "|" is escaped because split() takes a regex. "a.jpg|b.mp4" gives two entries.
				// An entry with no "." (an empty segment between bars too) has no file type.
				String[] urls = record.getImageUrl().split("\\|");
				// 序号
				for (int i = 0; i < urls.length; i++) {
					ImageView imageItem = null;
					if (urls != null && urls.length > 0) {
						imageItem = new ImageView(context);
						// 截取文件名提取的后缀
						String fileType = urls[i].lastIndexOf(".") < 0 ? "" : urls[i].substring(urls[i].lastIndexOf("."));
						//如果是图片
						if (fileType.equals(".jpg") || fileType.equals(".png")) {
							// A local copy is used when present. Otherwise ImageLoader fetches
							// buildUploadUrl(record id) plus the entry name and shows the launcher
							// icon until the image arrives.
							String fileName = "/sdcard/talnotra/xum/image//"+ urls[i];// 图片文件路径
							if (FileUtil.fileExists(fileName)) {
								imageItem.setImageURI(Uri.parse(fileName));
								imageItem.setOnClickListener(new NetworkImageClickListener(this,fileName));
							} else {								
								String imgUrl = ServiceRequest.buildUploadUrl(String.valueOf(record.getId())) + urls[i];
								imageLoader.displayImage(imgUrl, imageItem, R.drawable.ic_launcher);
								imageItem.setOnClickListener(new NetworkImageTapListener(this,imgUrl));
							}
						}else  if (fileType.equals(".mp3") 
								|| fileType.equals(".amr") ) {
							// ".mp3" names are stored locally under ".amr" (for example, "v.mp3"
							// becomes "voice//v.amr"), while a download still requests the
							// original "v.mp3" from the server.
							String fileName = "/sdcard/talnotra/xum/voice//" + urls[i].replace(".mp3", ".amr");
							// An entry whose path escapes the voice folder is skipped with
							// continue, so no view is added for it.
							if (!isInFolder("/sdcard/talnotra/xum/voice/", fileName)) {
								continue;
							}
							if (FileUtil.fileExists(fileName)) {
								//如果在设备中存在
								imageItem.setImageResource(R.drawable.cleasy);
								imageItem.setOnClickListener(new PlayVideoClickListener(this,fileName));
							} else {
								// Shows a loading icon, starts the background download into
								// fileName and sets the click listener before the file exists.
								imageItem.setImageResource(R.drawable.mc_forum_volume_loading);
							    downloadInBackground(ServiceRequest.buildUploadUrl(String.valueOf(record.getId())) + urls[i], fileName, imageItem,false);
							    imageItem.setOnClickListener(new PlayAudioClickListener(this, fileName));
								}
						}else {
							String fileName = "/sdcard/talnotra/xum/video//" + urls[i];// 视频文件路径
							// As with voice files, a video entry that resolves outside the video
							// folder adds no view.
							if (!isInFolder("/sdcard/talnotra/xum/video/", fileName)) {
								continue;
							}
							  if(FileUtil.fileExists(fileName)){
								  //如果存在
								  Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(fileName, Thumbnails.MINI_KIND);
								  imageItem.setImageBitmap(bitmap);
								  imageItem.setOnClickListener(new PlayMediaPressListener(this,fileName));
							   }else{
								   // The download thread receives isVideo = true together with the
								   // item view.
								   imageItem.setImageResource(R.drawable.mc_forum_video_loading);
								   downloadInBackground(ServiceRequest.buildUploadUrl(String.valueOf(record.getId())) + urls[i], fileName, imageItem,true);
								   // 监听点击事件
								   imageItem.setOnClickListener(new PlayMediaLongPressListener(this, fileName));
							   }
							
						}
						// 设置图片的大小以及边距
						imageItem.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
						ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
								CommonUtil.dpToPx(RecordDetailActivity.this,
										71.0F), CommonUtil.dpToPx(
										RecordDetailActivity.this, 51.0F));
						imageItem.setLayoutParams(lp);
						imageItem.setPadding(10, 0, 10, 0);
						pictureView.addView(imageItem);
					}
				}
			} else {
				// With no attachments, the whole picture section is hidden.
				pictureLayout.setVisibility(View.GONE);
			}
			// Runs only for a non-null record, after every view that updateStatusViews and
			// handleIntent use has been bound.
			requestFlowState();
		}
	}
	/**
	 * 更新状态view
	 */
	private void updateStatusViews() {
		
		// Called only after a message-16 reply. When jlcxFlag is set, non-empty remarks (just
		// copied from the response) are shown as the evaluation. Otherwise the add form appears
		// only when flow id is 12.
		if (jlcxFlag) {
			if (record.getRemarksInfo() != null && record.getRemarksInfo().length()>0) {
				// 已评价
				evaluateLayout.setVisibility(View.VISIBLE);
				evaluateState.setText(record.getRemarksInfo());
			}else{
				if (record.getFlowId() == 12 ) {
					//是监理且可以评价提示评价
					addEvaluateLayout.setVisibility(View.VISIBLE);
				}
			}
		}

		updateTimeView = (TextView) findViewById(R.id.record_detail_update_time);
		if (record.getUpdateTime() != null && record.getUpdateTime().length() > 0) {
			
			updateTimeView.setText(record.getUpdateTime());
		} else {
			LinearLayout updateTimeLayout = (LinearLayout) findViewById(R.id.update_time_layout);
			updateTimeLayout.setVisibility(View.GONE);
		}
		//状态
		stateView = (TextView) findViewById(R.id.record_detail_state);
		
		// Flow ids -1 through 12 each map to their own string, and any other id falls back to the
		// same text as 0.
		switch (record.getFlowId()) {
		case -1:
			stateView.setText(context.getString(R.string.flowcode_del));
			break;
		case 0:
			stateView.setText(context.getString(R.string.flowcode_posted));
			break;
		case 1:
			stateView.setText(context.getString(R.string.flowcode_conned));
			break;
		case 2:
			stateView.setText(context.getString(R.string.flowcode_shouli));
			break;
		case 3:
			stateView.setText(context.getString(R.string.flowcode_pizhuan));
			break;
		case 4:
			stateView.setText(context.getString(R.string.flowcode_shanchu));
			break;
		case 5:
			stateView.setText(context.getString(R.string.flowcode_zhuxiao));
			break;
		case 6:
			stateView.setText(context.getString(R.string.flowcode_lian));
			break;
		case 7:
			stateView.setText(context.getString(R.string.flowcode_paiqian));
			break;
		case 8:
			stateView.setText(context.getString(R.string.flowcode_chuzhi));
			break;
		case 9:
			stateView.setText(context.getString(R.string.flowcode_chuzhifankui));
			break;
		case 10:
			stateView.setText(context.getString(R.string.flowcode_hecha));
			break;
		case 11:
			stateView.setText(context.getString(R.string.flowcode_daijiean));
			break;
		case 12:
			stateView.setText(context.getString(R.string.flowcode_jiean));
			break;

		default:
			stateView.setText(context.getString(R.string.flowcode_posted));
			break;
		}
		
		
	}

	@Override
	protected int getTitleLayoutId() {
		return R.id.activity_record_detail_title;
	}

	@Override
	protected int getTitleTextId() {
		return R.string.project_detail;
	}
	@Override
	protected void setupRightButton() {
		// The right title button shows the select_case_info label and opens
		// RecordDetailProceduresListener.
		setTitleButtonRes(false,
				true, R.string.select_case_info,
				new RecordDetailProceduresListener(this));
		
	}
	@Override
	protected void setupLeftButton() {
		setReturnButton();
	}

	@Override
	protected void initViews() {}
	
	/**
	 * Shows a loading message and sends the record id with the update time converted by
	 * DateFormatter.formatForQuery. The last argument, 16, equals the message value that
	 * handleIntent matches for this reply.
	 */
	public void requestFlowState() {
		showMessage(R.string.loading);
	
		detailRequest.fetchProjectNodeId(session.getUserId(),
				record.getId() , DateFormatter.formatForQuery(record.getUpdateTime()), 16);
		
	}

	@Override
	protected void handleIntent(Intent intent) {
		if (intent != null) {
			// 消息种类
			int whatValue = intent.getIntExtra(
					"http_broadcast_message", -1);
			
			boolean isSuccess = intent.getBooleanExtra(
					"http_broadcast_result", false);
			
			switch (whatValue) {
				//获取流程id
				case 16:
					if (isSuccess) {
						String responseText = intent.getStringExtra(
								"http_broadcast_success_response");
						ProjectDaoImpl projectDaoImpl = new ProjectDaoImpl(context);
						try {
							JSONObject jsonObject = new JSONObject(responseText);
							JSONObject dataObject = JsonUtil.optJSONObject(jsonObject,"data");
							record.setFlowId(JsonUtil.optInt(dataObject, "flowid"));
							record.setUpdateTime(JsonUtil.optString(dataObject, "updatetime"));
							// The save runs before remarksinfo is copied in, so the saved record
							// still holds the earlier remarks.
							projectDaoImpl.save(record);
							//监理结果
							record.setRemarksInfo(JsonUtil.optString(dataObject, "remarksinfo"));
							
						} catch (JSONException e) {
							// After a parse error the record may be only partly updated, and
							// updateStatusViews still runs on it.
							e.printStackTrace();
						}
						
						updateStatusViews();
					} else {
						ToastUtils.showToast(context, Toast.LENGTH_SHORT, getString(R.string.load_fail));
					}
					break;
				// On success, the text typed into addEvaluateText is shown as the evaluation and
				// the input form is hidden.
				case 24:
					if (isSuccess) {
						evaluateLayout.setVisibility(View.VISIBLE);
						evaluateState.setText(addEvaluateText.getText().toString());
						addEvaluateLayout.setVisibility(View.GONE);
						ToastUtils.showToastRes(context, Toast.LENGTH_SHORT, R.string.evaluate_subimt_ok);
					} else {
						ToastUtils.showToastRes(context, Toast.LENGTH_SHORT, R.string.evaluate_subimt_error);
					}
			}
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
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_record_detail);
		
		// The DAO and both request singletons are created before populateViews, which needs
		// detailRequest for the flow request.
		recordDao = new ProjectDaoImpl(context);
		detailRequest = ProjectNodeIdRequest.getInstance(context);
		commentRequest = AddEvaluateRequest.getInstance(context);
		
		initTitle();
		
		Intent intent = getIntent();
		projectId = intent.getLongExtra("project_id", -1);
		// jlcxFlag is false when the extra is absent, which turns off the evaluation area in
		// updateStatusViews.
		jlcxFlag  = intent.getBooleanExtra("jlcx", false);
		record = recordDao.findById(projectId);
		populateViews();
		
		
	}

}
