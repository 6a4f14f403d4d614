/*
 * Covers the app's start path under Robolectric: the splash with its privacy consent and push
 * alert, the guide, the privacy page, login and its local checks, the forced update, the main
 * screen's start-up requests and the double-back exit. freshInstall drops the session and its
 * saved copy before each test, so a test that needs one builds it with loggedIn. The static
 * helpers are shared with other tests. They step the looper while background requests run (idle),
 * find a shown dialog by message or title, find the WebView in a view tree and read the class of
 * the next started screen.
 */
package com.valdatro.handneartech;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.valdatro.handneartech.activities.CommonWebViewActivity;
import com.valdatro.handneartech.activities.LaunchActivity;
import com.valdatro.handneartech.activities.LoadingActivity;
import com.valdatro.handneartech.activities.LoginActivity;
import com.valdatro.handneartech.activities.MainActivity;
import com.valdatro.handneartech.utils.HandNearUserInfo;
import com.valdatro.handneartech.utils.PreferenceUtils;
import com.valdatro.handneartech.utils.StoragePaths;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Collections;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J01-J04 and J09-J11: launch, privacy consent, guide, privacy page, login, update check, main screen, exit. */
public class StartJobsTest extends AppTestBase {

    /**
     * A fresh install: the session is a process-wide singleton, which the app start of this test saved again, so both
     * it and its saved copy are dropped.
     */
    @Before
    public void freshInstall() throws Exception {
        // Runs before every test, so no session left by an earlier test leaks into the next.
        dropSession();
    }

    static void dropSession() throws Exception {
        // Nulling handInstance by reflection drops the cached singleton; clearing user.dat drops
        // the copy it was saved to, and commit writes at once so the next read sees the empty
        // file.
        Field session = HandNearUserInfo.class.getDeclaredField("handInstance");
        session.setAccessible(true);
        session.set(null, null);
        RuntimeEnvironment.getApplication().getSharedPreferences("user.dat", 0).edit().clear().commit();
    }

    /** Lets the main looper and the background requests run for about ms milliseconds. */
    static void idle(int ms) throws Exception {
        // Works in 50 ms slices, each advancing the looper clock and then sleeping 20 ms of real
        // time so background threads can post their replies; idle(2100) runs 42 slices, and any ms
        // below 50 runs none.
        for (int i = 0; i < ms / 50; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
    }

    /** The dialog on screen whose message is text, or null. */
    static Dialog shownDialog(String text) {
        // getShownDialogs also returns dialogs already dismissed, so isShowing filters them, and a
        // dialog without R.id.message is skipped by the null check.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            TextView message = (TextView) d.findViewById(R.id.message);
            if (d.isShowing() && message != null && text.equals(message.getText().toString())) {
                return d;
            }
        }
        return null;
    }

