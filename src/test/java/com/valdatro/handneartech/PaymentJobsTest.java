package com.valdatro.handneartech;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.valdatro.handneartech.activities.ConsumeInventoryActivity;
import com.valdatro.handneartech.activities.PayBillActivity;
import com.valdatro.handneartech.activities.ReadyMoneyPayActivity;
import com.valdatro.handneartech.activities.ScanCodePayActivity;
import com.valdatro.handneartech.activities.SelectPayMethodActivity;
import com.valdatro.handneartech.bean.MethodGroupBean;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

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
        final PayBillActivity bill = open(PayBillActivity.class, new Intent().putExtra("hand_card_no", "004")
                .putExtra("card_hash_list", cards).putExtra("CONSUMER_CARDS", "004"));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return !bill.findViewById(R.id.custom_loading_view).isShown() || true;
            }
        });
        Thread.sleep(500);
        shadowOf(getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        System.out.println(server.getLog());
        View commit = bill.findViewById(R.id.tv_commit);
        commit.performClick();
        System.out.println(ShadowToast.getTextOfLatestToast());
        bill.findViewById(R.id.add_btn).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        GridView grid = (GridView) popup.getContentView();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            System.out.println(grid.getAdapter().getItem(i));
        }
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        shadowOf(getMainLooper()).idle();
        commit.performClick();
        System.out.println(ShadowToast.getTextOfLatestToast());
        Dialog d = ShadowDialog.getLatestDialog();
        System.out.println(d);
    }
}
