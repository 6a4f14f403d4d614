/*
 * Robolectric tests of the message center and its six message lists, all against the server
 * store's messages. Before each test the messages list is emptied and refilled from the stub data
 * file. Marking messages read or clearing them therefore never carries over to the next test.
 * Helpers add, find and filter stored messages of technician 1. openList and openEmpty open a list
 * screen and wait for rows or for the empty mask. row builds a row view through the adapter, so a
 * test can click its buttons. The usual flow is: add messages, open the list, confirm a row or
 * clear all through the dialog, wait for the row count, then check IsRead in the store.
 */
package com.valdatro.handneartech;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.valdatro.handneartech.activities.AppointmentDetailActivity;
import com.valdatro.handneartech.activities.AppointmentMessagesActivity;
import com.valdatro.handneartech.activities.CancelUpClockMessagesActivity;
import com.valdatro.handneartech.activities.ChangeProjMessageActivity;
import com.valdatro.handneartech.activities.ChangeRoomMessageActivity;
import com.valdatro.handneartech.activities.MyMessagesActivity;
import com.valdatro.handneartech.activities.SystemMessagesActivity;
import com.valdatro.handneartech.activities.UpDownManagerActivity;
import com.valdatro.handneartech.activities.UpclockMessagesActivity;
import com.valdatro.handneartech.thirdpart.ptr.PullToRefreshListView;
import com.valdatro.handneartech.widget.CustomMaskLayerView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J14 message center, J15-J20 the message lists. */
public class MessageJobsTest extends AppTestBase {

    /** Each test starts from the messages of stubs/server/shop.json. */
    @Before
    public void reseedMessages() throws Exception {
        // The stub file is read as UTF-8, by a path relative to the working directory.
        String data = new String(Files.readAllBytes(new File("stubs/server/shop.json").toPath()), StandardCharsets.UTF_8);
        List<JSONObject> messages = server.getStore().list("messages");
        // The store's own list is cleared and refilled in place, not replaced, so the server keeps
        // the list object it already holds. Every element of the messages array must be a JSON
        // object, or the cast fails.
        messages.clear();
        for (Object m : JSON.parseObject(data).getJSONArray("messages")) {
            messages.add((JSONObject) m);
        }
    }

    /** Adds a message of technician 1 to the server's store. */
    static void addMessage(int id, int type) {
        // Builds the message JSON by concatenation, unread and owned by technician 1. For example,
        // addMessage(20, 3) gives MessageId 20, MessageType 3 and content "c20".
        server.getStore().list("messages").add(JSON.parseObject("{\"MessageId\":" + id + ",\"technician_id\":1,\"MessageType\":"
                + type + ",\"MessageTitle\":\"t\",\"MessageContent\":\"c" + id + "\",\"MessageTime\":\"2026-12-15 21:00:00\",\"ContentID\":\"1\",\"IsRead\":0}"));
    }

    static JSONObject message(int id) {
        // Looked up again on each call, so asserts read whatever IsRead the server last wrote.
        return server.getStore().find("messages", "MessageId", id);
    }

    /** The server's messages of technician 1 of the type. */
    static List<JSONObject> stored(int type) {
        // Keeps technician 1's messages whose MessageType equals type; the result is empty when
        // none match.
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (JSONObject m : server.getStore().where("messages", "technician_id", 1)) {
            if (m.getIntValue("MessageType") == type) {
                out.add(m);
            }
        }
        return out;
    }

