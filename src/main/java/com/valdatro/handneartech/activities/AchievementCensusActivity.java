/*
 * Keeps one AchievementBean per period (currentType 0 to 3) and shows the current one as a summary
 * header plus a row list. Switching the radio group always reloads page one of the new period, and
 * requestRefreshData appends the next page. Replies reach CensusHandler, which files each one
 * under the period in msg.arg1 and redraws only when that still equals currentType, so a late
 * reply for a period the user left changes nothing on screen. Every reply, success or failure,
 * ends the pull state of the scroll view.
 */
package com.valdatro.handneartech.activities;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.valdatro.handneartech.R;
import com.valdatro.handneartech.adapter.AchievementAdapter;
import com.valdatro.handneartech.bean.AchievementBean;
import com.valdatro.handneartech.info.AchievementInfo;
import com.valdatro.handneartech.thirdpart.ptr.PullToRefreshBase;
import com.valdatro.handneartech.utils.NetworkUtils;
import com.valdatro.handneartech.utils.ToastUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * 业绩统计: the technician's services and income of today (toal_way 0), yesterday (1), last
 * month (2) or this month (3), 20 a page; pull down reloads, pull up loads the next page.
 */
public class AchievementCensusActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    /**
     * Each of these four is replaced whole by a first-page reply for its period and extended in
     * place by further pages.
     */
    AchievementBean todayBean = new AchievementBean();
    AchievementBean yesterdayBean = new AchievementBean();
    AchievementBean lastMonthBean = new AchievementBean();
    AchievementBean thisMonthBean = new AchievementBean();
    /**
     * Built with this activity and answers the result messages described on CensusHandler.
     */
    Handler resultHandler = new CensusHandler(this);
    PullToRefreshBase<ScrollView> refreshScrollView;
    RadioGroup censusRadioGroup;
    AchievementAdapter adapter;
    View errorLayout;
    /**
     * Set only in onCheckedChanged; replies compare their period with it before redrawing.
     */
    int currentType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setIsTitleBar(true);
        setContentView(R.layout.activity_achievement_census);
        setTitleText("业绩统计");
        if (getLeftImageView() != null) {
            getLeftImageView().setOnClickListener(new AchievementCloseListener(this));
        }
        refreshScrollView = (PullToRefreshBase<ScrollView>) findViewById(R.id.census_scroll);
        // BOTH turns on both the pull-down and the pull-up gesture of the scroll view.
        refreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);
        refreshScrollView.setOnRefreshListener(new AchievementPullRefreshListener(this));
        // Starts empty; showBean hands it a new list on every redraw.
        adapter = new AchievementAdapter(new ArrayList<AchievementInfo>(), this);
        ((ListView) findViewById(R.id.census_list)).setAdapter(adapter);
        errorLayout = findViewById(R.id.census_error_layout);
        findViewById(R.id.census_retry_btn).setOnClickListener(new RetryNetworkClickListener(this));
        censusRadioGroup = (RadioGroup) findViewById(R.id.census_radio_group);
        // The listener is set before check(), so when check() changes the selection,
        // onCheckedChanged runs and starts the first load for today.
        censusRadioGroup.setOnCheckedChangeListener(this);
        censusRadioGroup.check(R.id.census_today);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any id other than the three later buttons falls through to 0, today.
        if (checkedId == R.id.census_yesterday) {
            currentType = 1;
        } else if (checkedId == R.id.census_last_month) {
            currentType = 2;
        } else if (checkedId == R.id.census_this_month) {
            currentType = 3;
        } else {
            currentType = 0;
        }
        // Reloads page one even when the period already holds data, so every switch costs a
        // request.
        refresh();
    }

    /**
     * Values 1, 2 and 3 pick their own beans; 0 and any other value give todayBean.
     */
    AchievementBean beanOf(int type) {
        return type == 1 ? yesterdayBean : type == 2 ? lastMonthBean : type == 3 ? thisMonthBean : todayBean;
    }

    /** Loads the first page of the chosen period. */
    void refresh() {
        // Offline it shows the error layout and sends nothing; the data already shown stays as it
        // was.
        if (!NetworkUtils.isNetworkerConnect()) {
            errorLayout.setVisibility(View.VISIBLE);
            return;
        }
        errorLayout.setVisibility(View.GONE);
        refreshData();
    }

    void refreshData() {
        // The period is captured here and passed to the callback together with a 0.
        new TotalBusinessRequestTask(this, currentType, new AchievementDataCallback(this, currentType, 0)).run();
    }

    /** The next page, when there is one. */
    void requestRefreshData() {
        AchievementBean bean = beanOf(currentType);
        // page_num counts pages already loaded (a first page sets it to at least 1), so page_num 3
        // with totle_page 3 means nothing is left to fetch.
        if (bean.getPage_num() >= bean.getTotle_page()) {
            ToastUtils.showCustomMessage("没有更多数据了");
            // Ends the pull-up state even though no request was made.
            refreshScrollView.onPostRefreshComplete(200L);
            return;
        }
        // The current count goes to the callback and page_num is advanced before the request; case
        // 65 in the handler can set it back through arg2. Example: page_num 1 with totle_page 3
        // gives the callback 1 and leaves page_num at 2.
        int page = bean.getPage_num();
        bean.setPage_num(page + 1);
        new BusinessListRequestTask(this, currentType, new AchievementResultCallback(this, currentType, page)).run();
    }

    void showBean(AchievementBean bean) {
        // With no summary, the five header texts keep whatever they showed before.
        if (bean.getResult() != null) {
            ((TextView) findViewById(R.id.census_total_income)).setText(getString(R.string.money_fomat, bean.getResult().getTotal_income()));
            ((TextView) findViewById(R.id.census_project_count)).setText("服务项目：" + bean.getResult().getProject_count() + "个");
            ((TextView) findViewById(R.id.census_project_price)).setText("项目提成：" + getString(R.string.money_fomat, bean.getResult().getProject_submit_price()));
            ((TextView) findViewById(R.id.census_project_tip)).setText("小费：" + getString(R.string.money_fomat, bean.getResult().getProject_tip()));
            ((TextView) findViewById(R.id.census_settle_date)).setText("最后结算：" + (bean.getResult().getLast_settle_date() == null ? "" : bean.getResult().getLast_settle_date()));
        }
        // AchievementAdapter reads row 0 as the header, the server's rows after it.
        ArrayList<AchievementInfo> rows = new ArrayList<AchievementInfo>();
        rows.add(new AchievementInfo());
        // A null row list still yields the header row alone.
        if (bean.getResult_list() != null) {
            rows.addAll(bean.getResult_list());
        }
        // A new list every time, so the adapter's list object is separate from the bean's list
        // that case 102 appends to.
        adapter.setList(rows);
    }

    /** 69: a first page, 102: a further page (arg1 the period), 65: failure. */
    static class CensusHandler extends Handler {
        /**
         * Weak, so a queued message does not keep a destroyed activity reachable.
         */
        final WeakReference<AchievementCensusActivity> ref;

        CensusHandler(AchievementCensusActivity activity) {
            ref = new WeakReference<AchievementCensusActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            AchievementCensusActivity activity = ref.get();
            // Replies that arrive after the activity is gone or finishing are dropped without
            // touching any view.
            if (activity == null || activity.isFinishing()) {
                return;
            }
            // Runs for every message, so the pull gesture ends on success, on failure and on an
            // unknown code.
            activity.refreshScrollView.onPostRefreshComplete(200L);
            switch (msg.what) {
                case 69: {
                    AchievementBean bean = (AchievementBean) msg.obj;
                    // A first page reported as page 0 is counted as 1, so requestRefreshData asks
                    // for more only while totle_page is above 1.
                    if (bean.getPage_num() == 0) {
                        bean.setPage_num(1);
                    }
                    // The whole bean for that period is replaced, dropping any pages appended
                    // before.
                    if (msg.arg1 == 1) {
                        activity.yesterdayBean = bean;
                    } else if (msg.arg1 == 2) {
                        activity.lastMonthBean = bean;
                    } else if (msg.arg1 == 3) {
                        activity.thisMonthBean = bean;
                    } else {
                        activity.todayBean = bean;
                    }
                    // Skips the redraw when the user has since moved to another period.
                    if (msg.arg1 == activity.currentType) {
                        activity.showBean(bean);
                    }
                    break;
                }
                case 102: {
                    AchievementBean page = (AchievementBean) msg.obj;
                    AchievementBean bean = activity.beanOf(msg.arg1);
                    // Creates the list when the first page brought none, so further rows still
                    // have a place to go.
                    if (bean.getResult_list() == null) {
                        bean.setResult_list(new ArrayList<AchievementInfo>());
                    }
                    if (page.getResult_list() != null) {
                        // Rows are appended in arrival order; nothing here filters duplicates if
                        // the same page arrives twice.
                        bean.getResult_list().addAll(page.getResult_list());
                    }
                    if (msg.arg1 == activity.currentType) {
                        activity.showBean(bean);
                    }
                    break;
                }
                case 65:
                    // A positive arg2 is taken as the page count to restore after a failed
                    // request; 0 or less leaves page_num unchanged.
                    if (msg.what == 65 && msg.arg2 > 0) {
                        activity.beanOf(msg.arg1).setPage_num(msg.arg2);
                    }
                    ToastUtils.showCustomMessage("加载失败");
                    // The error layout appears only when that period has no summary yet, so a
                    // failed extra page keeps the data already shown.
                    if (activity.beanOf(msg.arg1).getResult() == null) {
                        activity.errorLayout.setVisibility(View.VISIBLE);
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
