/*
 * Opens the feature screen for a tapped grid menu item in MainActivity. Items without a target
 * activity show a no-function toast, and UploadProjectActivity first requires the login check to
 * pass.
 */
package com.talnotra.xumnew.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.talnotra.xumnew.R;
import com.talnotra.xumnew.ui.menu.MenuItem;
import com.talnotra.xumnew.util.ToastUtils;

class MenuItemClickListener implements AdapterView.OnItemClickListener
{
    final MainActivity activity;

    MenuItemClickListener(MainActivity mainActivity)
    {
        this.activity = mainActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // The item is read from the static gridItems list by adapter position, so that list must
        // stay in the same order as the grid's adapter.
        MenuItem item = (MenuItem) MainActivity.gridItems.get(position);
        if (item.getTargetActivity() == null)
        {
            ToastUtils.showToastRes(activity.context, Toast.LENGTH_SHORT, R.string.no_function_tips);
        }
        else
        {
            // 如果点击立项，首先检查登录是否过期
            if (item.getTargetActivity() == UploadProjectActivity.class)
            {
                // 检查登录是否过期，如果过期了，直接返回
                if (activity.checkLoginExpired())
                {
                    return;
                }
            }

            // 跳转到响应的功能界面
            Intent intent = new Intent(activity.context, item.getTargetActivity());
            // A negative category adds no extra; 0 or above is passed under the key
            // "isManagement".
            if (item.getCategory() >= 0)
            {
                intent.putExtra("isManagement", item.getCategory());
            }
            activity.startActivity(intent);
        }

    }

}
