package com.valdatro.handneartech;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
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

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J56-J59, J63-J65: paying a bill (method, cash, member card, QR code, pay screen), refund, receipt and printers. */
public class PaymentJobsTest extends AppTestBase {

    static final String[] KINDS = {"orders", "hand_cards", "payments", "pay_orders", "package_orders", "cards", "print_jobs"};
    private static String seed;

    /** Puts the shop's bills back as shop.json seeds them (tests change them), then logs technician 1 in. */
    @Before
    public void freshBillsAndSession() throws Exception {
        if (seed == null) {
            StringBuilder s = new StringBuilder();
            for (String kind : KINDS) {
                s.append(JSON.toJSONString(server.getStore().list(kind))).append("\n");
            }
            seed = s.toString();
        }
        String[] parts = seed.split("\n");
        for (int i = 0; i < KINDS.length; i++) {
            server.getStore().list(KINDS[i]).clear();
            server.getStore().list(KINDS[i]).addAll((List) JSON.parseArray(parts[i]));
        }
        logInAsTechnician();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        server.getStore().find("technicians", "technician_id", 1).remove("printer_id");
    }

    static Intent next(Activity a, Class<?> screen) {
        Intent next = shadowOf(a).getNextStartedActivity();
        assertNotNull("nothing started", next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    static Dialog dialogShowing(final int id) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                Dialog d = ShadowDialog.getLatestDialog();
                return d != null && d.isShowing() && d.findViewById(id) != null && d.findViewById(id).isShown();
            }
        });
        return ShadowDialog.getLatestDialog();
    }

    /** The pay-method screen of a card's bill, as its inventory (J54) opens it, with the methods loaded. */
    static SelectPayMethodActivity payMethodsOf(String card) throws Exception {
        final ConsumeInventoryActivity inventory = open(ConsumeInventoryActivity.class, new Intent().putExtra("hand_card_no", card));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ((ListView) inventory.findViewById(R.id.lv_inventory)).getAdapter() != null;
            }
        });
        inventory.findViewById(R.id.tv_title_right).performClick();
        final SelectPayMethodActivity methods = open(SelectPayMethodActivity.class, next(inventory, SelectPayMethodActivity.class));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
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
                int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(i));
                list.performItemClick(list.getChildAt(flat - list.getFirstVisiblePosition()), flat, list.getItemIdAtPosition(flat));
                return;
            }
        }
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
        assertEquals(2, server.getStore().find("orders", "orders_id", 2).getIntValue("orders_status"));
        assertEquals(2, server.getStore().find("orders", "orders_id", 5).getIntValue("orders_status"));
    }

    // J56 J57
    @Test
    public void memberCardPaysAfterItsPasswordAndLowersTheBalance() throws Exception {
        final SelectPayMethodActivity methods = payMethodsOf("002");
        pickMethod(methods, "会员卡");
        Dialog ask = dialogShowing(R.id.edit);
        ask.findViewById(R.id.negativeButton).performClick();
        assertEquals("请输入手机号或会员卡号", ShadowToast.getTextOfLatestToast());
        ((EditText) ask.findViewById(R.id.edit)).setText("13900000001");
        ask.findViewById(R.id.negativeButton).performClick();
        final ExpandableListView list = (ExpandableListView) methods.findViewById(R.id.member_id);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return list.getExpandableListAdapter().getChildrenCount(0) > 0 && list.isGroupExpanded(0);
            }
        });
        int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 0));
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
        assertEquals("会员卡支付密码错误", ((TextView) dialogShowing(R.id.message).findViewById(R.id.message)).getText().toString());
        assertEquals(1, server.getStore().find("orders", "orders_id", 2).getIntValue("orders_status"));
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
                return ((ImageView) qr.findViewById(R.id.iv_QRCode)).getDrawable() != null;
            }
        });
        qr.findViewById(R.id.tv_my_right).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return server.getStore().find("orders", "orders_id", 2).getIntValue("orders_status") == 2;
            }
        });
        assertTrue(((TextView) dialogShowing(R.id.message).findViewById(R.id.message)).getText().toString().contains("已收款成功"));
    }

    // J59 J64
    @Test
    public void payBillTakesCashThenSettlesAndShowsTheReceipt() throws Exception {
        HashMap<String, Integer> cards = new HashMap<String, Integer>();
        cards.put("004", 4);
        final int asked = requests("select_pay.aspx") + requests("consumption_pay_info.aspx");
        final PayBillActivity bill = open(PayBillActivity.class, new Intent().putExtra("hand_card_no", "004")
                .putExtra("card_hash_list", cards).putExtra("CONSUMER_CARDS", "004"));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return requests("select_pay.aspx") + requests("consumption_pay_info.aspx") == asked + 2;
            }
        });
        for (int i = 0; i < 10; i++) {
            Thread.sleep(30);
            shadowOf(getMainLooper()).idle();
        }
        final View commit = bill.findViewById(R.id.tv_commit);
        commit.performClick();
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        bill.findViewById(R.id.add_btn).performClick();
        GridView methods = (GridView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("现金", ((NewPayMethodInfo) methods.getAdapter().getItem(1)).getPaytypetitle());
        methods.performItemClick(methods.getChildAt(1), 1, 1);
        commit.performClick();
        Dialog confirm = dialogShowing(R.id.positiveButton);
        assertEquals("确定收款¥138.00吗？", ((TextView) confirm.findViewById(R.id.message)).getText().toString());
        confirm.findViewById(R.id.positiveButton).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return bill.findViewById(R.id.tv_commit_over).isShown();
            }
        });
        assertEquals(2, server.getStore().find("orders", "orders_id", 4).getIntValue("orders_status"));
        bill.findViewById(R.id.tv_commit_over).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return shadowOf(bill).peekNextStartedActivity() != null;
            }
        });
        final CollectMoneySuccessActivity done = open(CollectMoneySuccessActivity.class, next(bill, CollectMoneySuccessActivity.class));
        String payNumber = server.getStore().list("payments").get(2).getString("paynumber");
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
        assertTrue(server.getStore().list("print_jobs").get(0).getString("content").contains(payNumber));
    }

    // J63
    @Test
    public void refundResultListsTheRefundsAndPrintsTheirTicket() throws Exception {
        final RefundSuccessActivity result = open(RefundSuccessActivity.class, new Intent().putExtra("paynumber", "P261215002"));
        final RecyclerView list = (RecyclerView) result.findViewById(R.id.recycler_view);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter() != null;
            }
        });
        // the header and the member card's 20 yuan; 138.4 of 158.4 can still be refunded
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(result.findViewById(R.id.continue_refund_btn).isShown());
        result.findViewById(R.id.print_btn).performClick();
        ListView printers = (ListView) dialogShowing(R.id.print_list_id).findViewById(R.id.print_list_id);
        printers.performItemClick(printers.getChildAt(0), 0, 0);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return server.getStore().list("print_jobs").size() > 0;
            }
        });
        assertEquals(15, server.getStore().list("print_jobs").get(0).getIntValue("ticket_type"));
        result.findViewById(R.id.continue_refund_btn).performClick();
        ReFundActivity refund = open(ReFundActivity.class, next(result, ReFundActivity.class));
        refund.findViewById(R.id.refund_confirm).performClick();
        assertEquals("请添加退款方式", ShadowToast.getTextOfLatestToast());
    }

    // J65
    @Test
    public void choosingAPrinterMakesItTheTechniciansDefault() throws Exception {
        final PrintSelectActivity select = open(PrintSelectActivity.class, new Intent().putExtra("id", 0));
        final ListView list = (ListView) select.findViewById(R.id.print_list);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter().getCount() == 2 && list.getChildCount() == 2;
            }
        });
        list.performItemClick(list.getChildAt(1), 1, 1);
        select.findViewById(R.id.print_default_btn).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return select.isFinishing();
            }
        });
        assertEquals(2, server.getStore().find("technicians", "technician_id", 1).getIntValue("printer_id"));
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
    }
}
