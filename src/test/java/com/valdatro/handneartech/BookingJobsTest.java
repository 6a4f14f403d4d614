/*
 * Drives the manager's booking screens end to end against the fake server's store. Each test seeds
 * bookings straight into the store's "appointments" list, logs in, walks from the home grid into
 * the booking list, and taps through the detail, add and modify screens. It then checks both what
 * the app shows (toasts, dialogs, texts) and what the store holds afterwards. The helpers follow
 * one pattern: a tap is followed by idling the main looper, and each screen change is read from
 * the started Intent and opened with open(...). lastStarted drains the started queue so that later
 * reads see only new intents.
 */
package com.valdatro.handneartech;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.valdatro.handneartech.activities.AddAppointmentActivity;
import com.valdatro.handneartech.activities.AppointmentDetailActivity;
import com.valdatro.handneartech.activities.AppointmentModifyActivity;
import com.valdatro.handneartech.activities.MainActivity;
import com.valdatro.handneartech.activities.NewAppointmentManageActivity;
import com.valdatro.handneartech.activities.OrderSelectProjectActivity;
import com.valdatro.handneartech.thirdpart.ptr.PullToRefreshBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Section C, the manager's pre-arranged bookings (预排): J27-J30. */
public class BookingJobsTest extends AppTestBase {

    /**
     * Looks a booking up by order_id in the store. The delete step expects null once the record is
     * gone.
     */
    static JSONObject booking(Object id) {
        return server.getStore().find("appointments", "order_id", id);
    }

    /** The activity started last (the older ones are dropped). */
    static Intent lastStarted(Activity a) {
        // Keeps the first intent the shadow hands back, then pops the rest, so the queue is empty
        // before the next tap. Without the drain, a later getNextStartedActivity would return a
        // stale intent from an earlier step.
        Intent last = shadowOf(a).getNextStartedActivity();
        while (shadowOf(a).getNextStartedActivity() != null) {
            // drop
        }
        return last;
    }

