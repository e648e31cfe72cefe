/*
 * Builds a tab bar in which each tab hosts an activity started from an intent. onCreate posts
 * initTabs to the handler. initTabs calls the subclass's initContent, which adds tabs through
 * addTab, then installs a TabChangeListener, replaces the widget's strip drawables, colours every
 * tab and selects the default one. Colours, icons and the default tab come from abstract getters,
 * and updateTabStyle restyles a single tab on demand. This class extends TabActivity directly, so
 * it has none of BActivity's session handling or activity tracking.
 */
package com.talnotra.xumnew.activity;

import android.app.TabActivity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.talnotra.xumnew.R;
import com.talnotra.xumnew.util.ApkInstallIntentFactory;

import java.lang.reflect.Field;

public abstract class BaseTabActivity extends TabActivity {
	
	protected final int tabCount = 8;
	
	protected Handler handler = null;
	
	protected int currentTab = 0;
	
	protected abstract void onTabChanged(int tabIndex);
	
	protected abstract void onTabSelected(int tabIndex);
	
	protected abstract void initContent();
	
	/**
	 * 获取Tab的图标资源Id。
	 * @param selected 当前是否已选择。
	 * @return 图标资源Id（不大于0时不设置图标）
	 */
	protected abstract int getTabIcon(int tabIndex, boolean selected);
	
	/**
	 * Returns a colour resource id for the selected or unselected state; zero or less means no
	 * colour.
	 */
	protected abstract int getTabColor(int tabIndex, boolean selected);
	
	/**
	 * 获取默认选择的Tab索引。
	 */
	protected abstract int getDefaultTab();
	
	
	/**
	 * 修改Tab的样式
	 * @param tabIndex Tab索引
	 * @param bgColor 背景色
	 * @param iconId 图标Id
	 * @param textAppearance 文字颜色资源Id
	 */
	@SuppressWarnings("deprecation")
	final void updateTabStyle(int tabIndex, int bgColor, int iconId, int textAppearance) {
		
		if (this.getTabHost() == null || this.getTabHost().getTabWidget() == null)
			return;
		
		int nTabs = this.getTabHost().getTabWidget().getChildCount();
		
		if (nTabs <= 0)
			return;
		
		// Out-of-range indexes are clamped rather than rejected: with 4 tabs, -2 styles tab 0 and
		// 9 styles tab 3.
		int tab = tabIndex;
		if (tabIndex < 0) {
			tab = 0;
		} else if (tabIndex >= nTabs) {
			tab = nTabs - 1;
		}
		
		View tabView = this.getTabHost().getTabWidget().getChildAt(tab);
		if (tabView == null)
			return;
		
		// 文字
		TextView title = (TextView)tabView.findViewById(android.R.id.title);
		if (title != null) {
			// A non-positive colour id falls back to white text. Below, a non-positive bgColor
			// removes the background, and a non-positive iconId keeps the current icon.
			if (textAppearance > 0) {
				title.setTextColor(getResources().getColor(textAppearance));
			} else {
				title.setTextColor(getResources().getColor(R.color.color_white));
			}
		}
		
		// 背景颜色
		if (bgColor > 0) {
			tabView.setBackgroundColor(getResources().getColor(bgColor));
		} else {
			tabView.setBackgroundDrawable(null);
		}
		
		// 图标
		ImageView icon = (ImageView)tabView.findViewById(android.R.id.icon);
		if (icon != null) {
			if (iconId > 0) {
				icon.setImageResource(iconId);
			}
		}
		
		// Sets only the left and right padding to zero, keeping the tab's top and bottom padding.
		tabView.setPadding(0, tabView.getPaddingTop(), 0, tabView.getPaddingBottom());
		
	}
	
	private void initTabs() {
		
		// initContent must run first, because the listener, strips, colours and default selection
		// all act on the tabs it adds.
		initContent();
		setupTabChangeListener();
		setupTabStrips();
		
		applyTabColors();
		
		selectDefaultTab();
	}
	
	private void setupTabChangeListener() {
		
		if (this.getTabHost() == null) {
			return;
		}
		
		TabChangeListener tabListener = new TabChangeListener(BaseTabActivity.this);
		if(tabListener != null){
			this.getTabHost().setOnTabChangedListener(tabListener);
		}
	}
	
