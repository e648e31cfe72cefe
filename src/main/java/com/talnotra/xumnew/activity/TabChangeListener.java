/*
 * Restyles the bottom tabs when the selection changes. The previously selected tab gets its
 * unselected color and icon, and the new tab gets its selected ones. The activity is then told the
 * new index. The previous index lives in activity.currentTab, which this listener keeps updated.
 */
package com.talnotra.xumnew.activity;

import android.widget.TabHost;

import com.talnotra.xumnew.R;

public class TabChangeListener implements TabHost.OnTabChangeListener {

    final BaseTabActivity activity;

    protected TabChangeListener(BaseTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabChanged(String tabId) {
        // Without a tab host or tab widget nothing happens, and currentTab keeps its old value.
        if (activity.getTabHost() != null
                && activity.getTabHost().getTabWidget() != null) {
            int newTab = activity.getTabHost().getCurrentTab();

            int tabCount = activity.getTabHost().getTabWidget().getChildCount();

            // update the previous selected tab to unselected state
            if (activity.currentTab >= 0 && activity.currentTab < tabCount) {
                // The range check skips restyling when currentTab is negative or not below the tab
                // count; unselected tabs are passed color_white as their last argument.
                int color = activity.getTabColor(activity.currentTab, false);
                int drawable = activity.getTabIcon(activity.currentTab, false);
                activity.updateTabStyle(activity.currentTab, color, drawable,
                        R.color.color_white);
            }

            // update the current selected tab to selected state
            if (newTab >= 0 && newTab < tabCount) {
                int color = activity.getTabColor(newTab, true);
                int drawable = activity.getTabIcon(newTab, true);
                // The selected tab is passed color_bottom_text as its last argument.
                activity.updateTabStyle(newTab, color, drawable,
                        R.color.color_bottom_text);
            }

            // store the new selected tab index
            activity.currentTab = newTab;
            // currentTab is updated before both callbacks, so they see the new index; onTabChanged
            // always runs before onTabSelected.
            activity.onTabChanged(activity.currentTab);
            activity.onTabSelected(activity.currentTab);
        }
    }

}
