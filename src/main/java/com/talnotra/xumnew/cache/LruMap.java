/*
 * Keeps at most 15 strong bitmap entries for ImageCache and demotes overflow to ImageCache's
 * static soft-reference map.
 */
package com.talnotra.xumnew.cache;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.LinkedHashMap;
import java.util.Map;

@SuppressWarnings("serial")
class LruMap extends LinkedHashMap {

  final ImageCache imageCache;

  @SuppressWarnings("unchecked")
  LruMap(ImageCache imageCache, int initialCapacity, float loadFactor,
      boolean accessOrder) {
    super(initialCapacity, loadFactor, accessOrder);
    this.imageCache = imageCache;
  }

  // Entries pushed out of the LRU map move to the soft reference cache
  @SuppressWarnings("unchecked")
  @Override
  protected boolean removeEldestEntry(Map.Entry eldest) {
    // Checked after each put: for example, the 16th entry makes size 16, so the eldest is moved to
    // softCache and removed, leaving 15.
    if (size() > 15) {
      ImageCache.softCache.put((String) eldest.getKey(), new SoftReference((Bitmap) eldest.getValue()));
      return true;
    }
    return false;
  }
}
