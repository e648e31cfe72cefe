/*
 * Shows one image full screen, loaded either from a URL through ImageLoader or from the local file
 * path in the "img" extra, and lets the user drag it with one finger or pinch-zoom it with two.
 * onCreate builds the ImageView and picks the source from the "isNetwork" extra. For a local file
 * it centres the bitmap by translating matrix. onTouch keeps matrix, savedMatrix, mode and the
 * touch points as state shared across events, and rebuilds matrix from savedMatrix on every move.
 * When loading or decoding fails it shows a toast and finishes.
 */
package com.talnotra.xumnew.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.FloatMath;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Toast;

import com.talnotra.xumnew.R;
import com.talnotra.xumnew.cache.ImageLoader;
import com.talnotra.xumnew.util.ToastUtils;

import java.io.File;

/**
 * 全屏显示查看图片
 */
public class SingleImageBrowseActitvity extends Activity implements
		View.OnTouchListener {

	private ImageLoader imageLoader;
	private ImageView imageView;
	private String imagePath;
	private DisplayMetrics displayMetrics;

	/**
	 * matrix is what the view draws with. savedMatrix snapshots it when a gesture starts, so each
	 * move applies its total offset or scale to a fixed base instead of adding up small steps.
	 */
	Matrix matrix = new Matrix();
	Matrix savedMatrix = new Matrix();
	// We can be in one of these 3 states
	static final int NONE = 0;
	static final int DRAG = 1;
	static final int ZOOM = 2;
	/**
	 * mode decides what ACTION_MOVE does. It is set on ACTION_DOWN or ACTION_POINTER_DOWN and goes
	 * back to NONE when any finger lifts.
	 */
	int mode = NONE;
	// Remember some things for zooming
	PointF startPoint = new PointF();
	PointF midPoint = new PointF();
	/**
	 * Finger spacing taken when the second pointer went down; the zoom factor is the current
	 * spacing divided by this value.
	 */
	float oldDistance;

	/**
	 * 提示显示错误
	 */
	private void showImageError() {
		ToastUtils.showToastRes(getBaseContext(), Toast.LENGTH_SHORT, R.string.imgerror);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.requestWindowFeature(Window.FEATURE_NO_TITLE);

		imageView = new ImageView(getBaseContext());

		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		imageView.setLayoutParams(params);
		setContentView(imageView);

		imagePath = this.getIntent().getStringExtra("img");

		// Defaults to false, so an intent without this extra is treated as a local file path.
		boolean isNetwork = getIntent().getBooleanExtra("isNetwork", false);

		// 获取分辨率对象
		displayMetrics = new DisplayMetrics();
		Display display = getWindowManager().getDefaultDisplay();
		display.getMetrics(displayMetrics);

		// 加载图片
		imageLoader = new ImageLoader(getBaseContext());

		if (isNetwork) {
			try {

				// 网络加载图片
				imageLoader.display(imagePath, imageView,
						R.drawable.ic_launcher);

				if (imageView == null) {
					showImageError();
					finish();
				}

				imageView.setImageMatrix(matrix);

			} catch (Exception e) {
				showImageError();
				finish();
				e.printStackTrace();
			}

			imageView.setOnTouchListener(this);
			// MATRIX scale type makes the view draw through the matrix that onTouch sets, instead
			// of fitting the image to the view.
			imageView.setScaleType(ImageView.ScaleType.MATRIX);

		} else {
			try {

				// 判断文件是否存在
				File file = new File(imagePath);
				if (file.exists() && file.isFile()) {

					// 文件存在
					Bitmap bmp = BitmapFactory.decodeFile(imagePath);

					if (bmp == null) {
						showImageError();
						finish();
						return;
					}

					imageView.setImageBitmap(bmp);
					// Centring example: on a 1080x1920 screen a 600x800 bitmap is moved by
					// ((1080-600)/2, (1920-800)/2) = (240, 560). A bitmap larger than the screen
					// gets negative offsets, which still puts its centre at the screen centre.
					matrix.postTranslate(
							(displayMetrics.widthPixels - bmp.getWidth()) / 2,
							(displayMetrics.heightPixels - bmp.getHeight()) / 2);

					imageView.setImageMatrix(matrix);

				} else {
					showImageError();
					finish();
				}
			} catch (Exception e) {
				e.printStackTrace();
				showImageError();
				finish();
			}
			imageView.setOnTouchListener(this);
			imageView.setScaleType(ImageView.ScaleType.MATRIX);
		}

	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		ImageView view = (ImageView) v;

		// Masking removes the pointer-index bits, so POINTER_DOWN and POINTER_UP match whichever
		// finger caused them.
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			savedMatrix.set(matrix);
			startPoint.set(event.getX(), event.getY());
			Log.d("Touch", "mode=DRAG");
			mode = DRAG;

			break;

		case MotionEvent.ACTION_POINTER_DOWN:
			oldDistance = spacing(event);
			Log.d("Touch", "oldDist=" + oldDistance);
			// A spacing of 10 pixels or less does not start a zoom, so two nearly touching
			// pointers never become the divisor of the scale.
			if (oldDistance > 10f) {
				savedMatrix.set(matrix);
				calcMidPoint(midPoint, event);
				mode = ZOOM;
				Log.d("Touch", "mode=ZOOM");
			}

			break;

		// ACTION_UP falls through to the POINTER_UP case. Lifting any finger ends the gesture, and
		// no drag resumes until a fresh ACTION_DOWN.
		case MotionEvent.ACTION_UP:

		case MotionEvent.ACTION_POINTER_UP:

			mode = NONE;
			Log.d("Touch", "mode=NONE");

			break;

		case MotionEvent.ACTION_MOVE:

			if (mode == DRAG) {

				// Drag restores the snapshot, then translates by the whole offset from startPoint.
				matrix.set(savedMatrix);
				matrix.postTranslate(event.getX() - startPoint.x, event.getY()
						- startPoint.y);

				Log.w("w-h",
						new StringBuilder(String.valueOf(event.getX()
								- startPoint.x)).append("--")
								.append(event.getY() - startPoint.y).toString());

			} else if (mode == ZOOM) {
				float newDist = spacing(event);
				Log.d("Touch", "newDist=" + newDist);
				if (newDist > 10f) {
					matrix.set(savedMatrix);
					// Example: oldDistance 200 and newDist 300 give a scale of 1.5, applied about
					// the midpoint fixed at pointer-down.
					float scale = (newDist / oldDistance);
					matrix.postScale(scale, scale, midPoint.x, midPoint.y);
				}

			}

			break;

		}

		// The matrix is reapplied after every event, even where it did not change. Returning true
		// consumes ACTION_DOWN, so the view keeps receiving the MOVE and UP events of the gesture.
		view.setImageMatrix(matrix);

		return true;

	}

	/**
	 * Straight-line distance between pointers 0 and 1. It is called only on POINTER_DOWN and on
	 * MOVE in ZOOM mode, when a second pointer is present.
	 */
	private float spacing(MotionEvent event) {
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return FloatMath.sqrt(x * x + y * y);
	}

	/**
	 * Writes the average of pointers 0 and 1 into the given point, reusing midPoint instead of
	 * allocating a new one.
	 */
	private void calcMidPoint(PointF point, MotionEvent event) {
		float x = event.getX(0) + event.getX(1);
		float y = event.getY(0) + event.getY(1);
		point.set(x / 2, y / 2);
	}

}
