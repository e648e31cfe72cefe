/*
 * Builds the same intent as NetworkImageClickListener: the url goes under "img", "isNetwork" is
 * true, and SingleImageBrowseActitvity starts from the held RecordDetailActivity.
 */
package com.talnotra.xumnew.activity;

import android.content.Intent;
import android.view.View;

class NetworkImageTapListener implements View.OnClickListener {
	
	final RecordDetailActivity activity;
	private final String url;
	
	NetworkImageTapListener(RecordDetailActivity activity, String url) {
		this.activity = activity;
		this.url = url;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity.context, SingleImageBrowseActitvity.class);
		intent.putExtra("img", url);
		intent.putExtra("isNetwork", true);
		activity.startActivity(intent);
	}
}
