/*
 * Checks what the app does when a push message arrives. Most tests build a message with push() and
 * deliver it through the JPush delivery hook, or through PushIntentService with an intent from the
 * Getui PushManager. They then check the visible result: a TipActivity prompt in the foreground, a
 * notification in the background, spoken text, logout, or a client-id upload to the test server.
 * AppObserveTask.appOnBackground is static state shared by every test. Tests that need the
 * foreground path set it to false, and the @After hook sets it back. The last two tests open
 * TipActivity directly with dialog_type extras.
 */
package com.valdatro.handneartech;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.igexin.sdk.PushManager;
import com.valdatro.handneartech.activities.LoadingActivity;
import com.valdatro.handneartech.activities.MainActivity;
import com.valdatro.handneartech.activities.TipActivity;
import com.valdatro.handneartech.service.AppObserveTask;
import com.valdatro.handneartech.service.PushIntentService;
import com.valdatro.handneartech.utils.HandNearUserInfo;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J109-J112: JPush and Getui messages, the full-screen alert, opening the app from a notification. */
public class PushJobsTest extends AppTestBase {

    @After
    public void backToBackground() {
        // The flag is static, so without this reset a test that left it false would send the next
        // push test down the foreground branch.
        AppObserveTask.appOnBackground = true;
    }

    static android.app.Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * The code field picks the kind of message, msg is its text, id is always 1 and user_id names
     * the technician it is meant for; push(7, "x", 5) gives
     * {"code":7,"msg":"x","id":1,"user_id":5}. msg is inserted as given.
     */
    static String push(int code, String msg, int userId) {
        return "{\"code\":" + code + ",\"msg\":\"" + msg + "\",\"id\":1,\"user_id\":" + userId + "}";
    }

    // J109
    @Test
    public void jpushMessageForThisTechnicianOpensTheFullScreenPromptInTheForeground() throws Exception {
        StartJobsTest.loggedIn();
        MainActivity main = open(MainActivity.class, new Intent());
        // Drops the activities queued while MainActivity opened, so the later
        // getNextStartedActivity sees only what a push started.
        shadowOf(main).clearNextStartedActivities();
        AppObserveTask.appOnBackground = false;
        // The id comes from the server store so the first delivery can be sent to another
        // technician (me + 1).
        int me = server.getStore().find("technicians", "telephone", PHONE).getIntValue("technician_id");

        JPushInterface.deliverMessage(main, push(7, "部门通知：三点开会", me + 1), null);
        StartJobsTest.idle(100);
        // A message for another technician must start nothing.
        assertNull(shadowOf(main).getNextStartedActivity());

        JPushInterface.deliverMessage(main, push(7, "部门通知：三点开会", me), null);
        StartJobsTest.idle(100);
        Intent tip = shadowOf(main).getNextStartedActivity();
        assertEquals(TipActivity.class.getName(), tip.getComponent().getClassName());
        // The push code reaches the prompt unchanged as dialog_type: 7 in, 7 out.
        assertEquals(7, tip.getIntExtra("dialog_type", 0));
        assertEquals("部门通知：三点开会", tip.getStringExtra("content"));
    }

    // J109, J112
    @Test
    public void jpushMessageInTheBackgroundPostsANotificationThatOpensTheAppWithTheAlert() throws Exception {
        StartJobsTest.loggedIn();
        int me = HandNearUserInfo.getInstance(app()).getUser_id();
        // The foreground flag is left at true here, so this delivery takes the background branch
        // and posts a notification.
        JPushInterface.deliverMessage(app(), push(2, "8号技师有新预约", me), null);
        StartJobsTest.idle(100);
        Notification note = shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
        assertEquals("8号技师有新预约", note.extras.getString(Notification.EXTRA_TEXT));
        // The saved intent of the notification's content PendingIntent is what a tap would send,
        // and the text rides in its precontent extra.
        Intent tapped = shadowOf(note.contentIntent).getSavedIntent();
        assertEquals("8号技师有新预约", tapped.getStringExtra("precontent"));

        // Starting LoadingActivity with that intent should show the alert dialog with the pushed
        // text.
        open(LoadingActivity.class, tapped);
        Dialog alert = ShadowDialog.getLatestDialog();
        assertEquals("8号技师有新预约", ((TextView) alert.findViewById(R.id.content_id)).getText().toString());
    }

    // J109
    @Test
    public void downClockPushIsSpokenWithTheTechnicianNumberInWords() throws Exception {
        StartJobsTest.loggedIn();
        JPushInterface.deliverMessage(app(), push(9, "12号技师已下钟", HandNearUserInfo.getInstance(app()).getUser_id()), null);
        StartJobsTest.idle(100);
        // The digits of the technician number are spoken one by one, so 12 becomes 一二 and the rest
        // of the text is kept.
        assertEquals("一二号技师已下钟", shadowOf(AppLoader.getInstance().tts).getLastSpokenText());
    }

