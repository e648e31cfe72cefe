/*
 * Two-tier bitmap cache keyed by URL: each instance has a strong LruMap, and entries evicted from
 * it spill into a static soft-reference map shared by all instances. getBitmap checks the LRU tier
 * under its lock, then the soft tier, dropping soft entries whose bitmap was collected. putBitmap
 * only fills the LRU tier. scheduleClear cancels any pending clear, so a full clear runs ten
 * seconds after the last call.
 */
package com.talnotra.xumnew.cache;

import android.graphics.Bitmap;
import android.os.Handler;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

public class ImageCache {
	@SuppressWarnings("unchecked")
	final static ConcurrentHashMap softCache = new ConcurrentHashMap(7);
	
	@SuppressWarnings("unchecked")
	private final HashMap lruCache = new LruMap(this,7, 0.75f, true);

	private final Handler handler = new Handler();

	private final Runnable clearTask = new CacheClearTask(this);

	@SuppressWarnings("unchecked")
	final void clearCaches() {
		lruCache.clear();
		softCache.clear();
	}

	public Bitmap getBitmap(String url) {
		Bitmap bitmap = null;
		synchronized (lruCache) {

			// First try the LRU cache

			bitmap = (Bitmap) lruCache.get(url);

			if (bitmap != null) {

				// Keep the most recently used items last

				lruCache.remove(url);
				lruCache.put(url, bitmap);
				return bitmap;
			}
		}

		// Next try the soft reference cache

		SoftReference ref = (SoftReference) softCache.get(url);

		if (ref != null) {
			bitmap = (Bitmap) ref.get();
			if (bitmap != null) {
				return bitmap;
			}
			// The stale key is removed so later lookups skip it.
			softCache.remove(url);
		}

		return null;
	}

	public void scheduleClear() {
		handler.removeCallbacks(clearTask);
		handler.postDelayed(clearTask, 10000);
	}

	public void putBitmap(String url, Bitmap bitmap) {
		if (bitmap != null) {
			synchronized (lruCache) {
				lruCache.put(url, bitmap);
			}
		}
	}
}
