/*
 * makeText builds a white, centered TextView on the style's background color; show inserts it as
 * the parent's first child and schedules hide after the style's duration. A static list tracks the
 * croutons added by show and not yet hidden, which lets cancelAllCroutons hide them all at once.
 * hide removes the view and drops the list entry.
 */
package com.valdatro.handneartech.notice.crouton;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息条：在给定的ViewGroup顶部显示一条短消息，数秒后自动移除
 */
public class CroutonHelper {
    /**
     * Static, so it spans activities and keeps a crouton until hide runs.
     */
    private static final List<CroutonHelper> showing = new ArrayList<CroutonHelper>();

    private final TextView view;
    private final ViewGroup parent;
    private final CroutonStyle style;

    private CroutonHelper(Activity activity, CharSequence text, CroutonStyle style, ViewGroup parent) {
        this.parent = parent;
        this.style = style;
        view = new TextView(activity);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(style.backgroundColor);
        // 8 dp in pixels; at density 2.0 this gives 16 px of padding on each side.
        int pad = (int) (8 * activity.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
    }

    public static CroutonHelper makeText(Activity activity, CharSequence text, CroutonStyle style, ViewGroup parent) {
        return new CroutonHelper(activity, text, style, parent);
    }

    /** Removes every crouton that still shows. */
    public static void cancelAllCroutons() {
        // Iterates over a copy because hide removes from showing; walking the live list would
        // throw ConcurrentModificationException.
        for (CroutonHelper crouton : new ArrayList<CroutonHelper>(showing)) {
            crouton.hide();
        }
    }

    public void show() {
        // Index 0 puts the bar before the parent's other children, which in a vertical
        // LinearLayout is the top.
        parent.addView(view, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        showing.add(this);
        // The delayed hide is never cancelled, so it runs even if cancelAllCroutons already hid
        // this crouton.
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                hide();
            }
        }, style.durationMillis);
    }

    void hide() {
        parent.removeView(view);
        showing.remove(this);
    }
}
