/*
 * Shows the technician's completed orders in a pull-to-refresh list. onCreate inflates the layout,
 * and InitView sets up the title bar, shows the loading mask, attaches an empty adapter and calls
 * loadData, which sends the first-page request with CompletedListHandler as the reply target. The
 * handler holds the activity weakly and turns each result entry into a DownupCompletedBean of
 * ready-made display strings: message 1 replaces the list and message 2 appends a page. The static
 * currentPage is shared by all instances: loadData resets it to 1, and each non-empty appended
 * page raises it by one.
 */
package com.valdatro.handneartech.activities;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.valdatro.handneartech.R;
import com.valdatro.handneartech.adapter.DownupCompletedAdapter;
import com.valdatro.handneartech.bean.DownupCompletedBean;
import com.valdatro.handneartech.info.DownupCompletedListInfo;
import com.valdatro.handneartech.info.NetInfo;
import com.valdatro.handneartech.thirdpart.ptr.PullToRefreshListView;
import com.valdatro.handneartech.utils.BaseHandler;
import com.valdatro.handneartech.utils.DateUtils;
import com.valdatro.handneartech.utils.HttpClientConnector;
import com.valdatro.handneartech.widget.CustomMaskLayerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 已完成订单
 */
public class UpDownCompletedActivity extends BaseActivity implements View.OnClickListener {

    private View topBar;
    private PullToRefreshListView pullListView;
    private ListView listView;
    private DownupCompletedAdapter adapter;
    /**
     * Shown while the first page loads; only the message 1 branch dismisses it.
     */
    private CustomMaskLayerView loadingView;
    /**
     * Built when the field is initialized, so it exists before InitView calls loadData.
     */
    private CompletedListHandler messageHandler = new CompletedListHandler(this);
    /**
     * Because it is static, the value is shared across instances and outlives one activity. It
     * holds 2 until loadData sets it to 1.
     */
    private static int currentPage = 2;

    /**
     * Must run after setContentView, because every lookup here reads the inflated layout.
     */
    public void InitView() {
        topBar = this.findViewById(R.id.updown_top_id);
        loadingView = (CustomMaskLayerView) this.findViewById(R.id.loading_id);
        TextView title = (TextView) topBar.findViewById(R.id.title_text);
        title.setText("已完成订单");
        ((ImageView) topBar.findViewById(R.id.backtip_id)).setOnClickListener(this);
        loadingView.showLoading();

        pullListView = (PullToRefreshListView) findViewById(R.id.pull_listview);
        // Rows go into the inner ListView of the pull-to-refresh wrapper, not into the wrapper
        // itself.
        listView = pullListView.getRefreshableView();
        // The adapter starts empty; the first reply fills it through setAdapter.
        ArrayList<DownupCompletedBean> list = new ArrayList<DownupCompletedBean>();
        adapter = new DownupCompletedAdapter(list, UpDownCompletedActivity.this);
        listView.setAdapter(adapter);
        loadData();
    }


