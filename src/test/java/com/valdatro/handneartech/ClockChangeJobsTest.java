/*
 * Robolectric tests for changes made to a service from its row on the clock screen: handing it to
 * another technician, swapping its project (plain or from a package), moving its room, adding
 * items and calling service. Each test edits order rows in the server store through line(), opens
 * the screen with the ClockJobsTest helpers, then drives dialogs, popups and started activities.
 * It checks both the store after the matching request and what the UI shows or passes on in the
 * next Intent. The reset before each test is the one ClockJobsTest uses, so both classes start
 * from the same shop and session.
 */
package com.valdatro.handneartech;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.valdatro.handneartech.activities.ChangeRoomInClockRoomManagerActivity;
import com.valdatro.handneartech.activities.ChangeRoomStateActivity;
import com.valdatro.handneartech.activities.NewTechReplaceProjActivity;
import com.valdatro.handneartech.activities.OrderSelectProjectActivity;
import com.valdatro.handneartech.activities.PackageSelectProjActivity;
import com.valdatro.handneartech.activities.SelfCallActivity;
import com.valdatro.handneartech.activities.UpDownManagerActivity;
import com.valdatro.handneartech.bean.SelfCallDragInBean;
import com.valdatro.handneartech.bean.UpdownitemBean;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.valdatro.handneartech.ClockJobsTest.click;
import static com.valdatro.handneartech.ClockJobsTest.clickItem;
import static com.valdatro.handneartech.ClockJobsTest.clicking;
import static com.valdatro.handneartech.ClockJobsTest.dialogText;
import static com.valdatro.handneartech.ClockJobsTest.line;
import static com.valdatro.handneartech.ClockJobsTest.openClockScreen;
import static com.valdatro.handneartech.ClockJobsTest.press;
import static com.valdatro.handneartech.ClockJobsTest.pressing;
import static com.valdatro.handneartech.ClockJobsTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J36-J40: changes to a service from its clock row: technician, project, room, added items, service call. */
public class ClockChangeJobsTest extends AppTestBase {

    @Before
    public void freshShopAndSession() throws Exception {
        // Calls the reset on a fresh ClockJobsTest instance, so the shop settings, orders, hand
        // cards and rooms are restored and technician 1 is logged in, as in that class.
        new ClockJobsTest().freshShopAndSession();
    }

    /** The screen the row button opens (the activity started for it). */
    static Intent opened(Activity a, String card, int button) throws Exception {
        // Drains every activity start already queued by earlier steps, such as opening the screen.
        // Without it, the start read after the click could be a stale one rather than the one this
        // button caused.
        while (shadowOf(a).getNextStartedActivity() != null) {
            continue;
        }
        click(row(a, card).findViewById(button));
        // Null when the button started nothing, as when a paid service's project change is refused
        // with a dialog instead.
        return shadowOf(a).getNextStartedActivity();
    }

    // J36
    @Test
    public void changeTechHandsTheServiceToAFreeTechnicianOfTheChosenSex() throws Exception {
        // Puts the service 20 minutes into its time, so the confirmation below can be checked for
        // that elapsed figure.
        line(2).put("begin_time", ClockJobsTest.minutesAgo(20));
        UpDownManagerActivity a = openClockScreen();
        // The action is handed to afterRequest together with the request it triggers; the
        // confirmation dialog shows only after validate.aspx.
        afterRequest("validate.aspx", clicking(row(a, "002").findViewById(R.id.change_tech_id)));
        assertTrue(dialogText(), dialogText().contains("该技师已上钟20分钟，确定更换技师吗？"));
        // Confirming leads to the servicetechlevel request, which fills the popup with the
        // technician choices read next.
        afterRequest("servicetechlevel", pressing("确定"));
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        clickItem(popup, "男技师");
        afterRequest("updatetechorder", clicking(popup.findViewById(R.id.positiveButton_01)));
        assertTrue(dialogText(), dialogText().contains("更换成功"));
        // The order now belongs to technician 2, written by updatetechorder before the success
        // dialog is dismissed.
        assertEquals(2, line(2).getIntValue("technician_id"));
        press("确定");
        // Once handed over, the service no longer belongs to technician 1, so card 002 has no row
        // after the list reloads.
        assertNull(row(a, "002"));
    }

