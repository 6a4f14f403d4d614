/*
 * Runs the payment, refund and printer flows under Robolectric and checks the outcomes against the
 * test server's store. A bill is reached either through a card's consumption inventory and the
 * pay-method list, or through the cashier tile's pending pay order and the pay screen. Within each
 * path, helpers such as payMethodsOf, pickMethod, payBillOf, addWay and confirmPay are called in
 * that order. Outcomes are read back from order status, payment rows, card balances and print
 * jobs, as well as from toasts and dialogs. Counting calls with requests lets a test wait for
 * round-trips that change nothing visible.
 */
package com.valdatro.handneartech;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.valdatro.handneartech.activities.CollectMoneyActivity;
import com.valdatro.handneartech.activities.CollectMoneyConsumptionDetailActivity;
import com.valdatro.handneartech.activities.CollectMoneySuccessActivity;
import com.valdatro.handneartech.activities.ConsumeInventoryActivity;
import com.valdatro.handneartech.activities.PayBillActivity;
import com.valdatro.handneartech.activities.PrintSelectActivity;
import com.valdatro.handneartech.activities.ReFundActivity;
import com.valdatro.handneartech.activities.ReadyMoneyPayActivity;
import com.valdatro.handneartech.activities.RefundSuccessActivity;
import com.valdatro.handneartech.activities.ScanCodePayActivity;
import com.valdatro.handneartech.activities.SelectPayMethodActivity;
import com.valdatro.handneartech.bean.MethodGroupBean;
import com.valdatro.handneartech.info.NewPayMethodInfo;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static android.os.Looper.getMainLooper;
import static com.valdatro.handneartech.CashierJobsTest.click;
import static com.valdatro.handneartech.OrderJobsTest.openServiceTab;
import static com.valdatro.handneartech.OrderJobsTest.tapTile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J56-J59, J63-J65: paying a bill (method, cash, member card, QR code, pay screen), refund, receipt and printers. */
public class PaymentJobsTest extends AppTestBase {

    /**
     * These are the store kinds the payment tests change, reset before each test; technicians is
     * not among them, so setup edits it directly.
     */
    static final String[] KINDS = {"orders", "hand_cards", "payments", "pay_orders", "package_orders", "cards", "print_jobs"};

    /** Puts the shop's bills back as shop.json seeds them (tests change them), then logs technician 1 in. */
    @Before
    public void freshBillsAndSession() throws Exception {
        resetStore(KINDS);
        logInAsTechnician();
        // Clears activities started during setup so that next sees only those started by the test.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // With no printer_id, technician 1 has no default printer, so printing offers the shop's
        // printers and the printer test can set one.
        server.getStore().find("technicians", "technician_id", 1).remove("printer_id");
    }

