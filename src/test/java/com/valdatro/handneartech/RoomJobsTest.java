/*
 * Exercises the room status board, room search, the shift handover and the handover history
 * against the test server and its in-memory store. Screens are reached from the home grid, from
 * order and self-call screens, or by starting an activity with extras. Each user action runs
 * inside afterRequest on the request it triggers, and the asserts follow. Most checks read
 * screen(), the visible texts joined by "|" in view order, or the shared store. Tests that change
 * seeded rows undo the change at the end, because other tests read the same store.
 */
package com.valdatro.handneartech;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.valdatro.handneartech.activities.ChangeRoomStateActivity;
import com.valdatro.handneartech.activities.DutyClassActivity;
import com.valdatro.handneartech.activities.DutyClassDetailActivity;
import com.valdatro.handneartech.activities.MainActivity;
import com.valdatro.handneartech.activities.OrderSelectProjectActivity;
import com.valdatro.handneartech.activities.ReceptionistOrderDetailActivity;
import com.valdatro.handneartech.activities.RoomSearchActivity;
import com.valdatro.handneartech.activities.SelfCallActivity;
import com.valdatro.handneartech.bean.AuthorityModuleBean;
import com.valdatro.handneartech.bean.ZoneFilterBean;
import com.valdatro.handneartech.thirdpart.ptr.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.Callable;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J66-J69: room status board, room search, shift handover and its history. */
public class RoomJobsTest extends AppTestBase {

    @Before
    public void session() throws Exception {
        // Every test here runs as the logged-in technician.
        logInAsTechnician();
    }

