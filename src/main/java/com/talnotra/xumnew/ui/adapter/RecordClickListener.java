package com.talnotra.xumnew.ui.adapter;

import android.view.View;

/**
 * Attached to each row's state label; keeps the adapter that made it.
 */
class RecordClickListener implements View.OnClickListener {
    final RecordListAdapter adapter;

    RecordClickListener(RecordListAdapter adapter) {
        this.adapter = adapter;
    }

    // Clicks on the state label are ignored.
    @Override
    public void onClick(View view) {
    }

}
