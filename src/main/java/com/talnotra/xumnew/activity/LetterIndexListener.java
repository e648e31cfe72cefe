/*
 * Scrolls the city list to the section for a touched index letter and shows that letter for a
 * short time.
 */
package com.talnotra.xumnew.activity;

import android.view.View;

import com.talnotra.xumnew.ui.StringListener;

class LetterIndexListener implements StringListener {
    final CityListActivity activity;

    LetterIndexListener(CityListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String letter) {
        // Letters that are not in cityIndexMap are ignored.
        if (activity.cityIndexMap.get(letter) != null) {
            int index = (Integer) activity.cityIndexMap.get(letter);
            activity.cityListView.setSelection(index);

            // 显示滑动导航字母
            activity.letterText.setText(activity.indexArray[index]);
            activity.letterText.setVisibility(View.VISIBLE);

            // Removing the pending task first restarts the 1500 ms timer, so the letter stays
            // visible while the user keeps sliding.
            activity.handler.removeCallbacks(activity.hideLetterTask);
            activity.handler.postDelayed(activity.hideLetterTask,
                    1500L);
        }
    }
}
