/*
 * display first checks the memory cache. On a miss it marks the ImageView with a TaskDrawable
 * wrapping a new ImageLoadTask and starts that task, and getLoadTask later finds the task bound to
 * a view through that drawable. downloadBitmap, called from the task, fills the disk cache on a
 * miss and then decodes from the cached file.
 */
package com.talnotra.xumnew.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.talnotra.xumnew.http.HttpClientWrapper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpResponse;

/**
 * Shows an image from the memory cache, or loads it in an ImageLoadTask: from the disk cache, else
 * over HTTP into the disk cache. A path that is not an http(s) URL is read as a local file.
 */
public class ImageLoader {

	/**
	 * Package-visible and looked up by the url string in display.
	 */
	final ImageCache imageCache = new ImageCache();

	private final DiskCache diskCache;

	private final HttpClientWrapper httpClient;

	public ImageLoader(Context context) {
		diskCache = new DiskCache(context);
		httpClient = new HttpClientWrapper(context);
	}

	/**
	 * defaultRes is the view's background, seen while nothing is loaded or when loading fails.
	 */
	public void display(String url, ImageView imageView, int defaultRes) {
		// The background is set first, so a cache miss or a failed load still shows defaultRes
		// behind the image.
		imageView.setBackgroundResource(defaultRes);
		Bitmap bitmap = imageCache.getBitmap(url);
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
			return;
		}
		ImageLoadTask task = new ImageLoadTask(this, imageView);
		// The TaskDrawable ties this view to its task, which getLoadTask reads back. A later
		// display call on the same view replaces it.
		imageView.setImageDrawable(new TaskDrawable(task));
		task.execute(new String[] { url }); // doInBackground casts its params to String[]
	}

	public void displayImage(String url, ImageView imageView, int defaultRes) {
		display(url, imageView, defaultRes);
	}

	/**
	 * Returns null for a null view, or when the view's drawable is not a TaskDrawable, for example
	 * after a cached bitmap was set.
	 */
	static ImageLoadTask getLoadTask(ImageView imageView) {
		if (imageView != null) {
			Drawable drawable = imageView.getDrawable();
			if (drawable instanceof TaskDrawable) {
				return ((TaskDrawable) drawable).getTask();
			}
		}
		return null;
	}

	/**
	 * Runs on the task's worker thread. Returns null when the image cannot be fetched or decoded.
	 */
	Bitmap downloadBitmap(String url) {
		// A url starting with http maps to its disk-cache file, and any other string is used
		// directly as a file path.
		File file = url.startsWith("http") ? diskCache.getCacheFile(url) : new File(url);
		try {
			if (!file.exists()) {
				HttpResponse response = httpClient.get(url, null);
				// No response, or any status other than 200, gives null and writes nothing to the
				// disk cache.
				if (response == null || response.getStatusLine().getStatusCode() != 200) {
					return null;
				}
				InputStream in = response.getEntity().getContent();
				diskCache.saveStream(url, in);
				in.close();
			}
			// Decoding always reads the file, so a fresh download is read back from disk rather
			// than from the network stream.
			InputStream in = new SkipSafeInputStream(new FileInputStream(file));
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			in.close();
			return bitmap;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}
}
