package com.valdatro.handneartech;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.valdatro.handneartech.activities.*;
import com.valdatro.handneartech.utils.HandNearUserInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

public class StartJobsTestScratch extends AppTestBase {

    static void dump(View v, String in) {
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) System.out.println(in + v.getClass().getSimpleName() + " " + v.getId() + " " + ((TextView) v).getText());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), in + " ");
    }
    static void idle(int ms) throws Exception { for (int i = 0; i < ms / 50; i++) { shadowOf(getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS); Thread.sleep(20);} }
    static void set(android.app.Activity a, int id, String s) { ((EditText) a.findViewById(id)).setText(s); }

    @Test
    public void j05() throws Exception {
        LoginActivity login = open(LoginActivity.class, new Intent());
        login.findViewById(R.id.login_forgot_password).performClick();
        Intent i = shadowOf(login).getNextStartedActivity();
        System.out.println(i);
        ForgotPasswordActivity f = (ForgotPasswordActivity) Robolectric.buildActivity(ForgotPasswordActivity.class, i).setup().get();
        dump(f.getWindow().getDecorView(), "F ");
        set(f, R.id.phopne_edit_box, "13800000002");
        set(f, R.id.shop_code_edit_box, SHOP_CODE);
        f.findViewById(R.id.security_code_button).performClick();
        System.out.println("toast " + ShadowToast.getTextOfLatestToast());
        idle(1500);
        System.out.println(server.getLog() + " btn " + ((TextView) f.findViewById(R.id.security_code_button)).getText());
        String code = server.getStore().find("auth_codes", "phone", "13800000002").getString("code");
        set(f, R.id.security_code_edit_box, "000000x");
        set(f, R.id.new_password_edit_box, "new456");
        f.findViewById(R.id.common_button).performClick();
        idle(1000);
        System.out.println("toast " + ShadowToast.getTextOfLatestToast());
        set(f, R.id.security_code_edit_box, code);
        f.findViewById(R.id.common_button).performClick();
        idle(1000);
        System.out.println("toast " + ShadowToast.getTextOfLatestToast());
        Dialog d = ShadowDialog.getLatestDialog();
        System.out.println("dialog " + d + " pwd " + server.getStore().find("technicians", "telephone", "13800000002").getString("password"));
        if (d != null) dump(d.getWindow().getDecorView(), "D ");
    }

    @Test
    public void j06() throws Exception {
        LoginActivity login = open(LoginActivity.class, new Intent());
        login.findViewById(R.id.login_activation_account).performClick();
        Intent i = shadowOf(login).getNextStartedActivity();
        System.out.println(i);
        ActivationAccountActivity f = (ActivationAccountActivity) Robolectric.buildActivity(ActivationAccountActivity.class, i).setup().get();
        dump(f.getWindow().getDecorView(), "F ");
        set(f, R.id.et_phone_number, "13800000001");
        f.findViewById(R.id.btn_get_activation_code).performClick();
        idle(1000);
        System.out.println("toast " + ShadowToast.getTextOfLatestToast());
        set(f, R.id.et_phone_number, "13800000003");
        idle(200);
        f.findViewById(R.id.btn_get_activation_code).performClick();
        idle(1500);
        System.out.println("toast " + ShadowToast.getTextOfLatestToast() + " btn " + ((TextView) f.findViewById(R.id.btn_get_activation_code)).getText());
        String code = server.getStore().find("technicians", "telephone", "13800000003").getString("invite_code");
        set(f, R.id.et_activation_code, code);
        set(f, R.id.et_password, "fresh789");
        f.findViewById(R.id.btn_activation).performClick();
        idle(1000);
        Dialog d = ShadowDialog.getLatestDialog();
        System.out.println("dialog " + d + " " + server.getStore().find("technicians", "telephone", "13800000003"));
        if (d != null) { dump(d.getWindow().getDecorView(), "D "); d.findViewById(R.id.positiveButton).performClick(); }
        Intent n = shadowOf(f).getNextStartedActivity();
        System.out.println(n + " " + n.getExtras());
    }

    @Test
    public void j07j11() throws Exception {
        logInAsTechnician();
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        MainActivity m = c.get();
        idle(1500);
        ActivityManager am = (ActivityManager) m.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.RunningAppProcessInfo p = new ActivityManager.RunningAppProcessInfo(m.getPackageName(), 1, null);
        p.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf(am).setProcesses(Collections.singletonList(p));
        c.pause().stop();
        System.out.println("bg " + AppLoader.isBackground());
        JSONObject t = server.getStore().find("technicians", "telephone", PHONE);
        server.getStore().endTokens(t, 151010502);
        p.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        c.restart().resume();
        idle(1500);
        System.out.println(server.getLog());
        for (Dialog d : ShadowDialog.getShownDialogs()) { System.out.println("dialog " + d + " " + d.isShowing()); dump(d.getWindow().getDecorView(), "D ");}
        System.out.println("logon " + HandNearUserInfo.getInstance(m).isLogon());
        ActivityManager.RunningTaskInfo ti = new ActivityManager.RunningTaskInfo();
        ti.baseActivity = new ComponentName(m, MainActivity.class);
        shadowOf(am).setTasks(Collections.singletonList(ti));
        m.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        System.out.println("finishing " + m.isFinishing() + " toast " + ShadowToast.getTextOfLatestToast());
        m.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        System.out.println("finishing " + m.isFinishing());
    }

    @Test
    public void j09() throws Exception {
        logInAsTechnician();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionCode = 250;
        MainActivity m = open(MainActivity.class, new Intent());
        idle(2000);
        Dialog d = ShadowDialog.getLatestDialog();
        dump(d.getWindow().getDecorView(), "D ");
        d.findViewById(R.id.negativeButton).performClick();
        idle(1500);
        System.out.println(server.getLog());
        for (Dialog x : ShadowDialog.getShownDialogs()) { System.out.println("dialog " + x + " " + x.isShowing()); dump(x.getWindow().getDecorView(), "D ");}
        System.out.println("next " + shadowOf(m).getNextStartedActivity() + " toast " + ShadowToast.getTextOfLatestToast());
    }
}
