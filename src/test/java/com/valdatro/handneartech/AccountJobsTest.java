/*
 * Drives the account screens through their views against the shop server AppTestBase starts. A
 * test opens a screen from the login screen, fills its fields, clicks, gives the main looper time,
 * then checks the toast or dialog shown and the technician record in the server's store. The reset
 * and activation tests read the SMS or invite code from the store. The session tests end the
 * technician's tokens on the server, then check that the app asks for a new login and goes to the
 * login screen.
 */
package com.valdatro.handneartech;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.valdatro.handneartech.activities.ActivationAccountActivity;
import com.valdatro.handneartech.activities.ForgotPasswordActivity;
import com.valdatro.handneartech.activities.LoginActivity;
import com.valdatro.handneartech.activities.MainActivity;
import com.valdatro.handneartech.utils.HandNearUserInfo;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J05-J08: forgotten password, activation, silent re-login, session expiry. */
public class AccountJobsTest extends AppTestBase {

    @Before
    public void freshInstall() throws Exception {
        StartJobsTest.dropSession();
    }

    /**
     * Sets text straight on the EditText with this id, unlike AppTestBase.type, which looks for an
     * inner edittext view.
     */
    static void set(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * Clicks, then calls StartJobsTest.idle(1000) before the caller checks anything.
     */
    static void click(Activity screen, int id) throws Exception {
        screen.findViewById(id).performClick();
        StartJobsTest.idle(1000);
    }

    static JSONObject technician(String phone) {
        // Looks the technician up by telephone in the server's store.
        return server.getStore().find("technicians", "telephone", phone);
    }

    /**
     * Clicks the link on a new login screen, asserts the started activity is the expected class,
     * then opens it with that same intent, extras included.
     */
    static <T extends Activity> T openFromLogin(int link, Class<T> screen) {
        LoginActivity login = open(LoginActivity.class, new Intent());
        login.findViewById(link).performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return open(screen, next);
    }

    // J05
    @Test
    public void forgottenPasswordIsResetWithTheSmsCode() throws Exception {
        ForgotPasswordActivity reset = openFromLogin(R.id.login_forgot_password, ForgotPasswordActivity.class);
        set(reset, R.id.phopne_edit_box, "13800000002");
        set(reset, R.id.shop_code_edit_box, SHOP_CODE);
        click(reset, R.id.security_code_button);
        // The code typed next comes from the store's auth_codes entry for this phone, so the send
        // comes first.
        assertEquals("验证码已发送，请注意查收...", ShadowToast.getTextOfLatestToast());
        set(reset, R.id.security_code_edit_box, server.getStore().find("auth_codes", "phone", "13800000002").getString("code"));
        set(reset, R.id.new_password_edit_box, "new456");
        click(reset, R.id.common_button);
        assertNotNull(StartJobsTest.shownDialogTitled("密码重置成功\n可通过手机号+密码的方式\n登录摩术师"));
        // The store's record, not just the dialog, has to hold the new password.
        assertEquals("new456", technician("13800000002").getString("password"));
        // Confirming the success dialog must finish the reset screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        assertTrue(reset.isFinishing());
    }

    // J05
    @Test
    public void resetRefusesABadPhoneAShortPasswordAndAWrongCode() throws Exception {
        // Each submit corrects one field of the last attempt, so each toast checks the next rule:
        // phone format, then password length, then the code.
        ForgotPasswordActivity reset = openFromLogin(R.id.login_forgot_password, ForgotPasswordActivity.class);
        set(reset, R.id.phopne_edit_box, "23800000001");
        set(reset, R.id.shop_code_edit_box, SHOP_CODE);
        set(reset, R.id.security_code_edit_box, "123456");
        set(reset, R.id.new_password_edit_box, "new456");
        // This phone fails the format check while every other field is filled.
        click(reset, R.id.common_button);
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
        set(reset, R.id.phopne_edit_box, PHONE);
        set(reset, R.id.new_password_edit_box, "abc");
        // "abc", three characters, fails the length check.
        click(reset, R.id.common_button);
        assertEquals("密码长度请大于6个字符", ShadowToast.getTextOfLatestToast());
        set(reset, R.id.new_password_edit_box, "new456");
        click(reset, R.id.common_button);
        // "123456" was never sent for this phone, so the code check refuses it.
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // After three refusals the stored password is still the one from the seed data.
        assertEquals(PASSWORD, technician(PHONE).getString("password"));
    }

    // J06
    @Test
    public void activationFromLoginSetsThePasswordAndReturnsToLogin() throws Exception {
        // Technician 3 is marked not activated, so the activation screen accepts that phone.
        technician("13800000003").put("activated", false);
        ActivationAccountActivity activation = openFromLogin(R.id.login_activation_account, ActivationAccountActivity.class);
        set(activation, R.id.et_phone_number, "13800000003");
        click(activation, R.id.btn_get_activation_code);
        // The activation code typed next is the record's invite_code.
        assertEquals("激活码已发送，请注意查收短信", ShadowToast.getTextOfLatestToast());
        set(activation, R.id.et_activation_code, technician("13800000003").getString("invite_code"));
        set(activation, R.id.et_password, "fresh789");
        click(activation, R.id.btn_activation);
        Dialog done = StartJobsTest.shownDialog("账号激活成功，请使用新密码登录");
        // The record and the next screen are checked only after the dialog's positive button is
        // clicked.
        done.findViewById(R.id.positiveButton).performClick();
        assertTrue(technician("13800000003").getBooleanValue("activated"));
        assertEquals("fresh789", technician("13800000003").getString("password"));
        Intent login = shadowOf(activation).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The login screen is started with the activated phone as its username extra.
        assertEquals("13800000003", login.getStringExtra("username"));
    }

    // J06
    @Test
    public void activationRefusesAnActivatedAccountAWrongCodeAndAShortPassword() throws Exception {
        // Same starting point as the success case: technician 3 not activated.
        technician("13800000003").put("activated", false);
        ActivationAccountActivity activation = openFromLogin(R.id.login_activation_account, ActivationAccountActivity.class);
        set(activation, R.id.et_phone_number, PHONE);
        // PHONE is technician 1, who is already activated, so asking for a code is refused.
        click(activation, R.id.btn_get_activation_code);
        assertEquals("该账号已激活", ShadowToast.getTextOfLatestToast());
        set(activation, R.id.et_phone_number, "13800000003");
        set(activation, R.id.et_activation_code, "000000");
        set(activation, R.id.et_password, "abc");
        click(activation, R.id.btn_activation);
        // With the wrong code "000000" and a short password, the length toast is the one shown;
        // once the password is long enough, the code is refused.
        assertEquals("密码长度请大于6个字符", ShadowToast.getTextOfLatestToast());
        set(activation, R.id.et_password, "fresh789");
        click(activation, R.id.btn_activation);
        assertEquals("激活码不正确", ShadowToast.getTextOfLatestToast());
        // After both refusals the account is still not activated.
        assertFalse(technician("13800000003").getBooleanValue("activated"));
    }

    // J07
    @Test
    public void returningFromBackgroundAfterALoginElsewhereAsksToLogInAgain() throws Exception {
        StartJobsTest.loggedIn();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        // The shadow ActivityManager reports this app's process as IMPORTANCE_CACHED, so once main
        // stops AppLoader.isBackground reports true, as asserted next.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(
                RuntimeEnvironment.getApplication().getPackageName(), 1, null);
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) main.get().getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(Collections.singletonList(process));
        main.pause().stop();
        assertTrue(AppLoader.isBackground());
        // The tokens end on the server while the app is away, with 151010502 passed to endTokens;
        // the next resume has to notice.
        server.getStore().endTokens(technician(PHONE), 151010502);
        main.restart().resume();
        StartJobsTest.idle(1000);
        Dialog expired = StartJobsTest.shownDialog("登录状态已失效，请重新登录");
        assertNotNull(expired);
        // The app has to drop its local session as well as show the dialog.
        assertFalse(HandNearUserInfo.getInstance(main.get()).isLogon());
        // The dialog's negative button leads to the login screen.
        expired.findViewById(R.id.negativeButton).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());
    }

    // J08
    @Test
    public void aRequestWithAnEndedSessionLeadsBackToLogin() throws Exception {
        StartJobsTest.loggedIn();
        // Here the tokens end before MainActivity opens, so its first requests already meet an
        // ended session; idle(1500) gives them time to be answered.
        server.getStore().endTokens(technician(PHONE), 151010502);
        MainActivity main = open(MainActivity.class, new Intent());
        StartJobsTest.idle(1500);
        Dialog expired = StartJobsTest.shownDialog("登录已失效，请重新登录");
        expired.findViewById(R.id.negativeButton).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // MainActivity finishes as it hands over to the login screen.
        assertTrue(main.isFinishing());
    }
}
