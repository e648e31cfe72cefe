/*
 * Clips the ImageView's drawing to a rounded rectangle. draw paints a white rounded shape into an
 * offscreen layer, then composites the view's normal drawing over it in SRC_IN mode, so only
 * pixels inside the shape remain. onLayout keeps the rectangle at the view's size.
 */
package com.talnotra.xumnew.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RoundedCornersImage extends ImageView {
    private final RectF bounds = new RectF();
    private float cornerRadius = 8f;
    private final Paint imagePaint = new Paint();
    private final Paint backgroundPaint = new Paint();

    private void initPaints() {
        imagePaint.setAntiAlias(true);
        imagePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setColor(0xFFFFFFFF);
        // Converts the 8 to pixels, for example 16 px at density 2; setRectAdius later stores its
        // argument as pixels with no scaling.
        cornerRadius *= getResources().getDisplayMetrics().density;
    }

    public RoundedCornersImage(Context context) {
        super(context);
        initPaints();
    }

    public RoundedCornersImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.saveLayer(bounds, backgroundPaint, Canvas.ALL_SAVE_FLAG);
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, backgroundPaint);
        // This layer's paint carries SRC_IN, so on restore the image keeps only the pixels where
        // the rounded shape was drawn.
        canvas.saveLayer(bounds, imagePaint, Canvas.ALL_SAVE_FLAG);
        super.draw(canvas);
        canvas.restore();
    }

    @Override
    protected void onLayout(boolean isChanged, int left, int top, int right, int bottom) {
        super.onLayout(isChanged, left, top, right, bottom);
        int width = getWidth();
        int height = getHeight();
        // Bounds are set here because draw needs the laid-out size.
        bounds.set(0, 0, width, height);
    }

    public void setRectAdius(float rect){
    	this.cornerRadius = rect;
    	invalidate();
    }
}