    @Override
    public void onClick(View v) {
        // Only the back arrow is handled; any other view id is ignored.
        switch (v.getId()) {
            case R.id.backtip_id:
                finish();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before InitView looks up its views.
        setContentView(R.layout.activity_up_down_completed);
        InitView();
    }


    /**
     * Always asks for the first page: 20 items per page with status 0. The list is filled later in
     * messageHandler, not from the string returned here.
     */
    private void loadData() {
        HashMap<String, Object> parmsMap = new HashMap<String, Object>();
        messageHandler.setCurrentType(1);
        // Reset here so that page counting starts again from the first page on each load.
        currentPage = 1;
        parmsMap.put("page_num", 1);
        parmsMap.put("page_size", 20);
        parmsMap.put("status", 0);
        String response = HttpClientConnector
                .HttpClientRequestCommon(
                        "https://service.example/api2.2.1/service/complete_bells_list.aspx",
                        parmsMap,
                        messageHandler,
                        HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST,
                        HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
        if (response != null) {
            response.endsWith("nonetwork");
        }
    }


    /**
     * Static and holding only a weak reference, so a pending reply does not keep a closed activity
     * alive; a reply that arrives after the activity is gone is dropped.
     */
    public static class CompletedListHandler extends BaseHandler {
        private WeakReference<Activity> activityRef;

        public CompletedListHandler(Activity activity) {
            activityRef = new WeakReference<Activity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (activityRef.get() == null) {
                return;
            }
            // The constructor accepts any Activity, so the handler acts only when the referent is
            // an UpDownCompletedActivity.
            if (activityRef.get() instanceof UpDownCompletedActivity) {
                UpDownCompletedActivity activity = (UpDownCompletedActivity) activityRef.get();
                switch (msg.what) {
                    // Message 1 replaces the whole list with the first page. The loading mask
                    // closes on every reply, and other codes show a message.
                    case 1:
                        NetInfo initResponse1 = (NetInfo) msg.obj;
                        // Code 0 is the only success. Any other code shows a retry toast and
                        // leaves the list as it was.
                        if (initResponse1.getCode() == 0) {
                            activity.loadingView.dismiss();
                            // Each result_list entry becomes one bean, in the same order.
                            DownupCompletedListInfo info = JSON.parseObject(initResponse1.getData(), DownupCompletedListInfo.class);
                            ArrayList<DownupCompletedBean> list = new ArrayList<DownupCompletedBean>();
                            for (int i = 0; i < info.getResult_list().size(); i++) {
                                DownupCompletedBean bean = new DownupCompletedBean();
                                bean.setShopName(info.getResult_list().get(i).getShop_name());
                                // The labels are built into the text here, so the adapter receives
                                // strings ready to show.
                                bean.setCardNum("客户锁牌：" + info.getResult_list().get(i).getHand_card_no());
                                bean.setCreateTime(info.getResult_list().get(i).getOrder_time());
                                // Both bell times go through DateUtils.formatSpecialDate;
                                // order_time is stored as given.
                                bean.setDownClock_time("下钟时间：" + DateUtils.formatSpecialDate(info.getResult_list().get(i).getDown_bell_time()));
                                bean.setPosition_no("位置点：" + info.getResult_list().get(i).getPosition_no());
                                // For example, a commodity X with a duration of 60 gives
                                // 服务项目：X(60分钟).
                                bean.setService_proj(String.format("服务项目：%s(%s分钟)", info.getResult_list().get(i).getService_commodity(), info.getResult_list().get(i).getCommodity_duration()));
                                // In this first-page branch the duration label uses service_time.
                                bean.setService_time("服务时长：" + info.getResult_list().get(i).getService_time());
                                bean.setUpClock_time("上钟时间：" + DateUtils.formatSpecialDate(info.getResult_list().get(i).getUpon_bell_time()));
                                // Only this first-page branch sets service_type, taken from
                                // is_bell.
                                bean.setService_type(info.getResult_list().get(i).getIs_bell());
                                // Way 0 and way 1 both map to 点钟, 2 maps to 选牌 and 3 to call钟; any
                                // other value leaves clock_type unset.
                                if (info.getResult_list().get(i).getWay() == 0) {
                                    bean.setClock_type("点钟");
                                } else if (info.getResult_list().get(i).getWay() == 1) {
                                    bean.setClock_type("点钟");
                                } else if (info.getResult_list().get(i).getWay() == 2) {
                                    bean.setClock_type("选牌");
                                } else if (info.getResult_list().get(i).getWay() == 3) {
                                    bean.setClock_type("call钟");
                                }
                                list.add(bean);
                            }
                            // setAdapter replaces whatever the list showed before.
                            activity.adapter.setAdapter(list);
                        } else {
                            activity.loadingView.dismiss();
                            Toast.makeText(activity, "加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    // Message 2 appends a later page and leaves the loading mask alone.
                    case 2:
                        NetInfo initResponse2 = (NetInfo) msg.obj;
                        if (initResponse2.getCode() == 0) {
                            DownupCompletedListInfo info = JSON.parseObject(initResponse2.getData(), DownupCompletedListInfo.class);
                            // The page number moves only when the page has entries. For example,
                            // after loadData sets 1, two non-empty pages bring it to 3, and an
                            // empty page keeps it where it is.
                            if (info.getResult_list().size() > 0) {
                                currentPage++;
                            }
                            ArrayList<DownupCompletedBean> list = new ArrayList<DownupCompletedBean>();
                            for (int i = 0; i < info.getResult_list().size(); i++) {
                                DownupCompletedBean bean = new DownupCompletedBean();
                                bean.setShopName(info.getResult_list().get(i).getShop_name());
                                bean.setCardNum("客户锁牌：" + info.getResult_list().get(i).getHand_card_no());
                                bean.setCreateTime(info.getResult_list().get(i).getOrder_time());
                                bean.setDownClock_time("下钟时间：" + DateUtils.formatSpecialDate(info.getResult_list().get(i).getDown_bell_time()));
                                bean.setPosition_no("位置点：" + info.getResult_list().get(i).getPosition_no());
                                bean.setService_proj(String.format("服务项目：%s(%s分钟)", info.getResult_list().get(i).getService_commodity(), info.getResult_list().get(i).getCommodity_duration()));
                                // In this branch the duration label uses service_duration.
                                bean.setService_time("服务时长：" + info.getResult_list().get(i).getService_duration());
                                bean.setUpClock_time("上钟时间：" + DateUtils.formatSpecialDate(info.getResult_list().get(i).getUpon_bell_time()));
                                if (info.getResult_list().get(i).getWay() == 0) {
                                    bean.setClock_type("点钟");
                                } else if (info.getResult_list().get(i).getWay() == 1) {
                                    bean.setClock_type("点钟");
                                } else if (info.getResult_list().get(i).getWay() == 2) {
                                    bean.setClock_type("选牌");
                                } else if (info.getResult_list().get(i).getWay() == 3) {
                                    bean.setClock_type("call钟");
                                }
                                list.add(bean);
                            }
                            // addAdapter adds the new rows after the existing ones.
                            activity.adapter.addAdapter(list);
                        } else if (initResponse2.getCode() == -1) {


                        } else {


                        }
                        break;
                }
            }
        }
    }
}
