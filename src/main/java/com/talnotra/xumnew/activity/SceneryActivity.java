/*
 * Displays one fixed scenery layout; as a plain Activity it has none of BaseActivity's title or
 * broadcast handling.
 */
package com.talnotra.xumnew.activity;

import android.app.Activity;
import android.os.Bundle;

import com.talnotra.xumnew.R;

public class SceneryActivity extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_scenery_dujiangyan);
	}
}
