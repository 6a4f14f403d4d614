/*
 * Robolectric tests of the technician's fans list, run against the test server's store. Before
 * each test the session is dropped, and technician 1's seeded fan is copied once into the static
 * fan. If an earlier test deleted it, that copy is put back into the shared store. fans() reaches
 * the list through its home tile. One test swipes the only row away and checks the server store
 * and the empty view; the other cuts the network and checks that the delete is refused on the
 * device.
 */
package com.valdatro.handneartech;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.valdatro.handneartech.activities.FansListActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J102: the technician's fans. */
public class FansJobsTest extends AppTestBase {

    /** The seeded fan of technician 1, put back when a test removed it. */
    static JSONObject fan;

    /**
     * The first run must find at least one fan of technician 1, or mine.get(0) throws. Later runs
     * restore the fan only when none is left, and leave an existing one alone.
     */
    @Before
    public void freshInstall() throws Exception {
        StartJobsTest.dropSession();
        List<JSONObject> mine = server.getStore().where("fans", "technician_id", 1);
        if (fan == null) {
            fan = (JSONObject) mine.get(0).clone();
        } else if (mine.isEmpty()) {
            // A clone goes into the store, so the kept copy is not changed by whatever later tests
            // do to the stored object.
            server.getStore().list("fans").add((JSONObject) fan.clone());
        }
    }

    static FansListActivity fans() throws Exception {
        MomentJobsTest.mainScreen();
        return MomentJobsTest.openAfter("fans_list", FansListActivity.class,
                MomentJobsTest.homeTile("我的粉丝", FansListActivity.class));
    }

    static ListView list(FansListActivity screen) {
        return MomentJobsTest.list(screen, R.id.fan_list);
    }

    // J102
    @Test
    public void fansListShowsMyFansAndSwipeDeleteRemovesOneFromTheServer() throws Exception {
        FansListActivity screen = fans();
        assertEquals("粉丝（1）人", MineJobsTest.text(screen.getWindow().getDecorView(), R.id.tv_title));
        final ListView list = list(screen);
        // getChildAt counts from the first visible child, so the first data row is child (header
        // count minus first visible position). With one header and no scrolling, that is child 1.
        View row = list.getChildAt(list.getHeaderViewsCount() - list.getFirstVisiblePosition());
        assertEquals("张先生", MineJobsTest.text(row, R.id.up_text));
        afterRequest("delete_fans", new Runnable() {
            public void run() {
                AppointmentJobsTest.swipeDelete(list, list.getHeaderViewsCount());
            }
        });
        // The store holds no fan for technician 1 after this, which is why the next test's setup
        // puts one back.
        assertTrue(server.getStore().where("fans", "technician_id", 1).isEmpty());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.nocontent_id).getVisibility());
    }

    // J102
    @Test
    public void deletingAFanOfflineIsRefused() throws Exception {
        FansListActivity screen = fans();
        ListView list = list(screen);
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(network).setActiveNetworkInfo(null);
        // Counts delete_fans requests before the swipe; an equal count afterwards shows none was
        // sent.
        int asked = requests("delete_fans");
        AppointmentJobsTest.swipeDelete(list, list.getHeaderViewsCount());
        StartJobsTest.idle(300);
        assertEquals("没有网络，删除失败！", ShadowToast.getTextOfLatestToast());
        // Adapter count minus headers and footers gives the data rows, so the fan is still listed.
        assertEquals(1, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        assertEquals(asked, requests("delete_fans"));
        assertEquals(1, server.getStore().where("fans", "technician_id", 1).size());
    }
}
