/*
 * Robolectric tests of the home dashboard and the ad detail page. The static helpers are shared
 * with other test classes: they log in, wait for the gateway token, open the home screen, read
 * badges laid over a view and read tile names. Tests that edit the server store, adding an ad or
 * renaming a module's screen, undo the edit in a finally block. Other tests count ads and tiles
 * against the seeded data, so the store must be left as seeded.
 */
package com.valdatro.handneartech;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.jauker.widget.BadgeView;
import com.valdatro.handneartech.activities.AdvDetailActivity;
import com.valdatro.handneartech.activities.DutyClassActivity;
import com.valdatro.handneartech.activities.LoginActivity;
import com.valdatro.handneartech.activities.MainActivity;
import com.valdatro.handneartech.activities.MomentsShareActivity;
import com.valdatro.handneartech.activities.MyMessagesActivity;
import com.valdatro.handneartech.activities.NewAppointmentManageActivity;
import com.valdatro.handneartech.bean.AuthorityModuleBean;
import com.valdatro.handneartech.utils.HandNearUserInfo;
import com.valdatro.handneartech.widget.AdBannerView;
import com.valdatro.handneartech.widget.PullToRefreshNewScrollView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J12 home dashboard, J13 ad detail. */
public class HomeJobsTest extends AppTestBase {

    /**
     * Logs technician 1 in and waits until the gateway token that the login exchanges has come: a login ends the
     * technician's earlier tokens, so a gateway call sent before the exchange answers is refused.
     */
    static Intent logInWithGatewayToken() throws Exception {
        // Uses the default test phone.
        return logInWithGatewayToken(PHONE);
    }

