/*
 * Callback through which a caller receives a single String result.
 */
package com.talnotra.xumnew.ui;

public interface ResultCallback {
	void onResult(String result);
}
