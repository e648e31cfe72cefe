/*
 * A ScrollView that takes over touch events only while the gesture detector judges them vertical;
 * other gestures stay with the child views.
 */
package com.talnotra.xumnew.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class ScrollViewSupportViewPage extends ScrollView {
	private GestureDetector gestureDetector = new GestureDetector(new PageScrollGestureListener(this));
	boolean isVerticalScroll = true; // 是否竖直方向滑动

	public ScrollViewSupportViewPage(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_UP) {
			// Resets the flag so that the next gesture starts out counted as vertical.
			isVerticalScroll = true;
		}
		// The detector is fed only when ScrollView itself would intercept, and its onScroll answer
		// then decides.
		return super.onInterceptTouchEvent(ev) && gestureDetector.onTouchEvent(ev);
	}
}
