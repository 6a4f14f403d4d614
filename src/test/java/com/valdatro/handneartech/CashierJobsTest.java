/*
 * Exercises the cashier flows against the fake server. These include checkout of a hand card from
 * the service-tab tile, through its message list and inventory to pay methods; the consumption
 * detail with tips, project replacement, member search and the settle ticket; bill merge and
 * split; and batch tips. Before each test, the store kinds in KINDS are reset to their seed,
 * technician 1 logs in, and pending started activities are cleared, so next() sees only the test's
 * own intents. Taps that reach the server go through afterRequest with a request name. Screens are
 * opened from the intent next() checks, and results are read from views and from store records by
 * id.
 */
package com.valdatro.handneartech;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.valdatro.handneartech.activities.BatchFeeActivity;
import com.valdatro.handneartech.activities.BillMergeActivity;
import com.valdatro.handneartech.activities.CollectMoneyActivity;
import com.valdatro.handneartech.activities.CollectMoneyConsumptionDetailActivity;
import com.valdatro.handneartech.activities.CollectMoneyMessageActivity;
import com.valdatro.handneartech.activities.ConsumeInventoryActivity;
import com.valdatro.handneartech.activities.MainActivity;
import com.valdatro.handneartech.activities.PayBillActivity;
import com.valdatro.handneartech.activities.ProjReplaceableListActivity;
import com.valdatro.handneartech.activities.SelectPayMethodActivity;
import com.valdatro.handneartech.bean.BillMergeInfoBean;
import com.valdatro.handneartech.bean.PayInfoBean;
import com.valdatro.handneartech.bean.PostFeeBean;
import com.valdatro.handneartech.thirdpart.ptr.PullToRefreshBase;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import static android.os.Looper.getMainLooper;
import static com.valdatro.handneartech.OrderJobsTest.openServiceTab;
import static com.valdatro.handneartech.OrderJobsTest.tapTile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J52-J55, J60-J62: checkout of hand cards (收银), messages, inventory, merge, consumption detail, tips. */
public class CashierJobsTest extends AppTestBase {

    /**
     * Record lists reset before every test. A list a test changes but that is missing here keeps
     * the change for the tests that run after it.
     */
    static final String[] KINDS = {"orders", "hand_cards", "payments", "pay_orders", "package_orders", "cards", "messages"};

