/*
 * Carries one menu item's settings, which MenuRow reads once, when it builds the item's TextView;
 * a setter called after the row exists does not change that row.
 */
package com.valdatro.handneartech.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * One item of a swipe menu: its width, background, title and icon.
 */
public class SwipeMenuItem {
    private String title;
    /**
     * Read as sp, since MenuRow applies it with COMPLEX_UNIT_SP.
     */
    private int titleSize = 16;
    /**
     * Opaque white, as an ARGB int.
     */
    private int titleColor = 0xFFFFFFFF;
    /**
     * A drawable resource id drawn above the title; 0, the default, means no icon.
     */
    private int icon;
    private Drawable background;
    /**
     * In pixels; left at 0 the item's TextView gets zero width and doesn't show.
     */
    private int width;

    public SwipeMenuItem(Context context) {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTitleSize() {
        return titleSize;
    }

    public void setTitleSize(int titleSize) {
        this.titleSize = titleSize;
    }

    public int getTitleColor() {
        return titleColor;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public Drawable getBackground() {
        return background;
    }

    public void setBackground(Drawable background) {
        this.background = background;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
