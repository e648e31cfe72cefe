/*
 * Classifies scroll gestures on a ScrollViewSupportViewPage as vertical or not, storing the answer
 * in that page's isVerticalScroll flag.
 */
package com.talnotra.xumnew.ui;

import android.view.GestureDetector;
import android.view.MotionEvent;

class PageScrollGestureListener extends GestureDetector.SimpleOnGestureListener {
  final ScrollViewSupportViewPage page;

  PageScrollGestureListener(ScrollViewSupportViewPage page) {
    this.page = page;
  }

  @Override
  public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
    // Reclassified only while still vertical, so a single more-horizontal step latches the flag
    // false until ACTION_UP.
    if (this.page.isVerticalScroll)
    	if (Math.abs(distanceY) >= Math.abs(distanceX))
    		this.page.isVerticalScroll = true;
      else
    	this.page.isVerticalScroll = false;
    return this.page.isVerticalScroll;
  }
}
