/*
 * Hides the floating index letter of the city list; LetterIndexListener posts it 1500 ms after the
 * last letter touch.
 */
package com.talnotra.xumnew.activity;

import android.view.View;

class HideLetterRunnable implements Runnable {
    final CityListActivity activity;

    HideLetterRunnable(CityListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.letterText.setVisibility(View.GONE);
    }

}
