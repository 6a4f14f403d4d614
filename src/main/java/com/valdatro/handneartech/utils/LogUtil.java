/*
 * Thin wrappers over android.util.Log, gated by the static enabled flag. Forms without a tag log
 * under the fixed O2O tag and prefix the message with the caller's simple class and method name
 * from formatCaller; forms with a tag pass both through unchanged. The long-named methods at the
 * end repeat or forward to the short ones.
 */
package com.valdatro.handneartech.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

public class LogUtil {
    /**
     * Stack element 2 is the code that called the public log method (0 is formatCaller, 1 that
     * method), so this only works when called directly from a method here. E.g. com.x.Foo.bar
     * logging hi gives Foo.bar(): hi.
     */
    protected static String formatCaller(String message) {
        StackTraceElement caller = new Throwable().fillInStackTrace()
                .getStackTrace()[2];
        try {
            String className = caller.getClassName();
            // A class name without a dot keeps its full name, since lastIndexOf returns -1.
            String callingClass = className.substring(
                    className.lastIndexOf(".") + 1, className.length());
            return callingClass + "." + caller.getMethodName() + "(): "
                    + message;
        } catch (Exception e) {
            e.printStackTrace();
            return caller.getClassName() + "." + caller.getMethodName() + "(): "
                    + message;
        }

    }

    /**
     * Public and mutable; setting it false silences every method except the toast in v(message,
     * toastOut, context).
     */
    public static boolean enabled = true;

    public static void d(String message) {
        if (enabled)
            Log.d("O2O", formatCaller(message));
    }

    public static void e(String message) {
        if (enabled)
            Log.e("O2O", formatCaller(message));
    }

    public static void i(String message) {
        if (enabled)
            Log.i("O2O", formatCaller(message));
    }

    /**
     * Logs only the throwable, with an empty message and no caller prefix.
     */
    public static void p(Throwable t) {
        if (enabled)
            Log.w("O2O", "", t);
    }

    public static void v(String message, boolean toastOut,
                         Context context) {
        // The toast is shown even when logging is disabled.
        if (toastOut) {
            Toast toast = Toast.makeText(context, message, Toast.LENGTH_LONG);
            toast.show();
        }
        if (enabled)
            Log.v("O2O", formatCaller(message));
    }

    public static void w(String message) {
        if (enabled)
            Log.w("O2O", formatCaller(message));
    }

    public static void d(String message, Throwable t) {
        if (enabled)
            Log.d("O2O", formatCaller(message), t);
    }

    public static void e(String message, Throwable t) {
        if (enabled)
            Log.e("O2O", formatCaller(message), t);
    }

    public static void i(String message, Throwable t) {
        if (enabled)
            Log.i("O2O", formatCaller(message), t);
    }

    /**
     * Tagged forms skip formatCaller, so no caller prefix is added.
     */
    public static void w(String tag, String message) {
        if (enabled)
            Log.w(tag, message);
    }

    public static void v(String message) {
        if (enabled)
            Log.v("O2O", formatCaller(message));
    }

    public static void d(String tag, String message) {
        if (enabled)
            Log.d(tag, message);
    }

    public static void e(String tag, String message) {
        if (enabled)
            Log.e(tag, message);
    }

    public static void i(String tag, String message) {
        if (enabled)
            Log.i(tag, message);
    }

    public static void w(String message, Throwable t) {
        if (enabled)
            Log.w("O2O", formatCaller(message), t);
    }

    public static void v(String message, Throwable t) {
        if (enabled)
            Log.v("O2O", formatCaller(message), t);
    }

    public static void e(Throwable t) {
        if (enabled)
            Log.e("O2O", "", t);
    }

    public static void v(String tag, String message) {
        if (enabled)
            Log.v(tag, message);
    }

    /**
     * Long names of the forms above, as the callers use them.
     */
    public static void debug(String message) {
        if (enabled)
            Log.d("O2O", formatCaller(message));
    }

    public static void info(String message) {
        if (enabled)
            Log.i("O2O", formatCaller(message));
    }

    public static void error(String message, Throwable t) {
        if (enabled)
            Log.e("O2O", formatCaller(message), t);
    }

    /**
     * Forwarding adds no caller prefix, as e(Throwable) uses none; the message-based long forms
     * call formatCaller themselves so the stack depth stays 2.
     */
    public static void error(Throwable t) {
        e(t);
    }

    public static void warnThrowable(Throwable t) {
        p(t);
    }

    public static void debugWithTag(String tag, String message) {
        d(tag, message);
    }

    public static void infoWithTag(String tag, String message) {
        i(tag, message);
    }

    public static void errorWithTag(String tag, String message) {
        e(tag, message);
    }

    public static void verboseWithTag(String tag, String message) {
        v(tag, message);
    }

    @SuppressLint("NewApi")
    public static void openStrictMode() {
    }
}