	private void applyTabColors() {
		// 更换样式
		if (this.getTabHost() == null || this.getTabHost().getTabWidget() == null) {
			return;
		}
		
		int nTabs = this.getTabHost().getTabWidget().getChildCount();
		
		// Only a negative count returns early; with zero tabs the loop simply does not run.
		if (nTabs < 0) {
			return;
		}
		
		// Each tab's background uses its unselected colour when that is positive, otherwise its
		// selected colour; with neither, the background is left unchanged. Tabs without a title
		// view are skipped entirely, including the height change.
		int selectedColor = 0, bgColor = 0;
		for (int i = 0; i < nTabs; i++) {
			View tabView = this.getTabHost().getTabWidget().getChildAt(i);
			if (tabView == null) {
				continue;
			}

			TextView title = (TextView)tabView.findViewById(android.R.id.title);
			if (title == null) {
				continue;
			}
			
			ViewGroup.LayoutParams layoutParams = tabView.getLayoutParams();
			if (layoutParams != null) {
				// Makes each tab fill the full height of the tab widget.
				layoutParams.height = ViewGroup.LayoutParams.FILL_PARENT;
			}
			
			selectedColor = getTabColor(i, true);
			bgColor = getTabColor(i, false);
			if (bgColor > 0) {
				tabView.setBackgroundColor(getResources().getColor(bgColor));
			} else if (selectedColor > 0) {
				tabView.setBackgroundColor(getResources().getColor(selectedColor));
			}
			
			// 字体颜色
			title.setTextColor(getResources().getColor(R.color.color_white));
		}
	}
	
	private void selectDefaultTab() {
		
		if (this.getTabHost() == null || this.getTabHost().getTabWidget() == null) {
			return;
		}
		
		int tab = getDefaultTab();
		int nTabs = this.getTabHost().getTabWidget().getChildCount();
		// The default index is clamped into range, in the same way as in updateTabStyle.
		if (tab < 0) {
			tab = 0;
		} else if (tab >= nTabs) {
			tab = nTabs - 1;
		}
		this.getTabHost().setCurrentTab(tab);
		// After selecting the tab, restyles it with its selected colour as background, its
		// selected icon and the bottom-text colour.
		updateTabStyle(tab, 
            getTabColor(tab, true), 
            getTabIcon(tab, true), 
            R.color.color_bottom_text);
	}
	
	/**
	 * 获取TabHost下面的Strip的图片。
	 */
	public abstract int getTabStripDrawable();
	
	@SuppressWarnings("unused")
	protected void setupTabStrips() {
		
		TabHost th = this.getTabHost();
		
		if (th == null)
			return;
		
		TabWidget tw = th.getTabWidget();
		
		if (tw == null)
			return;
		
		// The strip drawables are private TabWidget fields reached by reflection. Below SDK 8 the
		// code uses the other pair of field names, chosen from the running SDK version.
		String leftStrip = "mLeftStrip";
		String rightStrip = "mRightStrip";
		
		int SDK_INT = ApkInstallIntentFactory.getSdkVersion();
		
		if (SDK_INT < 8) {
			leftStrip = "mBottomLeftStrip";
			rightStrip = "mBottomRightStrip";
		}
		
		try {
			int stripId = getTabStripDrawable();
			// A non-positive id leaves the default strips in place. Any reflection failure, such
			// as a missing field, is caught and only printed, so tab setup carries on.
			if (stripId > 0) {
				// 底部分割线
				Field leftStripField = tw.getClass().getDeclaredField(leftStrip);
				if (leftStripField != null) {
					if (!leftStripField.isAccessible()) {
						leftStripField.setAccessible(true);
					}
					// The left and right strips are given the same drawable.
					leftStripField.set(tw, getResources().getDrawable(stripId));
				}
				
				Field rightStripField = tw.getClass().getDeclaredField(rightStrip);
				if (rightStripField != null) {
					if (!rightStripField.isAccessible()) {
						rightStripField.setAccessible(true);
					}
					rightStripField.set(tw, getResources().getDrawable(stripId));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 添加Tab
	 * @param indicatorId Tab标题的资源Id
	 * @param intent 该Tab对应的Activity的启动Intent
	 */
	protected void addTab(int indicatorId, int drawableId, Intent intent) {
		if (intent == null)
			return;
		
		if (this.getTabHost() == null)
			return;
		
		// The tab's tag is its label string, so two tabs with the same label text get the same
		// tag.
		TabHost.TabSpec tabSpec = this.getTabHost().newTabSpec(getString(indicatorId));
		if (tabSpec != null) {
			// The icon is added only for a positive drawable id and when resources are available;
			// otherwise the tab shows text only.
			if (drawableId > 0) {
				Resources res = getResources();
				if (res == null) {
					tabSpec.setIndicator(getString(indicatorId));
				} else {
					tabSpec.setIndicator(getString(indicatorId), res.getDrawable(drawableId));
				}
			} else {
				tabSpec.setIndicator(getString(indicatorId));
			}
			tabSpec.setContent(intent);
			
			// setup is called before every addTab, so adding works no matter which tab is added
			// first.
			this.getTabHost().setup();
			this.getTabHost().addTab(tabSpec);
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		this.handler = new Handler();
		
		if (this.handler != null) {
			// Posting defers tab setup until after onCreate, including the subclass's own onCreate
			// work, has returned.
			this.handler.post(new Runnable() {
				public void run() {
					initTabs();
				}
			});
		}
	}
	
	@Override
	protected void onDestroy() {
		
		if (this.handler != null) {
			// Removes the posted initTabs, along with any other pending work, if the activity is
			// destroyed before it runs.
			this.handler.removeCallbacksAndMessages(null);
		}
		
		super.onDestroy();
	}
}
