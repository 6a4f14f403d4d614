/*
 * A row holding one CheckBox that it creates and adds itself; text and checked state are read and
 * written through that box. Check changes go to a WBShareItemCheckListener built with this row.
 */
package com.valdatro.handneartech.thirdpart.weibo;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.LinearLayout;

/**
 * A share target row with a check box; a check change is told to its OnCheckedChangeListener with
 * this view as the source.
 */
public class WBShareItemView extends LinearLayout {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(WBShareItemView view, boolean isChecked);
    }

    /**
     * Package visible, so other classes in this package can reach it without the setter.
     */
    OnCheckedChangeListener onCheckedChangeListener;
    private final CheckBox checkBox;

    public WBShareItemView(Context context) {
        this(context, null);
    }

    public WBShareItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        checkBox = new CheckBox(context);
        addView(checkBox);
        // A change made through setChecked, not only a tap, reaches this listener whenever the
        // state actually changes.
        checkBox.setOnCheckedChangeListener(new WBShareItemCheckListener(this));
    }

    public void setText(CharSequence text) {
        checkBox.setText(text);
    }

    public boolean isChecked() {
        return checkBox.isChecked();
    }

    public void setChecked(boolean checked) {
        checkBox.setChecked(checked);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        onCheckedChangeListener = listener;
    }
}
