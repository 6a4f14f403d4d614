/*
 * Drives the Mine tab and the screens it reaches under Robolectric. Every test starts logged out,
 * logs in and opens the main screen, then taps the fourth tab button before acting on the Mine
 * fragment's view. After each tap, next checks which activity was started and opens it, so later
 * taps act on the real new screen. Server-side effects are read back from the fake server's store,
 * where me() finds technician 1. Client-side effects are read from HandNearUserInfo and toasts.
 * Taps that send a request are wrapped in afterRequest, so assertions run only after that named
 * request.
 */
package com.valdatro.handneartech;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.media.AudioManager;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.valdatro.handneartech.activities.ChangePhoneBindingActivity;
import com.valdatro.handneartech.activities.FeedbackActivity;
import com.valdatro.handneartech.activities.HelpActivity;
import com.valdatro.handneartech.activities.InformationActivity;
import com.valdatro.handneartech.activities.IntroduceActivity;
import com.valdatro.handneartech.activities.LoginActivity;
import com.valdatro.handneartech.activities.MainActivity;
import com.valdatro.handneartech.activities.QRCodeActivity;
import com.valdatro.handneartech.activities.SettingActivity;
import com.valdatro.handneartech.utils.HandNearUserInfo;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J82, J90-J93, J95, J98, J99: the Mine tab, its rows and the settings. */
public class MineJobsTest extends AppTestBase {

    /**
     * Set by mineTab. Tests that reach Settings rely on it too, because settings() calls mineTab
     * first and then checks what main started.
     */
    MainActivity main;

    @Before
    public void freshInstall() throws Exception {
        // Runs before each test, so every test begins without a session, as after a fresh install;
        // the helpers log in again themselves.
        StartJobsTest.dropSession();
    }

    /** Logs in, opens the main screen and taps the Mine tab. */
    static MainActivity mainOnMineTab() throws Exception {
        // Logging in comes first, so the main screen is created on a logged-in session.
        StartJobsTest.loggedIn();
        MainActivity main = open(MainActivity.class, new Intent());
        // The idle lets the main screen finish its startup work before the tab button is tapped;
        // the second idle lets the tab switch and add the Mine fragment.
        StartJobsTest.idle(1000);
        main.findViewById(R.id.textview_tabbutton4).performClick();
        StartJobsTest.idle(200);
        return main;
    }

    static View mineView(MainActivity main) {
        // The lookup is by fragment tag, so this works only after the Mine tab has been shown;
        // before that, findFragmentByTag yields null and the getView call throws.
        return main.getSupportFragmentManager().findFragmentByTag("NewMineFragment").getView();
    }

    View mineTab() throws Exception {
        main = mainOnMineTab();
        return mineView(main);
    }

    /** Checks that from started screen next and opens it. */
    static <T extends Activity> T next(Activity from, Class<T> screen) {
        // getNextStartedActivity removes the oldest pending start, so consecutive calls walk the
        // starts in order; null here means the tap started nothing.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // Opens the screen with the very intent the tap produced, so any extras the tap added
        // reach the new activity.
        return open(screen, next);
    }

    static String text(View root, int id) {
        // Casts to TextView, so id must name a TextView or subclass inside root.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static JSONObject me() {
        // The record of technician 1, which the tests treat as the signed-in technician.
        return server.getStore().find("technicians", "technician_id", 1);
    }

    // J82
    @Test
    public void mineTabShowsTheProfileAndOpensItsRows() throws Exception {
        View mine = mineTab();
        assertEquals("王芳", text(mine, R.id.user_name));
        assertEquals("账号：" + PHONE, text(mine, R.id.user_number));
        // The invitation-code row reuses a generic list-item layout, so its value is read from
        // that row's my_list_item_text child.
        assertEquals("R1001", text(mine.findViewById(R.id.my_invitation_code_layout), R.id.my_list_item_text));
        // Each row is tapped and checked in turn; because next consumes the start it reads, the
        // three checks never see each other's intents.
        mine.findViewById(R.id.rl_my_information).performClick();
        next(main, InformationActivity.class);
        mine.findViewById(R.id.my_change_binding_layout).performClick();
        next(main, ChangePhoneBindingActivity.class);
        mine.findViewById(R.id.btn_title_right).performClick();
        next(main, SettingActivity.class);
    }