    static String screen(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    /**
     * Keeps calling waitFor, with a condition that already holds, for a fixed span of ms
     * wall-clock milliseconds, pausing 20 ms between rounds. It waits for time to pass, not for
     * any particular state.
     */
    static void idle(int ms) throws Exception {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    return true;
                }
            });
            Thread.sleep(20);
        }
    }

    static Runnable click(final View v) {
        return new Runnable() {
            public void run() {
                v.performClick();
            }
        };
    }

    /** Taps the item of the list or grid that shows text. */
    static Runnable tapItem(final AdapterView<?> list, final String text) {
        return new Runnable() {
            public void run() {
                // withText can return a view nested inside a row's layout, so the loop climbs
                // until it reaches the direct child of the list, the row itself.
                View item = withText(list, text);
                while (item.getParent() != list) {
                    item = (View) item.getParent();
                }
                // indexOfChild counts only the rows on screen, so adding the first visible
                // position turns it into an adapter position: child 2 with first visible 5 is
                // position 7.
                int at = list.indexOfChild(item) + list.getFirstVisiblePosition();
                list.performItemClick(item, at, list.getItemIdAtPosition(at));
            }
        };
    }

    static GridView grid(Activity a, int id) {
        // The id names a container, and the GridView itself sits inside it under
        // android.R.id.list.
        return (GridView) a.findViewById(id).findViewById(android.R.id.list);
    }

    /** Opens filter tab of the room board and picks the entry name. */
    static void filter(ChangeRoomStateActivity board, int tab, String name) throws Exception {
        ((ViewGroup) board.findViewById(R.id.pop_id1)).getChildAt(tab).performClick();
        // The tab click opens a popup whose content view is the list of options.
        final ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Every entry whose name matches is clicked, and each click waits on the roomalllist
        // request, so the board has reloaded when filter returns.
        for (int i = 0; i < list.getCount(); i++) {
            if (name.equals(((ZoneFilterBean) list.getItemAtPosition(i)).getName())) {
                final int at = i;
                afterRequest("roomalllist", new Runnable() {
                    public void run() {
                        list.performItemClick(null, at, at);
                    }
                });
            }
        }
    }

    /** Opens the home tab and taps the module's tile; returns the screen it opens. */
    static <T extends Activity> T tile(String module, Class<T> screen) throws Exception {
        MainActivity main = open(MainActivity.class, new Intent());
        final GridView grid = (GridView) main.findViewById(R.id.gridview_id);
        // Tiles appear in an adapter that is set and filled after MainActivity opens, so the loop
        // below waits for at least one tile.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return grid.getAdapter() != null && grid.getAdapter().getCount() > 0;
            }
        });
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (module.equals(((AuthorityModuleBean) grid.getAdapter().getItem(i)).getModule_name())) {
                // Passes a null view and uses the position as the item id.
                grid.performItemClick(null, i, i);
            }
        }
        // Runs the main looper so the tile's startActivity is queued before CustomerJobsTest.next
        // reads it.
        shadowOf(getMainLooper()).idle();
        return CustomerJobsTest.next(main, screen);
    }

    static Dialog shown() {
        Dialog d = ShadowDialog.getLatestDialog();
        // A dialog that is already dismissed counts as none, so callers see null rather than a
        // stale dialog.
        return d != null && d.isShowing() ? d : null;
    }

    static String message(Dialog d) {
        return ((TextView) d.findViewById(R.id.message)).getText().toString();
    }

    // J66
    @Test
    public void roomBoardCountsRoomsByStateAndFiltersByFloorAndState() throws Exception {
        final ChangeRoomStateActivity board = tile("房态", ChangeRoomStateActivity.class);
        final GridView rooms = grid(board, R.id.gv_parent_seat_choose);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Waits for both the six rooms and the filter labels, because they arrive
                // separately.
                return rooms.getCount() == 6 && screen(board).contains("全部楼层");
            }
        });
        // The first count is the total (6) and the rest are counts per state. Changing room 101 to
        // 维修 later gives 6|1|3|0|1|0, moving one room from the second slot to the fifth.
        assertTrue(screen(board).contains("更改房态|搜索|全部房类|全部楼层|全部房态|6|2|3|0|0|0|"));
        // Lets the board settle before its filter popup is opened.
        idle(300);
        // Tab 1 filters by floor and tab 2 by state. The filters combine: 二楼 leaves 4 rooms, and
        // adding 留房 leaves only 203.
        filter(board, 1, "二楼");
        assertEquals(4, rooms.getCount());
        filter(board, 2, "留房");
        assertEquals(1, rooms.getCount());
        assertTrue(screen(board).contains("|203|单人间|留房|"));
        // Switching the floor to 一楼 while 留房 still applies leaves no room, and the empty-result
        // text is shown.
        filter(board, 1, "一楼");
        assertTrue(screen(board).contains("没有当前筛选条件的房间!"));
    }

    /** Taps the room on the board and picks the state in the dialog that asks for it. */
    static void changeState(GridView rooms, String room, String state) throws Exception {
        tapItem(rooms, room).run();
        final AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(room + "号房间更改房态", shadowOf(ask).getTitle().toString());
        // The index of a state in this fixed list is the item clicked. For 维修 that is index 4,
        // stored as room_status 4.
        final List<CharSequence> states = java.util.Arrays.asList(shadowOf(ask).getItems());
        assertEquals("[空净, 占用, 锁定, 待扫, 维修, 留房, 休息, 住房]", states.toString());
        afterRequest("change_room_status", new Runnable() {
            public void run() {
                shadowOf(ask).clickOnItem(states.indexOf(state));
            }
        });
    }

    // J66
    @Test
    public void roomBoardChangesTheStateOfARoomButNotOfAnOccupiedOne() throws Exception {
        final ChangeRoomStateActivity board = tile("房态", ChangeRoomStateActivity.class);
        final GridView rooms = grid(board, R.id.gv_parent_seat_choose);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return rooms.getCount() == 6;
            }
        });
        idle(300);
        JSONObject room = server.getStore().find("rooms", "room_no", "101");
        // The room record is shared with other tests, so finally puts 101 back to status 0 even if
        // an assert fails.
        try {
            changeState(rooms, "101", "维修");
            assertFalse(board.isFinishing());
            assertEquals(4, room.getIntValue("room_status"));
            waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    return screen(board).contains("|6|1|3|0|1|0|");
                }
            });
            assertTrue(screen(board).contains("|101|单人间|维修|"));
            // Room 102 is stored with status 1, index 1 in the list (占用). The change is refused
            // with a toast, and the stored status stays 1.
            changeState(rooms, "102", "空净");
            assertEquals("当前房态不能更改", ShadowToast.getTextOfLatestToast());
            assertEquals(1, server.getStore().find("rooms", "room_no", "102").getIntValue("room_status"));
        } finally {
            room.put("room_status", 0);
        }
    }

    // J66, J47
    @Test
    public void pickingAHeldRoomAsksToConfirmTheHoldWithTheGuestsPhone() throws Exception {
        // entry_type 1 opens the board as a room picker titled 选择房间, which returns the chosen room
        // instead of changing its state.
        final ChangeRoomStateActivity picker = open(ChangeRoomStateActivity.class, new Intent().putExtra("entry_type", 1));
        final GridView rooms = grid(picker, R.id.gv_parent_seat_choose);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return rooms.getCount() == 6;
            }
        });
        assertTrue(screen(picker).contains("选择房间"));
        // Tapping held room 203 fetches its hold through getroompre. The dialog quotes the last
        // four digits of the guest's phone.
        afterRequest("getroompre", tapItem(rooms, "203"));
        Dialog hold = shown();
        assertEquals("203号房间当前处于【留房】状态，客户手机后4位为0002请和客人确认留房记录", message(hold));
        // Declining keeps the picker open, so a second tap is needed to reach the confirm branch.
        hold.findViewById(R.id.negativeButton).performClick();
        assertFalse(picker.isFinishing());
        afterRequest("getroompre", tapItem(rooms, "203"));
        shown().findViewById(R.id.positiveButton).performClick();
        assertTrue(picker.isFinishing());
        // Confirming finishes the picker with RESULT_OK and the room number in room_no.
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals("203", shadowOf(picker).getResultIntent().getStringExtra("room_no"));
    }

    static RoomSearchActivity search(Activity from, final String key) throws Exception {
        // The search screen is started from the intent that from queued last, so the caller must
        // have just triggered it.
        final RoomSearchActivity s = open(RoomSearchActivity.class, shadowOf(from).getNextStartedActivity());
        EditText box = (EditText) s.findViewById(R.id.editText_search);
        box.requestFocus();
        // Focus is set both on the view and on the activity shadow before the text is typed.
        shadowOf(s).setCurrentFocus(box);
        box.setText(key);
        return s;
    }

    /** Searches rooms "20" from the search button of the room grid; returns the search, showing three rooms. */
    static RoomSearchActivity searched(ChangeRoomStateActivity rooms) throws Exception {
        // On the room grid the right title button opens search. The query "20" matches three rooms
        // in the seeded data.
        rooms.findViewById(R.id.tv_my_right).performClick();
        RoomSearchActivity s = search(rooms, "20");
        afterRequest("/api/room/roomlist.aspx", click(s.findViewById(R.id.tv_my_right)));
        assertEquals(3, grid(s, R.id.list_id).getCount());
        return s;
    }

    // J67
    @Test
    public void roomSearchFollowsTheRoomGridItIsOpenedFrom() throws Exception {
        OrderSelectProjectActivity sel = OrderJobsTest.openProjects(201001);
        OrderJobsTest.pick(sel, "中式足疗");
        ReceptionistOrderDetailActivity det = OrderJobsTest.openDetails(sel);
        det.findViewById(R.id.edit_change).performClick();
        // Here the grid was opened from the order detail's change-room button.
        RoomSearchActivity s = searched(open(ChangeRoomStateActivity.class, shadowOf(det).getNextStartedActivity()));
        GridView found = grid(s, R.id.list_id);
        tapItem(found, "201").run();
        Intent order = shadowOf(s).getNextStartedActivity();
        assertEquals(ReceptionistOrderDetailActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("201", order.getStringExtra("room_no"));
        // CLEAR_TOP with SINGLE_TOP sends room_no back to the detail screen already in the stack
        // instead of stacking a new one.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, order.getFlags());
        // A held room still asks for the hold to be confirmed before its number goes back.
        afterRequest("getroompre", tapItem(found, "203"));
        shown().findViewById(R.id.positiveButton).performClick();
        assertEquals("203", shadowOf(s).getNextStartedActivity().getStringExtra("room_no"));

        // From the self-call screen (tile 401001), the picked room goes back to SelfCallActivity
        // instead.
        SelfCallActivity call = open(SelfCallActivity.class, OrderJobsTest.tapTile(OrderJobsTest.openServiceTab(), 401001));
        call.findViewById(R.id.room_ed).performClick();
        s = searched(open(ChangeRoomStateActivity.class, shadowOf(call).getNextStartedActivity()));
        tapItem(grid(s, R.id.list_id), "201").run();
        Intent back = shadowOf(s).getNextStartedActivity();
        assertEquals(SelfCallActivity.class.getName(), back.getComponent().getClassName());
        assertEquals("201", back.getStringExtra("room_no"));

        ChangeRoomStateActivity board = tile("房态", ChangeRoomStateActivity.class);
        s = searched(board);
        // Opened from the board tile, search is started for result with request code 501. Tapping
        // a room there starts no activity.
        assertEquals(501, shadowOf(board).getNextStartedActivityForResult().requestCode);
        tapItem(grid(s, R.id.list_id), "201").run();
        assertNull(shadowOf(s).getNextStartedActivity());
    }

    // J67
    @Test
    public void roomSearchRefusesABlankNumberReportsAnUnknownRoomAndCancelsWhenEmpty() throws Exception {
        ChangeRoomStateActivity board = open(ChangeRoomStateActivity.class, new Intent());
        board.findViewById(R.id.tv_my_right).performClick();
        // A single space counts as blank.
        RoomSearchActivity s = search(board, " ");
        int before = requests("roomlist");
        s.findViewById(R.id.tv_my_right).performClick();
        assertEquals("请输入房间号！", ShadowToast.getTextOfLatestToast());
        idle(200);
        // Blank input gives only a toast; after the pause the roomlist request count is unchanged.
        assertEquals(before, requests("roomlist"));
        ((EditText) s.findViewById(R.id.editText_search)).setText("999");
        afterRequest("/api/room/roomlist.aspx", click(s.findViewById(R.id.tv_my_right)));
        assertTrue(screen(s).contains("此房间号不存在！"));
        ((EditText) s.findViewById(R.id.editText_search)).setText("");
        // Emptying the box turns the search button into 取消, which finishes the screen.
        assertEquals("取消", ((TextView) s.findViewById(R.id.tv_my_right)).getText().toString());
        s.findViewById(R.id.tv_my_right).performClick();
        assertTrue(s.isFinishing());
    }

    // J68
    @Test
    public void handingOverTheShiftShowsTheCashLeftAndPrintsTheHandoverTicket() throws Exception {
        // Gives the technician a printer id before printing the handover ticket.
        server.getStore().find("technicians", "telephone", PHONE).put("printer_id", 1);
        final DutyClassActivity duty = open(DutyClassActivity.class, new Intent());
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return screen(duty).contains("当班时间");
            }
        });
        // The cash left is the spare cash plus turnover: 200.00 + 0.00 = 200.00.
        assertTrue(screen(duty).contains("|当班时间：2026-12-15 22:00:00|备用金：￥200.00|营业额：￥0.00|现金结余：￥200.00|"));
        ((CompoundButton) duty.findViewById(R.id.operation_ck)).setChecked(true);
        ((EditText) duty.findViewById(R.id.up_busy_id)).getText().append("150");
        EditText over = (EditText) duty.findViewById(R.id.current_money_ed_id);
        over.getText().append("3");
        over.getText().append("a");
        // The field accepts digits only; the letter after 3 is dropped.
        assertEquals("3", over.getText().toString());
        // The difference is cash left minus money handed up minus the amount entered: 200 − 150 −
        // 3 = 47.00.
        assertEquals("差额：￥47.00", ((TextView) duty.findViewById(R.id.balance_tv)).getText().toString());
        // the first digit of 5.5 deleted: .5 with the cursor at its start
        over.setText("5.5");
        over.setSelection(1);
        over.getText().delete(0, 1);
        // After the deletion the field holds .5, read as 0.5: 200 − 150 − 0.5 = 49.50.
        assertEquals("差额：￥49.50", ((TextView) duty.findViewById(R.id.balance_tv)).getText().toString());
        over.setText("3");
        afterRequest("AdminTicketGet", click(duty.findViewById(R.id.handover_btn)));
        // the handover is recorded; the open shift starts anew
        List<JSONObject> handovers = server.getStore().list("handovers");
        JSONObject handover = handovers.get(handovers.size() - 1);
        // The new record gets id 2 and stores 150 as returnmoney and 3 as handovermoney.
        assertEquals(2, handover.getIntValue("handOverID"));
        assertEquals(150.0, handover.getDoubleValue("returnmoney"), 0.001);
        assertEquals(3.0, handover.getDoubleValue("handovermoney"), 0.001);
        Dialog done = shown();
        assertTrue(message(done).startsWith("交班成功！\n上交营业款：￥150.00\n交班金额：￥200.00"));
        assertEquals("打印小票", ((TextView) done.findViewById(R.id.positiveButton)).getText().toString());
        // Counts the print jobs first, so the one added by the print click is the entry at index
        // jobs.
        int jobs = server.getStore().list("print_jobs").size();
        afterRequest("TicketPrint", click(done.findViewById(R.id.positiveButton)));
        assertEquals("打印成功", ShadowToast.getTextOfLatestToast());
        List<JSONObject> printed = server.getStore().list("print_jobs");
        assertEquals(jobs + 1, printed.size());
        assertEquals(14, printed.get(jobs).getIntValue("ticket_type"));
        // the ticket of the handover whose id the reply gave, not of the new open shift
        assertEquals("交班单 2026-12-15 22:00:00 - " + handover.get("endtime"), printed.get(jobs).getString("content"));
        // J69 lists it first
        done.dismiss();
        // The second title tab shows the handover history.
        duty.findViewById(R.id.title_rb_2).performClick();
        idle(100);
        final ListView list = ((PullToRefreshListView) duty.findViewById(R.id.list_id)).getRefreshableView();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Waits for more than one row beyond the headers.
                return list.getCount() > list.getHeaderViewsCount() + 1;
            }
        });
        idle(200);
        assertTrue(screen(duty), screen(duty).contains("|￥3.00|"));
        // Removes the added handover so the history test sees only the seeded rows.
        handovers.remove(handover); // J69's test reads the seeded handovers
    }

    // J69
    @Test
    public void handoverHistoryOpensAShiftsDetailWhichPrintsItsTicket() throws Exception {
        final DutyClassActivity duty = open(DutyClassActivity.class, new Intent());
        duty.findViewById(R.id.title_rb_2).performClick();
        idle(100);
        final ListView list = ((PullToRefreshListView) duty.findViewById(R.id.list_id)).getRefreshableView();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return list.getCount() > 0;
            }
        });
        idle(200);
        // The first row is the seeded shift: start time, amount and the handing-over technician.
        assertTrue(screen(duty).contains("|12/15 22:00:00|￥200.00|A01\n王芳|"));
        // Rows sit after the list's header views, so the header count is both the child index and
        // the position of the first shift.
        list.performItemClick(list.getChildAt(list.getHeaderViewsCount()), list.getHeaderViewsCount(), 0);
        Intent detail = shadowOf(duty).getNextStartedActivity();
        // The first row is the seeded handover, whose id 1 is passed in HandOverID.
        assertEquals(1, detail.getIntExtra("HandOverID", 0));
        final DutyClassDetailActivity shift = open(DutyClassDetailActivity.class, detail);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return screen(shift).contains("接班人");
            }
        });
        // The total is the shift's income less the reversed checkouts: 260.80 − 20.00 = 240.80.
        assertTrue(screen(shift).contains("|合计(元)：240.80|前班结余：￥500.00|当班收入：￥260.80|上交营业款：￥400.00|接班人：A01|"
                + "当班金额：￥102.40|反结账金额：￥20.00|交班金额：¥200.00|"));
        server.getStore().find("technicians", "telephone", PHONE).put("printer_id", 1);
        afterRequest("TicketPrint", click(shift.findViewById(R.id.ok_but)));
        List<JSONObject> printed = server.getStore().list("print_jobs");
        // The printed content spans the shift's start and end time taken from the handover record.
        assertEquals("交班单 2026-12-15 08:00:00 - 2026-12-15 22:00:00", printed.get(printed.size() - 1).getString("content"));
    }
}
