/*
 * Drives the shop-service screens end to end under Robolectric: the service tab's module grid, the
 * card query with its consumption lines and package contents, the card search box, and sending and
 * handling a service call. Each test starts from a reset shop and a technician login made in
 * freshShopAndSession. It opens screens from the Intents that taps produce and waits with
 * settleFor or afterRequest until the replies are drawn. It then checks the pipe-joined text from
 * screen(), the latest toast and the records in the server's store.
 */
package com.valdatro.handneartech;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.valdatro.handneartech.activities.CallDealActivity;
import com.valdatro.handneartech.activities.CardConsumptionDetailsActivity;
import com.valdatro.handneartech.activities.CollectMoneyActivity;
import com.valdatro.handneartech.activities.MainActivity;
import com.valdatro.handneartech.activities.OrderSelectProjectActivity;
import com.valdatro.handneartech.activities.PackageDetailActivity;
import com.valdatro.handneartech.activities.QueryCardNewActivity;
import com.valdatro.handneartech.activities.QueryCardSearchActivity;
import com.valdatro.handneartech.activities.SelfCallActivity;
import com.valdatro.handneartech.thirdpart.ptr.PullToRefreshBase;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static com.valdatro.handneartech.OrderJobsTest.afterRequest;
import static com.valdatro.handneartech.OrderJobsTest.click;
import static com.valdatro.handneartech.OrderJobsTest.idle;
import static com.valdatro.handneartech.OrderJobsTest.itemOf;
import static com.valdatro.handneartech.OrderJobsTest.openServiceTab;
import static com.valdatro.handneartech.OrderJobsTest.screen;
import static com.valdatro.handneartech.OrderJobsTest.tapTile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J42 shop-service grid, J48 consumption query, J49 package contents, J50 send a service call, J51 handle calls. */
public class ShopServiceJobsTest extends AppTestBase {

    @Before
    public void freshShopAndSession() throws Exception {
        // The reset runs before the login, so the login and every test see the shop's starting
        // data rather than what an earlier test changed.
        OrderJobsTest.resetShop();
        logInAsTechnician();
    }

