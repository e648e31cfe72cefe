/*
 * Runnable that ImageCache.scheduleClear posts to empty both cache tiers.
 */
package com.talnotra.xumnew.cache;

class CacheClearTask implements Runnable {

	final ImageCache imageCache;

	CacheClearTask(ImageCache imageCache) {
		this.imageCache = imageCache;
	}

	@Override
	public void run() {
		imageCache.clearCaches();
	}

}
