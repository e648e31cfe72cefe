/*
 * Downloads one URL's bitmap in the background for one ImageView. It stores the result in the
 * loader's ImageCache and sets it on the view. The view is held weakly and is only updated while
 * ImageLoader.getLoadTask still returns this task for it, so a reused view keeps its newer image.
 */
package com.talnotra.xumnew.cache;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

class ImageLoadTask extends AsyncTask {
	private WeakReference viewRef;

	String url;

	final ImageLoader loader;

	public ImageLoadTask(ImageLoader loader, ImageView imageview) {
		this.loader = loader;
		viewRef = new WeakReference(imageview);
	}

	protected Bitmap fetchBitmap(String... params) {
		url = params[0];
		return loader.downloadBitmap(url);
	}

	protected void deliverBitmap(Bitmap bitmap) {
		if (isCancelled()) {
			// A cancelled task stores and shows null, and putBitmap skips null.
			bitmap = null;
		}

		loader.imageCache.putBitmap(url, bitmap);

		if (viewRef != null) {
			ImageView imageview = (ImageView) viewRef.get();
			ImageLoadTask task = ImageLoader.getLoadTask(imageview);
			// Only set the view if this task is still the task associated with
			// the view
			if (this == task) {
				imageview.setImageBitmap(bitmap);
			}
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	protected Object doInBackground(Object... params) {
		return fetchBitmap((String[]) params);
	}

	@Override
	protected void onPostExecute(Object bitmap) {
		deliverBitmap((Bitmap) bitmap);
	}
}