    /**
     * Blocks through waitFor until the activity's screen text contains text, so the assertions run
     * only after the asynchronous load has drawn what they check.
     */
    static void settleFor(final android.app.Activity a, final String text) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return screen(a).contains(text);
            }
        });
    }

    // J42
    @Test
    public void gridShowsTheGrantedModulesAndOpensTheirScreens() throws Exception {
        MainActivity main = openServiceTab();
        // screen() joins the shown texts with "|" in order, so this single contains check also
        // pins the order of the five tiles.
        assertTrue(screen(main), screen(main).contains("自己做牌|请他做牌|查询|收款|呼叫服务|"));
        // tapTile returns the Intent the tile would start, so each module id is checked against
        // its screen without opening it.
        assertEquals(QueryCardNewActivity.class.getName(), tapTile(main, 201002).getComponent().getClassName());
        assertEquals(CollectMoneyActivity.class.getName(), tapTile(main, 201010).getComponent().getClassName());
        assertEquals(SelfCallActivity.class.getName(), tapTile(main, 401001).getComponent().getClassName());
        // This tile opens the same screen as ordering and differs only by entry_type, which must
        // be 1; the default -1 makes a missing extra fail the check.
        Intent other = tapTile(main, 2010011);
        assertEquals(OrderSelectProjectActivity.class.getName(), other.getComponent().getClassName());
        assertEquals(1, other.getIntExtra("entry_type", -1));

        // technician 2, on the login screen where the privacy terms are already agreed
        final android.app.Activity login = open(com.valdatro.handneartech.activities.LoginActivity.class, new Intent());
        // A second technician logs in through the real form, which replaces the session; the wait
        // below ends once login queues its next screen, meaning the server accepted it.
        View root = login.getWindow().getDecorView();
        type(root, R.id.login_user_name, "13800000002");
        type(root, R.id.login_user_password, PASSWORD);
        type(root, R.id.login_shop_code, SHOP_CODE);
        root.findViewById(R.id.login_button).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return shadowOf(login).peekNextStartedActivity() != null;
            }
        });
        // The second technician's grants yield only two tiles, and tapping a module it lacks gives
        // null instead of an Intent.
        MainActivity second = openServiceTab();
        String tiles = screen(second);
        assertTrue(tiles, tiles.contains("自己做牌|查询|"));
        assertFalse(tiles, tiles.contains("收款") || tiles.contains("呼叫服务") || tiles.contains("请他做牌"));
        assertNull(tapTile(second, 201010));
    }

    // J48, J49
    @Test
    public void queryListsMyCardsAndShowsTheirConsumptionAndPackage() throws Exception {
        final QueryCardNewActivity query = open(QueryCardNewActivity.class, tapTile(openServiceTab(), 201002));
        // Waiting for 004 makes sure the card rows have arrived; 001 and 003 must not be listed,
        // one being paid and one belonging to another technician.
        settleFor(query, "004");
        String cards = screen(query);
        assertTrue(cards, cards.contains("002|102|") && cards.contains("004|201|"));
        assertFalse("paid and other technicians' cards", cards.contains("001|") || cards.contains("003|"));

        // The list is a pull-to-refresh wrapper around a GridView; withText finds the cell with
        // 004 and itemOf gives the row whose content_layout takes the tap.
        GridView grid = query.listView.getRefreshableView();
        itemOf(grid, withText(grid, "004")).findViewById(R.id.content_layout).performClick();
        // getNextStartedActivity pops the Intent, so the later tap on card 002 reads its own
        // Intent and not this one.
        Intent next = shadowOf(query).getNextStartedActivity();
        CardConsumptionDetailsActivity one = open(CardConsumptionDetailsActivity.class, next);
        settleFor(one, "总额");
        assertTrue(screen(one), screen(one).contains("锁牌004|") && screen(one).contains("泰式足疗|") && screen(one).contains("总额：¥138.00|"));
        // pulling the list asks for the next page, which repeats none of the lines
        final PullToRefreshBase<?> pull = (PullToRefreshBase<?>) one.findViewById(R.id.list_view);
        // The row count is taken before the refresh; running setRefreshing inside afterRequest
        // makes the comparison wait for the customer_consumption_info reply.
        int shown = ((ListView) pull.getRefreshableView()).getCount();
        afterRequest("customer_consumption_info", new Runnable() {
            public void run() {
                pull.setRefreshing();
            }
        });
        assertEquals(shown, ((ListView) pull.getRefreshableView()).getCount());

        // The query grid is still live, so card 002 opens a second details screen from a fresh
        // Intent.
        itemOf(grid, withText(grid, "002")).findViewById(R.id.content_layout).performClick();
        final CardConsumptionDetailsActivity two = open(CardConsumptionDetailsActivity.class, shadowOf(query).getNextStartedActivity());
        settleFor(two, "总额");
        assertTrue(screen(two), screen(two).contains("总额：¥306.00|"));
        // The inner ListView sits under android.R.id.list; only laid-out rows are children, hence
        // scrolling to the last line and idling before searching them.
        ListView lines = (ListView) two.findViewById(R.id.list_view).findViewById(android.R.id.list);
        lines.setSelection(lines.getCount() - 1);
        idle();
        // The loop keeps the last shown detail button among the children; if no row shows one,
        // packageRow stays null and the click below throws.
        View packageRow = null;
        for (int i = 0; i < lines.getChildCount(); i++) {
            View b = lines.getChildAt(i).findViewById(R.id.detail_btn);
            packageRow = b != null && b.isShown() ? b : packageRow;
        }
        packageRow.performClick();
        next = shadowOf(two).getNextStartedActivity();
        assertEquals(PackageDetailActivity.class.getName(), next.getComponent().getClassName());
        final PackageDetailActivity pkg = open(PackageDetailActivity.class, next);
        // Waiting for 已下单 makes sure the item status rows are drawn before the combined text is
        // checked.
        settleFor(pkg, "已下单");
        assertTrue(screen(pkg), screen(pkg).contains("推拿茶饮套餐|单价：¥218.00|已下单(1/2)|"));
    }

    // J48: the search box
    @Test
    public void searchFindsACardAndRefusesEmptyOrUnknownNumbers() throws Exception {
        final QueryCardSearchActivity search = open(QueryCardSearchActivity.class, new Intent());
        final EditText box = (EditText) search.findViewById(R.id.editText_search);
        // the person taps the box (Robolectric's activity keeps its own current focus)
        shadowOf(search).setCurrentFocus(box);
        box.requestFocus();
        // Two spaces count as empty: the click is checked at once, without afterRequest, so the
        // refusal toast must come without a server reply.
        box.setText("  ");
        search.getTv_right().performClick();
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("请输入"));
        box.requestFocus();
        // An unknown number goes to the server as searchlcardtechno, and the reply becomes a toast
        // ending in 不存在.
        box.setText("999");
        afterRequest("searchlcardtechno", click(search.getTv_right()));
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().endsWith("不存在"));
        box.requestFocus();
        // A known number fills the result list with the same row text that the query screen shows
        // for that card.
        box.setText("004");
        afterRequest("searchlcardtechno", click(search.getTv_right()));
        assertTrue(screen(search), screen(search).contains("004|201|"));
    }

    // J50, J51
    @Test
    public void serviceCallIsSentAndHandledFromTheRoomsCallList() throws Exception {
        final SelfCallActivity call = open(SelfCallActivity.class, tapTile(openServiceTab(), 401001));
        // Waiting for the 加毛巾 item confirms the call items have loaded before the button is
        // pressed.
        settleFor(call, "加毛巾");
        // Validation runs room first, then item: each press without them is checked right away for
        // its own toast.
        call.findViewById(R.id.call_btn).performClick();
        assertEquals("请选择或扫描房间", ShadowToast.getTextOfLatestToast());
        ((EditText) call.findViewById(R.id.room_ed)).setText("201");
        call.findViewById(R.id.call_btn).performClick();
        assertEquals("请选择呼叫项目", ShadowToast.getTextOfLatestToast());
        // The item is selected by its text, and idling lets the selection apply before the send.
        withText(call.getWindow().getDecorView(), "加毛巾").performClick();
        idle();
        afterRequest("CallingServiceSend", click(call.findViewById(R.id.call_btn)));
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        // The last stored call is the one just sent; its CallingContext joins room and item as
        // "201房呼叫：加毛巾".
        JSONObject sent = server.getStore().list("calls").get(server.getStore().list("calls").size() - 1);
        assertEquals("201房呼叫：加毛巾", sent.getString("CallingContext"));

        // The second title tab loads the rooms with calls through CallingRoomsListGet, and tapping
        // room 201 starts CallDealActivity for it.
        afterRequest("CallingRoomsListGet", click(call.findViewById(R.id.title_rb_2)));
        RecyclerView rooms = (RecyclerView) call.findViewById(R.id.recycler_view).findViewById(android.R.id.list);
        itemOf(rooms, withText(rooms, "201")).performClick();
        Intent next = shadowOf(call).getNextStartedActivity();
        assertEquals(CallDealActivity.class.getName(), next.getComponent().getClassName());
        final CallDealActivity deal = open(CallDealActivity.class, next);
        settleFor(deal, "共2条信息");
        RecyclerView pending = (RecyclerView) deal.findViewById(R.id.recycler_view).findViewById(android.R.id.list);
        // Each handled call leaves the list, so the first child reaches the next pending call and
        // the count drops from 2 to 1 to 0.
        afterRequest("CallingHandlerSet", click(pending.getChildAt(0).findViewById(R.id.deal_but_id)));
        assertEquals("处理成功", ShadowToast.getTextOfLatestToast());
        assertTrue(screen(deal), screen(deal).contains("共1条信息"));
        afterRequest("CallingHandlerSet", click(pending.getChildAt(0).findViewById(R.id.deal_but_id)));
        assertTrue(screen(deal), screen(deal).contains("共0条信息"));
        // The loop covers every stored call, including those of other rooms, and none may still be
        // marked IsCalling.
        for (JSONObject c : server.getStore().list("calls")) {
            assertFalse(c.toString(), c.getBooleanValue("IsCalling"));
        }
    }
}
