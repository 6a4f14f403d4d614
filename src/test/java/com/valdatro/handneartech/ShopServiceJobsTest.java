package com.valdatro.handneartech;

import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.valdatro.handneartech.activities.MainActivity;
import com.valdatro.handneartech.bean.DianServiceBean;

import org.junit.Test;

import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/** J42 shop-service grid. */
public class ShopServiceJobsTest extends AppTestBase {

    // J42
    @Test
    public void explore() throws Exception {
        logInAsTechnician();
        final MainActivity main = open(MainActivity.class, new Intent());
        main.findViewById(R.id.textview_tabbutton5).performClick();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                GridView grid = (GridView) main.findViewById(R.id.gridview_id);
                return grid != null && grid.getAdapter() != null && grid.getAdapter().getItem(0) instanceof DianServiceBean;
            }
        });
        GridView grid = (GridView) main.findViewById(R.id.gridview_id);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            DianServiceBean b = (DianServiceBean) grid.getAdapter().getItem(i);
            System.out.println("TILE " + b.getService_id() + " " + b.getService_name() + " " + b.getService_image());
        }
        for (int i = 0; i < grid.getChildCount(); i++) {
            System.out.println("CHILD " + grid.getChildAt(i).getTag() + " " + ((TextView) grid.getChildAt(i).findViewById(R.id.tv_module_name)).getText());
        }
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        System.out.println("NEXT " + shadowOf(main).getNextStartedActivity());
    }
}
