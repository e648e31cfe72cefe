/*
 * Adds a shared title bar and a broadcast receiver on top of BActivity. A subclass names its title
 * layout, text and buttons through abstract getters and must call initTitle after setContentView.
 * initTitle finds the four title widgets, then calls initTitleText, setupLeftButton,
 * setupRightButton and initTitleLayout in that order. When receiverEnabled is true before
 * onCreate, a BaseActivityReceiver is created once, registered in onResume under a permission and
 * unregistered in onPause, so broadcasts reach handleIntent only while the activity is in the
 * foreground. onPause also dismisses any progress dialog, and onDestroy drops pending handler
 * work.
 */
package com.talnotra.xumnew.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talnotra.xumnew.R;
import com.talnotra.xumnew.db.dao.impl.CityDaoImpl;
import com.talnotra.xumnew.db.model.CityModel;
import com.talnotra.xumnew.util.ProgressDialogHelper;
import com.talnotra.xumnew.util.ProgressParams;

public abstract class BaseActivity extends BActivity{
	/**
	 * Read only in onCreate, onResume and onPause. Subclasses set it before calling
	 * super.onCreate; if it is changed later, onResume and onPause act on a receiver that was
	 * never created.
	 */
	protected boolean receiverEnabled = false;
	
	private BaseActivityReceiver receiver;
	
	/**
	 * 标题根布局
	 */
	private View titleView = null;
	
	// 标题布局
	public RelativeLayout titleLayout = null;
	/**
	 * 标题文本控件
	 */
	public TextView titleText = null;
	
	/**
	 * 标题按钮（右）
	 */
	public Button rightButton = null;
	/**
	 * 标题按钮（左）
	 */
	public Button leftButton = null;
	/**
	 * 标题图像（右）
	 */
	public ImageView rightImage = null;
	/**
	 * 标题图像（左）
	 */
	public ImageView leftImage = null;
	/**
	 * 上下文对象
	 */
	public Context context = null;
	/**
	 * 处理对象
	 */
	protected Handler handler = null;
	
	/**
	 * 获取按钮对象。
	 * @param isLeft 是否左侧按钮
	 * @param isButton 是否按钮（否则为图像）
	 */
	private View getTitleItem(boolean isLeft, boolean isButton) {
		// Returns null for every slot until initTitle has found the title view. After that it
		// picks one of the four cached widgets by side and kind, and each of those may itself be
		// null if the layout lacks it.
		View retValue;
		
		if (this.titleView == null) {
			retValue = null;
		} else {
			if (isLeft) {
				if (isButton) {
					retValue = this.leftButton;
				} else {
					retValue = this.leftImage;
				}
			} else {
				if (isButton) {
					retValue = this.rightButton;
				} else {
					retValue = this.rightImage;
				}
			}
		}
		
		return retValue;
	}
	
	/**
	 * Runs as the last step of initTitle. The initTitleLayout methods in AboutActivity and BaseMap
	 * do not override this private one, so only this version runs here.
	 */
	private void initTitleLayout(){
		if(titleView !=null){
			titleLayout = (RelativeLayout)findViewById(R.id.module_activity_title_relativeLayout);
		}
	}
	/**
	 * 获取标题资源Id。
	 * @return 标题资源Id（必须大于0，否则不加载）。
	 */
	protected abstract int getTitleLayoutId();
	
	/**
	 * 显示消息（对话框）。
	 * @param messageId 消息资源Id。
	 */
	protected void showMessage(int messageId) {
		// Negative ids show nothing. The dialog stays up until
		// ProgressDialogHelper.dismissProgress is called, as cancelRequests does on every onPause.
		if (messageId >= 0) {
			ProgressParams params = new ProgressParams();
			params.messageId = messageId;
			ProgressDialogHelper.showProgress(this, params);
		}
	}
	
	/**
	 * 显示消息（对话框）。
	 * @param messageId 消息资源Id。
	 */
	protected void showMessageWithFlag(int messageId,boolean flag) {
		// Works like showMessage, but flag sets whether the user can cancel the dialog.
		if (messageId >= 0) {
			ProgressParams params = new ProgressParams();
			params.cancelable = flag;
			params.messageId = messageId;
			ProgressDialogHelper.showProgress(this, params);
		}
	}
	
	/**
	 * 处理广播消息。
	 */
	protected abstract void handleIntent(Intent intent);
	
	/**
	 * 设置标题图像。
	 * @param isLeft 是否显示在左侧
	 * @param visible 是否可见
	 * @param imageId 图像资源Id
	 * @param listener 点击监听器
	 */
	protected void setTitleImage(boolean isLeft, boolean visible, int imageId, View.OnClickListener listener) {
		// Hides the button on the same side first, so only the image can show there. The image
		// appears only when visible is true and imageId is positive; otherwise it is hidden too,
		// leaving that side empty.
		if (this.titleView != null) {
			ImageView target = (ImageView)getTitleItem(isLeft, false);
			((Button)getTitleItem(isLeft, true)).setVisibility(View.GONE);
			if (target != null) {
				if (visible && imageId > 0) {
					target.setVisibility(View.VISIBLE);
					target.setImageResource(imageId);
					target.setOnClickListener(listener);
				} else {
					target.setVisibility(View.GONE);
				}
			}
		}
	}
	
