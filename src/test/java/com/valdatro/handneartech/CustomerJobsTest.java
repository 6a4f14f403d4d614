/*
 * Robolectric tests for the customer screens reached by technician 1: customer lists and search,
 * messages and bills, online and offline orders with rating, the rotation board, performance
 * figures and the web pages. Before each test the orders list is restored from a JSON snapshot
 * taken on the first run, and the technician is logged in. next() follows the activity a screen
 * started and opens it, row() finds a list row by its text, and shows() waits for text to appear.
 * text() flattens a screen's texts to one line for matching. Web tests check the signed URL loaded
 * into the WebView and drive its "contact" JavaScript bridge.
 */
package com.valdatro.handneartech;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.valdatro.handneartech.activities.AchievementCensusActivity;
import com.valdatro.handneartech.activities.ClientManageActivity;
import com.valdatro.handneartech.activities.ClockResultWebActivity;
import com.valdatro.handneartech.activities.CustomMessageActivity;
import com.valdatro.handneartech.activities.CustomerExpenseDetailActivity;
import com.valdatro.handneartech.activities.HFiveActivity;
import com.valdatro.handneartech.activities.OfflineOrderListActivity;
import com.valdatro.handneartech.activities.TechRankActivity;
import com.valdatro.handneartech.activities.TimeStatisticsWebActivity;
import com.valdatro.handneartech.activities.CustomerQueryActivity;
import com.valdatro.handneartech.activities.CustomerQueryResultActivity;
import com.valdatro.handneartech.activities.EvaulateUserActivity;
import com.valdatro.handneartech.activities.OnlineOrderListActivity;
import com.valdatro.handneartech.activities.OrderDetailsActivity;
import com.valdatro.handneartech.activities.UserConsumptionDetailsActivity;
import com.valdatro.handneartech.activities.LoginActivity;
import com.valdatro.handneartech.activities.MainActivity;
import com.valdatro.handneartech.thirdpart.ptr.PullToRefreshListView;
import com.valdatro.handneartech.unconfuse.Contact;
import com.valdatro.handneartech.utils.HandNearUserInfo;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.List;
import java.util.concurrent.Callable;

import server.Store;

import static com.valdatro.handneartech.RoomJobsTest.afterRequest;
import static com.valdatro.handneartech.RoomJobsTest.click;
import static com.valdatro.handneartech.RoomJobsTest.idle;
import static com.valdatro.handneartech.RoomJobsTest.screen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J70-J81: customers and their messages and bills, online and offline orders, rating, rotation, statistics, H5. */
public class CustomerJobsTest extends AppTestBase {

    /**
     * JSON snapshot of the orders list only, taken on the first reset; the shop settings are not
     * restored by this class.
     */
    private static String orders;

    /** Puts back the orders that the tests change (remarks, ratings, times), then logs technician 1 in. */
    @Before
    public void freshOrdersAndSession() throws Exception {
        if (orders == null) {
            orders = JSON.toJSONString(server.getStore().list("orders"));
        }
        server.getStore().list("orders").clear();
        // The raw List cast lets the parsed JSON array be added whatever element type list()
        // declares.
        server.getStore().list("orders").addAll((List) JSON.parseArray(orders));
        logInAsTechnician();
    }

