/*
 * Passes the ViewPager's selected page index to NewsDetailActivity.setCurrentPoint. Scroll and
 * scroll-state events are ignored.
 */
package com.talnotra.xumnew.activity;

import android.support.v4.view.ViewPager;

/**
 * 图片翻页时更新指示点
 */
class NewsDetailPageListener implements ViewPager.OnPageChangeListener {
	final NewsDetailActivity activity;

	NewsDetailPageListener(NewsDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// position is the zero-based index of the page now shown, so indicator dot i matches page
		// i.
		activity.setCurrentPoint(position);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

}
