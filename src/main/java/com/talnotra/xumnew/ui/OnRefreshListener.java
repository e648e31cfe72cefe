/*
 * Called by MyListView when a pull released past the threshold starts refreshing.
 */
package com.talnotra.xumnew.ui;

public interface OnRefreshListener {
    void onRefresh();
}
