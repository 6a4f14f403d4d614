/*
 * Shows each string of the list as a rounded, outlined text chip inside the flow layout, and a tap
 * on a chip adds its string to the selection or removes it. setStringList swaps in new tags and
 * drops selections that are no longer in the list. Every list change and every tap rebuilds all
 * chips through refresh, so each chip's colors always follow the current selection.
 */
package com.valdatro.handneartech.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * 标签选择：列出一组标签，点击选中/取消，getResult返回已选标签
 */
public class CustomTagView extends FlowLayout implements View.OnClickListener {

    private static final int COLOR_SELECTED = 0xFFFF8A00;
    private static final int COLOR_NORMAL = 0xFF999999;

    /**
     * Holds the caller's list itself, not a copy, so later edits to that list only show after
     * refresh.
     */
    private ArrayList<String> stringList = new ArrayList<String>();
    /**
     * Final and handed out directly by getResult, so a caller holding it sees every later tap.
     */
    private final ArrayList<String> result = new ArrayList<String>();

    public CustomTagView(Context context) {
        super(context);
    }

    public CustomTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStringList(ArrayList<String> list) {
        stringList = list == null ? new ArrayList<String>() : list;
        // Keeps only the selections still present: selected [A, C] with a new list [B, C] leaves
        // [C].
        result.retainAll(stringList);
        refresh();
    }

    /** The selected tags, in the order they were picked. */
    public ArrayList<String> getResult() {
        return result;
    }

    /** Lays the tags out again, showing which are selected. */
    public void refresh() {
        // Drops the old chips and their listeners before building a fresh one for every tag.
        removeAllViews();
        float density = getResources().getDisplayMetrics().density;
        for (String tag : stringList) {
            TextView view = new TextView(getContext());
            view.setText(tag);
            // The view tag carries the string so onClick can find which entry was tapped.
            view.setTag(tag);
            view.setGravity(Gravity.CENTER);
            // Padding is 10dp across and 4dp down, turned into pixels: at density 2 that is 20 and
            // 8 px.
            view.setPadding((int) (10 * density), (int) (4 * density), (int) (10 * density), (int) (4 * density));
            boolean selected = result.contains(tag);
            int color = selected ? COLOR_SELECTED : COLOR_NORMAL;
            // A selected chip gets white text on a filled background; an unselected one has text
            // and its 1dp stroke in the normal color on a transparent fill.
            view.setTextColor(selected ? Color.WHITE : color);
            GradientDrawable bg = new GradientDrawable();
            bg.setCornerRadius(12 * density);
            bg.setStroke((int) density, color);
            bg.setColor(selected ? color : Color.TRANSPARENT);
            view.setBackgroundDrawable(bg);
            view.setSelected(selected);
            view.setOnClickListener(this);
            addView(view);
        }
    }

    @Override
    public void onClick(View v) {
        String tag = (String) v.getTag();
        // remove returns false when the string was absent, so one call toggles; equal strings in
        // the list share one selection because matching is by value.
        if (!result.remove(tag)) {
            result.add(tag);
        }
        refresh();
    }
}
