/*
 * Shows a picture through three matrices: baseMatrix fits and centres it in the view, zoomMatrix
 * holds the user's zoom and pan, and drawMatrix is the two combined for drawing. scale tracks the
 * total zoom so it can be held between 1x and 3x. Every touch goes to a pinch detector and a tap
 * and drag detector. A new drawable or a new view size fits the picture again and drops any zoom.
 */
package com.valdatro.handneartech.thirdpart.touchgallery.TouchView;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An image that fits the view and can be zoomed with two fingers or a double tap (1x to 3x) and
 * moved while zoomed. resetScale fits it again.
 */
public class TouchImageView extends ImageView {
    private static final float MAX_SCALE = 3f;

    private final Matrix baseMatrix = new Matrix();
    private final Matrix zoomMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    /**
     * Total zoom factor over the fitted picture; 1 means not zoomed, and panning is allowed only
     * above 1.
     */
    private float scale = 1f;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // A double tap toggles between the fitted picture and a 2x zoom about the tapped
                // point.
                if (scale > 1f) {
                    resetScale();
                } else {
                    zoomBy(2f, e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Runs only once a double tap has been ruled out, so a double tap never also
                // counts as a click.
                return performClick();
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (scale <= 1f) {
                    return false;
                }
                // dx and dy are how far the finger moved since the last call, so the picture is
                // moved by their negatives to follow the finger.
                zoomMatrix.postTranslate(-dx, -dy);
                apply();
                return true;
            }
        });
    }

    /** Back to the image fitted in the view. */
    public void resetScale() {
        scale = 1f;
        zoomMatrix.reset();
        apply();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fit();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // While zoomed the pager must not take the drag.
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(scale > 1f);
        }
        // Returning true keeps the whole gesture here, which both detectors need in order to see
        // its later events.
        return true;
    }

    private void zoomBy(float factor, float focusX, float focusY) {
        // The wanted zoom is clamped to 1..3 and the factor applied is worked back from it: at
        // scale 2.5 a factor of 1.5 asks for 3.75, is held at 3, and only 1.2 is applied.
        float target = Math.max(1f, Math.min(MAX_SCALE, scale * factor));
        factor = target / scale;
        scale = target;
        zoomMatrix.postScale(factor, factor, focusX, focusY);
        if (scale == 1f) {
            // At 1x the matrix is cleared entirely, so a pan made while zoomed does not stay
            // behind once the picture is fitted again.
            zoomMatrix.reset();
        }
        apply();
    }

    private void fit() {
        Drawable d = getDrawable();
        baseMatrix.reset();
        if (d != null && getWidth() > 0 && getHeight() > 0 && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            // The smaller ratio makes the whole picture fit: a 2000x1000 picture in a 1080x1920
            // view gives s = 0.54, drawn at 1080x540 and moved down 690 px to centre it.
            float s = Math.min((float) getWidth() / d.getIntrinsicWidth(), (float) getHeight() / d.getIntrinsicHeight());
            baseMatrix.postScale(s, s);
            baseMatrix.postTranslate((getWidth() - d.getIntrinsicWidth() * s) / 2, (getHeight() - d.getIntrinsicHeight() * s) / 2);
        }
        // With no drawable or no size yet, baseMatrix stays the identity and the picture is drawn
        // at its own size.
        resetScale();
    }

    private void apply() {
        drawMatrix.set(baseMatrix);
        // postConcat applies the zoom after the fit, so zoom focus points and pans are in view
        // coordinates.
        drawMatrix.postConcat(zoomMatrix);
        setImageMatrix(drawMatrix);
    }
}
