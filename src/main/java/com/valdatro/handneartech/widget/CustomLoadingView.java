/*
 * A full-size loading overlay inflated from custom_loading_layout, shown and hidden by switching
 * its visibility along with short alpha animations. showing tracks the state so a repeated show
 * call does nothing. duration sets the animation length, and transparentMode picks one of two
 * color schemes, applied when show runs.
 */
package com.valdatro.handneartech.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valdatro.handneartech.R;

/**
 * 自定义的获取数据时正在加载的view
 */
public class CustomLoadingView extends RelativeLayout{

    private boolean showing = false;
    private TextView titleView;
    private Context context;

    private long duration = 400;
    private int transparentMode = 1;

    /**
     * The one- and two-argument constructors chain down to the three-argument one, so initView
     * runs exactly once, with defStyle 0.
     */
    public CustomLoadingView(Context context) {
        this(context,null);
    }

    public CustomLoadingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView();
    }

    public CustomLoadingView(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    private void initView(){
        // Attaching the inflated layout to this view makes its contents children of this view, so
        // findViewById below can find loadingTv.
        LayoutInflater.from(context).inflate(R.layout.custom_loading_layout,this,true);
        titleView = (TextView) findViewById(R.id.loadingTv);
    }

    /**
     * 消失
     */
    public void dismiss(){
        showing = false;
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f,0.0f);
        alphaAnimation.setDuration(duration);
        // The view is set to GONE right after the fade-out starts, without waiting for it to end.
        startAnimation(alphaAnimation);
        setVisibility(View.GONE);
    }

    /**
     * 延迟消失
     */
    public void dismissDelay(long millis){
        // The Runnable goes through this view's message queue, so dismiss runs on the UI thread
        // once millis milliseconds have passed.
        this.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        },millis);
    }

    public long getDuration() {
        return duration;
    }

    public CharSequence getTitle(){
        return titleView.getText();
    }

    public int getTransparentMode() {
        return transparentMode;
    }

    /**
     * 是否可见
     */
    public boolean isShowing() {
        return showing;
    }

    /**
     * 设置动画时长（消失显示）
     */
    public void setDuration(long duration) {
        // Values of 100 or less fall back to 400: for example, 50 becomes 400 and 250 is kept.
        if (duration >100){
            this.duration = duration;
        }else {
            this.duration = 400;
        }

    }

    /**
     * 内置View是否可点击
     * @param b true 不可点击  false 可点击
     */
    public void setInternalViewTouchable(boolean b){
        findViewById(R.id.root).setClickable(!b);
        findViewById(R.id.root).setFocusable(!b);
    }

    public void setTitle(String title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    public void setTransparentMode(int transparentMode) {
        // Only 1 and 2 are kept; any other value, such as 0 or 3, becomes 2.
        if (transparentMode > 2 || transparentMode < 1){
            this.transparentMode = 2;
        }else {
            this.transparentMode = transparentMode;
        }
    }

    /**
     * 显示
     */
    public void show(){
        // Calling show while already showing changes nothing. Mode 1 applies the on colors with no
        // animation; mode 2 applies the off colors and fades from half to full opacity over
        // duration.
        if (showing){

        }else {
            if (transparentMode == 1){
                setBackgroundColor(getResources().getColor(R.color.custom_loading_bg_on));
                titleView.setTextColor(getResources().getColor(R.color.list_explain_text_color));
            }else{
                setBackgroundColor(getResources().getColor(R.color.custom_loading_bg_off));
                titleView.setTextColor(getResources().getColor(R.color.custom_loading_font_color));
                AlphaAnimation alphaAnimation = new AlphaAnimation(0.5f,1.0f);
                alphaAnimation.setDuration(duration);
                startAnimation(alphaAnimation);
            }
            showing = true;
            setVisibility(View.VISIBLE);
        }
    }
}
