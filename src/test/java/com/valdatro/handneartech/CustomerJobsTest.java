package com.valdatro.handneartech;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.valdatro.handneartech.activities.CustomMessageActivity;
import com.valdatro.handneartech.activities.CustomerQueryActivity;
import com.valdatro.handneartech.activities.CustomerQueryResultActivity;
import com.valdatro.handneartech.activities.UserConsumptionDetailsActivity;
import com.valdatro.handneartech.thirdpart.ptr.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static com.valdatro.handneartech.RoomJobsTest.afterRequest;
import static com.valdatro.handneartech.RoomJobsTest.click;
import static com.valdatro.handneartech.RoomJobsTest.idle;
import static com.valdatro.handneartech.RoomJobsTest.screen;
import static com.valdatro.handneartech.RoomJobsTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J70-J81: customers and their messages and bills, online and offline orders, rating, rotation, statistics, H5. */
public class CustomerJobsTest extends AppTestBase {

    @Before
    public void session() throws Exception {
        logInAsTechnician();
    }

    static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return open(screen, intent);
    }

    static void shows(final Activity a, final String text) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return screen(a).contains(text);
            }
        });
    }

    // J70, J71
    @Test
    public void customerListFiltersByClockStateAndOpensBillsAndMessages() throws Exception {
        server.getStore().find("orders", "orders_id", 2).put("remark", "水温热一点");
        final CustomerQueryActivity query = open(CustomerQueryActivity.class, new Intent());
        final ListView list = ((PullToRefreshListView) query.findViewById(R.id.list_id)).getRefreshableView();
        shows(query, "留言内容");
        idle(200);
        System.out.println("SCREEN " + screen(query));
        afterRequest("customer_list", click(withText(query.findViewById(R.id.checkbox), "上钟")));
        System.out.println("SCREEN " + screen(query));
        afterRequest("customer_list", click(withText(query.findViewById(R.id.checkbox), "全部")));
        withText(list, "水温热一点").performClick();
        CustomMessageActivity messages = next(query, CustomMessageActivity.class);
        shows(messages, "水温热一点");
        System.out.println("SCREEN " + screen(messages));
        list.performItemClick(null, 3, 3);
        UserConsumptionDetailsActivity bill = next(query, UserConsumptionDetailsActivity.class);
        idle(500);
        System.out.println("SCREEN " + screen(bill));
    }

    // J70
    @Test
    public void customerSearchByCard() throws Exception {
        CustomerQueryActivity query = open(CustomerQueryActivity.class, new Intent());
        query.findViewById(R.id.search_container_id).performClick();
        CustomerQueryResultActivity search = next(query, CustomerQueryResultActivity.class);
        EditText box = (EditText) search.findViewById(R.id.editText_search);
        box.requestFocus();
        shadowOf(search).setCurrentFocus(box);
        search.findViewById(R.id.tv_right).performClick();
        System.out.println("TOAST " + ShadowToast.getTextOfLatestToast());
        box.setText("999");
        afterRequest("search_customer_list", click(search.findViewById(R.id.tv_right)));
        System.out.println("TOAST " + ShadowToast.getTextOfLatestToast());
        box.setText("002");
        afterRequest("search_customer_list", click(search.findViewById(R.id.tv_right)));
        System.out.println("SCREEN " + screen(search));
        ListView found = (ListView) search.findViewById(R.id.lv_customer);
        found.performItemClick(null, 1, 1);
        UserConsumptionDetailsActivity bill = next(search, UserConsumptionDetailsActivity.class);
        idle(500);
        System.out.println("SCREEN " + screen(bill));
    }
}