	/**
	 * 设置标题按钮。
	 * @param isLeft 是否显示在左侧
	 * @param visible 是否可见
	 * @param text 按钮文本
	 * @param listener 点击监听器
	 */
	protected void setTitleButton(boolean isLeft, boolean visible, String text, View.OnClickListener listener) {
		// Mirror of setTitleImage for a text button: the image on that side is hidden, and the
		// button shows only when text is non-null and visible is true.
		if (this.titleView != null) {
			Button target = (Button)getTitleItem(isLeft, true);
			((ImageView)getTitleItem(isLeft, false)).setVisibility(View.GONE);
			if (target != null) {
				if (text != null && visible) {
					target.setVisibility(View.VISIBLE);
					target.setText(text);
					target.setOnClickListener(listener);
				} else {
					target.setVisibility(View.GONE);
				}
			}
		}
	}
	
	/**
	 * 设置标题左侧按钮。
	 */
	protected abstract void setupLeftButton();
	
	/**
	 * 设置标题按钮。
	 * @param isLeft 是否显示在左侧
	 * @param visible 是否可见
	 * @param textId 按钮文本资源Id
	 * @param listener 点击监听器
	 */
	protected void setTitleButtonRes(boolean isLeft, boolean visible, int textId, View.OnClickListener listener) {
		// Like setTitleButton, but takes a string resource id, which must be positive.
		// AboutActivity's call with false and -1 therefore hides both the right button and the
		// right image.
		if (this.titleView != null) {
			Button target = (Button)getTitleItem(isLeft, true);
			((ImageView)getTitleItem(isLeft, false)).setVisibility(View.GONE);
			if (target != null) {
				if (visible && textId > 0) {
					target.setVisibility(View.VISIBLE);
					target.setText(textId);
					target.setOnClickListener(listener);
				} else {
					target.setVisibility(View.GONE);
				}
			}
		}
	}
	
	/**
	 * 设置标题右侧按钮。
	 */
	protected abstract void setupRightButton();
	
	/**
	 * 获取标题文本的资源Id。
	 */
	protected abstract int getTitleTextId();
	
	/**
	 * 初始化标题部分。<br />
	 * 该方法必须由Activity的onCreate方法调用，且必须在setContentView()方法之后。
	 * 调用该方法之后，可以访问控件：leftButton/leftImage/rightButton/rightImage/titleText。
	 */
	public void initTitle() {
		// A non-positive id skips the whole title setup. Every title field then stays null, and
		// all the title setters do nothing.
		int layoutId = getTitleLayoutId();
		if (layoutId > 0) {
			this.titleView = findViewById(layoutId);
			if (this.titleView != null) {
				this.leftButton = (Button)this.titleView.findViewById(R.id.module_activity_title_button_left);
				this.leftImage = (ImageView)this.titleView.findViewById(R.id.module_activity_title_image_left);
				this.rightButton = (Button)this.titleView.findViewById(R.id.module_activity_title_button_right);
				this.rightImage = (ImageView)this.titleView.findViewById(R.id.module_activity_title_image_right);
				
				initTitleText();
				setupLeftButton();
				setupRightButton();
				initTitleLayout();
			}
		}
	}
	
	/**
	 * 初始化标题文本的显示。
	 */
	protected void initTitleText() {
		if (this.titleView != null) {
			// Looked up from the activity's whole content view rather than inside titleView, so a
			// view with this id anywhere on the screen is used.
			this.titleText = (TextView)findViewById(R.id.module_activity_title_textView);
			if (this.titleText != null) {
				int textId = getTitleTextId();
				if (textId > 0) {
					this.titleText.setText(textId);
				}
			}
		}
	}
	
	protected void setReturnButton(){
		this.setTitleButtonRes(true, true, R.string.ok_return, new BaseBackListener(this));
	}
	
	protected void setLocationButton(){
		// A stored city id above zero is looked up in the city table, and the city's name becomes
		// the left button text with a CityPickerButtonListener. A missing id, row or name falls
		// back to the loading text with a CityPickerClickListener.
		if(session.getCityId()>0){
			long cityId = session.getCityId();
			CityDaoImpl cityDaoImpl = new CityDaoImpl(this);
			CityModel cityModel = cityDaoImpl.findById(cityId);
			if(cityModel!=null && cityModel.getName() != null){
				String cityName = cityModel.getName();
				this.setTitleButton(true, true, cityName, new CityPickerButtonListener(this));
			}
			else{
				this.setTitleButtonRes(true, true, R.string.location_loading, new CityPickerClickListener(this));
			}
		}else{
			this.setTitleButtonRes(true, true, R.string.location_loading, new CityPickerClickListener(this));
		}
	}
	
	/**
	 * 关闭进度对话框。
	 */
	protected void cancelRequests() {
		ProgressDialogHelper.dismissProgress();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.handler = new Handler();
		// context is this activity itself, set here so subclasses have a Context field ready to
		// use after onCreate.
		this.context = this;
		if(this.receiverEnabled){
			this.receiver = new BaseActivityReceiver(this);
		}
	}
	
	@Override
	public void onDestroy() {
		if (this.handler != null) {
			// Passing null removes every pending callback and message, so no posted work runs
			// after the activity is destroyed.
			this.handler.removeCallbacksAndMessages(null);
		}
		
		super.onDestroy();
	}
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public void onPause() {
		cancelRequests();
		// The receiver is unregistered before super.onPause and registered after super.onResume,
		// so it is active only between those two calls.
		if(this.receiverEnabled){
			this.unregisterReceiver(this.receiver);
		}
		super.onPause();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		if(this.receiverEnabled){
			this.registerReceiver(this.receiver, new IntentFilter("TALNOTRA_XUMNEW://"), "com.talnotra.xumnew.permission.BROADCAST", null);
		}
	}
	
}