    static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Skips started activities of other classes, taking the first that matches the wanted
        // screen.
        while (intent != null && !screen.getName().equals(intent.getComponent().getClassName())) {
            intent = shadowOf(from).getNextStartedActivity();
        }
        // Checks the class before opening, so the test fails when the wanted screen was never
        // started.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return open(screen, intent);
    }

    /** The row of the list that shows text. */
    static View row(ListView list, String text) {
        View v = withText(list, text);
        // Climbs from the text's view until its parent is the list itself, giving the whole row.
        while (v.getParent() != list) {
            v = (View) v.getParent();
        }
        return v;
    }

    static void shows(final Activity a, final String text) throws Exception {
        // Polls until the screen's text contains the wanted text, for screens that load
        // asynchronously.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return screen(a).contains(text);
            }
        });
    }

    static String text(Activity a) {
        // Newlines become '/', so labels spanning several lines still match a single-line expected
        // string.
        return screen(a).replace("\n", "/");
    }

    // J70, J71
    @Test
    public void customerListFiltersByClockStateAndOpensACustomersBillAndMessages() throws Exception {
        // Order 2 gets a customer message and a free-bill reason, which the list, messages and
        // bill screens must show.
        server.getStore().find("orders", "orders_id", 2).put("remark", "水温热一点");
        server.getStore().find("orders", "orders_id", 2).put("free_single_remark", "店长请客");
        CustomerQueryActivity query = RoomJobsTest.tile("客户查询", CustomerQueryActivity.class);
        ListView list = ((PullToRefreshListView) query.findViewById(R.id.list_id)).getRefreshableView();
        shows(query, "留言内容");
        idle(200);
        // The list counts three rows besides the customers, so 5 counted means 2 customers.
        assertEquals(2, list.getCount() - 3);
        View states = query.findViewById(R.id.checkbox);
        // Each state filter in the checkbox group reloads the list through customer_list.
        afterRequest("customer_list", click(withText(states, "上钟")));
        assertEquals(1, list.getCount() - 3);
        assertTrue(text(query).contains("|002|2026/12/15|18:00:00|102|水温热一点|"));
        afterRequest("customer_list", click(withText(states, "未上钟")));
        assertEquals(1, list.getCount() - 3);
        assertTrue(text(query).contains("|004|2026/12/15|21:00:00|201-1||"));
        afterRequest("customer_list", click(withText(states, "全部")));

        // Clicking the message text opens that customer's messages.
        withText(list, "水温热一点").performClick();
        CustomMessageActivity messages = next(query, CustomMessageActivity.class);
        shows(messages, "水温热一点");
        assertTrue(text(messages).contains("客户留言||002|2026-12-15 18:00:00|水温热一点|"));
        list.performItemClick(null, 3, 3);
        UserConsumptionDetailsActivity bill = next(query, UserConsumptionDetailsActivity.class);
        shows(bill, "锁牌号-单号: 002-261215002");
        assertTrue(text(bill).contains("|¥306.00|"));
        assertTrue(text(bill).contains("|002|2026-12-15|18:00|肩颈舒缓|¥88.00|1|"));
        assertTrue(text(bill).contains("|技师:|A01||免单原因：店长请客|小计(1):|¥88.00|"));
    }

    // J70
    @Test
    public void customerSearchRefusesAnEmptyOrUnknownCardAndOpensTheFoundBill() throws Exception {
        CustomerQueryActivity query = open(CustomerQueryActivity.class, new Intent());
        query.findViewById(R.id.search_container_id).performClick();
        CustomerQueryResultActivity search = next(query, CustomerQueryResultActivity.class);
        EditText box = (EditText) search.findViewById(R.id.editText_search);
        box.requestFocus();
        // Makes the search box the activity's focused view before the search button is clicked.
        shadowOf(search).setCurrentFocus(box);
        // An empty box is refused with a toast and no request.
        search.findViewById(R.id.tv_right).performClick();
        assertEquals("请输入锁牌号", ShadowToast.getTextOfLatestToast());
        box.setText("999");
        afterRequest("search_customer_list", click(search.findViewById(R.id.tv_right)));
        // An unknown card is answered by the server with the not-found toast.
        assertEquals("该锁牌号不存在", ShadowToast.getTextOfLatestToast());
        box.setText("002");
        afterRequest("search_customer_list", click(search.findViewById(R.id.tv_right)));
        assertTrue(text(search).contains("|留言内容|002|2026/12/15|18:00:00|102|"));
        ((ListView) search.findViewById(R.id.lv_customer)).performItemClick(null, 1, 1);
        UserConsumptionDetailsActivity bill = next(search, UserConsumptionDetailsActivity.class);
        shows(bill, "锁牌号-单号: 002-261215002");
    }

    // J72
    @Test
    public void expenseDetailShowsTheCardsBillOrNoBill() throws Exception {
        // The bill screen takes the hand card number as an extra and loads on its own.
        CustomerExpenseDetailActivity bill = open(CustomerExpenseDetailActivity.class, new Intent().putExtra("hand_card_no", "002"));
        shows(bill, "消费明细");
        assertTrue(text(bill).contains("|002-261215002|锁牌号-单号|002|项目数：|消费项目数： 2|押金：|¥0.0|消费总额：|¥306.0|优惠：|¥0.0|结算金额：|¥306.0|"));
        assertTrue(text(bill).contains("|肩颈舒缓|1x88.0|"));
        // Card 005 has no bill, so the empty message shows.
        CustomerExpenseDetailActivity none = open(CustomerExpenseDetailActivity.class, new Intent().putExtra("hand_card_no", "005"));
        shows(none, "暂无账单!");
    }

    // J73
    @Test
    public void clientListLoadsAnotherPageWhenPulledUp() throws Exception {
        ClientManageActivity clients = open(ClientManageActivity.class, new Intent());
        PullToRefreshListView list = (PullToRefreshListView) clients.findViewById(R.id.pull_listview);
        idle(200);
        // One row besides the clients is counted: the first page holds 20, and pulling from the
        // end loads 20 more, for 40.
        assertEquals(20, list.getRefreshableView().getCount() - 1);
        list.setRefreshingFromEnd();
        idle(200);
        assertEquals(40, list.getRefreshableView().getCount() - 1);
    }

    // J74, J75, J76
    @Test
    public void onlineOrderFilteredToAwaitingRatingIsRatedFromItsDetails() throws Exception {
        OnlineOrderListActivity orders = open(OnlineOrderListActivity.class, new Intent());
        ListView list = ((PullToRefreshListView) orders.findViewById(R.id.lv_orders)).getRefreshableView();
        shows(orders, "张先生");
        assertTrue(text(orders).startsWith("全部订单||下拉刷新|2026-12-15|21:00|张先生||泰式足疗|80分钟|"));
        // The title button opens the filter menu; idling lets it show before its item is looked
        // up.
        orders.findViewById(R.id.btn_title_right_select).performClick();
        idle(100);
        afterRequest("orders_list", click(withText(orders.getWindow().getDecorView(), "待评价订单")));
        assertTrue(text(orders).startsWith("待评价订单||下拉刷新|2026-12-15|15:00|张先生||中式足疗|60分钟|"));
        // Header and footer rows are subtracted so only order rows are counted.
        assertEquals(1, list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());

        row(list, "张先生").performClick();
        OrderDetailsActivity details = next(orders, OrderDetailsActivity.class);
        shows(details, "评价客户");
        assertTrue(text(details).contains("订单详情||张先生|男|"));
        details.findViewById(R.id.btn_go_2_evaluate_user).performClick();
        Intent rate = shadowOf(details).getNextStartedActivity();
        EvaulateUserActivity evaluate = open(EvaulateUserActivity.class, rate);
        // Submitting without a tag is refused locally.
        evaluate.findViewById(R.id.tv_title_right).performClick();
        assertEquals("请点击选择印象评价!", ShadowToast.getTextOfLatestToast());
        withText(evaluate.findViewById(R.id.tags_view), "大方").performClick();
        ((EditText) evaluate.findViewById(R.id.editText_feedback)).setText("准时到店");
        afterRequest("comment_customer", click(evaluate.findViewById(R.id.tv_title_right)));
        assertEquals("评价提交成功!", ShadowToast.getTextOfLatestToast());
        JSONObject order = server.getStore().find("orders", "orders_id", 1);
        // The rating moves order 1 to status 3 and stores the tag and text under "comment".
        assertEquals(3, order.getIntValue("orders_status"));
        assertEquals("大方", order.getJSONObject("comment").getString("tag"));
        assertEquals("准时到店", order.getJSONObject("comment").getString("content"));
        // back from the rating, the details reload
        afterRequest("orders_info", new Runnable() {
            public void run() {
                shadowOf(details).receiveResult(rate, shadowOf(evaluate).getResultCode(), null);
            }
        });
    }

    // J77
    @Test
    public void offlineOrdersShowTheRatingQrAndFilterByStatus() throws Exception {
        OfflineOrderListActivity orders = open(OfflineOrderListActivity.class, new Intent());
        shows(orders, "已结帐-待评价");
        assertTrue(text(orders).contains("|静心足道养生会所|已结帐-待评价|客人锁牌|001|点钟||中式足疗(60分钟)|"));
        final ImageView qr = (ImageView) orders.findViewById(R.id.qcode_id);
        // The rating QR view is shown, and its image arrives asynchronously, so it is polled.
        assertTrue(qr.isShown());
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return qr.getDrawable() != null;
            }
        });
        orders.findViewById(R.id.btn_title_right_select).performClick();
        idle(100);
        afterRequest("complete_bells_list", click(withText(orders.getWindow().getDecorView(), "已结账-已评价")));
        // The rated-and-settled filter finds no offline orders.
        assertTrue(text(orders).endsWith("|暂无内容|"));
    }

    // J78
    @Test
    public void rotationBoardShowsMyPlaceAndTheFreeTechnicians() throws Exception {
        TechRankActivity rank = open(TechRankActivity.class, new Intent());
        shows(rank, "A02");
        assertTrue(text(rank).contains("技师排位表||当前状态：上钟|当前排位：第1位|空闲技师1人，其中男1人，女0人|"));
        assertTrue(text(rank).contains("|1|A01|早班|早班|上钟|2|A02|晚班|晚班|空闲|"));
    }

    // J79
    @Test
    public void performanceShowsTodaysAndYesterdaysBusiness() throws Exception {
        // Dating order 1's end now counts it in today's figures; yesterday's view then shows none.
        server.getStore().find("orders", "orders_id", 1).put("end_time", Store.now());
        AchievementCensusActivity census = RoomJobsTest.tile("业绩", AchievementCensusActivity.class);
        shows(census, "服务项目：1个");
        assertEquals(2, ((ListView) census.findViewById(R.id.census_list)).getCount());
        assertTrue(text(census).contains("|1|001|0.00|中式足疗|"));
        assertTrue(text(census).contains("|¥102.40|服务项目：1个|项目提成：¥102.40|小费：¥0.00|"));
        afterRequest("total_business_list", click(census.findViewById(R.id.census_yesterday)));
        assertTrue(text(census).contains("|¥0.00|服务项目：0个|"));
    }

    static String md5(String s) throws Exception {
        // Lowercase hex MD5 of the UTF-8 bytes; signum 1 keeps the digest positive and %032x pads
        // it to 32 digits, so a digest starting with a zero byte keeps its leading zeros.
        return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"))));
    }

    // J80
    @Test
    public void workTimePageIsSignedWithTheSessionAndItsBridgeClosesOrLogsOut() throws Exception {
        // Order 1 is set to status 3, so the page lists it among completed orders.
        server.getStore().find("orders", "orders_id", 1).put("orders_status", 3);
        MainActivity main = HomeJobsTest.openHome();
        GridView grid = (GridView) main.findViewById(R.id.gridview_id);
        // Finds the home tile by its name and clicks its grid position.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (HomeJobsTest.tileName(grid, i).equals("钟数统计")) {
                grid.performItemClick(null, i, i);
            }
        }
        idle(100);
        TimeStatisticsWebActivity stats = next(main, TimeStatisticsWebActivity.class);
        WebView web = StartJobsTest.systemWebView(stats.getWindow().getDecorView());
        String token = HandNearUserInfo.getInstance(stats).getUser_token();
        // The page URL must carry the session token and shop id, signed with the MD5 of that query
        // followed by a key parameter.
        String query = "token=" + token + "&shopid=1001";
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith(System.getProperty("handneartech.server")
                + "/h5/index.aspx?" + query + "&sign=" + md5(query + "&key=") + "&mac_os=1&"));
        // Reads the page the WebView loaded directly from the test server; the "\A" delimiter
        // makes the Scanner return the whole stream as one token.
        String page = new java.util.Scanner(new java.net.URL(shadowOf(web).getLastLoadedUrl()).openStream(), "UTF-8")
                .useDelimiter("\\A").next();
        assertTrue(page, page.contains("<td>已完成</td>") && page.contains("<td>待支付</td>") && !page.contains("已取消"));
        assertTrue(page, page.contains("已完成 1 钟，业绩 102.40 元"));
        Contact contact = (Contact) shadowOf(web).getJavascriptInterface("contact");
        // Bridge code 901 closes the page's screen.
        contact.call("{\"code\":901,\"value\":\"\",\"id\":0}");
        assertTrue(stats.isFinishing());

        TimeStatisticsWebActivity again = open(TimeStatisticsWebActivity.class, new Intent());
        WebView web2 = StartJobsTest.systemWebView(again.getWindow().getDecorView());
        ((Contact) shadowOf(web2).getJavascriptInterface("contact")).call("{\"code\":-200,\"value\":\"\",\"id\":0}");
        assertEquals(LoginActivity.class.getName(), next(again, LoginActivity.class).getClass().getName());
        assertFalse(HandNearUserInfo.getInstance(again).isLogon());
    }

    // J81
    @Test
    public void otherWebPagesLoadFromTheShopServer() throws Exception {
        String base = System.getProperty("handneartech.server");
        HFiveActivity page = open(HFiveActivity.class, new Intent().putExtra("url", "https://app.service.example/h5/index.aspx")
                .putExtra("title", "钟数统计"));
        // The given address is not loaded as is: the loaded URL begins with the test server's
        // address and carries the token, shop id and a signature.
        assertTrue(shadowOf(StartJobsTest.systemWebView(page.getWindow().getDecorView())).getLastLoadedUrl()
                .startsWith(base + "/h5/index.aspx?token=" + HandNearUserInfo.getInstance(page).getUser_token() + "&shopid=1001&sign="));
        // Unlike the work time page, this URL carries no key parameter.
        assertFalse(shadowOf(StartJobsTest.systemWebView(page.getWindow().getDecorView())).getLastLoadedUrl().contains("key="));
        assertTrue(text(page).startsWith("钟数统计|"));
        page.findViewById(R.id.btn_title_left).performClick();
        assertTrue(page.isFinishing());
        ClockResultWebActivity result = open(ClockResultWebActivity.class, new Intent());
        // The clock result page loads the server base with "/api" and nothing else.
        assertEquals(base + "/api", shadowOf(StartJobsTest.systemWebView(result.getWindow().getDecorView())).getLastLoadedUrl());
    }
}
