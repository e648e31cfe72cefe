/*
 * Click handler that MyListView attaches to its load-more footer row, keeping a reference to that
 * list.
 */
package com.talnotra.xumnew.ui;

import android.view.View;

class FooterClickListener implements View.OnClickListener {
    final MyListView listView;

    FooterClickListener(MyListView listView) {
        this.listView = listView;
    }

    @Override
    public void onClick(View view) {
    }
}
