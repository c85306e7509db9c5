/*
 * One Matrix holds the picture's current transform. fitToView resets it to the fitted placement
 * and records that scale as fitScale. Pinch and drag post changes onto the matrix, and keepInside
 * then corrects the translation and pushes the matrix to the view. onTouchEvent feeds both
 * detectors with every event and always consumes it, so parents never get the touches.
 */
package com.renvovik.commonlib.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * 可缩放图片：the picture starts fitted to the view; two fingers zoom (1x to 4x), one finger
 * drags a zoomed picture, a double tap returns to the fitted size.
 */
public class ZoomImageView extends AppCompatImageView {
    /**
     * The upper limit is relative: zoom stops at fitScale * 4, not at an absolute scale of 4.
     */
    private static final float MAX_SCALE = 4f;
    private final Matrix matrix = new Matrix();
    /**
     * The scale at the fitted size, and the lower bound for pinching. It is refreshed by every
     * fitToView.
     */
    private float fitScale = 1f;
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    public ZoomImageView(Context context) {
        super(context);
        init(context);
    }

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float current = currentScale();
                float factor = detector.getScaleFactor();
                // Example: fitScale 0.5, current 1.8, pinch factor 1.25 gives 2.25, which is
                // capped at 2.0. The factor is then recomputed as 2.0 / 1.8 ≈ 1.11, so postScale
                // lands exactly on the limit.
                float target = Math.max(fitScale, Math.min(fitScale * MAX_SCALE, current * factor));
                factor = target / current;
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                keepInside();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // Drags are ignored at the fitted size. GestureDetector's distances are the
                // previous position minus the current one, so they are negated to move the picture
                // with the finger.
                if (currentScale() > fitScale) {
                    matrix.postTranslate(-dx, -dy);
                    keepInside();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                fitToView();
                return true;
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fitToView();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Before layout the width and height are 0 and fitToView returns early, so the real
        // fitting happens here once the view has a size.
        fitToView();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }

    /**
     * Reading only MSCALE_X is enough, because every scale applied here is uniform and nothing
     * rotates.
     */
    private float currentScale() {
        float[] values = new float[9];
        matrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    private void fitToView() {
        Drawable drawable = getDrawable();
        // Color drawables and similar report an intrinsic size of -1. These, a missing drawable or
        // an unmeasured view leave the matrix untouched.
        if (drawable == null || getWidth() == 0 || getHeight() == 0
                || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        RectF source = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        RectF target = new RectF(0, 0, getWidth(), getHeight());
        // CENTER scales uniformly so the whole picture fits and centres it. Example: a 1000x500
        // picture in a 500x500 view gets scale 0.5 and becomes 500x250 with a top offset of 125.
        matrix.setRectToRect(source, target, Matrix.ScaleToFit.CENTER);
        fitScale = currentScale();
        setImageMatrix(matrix);
    }

    /**
     * Keeps the zoomed picture covering the view (or centred where it is smaller).
     */
    private void keepInside() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        // Maps the picture's bounds through the matrix to get its on-screen rectangle.
        matrix.mapRect(rect);
        float dx = 0;
        float dy = 0;
        if (rect.width() <= getWidth()) {
            // A side that is narrower than the view is centred. A wider side has any gap at an
            // edge closed. Example: view width 500 with the rect spanning 30 to 1030 gives dx =
            // -30.
            dx = (getWidth() - rect.width()) / 2 - rect.left;
        } else if (rect.left > 0) {
            dx = -rect.left;
        } else if (rect.right < getWidth()) {
            dx = getWidth() - rect.right;
        }
        if (rect.height() <= getHeight()) {
            dy = (getHeight() - rect.height()) / 2 - rect.top;
        } else if (rect.top > 0) {
            dy = -rect.top;
        } else if (rect.bottom < getHeight()) {
            dy = getHeight() - rect.bottom;
        }
        matrix.postTranslate(dx, dy);
        setImageMatrix(matrix);
    }
}
