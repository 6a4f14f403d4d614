/*
 * Static helpers that change an Activity or Dialog window's status bar and fullscreen flags,
 * choosing a path by API level. From API 21 the framework colors the status bar directly. On API
 * 19 and 20 the status bar is made translucent and SystemBarTintManager paints a colored view
 * behind it, and below 19 only the tint manager is used.
 */
package com.valdatro.handneartech.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**

 * 文 件 名: StatusBarUtil

 */
public class StatusBarUtil {

    /**
     * Sets or clears FLAG_TRANSLUCENT_STATUS by editing the window's layout parameters and
     * reapplying them; the flag exists from API 19, so callers check the level first.
     */
    @TargetApi(19)
    private static void setTranslucentStatus(boolean on, Activity activity) {
        Window win = activity.getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    /**
     * true sets FLAG_FULLSCREEN to hide the status bar and FLAG_LAYOUT_NO_LIMITS to let content
     * extend past the screen decorations; false clears both, so calls can toggle the mode.
     */
    public static void isFull(Activity activity,boolean isFull){
        if (isFull){
            WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            activity.getWindow().setAttributes(attrs);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }else {
            WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            activity.getWindow().setAttributes(attrs);
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }

    /**
     * 设置颜色
     * @param activity
     * @param colorId
     */
    public static void setColor(Activity activity,int colorId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            // First translucent status bar.
            window.setStatusBarColor(Color.TRANSPARENT);
            // LAYOUT_STABLE with LAYOUT_FULLSCREEN draws content under the now transparent status
            // bar while keeping the insets steady as bars show or hide.
            int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            window.getDecorView().setSystemUiVisibility(option);
            // From API 21 the method ends here, so the tint below runs only on earlier versions.
            return;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            setTranslucentStatus(true, activity);
        }
        // Below API 21 a SystemBarTintManager draws a view in the colorId color resource behind
        // the status bar.
        com.readystatesoftware.systembartint.SystemBarTintManager tintManager = new com.readystatesoftware.systembartint.SystemBarTintManager(activity);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintResource(colorId);
    }

    /**
     * 设置颜色
     * @param activity
     * @param colorId
     */
    public static void setTransColor(Activity activity,int colorId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            // First translucent status bar.
            window.setStatusBarColor(Color.TRANSPARENT);
            // Adds LAYOUT_HIDE_NAVIGATION to the flags used by setColor, so content also lays out
            // behind the navigation bar.
            int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN|View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
            window.getDecorView().setSystemUiVisibility(option);
            return;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            setTranslucentStatus(true, activity);
        }
        com.readystatesoftware.systembartint.SystemBarTintManager tintManager = new com.readystatesoftware.systembartint.SystemBarTintManager(activity);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintResource(colorId);
    }

    /**
     * 透明状态栏
     *
     * @param activity
     */
    public static void setTransparent(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Both bars turn translucent and content draws behind them; nothing is done below API
            // 19.
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
    }
    /**
     * 给窗口设置透明状态栏半遮罩
     *
     * @param activity
     * @param colorResId
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void setWindowStatusBarColor(Activity activity, int colorResId) {
        // Any exception, such as an unknown color resource id, is caught and printed rather than
        // thrown to the caller.
        try {
            if (Build.VERSION.SDK_INT >= 21) {
                Window window = activity.getWindow();
                // setStatusBarColor takes effect only while the window draws the system bar
                // backgrounds, hence this flag first.
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(ContextCompat.getColor(activity, colorResId));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 给窗口设置透明状态栏半遮罩
     *
     * @param dialog
     * @param colorResId
     */
    public static void setWindowStatusBarColor(Dialog dialog, int colorResId) {
        try {
            if (Build.VERSION.SDK_INT >= 21) {
                Window window = dialog.getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                // The color is resolved from the dialog's own context; below API 21 the call does
                // nothing.
                window.setStatusBarColor(ContextCompat.getColor(dialog.getContext(), colorResId));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
