/*
 * WebView client for WebActivity that shows a loading message when a page starts and cancels
 * pending requests when it finishes.
 */
package com.talnotra.xumnew.activity;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.talnotra.xumnew.R;

class WebActivityClient extends WebViewClient {
	private final WebActivity activity;

	WebActivityClient(WebActivity a) {
		super();
		activity = a;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		activity.cancelRequests();
		super.onPageFinished(view, url);
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		activity.showMessage(R.string.loading);
		super.onPageStarted(view, url, favicon);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Every link is loaded in this same WebView, and returning true tells the WebView the app
		// has handled the navigation itself.
		view.loadUrl(url);
		return true;
	}
}
