/*
 * Caches a grid cell's icon, badge and title views, stored in the cell's tag for reuse.
 */
package com.talnotra.xumnew.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class GridViewHolder {

    ImageView icon;
    TextView tips;
    TextView text;
    final ModuleGridAdapter adapter;

    GridViewHolder(ModuleGridAdapter adapter) {
        this.adapter = adapter;
    }
}
