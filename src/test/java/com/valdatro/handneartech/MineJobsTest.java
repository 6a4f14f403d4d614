package com.valdatro.handneartech;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.valdatro.handneartech.activities.MainActivity;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** J82, J89-J95: the Mine tab, its rows and the settings. */
public class MineJobsTest extends AppTestBase {

    @Before
    public void freshInstall() throws Exception {
        StartJobsTest.dropSession();
    }

    static View mineTab() throws Exception {
        StartJobsTest.loggedIn();
        MainActivity main = open(MainActivity.class, new Intent());
        StartJobsTest.idle(1000);
        main.findViewById(R.id.textview_tabbutton4).performClick();
        StartJobsTest.idle(200);
        Fragment mine = main.getSupportFragmentManager().findFragmentByTag("NewMineFragment");
        return mine.getView();
    }

    // J82
    @Test
    public void mineTabShowsTheProfile() throws Exception {
        View mine = mineTab();
        System.out.println("NAME " + ((TextView) mine.findViewById(R.id.user_name)).getText());
        System.out.println("NUM " + ((TextView) mine.findViewById(R.id.user_number)).getText());
    }
}