    // J36
    @Test
    public void changeTechWithNoneFreeOffersToWaitForOne() throws Exception {
        UpDownManagerActivity a = openClockScreen();
        afterRequest("validate.aspx", clicking(row(a, "002").findViewById(R.id.change_tech_id)));
        afterRequest("servicetechlevel", pressing("确定"));
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The seed shop has no free female technician, so the server answers with the choice to
        // wait instead of a swap.
        clickItem(popup, "女技师");
        afterRequest("updatetechorder", clicking(popup.findViewById(R.id.positiveButton_01)));
        assertTrue(dialogText(), dialogText().contains("没有可更换技师，请选择？"));
        // Nothing changes until a choice is made in that dialog.
        assertEquals(1, line(2).getIntValue("technician_id"));
        afterRequest("order_waitinglist", pressing("等待安排技师"));
        // Choosing to wait clears the technician from the order (0) through order_waitinglist.
        assertEquals(0, line(2).getIntValue("technician_id"));
    }

    // J37
    @Test
    public void changeProjectReplacesTheProjectAndReturnsTheChangedRow() throws Exception {
        line(4).put("begin_time", ClockJobsTest.minutesAgo(20));
        UpDownManagerActivity a = openClockScreen();
        Intent replace = opened(a, "004", R.id.change_proj_id);
        assertEquals(NewTechReplaceProjActivity.class.getName(), replace.getComponent().getClassName());
        // A one-element array lets the anonymous Runnable store the opened screen, since locals it
        // captures must be final.
        final NewTechReplaceProjActivity[] screen = new NewTechReplaceProjActivity[1];
        final Intent intent = replace;
        // Opening the screen sends itembyservice, which loads the projects; the item can only be
        // found and clicked once that reply is in.
        afterRequest("itembyservice", new Runnable() {
            public void run() {
                screen[0] = open(NewTechReplaceProjActivity.class, intent);
            }
        });
        afterRequest("validate.aspx", new Runnable() {
            public void run() {
                try {
                    // clickItem declares a checked exception that Runnable.run cannot, so it is
                    // rethrown unchecked.
                    clickItem(screen[0].getWindow().getDecorView(), "中式足疗");
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        });
        assertTrue(dialogText(), dialogText().contains("该项目已上钟20分钟，确定更换项目吗？"));
        // the screen's own loading mask, after its pages under the title bar
        ViewGroup page = (ViewGroup) ((ViewGroup) screen[0].findViewById(android.R.id.content)).getChildAt(0);
        page = (ViewGroup) page.getChildAt(page.getChildCount() - 1);
        // The last view checked must be hidden while the confirmation dialog is up.
        assertFalse(page.getChildAt(page.getChildCount() - 1).isShown());
        afterRequest("updateservice", pressing("确定"));
        // The new project is saved by updateservice before the success dialog is dismissed.
        assertEquals(101, line(4).getIntValue("commodity_id"));
        assertTrue(dialogText(), dialogText().contains("更换成功"));
        press("确定");
        assertTrue(screen[0].isFinishing());
        // Dismissing the success dialog finishes the screen with a result whose "data" extra
        // carries the changed row, checked here by its new project name.
        UpdownitemBean changed = shadowOf(screen[0]).getResultIntent().getParcelableExtra("data");
        assertEquals("中式足疗", changed.getProj_name());
    }

    // J37
    @Test
    public void changeProjectOfAPaidServiceIsRefusedAndAPackageItemPicksFromItsPackage() throws Exception {
        // Marks order 4 as paid, so its project change is refused with a dialog.
        line(4).put("orders_status", 2);
        // Gives order 2 a package, which routes its project change to the package picker rather
        // than the plain replacement screen.
        line(2).put("orderpackageid", 1);
        line(2).put("packageinfoid", 11);
        UpDownManagerActivity a = openClockScreen();
        // Nothing is started for the paid order; only the refusal dialog shows.
        assertNull(opened(a, "004", R.id.change_proj_id));
        assertTrue(dialogText(), dialogText().contains("请先让收银撤销项目的付款记录"));
        // The dialog is dismissed before the next row button on the same screen is clicked.
        press("知道了");
        final Intent pick = opened(a, "002", R.id.change_proj_id);
        assertEquals(PackageSelectProjActivity.class.getName(), pick.getComponent().getClassName());
        final PackageSelectProjActivity[] screen = new PackageSelectProjActivity[1];
        afterRequest("PackageItemSelect", new Runnable() {
            public void run() {
                screen[0] = open(PackageSelectProjActivity.class, pick);
            }
        });
        afterRequest("validate.aspx", new Runnable() {
            public void run() {
                try {
                    clickItem(screen[0].getWindow().getDecorView(), "全身推拿");
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        });
        // A package change is saved through Packageorderchange instead of updateservice.
        afterRequest("Packageorderchange", pressing("确定"));
        assertEquals(201, line(2).getIntValue("commodity_id"));
        assertTrue(dialogText(), dialogText().contains("更换成功"));
    }

    // J38
    @Test
    public void changeRoomMovesTheServiceToThePickedRoom() throws Exception {
        UpDownManagerActivity a = openClockScreen();
        Intent change = opened(a, "004", R.id.but_replace_room_id);
        ChangeRoomInClockRoomManagerActivity screen = open(ChangeRoomInClockRoomManagerActivity.class, change);
        // Confirming without a new room is refused with a toast and no request.
        click(screen.findViewById(R.id.confirm_btn));
        assertEquals("请选择新房号!", ShadowToast.getTextOfLatestToast());
        click(screen.findViewById(R.id.new_room_no));
        Intent picker = shadowOf(screen).getNextStartedActivity();
        assertEquals(ChangeRoomStateActivity.class.getName(), picker.getComponent().getClassName());
        // Stands in for the room picker returning room "101"; the screen keeps it until confirm
        // sends order_replace_room.
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("room_no", "101"));
        afterRequest("order_replace_room", clicking(screen.findViewById(R.id.confirm_btn)));
        // The store resolves the picked room number to room_id 1 on order 4.
        assertEquals(1, line(4).getIntValue("room_id"));
        assertEquals("更换成功", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }

    // J39
    @Test
    public void addItemsOpensOrderingWithTheRowsCardAndRoom() throws Exception {
        // With order 2 in status 2, its row hides the add-other button while order 4's row keeps
        // it, as the next two checks show.
        line(2).put("orders_status", 2);
        Activity a = ClockJobsTest.openClockTab();
        assertEquals(View.GONE, row(a, "002").findViewById(R.id.add_other_id).getVisibility());
        assertEquals(View.VISIBLE, row(a, "004").findViewById(R.id.add_other_id).getVisibility());
        Intent forOther = opened(a, "004", R.id.add_other_id);
        // The add-other screen is entered with entry_type 1; the add-clock pick in ClockJobsTest
        // uses 2.
        assertEquals(1, forOther.getIntExtra("entry_type", 0));
        assertEquals("004", forOther.getStringExtra("KEY_CARD_NO"));
        Intent order = opened(a, "004", R.id.add_id);
        assertEquals(OrderSelectProjectActivity.class.getName(), order.getComponent().getClassName());
        // Trimmed before comparing, so spaces around the card number in the extra do not fail the
        // check.
        assertEquals("004", order.getStringExtra("KEY_CARD_NO").trim());
        assertEquals("201", order.getStringExtra("KEY_ROOM_NO"));
        final Intent intent = order;
        final OrderSelectProjectActivity[] screen = new OrderSelectProjectActivity[1];
        afterRequest("commodity_list", new Runnable() {
            public void run() {
                screen[0] = open(OrderSelectProjectActivity.class, intent);
            }
        });
        // Labels are matched with the trailing '|' that separates texts, so whole labels are
        // matched and not just their starts.
        String shown = ClockJobsTest.texts(screen[0].getWindow().getDecorView());
        assertTrue(shown, shown.contains("开单选项目|") && shown.contains("中式足疗|"));
    }

    // J40
    @Test
    public void callFromARowOpensServiceCallForItsRoomAndSeatIfAny() throws Exception {
        UpDownManagerActivity a = openClockScreen();
        Intent call = opened(a, "004", R.id.call_service_tv);
        assertEquals(SelfCallActivity.class.getName(), call.getComponent().getClassName());
        assertEquals(1, call.getIntExtra("ENTRY_TYPE", 0));
        SelfCallDragInBean bean = call.getParcelableExtra("DRAG_IN_BEAN");
        assertEquals("201", bean.getRoom_no());
        // Order 4's row carries seat "1" along with room "201" in the bean passed to the call
        // screen.
        assertEquals("1", bean.getPosition_no());
        SelfCallActivity screen = open(SelfCallActivity.class, call);
        assertTrue(ClockJobsTest.texts(screen.getWindow().getDecorView()).contains("201"));
        bean = opened(a, "002", R.id.call_service_tv).getParcelableExtra("DRAG_IN_BEAN");
        // Order 2 has no seat, so the bean carries an empty string rather than null.
        assertEquals("", bean.getPosition_no());
    }
}
