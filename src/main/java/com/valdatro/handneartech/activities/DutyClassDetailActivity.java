/*
 * Shows the details of one shift handover. It reads the HandOverID intent extra, posts a request
 * for that handover, and fills the summary text views, two tab pages and a pay-way grid from the
 * parsed reply. onCreate binds views, creates the printer helper and builds the pager in initView
 * before the request starts, so the fragments the handler casts at positions 0 and 1 already exist
 * when the reply comes. HandOverHandler takes the reply on message type 1, stores it as
 * handOverInfo, hands the pay and repay lists to the fragments and calls showDetailInfo last.
 */
package com.valdatro.handneartech.activities;

import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.valdatro.handneartech.R;
import com.valdatro.handneartech.adapter.PayWayAdapter;
import com.valdatro.handneartech.fragments.BackAccountFragment;
import com.valdatro.handneartech.fragments.CollectMoneyFragment;
import com.valdatro.handneartech.info.HandOverInfo;
import com.valdatro.handneartech.info.NetBaseInfo;
import com.valdatro.handneartech.utils.BaseHandler;
import com.valdatro.handneartech.utils.DateUtils;
import com.valdatro.handneartech.utils.HttpClientConnector;
import com.valdatro.handneartech.utils.PrinterManager;
import com.valdatro.handneartech.utils.StringUtils;
import com.valdatro.handneartech.utils.ToastUtils;
import com.valdatro.handneartech.widget.CustomMaskLayerView;
import com.valdatro.handneartech.widget.PagerTab;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DutyClassDetailActivity extends BaseFragmentActivity
        implements ViewPager.OnPageChangeListener, View.OnClickListener {

    @BindView(R.id.busy_time_id) TextView busyTimeId;
    @BindView(R.id.class_time_id) TextView classTimeId;
    @BindView(R.id.huizong_id) TextView huizongId;
    @BindView(R.id.heji_id) TextView hejiId;
    @BindView(R.id.current_class_id) TextView currentClassId;
    @BindView(R.id.current_class_make_id) TextView currentClassMakeId;
    @BindView(R.id.up_busy_id) TextView upBusyId;
    @BindView(R.id.accept_class_id) TextView acceptClassId;
    @BindView(R.id.current_class_money_id) TextView currentClassMoneyId;
    @BindView(R.id.back_money_id) TextView backMoneyId;
    @BindView(R.id.duty_class_price_id) TextView dutyClassPriceId;



    private View tipView;
    private Button okButton;
    PrinterManager requestHelper;
    /**
     * Pages of the pager in order: index 0 is a CollectMoneyFragment and index 1 a
     * BackAccountFragment. The handler casts by these positions, and tabTitles must line up with
     * them.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private CustomMaskLayerView maskLayer;
    private ViewPager viewPager;
    private GridView payWayGrid;
    private HandOverInfo handOverInfo;
    private String[] tabTitles = {"当班收银", "反结账"};
    /**
     * Holds this activity only through a WeakReference, so a reply that arrives after the activity
     * has been collected is dropped.
     */
    private DutyClassDetailActivity.HandOverHandler mHandler = new DutyClassDetailActivity.HandOverHandler(this);
    private HandOverPagerAdapter pagerAdapter = null;
    private PagerTab pagerTab = null;
    /**
     * Always two decimals, so 12.5 is shown as "12.50" and 0 as "0.00".
     */
    private DecimalFormat moneyFormat = new DecimalFormat("#0.00");


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setIsTitleBar(true);
        setContentView(R.layout.activity_duty_class_detail);
        ButterKnife.bind(this);
        requestHelper = new PrinterManager(this, new DutyClassPrintCallback(this));
        initView();
        // With no extra the id defaults to 0, and that id is still sent in the request.
        loadHandOverDetail(getIntent().getIntExtra("HandOverID", 0));
    }

    private void initView(){
        setTitleText("交班详情");
        maskLayer = (CustomMaskLayerView) findViewById(R.id.view_mask);
        // The mask and the tip start hidden; the mask only comes back if the reply has no handover
        // data.
        maskLayer.dismiss();
        tipView = findViewById(R.id.tip_id);
        tipView.setVisibility(View.GONE);
        viewPager = (ViewPager) findViewById(R.id.vp_coupons);
        viewPager.setAdapter(new HandOverPagerAdapter(getSupportFragmentManager()));
        payWayGrid = (GridView) findViewById(R.id.payway_list_id);
        // Fragments are created with null lists; the handler fills them later through setListData
        // once the reply is parsed.
        setupTabs(null, null);
        okButton = (Button) findViewById(R.id.ok_but);
        okButton.setOnClickListener(new DutyClassPrinterClickListener(this));
    }


    /**
     * Writes the handover summary into the bound text views, formatting every amount except the
     * leave money with moneyFormat.
     */
    private void showDetailInfo(){
        // Returns without touching any view until a reply with handover data has been stored.
        if(handOverInfo == null || handOverInfo.getHandoverinfo() == null){
            return;
        }
        // A midnight time is appended to the bare handover date so that it is parsed as a full
        // date-time and then formatted as yyyy/MM/dd.
        busyTimeId.setText("营业日期：" + DateUtils.formatMomentSpec(handOverInfo.getHandoverinfo().getHandoverDate() +
                " 00:00:00", "yyyy/MM/dd"));
        classTimeId.setText("当班收款时间：" + DateUtils.formatMomentSpec(handOverInfo.getHandoverinfo().getBegintime(),
                "yyyy/MM/dd HH:mm:ss")
                  + "~" +  DateUtils.formatMomentSpec(handOverInfo.getHandoverinfo().getEndtime(), "yyyy/MM/dd HH:mm:ss"));

        hejiId.setText("合计(元)：" + moneyFormat.format(handOverInfo.getHandoverinfo().getTotalmoney()));
        currentClassId.setText("前班结余：￥" + moneyFormat.format(handOverInfo.getHandoverinfo().getBalance()));
        currentClassMakeId.setText("当班收入：￥" + moneyFormat.format(handOverInfo.getHandoverinfo().getOndutymoney()));
        upBusyId.setText("上交营业款：￥" + moneyFormat.format(handOverInfo.getHandoverinfo().getHandovermoney()));
        acceptClassId.setText("接班人：" + handOverInfo.getHandoverinfo().getToAdminCode());
        currentClassMoneyId.setText("当班金额：￥" + moneyFormat.format(handOverInfo.getHandoverinfo().getOndutychange()));
        backMoneyId.setText("反结账金额：￥" + moneyFormat.format(handOverInfo.getHandoverinfo().getOndutyrepaymoney()));
        // The leave money is formatted through a string resource rather than moneyFormat, so its
        // layout and decimals come from that resource.
        dutyClassPriceId.setText(StringUtils.getStringForHtml(R.string.money_format_duty_money, handOverInfo.getHandoverinfo().getLeavemoney()));
    }

    /**
     * 设置tabs
     */
    private void setupTabs(ArrayList<HandOverInfo.HandoverinfoBean.PaylistBean> payList, ArrayList<HandOverInfo.HandoverinfoBean.RepaylistBean> repayList) {
        // The order of these adds fixes the page indexes that the handler casts to, and the titles
        // at the same indexes in tabTitles.
        fragments.add(CollectMoneyFragment.newInstance(payList, "2"));
        fragments.add(BackAccountFragment.newInstance(repayList, "2"));
        pagerAdapter = new HandOverPagerAdapter(getSupportFragmentManager());
        viewPager = (ViewPager) findViewById(R.id.vp_coupons);
        viewPager.setAdapter(pagerAdapter);
        pagerTab = (PagerTab) findViewById(R.id.tabs);
        // The tab strip follows this pager and reports page changes to this activity, whose page
        // listener methods take no action.
        pagerTab.setViewPager(viewPager);
        pagerTab.setOnPageChangeListener(this);

    }

    private void loadHandOverDetail(int handOverId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("HandOverID", handOverId);
        // Type 1 is set before sending so that the reply is handled by the case 1 branch of
        // handleMessage.
        mHandler.setCurrentType(1);
        // Posts with the API method name and the id; the result comes back as a message to
        // mHandler.
        HttpClientConnector.HttpClientRequestCommon("API.HandOver.HandOverDetailGet", params, mHandler,
                HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_4, null);
    }

    /**
     * Serves pages directly from the activity's fragments list, with titles taken from tabTitles
     * at the same index, so both must have the same length.
     */
    public class HandOverPagerAdapter extends FragmentPagerAdapter {
        public HandOverPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }
    }


    /**
     * Clicks on the activity itself are ignored; the ok button gets its own listener in initView.
     */
    @Override
    public void onClick(View v) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
     }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }



    /**
     * Turns network replies for this screen into UI updates on the activity it was created with.
     */
    public static class HandOverHandler extends BaseHandler {
        /**
         * Each handler holds its own reference to the activity that created it.
         */
        private WeakReference<DutyClassDetailActivity> activityRef;
        public HandOverHandler(DutyClassDetailActivity activity) {
            super(activity);
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Drops the message when the activity has already been collected, so no views of a
            // dead screen are touched.
            if (activityRef.get() == null) {
                return;
            }
            DutyClassDetailActivity activity = activityRef.get();
            switch (msg.what) {
                case 1:
                    // msg.obj is cast to NetBaseInfo, which carries the error flag, the error
                    // message and the raw result string.
                    NetBaseInfo httpRequestInfo = (NetBaseInfo) msg.obj;
                    if (!httpRequestInfo.isIsError()) {
                        try {
                            // A malformed reply throws JSONException, which is only printed; the
                            // screen then stays empty without the no-content mask.
                            HandOverInfo info = JSON.parseObject(httpRequestInfo.getResultString(), HandOverInfo.class);
                            // A reply that parses but has no handoverinfo shows the no-content
                            // mask instead of the details.
                            if(info != null && info.getHandoverinfo() != null){
                                activity.handOverInfo = info;
                                ((CollectMoneyFragment)(activity.fragments.get(0))).setListData(info.getHandoverinfo().getPaylist());
                                ((BackAccountFragment)(activity.fragments.get(1))).setListData(info.getHandoverinfo().getRepaylist());

                                activity.pagerTab.setTextTabPadding(0, 2);
                                activity.pagerTab.setTextTabPadding(1, 2);
                                // Each tab gets its amount on a second line, so an on-duty income
                                // of 120 gives "当班收银\n￥120.00".
                                activity.pagerTab.setTextTab(0, "当班收银\n￥"
                                        + activity.moneyFormat.format(activity.handOverInfo.getHandoverinfo().getOndutymoney()));
                                activity.pagerTab.setTextTab(1, "反结账\n￥"
                                        + activity.moneyFormat.format(activity.handOverInfo.getHandoverinfo().getOndutyrepaymoney()));
                                ArrayList list = new ArrayList<>();
                                // One grid label per total entry: an entry of type 1 or 2 gets the
                                // [在线] mark, so type 2 titled "X" with 35.5 gives
                                // "X[在线](元)：35.50", while other types get no mark.
                                for (HandOverInfo.HandoverinfoBean.TotallistBean totallistBean : activity.handOverInfo.getHandoverinfo().getTotallist()) {
                                    String type = "";
                                    if(totallistBean.getPayTypeID() == 1 || totallistBean.getPayTypeID() == 2){
                                      type = "[在线]";
                                    }
                                    list.add(totallistBean.getPayTypeTitle() + type +  "(元)：" +
                                            activity.moneyFormat.format(totallistBean.getRealPrice()));
                                }
                                PayWayAdapter payWayAdapter = new PayWayAdapter(list, activity);
                                activity.payWayGrid.setAdapter(payWayAdapter);
                                // Called only after handOverInfo is stored, because showDetailInfo
                                // returns early while it is null.
                                activity.showDetailInfo();
                            }else{
                                activity.maskLayer.showNoContent("没有交接班数据", 0);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // A reply flagged as an error shows its message as a toast, and no view is
                        // changed.
                        ToastUtils.showCustomMessage(httpRequestInfo.getErrMsg());
                    }
                    break;
            }
        }
    }

}