    // J90
    @Test
    public void qrCodeScreenShowsTheTechniciansCode() throws Exception {
        View mine = mineTab();
        mine.findViewById(R.id.my_show_double_dimenol_code_layout).performClick();
        final QRCodeActivity qr = next(main, QRCodeActivity.class);
        // The QR screen fills in its user info later, so the test waits for that block to become
        // visible before reading the name.
        waitFor(() -> qr.findViewById(R.id.ll_user_info).getVisibility() == View.VISIBLE);
        assertEquals("王芳", text(qr.getWindow().getDecorView(), R.id.tv_name));
        // The code image is checked only by its request reaching the server log; the loaded bitmap
        // itself is not inspected.
        waitFor(() -> server.getLog().toString().contains("/img/tech1_qr_max.png"));
    }

    // J91
    @Test
    public void leaveRequestIsSentRevokedAndThenRefusedForADay() throws Exception {
        View mine = mineTab();
        // The click handler sits on the row's arrow view, not on the row itself, so this same view
        // is tapped for all three steps.
        final View leave = mine.findViewById(R.id.my_leave_layout).findViewById(R.id.my_list_item_arrow);
        leave.performClick();
        final Dialog ask = StartJobsTest.shownDialogTitled("确定和此店家解除绑定吗？");
        afterRequest("ask_for_leave", () -> ask.findViewById(R.id.positiveButton).performClick());
        // technician_status goes to 1 after asking; the next tap on the same arrow then shows the
        // revoke dialog instead of the ask dialog.
        assertEquals(1, me().getIntValue("technician_status"));
        assertNotNull(StartJobsTest.shownDialogTitled("解绑信息已传达给管理员\n如想撤销还来得及"));

        leave.performClick();
        final Dialog revoke = StartJobsTest.shownDialogTitled("确定撤销解绑申请吗？");
        afterRequest("revoke_leave", () -> revoke.findViewById(R.id.positiveButton).performClick());
        // Revoking sets the status back to 0, which brings back the ask dialog on the next tap.
        assertEquals(0, me().getIntValue("technician_status"));
        assertNotNull(StartJobsTest.shownDialogTitled("已成功撤销解绑申请！"));

        leave.performClick();
        final Dialog again = StartJobsTest.shownDialogTitled("确定和此店家解除绑定吗？");
        afterRequest("ask_for_leave", () -> again.findViewById(R.id.positiveButton).performClick());
        // Asking again right after a revoke is refused: only a toast reports it, and the status
        // stays 0.
        assertEquals("请24小时后重新申请", ShadowToast.getTextOfLatestToast());
        assertEquals(0, me().getIntValue("technician_status"));
    }

    // J92
    @Test
    public void logOutEndsTheSessionAndOpensLogin() throws Exception {
        View mine = mineTab();
        // The token is captured before logout, so the store can be checked afterwards; techByToken
        // returning null shows the server dropped that session.
        String token = HandNearUserInfo.getInstance(main).getUser_token();
        mine.findViewById(R.id.my_exit_app_layout).performClick();
        final Dialog ask = StartJobsTest.shownDialogTitled("你要退出当前用户吗？");
        afterRequest("logout.aspx", () -> ask.findViewById(R.id.positiveButton).performClick());
        assertEquals(LoginActivity.class.getName(), StartJobsTest.startedScreen(main));
        assertFalse(HandNearUserInfo.getInstance(main).isLogon());
        assertEquals(null, server.getStore().techByToken(token));
    }

    // J93
    @Test
    public void volumeBarStoresThePushVolume() throws Exception {
        View mine = mineTab();
        // The expected value scales progress out of 10 onto the music stream's maximum with
        // integer division: with a maximum of 15, progress 5 stores 5*15/10 = 7.
        int max = ((AudioManager) main.getSystemService(Context.AUDIO_SERVICE)).getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        ((SeekBar) mine.findViewById(R.id.seek_bar_id)).setProgress(5);
        assertEquals(5 * max / 10, HandNearUserInfo.getInstance(main).getPushAudioVolume());
    }

    /** Opens Settings from the Mine tab. */
    SettingActivity settings() throws Exception {
        // Reaches Settings through the title bar's right button; because mineTab runs first, main
        // is set by the time next reads its starts.
        mineTab().findViewById(R.id.btn_title_right).performClick();
        return next(main, SettingActivity.class);
    }

