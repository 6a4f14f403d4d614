/*
 * Drives the order-opening screens under Robolectric and checks the results against the test
 * server's store. Before every test, the changed records are reset and a technician is logged in.
 * Each test then opens the main screen's service tab, taps a module tile and walks the activities
 * that each tap starts. The helpers chain in order (openServiceTab, tapTile, openProjects, pick,
 * openDetails, fill), and each one needs the screen the one before it returned. Picker screens
 * hand back their choice only when the test forwards their result with receiveResult.
 */
package com.valdatro.handneartech;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.valdatro.handneartech.activities.ChangeRoomStateActivity;
import com.valdatro.handneartech.activities.CollectMoneyConsumptionDetailActivity;
import com.valdatro.handneartech.activities.MainActivity;
import com.valdatro.handneartech.activities.OrderSelectProjectActivity;
import com.valdatro.handneartech.activities.OrderSelectTechActivity;
import com.valdatro.handneartech.activities.OrderSuccessActivity;
import com.valdatro.handneartech.activities.PositionSelectActivity;
import com.valdatro.handneartech.activities.ReceptionistOrderDetailActivity;
import com.valdatro.handneartech.bean.DianServiceBean;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J43-J47: open an order from the shop-service tab (projects and goods, order details, confirmation, seat, room). */
public class OrderJobsTest extends AppTestBase {

    /**
     * These are the store kinds the tests below change. resetShop restores exactly these kinds
     * before each test, so a kind left out would carry changes from one test into the next.
     */
    static final String[] KINDS = {"orders", "hand_cards", "rooms", "print_jobs", "calls", "package_orders", "printers", "messages"};

    @Before
    public void freshShopAndSession() throws Exception {
        // The store is reset before the session starts, so every test begins from the same records
        // whatever an earlier test changed.
        resetShop();
        logInAsTechnician();
    }

    /** Puts back the records that the tests change. */
    static void resetShop() {
        resetStore(KINDS);
    }

