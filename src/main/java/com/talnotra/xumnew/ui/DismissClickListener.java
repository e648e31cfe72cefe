/*
 * Click handler that only dismisses its VolumeDialog, leaving any player and animation running.
 */
package com.talnotra.xumnew.ui;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final VolumeDialog dialog;

    DismissClickListener(VolumeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
