/*
 * Receives map engine status callbacks and turns some of them into long toasts on the application
 * context. It also records the result of the map key check in MyApplication's permissionGranted
 * flag. It relies on MyApplication.getInstance() already being set, which MyApplication.onCreate
 * does before it calls initMapManager.
 */
package com.talnotra.xumnew;

import android.widget.Toast;

import com.baidu.mapapi.MKGeneralListener;

/**
 * 常用事件监听，用来处理通常的网络错误，授权验证错误等
 */
public class MapGeneralListener implements MKGeneralListener
{
    @Override
    public void onGetNetworkState(int iError)
    {
        // Only codes 2 and 3 produce a message; any other network code is ignored.
        if (iError == 2)
        {
            Toast.makeText(MyApplication.getInstance().getApplicationContext(), "您的网络出错啦！",
                    Toast.LENGTH_LONG).show();
        }
        else if (iError == 3)
        {
            Toast.makeText(MyApplication.getInstance().getApplicationContext(), "输入正确的检索条件！",
                    Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onGetPermissionState(int iError)
    {

        // Any nonzero code counts as a failed check, and only zero sets the flag back to true.
        if (iError != 0)
        {
            Toast.makeText(MyApplication.getInstance().getApplicationContext(),
                    "请在 DemoApplication.java文件输入正确的授权Key,并检查您的网络连接是否正常！error: "+iError, Toast.LENGTH_LONG).show();
            MyApplication.getInstance().permissionGranted = false;
        }
        else{
            MyApplication.getInstance().permissionGranted = true;
        }
    }
}
