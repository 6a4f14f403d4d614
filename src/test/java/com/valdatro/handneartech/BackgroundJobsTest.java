/*
 * Checks the app's background parts: the unread-message poller, the keep-alive services with the
 * one-pixel activity, the reminder alarm that AlarmReceiver re-arms on boot, and the crash handler
 * whose saved crash is uploaded on a later start. Services are built directly with
 * ServiceController, and starts the app asked for are read back from the application shadow.
 * startedService empties that whole queue and keeps the last match, so each call sees only starts
 * made since the previous one.
 */
package com.valdatro.handneartech;

import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import com.valdatro.handneartech.activities.MainActivity;
import com.valdatro.handneartech.activities.OnePixelActivity;
import com.valdatro.handneartech.receiver.AlarmReceiver;
import com.valdatro.handneartech.service.AlarmService;
import com.valdatro.handneartech.service.GetNewMessageService;
import com.valdatro.handneartech.service.HeartClockService;
import com.valdatro.handneartech.service.LiveService;
import com.valdatro.handneartech.utils.AlarmUtils;
import com.valdatro.handneartech.utils.CrashReporter;
import com.valdatro.handneartech.utils.HandNearUserInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J113-J116: polling for new messages, keep-alive, the alarm reminder, crash reports. */
public class BackgroundJobsTest extends AppTestBase {

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The last start of the service among those the app asked for, or null. */
    static Intent startedService(Class<?> service) {
        Intent found = null;
        for (Intent next = shadowOf(app()).getNextStartedService(); next != null; next = shadowOf(app()).getNextStartedService()) {
            // A later match replaces an earlier one; found stays null when no start names the
            // class.
            found = service.getName().equals(next.getComponent().getClassName()) ? next : found;
        }
        return found;
    }

    // J113
    @Test
    public void newMessageServiceFetchesTheUnreadCountsForTheHomeScreenUntilStopped() throws Exception {
        StartJobsTest.loggedIn();
        MainActivity main = open(MainActivity.class, new Intent());
        StartJobsTest.idle(1000);
        TextView count = (TextView) main.findViewById(R.id.tv_message_count);
        // The badge's current number is the baseline, so the test does not depend on how many
        // unread messages are seeded.
        int shown = Integer.parseInt(HomeJobsTest.badge(count));
        ServiceController<GetNewMessageService> service = Robolectric.buildService(GetNewMessageService.class).create().startCommand(0, 1);
        JSONObject message = new JSONObject();
        message.put("technician_id", HandNearUserInfo.getInstance(app()).getTechnician_id());
        message.put("MessageType", 1);
        message.put("MessageTitle", "系统通知");
        message.put("IsRead", 0);
        // An unread message for the logged-in technician, so the next poll should raise the count
        // by one.
        server.getStore().list("messages").add(message);
        int before = requests("AppUnreadMessagesStatGet");
        // Advancing the looper clock by 30 seconds is expected to fire exactly one poll; a badge
        // of 3 becomes 4.
        shadowOf(getMainLooper()).idleFor(30, TimeUnit.SECONDS);
        StartJobsTest.idle(500);
        assertEquals(before + 1, requests("AppUnreadMessagesStatGet"));
        assertEquals(String.valueOf(shown + 1), HomeJobsTest.badge(count));

        service.destroy();
        // After destroy, another 30 seconds must add no request.
        shadowOf(getMainLooper()).idleFor(30, TimeUnit.SECONDS);
        StartJobsTest.idle(300);
        assertEquals(before + 1, requests("AppUnreadMessagesStatGet"));
    }

    // J114
    @Test
    public void heartClockKeepsAliveAndShowsOnePixelWhileTheScreenIsOff() throws Exception {
        HeartClockService heart = Robolectric.buildService(HeartClockService.class).create().startCommand(0, 1).get();
        // The heart service runs in the foreground and asks for LiveService, which is then started
        // by hand.
        assertNotNull(shadowOf(heart).getLastForegroundNotification());
        Intent live = startedService(LiveService.class);
        assertNotNull(live);
        Robolectric.buildService(LiveService.class, live).create().startCommand(0, 1);

        // Screen off is expected to start the one-pixel activity, and screen on to finish it.
        app().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(getMainLooper()).idle();
        Intent pixel = shadowOf(app()).getNextStartedActivity();
        assertEquals(OnePixelActivity.class.getName(), pixel.getComponent().getClassName());
        OnePixelActivity shown = open(OnePixelActivity.class, pixel);
        app().sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        shadowOf(getMainLooper()).idle();
        assertTrue(shown.isFinishing());
    }

    // J115
    @Test
    public void cachedAlarmIsReArmedOnBootAndItsFiringNotifies() throws Exception {
        AlarmManager alarms = (AlarmManager) app().getSystemService(Context.ALARM_SERVICE);
        // Caches a reminder an hour ahead; the boot broadcast is expected to schedule it with
        // AlarmManager.
        AlarmUtils.cacheAlarmBroastcast(System.currentTimeMillis() + 3600 * 1000L, "续钟提醒：201房");
        new AlarmReceiver().onReceive(app(), new Intent(Intent.ACTION_BOOT_COMPLETED));
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        assertNotNull(alarm);

        // The PendingIntent's saved intent is fed back to the receiver as if the alarm had fired.
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        new AlarmReceiver().onReceive(app(), fired);
        assertEquals("收到闹钟广播通知", ShadowToast.getTextOfLatestToast());
        Intent started = startedService(AlarmService.class);
        assertNotNull(started);
        Robolectric.buildService(AlarmService.class, started).create().startCommand(0, 1);
        NotificationManager notes = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("续钟提醒：201房", shadowOf(notes).getAllNotifications().get(0).extras.getString("android.text"));

        shadowOf(alarms).getScheduledAlarms().clear();
        // After clearing the scheduled alarms, a boot schedules nothing, so firing is expected to
        // drop the cached reminder.
        new AlarmReceiver().onReceive(app(), new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertNull(shadowOf(alarms).getNextScheduledAlarm());
        // an alarm for tomorrow keeps its date
        long tomorrow = System.currentTimeMillis() / 1000 * 1000 + 25 * 3600 * 1000L;
        AlarmUtils.cacheAlarmBroastcast(tomorrow, "续钟提醒：201房");
        new AlarmReceiver().onReceive(app(), new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertEquals(tomorrow, shadowOf(alarms).getNextScheduledAlarm().triggerAtTime);
    }

    // J116
    @Test
    public void crashIsSavedAndUploadedOnTheNextStart() throws Exception {
        Thread.UncaughtExceptionHandler reporter = Thread.getDefaultUncaughtExceptionHandler();
        // Starting the app is expected to install CrashReporter as the default handler.
        assertTrue(reporter instanceof CrashReporter);
        try {
            reporter.uncaughtException(Thread.currentThread(), new IllegalStateException("房态数据为空"));
        } catch (Throwable passedOn) {
            // the handler hands the crash on to the one before it
        }
        // The upload is counted against the logs present before it.
        int logs = server.getStore().list("crash_logs").size();
        // Constructing a CrashReporter is expected to send the saved crash; the check follows the
        // request to this endpoint.
        afterRequest("/api/error.aspx", new Runnable() {
            public void run() {
                new CrashReporter();
            }
        });
        assertEquals(logs + 1, server.getStore().list("crash_logs").size());
        String saved = server.getStore().list("crash_logs").get(logs).toString();
        assertTrue(saved, saved.contains("房态数据为空"));
    }
}
