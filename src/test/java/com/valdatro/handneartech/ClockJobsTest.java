/*
 * Robolectric tests for technician 1's clock tab, plus static helpers that other test classes
 * import. Before each test the shop settings are restored from a JSON snapshot taken on the first
 * run, the orders, hand cards and rooms are reset, and the technician is logged in. The helpers
 * open screens once their loading requests are answered, find list rows by hand card number, and
 * click views or dialog buttons. After each click they run the main looper so replies reach their
 * handlers. Tests set order fields through line() or flags on the shop, drive the UI, then assert
 * on both the store and the screen.
 */
package com.valdatro.handneartech;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.zxing.client.android.CaptureActivity;
import com.valdatro.handneartech.activities.MainActivity;
import com.valdatro.handneartech.activities.OrderSelectProjectActivity;
import com.valdatro.handneartech.activities.UpDownCompletedActivity;
import com.valdatro.handneartech.activities.UpDownManagerActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J31-J35, J41: the clock tab (上下钟) of technician 1: list, up clock, down clock, tip, add clock, completed. */
public class ClockJobsTest extends AppTestBase {

    /**
     * JSON snapshot of the shop settings taken on the first reset. It is static so it outlives the
     * per-test instances JUnit creates and is shared with ClockChangeJobsTest, which calls the
     * same reset.
     */
    private static String seed;

    /** Puts the shop back as shop.json seeds it (tests change the store), then logs technician 1 in. */
    @Before
    public void freshShopAndSession() throws Exception {
        // Taken only once, before any test has changed the shop; every later reset restores from
        // it.
        if (seed == null) {
            seed = JSON.toJSONString(server.getStore().shop());
        }
        // Clearing before putAll also drops keys a test added, such as allow_flight_up or
        // qrcode_up, instead of only overwriting the seeded ones.
        server.getStore().shop().clear();
        server.getStore().shop().putAll(JSON.parseObject(seed));
        resetStore("orders", "hand_cards", "rooms");
        logInAsTechnician();
    }

    /**
     * The store's own order row: a test writes to it before opening a screen and reads it again
     * after a request to see what the server saved.
     */
    static JSONObject line(int id) {
        return server.getStore().find("orders", "orders_id", id);
    }

