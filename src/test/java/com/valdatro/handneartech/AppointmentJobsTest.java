/*
 * Drives the technician's booking screens under Robolectric against the test server's in-memory
 * store. Tests seed or edit rows of the "appointments" list, open activities through the base
 * class, act on views, then wait until the UI or the store shows the change. Shared static helpers
 * do the common work: booking and newBooking read and clone store rows, and lastStarted empties
 * the queue of started intents so later checks see only new starts. pickTime sets the popup
 * wheels, and rowOf maps an order id to a list position by assuming the list shows technician 1's
 * store rows in reverse order after its headers. The paging test takes its 45 added rows back out
 * in a finally block.
 */
package com.valdatro.handneartech;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.valdatro.handneartech.activities.AddAppointmentOnlyTechActivity;
import com.valdatro.handneartech.activities.AppintmentManageActivity;
import com.valdatro.handneartech.activities.AppointmentSelectProjectActivity;
import com.valdatro.handneartech.activities.ChangeAppointmentActivity;
import com.valdatro.handneartech.activities.ChangeTechAppointmentActivity;
import com.valdatro.handneartech.activities.MainActivity;
import com.valdatro.handneartech.activities.NewVerrifyAppointmentActivity;
import com.valdatro.handneartech.activities.VerrifyAppointmentActivity;
import com.valdatro.handneartech.activities.VerrifyAppointmentFromTechActivity;
import com.valdatro.handneartech.thirdpart.ptr.PullToRefreshBase;
import com.valdatro.handneartech.thirdpart.timePicker.view.WheelView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Section C, the technician's reserve orders: J21-J26. */
public class AppointmentJobsTest extends AppTestBase {

    /**
     * Finds a row of the store's "appointments" list by order_id; tests assert null here after a
     * delete, so a removed row is expected to come back as null.
     */
    static JSONObject booking(Object id) {
        return server.getStore().find("appointments", "order_id", id);
    }