    /**
     * The condition holds at the first check, so the call ends after waitFor's first round; pick
     * and openDetails call it right after a click.
     */
    static void idle() throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return true;
            }
        });
    }

    /**
     * Wraps the click in a Runnable so it can be handed to afterRequest together with the name of
     * the request it should trigger.
     */
    static Runnable click(final View v) {
        return new Runnable() {
            public void run() {
                v.performClick();
            }
        };
    }

    /** The row of the list that holds the view. */
    static View itemOf(ViewGroup list, View v) {
        // Climbs parents until it reaches the direct child of list, which is the row that a click
        // or item click needs. v must lie inside list.
        while (v.getParent() != list) {
            v = (View) v.getParent();
        }
        return v;
    }

    /**
     * Collects the text of the activity's whole window through texts, so tests can match
     * substrings against everything on screen.
     */
    static String screen(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    /** The main screen on its shop-service tab (店服务), once the module grid is filled. */
    static MainActivity openServiceTab() throws Exception {
        final MainActivity main = open(MainActivity.class, new Intent());
        // The fifth tab button switches the main screen to the service tab, which fills the module
        // grid.
        main.findViewById(R.id.textview_tabbutton5).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                GridView grid = (GridView) main.findViewById(R.id.gridview_id);
                // The grid counts as ready only once its adapter serves DianServiceBean items, not
                // while it is empty or still holds another tab's data.
                return grid != null && grid.getAdapter() != null && grid.getAdapter().getItem(0) instanceof DianServiceBean;
            }
        });
        // Clearing the started activities here means the next getNextStartedActivity returns only
        // what the tile tap starts.
        shadowOf(main).clearNextStartedActivities();
        return main;
    }

    /** Taps the tile of the module on the shop-service tab; returns the screen it starts. */
    static Intent tapTile(MainActivity main, int module) {
        GridView grid = (GridView) main.findViewById(R.id.gridview_id);
        for (int i = 0; i < grid.getChildCount(); i++) {
            // Tags are compared as Integer, so only tiles tagged with that boxed module number
            // match. Only children that are laid out are searched, and the method returns null
            // when no tile matches.
            if (Integer.valueOf(module).equals(grid.getChildAt(i).getTag())) {
                grid.performItemClick(grid.getChildAt(i), i, i);
                // This is the activity the tap started, which openServiceTab's clearing makes the
                // only one pending.
                return shadowOf(main).getNextStartedActivity();
            }
        }
        return null;
    }

    /** The project screen of a tile, once the projects of the first two types have loaded. */
    static OrderSelectProjectActivity openProjects(int module) throws Exception {
        final OrderSelectProjectActivity sel = open(OrderSelectProjectActivity.class, tapTile(openServiceTab(), module));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Project rows carry "分钟" in their text, so its appearance signals that the
                // project list has loaded.
                return screen(sel).contains("分钟");
            }
        });
        return sel;
    }

    /** Taps the row of the project or good by its name. */
    static void pick(Activity a, final String name) throws Exception {
        final View root = a.getWindow().getDecorView();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Waits for the name to appear, because project and goods rows load after the
                // screen opens.
                return withText(root, name) != null;
            }
        });
        ((View) withText(root, name).getParent()).performClick();
        idle();
    }

    /** Commits the projects and opens the order details, once its first requests have answered. */
    static ReceptionistOrderDetailActivity openDetails(OrderSelectProjectActivity sel) throws Exception {
        sel.findViewById(R.id.tv_commit).performClick();
        Intent next = shadowOf(sel).getNextStartedActivity();
        // Fails at once if commit did not start the order details, for example when nothing was
        // picked.
        assertEquals(ReceptionistOrderDetailActivity.class.getName(), next.getComponent().getClassName());
        ReceptionistOrderDetailActivity det = open(ReceptionistOrderDetailActivity.class, next);
        // Six rounds of a 30 ms sleep plus idle, about 180 ms in all, give the details screen's
        // first requests time to answer before tests read it.
        for (int i = 0; i < 6; i++) {
            Thread.sleep(30);
            idle();
        }
        return det;
    }

    /**
     * Puts the card number in the fixed field and the room in edit_change, the field that the room
     * picker test shows receiving the room number.
     */
    static void fill(Activity det, String card, String room) {
        ((EditText) det.findViewById(R.id.tv_no_change_content)).setText(card);
        ((EditText) det.findViewById(R.id.edit_change)).setText(room);
    }

    static JSONObject lineOf(String card, int commodity) {
        // Returns the first order row of the card whose commodity_id matches, or null when there
        // is none; tests use the null to prove no order was written.
        for (JSONObject o : server.getStore().where("orders", "hand_card_no", card)) {
            if (o.getIntValue("commodity_id") == commodity) {
                return o;
            }
        }
        return null;
    }

    // J42, J43, J44, J45
    @Test
    public void selfOrderAsksAboutTheBusyTechnicianThenOpensTheLine() throws Exception {
        final OrderSelectProjectActivity sel = openProjects(201001);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Both own projects must be on screen before the absence check below means
                // anything.
                return screen(sel).contains("中式足疗") && screen(sel).contains("肩颈舒缓");
            }
        });
        String projects = screen(sel);
        assertTrue(projects, projects.contains("中式足疗") && projects.contains("肩颈舒缓"));
        // The self order lists only the logged-in technician's projects, so another project and a
        // goods item must be missing.
        assertFalse("only the technician's own services", projects.contains("全身推拿") || projects.contains("菊花茶"));
        sel.findViewById(R.id.tv_commit).performClick();
        // Commit is refused with a toast while nothing is picked.
        assertEquals("请选择项目或商品", ShadowToast.getTextOfLatestToast());

        pick(sel, "中式足疗");
        // Picking one project makes the total read one item.
        assertTrue(screen(sel).contains("合计：1项"));
        final ReceptionistOrderDetailActivity det = openDetails(sel);
        // The details show the logged-in technician's name and level.
        assertTrue(screen(det).contains("王芳   高级技师"));
        fill(det, "003", "101");
        // The first insertorder does not create the order, because the technician is busy on card
        // 002.
        afterRequest("insertorder", click(det.findViewById(R.id.tv_commit)));
        // technician 1 is on the clock (card 002): the server asks first
        final Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(texts(ask.getWindow().getDecorView()), texts(ask.getWindow().getDecorView()).startsWith("技师王芳(A01)需等待"));
        // No row exists for card 003 until the question is answered.
        assertEquals(null, lineOf("003", 101));
        // Confirming sends insertorder again, and this time the line is written.
        afterRequest("insertorder", click(ask.findViewById(R.id.positiveButton)));

        JSONObject line = lineOf("003", 101);
        assertEquals(1, line.getIntValue("technician_id"));
        // Room "101" is stored as room_id 1.
        assertEquals(1, line.getIntValue("room_id"));
        assertEquals(0, line.getIntValue("orders_status"));
        // Opening the order marks card 003 as in use, status 1.
        assertEquals(1, server.getStore().find("hand_cards", "hand_card_no", "003").getIntValue("status"));
        Intent next = shadowOf(det).getNextStartedActivity();
        assertEquals(OrderSuccessActivity.class.getName(), next.getComponent().getClassName());
        // The success screen receives the new order's id as idlist.
        assertEquals(line.getString("orders_id"), next.getStringExtra("idlist"));

        final OrderSuccessActivity ok = open(OrderSuccessActivity.class, next);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // For this self order, the print button ends up hidden; the goods test below shows
                // it instead.
                return ok.printBtn.getVisibility() == View.GONE;
            }
        });
        assertTrue(screen(ok).contains("开单成功"));
        ok.onBackPressed();
        // Back on the success screen returns to the main screen rather than the order details.
        assertEquals(MainActivity.class.getName(), shadowOf(ok).getNextStartedActivity().getComponent().getClassName());
    }

    // J43, J44, J45
    @Test
    public void goodsOrderedForAnotherPrintTheirProductionTicket() throws Exception {
        final OrderSelectProjectActivity sel = openProjects(2010011);
        ListView tabs = (ListView) sel.findViewById(R.id.tabs);
        // The tab at index 2 holds the tea goods item.
        tabs.performItemClick(tabs.getChildAt(2), 2, 2);
        pick(sel, "菊花茶");
        ReceptionistOrderDetailActivity det = openDetails(sel);
        // the tea given free, then not
        det.findViewById(R.id.check_id).performClick();
        // Checking check_id makes the tea free, and unchecking it restores its ¥18.00 price.
        assertEquals("¥0.00", ((TextView) det.findViewById(R.id.tv_total)).getText().toString());
        det.findViewById(R.id.check_id).performClick();
        assertEquals("¥18.00", ((TextView) det.findViewById(R.id.tv_total)).getText().toString());
        fill(det, "005", "茶室");
        afterRequest("insertorder", click(det.findViewById(R.id.tv_commit)));
        JSONObject line = lineOf("005", 301);
        // A goods-only line carries no technician, so technician_id is 0.
        assertEquals(0, line.getIntValue("technician_id"));

        final Intent next = shadowOf(det).getNextStartedActivity();
        final OrderSuccessActivity[] ok = new OrderSuccessActivity[1];
        // The success screen is opened inside afterRequest, so opening it is what sends
        // orderfinish.
        afterRequest("orderfinish", new Runnable() {
            public void run() {
                ok[0] = open(OrderSuccessActivity.class, next);
            }
        });
        assertTrue(ok[0].printBtn.isShown());
        int jobs = server.getStore().list("print_jobs").size();
        afterRequest("ProductionTicketPrintForAPP", click(ok[0].printBtn));
        // One tap on print adds exactly one print job.
        assertEquals(jobs + 1, server.getStore().list("print_jobs").size());
        assertEquals("打印发送成功", ShadowToast.getTextOfLatestToast());

        server.getStore().list("printers").clear();
        // With the printers list emptied, asking for printers ends in a toast.
        afterRequest("ShopPrinterListGet", click(ok[0].printOpenBtn));
        assertEquals("没有可配置的打印机", ShadowToast.getTextOfLatestToast());
        ok[0].findViewById(R.id.collect_money_btn).performClick();
        Intent pay = shadowOf(ok[0]).getNextStartedActivity();
        assertEquals(CollectMoneyConsumptionDetailActivity.class.getName(), pay.getComponent().getClassName());
        // Collecting money passes the order's card number on to the payment screen.
        assertEquals("005", pay.getStringExtra("hand_card_no"));
    }

    // J43: one project a time, with any goods
    @Test
    public void anOrderHoldsOneProjectWithAnyGoods() throws Exception {
        OrderSelectProjectActivity sel = openProjects(2010011);
        pick(sel, "全身推拿");
        pick(sel, "中式足疗");
        // A second non-goods project is refused while one is already picked.
        assertEquals("非商品类项目一次只能提交一个项目开单！", ShadowToast.getTextOfLatestToast());
        ListView tabs = (ListView) sel.findViewById(R.id.tabs);
        tabs.performItemClick(tabs.getChildAt(2), 2, 2);
        pick(sel, "菊花茶");
        tabs.performItemClick(tabs.getChildAt(3), 3, 3);
        pick(sel, "水果拼盘");
        // One project plus two goods items gives three items.
        assertTrue(screen(sel), screen(sel).contains("合计：3项"));
    }

    // J44: on the board (上牌) for another technician, picked from the technician list
    @Test
    public void boardOrderForAnotherGoesToThePickedTechnician() throws Exception {
        OrderSelectProjectActivity sel = openProjects(2010011);
        pick(sel, "全身推拿");
        final ReceptionistOrderDetailActivity det = openDetails(sel);
        // Choosing the board mode starts the technician picker.
        det.findViewById(R.id.radio_board).performClick();
        Intent pickTech = shadowOf(det).getNextStartedActivity();
        final OrderSelectTechActivity techs = open(OrderSelectTechActivity.class, pickTech);
        final ListView list = (ListView) techs.findViewById(R.id.list_tech).findViewById(android.R.id.list);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return withText(list, "李强") != null;
            }
        });
        // The picker lists only technicians of the project, so the logged-in technician is absent.
        assertEquals("only technicians of the project", null, withText(list, "王芳"));
        itemOf(list, withText(list, "李强")).performClick();
        idle();
        // Robolectric does not return results by itself, so the picker's result is handed to the
        // details screen explicitly.
        shadowOf(det).receiveResult(pickTech, shadowOf(techs).getResultCode(), shadowOf(techs).getResultIntent());
        fill(det, "005", "101");
        // Counts technician 2's messages before commit, so the assertion below sees exactly the
        // one the order adds.
        int told = server.getStore().where("messages", "technician_id", 2).size();
        afterRequest("insertorder", click(det.findViewById(R.id.tv_commit)));
        assertEquals(2, lineOf("005", 201).getIntValue("technician_id"));
        assertEquals(told + 1, server.getStore().where("messages", "technician_id", 2).size());
    }

    // J44: what the order details refuse
    @Test
    public void orderDetailsRefuseMissingRoomUnknownCardAndTechnician() throws Exception {
        OrderSelectProjectActivity sel = openProjects(2010011);
        pick(sel, "全身推拿");
        final ReceptionistOrderDetailActivity det = openDetails(sel);
        // With nothing filled in, the room is the first thing checked.
        det.findViewById(R.id.tv_commit).performClick();
        assertEquals("请输入房间号", ShadowToast.getTextOfLatestToast());

        det.findViewById(R.id.down_select).performClick();
        // The peer-card lookup needs a card number first.
        assertEquals("请先输入锁牌号", ShadowToast.getTextOfLatestToast());
        fill(det, "005", "");
        // Card 005 is known but has no peer cards.
        afterRequest("get_peerlcardcode_list", click(det.findViewById(R.id.down_select)));
        assertEquals("该锁牌没有同行锁牌", ShadowToast.getTextOfLatestToast());

        det.findViewById(R.id.radio_clock).performClick();
        ((EditText) det.findViewById(R.id.edit_tech_no)).setText("Z99");
        // In clock mode, the technician number is checked with the server, and Z99 is unknown.
        afterRequest("techlevel", click(det.findViewById(R.id.tech_confirm_btn)));
        assertEquals("该技师不存在", ShadowToast.getTextOfLatestToast());

        fill(det, "999", "101");
        ((EditText) det.findViewById(R.id.edit_tech_no)).setText("A02");
        afterRequest("insertorder", click(det.findViewById(R.id.tv_commit)));
        // An unknown card is refused by the server even with a valid technician, and no order row
        // is written.
        assertEquals("该锁牌不存在", ShadowToast.getTextOfLatestToast());
        assertEquals(null, lineOf("999", 201));

        det.findViewById(R.id.radio_call).performClick();
        ((EditText) det.findViewById(R.id.edit_tech_no)).setText("A02");
        ((EditText) det.findViewById(R.id.edit_tech_tel)).setText("12");
        fill(det, "005", "101");
        // In call mode, the short phone fragment is refused on screen without any request, so a
        // plain click is enough here.
        det.findViewById(R.id.tv_commit).performClick();
        assertEquals("请输入手机号后4位", ShadowToast.getTextOfLatestToast());
    }

    // J46, J47: the room and seat pickers hand their choice back to the order details
    @Test
    public void roomAndSeatPickersReturnTheirChoice() throws Exception {
        OrderSelectProjectActivity sel = openProjects(201001);
        pick(sel, "中式足疗");
        final ReceptionistOrderDetailActivity det = openDetails(sel);
        det.findViewById(R.id.edit_change).performClick();
        Intent pickRoom = shadowOf(det).getNextStartedActivity();
        final ChangeRoomStateActivity rooms = open(ChangeRoomStateActivity.class, pickRoom);
        // The room grid sits inside gv_parent_seat_choose under the platform list id.
        final GridView grid = (GridView) rooms.findViewById(R.id.gv_parent_seat_choose).findViewById(android.R.id.list);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return withText(grid, "101") != null;
            }
        });
        assertTrue(screen(rooms).contains("选择房间"));
        View item = itemOf(grid, withText(grid, "101"));
        int at = grid.indexOfChild(item);
        // The item position is the child index plus the first visible position, since getChildAt
        // counts only visible children.
        grid.performItemClick(item, at + grid.getFirstVisiblePosition(), 0);
        // Choosing a room finishes the picker at once.
        assertTrue(rooms.isFinishing());
        shadowOf(det).receiveResult(pickRoom, shadowOf(rooms).getResultCode(), shadowOf(rooms).getResultIntent());
        assertEquals("101", ((EditText) det.findViewById(R.id.edit_change)).getText().toString());

        // The seat picker is opened directly with a room number, without going through the details
        // screen.
        Intent seat = new Intent().putExtra("room_no", "201");
        final PositionSelectActivity seats = open(PositionSelectActivity.class, seat);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return withText(seats.getWindow().getDecorView(), "2") != null;
            }
        });
        assertTrue(screen(seats).contains("201包间"));
        ListView list = (ListView) seats.findViewById(android.R.id.list);
        itemOf(list, withText(list, "2")).performClick();
        // Tapping seat 2 sets RESULT_OK and returns the seat as position_no.
        assertEquals(Activity.RESULT_OK, shadowOf(seats).getResultCode());
        assertEquals("2", shadowOf(seats).getResultIntent().getStringExtra("position_no"));
    }
}