    /** As logInWithGatewayToken(), for the technician of the phone; returns the screen the login starts. */
    static Intent logInWithGatewayToken(String phone) throws Exception {
        // Records the token held before login, so the wait below can tell the newly exchanged
        // token from an old one.
        final String before = HandNearUserInfo.getInstance(AppLoader.getInstance()).getNewToken();
        final LoginActivity login = logIn(phone, PASSWORD);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                String token = HandNearUserInfo.getInstance(AppLoader.getInstance()).getNewToken();
                // Both must hold: the login has queued its next screen, and the token is set and
                // differs from before. If before was null, any non-null token passes. peek leaves
                // the intent queued for getNextStartedActivity below to take.
                return shadowOf(login).peekNextStartedActivity() != null && token != null && !token.equals(before);
            }
        });
        return shadowOf(login).getNextStartedActivity();
    }

    /** Logs in and opens the main screen on its home tab; waits until the grid is filled. */
    static MainActivity openHome() throws Exception {
        return openHome(PHONE);
    }

    static MainActivity openHome(String phone) throws Exception {
        // Opens the main screen with the intent that the login started.
        final MainActivity main = open(MainActivity.class, logInWithGatewayToken(phone));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                GridView grid = (GridView) main.findViewById(R.id.gridview_id);
                // Ready only once the module grid has tiles and the ad banner reports isInit.
                return grid != null && grid.getAdapter().getCount() > 0
                        && ((AdBannerView) main.findViewById(R.id.adv_id)).isInit();
            }
        });
        return main;
    }

    /** The text of the badge laid over target, or null. */
    static String badge(View target) {
        // The badge is looked for among target's siblings, so target must sit directly in a
        // ViewGroup or the cast fails.
        ViewGroup frame = (ViewGroup) target.getParent();
        for (int i = 0; i < frame.getChildCount(); i++) {
            // The first visible BadgeView wins; hidden badges count as no badge, which is how a
            // zero count shows here.
            if (frame.getChildAt(i) instanceof BadgeView && frame.getChildAt(i).getVisibility() == View.VISIBLE) {
                return ((TextView) frame.getChildAt(i)).getText().toString();
            }
        }
        return null;
    }

    static View bannerPage(MainActivity main, int position) {
        ViewPager pager = (ViewPager) main.findViewById(R.id.viewPager);
        // Indexes the child views the pager currently holds, not the adapter's positions; with the
        // single seeded ad, child 0 is that ad's page.
        return pager.getChildAt(position);
    }

    static String tileName(GridView grid, int position) {
        // Tiles are backed by AuthorityModuleBean items, so this reads the module name from the
        // adapter's data, not from the rendered view.
        return ((AuthorityModuleBean) grid.getAdapter().getItem(position)).getModule_name();
    }

    // J12
    @Test
    public void homeShowsBannerModulesAndUnreadCountsAndOpensThem() throws Exception {
        final MainActivity main = openHome();
        final TextView count = (TextView) main.findViewById(R.id.tv_message_count);
        // The unread badge fills in separately from the grid, so the test waits for it before
        // reading.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return badge(count) != null;
            }
        });
        assertEquals("6", badge(count));
        GridView grid = (GridView) main.findViewById(R.id.gridview_id);
        // Technician 1 sees 15 modules; the first two are checked by name, and clicking them below
        // opens their screens.
        assertEquals(15, grid.getAdapter().getCount());
        assertEquals("预约管理", tileName(grid, 0));
        assertEquals("交班", tileName(grid, 1));
        // getView with a null convertView builds a fresh tile, whose icon badge shows the module's
        // count of 1.
        View tile = grid.getAdapter().getView(0, null, grid);
        assertEquals("1", badge(tile.findViewById(R.id.iv_module_icon)));
        assertEquals(1, ((ViewPager) main.findViewById(R.id.viewPager)).getAdapter().getCount());

        grid.performItemClick(null, 0, 0);
        // The click's start is posted to the main looper, so the test idles it before reading the
        // started intent.
        shadowOf(getMainLooper()).idle();
        assertEquals(NewAppointmentManageActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        grid.performItemClick(null, 1, 1);
        shadowOf(getMainLooper()).idle();
        assertEquals(DutyClassActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // No idle is needed here: the message area starts its screen within the click.
        main.findViewById(R.id.layout_message).performClick();
        assertEquals(MyMessagesActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    // J12
    @Test
    public void pullToRefreshReloadsTheAds() throws Exception {
        final MainActivity main = openHome();
        // A clone of the seeded ad with ad_id 2 gives the refresh a second banner page to find.
        JSONObject ad = (JSONObject) server.getStore().list("ads").get(0).clone();
        ad.put("ad_id", 2);
        server.getStore().list("ads").add(ad);
        try {
            ((PullToRefreshNewScrollView) main.findViewById(R.id.refresh_scrollview)).setRefreshing();
            waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    return ((ViewPager) main.findViewById(R.id.viewPager)).getAdapter().getCount() == 2;
                }
            });
        } finally {
            // Removed in finally so later tests still see one ad, as the first J12 test asserts.
            server.getStore().list("ads").remove(ad);
        }
    }

    // J13
    @Test
    public void bannerOpensAdDetailPageThatSharesToMoments() throws Exception {
        MainActivity main = openHome();
        bannerPage(main, 0).performClick();
        shadowOf(getMainLooper()).idle();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(AdvDetailActivity.class.getName(), intent.getComponent().getClassName());
        // The banner passes its ad id 1; 0 would mean the extra is missing.
        assertEquals(1, intent.getIntExtra("adv_id", 0));

        AdvDetailActivity detail = open(AdvDetailActivity.class, intent);
        WebView web = (WebView) detail.findViewById(R.id.web_detail);
        // The detail page is loaded from the test server's port, under the article path for ad 1.
        assertEquals("http://127.0.0.1:" + server.getPort() + "/article/details/1", shadowOf(web).getLastLoadedUrl());
        TextView share = (TextView) detail.findViewById(R.id.tv_title_right);
        // Sharing stays disabled until the page finishes. Robolectric's WebView loads nothing, so
        // the test calls the client's onPageFinished itself.
        assertFalse(share.isEnabled());
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        assertTrue(share.isEnabled());
        share.performClick();
        Intent shared = shadowOf(detail).getNextStartedActivity();
        assertEquals(MomentsShareActivity.class.getName(), shared.getComponent().getClassName());
        // The share intent carries the ad's title and its page address.
        assertEquals("冬季养生节", shared.getStringExtra("link_title"));
        assertTrue(shared.getStringExtra("link_addr").endsWith("/article/details/1"));
    }

    // J12
    @Test
    public void gridHoldsOnlyTheTechniciansModulesAndAModuleWithoutScreenIsRefused() throws Exception {
        // Points module 101004 at an activity class that does not exist; the finally block
        // restores TechRankActivity.
        JSONObject rank = server.getStore().find("modules", "module_id", 101004);
        rank.put("ArdClass", ".activities.NoSuchActivity");
        try {
            // The technician of this phone has 6 modules, and the altered module is first.
            MainActivity main = openHome("13800000002");
            GridView grid = (GridView) main.findViewById(R.id.gridview_id);
            assertEquals(6, grid.getAdapter().getCount());
            assertEquals("技师排位", tileName(grid, 0));
            // With checkActivities on, Robolectric refuses to start an activity that cannot be
            // resolved. The click must therefore start nothing and show the toast instead.
            shadowOf(main.getApplication()).checkActivities(true);
            grid.performItemClick(null, 0, 0);
            shadowOf(getMainLooper()).idle();
            assertEquals(null, shadowOf(main).getNextStartedActivity());
            assertEquals("该功能暂未开放", ShadowToast.getTextOfLatestToast());
        } finally {
            rank.put("ArdClass", ".activities.TechRankActivity");
        }
    }

    // J13
    @Test
    public void adWithoutPageShowsNoContentAndCannotBeShared() throws Exception {
        logInWithGatewayToken();
        // Ad 99 has no page on the server. The screen shows the no-content layout, keeps sharing
        // disabled and uses the ad_title extra as its title.
        AdvDetailActivity detail = open(AdvDetailActivity.class, new Intent().putExtra("adv_id", 99).putExtra("ad_title", "旧广告"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.no_content_layout).getVisibility());
        assertFalse(detail.findViewById(R.id.tv_title_right).isEnabled());
        assertEquals("旧广告", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
    }
}