    /** The dialog on screen whose title is text, or null. */
    static Dialog shownDialogTitled(String text) {
        // Same search as shownDialog, matched on the R.id.title view instead of the message.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            TextView title = (TextView) d.findViewById(R.id.title);
            if (d.isShowing() && title != null && text.equals(title.getText().toString())) {
                return d;
            }
        }
        return null;
    }

    /**
     * Depth-first search returning the first WebView in child order; for a view that is not a
     * ViewGroup the loop condition fails at once.
     */
    static WebView systemWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = systemWebView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Pops the next started Intent, so a second call reads the one after it; null when nothing was
     * started.
     */
    static String startedScreen(android.app.Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /** Logs technician 1 in and lets the token exchange that login starts be answered. */
    static void loggedIn() throws Exception {
        // Waits until the server log shows OldTokenExchangeGet, then idles 200 ms so its reply is
        // handled before the test goes on.
        logInAsTechnician();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return server.getLog().toString().contains("OldTokenExchangeGet");
            }
        });
        idle(200);
    }

    // J01, J02, J03
    @Test
    public void firstLaunchAsksPrivacyConsentThenGoesThroughTheGuideToLogin() throws Exception {
        LoadingActivity splash = open(LoadingActivity.class, new Intent());
        // The consent dialog comes only after the splash delay, hence idling 2.1 s before reading
        // the latest dialog.
        idle(2100);
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        assertTrue(((TextView) consent.findViewById(R.id.message)).getText().toString().contains("《隐私政策》"));
        // Tapping the message opens the policy page instead of accepting, and the URL must end
        // with the policy path.
        consent.findViewById(R.id.message).performClick();
        Intent policy = shadowOf(splash).getNextStartedActivity();
        assertEquals(CommonWebViewActivity.class.getName(), policy.getComponent().getClassName());
        assertTrue(policy.getStringExtra("url").endsWith("/Page_Shop/Dict/PrivacyAgreement.html"));

        // Accepting stores isAgree and starts the guide, which on opening goes straight on to
        // login.
        consent.findViewById(R.id.positiveButton).performClick();
        assertTrue(PreferenceUtils.getInstance().getBoolean("isAgree", false));
        assertEquals(LaunchActivity.class.getName(), startedScreen(splash));
        LaunchActivity guide = open(LaunchActivity.class, new Intent());
        assertEquals(LoginActivity.class.getName(), startedScreen(guide));
    }

    // J01, J11
    @Test
    public void refusingPrivacyClosesTheApp() throws Exception {
        LoadingActivity splash = open(LoadingActivity.class, new Intent());
        idle(2100);
        // Declining finishes the splash without starting any screen and leaves isAgree unset.
        ShadowDialog.getLatestDialog().findViewById(R.id.negativeButton).performClick();
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(PreferenceUtils.getInstance().getBoolean("isAgree", false));
    }

    // J01
    @Test
    public void tappingAPushAlertShowsItOverTheSplash() throws Exception {
        Intent tapped = new Intent().putExtra("departcontent", "你的账号在另一台手机登录");
        // The departcontent extra makes the splash show its text in an alert right away, with no
        // idle needed; btn_ok dismisses it.
        open(LoadingActivity.class, tapped);
        Dialog alert = ShadowDialog.getLatestDialog();
        assertEquals("你的账号在另一台手机登录", ((TextView) alert.findViewById(R.id.content_id)).getText().toString());
        alert.findViewById(R.id.btn_ok).performClick();
        assertFalse(alert.isShowing());
    }

    // J01
    @Test
    public void splashWithASessionChecksItAndOpensMain() throws Exception {
        loggedIn();
        LoadingActivity splash = open(LoadingActivity.class, new Intent());
        idle(2100);
        // With a saved session the splash's last request is the checklogin.aspx check, and its
        // code=0 answer leads to MainActivity.
        assertTrue(server.getLog().get(server.getLog().size() - 1).contains("checklogin.aspx -> 200 code=0"));
        assertEquals(MainActivity.class.getName(), startedScreen(splash));
    }

    // J03
    @Test
    public void privacyLinkOnLoginLoadsThePolicyFromTheShopServer() throws Exception {
        LoginActivity login = open(LoginActivity.class, new Intent());
        login.findViewById(R.id.tv_privacy).performClick();
        CommonWebViewActivity page = open(CommonWebViewActivity.class, shadowOf(login).getNextStartedActivity());
        WebView web = systemWebView(page.getWindow().getDecorView());
        // The page URL is the handneartech.server setting plus the policy path, so the policy
        // comes from whichever server that setting names.
        assertEquals(System.getProperty("handneartech.server") + "/Page_Shop/Dict/PrivacyAgreement.html",
                shadowOf(web).getLastLoadedUrl());
    }

    // J04
    @Test
    public void logInOpensMainScreenWithTheTechniciansSession() throws Exception {
        final LoginActivity login = logIn(PHONE, PASSWORD);
        // The wait uses peek so the Intent stays queued for the get below.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return shadowOf(login).peekNextStartedActivity() != null;
            }
        });
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(HandNearUserInfo.getInstance(login).isLogon());
    }

    // J04
    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        final LoginActivity login = logIn(PHONE, "wrong99");
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowToast.getTextOfLatestToast() != null;
            }
        });
        // The toast shows the server's reply text, while the session stays logged out and no
        // screen is started.
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(HandNearUserInfo.getInstance(login).isLogon());
        assertEquals(null, shadowOf(login).getNextStartedActivity());
    }

    // J04
    @Test
    public void loginRefusesUnagreedPrivacyAndBadInputWithoutAskingTheServer() throws Exception {
        // The log size taken here is compared at the end: none of the refused attempts may reach
        // the server.
        int requests = server.getLog().size();
        LoginActivity login = open(LoginActivity.class, new Intent());
        View root = login.getWindow().getDecorView();
        type(root, R.id.login_user_name, PHONE);
        type(root, R.id.login_user_password, PASSWORD);
        type(root, R.id.login_shop_code, "");
        root.findViewById(R.id.login_button).performClick();
        // Privacy is checked first: while it is not agreed, the empty shop code is not yet
        // reported.
        assertEquals("请先阅读并同意《隐私政策》", ShadowToast.getTextOfLatestToast());
        root.findViewById(R.id.tv_agree_privacy).performClick();
        idle(100);
        root.findViewById(R.id.login_button).performClick();
        // With privacy agreed, the empty shop code is the first failure.
        assertEquals("请输入店铺注册码", ShadowToast.getTextOfLatestToast());
        type(root, R.id.login_shop_code, SHOP_CODE);
        // "ab-12" breaks the rule of 6 to 20 letters, digits or underscores twice, with five
        // characters and a hyphen.
        type(root, R.id.login_user_password, "ab-12");
        idle(100);
        root.findViewById(R.id.login_button).performClick();
        assertEquals("密码格式不正确，由6-20位数字字母下划线组成", ShadowToast.getTextOfLatestToast());
        idle(100);
        assertEquals(requests, server.getLog().size());
    }

    // J09
    @Test
    public void olderInstalledVersionGetsAForcedUpdateThatDownloadsFromTheServer() throws Exception {
        loggedIn();
        Context app = RuntimeEnvironment.getApplication();
        // Lowering the installed versionCode to 259 makes this install the older one, which sets
        // off the forced update on the main screen.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 259;
        PackageInfo downloads = new PackageInfo();
        downloads.packageName = "com.android.providers.downloads";
        // Adding this package makes the package manager report the system downloads provider as
        // installed.
        shadowOf(app.getPackageManager()).installPackage(downloads);
        MainActivity main = open(MainActivity.class, new Intent());
        idle(1500);
        // The update dialog is found by its release-note message, and it must not be cancellable.
        Dialog update = shownDialog("修复了已知问题，提升了稳定性");
        assertNotNull(update);
        assertFalse(shadowOf(update).isCancelable());
        // External storage is mounted before the tap, and here negativeButton is the button that
        // starts the download.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        update.findViewById(R.id.negativeButton).performClick();
        // the main screen's own download, then its check: the served file is not this app
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "升级失败！".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertTrue(server.getLog().toString(), server.getLog().toString().contains("/download/handneartech.apk -> 200"));
        // The saved apk must have the same length as the file the server served from the stubs
        // folder.
        assertEquals(new File("stubs/server/download/handneartech.apk").length(),
                new File(StoragePaths.apkDir, "handneartech.apk").length());
        // Every queued Intent is drained, and none of them may be an ACTION_VIEW request to
        // install the file.
        for (Intent next; (next = shadowOf(main).getNextStartedActivity()) != null; ) {
            assertFalse(Intent.ACTION_VIEW.equals(next.getAction()));
        }
    }

    // J10
    @Test
    public void mainScreenLoadsTheShopDataUploadsThePushTokenAndAsksForDoNotDisturbAccess() throws Exception {
        loggedIn();
        open(MainActivity.class, new Intent());
        idle(1500);
        String log = server.getLog().toString();
        // Each fragment must appear in the server log after 1.5 s on the main screen; the ones
        // ending "-> 200 code=0" also require a success code.
        for (String path : new String[]{"commodity_type_list.aspx", "salesdefault.aspx", "techinfo.aspx -> 200 code=0",
                "gettechlevel.aspx", "room_type_list", "API.shopManager.configurationinterface", "remind_setting -> 200 code=0"}) {
            assertTrue(path, log.contains(path));
        }
        // The server's technician record for PHONE must now hold a non-empty push_token, and the
        // session's technician_id must match the record.
        JSONObject tech = server.getStore().find("technicians", "telephone", PHONE);
        assertFalse(tech.getString("push_token").isEmpty());
        assertEquals(tech.getIntValue("technician_id"), HandNearUserInfo.getInstance(RuntimeEnvironment.getApplication()).getTechnician_id());
        // Declining the 权限申请 dialog must show the toast asking for do-not-disturb access.
        shownDialogTitled("权限申请").findViewById(R.id.negativeButton).performClick();
        assertEquals("请开启应用勿扰模式使用权限后再使用！", ShadowToast.getTextOfLatestToast());
    }

    // J11
    @Test
    public void backTwiceOnMainExits() throws Exception {
        loggedIn();
        MainActivity main = open(MainActivity.class, new Intent());
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.baseActivity = new ComponentName(main, MainActivity.class);
        // The activity manager is given one task with MainActivity at its base, so the running
        // tasks it reports show the main screen as the task root.
        shadowOf((ActivityManager) main.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back press only shows the warning and keeps the screen; the second, sent
        // straight after, finishes it.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
    }
}
