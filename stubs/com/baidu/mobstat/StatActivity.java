// Stand-in for the Baidu statistics SDK's StatActivity: a plain Activity; no statistics are collected.
package com.baidu.mobstat;

import android.app.Activity;

public class StatActivity extends Activity {
}
