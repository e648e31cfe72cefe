/*
 * Draws the 27 index letters in equal horizontal bands that fill the view's height, and turns the
 * touch y position into a band index. The listener hears a letter only when the touched band
 * changes. Any action other than down or move resets that memory, so touching the same letter
 * again fires anew.
 */
package com.talnotra.xumnew.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 城市列表右侧的字母索引条 (#, A-Z 竖排)。按下或滑动到某个字母时回调该字母。
 */
public class MyLetterListView extends View {

	private static final String LETTERS = "#ABCDEFGHIJKLMNOPQRSTUVWXYZ";

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	/**
	 * Optional: touches still update touchedIndex when it is null.
	 */
	private StringListener listener;

	/** 上次回调的字母位置，-1 为无 */
	private int touchedIndex = -1;

	public MyLetterListView(Context context) {
		super(context);
	}

	public MyLetterListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnTouchingLetterChangedListener(StringListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Each letter gets height/27 pixels, so a 540 px view gives 20 px bands.
		float cell = (float) getHeight() / LETTERS.length();
		paint.setColor(Color.GRAY);
		paint.setTextAlign(Paint.Align.CENTER);
		// 80% of the smaller of the band height and the view width, so letters still fit in a
		// narrow bar.
		paint.setTextSize(Math.min(cell, getWidth()) * 0.8f);
		for (int i = 0; i < LETTERS.length(); i++) {
			// The baseline sits at 0.8 of each band, which keeps the glyph inside its band.
			canvas.drawText(LETTERS.substring(i, i + 1), getWidth() / 2f, cell * (i + 0.8f), paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction();
		if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
			// y = 0 maps to #, and y at the bottom edge maps to 27, which the range check drops. A
			// slightly negative y truncates toward zero and still reads as #.
			int index = (int) (event.getY() / getHeight() * LETTERS.length());
			if (index != touchedIndex && index >= 0 && index < LETTERS.length()) {
				touchedIndex = index;
				if (listener != null) {
					listener.onResult(LETTERS.substring(index, index + 1));
				}
			}
		} else {
			touchedIndex = -1;
		}
		// Always consumes the event, so the view keeps receiving the move events of the gesture.
		return true;
	}
}