    /**
     * Idling the main looper runs whatever the click posted (handler messages, dialog shows)
     * before the caller asserts on it.
     */
    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Expects a dialog to have shown already; callers wait for it first, since getLatestDialog may
     * still be null or an older dialog.
     */
    static void clickDialog(int button) {
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** Waits until the dialog that asks the question shows (the home screen may have shown another before). */
    static void waitForQuestion(final String question) throws Exception {
        // Matches the end of the title only, so a question with text placed before it still
        // counts. Checking isShowing skips a dialog from an earlier screen that is already
        // dismissed.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                Dialog d = ShadowDialog.getLatestDialog();
                return d != null && d.isShowing() && d.findViewById(R.id.title) != null
                        && ((TextView) d.findViewById(R.id.title)).getText().toString().endsWith(question);
            }
        });
    }

    /**
     * Sets the text directly, with no key events and no looper idle; the next click picks the
     * value up.
     */
    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Compares against the latest toast only, so the wait ends once that exact text is the newest
     * toast.
     */
    static void waitForToast(final String text) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /** Logs in, opens the home tab (which loads the rights) and taps the appointment management tile. */
    static NewAppointmentManageActivity openBookings(String phone) throws Exception {
        // Waits until the login screen has started something, then opens the home screen from that
        // intent. lastStarted(main) drains what the home screen started on its own launch, so the
        // tile tap's intent is read alone. The grid is empty until the rights load, hence the wait
        // for a tile before tapping position 0. The assert pins that the first tile is appointment
        // management.
        final Activity login = logIn(phone, PASSWORD);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return shadowOf(login).peekNextStartedActivity() != null;
            }
        });
        MainActivity main = open(MainActivity.class, lastStarted(login));
        lastStarted(main);
        final GridView grid = (GridView) main.findViewById(R.id.gridview_id);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return grid.getCount() > 0;
            }
        });
        grid.performItemClick(null, 0, 0);
        shadowOf(getMainLooper()).idle();
        Intent next = lastStarted(main);
        assertEquals(NewAppointmentManageActivity.class.getName(), next.getComponent().getClassName());
        return open(NewAppointmentManageActivity.class, next);
    }

    static ListView listOf(NewAppointmentManageActivity manage) throws Exception {
        // The pull-to-refresh wrapper holds the real ListView. Waiting for more items than headers
        // means at least one booking row has loaded.
        final ListView list = (ListView) ((PullToRefreshBase<?>) manage.findViewById(R.id.appointment_listview)).getRefreshableView();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return list.getCount() > list.getHeaderViewsCount();
            }
        });
        return list;
    }

    /** The bookings the list's rows show, in order (a tap on each row names its booking). */
    static List<Integer> rowIds(NewAppointmentManageActivity manage, ListView list) {
        // Learns which booking a row shows by tapping it and reading ORDER_ID from the detail
        // intent it starts, or -1 if absent. Each tap's intent is drained, so this leaves the
        // started queue empty.
        List<Integer> ids = new ArrayList<Integer>();
        for (int row = list.getHeaderViewsCount(); row < list.getCount(); row++) {
            list.performItemClick(null, row, 0);
            ids.add(lastStarted(manage).getIntExtra("ORDER_ID", -1));
        }
        return ids;
    }

    /** Opens the detail of the list row that shows the booking. */
    static AppointmentDetailActivity openDetail(NewAppointmentManageActivity manage, ListView list, int orderId) {
        // Row indexes here count data rows only, so the header count is added back before
        // clicking. For example, with one header and the booking in the third data row, indexOf
        // gives 2 and position 3 is clicked.
        int row = rowIds(manage, list).indexOf(orderId);
        assertTrue("no row of booking " + orderId, row >= 0);
        list.performItemClick(null, list.getHeaderViewsCount() + row, 0);
        Intent next = lastStarted(manage);
        assertEquals(AppointmentDetailActivity.class.getName(), next.getComponent().getClassName());
        return open(AppointmentDetailActivity.class, next);
    }

    /** The day days from today at the time, as the server stores times. */
    static String day(int days, String time) {
        // Shifts today by days, formats the date with a trailing space and appends the time. For
        // example, day(1, "10:00:00") gives tomorrow's date followed by " 10:00:00". The device's
        // default time zone applies.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat("yyyy-MM-dd ").format(c.getTime()) + time;
    }

    /** A waiting booking of technician 1 without times, arriving today. */
    static int newBooking(String name) {
        // Copies booking 1, so every field not set here (technician, phone, status) comes from it.
        // A fresh order_id from the store keeps the id unique, and adding the record to the list
        // makes the server serve it.
        JSONObject a = (JSONObject) booking(1).clone();
        int id = server.getStore().nextId("appointments", "order_id");
        a.put("order_id", id);
        a.put("customer_name", name);
        a.put("service_time", day(0, "14:00:00"));
        server.getStore().list("appointments").add(a);
        return id;
    }

    /** A waiting booking of the technician from begin to end, days from today. */
    static int newBooking(String name, int technician, int days, String begin, String end) {
        // booking(id) returns the record just added, so these puts change what the server serves.
        int id = newBooking(name);
        booking(id).put("technician_id", technician);
        booking(id).put("begin_time", day(days, begin));
        booking(id).put("end_time", day(days, end));
        return id;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    // J27, J29
    @Test
    public void bookingsListOpensADetailThatKeepsTheCardThenCancelsIt() throws Exception {
        // Three bookings: today without times, today with times, and tomorrow; only the first two
        // should be listed.
        int id = newBooking("冯先生");
        int timed = newBooking("卫先生", 1, 0, "10:00:00", "11:00:00");
        int tomorrow = newBooking("韩先生", 1, 1, "10:00:00", "11:00:00");
        NewAppointmentManageActivity manage = openBookings(PHONE);
        ListView list = listOf(manage);
        // the list asks for today's bookings
        List<Integer> rows = rowIds(manage, list);
        assertTrue(rows.contains(id));
        assertTrue(rows.contains(timed));
        assertFalse(rows.contains(tomorrow));
        final AppointmentDetailActivity detail = openDetail(manage, list, id);
        assertEquals("待留牌", text(detail, R.id.state_tv));
        assertEquals("客户：冯先生(13900000001)", text(detail, R.id.custom_tv));
        // A01 holds booking 2's card already: the server asks first, the answer keeps this one too
        click(detail, R.id.start_leave_btn);
        waitForQuestion("是否继续留牌？");
        assertEquals(1, booking(id).getIntValue("status_code"));
        clickDialog(R.id.positiveButton);
        waitForToast("留牌成功");
        // Status goes from 1 to 2 once the answer confirms the keep.
        assertEquals(2, booking(id).getIntValue("status_code"));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "留牌中".equals(text(detail, R.id.state_tv));
            }
        });
        // 开单 hands the booking on to the order screen
        click(detail, R.id.start_consume_1);
        // Tapping 开单 starts the order screen and stores the booking's id and technician code in
        // the app's shared pre-order info.
        Intent order = lastStarted(detail);
        assertEquals(OrderSelectProjectActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(id, AppLoader.getInstance().getSavePreInfo().getID());
        assertEquals("A01", AppLoader.getInstance().getSavePreInfo().getTech_code());
        // cancel: the server asks how (a kept card: back to the rota or wait), the answer cancels
        click(detail, R.id.cancel_btn_1);
        // The cancel dialog has no title this test checks, so any showing dialog is waited for.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
            }
        });
        // The first option of the cancel dialog yields cancel_choose 1 and status 4 in the store.
        clickDialog(R.id.btn_operation1);
        waitForToast("取消成功");
        assertEquals(4, booking(id).getIntValue("status_code"));
        assertEquals(1, booking(id).getIntValue("cancel_choose"));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "已取消".equals(text(detail, R.id.state_tv));
            }
        });
        // a cancelled booking can be deleted
        click(detail, R.id.del_btn);
        clickDialog(R.id.positiveButton);
        waitForToast("删除成功");
        assertNull(booking(id));
        assertTrue(detail.isFinishing());
    }

    // J27: pulling up adds the next page of the same technician's bookings, each booking once
    @Test
    public void pullingUpAddsTheNextPageOnce() throws Exception {
        // Seeds one booking of technician 2 overlapping the day, plus 22 of technician 1, so the
        // list needs more rows than the first load shows.
        List<JSONObject> added = new ArrayList<JSONObject>();
        added.add(booking(newBooking("沈先生", 2, 0, "12:30:00", "13:30:00")));
        for (int i = 0; i < 22; i++) {
            added.add(booking(newBooking("客户" + i)));
        }
        // The finally block removes these records again, so other tests see the store as before.
        try {
            NewAppointmentManageActivity manage = openBookings(PHONE);
            ListView list = listOf(manage);
            final PullToRefreshBase<?> ptr = (PullToRefreshBase<?>) manage.findViewById(R.id.appointment_listview);
            for (int pull = 0; pull < 2; pull++) {
                // Each of the two pulls asks for more from the end, keyed to the PreTechListGet
                // request. The looper then runs two seconds of posted work so the new page is
                // bound.
                afterRequest("PreTechListGet", new Runnable() {
                    public void run() {
                        ptr.setRefreshingFromEnd();
                    }
                });
                shadowOf(getMainLooper()).idleFor(2, TimeUnit.SECONDS);
            }
            List<Integer> rows = rowIds(manage, list);
            assertTrue(rows.toString(), rows.size() > 20);
            // A row shown twice would make the set smaller than the list, so equal sizes mean no
            // duplicate rows.
            assertEquals(rows.toString(), new HashSet<Integer>(rows).size(), rows.size());
            for (int id : rows) {
                // Technician 2's booking must never appear in technician 1's list.
                assertEquals(1, booking(id).getIntValue("technician_id"));
            }
        } finally {
            server.getStore().list("appointments").removeAll(added);
        }
    }

    // J27: the module without its add right
    @Test
    public void technicianWithoutTheAddRightCannotAddABooking() throws Exception {
        // Prepends a purview code to technician 2's rights. With it, the add tap only toasts and
        // starts no screen.
        server.getStore().find("technicians", "technician_id", 2).getJSONArray("purview").add(0, 101002);
        NewAppointmentManageActivity manage = openBookings("13800000002");
        click(manage, R.id.add_img);
        assertEquals("当前登录账号没有开通增加预约的权限!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(manage).getNextStartedActivity());
    }

    // J28
    @Test
    public void addBookingSavesThePickedTimesAndKeepingASecondCardAsksFirst() throws Exception {
        // A01 already has today 12:00-13:00, which the times picked below overlap.
        newBooking("杨先生", 1, 0, "12:00:00", "13:00:00");
        NewAppointmentManageActivity manage = openBookings(PHONE);
        click(manage, R.id.add_img);
        Intent next = lastStarted(manage);
        assertEquals(AddAppointmentActivity.class.getName(), next.getComponent().getClassName());
        AddAppointmentActivity add = open(AddAppointmentActivity.class, next);
        type(add, R.id.custom_name_ed, "陈先生");
        // The phone is checked before the technician code: with a short phone and a filled code,
        // the phone toast shows first.
        type(add, R.id.phone_no_ed, "12");
        type(add, R.id.tech_no_ed, "A01");
        click(add, R.id.save_btn);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        type(add, R.id.phone_no_ed, "13900000007");
        type(add, R.id.tech_no_ed, "");
        click(add, R.id.save_btn);
        assertEquals("技师工号不能为空", ShadowToast.getTextOfLatestToast());
        type(add, R.id.tech_no_ed, "A01");
        // times that meet another booking of A01 are saved as picked
        Calendar at = Calendar.getInstance();
        // Today at 12:30; adding one hour below gives an end of 13:30. Both are stored through
        // day(0, ...) in the server's format.
        at.set(Calendar.HOUR_OF_DAY, 12);
        at.set(Calendar.MINUTE, 30);
        click(add, R.id.begin_time_ed);
        AppointmentJobsTest.pickTime(at);
        at.add(Calendar.HOUR_OF_DAY, 1);
        click(add, R.id.end_time_ed);
        AppointmentJobsTest.pickTime(at);
        click(add, R.id.save_btn);
        waitForToast("保存成功");
        JSONObject a = server.getStore().find("appointments", "customer_name", "陈先生");
        assertEquals("13900000007", a.getString("telephone"));
        assertEquals(1, a.getIntValue("technician_id"));
        assertEquals(1, a.getIntValue("status_code"));
        assertEquals(day(0, "12:30:00"), a.getString("begin_time"));
        assertEquals(day(0, "13:30:00"), a.getString("end_time"));
        // Result code 100 is what the add screen returns after a save.
        assertEquals(100, shadowOf(add).getResultCode());

        // keeping a second card for A01 (booking 2 holds one) asks first, then keeps it
        add = open(AddAppointmentActivity.class, next);
        type(add, R.id.custom_name_ed, "褚先生");
        type(add, R.id.phone_no_ed, "13900000008");
        type(add, R.id.tech_no_ed, "A01");
        click(add, R.id.stay_btn);
        waitForQuestion("是否继续？");
        // Nothing is stored while the question is unanswered; confirming saves the booking with
        // status 2.
        assertNull(server.getStore().find("appointments", "customer_name", "褚先生"));
        clickDialog(R.id.positiveButton);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return server.getStore().find("appointments", "customer_name", "褚先生") != null;
            }
        });
        assertEquals(2, server.getStore().find("appointments", "customer_name", "褚先生").getIntValue("status_code"));
    }

    // J30
    @Test
    public void modifyBookingSavesTheNewCustomerAndItsTimes() throws Exception {
        // Technician 2 (A02) gets an overlapping booking, so moving this booking to A02 meets it.
        int id = newBooking("蒋先生", 1, 0, "12:00:00", "13:00:00");
        newBooking("沈先生", 2, 0, "12:30:00", "13:30:00");
        NewAppointmentManageActivity manage = openBookings(PHONE);
        AppointmentDetailActivity detail = openDetail(manage, listOf(manage), id);
        click(detail, R.id.modify_btn_2);
        Intent next = lastStarted(detail);
        assertEquals(AppointmentModifyActivity.class.getName(), next.getComponent().getClassName());
        AppointmentModifyActivity modify = open(AppointmentModifyActivity.class, next);
        assertEquals("蒋先生", text(modify, R.id.custom_name_ed));
        assertEquals("A01", text(modify, R.id.tech_no_ed));
        type(modify, R.id.tech_no_ed, "");
        click(modify, R.id.save_btn);
        assertEquals("技师工号不能为空", ShadowToast.getTextOfLatestToast());
        type(modify, R.id.tech_no_ed, "A02");
        type(modify, R.id.custom_name_ed, "蒋总");
        click(modify, R.id.save_btn);
        // A02's booking at the same time asks nothing: the booking keeps its times
        waitForToast("修改成功");
        assertEquals("蒋总", booking(id).getString("customer_name"));
        assertEquals(2, booking(id).getIntValue("technician_id"));
        assertEquals(day(0, "12:00:00"), booking(id).getString("begin_time"));
        assertEquals(day(0, "13:00:00"), booking(id).getString("end_time"));
        // The modify screen finishes itself after a successful save.
        assertTrue(modify.isFinishing());
        // back on the detail, its reload shows the new technician, and the next form is filled with it
        shadowOf(detail).receiveResult(next, Activity.RESULT_OK, null);
        final TextView tech = (TextView) detail.findViewById(R.id.room_tech_tv);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "技师：A02".equals(tech.getText().toString());
            }
        });
        click(detail, R.id.modify_btn_2);
        assertEquals("A02", text(open(AppointmentModifyActivity.class, lastStarted(detail)), R.id.tech_no_ed));
    }
}
