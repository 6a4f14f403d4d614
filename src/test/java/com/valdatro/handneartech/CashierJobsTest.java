package com.valdatro.handneartech;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.valdatro.handneartech.activities.CollectMoneyActivity;
import com.valdatro.handneartech.activities.CollectMoneyConsumptionDetailActivity;
import com.valdatro.handneartech.activities.CollectMoneyMessageActivity;
import com.valdatro.handneartech.activities.ConsumeInventoryActivity;
import com.valdatro.handneartech.activities.SelectPayMethodActivity;
import com.valdatro.handneartech.bean.PayInfoBean;
import com.valdatro.handneartech.thirdpart.ptr.PullToRefreshBase;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J52-J55, J60-J62: checkout of hand cards (收银), messages, inventory, merge, consumption detail, tips. */
public class CashierJobsTest extends AppTestBase {

    static final String[] KINDS = {"orders", "hand_cards", "payments", "pay_orders", "package_orders", "cards", "messages"};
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

    static int requests(String path) {
        int n = 0;
        for (String l : server.getLog()) {
            n += l.contains(path) ? 1 : 0;
        }
        return n;
    }

    /** Runs the action and lets the app run until the server has answered one more request of the path. */
    static void afterRequest(final String path, Runnable action) throws Exception {
        final int before = requests(path);
        action.run();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return requests(path) > before;
            }
        });
        for (int i = 0; i < 10; i++) {
            Thread.sleep(30);
            shadowOf(getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
        }
    }

    static Runnable click(final View v) {
        return new Runnable() {
            public void run() {
                v.performClick();
            }
        };
    }

    static Intent next(Activity a, Class<?> screen) {
        Intent next = shadowOf(a).getNextStartedActivity();
        assertNotNull("nothing started", next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    static CollectMoneyActivity cashierWithCard(String card) {
        CollectMoneyActivity a = open(CollectMoneyActivity.class, new Intent());
        ((EditText) a.findViewById(R.id.edit_key)).setText(card);
        return a;
    }

    static void waitFor(final View root, final int id) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return root.findViewById(id) != null && root.findViewById(id).isShown();
            }
        });
    }

    static Dialog latestDialog() throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
            }
        });
        return ShadowDialog.getLatestDialog();
    }

    // J52 J53 J54
    @Test
    public void checkoutShowsTheCardsMessagesThenItsInventoryAndPayMethods() throws Exception {
        server.getStore().find("orders", "orders_id", 2).put("remark", "加一条热毛巾");
        CollectMoneyActivity cashier = cashierWithCard("002");
        afterRequest("message_list.aspx", click(cashier.findViewById(R.id.tegheter_but_id)));
        CollectMoneyMessageActivity messages = (CollectMoneyMessageActivity) open(CollectMoneyMessageActivity.class,
                next(cashier, CollectMoneyMessageActivity.class));
        ListView list = (ListView) messages.findViewById(R.id.list_id);
        assertEquals(1, list.getAdapter().getCount());
        messages.getTv_right().performClick();
        final ConsumeInventoryActivity inventory = (ConsumeInventoryActivity) open(ConsumeInventoryActivity.class,
                next(messages, ConsumeInventoryActivity.class));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ((ListView) inventory.findViewById(R.id.lv_inventory)).getAdapter() != null;
            }
        });
        // lines 2 and 5 of card 002: 88 + 218
        assertEquals(2, ((ListView) inventory.findViewById(R.id.lv_inventory)).getAdapter().getCount());
        assertTrue(((TextView) inventory.findViewById(R.id.tv_payment)).getText().toString().contains("306.00"));
        inventory.findViewById(R.id.tv_title_right).performClick();
        Intent pay = next(inventory, SelectPayMethodActivity.class);
        assertEquals("002", ((PayInfoBean) pay.getSerializableExtra("bean_info")).getCardNum());
    }

    // J52
    @Test
    public void checkoutRefusesAnEmptyAnUnknownAndAPaidCard() throws Exception {
        CollectMoneyActivity cashier = cashierWithCard("");
        cashier.findViewById(R.id.tegheter_but_id).performClick();
        assertEquals("请输入结账锁牌", ShadowToast.getTextOfLatestToast());
        ((EditText) cashier.findViewById(R.id.edit_key)).setText("999");
        afterRequest("message_list.aspx", click(cashier.findViewById(R.id.tegheter_but_id)));
        assertEquals("该锁牌号不存在", ShadowToast.getTextOfLatestToast());
        ((EditText) cashier.findViewById(R.id.edit_key)).setText("001");
        afterRequest("message_list.aspx", click(cashier.findViewById(R.id.tegheter_but_id)));
        assertEquals("订单已支付", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(cashier).getNextStartedActivity());
    }

    // J52 J60
    @Test
    public void singleCheckoutOpensTheConsumptionDetailWhereAServiceGetsATip() throws Exception {
        JSONObject tea = JSON.parseObject("{\"orders_id\":9,\"orders_no\":261215009,\"technician_id\":1,\"hand_card_no\":\"004\","
                + "\"room_id\":3,\"orders_status\":0,\"commodity_id\":301,\"orders_totle_price\":18.0,\"totle_price\":18.0,\"number\":1}");
        server.getStore().list("orders").add(tea);
        CollectMoneyActivity cashier = cashierWithCard("004");
        afterRequest("customer_consumption_info.aspx", click(cashier.findViewById(R.id.single_but_id)));
        final CollectMoneyConsumptionDetailActivity detail = (CollectMoneyConsumptionDetailActivity) open(
                CollectMoneyConsumptionDetailActivity.class, next(cashier, CollectMoneyConsumptionDetailActivity.class));
        waitFor(detail.getWindow().getDecorView(), R.id.tv_line_tip);
        // the tea is a good: its price and number can be changed, it takes no tip
        ExpandableListView lines = ((PullToRefreshBase<ExpandableListView>) detail.findViewById(R.id.consumption_list)).getRefreshableView();
        View teaRow = null;
        for (int i = 0; i < lines.getChildCount(); i++) {
            View row = lines.getChildAt(i);
            if (row.findViewById(R.id.tv_line_title) != null && "菊花茶".equals(((TextView) row.findViewById(R.id.tv_line_title)).getText().toString())) {
                teaRow = row;
            }
        }
        assertEquals(View.GONE, teaRow.findViewById(R.id.tv_line_tip).getVisibility());
        assertTrue(teaRow.findViewById(R.id.tv_line_price).hasOnClickListeners());
        detail.findViewById(R.id.tv_line_tip).performClick();
        Dialog tips = latestDialog();
        GridView grid = (GridView) tips.findViewById(R.id.gv_items);
        grid.getChildAt(1).performClick();
        tips.findViewById(R.id.btn_commit).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return server.getStore().find("orders", "orders_id", 4).getDoubleValue("fee") > 0;
            }
        });
        shadowOf(getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertEquals(20.0, server.getStore().find("orders", "orders_id", 4).getDoubleValue("fee"), 0.001);
        assertEquals("小费¥20.00", ((TextView) detail.findViewById(R.id.tv_line_tip)).getText().toString());
    }
}
