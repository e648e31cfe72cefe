/*
 * Called by MyListView when scrolling stops on its last row.
 */
package com.talnotra.xumnew.ui;

public interface OnLoadMoreListener {
	void onLoadMore();
}