    static Intent next(Activity a, Class<?> screen) {
        // Takes the pending started intent, fails when there is none, and checks that it targets
        // the given screen.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertNotNull("nothing started", next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    static Dialog dialogShowing(final int id) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                Dialog d = ShadowDialog.getLatestDialog();
                // Waits for the latest dialog to be showing with the given view visible, which
                // separates an input dialog from a message dialog.
                return d != null && d.isShowing() && d.findViewById(id) != null && d.findViewById(id).isShown();
            }
        });
        // Fetches the latest dialog again after the wait, because it may be a different dialog
        // from the one first seen.
        return ShadowDialog.getLatestDialog();
    }

    /** The pay-method screen of a card's bill, as its inventory (J54) opens it, with the methods loaded. */
    static SelectPayMethodActivity payMethodsOf(String card) throws Exception {
        final ConsumeInventoryActivity inventory = open(ConsumeInventoryActivity.class, new Intent().putExtra("hand_card_no", card));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The inventory list's adapter is set once the card's bill has loaded; tapping
                // before that would act on an empty bill.
                return ((ListView) inventory.findViewById(R.id.lv_inventory)).getAdapter() != null;
            }
        });
        // The title's right button opens the pay-method list for this card.
        inventory.findViewById(R.id.tv_title_right).performClick();
        final SelectPayMethodActivity methods = open(SelectPayMethodActivity.class, next(inventory, SelectPayMethodActivity.class));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The pay methods count as loaded once the expandable list has at least one group.
                return ((ExpandableListView) methods.findViewById(R.id.member_id)).getExpandableListAdapter().getGroupCount() > 0;
            }
        });
        return methods;
    }

    /** Taps the pay method group with the title. */
    static void pickMethod(SelectPayMethodActivity methods, String title) {
        ExpandableListView list = (ExpandableListView) methods.findViewById(R.id.member_id);
        for (int i = 0; i < list.getExpandableListAdapter().getGroupCount(); i++) {
            if (((MethodGroupBean) list.getExpandableListAdapter().getGroup(i)).getName().equals(title)) {
                // Group index is converted to a flat position, because performItemClick works on
                // flat positions.
                int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(i));
                // getChildAt counts only visible rows, so the first visible position is
                // subtracted.
                list.performItemClick(list.getChildAt(flat - list.getFirstVisiblePosition()), flat, list.getItemIdAtPosition(flat));
                return;
            }
        }
        // Fails the test when no group has the title, instead of silently paying another way.
        throw new AssertionError("no method " + title);
    }

    // J54 J56 J57
    @Test
    public void cashPaysTheWholeBillOfTheCard() throws Exception {
        SelectPayMethodActivity methods = payMethodsOf("002");
        pickMethod(methods, "现金");
        methods.findViewById(R.id.ok_but).performClick();
        final ReadyMoneyPayActivity cash = open(ReadyMoneyPayActivity.class, next(methods, ReadyMoneyPayActivity.class));
        cash.findViewById(R.id.commit_but_id).performClick();
        Dialog result = dialogShowing(R.id.message);
        assertTrue(((TextView) result.findViewById(R.id.message)).getText().toString().contains("已收款成功"));
        // Paying the card's whole bill moves both of its orders, 2 and 5, to status 2.
        assertEquals(2, server.getStore().find("orders", "orders_id", 2).getIntValue("orders_status"));
        assertEquals(2, server.getStore().find("orders", "orders_id", 5).getIntValue("orders_status"));
    }

    // J56 J57
    @Test
    public void memberCardPaysAfterItsPasswordAndLowersTheBalance() throws Exception {
        final SelectPayMethodActivity methods = payMethodsOf("002");
        pickMethod(methods, "会员卡");
        Dialog ask = dialogShowing(R.id.edit);
        // The negative button with an empty field only toasts for a phone number or card number.
        ask.findViewById(R.id.negativeButton).performClick();
        assertEquals("请输入手机号或会员卡号", ShadowToast.getTextOfLatestToast());
        ((EditText) ask.findViewById(R.id.edit)).setText("13900000001");
        // With a phone number in the field, the same button looks up that member's cards.
        ask.findViewById(R.id.negativeButton).performClick();
        final ExpandableListView list = (ExpandableListView) methods.findViewById(R.id.member_id);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The member's cards are loaded as children of group 0, and the group must be
                // expanded before a child can be clicked.
                return list.getExpandableListAdapter().getChildrenCount(0) > 0 && list.isGroupExpanded(0);
            }
        });
        int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 0));
        // Runs the main looper so the expanded group's child rows are laid out before getChildAt
        // is used.
        shadowOf(getMainLooper()).idle();
        list.performItemClick(list.getChildAt(flat - list.getFirstVisiblePosition()), flat, list.getItemIdAtPosition(flat));
        methods.findViewById(R.id.ok_but).performClick();
        ReadyMoneyPayActivity pay = open(ReadyMoneyPayActivity.class, next(methods, ReadyMoneyPayActivity.class));
        pay.findViewById(R.id.commit_but_id).performClick();
        Dialog password = dialogShowing(R.id.edit);
        password.findViewById(R.id.positiveButton).performClick();
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) password.findViewById(R.id.edit)).setText("000000");
        password.findViewById(R.id.positiveButton).performClick();
        // A wrong password shows an error dialog and leaves order 2 unpaid at status 1.
        assertEquals("会员卡支付密码错误", ((TextView) dialogShowing(R.id.message).findViewById(R.id.message)).getText().toString());
        assertEquals(1, server.getStore().find("orders", "orders_id", 2).getIntValue("orders_status"));
        // The payment is retried from the pay button, which asks for the password again.
        pay.findViewById(R.id.commit_but_id).performClick();
        password = dialogShowing(R.id.edit);
        ((EditText) password.findViewById(R.id.edit)).setText("123456");
        password.findViewById(R.id.positiveButton).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return server.getStore().find("orders", "orders_id", 2).getIntValue("orders_status") == 2;
            }
        });
        // 88 + 218 at the gold card's 0.8
        assertEquals(1500 - 306 * 0.8, server.getStore().find("cards", "card_no", "M0001").getDoubleValue("balance"), 0.01);
    }

    // J56 J57
    @Test
    public void hongKongCashIsRefused() throws Exception {
        SelectPayMethodActivity methods = payMethodsOf("002");
        pickMethod(methods, "港币现金");
        methods.findViewById(R.id.ok_but).performClick();
        ReadyMoneyPayActivity cash = open(ReadyMoneyPayActivity.class, next(methods, ReadyMoneyPayActivity.class));
        // The submit for this method ends in a refusal toast, and the bill stays unpaid.
        cash.findViewById(R.id.commit_but_id).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "不支持港币支付！".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertEquals(1, server.getStore().find("orders", "orders_id", 2).getIntValue("orders_status"));
    }

    // J56 J58
    @Test
    public void qrCodeMethodShowsTheCodeAndConfirmingPaysTheBill() throws Exception {
        SelectPayMethodActivity methods = payMethodsOf("002");
        pickMethod(methods, "微信支付");
        methods.findViewById(R.id.ok_but).performClick();
        final ScanCodePayActivity qr = open(ScanCodePayActivity.class, next(methods, ScanCodePayActivity.class));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The QR image is drawn once the code has loaded; confirming before that would be
                // premature.
                return ((ImageView) qr.findViewById(R.id.iv_QRCode)).getDrawable() != null;
            }
        });
        // The top-right button confirms that the customer paid, which settles order 2.
        qr.findViewById(R.id.tv_my_right).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return server.getStore().find("orders", "orders_id", 2).getIntValue("orders_status") == 2;
            }
        });
        assertTrue(((TextView) dialogShowing(R.id.message).findViewById(R.id.message)).getText().toString().contains("已收款成功"));
    }

    /** The pay screen of the card's pending pay order, as the cashier tile (店服务 → 收款) lists it, with the bill loaded. */
    static PayBillActivity payBillOf(String card) throws Exception {
        // Adds a pending pay order for the card, State 0 and amount 0, so the cashier list has a
        // row to open.
        server.getStore().list("pay_orders").add(JSON.parseObject("{\"ID\":1,\"hand_card_no\":\"" + card
                + "\",\"payid\":3,\"amount\":0,\"State\":0,\"AddTime\":\"2026-12-15 22:00:00\",\"technician_id\":1}"));
        final CollectMoneyActivity cashier = open(CollectMoneyActivity.class, tapTile(openServiceTab(), 201010));
        final ListView rows = (ListView) cashier.findViewById(R.id.grid_items);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return rows.getCount() > 0 && rows.getChildCount() > 0;
            }
        });
        // Counts the bill requests before the tap so the wait below knows when the pay screen has
        // sent two more.
        final int asked = requests("select_pay.aspx") + requests("consumption_pay_info.aspx");
        // Opens the first row, the pay order just added.
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return shadowOf(cashier).peekNextStartedActivity() != null;
            }
        });
        PayBillActivity bill = open(PayBillActivity.class, next(cashier, PayBillActivity.class));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The pay screen's two loading requests have answered once the combined count
                // grows by two.
                return requests("select_pay.aspx") + requests("consumption_pay_info.aspx") == asked + 2;
            }
        });
        // Ten rounds of a 30 ms sleep plus idle let the answers reach the screen's views.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(30);
            shadowOf(getMainLooper()).idle();
        }
        return bill;
    }

    /** Adds the pay way at the index of the add popup's grid. */
    static void addWay(PayBillActivity bill, int index) {
        bill.findViewById(R.id.add_btn).performClick();
        // The way popup's content view is the grid itself, and index picks its position; the tests
        // show index 0 opening the member-card search and index 1 taking cash.
        GridView ways = (GridView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ways.performItemClick(ways.getChildAt(index), index, index);
        shadowOf(getMainLooper()).idle();
    }

    static void confirmPay(PayBillActivity bill, String message) throws Exception {
        bill.findViewById(R.id.tv_commit).performClick();
        Dialog confirm = dialogShowing(R.id.positiveButton);
        // The confirmation text is asserted exactly, so it also checks the amount to collect.
        assertEquals(message, ((TextView) confirm.findViewById(R.id.message)).getText().toString());
        confirm.findViewById(R.id.positiveButton).performClick();
    }

    /** Picks 9折 in the pay screen's 折扣 row. */
    static void takeNinetyPercent(PayBillActivity bill) {
        bill.findViewById(R.id.discount_container_id).performClick();
        // The discount popup's first child is the rate list, and it is laid out so its rows exist.
        RecyclerView rates = laidOut((RecyclerView) ((ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView()).getChildAt(0));
        // The second rate row must read 9折 before it is tapped, which guards against a change in
        // the order of rates.
        assertEquals("9折", ((TextView) rates.getChildAt(1).findViewById(R.id.name_id)).getText().toString());
        rates.getChildAt(1).findViewById(R.id.root).performClick();
    }

    static String textOf(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    // J52 J59 J64
    @Test
    public void payBillTakesTheDiscountedCashThenSettlesAndShowsTheReceipt() throws Exception {
        final PayBillActivity bill = payBillOf("002");
        final View commit = bill.findViewById(R.id.tv_commit);
        commit.performClick();
        // Commit is refused until a pay way is added.
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        // the 折扣 row: 9折 of the two lines' 88 + 218
        takeNinetyPercent(bill);
        // Worked: 10% of 306 is 30.60, shown with the rate.
        assertEquals("￥30.6(折扣：90%)", ((TextView) bill.findViewById(R.id.discount_ed)).getText().toString());
        // Worked: 306.00 − 30.60 = 275.40 still to collect.
        assertEquals("应收：¥275.40", ((TextView) bill.findViewById(R.id.should_pay_tv)).getText().toString());
        addWay(bill, 1);
        confirmPay(bill, "确定收款¥275.40吗？");
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return bill.findViewById(R.id.tv_commit_over).isShown();
            }
        });
        // Settling marks order 2 paid, status 2.
        assertEquals(2, server.getStore().find("orders", "orders_id", 2).getIntValue("orders_status"));
        // Index 2 is where the test expects the payment row this test adds, after the rows seeded
        // before it.
        JSONObject paid = server.getStore().list("payments").get(2);
        assertEquals(275.4, paid.getDoubleValue("amount"), 0.001);
        assertEquals(30.6, paid.getDoubleValue("discount"), 0.001);
        bill.findViewById(R.id.tv_commit_over).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return shadowOf(bill).peekNextStartedActivity() != null;
            }
        });
        final CollectMoneySuccessActivity done = open(CollectMoneySuccessActivity.class, next(bill, CollectMoneySuccessActivity.class));
        String payNumber = paid.getString("paynumber");
        // The receipt screen shows the same pay number the store recorded.
        assertEquals("单号：" + payNumber, ((TextView) done.findViewById(R.id.pay_number_tv)).getText().toString());
        // the receipt: no default printer yet, so the shop's printers are offered
        done.findViewById(R.id.print_btn).performClick();
        ListView printers = (ListView) dialogShowing(R.id.print_list_id).findViewById(R.id.print_list_id);
        printers.performItemClick(printers.getChildAt(0), 0, 0);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return server.getStore().list("print_jobs").size() > 0;
            }
        });
        // The print job's content carries the pay number, so the receipt is for this payment.
        assertTrue(server.getStore().list("print_jobs").get(0).getString("content").contains(payNumber));
    }

    // J59
    @Test
    public void payBillPollsAQrPaymentUntilTheBillReadsPaid() throws Exception {
        final PayBillActivity bill = payBillOf("004");
        // Way index 3 is the QR way, whose payment finishes only after polling.
        addWay(bill, 3);
        // Both request counts are taken before confirming, so the waits below see only this
        // payment's calls.
        final int polled = requests("consumption_pay_info.aspx");
        final int paid = requests("order_pay.aspx");
        confirmPay(bill, "确定收款¥138.00吗？");
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return requests("order_pay.aspx") > paid;
            }
        });
        assertEquals(2, server.getStore().find("orders", "orders_id", 4).getIntValue("orders_status"));
        // The order is paid in the store, but the screen has not yet shown the finish button,
        // since it learns of the payment by polling.
        assertFalse(bill.findViewById(R.id.tv_commit_over).isShown());
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return bill.findViewById(R.id.tv_commit_over).isShown();
            }
        });
        // The finish button appears only after more consumption_pay_info calls.
        assertTrue(requests("consumption_pay_info.aspx") > polled);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
    }

    // J59
    @Test
    public void payBillTakesADepositADiscountAMemberCardAndCashTogether() throws Exception {
        // a bill of its own: 200.00 on card 006, which holds a deposit of 30.00
        server.getStore().list("hand_cards").add(JSON.parseObject("{\"hand_card_no\":\"006\",\"status\":1,\"deposit\":30}"));
        // Order 9 at 200.00 is the card's only open line, which makes the sums below exact.
        server.getStore().list("orders").add(JSON.parseObject("{\"orders_id\":9,\"orders_no\":261215009,\"technician_id\":1,"
                + "\"hand_card_no\":\"006\",\"room_id\":2,\"appointment_time\":\"2026-12-15 19:00:00\",\"orders_status\":1,"
                + "\"commodity_id\":202,\"orders_totle_price\":200.0,\"totle_price\":200.0,\"clock_type\":2}"));
        final PayBillActivity bill = payBillOf("006");
        // Worked: 200.00 − 30.00 deposit = 170.00.
        assertEquals("应收：¥170.00", textOf(bill, R.id.should_pay_tv));
        takeNinetyPercent(bill);
        // Worked: 90% of 200.00 is 180.00, and less the 30.00 deposit this leaves 150.00.
        assertEquals("应收：¥150.00", textOf(bill, R.id.should_pay_tv));
        addWay(bill, 0);
        // The member-card way opens a search popup rather than adding a row at once.
        View search = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) search.findViewById(R.id.et_key_no)).setText("13900000001");
        afterRequest("AppSearchUCard", click(search.findViewById(R.id.btn_search)));
        ((ListView) search.findViewById(R.id.list_id)).getChildAt(0).findViewById(R.id.container).performClick();
        search.findViewById(R.id.confirm_id).performClick();
        shadowOf(getMainLooper()).idle();
        // the card may pay the discounted 180.00 less the deposit; it pays the 100.00 typed, cash the rest
        EditText cardAmount = (EditText) bill.findViewById(R.id.modify_money_ed);
        // The card row starts with the whole 150.00 still to pay.
        assertEquals("150.00", cardAmount.getText().toString());
        cardAmount.setText("200");
        // Typing more than the limit gives a toast and clamps the field to 180.0.
        assertEquals("最多可用会员卡180.0元（部分项目不能用会员卡）", ShadowToast.getTextOfLatestToast());
        assertEquals("180.0", cardAmount.getText().toString());
        cardAmount.setText("100");
        // Worked: 150.00 − 100.00 on the card = 50.00 still to pay.
        assertEquals("待付：¥50.00", textOf(bill, R.id.tv_sul_price));
        addWay(bill, 1);
        // The cash way takes the remaining 50.00, and the card amount typed stays 100.
        assertEquals("待付：¥0.00", textOf(bill, R.id.tv_sul_price));
        assertEquals("100", ((EditText) bill.findViewById(R.id.modify_money_ed)).getText().toString());
        confirmPay(bill, "确定收款¥150.00吗？");
        // The member-card password is asked in a dialog of its own, with a checkcode field.
        Dialog password = dialogShowing(R.id.checkcode_id);
        ((EditText) password.findViewById(R.id.checkcode_id)).setText("123456");
        password.findViewById(R.id.btn_ok).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return bill.findViewById(R.id.tv_commit_over).isShown();
            }
        });
        assertEquals(2, server.getStore().find("orders", "orders_id", 9).getIntValue("orders_status"));
        // Worked: 1500 − 100 on the card = 1400.
        assertEquals(1400, server.getStore().find("cards", "card_no", "M0001").getDoubleValue("balance"), 0.01);
        JSONObject card = server.getStore().list("payments").get(2);
        JSONObject cash = server.getStore().list("payments").get(3);
        // The card row records the 20.0 discount and cash pays 50.0; payid 0 is the card and 1 is
        // cash.
        assertEquals("0 100.0 20.0 1 50.0", card.get("payid") + " " + card.get("amount") + " " + card.get("discount") + " "
                + cash.get("payid") + " " + cash.get("amount"));
        // Order 9 points at the cash payment's pay_id.
        assertEquals(cash.get("pay_id"), server.getStore().find("orders", "orders_id", 9).get("pay_id"));
    }

    /** Taps the way titled title in the refund screen's add popup. */
    static void addRefundWay(ReFundActivity refund, String title) {
        refund.findViewById(R.id.refund_add_way).performClick();
        GridView ways = (GridView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (int i = 0; i < ways.getCount(); i++) {
            // Clicks every way whose title matches, compared against the popup adapter's
            // NewPayMethodInfo items.
            if (title.equals(((NewPayMethodInfo) ways.getItemAtPosition(i)).getPaytypetitle())) {
                ways.performItemClick(ways.getChildAt(i), i, i);
            }
        }
        // Runs the main looper so the screen updates after the click.
        shadowOf(getMainLooper()).idle();
    }

    static RecyclerView laidOut(RecyclerView list) {
        // Measure specs of 0 are UNSPECIFIED; with a 1000 × 1000 layout, the RecyclerView creates
        // its child rows, which getChildAt needs.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        return list;
    }

    // J60 J63
    @Test
    public void refundOfAPaidBillGoesBackTwoWaysAndItsResultPrintsAndContinues() throws Exception {
        // card 003's bill: 108.40 by member card M0001, of which 20.00 went back, 50.00 in cash and the card's 50.00 deposit
        server.getStore().find("hand_cards", "hand_card_no", "003").put("deposit", 50);
        // The old cash payment becomes a 50.00 cash payment with no card.
        server.getStore().find("payments", "paynumber", "P261215002").putAll(JSON.parseObject("{\"payid\":1,\"amount\":50,\"card_no\":\"\"}"));
        // Inserts the card payment at index 1, linked to the bill through bill_pay_id 2.
        server.getStore().list("payments").add(1, JSON.parseObject("{\"pay_id\":9,\"paynumber\":\"P261215009\",\"hand_card_nos\":[\"003\"],"
                + "\"payid\":0,\"amount\":108.4,\"card_no\":\"M0001\",\"add_time\":\"2026-12-15 21:40:00\",\"bill_pay_id\":2}"));
        CollectMoneyActivity cashier = CashierJobsTest.cashierWithCard("003");
        // Opens the card's consumption details from the cashier.
        afterRequest("customer_consumption_info.aspx", click(cashier.findViewById(R.id.single_but_id)));
        CollectMoneyConsumptionDetailActivity detail = open(CollectMoneyConsumptionDetailActivity.class,
                next(cashier, CollectMoneyConsumptionDetailActivity.class));
        CashierJobsTest.waitFor(detail.getWindow().getDecorView(), R.id.tv_line_title);
        CashierJobsTest.operate(detail, "退款");
        final Intent toRefund = next(detail, ReFundActivity.class);
        final ReFundActivity[] opened = new ReFundActivity[1];
        final int methods = requests("select_pay.aspx");
        // Opening the refund screen sends RefundInfoGet; the pay methods load afterwards, so the
        // wait below counts select_pay calls.
        afterRequest("RefundInfoGet", new Runnable() {
            public void run() {
                opened[0] = open(ReFundActivity.class, toRefund);
            }
        });
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return requests("select_pay.aspx") > methods;
            }
        });
        ReFundActivity refund = opened[0];
        TextView total = (TextView) refund.findViewById(R.id.refund_total_tv);
        refund.findViewById(R.id.refund_confirm).performClick();
        // Confirming without any refund way is refused.
        assertEquals("请添加退款方式", ShadowToast.getTextOfLatestToast());
        shadowOf(getMainLooper()).idle();
        addRefundWay(refund, "现金");
        // Worked: 108.40 + 50.00 + 50.00 − 20.00 already refunded = 188.40.
        assertEquals("退款合计：¥188.40", total.getText().toString());
        // 会员卡: the bill's card, whose pay items replace the ways
        addRefundWay(refund, "会员卡");
        RecyclerView cards = laidOut((RecyclerView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
        // The bill was paid by one card, so one entry is offered.
        assertEquals(1, cards.getChildCount());
        String items = ((TextView) cards.getChildAt(0).findViewById(R.id.content_tv)).getText().toString();
        // Worked: 108.40 − 20.00 = 88.40 remains for the card, and cash plus deposit make 100.00.
        assertTrue(items, items.startsWith("押金：会员卡¥88.40;现金") && items.endsWith("¥100.00;"));
        cards.getChildAt(0).findViewById(R.id.root).performClick();
        RecyclerView ways = laidOut((RecyclerView) refund.findViewById(R.id.refund_way_list));
        // Choosing the card entry replaces the ways with its two items.
        assertEquals(2, ways.getChildCount());
        ((EditText) ways.getChildAt(0).findViewById(R.id.price_input_ed)).setText("79.60");
        shadowOf(getMainLooper()).idle();
        // Worked: 79.60 to the card + 100.00 = 179.60.
        assertEquals("退款合计：¥179.60", total.getText().toString());
        EditText toCard = (EditText) ways.getChildAt(0).findViewById(R.id.price_input_ed);
        toCard.setText("");
        shadowOf(getMainLooper()).idle();
        // An emptied amount is rewritten to 0.00, and the total drops to the 100.00 of the other
        // way.
        assertEquals("0.00", toCard.getText().toString());
        assertEquals("退款合计：¥100.00", total.getText().toString());
        toCard.setText("79.60");
        shadowOf(getMainLooper()).idle();
        afterRequest("RefundSet", click(refund.findViewById(R.id.refund_confirm)));
        // The bill's payment now holds three refund entries.
        assertEquals(3, server.getStore().find("payments", "paynumber", "P261215002").getJSONArray("refunds").size());
        // Refunding 79.60 to the card raises its balance from 1500 to 1579.60.
        assertEquals(1500 + 79.6, server.getStore().find("cards", "card_no", "M0001").getDoubleValue("balance"), 0.01);
        Intent toResult = next(refund, RefundSuccessActivity.class);
        assertEquals("P261215002", toResult.getStringExtra("paynumber"));
        final RefundSuccessActivity result = open(RefundSuccessActivity.class, toResult);
        final RecyclerView list = (RecyclerView) result.findViewById(R.id.recycler_view);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter() != null;
            }
        });
        // the header and the bill's refunds per way; 8.80 of 208.40 can still be refunded
        assertEquals("会员卡: ￥99.6\n现金: ￥100.0\n", ((TextView) laidOut(list).getChildAt(1).findViewById(R.id.refund_way_tv)).getText().toString());
        // Continue stays visible because 8.80 is still refundable.
        assertTrue(result.findViewById(R.id.continue_refund_btn).isShown());
        result.findViewById(R.id.print_btn).performClick();
        ListView printers = (ListView) dialogShowing(R.id.print_list_id).findViewById(R.id.print_list_id);
        printers.performItemClick(printers.getChildAt(0), 0, 0);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return server.getStore().list("print_jobs").size() > 0;
            }
        });
        // A refund receipt prints as ticket_type 15.
        assertEquals(15, server.getStore().list("print_jobs").get(0).getIntValue("ticket_type"));
        result.findViewById(R.id.continue_refund_btn).performClick();
        // Continuing opens the refund screen again.
        next(result, ReFundActivity.class);
    }

    // J65
    @Test
    public void choosingAPrinterMakesItTheTechniciansDefault() throws Exception {
        final PrintSelectActivity select = open(PrintSelectActivity.class, new Intent().putExtra("id", 0));
        final ListView list = (ListView) select.findViewById(R.id.print_list);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Waits for both printers to be in the adapter and laid out as rows.
                return list.getAdapter().getCount() == 2 && list.getChildCount() == 2;
            }
        });
        // Picks the second row; the store then records printer 2 as technician 1's default.
        list.performItemClick(list.getChildAt(1), 1, 1);
        select.findViewById(R.id.print_default_btn).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Setting the default finishes the screen.
                return select.isFinishing();
            }
        });
        assertEquals(2, server.getStore().find("technicians", "technician_id", 1).getIntValue("printer_id"));
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
    }
}
