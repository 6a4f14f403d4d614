/*
 * A switch drawn wholly in onDraw: a rounded track, green when on and grey when off, with a white
 * knob at the matching end. The view listens to its own clicks; onClick may be vetoed by
 * OnTouchCheckListener, then flips status, redraws and reports the new state, while setStatus
 * changes the state silently.
 */
package com.valdatro.handneartech.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 开关控件：点击切换开/关，切换后回调 OnSwitchChangedListener（1 开，0 关）
 */
public class wiiSwitch extends View implements View.OnClickListener {

    private static final int COLOR_ON = 0xFF4CD964;
    private static final int COLOR_OFF = 0xFFCCCCCC;

    /**
     * Starts false, so a new switch is off.
     */
    private boolean status;
    private OnSwitchChangedListener onSwitchChangedListener;
    private OnTouchCheckListener onTouchCheckListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public wiiSwitch(Context context) {
        this(context, null);
    }

    public wiiSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setOnClickListener(this);
    }

    public boolean getStatus() {
        return status;
    }

    /** Sets the state without telling the listener. */
    public void setStatus(boolean status) {
        this.status = status;
        invalidate();
    }

    public void setOnSwitchChangedListener(OnSwitchChangedListener listener) {
        onSwitchChangedListener = listener;
    }

    /**
     * Overloads View.setOnTouchListener with another parameter type and leaves touch handling as
     * it is; it only sets the check made before each toggle.
     */
    public void setOnTouchListener(OnTouchCheckListener listener) {
        onTouchCheckListener = listener;
    }

    @Override
    public void onClick(View v) {
        // A false check drops the click: no toggle, no redraw, no callback.
        if (onTouchCheckListener != null && !onTouchCheckListener.isCanTouch()) {
            return;
        }
        status = !status;
        invalidate();
        if (onSwitchChangedListener != null) {
            onSwitchChangedListener.onSwitchChanged(this, status ? 1 : 0);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Asks for 50 x 30 dp; resolveSize keeps an exact size from the parent or caps at an
        // at-most one. At density 2 the default is 100 x 60 px.
        setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec),
                resolveSize((int) (30 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        // A radius of half the height makes semicircular track ends; the knob, 2 px smaller, is
        // centred at x = r when off and at w - r when on.
        float r = h / 2;
        paint.setColor(status ? COLOR_ON : COLOR_OFF);
        rect.set(0, 0, w, h);
        canvas.drawRoundRect(rect, r, r, paint);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(status ? w - r : r, r, r - 2, paint);
    }
}