    // J95
    @Test
    public void settingsSwitchesMessageHidingAndTheAppointmentReminder() throws Exception {
        final SettingActivity settings = settings();
        // Message hiding is local only: no request is awaited, and the result is read from
        // HandNearUserInfo.
        settings.findViewById(R.id.six_layout).findViewById(R.id.switch_id).performClick();
        assertTrue(HandNearUserInfo.getInstance(settings).isMessageHide());
        final View remind = settings.findViewById(R.id.appoint_layout).findViewById(R.id.switch_id);
        // Each tap on the reminder switch is sent to the server: from the stored 1, the first tap
        // gives 0 and the second gives 1 again.
        afterRequest("remind_setting", remind::performClick);
        assertEquals(0, me().getIntValue("remind_open"));
        afterRequest("remind_setting", remind::performClick);
        assertEquals(1, me().getIntValue("remind_open"));
    }

    // J92, J95
    @Test
    public void settingsLogOutEndsTheSessionAndOpensLogin() throws Exception {
        final SettingActivity settings = settings();
        String token = HandNearUserInfo.getInstance(settings).getUser_token();
        settings.findViewById(R.id.my_exit_app_layout).performClick();
        final Dialog ask = StartJobsTest.shownDialogTitled("你要退出当前用户吗？");
        // This is the same logout flow as from the Mine tab, but started from Settings, so the
        // login screen is looked for among what Settings started.
        afterRequest("logout.aspx", () -> ask.findViewById(R.id.positiveButton).performClick());
        assertEquals(LoginActivity.class.getName(), StartJobsTest.startedScreen(settings));
        assertFalse(HandNearUserInfo.getInstance(settings).isLogon());
        assertEquals(null, server.getStore().techByToken(token));
    }

    // J95, J99
    @Test
    public void settingsClearsTheCacheAndShowsAbout() throws Exception {
        SettingActivity settings = settings();
        settings.findViewById(R.id.third_layout).performClick();
        Dialog ask = StartJobsTest.shownDialog("清除缓存后你的评论统筹列表将会被清空并且清除已加载过的页面，确定清理吗？");
        // In this dialog the negative button is the one that goes ahead with the clearing; the
        // test then waits for the success toast.
        ask.findViewById(R.id.negativeButton).performClick();
        waitFor(() -> "删除成功!".equals(ShadowToast.getTextOfLatestToast()));
        settings.findViewById(R.id.fifth_layout).performClick();
        IntroduceActivity about = next(settings, IntroduceActivity.class);
        // Only the prefix is checked, so the test doesn't depend on the build's version name.
        assertTrue(text(about.getWindow().getDecorView(), R.id.tv_version).startsWith("版本 "));
    }

    // J98
    @Test
    public void feedbackIsStoredOnTheServer() throws Exception {
        SettingActivity settings = settings();
        settings.findViewById(R.id.seven_layout1).performClick();
        final FeedbackActivity feedback = next(settings, FeedbackActivity.class);
        feedback.findViewById(R.id.tv_title_right).performClick();
        // Sending with empty content is refused with a toast before any text is entered.
        assertEquals("内容不能为空！", ShadowToast.getTextOfLatestToast());
        ((TextView) feedback.findViewById(R.id.edit_cont)).setText("预约提醒能否提前半小时");
        // A full back press, down then up, with unsent text keeps the screen open and shows a
        // dialog instead.
        feedback.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        feedback.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(feedback.isFinishing());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        Thread.sleep(2100);
        afterRequest("feedback.aspx", () -> feedback.findViewById(R.id.tv_title_right).performClick());
        assertEquals("您的反馈已收到，谢谢您的大力支持", ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isFinishing());
        // get(0) is this test's feedback only while the store holds no earlier feedbacks.
        JSONObject stored = server.getStore().list("feedbacks").get(0);
        assertEquals("预约提醒能否提前半小时", stored.getString("feedback"));
        assertEquals(1, stored.getIntValue("technician_id"));
    }

    // J94 (the Mine tab hides its help button, so help opens as its own screen)
    @Test
    public void helpNamesTheShopToContact() throws Exception {
        // Help is opened directly after logging in; no main screen is needed.
        StartJobsTest.loggedIn();
        HelpActivity help = open(HelpActivity.class, new Intent());
        assertTrue(text(help.getWindow().getDecorView(), R.id.tv_help_shop).contains("静心足道养生会所"));
    }
}