    /**
     * Uses the JVM's default time zone and full seconds, the same shape the tests build for
     * service_time from a minute-precision format plus ":00".
     */
    static String stamp(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    /** A new booking of technician 1 in the shop, waiting, kept from begin (minutes from now) for 60 minutes. */
    static int newBooking(String name, int beginInMinutes) {
        // Cloning order 1 keeps every field the screens read; only id, name and the three times
        // are overwritten, so technician, status, phone and the rest come from order 1.
        JSONObject a = (JSONObject) booking(1).clone();
        // Both booking and rowOf look rows up by this id, so it must differ from every id already
        // in the list.
        int id = server.getStore().nextId("appointments", "order_id");
        // The long literal makes the product long; beginInMinutes 60 gives 3,600,000 ms ahead of
        // now.
        long begin = System.currentTimeMillis() + beginInMinutes * 60000L;
        a.put("order_id", id);
        a.put("customer_name", name);
        a.put("begin_time", stamp(begin));
        // With begin at 10:00 the row reads 10:00 to 11:00 with service_time 10:30, which matches
        // keep_minute 60.
        a.put("end_time", stamp(begin + 3600000L));
        a.put("service_time", stamp(begin + 30 * 60000L));
        a.put("keep_minute", 60);
        // Appends after the existing rows; rowOf reverses this order, so a booking added last is
        // looked for at the top of the list.
        server.getStore().list("appointments").add(a);
        return id;
    }

    /** The activity started last (the older ones are dropped). */
    static Intent lastStarted(Activity a) {
        // Takes one intent, then empties the shadow's queue of started activities, so a later call
        // sees only starts made after this one.
        Intent last = shadowOf(a).getNextStartedActivity();
        while (shadowOf(a).getNextStartedActivity() != null) {
            // drop
        }
        return last;
    }

    static void clickDialog(int button) {
        // Idling the main looper lets work posted by the click, such as dismissal, a follow-up
        // dialog or a toast, run before the next assertion.
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        shadowOf(getMainLooper()).idle();
    }

    static String text(Activity a, int id) {
        // EditText ids work too, since EditText extends TextView; any other view type throws
        // ClassCastException.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void waitForToast(final String text) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Only the latest toast is compared, so an earlier toast with the same text no
                // longer matches once another toast follows it.
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    static void waitForText(final Activity a, final int id, final String text) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The whole text must be equal; a prefix or surrounding spaces do not match.
                return text.equals(text(a, id));
            }
        });
    }

    /** Picks the time on the open date-time picker and confirms. */
    static void pickTime(Calendar at) {
        // The picker must be the application's latest popup window, so this is called right after
        // the click that opens it.
        View p = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        Calendar day = Calendar.getInstance();
        int days = 0;
        // Counts whole days from today by comparing only DAY_OF_YEAR; a target two days ahead
        // gives days = 2, which is used as the day wheel's index, so item 0 is taken to be today.
        while (day.get(Calendar.DAY_OF_YEAR) != at.get(Calendar.DAY_OF_YEAR)) {
            day.add(Calendar.DAY_OF_MONTH, 1);
            days++;
        }
        ((WheelView) p.findViewById(R.id.wheel_day)).setCurrentItem(days);
        ((WheelView) p.findViewById(R.id.wheel_hour)).setCurrentItem(at.get(Calendar.HOUR_OF_DAY));
        ((WheelView) p.findViewById(R.id.wheel_minute)).setCurrentItem(at.get(Calendar.MINUTE));
        // The hour and minute wheels are set with the raw 0-23 and 0-59 values as indexes, so a
        // picked 14:37 sets items 14 and 37; confirming applies the choice to the screen.
        p.findViewById(R.id.picker_confirm).performClick();
    }

    /** The list row of the booking in the technician's list (newest first). */
    static int rowOf(ListView list, int orderId) {
        // Rebuilds the expected order from the store: technician 1's rows reversed, so the row
        // added last has index 0.
        List<JSONObject> mine = new ArrayList<JSONObject>(server.getStore().where("appointments", "technician_id", 1));
        Collections.reverse(mine);
        for (int i = 0; i < mine.size(); i++) {
            if (mine.get(i).getIntValue("order_id") == orderId) {
                // The position counts header views first; with one header and the booking second
                // in the reversed order, this returns 2.
                return list.getHeaderViewsCount() + i;
            }
        }
        // A booking not owned by technician 1 gives -1.
        return -1;
    }

    /** Clicks the swipe menu's delete item of the list's row. */
    static void swipeDelete(ListView list, int row) {
        // getChildAt takes an index relative to the first visible row, so the row must be on
        // screen; child 1 of the row is taken as the swipe menu and its first child as the delete
        // item.
        ViewGroup menuRow = (ViewGroup) list.getChildAt(row - list.getFirstVisiblePosition());
        ((ViewGroup) menuRow.getChildAt(1)).getChildAt(0).performClick();
    }

    /** Logs in, opens the main screen and switches to tab 2 (预约); returns its list once loaded. */
    static ListView openSubscribeTab(MainActivity[] main) throws Exception {
        logInAsTechnician();
        // The array hands the activity back to the caller alongside the returned list.
        main[0] = open(MainActivity.class, new Intent());
        // Empties the starts made while the main screen opened, so the test's own lastStarted
        // calls see only the intents it caused.
        lastStarted(main[0]);
        main[0].findViewById(R.id.textview_tabbutton2).performClick();
        shadowOf(getMainLooper()).idle();
        // The pull-to-refresh wrapper holds the real ListView; the wait ends once at least one
        // data row follows the headers.
        final ListView list = (ListView) ((PullToRefreshBase<?>) main[0].findViewById(R.id.list_appointment)).getRefreshableView();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return list.getCount() > list.getHeaderViewsCount();
            }
        });
        return list;
    }

    // J21
    @Test
    public void appointmentsTabListsMyBookingsOpensOneAndDeletesOne() throws Exception {
        // Added before the tab opens, so the first load already includes it.
        int id = newBooking("孙先生", 60);
        MainActivity[] main = new MainActivity[1];
        final ListView list = openSubscribeTab(main);
        // The expected count is every technician 1 row in the store, so this assumes they all fit
        // on the first page.
        final int rows = server.getStore().where("appointments", "technician_id", 1).size();
        assertEquals(rows, list.getCount() - list.getHeaderViewsCount());
        int row = rowOf(list, id);
        list.performItemClick(list.getChildAt(row), row, 0);
        Intent next = lastStarted(main[0]);
        assertEquals(VerrifyAppointmentActivity.class.getName(), next.getComponent().getClassName());
        // The review screen gets the booking under the extra "order_id".
        assertEquals(id, next.getIntExtra("order_id", -1));
        // "+" opens the add screen
        main[0].findViewById(R.id.btn_add).performClick();
        assertEquals(AddAppointmentOnlyTechActivity.class.getName(), lastStarted(main[0]).getComponent().getClassName());
        // Started activities are only recorded, not brought forward, so the main screen's list is
        // still in front for the swipe.
        swipeDelete(list, row);
        assertEquals("确定删除此预约记录吗？", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message)).getText().toString());
        clickDialog(R.id.positiveButton);
        // The list must lose exactly one row, and the store row is gone afterwards.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return list.getCount() - list.getHeaderViewsCount() == rows - 1;
            }
        });
        assertNull(booking(id));
    }

    // J21: pulling up loads the next pages one after another
    @Test
    public void pullingUpLoadsEachFurtherPage() throws Exception {
        List<JSONObject> added = new ArrayList<JSONObject>();
        for (int i = 0; i < 45; i++) {
            // 45 bookings, each starting a minute after the previous one, make the list long
            // enough to need further pages.
            added.add(booking(newBooking("客户" + i, 60 + i)));
        }
        try {
            final int all = server.getStore().where("appointments", "technician_id", 1).size();
            MainActivity[] main = new MainActivity[1];
            final ListView list = openSubscribeTab(main);
            PullToRefreshBase<?> ptr = (PullToRefreshBase<?>) main[0].findViewById(R.id.list_appointment);
            // Each pull from the end must grow the list: 40 rows after the first, then 60 or all
            // rows if fewer; with 48 technician 1 rows the second target is 48.
            for (final int rows : new int[]{40, Math.min(60, all)}) {
                // Starts a pull-up refresh from code, as dragging from the bottom would.
                ptr.setRefreshingFromEnd();
                waitFor(new Callable<Boolean>() {
                    public Boolean call() {
                        return list.getCount() - list.getHeaderViewsCount() == rows;
                    }
                });
            }
        } finally {
            // Runs even when a wait or assertion fails, taking the 45 rows back out of the store.
            server.getStore().list("appointments").removeAll(added);
        }
    }

    // J21: a booking whose card is kept is not deleted
    @Test
    public void deletingAKeptBookingShowsTheFailure() throws Exception {
        int id = newBooking("卫先生", 0);
        // Status 2 is set in the store before the list loads; the delete is expected to be
        // refused, so both the row count and the status stay as they were.
        booking(id).put("status_code", 2);
        MainActivity[] main = new MainActivity[1];
        ListView list = openSubscribeTab(main);
        // This count includes header views, which is enough for a before and after comparison.
        int rows = list.getCount();
        swipeDelete(list, rowOf(list, id));
        clickDialog(R.id.positiveButton);
        waitForToast("删除预约失败");
        assertEquals(rows, list.getCount());
        assertEquals(2, booking(id).getIntValue("status_code"));
    }

    // J22, J25
    @Test
    public void managementListShowsWaitingBookingsAndOpensTheDetails() throws Exception {
        // Gives technician 3 a booking starting in ten minutes; its status is order 1's, and only
        // status 1 rows are counted below.
        booking(newBooking("孙先生", 10)).put("technician_id", 3);
        // the front desk F01 holds the appointment rights and the home module of this list
        MainActivity main = HomeJobsTest.openHome("13800000003");
        GridView grid = (GridView) main.findViewById(R.id.gridview_id);
        int tile = 0;
        // Walks the home grid by tile text; a missing tile leaves the index at getCount, which the
        // next assert reports.
        while (tile < grid.getCount() && !"预约列表".equals(HomeJobsTest.tileName(grid, tile))) {
            tile++;
        }
        assertTrue("no tile of the list", tile < grid.getCount());
        grid.performItemClick(null, tile, tile);
        shadowOf(getMainLooper()).idle();
        Intent module = lastStarted(main);
        assertEquals(AppintmentManageActivity.class.getName(), module.getComponent().getClassName());
        // The recorded intent is opened by hand, since Robolectric only records starts.
        final AppintmentManageActivity manage = open(AppintmentManageActivity.class, module);
        final ListView list = (ListView) ((PullToRefreshBase<?>) manage.findViewById(R.id.appointment_listview)).getRefreshableView();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return list.getCount() > list.getHeaderViewsCount();
            }
        });
        // The expected rows are technician 3's bookings with status_code 1; two such rows and one
        // with status 2 give 2.
        int waiting = 0;
        for (JSONObject a : server.getStore().where("appointments", "technician_id", 3)) {
            waiting += a.getIntValue("status_code") == 1 ? 1 : 0;
        }
        assertEquals(waiting, list.getCount() - list.getHeaderViewsCount());
        // The first data row sits right after the headers.
        int row = list.getHeaderViewsCount();
        list.performItemClick(list.getChildAt(row), row, 0);
        Intent next = lastStarted(manage);
        assertEquals(NewVerrifyAppointmentActivity.class.getName(), next.getComponent().getClassName());
        NewVerrifyAppointmentActivity detail = open(NewVerrifyAppointmentActivity.class, next);
        // The row's own order_id is used, since the first row may be another waiting booking than
        // the one added above.
        JSONObject a = booking(next.getIntExtra("order_id", -1));
        waitForText(detail, R.id.appointment_detail_name, a.getString("customer_name"));
        assertEquals("待留牌", text(detail, R.id.appointment_detail_statu));
        assertEquals(a.getString("telephone"), text(detail, R.id.appointment_detail_phone));
        // its edit button opens the stub editor with the booking
        detail.findViewById(R.id.tv_my_right).performClick();
        ChangeAppointmentActivity edit = open(ChangeAppointmentActivity.class, lastStarted(detail));
        assertEquals(a.getString("customer_name"), text(edit, R.id.appointment_detail_name));
        // keep_minute is compared as a string, the way the editor shows it.
        assertEquals(a.getString("keep_minute"), text(edit, R.id.stay_duration_room_tv));
        // back from the add screen, a reload that finds no waiting booking empties the list
        for (JSONObject b : server.getStore().where("appointments", "technician_id", 3)) {
            b.put("status_code", 4);
        }
        manage.findViewById(R.id.add_img).performClick();
        // Feeds RESULT_OK back as the add screen's answer; the list is expected to reload on it.
        shadowOf(manage).receiveResult(lastStarted(manage), Activity.RESULT_OK, null);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return list.getCount() == list.getHeaderViewsCount();
            }
        });
    }

    // J23
    @Test
    public void addAppointmentSavesTheBookingAndReturnsOk() throws Exception {
        logInAsTechnician();
        AddAppointmentOnlyTechActivity add = open(AddAppointmentOnlyTechActivity.class, new Intent());
        ((EditText) add.findViewById(R.id.et_phone)).setText("5678");
        ((EditText) add.findViewById(R.id.et_name)).setText("赵先生");
        // Opens the stay-duration picker; item 5 of its wheel_day wheel is the one expected to
        // show as 60 minutes.
        add.findViewById(R.id.cast_time).performClick();
        View p = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((WheelView) p.findViewById(R.id.wheel_day)).setCurrentItem(5);
        p.findViewById(R.id.picker_confirm).performClick();
        assertEquals("60分钟", ((TextView) add.findViewById(R.id.cast_time).findViewById(R.id.information_list_item_explain)).getText().toString());
        // An arrival 20 minutes ahead lies inside the 60-minute keep, so the save goes through.
        Calendar at = Calendar.getInstance();
        at.add(Calendar.MINUTE, 20);
        add.findViewById(R.id.customer_arral_time).performClick();
        pickTime(at);
        add.findViewById(R.id.tv_my_right).performClick();
        // This click confirms the save prompt; the row is then looked for by customer name.
        clickDialog(R.id.positiveButton);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return server.getStore().find("appointments", "customer_name", "赵先生") != null;
            }
        });
        JSONObject a = server.getStore().find("appointments", "customer_name", "赵先生");
        assertEquals("5678", a.getString("telephone"));
        assertEquals(60, a.getIntValue("keep_minute"));
        // The picker has no seconds, so picking 14:37:52 stores 14:37:00 of that day.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(at.getTime()) + ":00", a.getString("service_time"));
        // The result dialog with the saved title comes after the request, so it is waited for.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "保存成功".equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title)).getText().toString());
            }
        });
        clickDialog(R.id.positiveButton);
        // Confirming the result dialog finishes the screen with RESULT_OK, and the dialog no
        // longer shows.
        assertTrue(add.isFinishing());
        assertFalse("the result dialog closes with its screen", ShadowDialog.getLatestDialog().isShowing());
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
    }

    // J23
    @Test
    public void addAppointmentChecksPhoneNameAndArrivalTime() throws Exception {
        logInAsTechnician();
        AddAppointmentOnlyTechActivity add = open(AddAppointmentOnlyTechActivity.class, new Intent());
        // The checks run in order, phone, then phone length, then name, and each save attempt
        // stops at the first failure.
        add.findViewById(R.id.tv_my_right).performClick();
        assertEquals("请输入手机号的后4位", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.et_phone)).setText("56");
        add.findViewById(R.id.tv_my_right).performClick();
        assertEquals("请输入手机号后4位", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.et_phone)).setText("5678");
        add.findViewById(R.id.tv_my_right).performClick();
        assertEquals("请输入客户姓名!", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.et_name)).setText("钱女士");
        // Two days ahead falls after the end of the keep period, so the save is refused by a
        // dialog rather than a toast.
        Calendar late = Calendar.getInstance();
        late.add(Calendar.DAY_OF_MONTH, 2);
        add.findViewById(R.id.customer_arral_time).performClick();
        pickTime(late);
        add.findViewById(R.id.tv_my_right).performClick();
        assertEquals("您选择的客户预抵时间已超过留牌结束时间,请返回修改",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message)).getText().toString());
        // cancelling with a filled form asks first
        clickDialog(R.id.positiveButton);
        add.findViewById(R.id.left_title).performClick();
        assertEquals("取消会丢失填写的信息\n是否确认?",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message)).getText().toString());
        // None of the refused attempts reached the store.
        assertNull(server.getStore().find("appointments", "customer_name", "钱女士"));
    }

    // J24
    @Test
    public void reviewAppointmentLoadsAndSavesTheEdit() throws Exception {
        int id = newBooking("周先生", 60);
        MainActivity[] main = new MainActivity[1];
        ListView rows = openSubscribeTab(main);
        // The row's view is passed as null; the position alone picks the booking.
        rows.performItemClick(null, rowOf(rows, id), 0);
        VerrifyAppointmentActivity review = open(VerrifyAppointmentActivity.class, lastStarted(main[0]));
        waitForText(review, R.id.et_name, "周先生");
        // The engineer number shown maps to technician_id: after typing A02 the saved row holds
        // technician 2.
        assertEquals("A01", text(review, R.id.et_engineer_no));
        ((EditText) review.findViewById(R.id.et_phone)).setText("139");
        review.findViewById(R.id.tv_title_right).performClick();
        // A three-digit phone fails validation on the screen before any save.
        assertEquals("请正确填写客户电话!", ShadowToast.getTextOfLatestToast());
        // the project picker lists the technician's projects and hands the chosen one back
        review.findViewById(R.id.tv_projects_name).performClick();
        Intent pick = lastStarted(review);
        final AppointmentSelectProjectActivity projects = open(AppointmentSelectProjectActivity.class, pick);
        final ListView list = (ListView) ((PullToRefreshBase<?>) projects.findViewById(R.id.lv_project)).getRefreshableView();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return list.getChildCount() > list.getHeaderViewsCount();
            }
        });
        // The picker is expected to list three projects for this technician.
        assertEquals(3, list.getCount() - list.getHeaderViewsCount());
        list.getChildAt(list.getHeaderViewsCount()).findViewById(R.id.root_ll).performClick();
        shadowOf(getMainLooper()).idle();
        projects.findViewById(R.id.tv_title_right).performClick();
        // Hands the picker's result code and intent back to the review screen by hand, since the
        // two activities are not linked under Robolectric.
        shadowOf(review).receiveResult(pick, shadowOf(projects).getResultCode(), shadowOf(projects).getResultIntent());
        // The first row is expected to be project 101, and its name now fills the project field.
        assertEquals(server.getStore().find("projects", "commodity_id", 101).getString("commodity_name"), text(review, R.id.tv_projects_name));
        ((EditText) review.findViewById(R.id.et_phone)).setText("13900000009");
        ((EditText) review.findViewById(R.id.et_name)).setText("周总");
        ((EditText) review.findViewById(R.id.et_engineer_no)).setText("A02");
        review.findViewById(R.id.tv_title_right).performClick();
        waitForToast("保存成功!");
        assertEquals("周总", booking(id).getString("customer_name"));
        assertEquals(2, booking(id).getIntValue("technician_id"));
        assertEquals("13900000009", booking(id).getString("telephone"));
        assertEquals(Activity.RESULT_OK, shadowOf(review).getResultCode());
    }

    // J24: a finished booking can't be changed
    @Test
    public void reviewOfAFinishedBookingRefusesTheEdit() throws Exception {
        logInAsTechnician();
        // Order 3 is seeded data whose customer is 张先生 and whose technician is 2; the save must be
        // refused and both values left as they were.
        VerrifyAppointmentActivity review = open(VerrifyAppointmentActivity.class, new Intent().putExtra("order_id", 3));
        waitForText(review, R.id.et_name, "张先生");
        review.findViewById(R.id.tv_title_right).performClick();
        waitForToast("已安排的预约信息不能修改!");
        assertEquals(2, booking(3).getIntValue("technician_id"));
        assertEquals("张先生", booking(3).getString("customer_name"));
    }

    // J26
    @Test
    public void technicianKeepsTheCardThenCancelsTheBooking() throws Exception {
        logInAsTechnician();
        int id = newBooking("吴先生", 60);
        // This screen reads its booking from the upper-case extra "ORDER_ID", unlike the review
        // screen.
        VerrifyAppointmentFromTechActivity detail = open(VerrifyAppointmentFromTechActivity.class,
                new Intent().putExtra("ORDER_ID", id));
        waitForText(detail, R.id.appointment_detail_statu, "待留牌");
        detail.findViewById(R.id.commit_btn).performClick();
        clickDialog(R.id.positiveButton);
        // Keeping the card moves the booking to status 2 in the store.
        waitForText(detail, R.id.appointment_detail_statu, "留牌中");
        assertEquals("留牌成功", ShadowToast.getTextOfLatestToast());
        assertEquals(2, booking(id).getIntValue("status_code"));
        detail.findViewById(R.id.cancel_btn).performClick();
        // The cancel prompt names the technician and comes after a request, so it is waited for
        // rather than read at once.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowDialog.getLatestDialog() != null
                        && ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message)).getText().toString().startsWith("您将取消A01号技师的留牌状态");
            }
        });
        clickDialog(R.id.positiveButton);
        waitForText(detail, R.id.appointment_detail_statu, "已取消");
        // The cancel leaves status 4 in the store.
        assertEquals(4, booking(id).getIntValue("status_code"));
    }

    // J26: the modify screen saves the new remark; no rights, no cancel or modify
    @Test
    public void technicianModifiesTheBookingAndRightsAreChecked() throws Exception {
        logInAsTechnician();
        int id = newBooking("郑先生", 10);
        VerrifyAppointmentFromTechActivity detail = open(VerrifyAppointmentFromTechActivity.class,
                new Intent().putExtra("ORDER_ID", id).putExtra("isModify", false).putExtra("isDelete", false));
        waitForText(detail, R.id.appointment_detail_statu, "待留牌");
        detail.findViewById(R.id.tv_my_right).performClick();
        assertEquals("当前登录账号没有开通修改预约的权限!", ShadowToast.getTextOfLatestToast());
        detail.findViewById(R.id.cancel_btn).performClick();
        waitForToast("当前登录账号没有开通取消预约的权限!");

        // Reopened without the right extras, both actions are allowed.
        detail = open(VerrifyAppointmentFromTechActivity.class, new Intent().putExtra("ORDER_ID", id));
        waitForText(detail, R.id.appointment_detail_statu, "待留牌");
        detail.findViewById(R.id.tv_my_right).performClick();
        Intent change = lastStarted(detail);
        assertEquals(ChangeTechAppointmentActivity.class.getName(), change.getComponent().getClassName());
        ChangeTechAppointmentActivity modify = open(ChangeTechAppointmentActivity.class, change);
        ((EditText) modify.findViewById(R.id.input_ed)).setText("带朋友来");
        Calendar at = Calendar.getInstance();
        at.add(Calendar.MINUTE, 45);
        modify.findViewById(R.id.client_arrival_content).performClick();
        pickTime(at);
        modify.findViewById(R.id.tv_my_right).performClick();
        clickDialog(R.id.positiveButton);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "带朋友来".equals(booking(id).getString("remark"));
            }
        });
        // The new arrival time is saved at minute precision, as in the add test.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(at.getTime()) + ":00", booking(id).getString("service_time"));
    }
}