    /** Puts the shop's bills back as shop.json seeds them (tests change them), then logs technician 1 in. */
    @Before
    public void freshBillsAndSession() throws Exception {
        // The reset comes before login, and the started-activity queue is cleared after it, so
        // intents the login produced never reach next().
        resetStore(KINDS);
        logInAsTechnician();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    /**
     * Wraps a tap as a Runnable so afterRequest can run it and tie the wait to a named request.
     */
    static Runnable click(final View v) {
        return new Runnable() {
            public void run() {
                v.performClick();
            }
        };
    }

    static Intent next(Activity a, Class<?> screen) {
        // Pops one started intent and fails when nothing was started or a different screen was.
        // The intent is returned for open(...).
        Intent next = shadowOf(a).getNextStartedActivity();
        assertNotNull("nothing started", next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /** The cashier as its tile (店服务 → 收款) opens it, with the card typed. */
    static CollectMoneyActivity cashierWithCard(String card) throws Exception {
        // The tile is picked by its code on the service tab. The card is only typed, so no request
        // goes out until a button is tapped.
        CollectMoneyActivity a = open(CollectMoneyActivity.class, tapTile(openServiceTab(), 201010));
        ((EditText) a.findViewById(R.id.edit_key)).setText(card);
        return a;
    }

    /**
     * Exists-and-shown means the screen has bound the data behind that view, not just inflated its
     * layout.
     */
    static void waitFor(final View root, final int id) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return root.findViewById(id) != null && root.findViewById(id).isShown();
            }
        });
    }

    /**
     * Waits for any showing dialog. dialogTitled matches the whole title, and dialogSaying matches
     * the start of the message.
     */
    static Dialog latestDialog() throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
            }
        });
        return ShadowDialog.getLatestDialog();
    }

    static Dialog dialogTitled(final String title) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                Dialog d = ShadowDialog.getLatestDialog();
                return d != null && d.isShowing() && d.findViewById(R.id.title) != null
                        && title.equals(((TextView) d.findViewById(R.id.title)).getText().toString());
            }
        });
        return ShadowDialog.getLatestDialog();
    }

    static Dialog dialogSaying(final String start) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                Dialog d = ShadowDialog.getLatestDialog();
                return d != null && d.isShowing() && d.findViewById(R.id.message) != null
                        && ((TextView) d.findViewById(R.id.message)).getText().toString().startsWith(start);
            }
        });
        return ShadowDialog.getLatestDialog();
    }

    // J52 J53 J54
    @Test
    public void checkoutShowsTheCardsMessagesThenItsInventoryAndPayMethods() throws Exception {
        // A remark on order 2 gives card 002 exactly one message, which the list below counts.
        server.getStore().find("orders", "orders_id", 2).put("remark", "加一条热毛巾");
        CollectMoneyActivity cashier = cashierWithCard("002");
        afterRequest("message_list.aspx", click(cashier.findViewById(R.id.tegheter_but_id)));
        CollectMoneyMessageActivity messages = (CollectMoneyMessageActivity) open(CollectMoneyMessageActivity.class,
                next(cashier, CollectMoneyMessageActivity.class));
        ListView list = (ListView) messages.findViewById(R.id.list_id);
        assertEquals(1, list.getAdapter().getCount());
        // The message screen's right title button leads on to the inventory.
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
        // The pay-method screen receives the card number inside the PayInfoBean extra.
        assertEquals("002", ((PayInfoBean) pay.getSerializableExtra("bean_info")).getCardNum());
    }

    // J52
    @Test
    public void checkoutRefusesAnEmptyAnUnknownAndAPaidCard() throws Exception {
        // An empty card is refused locally with a toast, before any request.
        CollectMoneyActivity cashier = cashierWithCard("");
        cashier.findViewById(R.id.tegheter_but_id).performClick();
        assertEquals("请输入结账锁牌", ShadowToast.getTextOfLatestToast());
        ((EditText) cashier.findViewById(R.id.edit_key)).setText("999");
        afterRequest("message_list.aspx", click(cashier.findViewById(R.id.tegheter_but_id)));
        assertEquals("该锁牌号不存在", ShadowToast.getTextOfLatestToast());
        ((EditText) cashier.findViewById(R.id.edit_key)).setText("001");
        afterRequest("message_list.aspx", click(cashier.findViewById(R.id.tegheter_but_id)));
        assertEquals("订单已支付", ShadowToast.getTextOfLatestToast());
        // None of the three refusals starts a screen.
        assertEquals(null, shadowOf(cashier).getNextStartedActivity());
    }

    // J52 J60
    @Test
    public void singleCheckoutOpensTheConsumptionDetailWhereAServiceGetsATip() throws Exception {
        // Card 004's detail holds a service line and a tea line added by detailOf004.
        final CollectMoneyConsumptionDetailActivity detail = detailOf004();
        // the tea is a good: its price and number can be changed, it takes no tip
        View teaRow = lineRow(detail, "菊花茶");
        assertEquals(View.GONE, teaRow.findViewById(R.id.tv_line_tip).getVisibility());
        assertTrue(teaRow.findViewById(R.id.tv_line_price).hasOnClickListeners());
        // findViewById returns the first tip view in the hierarchy, which the test expects to be
        // the service line's, since the tea's is hidden.
        detail.findViewById(R.id.tv_line_tip).performClick();
        Dialog tips = PaymentJobsTest.dialogShowing(R.id.gv_items);
        GridView grid = (GridView) tips.findViewById(R.id.gv_items);
        // Picks the second tip option and commits. The store's fee on order 4 becomes 20.0 and the
        // line's label follows once reloaded.
        grid.getChildAt(1).performClick();
        tips.findViewById(R.id.btn_commit).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return server.getStore().find("orders", "orders_id", 4).getDoubleValue("fee") > 0;
            }
        });
        assertEquals(20.0, server.getStore().find("orders", "orders_id", 4).getDoubleValue("fee"), 0.001);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return "小费¥20.00".equals(((TextView) detail.findViewById(R.id.tv_line_tip)).getText().toString());
            }
        });
    }

    /** The consumption detail of card 004 with a tea added to its service, as the cashier's 单单付款 opens it. */
    static CollectMoneyConsumptionDetailActivity detailOf004() throws Exception {
        // Adds order 9 on card 004, a good with commodity 301 at 18.0 in status 0, to sit beside
        // the seeded service line.
        server.getStore().list("orders").add(JSON.parseObject("{\"orders_id\":9,\"orders_no\":261215009,\"technician_id\":1,"
                + "\"hand_card_no\":\"004\",\"room_id\":3,\"orders_status\":0,\"commodity_id\":301,\"orders_totle_price\":18.0,"
                + "\"totle_price\":18.0,\"number\":1}"));
        CollectMoneyActivity cashier = cashierWithCard("004");
        // 单单付款 requests the consumption info before starting the detail screen.
        afterRequest("customer_consumption_info.aspx", click(cashier.findViewById(R.id.single_but_id)));
        CollectMoneyConsumptionDetailActivity detail = open(CollectMoneyConsumptionDetailActivity.class,
                next(cashier, CollectMoneyConsumptionDetailActivity.class));
        waitFor(detail.getWindow().getDecorView(), R.id.tv_line_tip);
        return detail;
    }

    /** The row of the line titled title. */
    static View lineRow(CollectMoneyConsumptionDetailActivity detail, String title) {
        // Scans only the rows currently laid out (getChildAt), so a line scrolled out of view is
        // not found and an AssertionError is thrown instead.
        ExpandableListView lines = ((PullToRefreshBase<ExpandableListView>) detail.findViewById(R.id.consumption_list)).getRefreshableView();
        for (int i = 0; i < lines.getChildCount(); i++) {
            View row = lines.getChildAt(i);
            if (row.findViewById(R.id.tv_line_title) != null && title.equals(((TextView) row.findViewById(R.id.tv_line_title)).getText().toString())) {
                return row;
            }
        }
        throw new AssertionError("no line " + title);
    }

    /** 操作 → the action named name (结账, 退款) of the consumption detail. */
    static void operate(CollectMoneyConsumptionDetailActivity detail, String name) {
        // The right title button opens a popup whose RecyclerView has no item views until it is
        // measured and laid out, so that is done here before its rows are read.
        detail.getTv_right().performClick();
        RecyclerView actions = (RecyclerView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.rv);
        actions.measure(0, 0);
        actions.layout(0, 0, 1000, 1000);
        for (int i = 0; i < actions.getChildCount(); i++) {
            // Every item whose name matches is clicked; there is no break after the first.
            if (name.equals(((TextView) actions.getChildAt(i).findViewById(R.id.gname)).getText().toString())) {
                actions.getChildAt(i).findViewById(R.id.root).performClick();
            }
        }
    }

    // J60 J61
    @Test
    public void consumptionDetailReplacesAServiceFindsAMemberAndGoesHomeAfterTheSettleTicket() throws Exception {
        final CollectMoneyConsumptionDetailActivity detail = detailOf004();
        // The tea line offers no replacement; only the service line does.
        assertEquals(View.GONE, lineRow(detail, "菊花茶").findViewById(R.id.tv_line_replace).getVisibility());
        lineRow(detail, "泰式足疗").findViewById(R.id.tv_line_replace).performClick();
        Intent replace = next(detail, ProjReplaceableListActivity.class);
        assertEquals("004", replace.getStringExtra("hand_card_no"));
        // The replacement screen receives the card and the line's order service id 4.
        assertEquals(4, replace.getIntExtra("orderserviceid", 0));
        // 会员: a member found and chosen reloads the lines
        detail.findViewById(R.id.tv_group_member).performClick();
        View search = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) search.findViewById(R.id.et_key_no)).setText("13900000001");
        // The member search sends AppSearchUCard, picks the first result row, and the confirm
        // reloads the detail's lines through customer_consumption_info.aspx.
        afterRequest("AppSearchUCard", click(search.findViewById(R.id.btn_search)));
        ((ListView) search.findViewById(R.id.list_id)).getChildAt(0).findViewById(R.id.container).performClick();
        afterRequest("customer_consumption_info.aspx", click(search.findViewById(R.id.confirm_id)));
        operate(detail, "结账");
        // With orders 4 and 9 unpaid, settling is refused and the hand card keeps status 1.
        assertEquals("锁牌004还有未付款的消费，不能结账", ((TextView) dialogSaying("锁牌004").findViewById(R.id.message)).getText().toString());
        assertEquals(1, server.getStore().find("hand_cards", "hand_card_no", "004").getIntValue("status"));
        // paid at another till: settling prints the ticket, then 返回首页
        for (int id : new int[]{4, 9}) {
            // Marks both lines paid under pay_id 9 and adds a matching payment record, as if paid
            // at another till.
            server.getStore().find("orders", "orders_id", id).put("orders_status", 2);
            server.getStore().find("orders", "orders_id", id).put("pay_id", 9);
        }
        server.getStore().list("payments").add(JSON.parseObject("{\"pay_id\":9,\"paynumber\":\"P261215009\","
                + "\"hand_card_nos\":[\"004\"],\"line_ids\":[4,9],\"payid\":1,\"amount\":156.0,\"refunds\":[]}"));
        // Gives technician 1 a printer, so the settle dialog's confirm goes on to TicketPrint.
        server.getStore().find("technicians", "technician_id", 1).put("printer_id", 1);
        operate(detail, "结账");
        Dialog settled = dialogSaying("004锁牌结账成功！");
        afterRequest("TicketPrint", click(settled.findViewById(R.id.positiveButton)));
        Dialog printed = dialogSaying("结账小票已打印");
        // The printed dialog's confirm is relabelled 返回首页 and starts MainActivity.
        assertEquals("返回首页", ((TextView) printed.findViewById(R.id.positiveButton)).getText().toString());
        printed.findViewById(R.id.positiveButton).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    // J55 J54
    @Test
    public void mergingACardBillsBothLinesAndSplittingUndoesIt() throws Exception {
        // the bills offered: the main card's first, the others below it, already ticked
        ArrayList<BillMergeInfoBean.BillBindingNoListEntity> bills = new ArrayList<BillMergeInfoBean.BillBindingNoListEntity>();
        // Builds the merge offer in code: main card 002 first, then 004.
        for (String card : new String[]{"002", "004"}) {
            BillMergeInfoBean.BillBindingNoListEntity bill = new BillMergeInfoBean.BillBindingNoListEntity();
            bill.setHand_card_no(card);
            bill.setSend_date("2026-12-15 21:00:00");
            bills.add(bill);
        }
        BillMergeInfoBean beans = new BillMergeInfoBean();
        beans.setBill_binding_no_list(bills);
        // is_selectable lets the merge screen take the listed bills; its right button posts the
        // merge.
        Intent intent = new Intent().putExtra("hand_card_no", "002").putExtra("is_selectable", true).putExtra("beans", beans);
        BillMergeActivity merge = open(BillMergeActivity.class, intent);
        afterRequest("POST /api -> ", click(merge.getTv_right()));
        // After the merge, card 004's record names 002 as its bill_main.
        assertEquals("002", server.getStore().find("hand_cards", "hand_card_no", "004").getString("bill_main"));
        Intent toInventory = next(merge, ConsumeInventoryActivity.class);
        // The inventory is told the bill is merged, and lists three lines across both cards.
        assertTrue(toInventory.getBooleanExtra("is_merged", false));
        final ConsumeInventoryActivity inventory = (ConsumeInventoryActivity) open(ConsumeInventoryActivity.class, toInventory);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return ((ListView) inventory.findViewById(R.id.lv_inventory)).getAdapter() != null;
            }
        });
        assertEquals(3, ((ListView) inventory.findViewById(R.id.lv_inventory)).getAdapter().getCount());
        // The inventory's button splits the bill again, which removes bill_main from card 004.
        afterRequest("POST /api -> ", click(inventory.findViewById(R.id.btn)));
        assertEquals("账单拆分成功!", ShadowToast.getTextOfLatestToast());
        assertEquals(null, server.getStore().find("hand_cards", "hand_card_no", "004").get("bill_main"));
    }

    // J62
    @Test
    public void batchTipsAreRefusedUntilEveryServiceHasOneThenGoToPayment() throws Exception {
        ArrayList<PostFeeBean> services = new ArrayList<PostFeeBean>();
        // Two tip entries for services 2 and 5 of card 002, sharing the same service id and title.
        for (int id : new int[]{2, 5}) {
            PostFeeBean fee = new PostFeeBean();
            fee.setLcardcode("002");
            fee.setOrderserviceid(String.valueOf(id));
            fee.setServiceid(202);
            fee.setServicetitle("肩颈舒缓");
            services.add(fee);
        }
        Intent intent = new Intent().putParcelableArrayListExtra("data", services).putExtra("hand_card_no", "002")
                .putExtra("CONSUMER_CARDS", "002");
        final BatchFeeActivity batch = open(BatchFeeActivity.class, intent);
        waitFor(batch.getWindow().getDecorView(), R.id.gv_items);
        // With no option picked, the commit is refused locally with a toast.
        batch.findViewById(R.id.commit_but_id).performClick();
        assertEquals("有小费项没有设置", ShadowToast.getTextOfLatestToast());
        ExpandableListView list = (ExpandableListView) batch.findViewById(R.id.list_id);
        // Only rows laid out as children are visited; each one holding a tip grid gets its first
        // option.
        for (int i = 0; i < list.getChildCount(); i++) {
            GridView options = (GridView) list.getChildAt(i).findViewById(R.id.gv_items);
            if (options != null) {
                options.getChildAt(0).performClick();
            }
        }
        afterRequest("API.Pay.SetFee", click(batch.findViewById(R.id.commit_but_id)));
        // API.Pay.SetFee marks both orders as having a tip set, then the pay-bill screen opens for
        // card 002.
        assertTrue(server.getStore().find("orders", "orders_id", 2).getBooleanValue("fee_set"));
        assertTrue(server.getStore().find("orders", "orders_id", 5).getBooleanValue("fee_set"));
        assertEquals("002", next(batch, PayBillActivity.class).getStringExtra("hand_card_no"));
    }

    // J61
    @Test
    public void replacingTheProjectOfALineChangesItAfterTheFreeChangeNotice() throws Exception {
        Intent intent = new Intent().putExtra("hand_card_no", "004").putExtra("orderserviceid", 4);
        final ProjReplaceableListActivity replace = open(ProjReplaceableListActivity.class, intent);
        waitFor(replace.getWindow().getDecorView(), R.id.rl_root);
        ListView list = ((PullToRefreshBase<ListView>) replace.findViewById(R.id.lv_packageselect)).getRefreshableView();
        // Stays null if no laid-out row shows the project named 中式足疗.
        View row = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = (TextView) list.getChildAt(i).findViewById(R.id.tv_project_name);
            if (name != null && "中式足疗".equals(name.getText().toString())) {
                row = list.getChildAt(i).findViewById(R.id.rl_root);
            }
        }
        // Tapping the row sends validate.aspx. The first dialog's confirm leads on to the dialog
        // titled for card 004's change.
        afterRequest("validate.aspx", click(row));
        latestDialog().findViewById(R.id.positiveButton).performClick();
        dialogTitled("手牌004更换项目").findViewById(R.id.positiveButton).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The change is stored once order 4 carries commodity 101; the success dialog's
                // confirm then finishes the screen.
                return server.getStore().find("orders", "orders_id", 4).getIntValue("commodity_id") == 101;
            }
        });
        dialogTitled("更换成功").findViewById(R.id.positiveButton).performClick();
        assertTrue(replace.isFinishing());
    }
}
