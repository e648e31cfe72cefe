/*
 * Opens RecordListActivity from the main screen only when checkLoginExpired returns false, passing
 * the my_baoliao string resource id as the "Type_Name" extra so the list knows which records to
 * show.
 */
package com.talnotra.xumnew.activity;

import android.content.Intent;
import android.view.View;

import com.talnotra.xumnew.R;

class BaoliaoClickListener implements View.OnClickListener {
	final MainActivity activity;
	BaoliaoClickListener(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if (!activity.checkLoginExpired()) {
			Intent i = new Intent(activity.context, RecordListActivity.class);
			i.putExtra("Type_Name", R.string.my_baoliao);
			activity.startActivity(i);
		}
	}
}
