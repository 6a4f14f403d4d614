package com.valdatro.handneartech;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.jauker.widget.BadgeView;
import com.valdatro.handneartech.activities.AdvDetailActivity;
import com.valdatro.handneartech.activities.MainActivity;
import com.valdatro.handneartech.activities.MyMessagesActivity;
import com.valdatro.handneartech.activities.NewAppointmentManageActivity;
import com.valdatro.handneartech.widget.AdBannerView;

import org.junit.Test;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J12 home dashboard, J13 ad detail. */
public class HomeJobsTest extends AppTestBase {

    /** Logs in and opens the main screen on its home tab; waits until the grid is filled. */
    static MainActivity openHome() throws Exception {
        logInAsTechnician();
        final MainActivity main = open(MainActivity.class, new Intent());
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                GridView grid = (GridView) main.findViewById(R.id.gridview_id);
                return grid != null && grid.getAdapter().getCount() > 0
                        && ((AdBannerView) main.findViewById(R.id.adv_id)).isInit();
            }
        });
        return main;
    }

    /** The text of the badge laid over target, or null. */
    static String badge(View target) {
        ViewGroup frame = (ViewGroup) target.getParent();
        for (int i = 0; i < frame.getChildCount(); i++) {
            if (frame.getChildAt(i) instanceof BadgeView && frame.getChildAt(i).getVisibility() == View.VISIBLE) {
                return ((TextView) frame.getChildAt(i)).getText().toString();
            }
        }
        return null;
    }

    // J12
    @Test
    public void homeShowsBannerModulesAndUnreadCount() throws Exception {
        final MainActivity main = openHome();
        GridView grid = (GridView) main.findViewById(R.id.gridview_id);
        final TextView count = (TextView) main.findViewById(R.id.tv_message_count);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return badge(count) != null;
            }
        });
        assertEquals("6", badge(count));
        System.out.println("GRID " + grid.getAdapter().getCount());
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            System.out.println("GRID " + ((com.valdatro.handneartech.bean.AuthorityModuleBean) grid.getAdapter().getItem(i)).getModule_name());
        }
        grid.performItemClick(null, 0, 0);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent next = shadowOf(main).getNextStartedActivity();
        System.out.println("NEXT " + next);
        main.findViewById(R.id.layout_message).performClick();
        next = shadowOf(main).getNextStartedActivity();
        assertEquals(MyMessagesActivity.class.getName(), next.getComponent().getClassName());
    }
}
