package com.valdatro.handneartech;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valdatro.handneartech.activities.LoadingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.TimeUnit;

import server.ShopServer;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start, not a test (it asserts nothing): runs the stand-in shop server on a free port of 127.0.0.1, points the
 * app's setting handneartech.server at it, launches the launcher activity LoadingActivity with the real AppLoader
 * under Robolectric, lets the main looper run as Android would and prints what each screen shows.
 * Run it with: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        ShopServer server = new ShopServer();
        System.setProperty("handneartech.server", server.start(0));
        try {
            Activity activity = Robolectric.buildActivity(LoadingActivity.class, new Intent()).setup().get();
            print(activity);
            for (int second = 0; second < 4; second++) {
                shadowOf(getMainLooper()).idleFor(1, TimeUnit.SECONDS);
            }
            Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("dialog on " + activity.getClass().getSimpleName() + ":");
                printTexts(dialog.getWindow().getDecorView(), "  ");
            }
            if (next != null) {
                Activity shown = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(next.getComponent().getClassName()), next).setup().get();
                shadowOf(getMainLooper()).idleFor(1, TimeUnit.SECONDS);
                print(shown);
            }
        } finally {
            server.stop();
        }
    }

    private static void print(Activity activity) {
        System.out.println("screen " + activity.getClass().getName() + ":");
        printTexts(activity.getWindow().getDecorView(), "  ");
    }

    private static void printTexts(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
