/*
 * View built in code: a centred message over a row of two equal buttons, negative on the left and
 * positive on the right, each click reported through Callback.
 */
package com.valdatro.handneartech.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 提示消息视图：一段消息和两个按钮，点击后以MODE_POSITIVE或MODE_NEGATIVE回调Callback
 */
public class AlertMessageView extends LinearLayout implements View.OnClickListener {

    public interface Callback {
        void callback(int index);
    }

    public static final int MODE_POSITIVE = 0;
    public static final int MODE_NEGATIVE = 1;

    private final Button positiveButton;
    private final Button negativeButton;
    private final Callback callback;

    public AlertMessageView(Context context, String message, String positiveText, String negativeText,
            Callback callback) {
        super(context);
        this.callback = callback;
        setOrientation(VERTICAL);
        // 16 dp converted to pixels with the screen density, truncated.
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        TextView messageView = new TextView(context);
        messageView.setGravity(Gravity.CENTER);
        messageView.setText(message);
        addView(messageView);
        LinearLayout buttons = new LinearLayout(context);
        // The negative button is added first, so it sits on the left.
        negativeButton = new Button(context);
        negativeButton.setText(negativeText);
        negativeButton.setOnClickListener(this);
        // Zero width with weight 1 on both buttons splits the row into equal halves.
        buttons.addView(negativeButton, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        positiveButton = new Button(context);
        positiveButton.setText(positiveText);
        positiveButton.setOnClickListener(this);
        buttons.addView(positiveButton, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(buttons);
    }

    @Override
    public void onClick(View v) {
        // With no callback the buttons do nothing.
        if (callback != null) {
            // Any view other than the positive button is reported as MODE_NEGATIVE.
            callback.callback(v == positiveButton ? MODE_POSITIVE : MODE_NEGATIVE);
        }
    }
}