    // J109, J110
    @Test
    public void logoutPushEndsTheSessionFromEitherPushService() throws Exception {
        StartJobsTest.loggedIn();
        int me = HandNearUserInfo.getInstance(app()).getUser_id();
        // Code 6 logs the technician out, and its msg may be empty.
        JPushInterface.deliverMessage(app(), push(6, "", me), null);
        StartJobsTest.idle(100);
        assertFalse(HandNearUserInfo.getInstance(app()).isLogon());

        // Logs in again so the Getui path also starts from a live session.
        StartJobsTest.loggedIn();
        // The returned intent carries the payload bytes plus taskid and messageid extras, and the
        // service is then created and started with it.
        Intent message = PushManager.getInstance().deliverTransmitMessage(app(), push(6, "", me).getBytes("UTF-8"));
        Robolectric.buildService(PushIntentService.class, message).create().startCommand(0, 1);
        assertFalse(HandNearUserInfo.getInstance(app()).isLogon());
        // The service must report feedback in the form taskid:messageid:90001 for the message it
        // handled.
        assertTrue(PushManager.getInstance().getFeedbacks().contains(
                message.getStringExtra("taskid") + ":" + message.getStringExtra("messageid") + ":90001"));
    }

    // J110
    @Test
    public void getuiMessageOpensThePromptAndANewClientIdIsUploaded() throws Exception {
        StartJobsTest.loggedIn();
        MainActivity main = open(MainActivity.class, new Intent());
        shadowOf(main).clearNextStartedActivities();
        AppObserveTask.appOnBackground = false;
        int me = HandNearUserInfo.getInstance(app()).getUser_id();
        Intent message = PushManager.getInstance().deliverTransmitMessage(app(), push(8, "功能房通知", me).getBytes("UTF-8"));
        Robolectric.buildService(PushIntentService.class, message).create().startCommand(0, 1);
        // The Getui path starts the prompt from the application context, so the started activity
        // is read from the application shadow, not from main.
        Intent tip = shadowOf(app()).getNextStartedActivity();
        assertEquals(TipActivity.class.getName(), tip.getComponent().getClassName());
        assertEquals(8, tip.getIntExtra("dialog_type", 0));
        open(TipActivity.class, tip);
        assertEquals("功能房通知", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.content_id)).getText().toString());

        // Empties the stored Getui client id before the new one arrives.
        app().getSharedPreferences("getui_clientid", 0).edit().clear().commit();
        // Action 10002 hands the service a new client id.
        final Intent clientId = new Intent(app(), PushIntentService.class).putExtra("action", 10002).putExtra("clientid", "cid-new-1");
        afterRequest("update_getui_token.aspx", new Runnable() {
            public void run() {
                Robolectric.buildService(PushIntentService.class, clientId).create().startCommand(0, 1);
            }
        });
        // The id reaches the technician's push_token on the server only after the
        // update_getui_token.aspx request.
        assertEquals("cid-new-1", server.getStore().find("technicians", "telephone", PHONE).getString("push_token"));
    }

    // J111
    @Test
    public void callServicePromptHandlesTheCallOnTheServer() throws Exception {
        StartJobsTest.loggedIn();
        // dialog_type 12 is the call-service prompt, and id 1 is the calls record that its confirm
        // button settles.
        Intent intent = new Intent().putExtra("dialog_type", 12).putExtra("id", 1).putExtra("content", "201房1号位呼叫：加水");
        open(TipActivity.class, intent);
        final Dialog call = ShadowDialog.getLatestDialog();
        assertEquals("201房1号位呼叫：加水", ((TextView) call.findViewById(R.id.message)).getText().toString());
        afterRequest("CallingHandlerSet", new Runnable() {
            public void run() {
                call.findViewById(R.id.positiveButton).performClick();
            }
        });
        // Confirming sends CallingHandlerSet, after which the server has cleared IsCalling for
        // call 1.
        assertFalse(server.getStore().find("calls", "ID", 1).getBooleanValue("IsCalling"));
    }

    // J111
    @Test
    public void meetingPromptShowsItsAlertUntilClosed() throws Exception {
        // This test needs no login; dialog_type 44 with a content extra is enough to show the
        // alert.
        TipActivity tip = open(TipActivity.class, new Intent().putExtra("dialog_type", 44).putExtra("content", "三点开会"));
        Dialog alert = ShadowDialog.getLatestDialog();
        assertEquals("三点开会", ((TextView) alert.findViewById(R.id.content_id)).getText().toString());
        // OK both dismisses the alert and finishes TipActivity.
        alert.findViewById(R.id.btn_ok).performClick();
        assertFalse(alert.isShowing());
        assertTrue(tip.isFinishing());
    }
}
