/*
 * An ImageView that draws a dark gray right-pointing chevron whose opacity flickers while the view
 * is attached. A background FlashThread recomputes alpha every 300 ms and calls postInvalidate,
 * and onDraw reads alpha through getColor. Attaching starts a thread if none is alive; detaching
 * clears the volatile running flag, so the loop ends after its current sleep.
 */
package com.valdatro.handneartech.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CustomFlashingImageview extends ImageView {
    private FlashThread flashThread = new FlashThread();
    private int alpha = 250;
    private volatile boolean running = true;
    private long tick;

    private class FlashThread extends Thread {
        @Override
        public void run() {
            for (; running == true; ) {
                try {
                    tick++;
                    Thread.sleep(300);
                    // tick is used as radians. Tick 1 gives 255*|sin 1| = 214, then 204 after
                    // subtracting 10; tick 3 gives 35, then 25.
                    alpha = (int) (255 * Math.abs(Math.sin(tick)));
                    alpha = Math.max(0, alpha - 10);
                    postInvalidate();
                    // Resets tick just below Long.MAX_VALUE so the increment never overflows.
                    if (0x7ffffffffffffffdL == tick) {
                        tick = 0;
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private int getColor() {
        return Color.argb(alpha, 26, 26, 26);
    }

    public CustomFlashingImageview(Context context) {
        super(context);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        running = true;
        // A finished Thread cannot be restarted, so a new one is created. If a quick reattach
        // finds the old thread still sleeping, setting running back to true keeps that thread
        // looping instead.
        if (!flashThread.isAlive()) {
            flashThread = new FlashThread();
            flashThread.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        running = false;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        // super.onDraw is not called, so only these two lines appear. The first runs from the
        // top-left corner to three quarters across at mid-height; the second runs back to the
        // bottom-left corner.
        Paint backgroundPaint = new Paint();
        backgroundPaint.setColor(Color.TRANSPARENT);
        Paint dotPaint = new Paint();
        dotPaint.setStrokeWidth(3);
        dotPaint.setColor(getColor());
        dotPaint.setAntiAlias(true);
        float width = getMeasuredWidth();
        float height = getMeasuredHeight();
        canvas.drawRect(0, 0, width, height, backgroundPaint);
        canvas.drawLine(0, 0, width * 0.75F, height / 2, dotPaint);
        canvas.drawLine(width * 0.75F, height / 2, 0, height, dotPaint);
    }

    public CustomFlashingImageview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomFlashingImageview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


}