    /** Lets the main looper run a few rounds (a reply just sent reaches its handler). */
    static void settleFor(int rounds) throws Exception {
        for (int i = 0; i < rounds; i++) {
            // idleFor moves the main looper's clock on by 50 ms and runs what falls due; the short
            // sleep gives other threads time to post their results before the next round.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(50, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
    }

    /** The clock management screen, once its list has loaded. */
    static UpDownManagerActivity openClockScreen() throws Exception {
        // The main screen is opened and loaded first, then the clock screen is opened with its
        // list request bells_list awaited.
        openMain();
        final UpDownManagerActivity[] a = new UpDownManagerActivity[1];
        afterRequest("bells_list", new Runnable() {
            public void run() {
                a[0] = open(UpDownManagerActivity.class, new Intent());
            }
        });
        return a[0];
    }

    /** The main screen (once it has loaded the project types) on its clock tab. */
    static MainActivity openClockTab() throws Exception {
        final MainActivity main = openMain();
        afterRequest("bells_list", new Runnable() {
            public void run() {
                // Clicking the third tab button makes the main screen request bells_list for the
                // clock tab.
                main.findViewById(R.id.textview_tabbutton3).performClick();
            }
        });
        return main;
    }

    /** The main screen, the app's start after login, once it has loaded the technician and the project types. */
    static MainActivity openMain() throws Exception {
        // Counts are taken before opening, so the wait sees only new calls: techinfo must rise by
        // at least one, and commodity_type_list by exactly two (for example 3 before means 5
        // after).
        final int types = requests("api2.0/service/commodity_type_list"), info = requests("techinfo");
        MainActivity main = open(MainActivity.class, new Intent());
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return requests("techinfo") > info && requests("api2.0/service/commodity_type_list") == types + 2;
            }
        });
        // Extra looper rounds after the replies arrive, so the loaded data is laid out before the
        // caller looks for views.
        settleFor(8);
        return main;
    }

    /** The list row of the hand card, or null. */
    static View row(Activity a, String card) throws Exception {
        ListView list = (ListView) ((ViewGroup) a.findViewById(R.id.content_id)).findViewById(android.R.id.list);
        // One settle round first, so list updates already posted are laid out before the children
        // are read.
        settleFor(1);
        // Only the rows currently laid out as children are searched, so a row scrolled out of view
        // is not found.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView no = (TextView) list.getChildAt(i).findViewById(R.id.card_num_id);
            // The card label must end with a space and the card number, so "004" matches a label
            // ending " 004" but not one ending "1004".
            if (no != null && no.getText().toString().endsWith(" " + card)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The time minutes ago, as the store keeps times. */
    static String minutesAgo(int minutes) {
        // The 60000L keeps the product in long arithmetic; 20 minutes gives now minus 1,200,000
        // ms, formatted like the store's times.
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(System.currentTimeMillis() - minutes * 60000L));
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static void click(View v) throws Exception {
        v.performClick();
        // Each click is followed by one settle round, so its immediate effects on the UI are
        // visible to the next step.
        settleFor(1);
    }

    static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        // The latest dialog counts only while it is showing, so a dismissed one reads as no
        // dialog, and dialogText then yields "".
        return d != null && d.isShowing() ? d : null;
    }

    /** Clicks the button of the showing dialog. */
    static void press(String button) throws Exception {
        Dialog d = dialog();
        assertNotNull("no dialog for " + button, d);
        View b = withText(d.getWindow().getDecorView(), button);
        // The failure message lists the dialog's texts so a missing or renamed button is easy to
        // see.
        assertNotNull(button + " in " + texts(d.getWindow().getDecorView()), b);
        click(b);
    }

    static String dialogText() {
        return dialog() == null ? "" : texts(dialog().getWindow().getDecorView());
    }

    // J31
    @Test
    public void clockTabListsMyWaitingAndRunningServices() throws Exception {
        // Gives order 2 a project and a start 20 minutes back, so its row shows it running with
        // the remaining time counting down.
        line(2).put("commodity_id", 101);
        line(2).put("begin_time", minutesAgo(20));
        final MainActivity main = openClockTab();
        View waiting = row(main, "004");
        assertTrue(texts(waiting), texts(waiting).contains("等待上钟"));
        assertEquals(View.VISIBLE, waiting.findViewById(R.id.up_clock_id).getVisibility());
        View running = row(main, "002");
        assertTrue(texts(running), texts(running).contains("正在上钟|"));
        assertEquals("我要下钟", text(running, R.id.down_clock_id));
        // Card 003 has no row on technician 1's list.
        assertNull(row(main, "003"));
        // 60 minutes begun 20 minutes ago: 00:39 and some seconds left, counting down
        waitFor(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return text(row(main, "002"), R.id.title1).equals("00:39");
            }
        });
        // The seconds shown are captured, then the test waits until they change, which proves the
        // countdown ticks.
        final String seconds = text(row(main, "002"), R.id.title3);
        waitFor(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return !text(row(main, "002"), R.id.title3).equals(seconds);
            }
        });
    }

    // J32
    @Test
    public void upClockConfirmsTheLockCardAndStartsTheService() throws Exception {
        line(2).put("end_time", "2026-12-15 18:50:00");
        line(2).put("fee_set", true);
        final UpDownManagerActivity a = openClockScreen();
        click(row(a, "004").findViewById(R.id.up_clock_id));
        assertTrue(dialogText(), dialogText().contains("锁牌：004"));
        afterRequest("upon_bell", pressing("确定"));
        // upon_bell marks order 4 as started with bells_status 1.
        assertEquals(1, line(4).getIntValue("bells_status"));
        // The row text changes only after the list reloads, so it is polled rather than read once.
        waitFor(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return texts(row(a, "004")).contains("正在上钟");
            }
        });
    }

    // J32
    @Test
    public void upClockIsRefusedWhileAnotherRunsAndOutsideAirplaneModeWhenTheShopAsks() throws Exception {
        // Order 2 is left as seeded here, and the server refuses the start with the
        // unfinished-order message.
        UpDownManagerActivity a = openClockScreen();
        click(row(a, "004").findViewById(R.id.up_clock_id));
        afterRequest("upon_bell", pressing("确定"));
        assertTrue(dialogText(), dialogText().contains("您还有未下钟的订单，请先结束上一个订单"));
        // The refused start leaves order 4's begin_time empty.
        assertEquals("", line(4).getString("begin_time"));
        press("好，知道了");

        // The shop flag is read when the screen loads, so the screen is opened again after setting
        // it.
        server.getStore().shop().put("allow_flight_up", 1);
        a = openClockScreen();
        click(row(a, "004").findViewById(R.id.up_clock_id));
        // With the flag on and airplane mode off, the click is refused with a toast and no lock
        // card dialog opens.
        assertEquals("请退出微信并把手机设置为飞行模式再操作上钟", ShadowToast.getTextOfLatestToast());
        assertFalse(dialogText().contains("锁牌："));
        // Turning airplane mode on in global settings lets the same click reach the lock card
        // dialog.
        Settings.Global.putInt(a.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 1);
        click(row(a, "004").findViewById(R.id.up_clock_id));
        assertTrue(dialogText(), dialogText().contains("锁牌：004"));
    }

    // J32
    @Test
    public void scanUpClockOpensTheLockCardDialogOnlyForTheRowsCard() throws Exception {
        // With qrcode_up set, the row's button reads as a scan button and starts the barcode
        // scanner instead of opening the dialog.
        server.getStore().shop().put("qrcode_up", 1);
        UpDownManagerActivity a = openClockScreen();
        View up = row(a, "004").findViewById(R.id.up_clock_id);
        assertEquals("扫码上钟", ((TextView) up).getText().toString());
        click(up);
        Intent scan = shadowOf(a).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        // Returns a scan of card 005, which does not match the row's card 004.
        shadowOf(a).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "005"));
        // Clicking the window root only serves to run one settle round, so the scan result is
        // handled before the dialog is read.
        click(a.getWindow().getDecorView());
        assertTrue(dialogText(), dialogText().contains("您扫描的锁牌(005)与订单锁牌不符 ,无法上钟！"));
        press("知道了");
        click(up);
        scan = shadowOf(a).getNextStartedActivity();
        shadowOf(a).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "004"));
        click(a.getWindow().getDecorView());
        assertTrue(dialogText(), dialogText().contains("锁牌：004"));
    }

    /**
     * Returns a Runnable that clicks without settling, leaving the waiting to afterRequest.
     */
    static Runnable clicking(final View v) {
        return new Runnable() {
            public void run() {
                v.performClick();
            }
        };
    }

    /** Clicks the item that shows the text (the nearest view up from it that takes clicks). */
    static void clickItem(View root, String text) throws Exception {
        View v = withText(root, text);
        // Climbs from the text label to the first ancestor with a click listener, such as the
        // layout of a list item or popup choice.
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        click(v);
    }

    /**
     * Wraps press for afterRequest; its checked exception is rethrown unchecked because
     * Runnable.run cannot declare it.
     */
    static Runnable pressing(final String button) {
        return new Runnable() {
            public void run() {
                try {
                    press(button);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        };
    }

    // J33, J34
    @Test
    public void downClockEndsTheServiceAndTheChosenTipIsSaved() throws Exception {
        UpDownManagerActivity a = openClockScreen();
        click(row(a, "002").findViewById(R.id.down_clock_id));
        assertTrue(dialogText(), dialogText().contains("是否确定下钟？"));
        afterRequest("down_bell", pressing("确定"));
        // down_bell ends order 2 with bells_status 2, and the tip dialog follows.
        assertEquals(2, line(2).getIntValue("bells_status"));
        assertTrue(dialogText(), dialogText().contains("小费(以人民币核算)|"));
        // Picks the second tip option in the grid, which is saved as 20 by setfee.
        click(((ViewGroup) dialog().findViewById(R.id.gv_items)).getChildAt(1));
        afterRequest("setfee", pressing("确定"));
        assertEquals(20, line(2).getIntValue("fee"));
        // Once the tip is set, the finished service leaves the list.
        assertNull(row(a, "002"));
    }

    // J34
    @Test
    public void typedTipMustBeAWholeAmountUpToAMillion() throws Exception {
        line(2).put("end_time", "2026-12-15 18:50:00");
        line(2).put("fee_set", false);
        UpDownManagerActivity a = openClockScreen();
        // With an end time set and no tip recorded yet, the row's down button asks for a tip
        // instead of ending the service.
        assertEquals("输入小费", text(row(a, "002"), R.id.down_clock_id));
        click(row(a, "002").findViewById(R.id.down_clock_id));
        // The first confirm opens the tip input dialog whose box is read next.
        press("确定");
        android.widget.EditText amount = (android.widget.EditText) dialog().findViewById(R.id.et_input);
        // Parallel arrays pair each typed value with the toast it must give: "12.5" is not a whole
        // amount, 2000000 is over the cap, and an empty box asks for input.
        String[] typed = {"12.5", "2000000", ""};
        String[] said = {"输入有错误!", "输入金额不可大于1000000元!", "请手动输入小费!"};
        amount.setText("");
        for (int i = 0; i < typed.length; i++) {
            amount.setText(typed[i]);
            press("确定");
            assertEquals(said[i], ShadowToast.getTextOfLatestToast());
        }
        amount.setText("35");
        afterRequest("setfee", pressing("确定"));
        assertEquals(35, line(2).getIntValue("fee"));
        // A saved tip also sets fee_set on the order.
        assertTrue(line(2).getBooleanValue("fee_set"));
    }

    // J33
    @Test
    public void earlyDownClockAsksTheManagerAndTheRequestCanBeWithdrawn() throws Exception {
        // With early_down_audit on and a service that began just now, ending it early needs the
        // manager's approval.
        server.getStore().shop().put("early_down_audit", true);
        line(2).put("begin_time", Store.now());
        UpDownManagerActivity a = openClockScreen();
        click(row(a, "002").findViewById(R.id.down_clock_id));
        afterRequest("down_bell", pressing("确定"));
        assertEquals("提前下钟需要授权，已发出申请", ShadowToast.getTextOfLatestToast());
        assertEquals(1, line(2).getIntValue("audit_status"));
        // The request leaves the service running: end_time stays empty and audit_status is 1.
        assertEquals("", line(2).getString("end_time"));
        // The screen is opened again so the row shows the pending review and the withdraw button.
        a = openClockScreen();
        View row = row(a, "002");
        assertTrue(texts(row), texts(row).contains("下钟审核中"));
        assertEquals("取消申请", text(row, R.id.down_clock_id));
        // Withdrawing sends cancel_auidt, spelled as the app sends it, which resets audit_status
        // to 0.
        afterRequest("cancel_auidt", clicking(row.findViewById(R.id.down_clock_id)));
        assertEquals(0, line(2).getIntValue("audit_status"));
        assertEquals("我要下钟", text(row(a, "002"), R.id.down_clock_id));
    }

    // J35
    @Test
    public void addClockAddsTheProjectsTimeUnlessTheBillIsFrozen() throws Exception {
        UpDownManagerActivity a = openClockScreen();
        View add = row(a, "002").findViewById(R.id.xuzhong_id);
        afterRequest("checkaddtime", clicking(add));
        // The check request fills the confirmation with the card and the project's 40 minutes.
        assertTrue(dialogText(), dialogText().contains("是否为002号锁牌加钟40分钟(肩颈舒缓)？"));
        afterRequest("add_bell", pressing("加钟"));
        assertEquals(40, line(2).getIntValue("add_minutes"));

        // Freezing card 002's bill makes the next add clock fail with a toast and leaves
        // add_minutes at 40 rather than 80.
        server.getStore().find("hand_cards", "hand_card_no", "002").put("frozen", true);
        afterRequest("checkaddtime", clicking(add));
        afterRequest("add_bell", pressing("加钟"));
        assertEquals("账单处于冻结状态，请先进行解冻操作!", ShadowToast.getTextOfLatestToast());
        assertEquals(40, line(2).getIntValue("add_minutes"));
    }

    // J35, J31
    @Test
    public void addClockWithAProjectToPickReturnsToTheClockScreenWithSuccess() throws Exception {
        // With add_clock_pick set, add clock starts the project picker with entry_type 2 instead
        // of asking to confirm.
        server.getStore().shop().put("add_clock_pick", 1);
        UpDownManagerActivity a = openClockScreen();
        afterRequest("checkaddtime", clicking(row(a, "002").findViewById(R.id.xuzhong_id)));
        Intent pick = shadowOf(a).getNextStartedActivity();
        assertEquals(2, pick.getIntExtra("entry_type", 0));
        final Intent intent = pick;
        final OrderSelectProjectActivity[] screen = new OrderSelectProjectActivity[1];
        afterRequest("addserviceitemlist", new Runnable() {
            public void run() {
                screen[0] = open(OrderSelectProjectActivity.class, intent);
            }
        });
        clickItem(screen[0].getWindow().getDecorView(), "中式足疗");
        afterRequest("api1.9.3/service/add_bell", clicking(screen[0].findViewById(R.id.tv_commit)));
        // The chosen project adds its 60 minutes through api1.9.3/service/add_bell.
        assertEquals(60, line(2).getIntValue("add_minutes"));
        // The picker finishes with result code 100; forwarding that result to the clock screen
        // makes it show the success toast.
        assertEquals(100, shadowOf(screen[0]).getResultCode());
        shadowOf(a).receiveResult(pick, 100, shadowOf(screen[0]).getResultIntent());
        assertEquals("加钟成功", ShadowToast.getTextOfLatestToast());
    }

    // J41
    @Test
    public void completedServicesShowMyFinishedServices() throws Exception {
        final UpDownCompletedActivity[] a = new UpDownCompletedActivity[1];
        afterRequest("complete_bells_list", new Runnable() {
            public void run() {
                a[0] = open(UpDownCompletedActivity.class, new Intent());
            }
        });
        String shown = texts(a[0].getWindow().getDecorView());
        assertTrue(shown, shown.contains("客户锁牌：001|"));
        // The completed list shows card 001 but not card 003.
        assertFalse(shown, shown.contains("客户锁牌：003|"));
    }
}
