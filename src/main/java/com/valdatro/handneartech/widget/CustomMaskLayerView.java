/*
 * Frame that holds three hidden columns (loading, error, no content); each show method fills one
 * column's text and calls show(), which makes it the only visible column, sets the background for
 * the transparent mode and fades in when coming from hidden, while dismiss() fades out and hides
 * the layer.
 */
package com.valdatro.handneartech.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valdatro.handneartech.R;

/**
 * 遮罩层：加载中、加载出错（可重新加载）、无内容三种状态，盖在页面内容之上
 */
public class CustomMaskLayerView extends FrameLayout {

    /** Kept under this name for the callers that name it here. */
    public interface ReloadCallback extends com.valdatro.handneartech.ReloadCallback {
    }

    /**
     * Defaults used whenever a caller passes null text.
     */
    private static final String DEFAULT_ERROR = "网络不给力，请检查网络";
    private static final String DEFAULT_RELOAD = "重新加载";
    private static final String DEFAULT_NO_CONTENT = "暂无内容";

    /**
     * True from show() until dismiss(); decides whether show() fades in.
     */
    private boolean showing = false;
    /**
     * 1 by default, so the layer hides the content unless told otherwise.
     */
    private int transparentMode = 1;
    /**
     * Length of both fades in milliseconds.
     */
    private long duration = 400;
    private com.valdatro.handneartech.ReloadCallback mReloadCallback;

    private LinearLayout loadingLayout;
    private TextView loadingText;
    private LinearLayout errorLayout;
    private ImageView errorImage;
    private TextView errorText;
    private Button reloadButton;
    private LinearLayout noContentLayout;
    private ImageView noContentImage;
    private TextView noContentText;

    public CustomMaskLayerView(Context context) {
        this(context, null);
    }

    public CustomMaskLayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomMaskLayerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        // The layer takes the touches of the content under it while it shows.
        setClickable(true);

        // Each column adds itself to this frame, centred and hidden.
        loadingLayout = newColumn(context);
        loadingLayout.addView(new ProgressBar(context));
        loadingText = newText(context, "");
        loadingLayout.addView(loadingText);

        errorLayout = newColumn(context);
        errorImage = new ImageView(context);
        errorLayout.addView(errorImage);
        errorText = newText(context, DEFAULT_ERROR);
        errorLayout.addView(errorText);
        reloadButton = new Button(context);
        reloadButton.setText(DEFAULT_RELOAD);
        // The reload button calls the callback only when one is set; tapping it does not hide the
        // layer.
        reloadButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mReloadCallback != null) {
                    mReloadCallback.reload();
                }
            }
        });
        errorLayout.addView(reloadButton);

        noContentLayout = newColumn(context);
        noContentImage = new ImageView(context);
        noContentLayout.addView(noContentImage);
        noContentText = newText(context, DEFAULT_NO_CONTENT);
        noContentLayout.addView(noContentText);

        // The layer starts hidden until a show method runs.
        setVisibility(View.GONE);
    }

    private LinearLayout newColumn(Context context) {
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER_HORIZONTAL);
        // Hidden until show() picks this column.
        column.setVisibility(View.GONE);
        addView(column, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return column;
    }

    private TextView newText(Context context, String text) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        // 14 sp text, so it follows the user's font size setting.
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        view.setTextColor(getResources().getColor(R.color.list_explain_text_color));
        view.setText(text);
        // 10 dp padding on all sides, converted with the density and truncated.
        int pad = (int) (10 * getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    public void setmReloadCallback(com.valdatro.handneartech.ReloadCallback reloadCallback) {
        mReloadCallback = reloadCallback;
    }

    /**
     * 1: the layer hides the content under it; 2: the layer is see-through (a submit over a
     * filled page). Any other mode becomes 2.
     */
    public void setTransparentMode(int transparentMode) {
        // Out-of-range values fall back to 2: 0 or 3 both give the see-through layer.
        if (transparentMode > 2 || transparentMode < 1) {
            this.transparentMode = 2;
        } else {
            this.transparentMode = transparentMode;
        }
    }

    public boolean isShowing() {
        // Reflects the flag, not the view's visibility.
        return showing;
    }

    /** 显示加载中 */
    public void showLoading() {
        showLoading("正在加载...");
    }

    public void showLoading(String message) {
        loadingText.setText(message);
        show(loadingLayout);
    }

    /** 显示加载出错，点重新加载回调 reload */
    public void showError() {
        // Default texts and no image.
        showError(DEFAULT_ERROR, DEFAULT_RELOAD, 0);
    }

    public void showError(String message, String buttonText, int imageRes) {
        // Null message or button text falls back to the defaults.
        errorText.setText(message == null ? DEFAULT_ERROR : message);
        reloadButton.setText(buttonText == null ? DEFAULT_RELOAD : buttonText);
        setImage(errorImage, imageRes);
        show(errorLayout);
    }

    public void showErrorDelay(long millis) {
        // The posted runnable is not cancelled by dismiss(), so the error appears after millis
        // even if the layer was dismissed in the meantime.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                showError();
            }
        }, millis);
    }

    /** 显示无内容 */
    public void showNoContent() {
        // Default text and no image.
        showNoContent(DEFAULT_NO_CONTENT, 0);
    }

    /** imageRes: a drawable to show above the text, or 0 / -1 for none. */
    public void showNoContent(String message, int imageRes) {
        noContentText.setText(message == null ? DEFAULT_NO_CONTENT : message);
        setImage(noContentImage, imageRes);
        show(noContentLayout);
    }

    /** 消失 */
    public void dismiss() {
        // Cleared first so the next show() fades in again.
        showing = false;
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation.setDuration(duration);
        startAnimation(alphaAnimation);
        setVisibility(View.GONE);
    }

    /** 延迟消失 */
    public void dismissDelay(long millis) {
        // Like showErrorDelay, the posted dismiss is not cancelled by a later show().
        postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        }, millis);
    }

    private void setImage(ImageView view, int imageRes) {
        // Any id not above zero hides the image instead of showing it.
        if (imageRes > 0) {
            view.setImageResource(imageRes);
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    private void show(View state) {
        // Exactly one column is visible after this; the other two are hidden.
        loadingLayout.setVisibility(state == loadingLayout ? View.VISIBLE : View.GONE);
        errorLayout.setVisibility(state == errorLayout ? View.VISIBLE : View.GONE);
        noContentLayout.setVisibility(state == noContentLayout ? View.VISIBLE : View.GONE);
        // Mode 1 uses the opaque background colour, mode 2 the see-through one.
        if (transparentMode == 1) {
            setBackgroundColor(getResources().getColor(R.color.custom_loading_bg_on));
        } else {
            setBackgroundColor(getResources().getColor(R.color.custom_loading_bg_off));
        }
        // Only a hidden layer fades in, so switching from loading to error does not flash.
        if (!showing) {
            // Fades from half to full opacity.
            AlphaAnimation alphaAnimation = new AlphaAnimation(0.5f, 1.0f);
            alphaAnimation.setDuration(duration);
            startAnimation(alphaAnimation);
        }
        showing = true;
        setVisibility(View.VISIBLE);
        // Puts the layer above sibling views added after it.
        bringToFront();
    }
}