    /** Opens a message list after login and waits until it shows rows. */
    static <T extends Activity> T openList(Class<T> screen) throws Exception {
        // Logs in first. The store must hold at least one message for this list, since the wait
        // needs a row to appear.
        HomeJobsTest.logInWithGatewayToken();
        final T list = open(screen, new Intent());
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return count(list) > 0;
            }
        });
        return list;
    }

    static ListView rows(Activity list) {
        // The pull-to-refresh widget wraps the real ListView, and rows are counted and built on
        // that inner view.
        return ((PullToRefreshListView) list.findViewById(R.id.lv_message)).getRefreshableView();
    }

    /** The message rows the list shows. */
    static int count(Activity list) {
        ListView lv = rows(list);
        // Excludes headers and footers. For example, an adapter count of 4 with one header and one
        // footer gives 2 message rows.
        return lv.getAdapter().getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount();
    }

    /** The row view at position (after the list's header) laid out as the list shows it. */
    static View row(Activity list, int position) {
        ListView lv = rows(list);
        // A null convertView builds a new view on every call. A view taken earlier does not change
        // later, so the waits below call row again each time.
        return lv.getAdapter().getView(position + lv.getHeaderViewsCount(), null, lv);
    }

    /** Opens the message list (logged in) and waits until it shows that it holds no messages. */
    static <T extends Activity> T openEmpty(Class<T> screen) throws Exception {
        // Does not log in; the caller must already have done so.
        final T list = open(screen, new Intent());
        final CustomMaskLayerView mask = (CustomMaskLayerView) list.findViewById(R.id.view_mask);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Ready only when the mask is showing and holds a visible text view with the
                // no-content text.
                return mask.isShowing() && shows(mask, "暂无内容");
            }
        });
        return list;
    }

    static void confirmDialog() {
        // Clicks the positive button of the most recent dialog, so the clear click just before it
        // must have opened one.
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
    }

    // J14
    @Test
    public void messageCenterShowsUnreadBadgesAndOpensEachList() throws Exception {
        HomeJobsTest.logInWithGatewayToken();
        final MyMessagesActivity center = open(MyMessagesActivity.class, new Intent());
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return HomeJobsTest.badge(center.findViewById(R.id.tv_appointment_notice_count)) != null;
            }
        });
        // Each seeded list has one unread message except the upclock list, which shows no badge.
        assertEquals("1", HomeJobsTest.badge(center.findViewById(R.id.tv_appointment_notice_count)));
        assertEquals(null, HomeJobsTest.badge(center.findViewById(R.id.tv_upclock_alert_count)));
        assertEquals("1", HomeJobsTest.badge(center.findViewById(R.id.tv_cancel_upclock_alert_count)));
        assertEquals("1", HomeJobsTest.badge(center.findViewById(R.id.tv_changeproj_alert_count)));
        assertEquals("1", HomeJobsTest.badge(center.findViewById(R.id.tv_changeroom_alert_count)));
        // The two arrays are parallel: clicking layouts[i] must start screens[i], so both need the
        // same length and order.
        int[] layouts = {R.id.layout_system, R.id.layout_appointment, R.id.layout_upclock, R.id.layout_cancel_upclock,
                R.id.layout_changeproj, R.id.layout_changeroom};
        Class<?>[] screens = {SystemMessagesActivity.class, AppointmentMessagesActivity.class, UpclockMessagesActivity.class,
                CancelUpClockMessagesActivity.class, ChangeProjMessageActivity.class, ChangeRoomMessageActivity.class};
        for (int i = 0; i < layouts.length; i++) {
            center.findViewById(layouts[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(center).getNextStartedActivity().getComponent().getClassName());
        }
    }

    // J15
    @Test
    public void appointmentMessagesMarkReadOpenDetailAndClear() throws Exception {
        final AppointmentMessagesActivity list = openList(AppointmentMessagesActivity.class);
        row(list, 0).findViewById(R.id.btn_ok).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // A confirmed row disables its confirm button; the wait ends once a freshly built
                // row shows it disabled.
                return !row(list, 0).findViewById(R.id.btn_ok).isEnabled();
            }
        });
        assertEquals(1, message(2).getIntValue("IsRead"));
        row(list, 0).findViewById(R.id.btn_detail).performClick();
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(AppointmentDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail button opens the appointment with ORDER_ID 1 as a long extra.
        assertEquals(1L, detail.getLongExtra("ORDER_ID", 0));
        list.findViewById(R.id.tv_title_right).performClick();
        confirmDialog();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return count(list) == 0;
            }
        });
        // Clearing this list leaves no type 2 messages in the store at all, while the other lists'
        // clear marks messages read.
        assertTrue(stored(2).isEmpty());
    }

    // J16
    @Test
    public void upclockMessageConfirmRemovesItDetailOpensClockManagerClearMarksAllRead() throws Exception {
        // Makes seeded message 3 unread and adds message 20, so the list starts with two rows. Row
        // 0 is message 20, as the IsRead checks below show.
        message(3).put("IsRead", 0);
        addMessage(20, 3);
        final UpclockMessagesActivity list = openList(UpclockMessagesActivity.class);
        View row = row(list, 0);
        row.findViewById(R.id.btn_detail).performClick();
        // The detail button opens the clock manager screen.
        assertEquals(UpDownManagerActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        row.findViewById(R.id.btn_ok).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Confirming takes the row off the list and marks only that message read.
                return count(list) == 1;
            }
        });
        assertEquals(1, message(20).getIntValue("IsRead"));
        assertEquals(0, message(3).getIntValue("IsRead"));
        list.findViewById(R.id.tv_title_right).performClick();
        confirmDialog();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return count(list) == 0;
            }
        });
        // Clearing marks the remaining message read. Reopening the list must then show the empty
        // mask, since neither message comes back.
        assertEquals(1, message(3).getIntValue("IsRead"));
        // what was confirmed and cleared stays away
        openEmpty(UpclockMessagesActivity.class);
    }

    // J17
    @Test
    public void cancelledUpclockNoticesClearMarksThemRead() throws Exception {
        // Type 33 together with seeded message 5 makes two rows.
        addMessage(20, 33);
        final CancelUpClockMessagesActivity list = openList(CancelUpClockMessagesActivity.class);
        assertEquals(2, count(list));
        list.findViewById(R.id.tv_title_right).performClick();
        confirmDialog();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return count(list) == 0;
            }
        });
        assertEquals(1, message(5).getIntValue("IsRead"));
        assertEquals(1, message(20).getIntValue("IsRead"));
        // The left title button finishes the screen.
        list.findViewById(R.id.btn_title_left).performClick();
        assertTrue(list.isFinishing());
        openEmpty(CancelUpClockMessagesActivity.class);
    }

    // J18
    @Test
    public void changeProjectNoticeConfirmThenClear() throws Exception {
        // Row 0 is the added message 20; confirming it leaves seeded message 6 unread until the
        // clear.
        addMessage(20, 51);
        final ChangeProjMessageActivity list = openList(ChangeProjMessageActivity.class);
        row(list, 0).findViewById(R.id.btn_ok).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return count(list) == 1;
            }
        });
        assertEquals(1, message(20).getIntValue("IsRead"));
        assertEquals(0, message(6).getIntValue("IsRead"));
        list.findViewById(R.id.tv_title_right).performClick();
        confirmDialog();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return count(list) == 0;
            }
        });
        assertEquals(1, message(6).getIntValue("IsRead"));
    }

    // J19
    @Test
    public void changeRoomNoticeConfirmThenClear() throws Exception {
        // Type 52 together with seeded message 4 makes two rows; the confirmed row 0 is message
        // 20.
        addMessage(20, 52);
        final ChangeRoomMessageActivity list = openList(ChangeRoomMessageActivity.class);
        row(list, 0).findViewById(R.id.btn_ok).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return count(list) == 1;
            }
        });
        assertEquals(1, message(20).getIntValue("IsRead"));
        list.findViewById(R.id.tv_title_right).performClick();
        confirmDialog();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return count(list) == 0;
            }
        });
        assertEquals(1, message(4).getIntValue("IsRead"));
    }

    // J20
    @Test
    public void systemMessagesRefreshAndClear() throws Exception {
        final SystemMessagesActivity list = openList(SystemMessagesActivity.class);
        assertEquals("本周六晚八点全员例会。", ((TextView) row(list, 0).findViewById(R.id.content_id)).getText().toString());
        addMessage(20, 1);
        final PullToRefreshListView refresh = (PullToRefreshListView) list.findViewById(R.id.lv_message);
        // A pull refresh reloads from the store; the wait ends when the refresh header is hidden
        // again.
        refresh.setRefreshing();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return !refresh.isHeaderShown();
            }
        });
        assertEquals(2, count(list));
        // After the refresh the added message 20 is the first row.
        assertEquals("c20", ((TextView) row(list, 0).findViewById(R.id.content_id)).getText().toString());

        list.findViewById(R.id.tv_title_right).performClick();
        confirmDialog();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return count(list) == 0;
            }
        });
        assertEquals(1, message(1).getIntValue("IsRead"));
        assertEquals(1, message(20).getIntValue("IsRead"));
        // Message 8 is left unread by the clear.
        assertEquals(0, message(8).getIntValue("IsRead"));
        openEmpty(SystemMessagesActivity.class);
    }

    // J14
    @Test
    public void unreadBadgesOverNinetyNineShowNinetyNinePlusExceptAppointments() throws Exception {
        // Adds 100 messages each of types 2 and 3, on top of the seeded ones.
        for (int i = 0; i < 100; i++) {
            addMessage(100 + i, 2);
            addMessage(200 + i, 3);
        }
        HomeJobsTest.logInWithGatewayToken();
        final MyMessagesActivity center = open(MyMessagesActivity.class, new Intent());
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return HomeJobsTest.badge(center.findViewById(R.id.tv_upclock_alert_count)) != null;
            }
        });
        // The upclock badge caps at 99+, while the appointment badge shows the full 101.
        assertEquals("99+", HomeJobsTest.badge(center.findViewById(R.id.tv_upclock_alert_count)));
        assertEquals("101", HomeJobsTest.badge(center.findViewById(R.id.tv_appointment_notice_count)));
    }

    // J19
    @Test
    public void emptyListShowsNoContentAndNoClear() throws Exception {
        // Removing message 4 leaves the change-room list empty, which openEmpty waits for. The
        // clear button is then gone.
        server.getStore().list("messages").remove(message(4));
        HomeJobsTest.logInWithGatewayToken();
        ChangeRoomMessageActivity list = openEmpty(ChangeRoomMessageActivity.class);
        assertEquals(View.GONE, list.findViewById(R.id.tv_title_right).getVisibility());
    }

    /** Whether a shown text view under root reads text. */
    static boolean shows(View root, String text) {
        // Depth-first search: a TextView matches only if it is shown and its text is equal. A
        // ViewGroup matches if any descendant does, and any other view never matches.
        if (root instanceof TextView) {
            return root.isShown() && text.equals(((TextView) root).getText().toString());
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
