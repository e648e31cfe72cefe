/*
 * Tapping opens SingleImageBrowseActitvity with the url under "img" and the "isNetwork" extra set
 * to true, an extra that AttachmentOpenListener does not set for local paths.
 */
package com.talnotra.xumnew.activity;

import android.content.Intent;
import android.view.View;

class NetworkImageClickListener implements View.OnClickListener {
	
	final RecordDetailActivity activity;
	private final String url;
	
	NetworkImageClickListener(RecordDetailActivity activity, String url) {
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
