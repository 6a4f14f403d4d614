package com.valdatro.handneartech;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import com.valdatro.handneartech.activities.LoginActivity;
import com.valdatro.handneartech.utils.HandNearUserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import server.ShopServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the job tests: the stand-in shop server on a free port of 127.0.0.1, the app's setting handneartech.server
 * pointed at it, and the ways a person drives the app (type, click, wait for the answer).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /** Technician 1 of stubs/server/shop.json. */
    public static final String PHONE = "13800000001", PASSWORD = "abc123", SHOP_CODE = "8001";

    protected static ShopServer server;

    /** The lists of the store as the class's first test found them (resetStore). */
    private static final Map<String, String> seeds = new HashMap<String, String>();

    @BeforeClass
    public static void startServer() throws Exception {
        server = new ShopServer();
        seeds.clear();
        System.setProperty("handneartech.server", server.start(0));
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** The session is kept in a singleton and in preferences: each test starts logged out. */
    @Before
    public void startLoggedOut() throws Exception {
        Field session = HandNearUserInfo.class.getDeclaredField("handInstance");
        session.setAccessible(true);
        session.set(null, null);
        RuntimeEnvironment.getApplication().getSharedPreferences("user.dat", 0).edit().clear().commit();
    }

    @After
    public void settle() {
        shadowOf(getMainLooper()).idle();
    }

    /** Lets the main looper run, as Android would, until the condition holds (background requests answer). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200; i++) {
            shadowOf(getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        assertTrue("timed out", condition.call());
    }

    /** How many requests of the path the server has answered. */
    static int requests(String path) {
        int n = 0;
        for (String line : server.getLog()) {
            n += line.contains(path) ? 1 : 0;
        }
        return n;
    }

    /** Runs the action, then lets the app run until the server has answered one more request of the path and the reply is handled. */
    static void afterRequest(final String path, Runnable action) throws Exception {
        final int before = requests(path);
        action.run();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return requests(path) > before;
            }
        });
        for (int i = 0; i < 8; i++) {
            shadowOf(getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
    }

    /** Puts the store's lists of these kinds back as the class's first test found them (tests change them). */
    static void resetStore(String... kinds) {
        for (String kind : kinds) {
            if (!seeds.containsKey(kind)) {
                seeds.put(kind, JSON.toJSONString(server.getStore().list(kind)));
            }
            server.getStore().list(kind).clear();
            server.getStore().list(kind).addAll((List) JSON.parseArray(seeds.get(kind)));
        }
    }

    /** The texts of the shown text views under v, each followed by '|'. */
    static String texts(View v) {
        StringBuilder b = new StringBuilder();
        if (v instanceof TextView && v.isShown()) {
            b.append(((TextView) v).getText()).append('|');
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            b.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return b.toString();
    }

    /** The first view under v whose text is text, or null. */
    static View withText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = withText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id).findViewById(R.id.edittext)).setText(text);
    }

    /** Logs in on the login screen as a person would; returns the screen. */
    public static LoginActivity logIn(String phone, String password) throws Exception {
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent()).setup().get();
        View root = login.getWindow().getDecorView();
        type(root, R.id.login_user_name, phone);
        type(root, R.id.login_user_password, password);
        type(root, R.id.login_shop_code, SHOP_CODE);
        if (!root.findViewById(R.id.tv_agree_privacy).isSelected()) {
            root.findViewById(R.id.tv_agree_privacy).performClick();
        }
        root.findViewById(R.id.login_button).performClick();
        return login;
    }

    /** Logs technician 1 in and waits until the session is open. */
    public static void logInAsTechnician() throws Exception {
        final LoginActivity login = logIn(PHONE, PASSWORD);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return shadowOf(login).peekNextStartedActivity() != null
                        && !android.text.TextUtils.isEmpty(HandNearUserInfo.getInstance(login).getNewToken());
            }
        });
        for (int i = 0; i < 4; i++) {
            shadowOf(getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
    }

    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }
}
