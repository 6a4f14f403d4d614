/*
 * An EditText that shows a right-hand clear icon only while it holds text, and empties itself when
 * that icon is tapped. Every constructor runs init, which sets the icon for the current text and
 * attaches an EditTextWatcher. setCompoundDrawables stores the last non-null right drawable as
 * clearIcon, so setEditTextDrawable can hide the icon and bring it back later.
 */
package com.valdatro.handneartech.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

public class CustomEdittext extends EditText {
    private final String TAG = "CustomEdittext";
    private Drawable clearIcon;
    private Rect iconBounds;

    public CustomEdittext(Context context) {
        super(context);

        init();
    }

    public TextCallback textCallback;

    private void init() {
        setEditTextDrawable();
        addTextChangedListener(new EditTextWatcher(this));
    }

    public void SetTextCallback(TextCallback textCallback) {
        this.textCallback = textCallback;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // After detaching, cached bounds are dropped; the clear icon is kept so it can show again.
        iconBounds = null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (clearIcon != null) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // The hit area is the icon's own bounds width, measured in from the view's right
                // edge. With a 600px-wide view and a 48px icon, a release at x greater than 552
                // clears the text.
                iconBounds = clearIcon.getBounds();
                // a tap on the clear icon at the right edge clears the text
                if ((int) event.getX() > getWidth() - iconBounds.width()) {
                    setText("");
                    // Turning the release into a cancel before passing it to the superclass ends
                    // the gesture there, so it is not handled as an ordinary click.
                    event.setAction(MotionEvent.ACTION_CANCEL);
                }
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void setCompoundDrawables(Drawable left, Drawable top,
                                     Drawable right, Drawable bottom) {
        // A null right drawable leaves clearIcon unchanged, which is what lets the empty-text
        // branch below hide the icon without losing it.
        if (right != null) {
            clearIcon = right;
        }
        super.setCompoundDrawables(left, top, right, bottom);
    }

    public void setEditTextDrawable() {
        if (getText().toString().length() == 0) {
            setCompoundDrawables(null, null, null, null);
        } else {
            setCompoundDrawables(null, null, clearIcon, null);
        }
    }

    public interface TextCallback {
        void CallBackFunc(CharSequence c);
    }

    public CustomEdittext(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public CustomEdittext(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init();
    }

}
