/*
 * Holds a list row's header and name text views so that recycled rows skip findViewById.
 */
package com.talnotra.xumnew.ui.adapter;

import android.widget.TextView;

class AlphaViewHolder {
    TextView alphaText;
    TextView nameText;
    final AlphaListAdapter adapter;

    AlphaViewHolder(AlphaListAdapter adapter) {
        this.adapter = adapter;
    }
}
