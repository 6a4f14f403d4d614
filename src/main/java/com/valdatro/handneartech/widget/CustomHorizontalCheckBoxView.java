/*
 * A horizontal row of equal-width buttons built from a list of labels, working in single-choice or
 * multi-choice mode. Callers set the mode, default index and listener first, then call
 * showCheckBox, which inflates one Button per label and wires its click handling. getCheckResult
 * later reads the selection back from the child views. Selection lives only in each button's
 * selected flag, not in a separate field.
 */
package com.valdatro.handneartech.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.valdatro.handneartech.AppLoader;
import com.valdatro.handneartech.R;
import com.valdatro.handneartech.CheckChangeListener;
import com.valdatro.handneartech.utils.ScreenUtils;

import java.util.ArrayList;

/**
 * 横向排列的按钮组，支持单选或多选。
 */
public class CustomHorizontalCheckBoxView extends LinearLayout {

    // 是否单选
    private boolean singleChoose = true;
    // 默认是第几个选中
    private int defaultChosenIndex = 0;

    private ArrayList<String> items;
    CheckChangeListener listener;
    private Context context;
    private LayoutInflater inflater;

    public CustomHorizontalCheckBoxView(Context context) {
        super(context);
        // context must be stored before init, because init builds the inflater from it.
        this.context = context;
        init();
    }

    /**
     * In single mode this returns the child index of the first selected Button as an Integer, or
     * null if none is selected. In multi mode it returns a list of every selected index, empty if
     * none. Indices are child positions, which match label positions while the layout holds only
     * the buttons from one showCheckBox call.
     */
    public Object getCheckResult() {
        if (singleChoose) {
            for (int i = 0; i < getChildCount(); i++) {
                View v = getChildAt(i);
                if (v instanceof Button ) {
                    if(((Button)v).isSelected()){
                        return i;
                    }
                }
            }
            return null;
        } else {
            ArrayList<Integer> result = new ArrayList<>();
            for (int i = 0; i < getChildCount(); i++) {
                View v = getChildAt(i);
                if (v instanceof Button) {
                    if(((Button)v).isSelected()){
                        result.add(i);
                    }
                }
            }
            return result;
        }
    }

    public int getmIsDefaultChosenIndex() {
        return defaultChosenIndex;
    }

    public CheckChangeListener getmListener() {
        return listener;
    }

    public boolean ismIsSingleChoose() {
        return singleChoose;
    }

    public void setmIsDefaultChosenIndex(int mIsDefaultChosenIndex) {
        this.defaultChosenIndex = mIsDefaultChosenIndex;
    }

    public void setmIsSingleChoose(boolean mIsSingleChoose) {
        this.singleChoose = mIsSingleChoose;
    }

    public void setmListener(CheckChangeListener mListener) {
        this.listener = mListener;
    }

    /**
     * 必须先调用设置监听器方法等参数的设置，最后调用这个，否则参数设置不成功
     */
    public void showCheckBox(ArrayList<String> items) {
        // A null or empty list leaves the layout unchanged.
        if (items == null || items.size() == 0) return;
        this.items = items;
        // With weightSum equal to the item count, and each button at width 0 and weight 1, every
        // button gets the same share of the width.
        setWeightSum(items.size());
        if (singleChoose) {
            final Button[] checkBoxArray = new Button[items.size()];
            for (int i = 0; i < items.size(); i++) {
                // Inflating with a null root drops the layout's own LayoutParams, so they are set
                // explicitly below. The cast requires item_text to have a Button at its root.
                final Button item = (Button) inflater.inflate(R.layout.item_text, null);
                item.setText(items.get(i));
                checkBoxArray[i] = item;
                item.setTag(i);
                item.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the already selected button does nothing. Otherwise all buttons
                        // are cleared and this one is selected, so after any click exactly one is
                        // selected. For labels A, B, C with default index 1, tapping C selects
                        // only C and passes tag 2 to the listener.
                        if (item.isSelected()) {
                            return;
                        } else {
                            for (Button cb : checkBoxArray) {
                                cb.setSelected(false);
                            }
                        }
                        item.setSelected(true);
                        if (null != listener) {
                            listener.onCheckChanged(item.getTag());
                        }
                    }
                });
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ScreenUtils.dp2px(AppLoader.getInstance(), 80), 1);
                params.gravity = Gravity.CENTER_VERTICAL;
                item.setLayoutParams(params);
                // A default index outside the label range selects nothing at first.
                if (i == defaultChosenIndex) {
                    item.setSelected(true);
                }
                addView(item);
            }
        } else {
            for (int i = 0; i < items.size(); i++) {
                final Button item = (Button) inflater.inflate(R.layout.item_text, null);
                item.setText(items.get(i));
                item.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Multi mode only toggles the button and never calls the listener.
                        item.setSelected(!item.isSelected());
                    }
                });
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ScreenUtils.dp2px(AppLoader.getInstance(), 80), 1);
                params.gravity = Gravity.CENTER_VERTICAL;
                item.setLayoutParams(params);
                if (i == defaultChosenIndex) {
                    item.setSelected(true);
                }
                addView(item);
            }
        }
    }

    private void init() {
        setOrientation(HORIZONTAL);
        setPadding(0, 0, 0, 0);
        inflater = LayoutInflater.from(context);
    }

    public CustomHorizontalCheckBoxView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public CustomHorizontalCheckBoxView(Context context, AttributeSet attrs,
                                        int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init();
    }
}
