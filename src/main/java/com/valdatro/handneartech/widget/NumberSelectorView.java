/*
 * Builds a three-cell counter in code (minus, number, plus) and changes value only through clicks
 * on the outer cells. A click either steps value by one, records its direction and reports
 * numberChanged, or, when the step would leave the range, reports numberOverMaxValue or
 * numberOverMinValue and leaves value alone. setDefaultValue and the range setters change state
 * silently and do not clamp, so a value set outside the range is shown as given.
 */
package com.valdatro.handneartech.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 数量选择：减号、数量、加号，数量在最小值和最大值之间，改变时回调NumberChangeListener
 */
public class NumberSelectorView extends LinearLayout implements View.OnClickListener {

    public interface NumberChangeListener {
        void numberChanged(NumberSelectorView view, int value);

        void numberOverMaxValue(NumberSelectorView view);

        void numberOverMinValue(NumberSelectorView view);
    }

    /** getDirect after a plus. */
    public static final int DIRECT_ADD = 1;
    /** getDirect after a minus. */
    public static final int DIRECT_SUBTRACT = 2;

    private int minValue = 0;
    private int maxValue = Integer.MAX_VALUE;
    private int value;
    private int direct;
    private NumberChangeListener numberChangeListener;
    private final TextView minusView;
    private final TextView numberView;
    private final TextView plusView;

    public NumberSelectorView(Context context) {
        this(context, null);
    }

    public NumberSelectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Each cell is 30dp tall and at least 30dp wide, converted by screen density; at density
        // 2.0 that is 60px.
        int size = (int) (30 * getResources().getDisplayMetrics().density);
        minusView = newCell(context, "-", size);
        numberView = newCell(context, "0", size);
        plusView = newCell(context, "+", size);
        minusView.setOnClickListener(this);
        plusView.setOnClickListener(this);
    }

    private TextView newCell(Context context, String text, int size) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setText(text);
        view.setMinWidth(size);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, size));
        return view;
    }

    /**
     * Changing a bound does not adjust the current value; the range is only checked on the next
     * click.
     */
    public void setMinValue(int minValue) {
        this.minValue = minValue;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    /** Sets the shown number without telling the listener. */
    public void setDefaultValue(int value) {
        this.value = value;
        numberView.setText(String.valueOf(value));
    }

    public int getValue() {
        return value;
    }

    /** DIRECT_ADD or DIRECT_SUBTRACT: which button changed the number last, 0 before any. */
    public int getDirect() {
        return direct;
    }

    public void setNumberChangeListener(NumberChangeListener listener) {
        numberChangeListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (v == plusView) {
            // With maxValue 5 and value 5, plus reports numberOverMaxValue and returns before
            // direct or value change; at 4 it moves to 5 and reports numberChanged with 5.
            if (value + 1 > maxValue) {
                if (numberChangeListener != null) {
                    numberChangeListener.numberOverMaxValue(this);
                }
                return;
            }
            // Set before the listener runs, so getDirect inside numberChanged already tells which
            // button was pressed.
            direct = DIRECT_ADD;
            setDefaultValue(value + 1);
        } else {
            // With the default minValue 0, minus at 0 reports numberOverMinValue and keeps 0.
            if (value - 1 < minValue) {
                if (numberChangeListener != null) {
                    numberChangeListener.numberOverMinValue(this);
                }
                return;
            }
            direct = DIRECT_SUBTRACT;
            setDefaultValue(value - 1);
        }
        if (numberChangeListener != null) {
            numberChangeListener.numberChanged(this, value);
        }
    }
}
