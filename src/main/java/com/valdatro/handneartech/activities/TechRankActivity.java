/*
 * Shows the technician rank table: the current technician's state and position in a header, above
 * a paged list of ranked technicians. RefreshData and LoadMoreData post to the same tech_grid
 * endpoint and tag the shared RankHandler with type 1 or 2. handleMessage then reads the NetInfo
 * reply, refreshes the header through initData, and either replaces or appends the adapter's rows.
 * pageNum carries the next page to request between calls. maskLayer covers the screen until the
 * first reply, or shows an error when there is no network.
 */
package com.valdatro.handneartech.activities;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.valdatro.handneartech.R;
import com.valdatro.handneartech.adapter.RankAdapter;
import com.valdatro.handneartech.bean.RankBean;
import com.valdatro.handneartech.info.NetInfo;
import com.valdatro.handneartech.info.RankTechInfo;
import com.valdatro.handneartech.thirdpart.ptr.PullToRefreshListView;
import com.valdatro.handneartech.utils.BaseHandler;
import com.valdatro.handneartech.utils.HttpClientConnector;
import com.valdatro.handneartech.utils.NetworkUtils;
import com.valdatro.handneartech.utils.StringUtils;
import com.valdatro.handneartech.widget.CustomMaskLayerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 技师排位
 */
public class TechRankActivity extends BaseActivity implements View.OnClickListener {
    private CustomMaskLayerView maskLayer;
    private RankAdapter adapter;
    /**
     * Backing list handed to RankAdapter at creation; later rows go through adapter.setList and
     * addList.
     */
    private ArrayList<RankBean> rankList = new ArrayList<RankBean>();
    PullToRefreshListView refreshListView;
    private ListView listView;
    private View listLanView;
    /**
     * Next page for LoadMoreData. It starts at 2 because RefreshData always loads page 1, and it
     * is set back to 2 after each refresh reply. It rises by one only when a load-more reply has
     * rows. So a refresh followed by a full page 2 leaves it at 3, while an empty page 2 leaves it
     * at 2 and the same page is asked for again.
     */
    public int pageNum = 2;
    /**
     * One handler instance receives the replies to both requests; its current type is changed
     * before each request.
     */
    RankHandler handler = new RankHandler(this);



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tech_rank);
        initView();
    }

    public void LoadMoreData(){
        HashMap<String, Object> param = new HashMap<>();
        // Requests page pageNum, 20 rows at a time. Type 2 matches the handleMessage case that
        // appends rows and advances pageNum.
        param.put("page_num", this.pageNum);
        param.put("page_size", 20);
        this.handler.setCurrentType(2);
        HttpClientConnector.HttpClientRequestCommon("https://app.service.example/api1.9.3/techinfo/tech_grid.aspx", param, this.handler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
    }

    public void RefreshData(){
        HashMap<String, Object> param = new HashMap<>();
        // Always page 1. Type 1 matches the handleMessage case that replaces the rows and resets
        // pageNum.
        param.put("page_num", 1);
        param.put("page_size", 20);
        this.handler.setCurrentType(1);
        HttpClientConnector.HttpClientRequestCommon("https://app.service.example/api1.9.3/techinfo/tech_grid.aspx", param, this.handler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
    }

    /**
     * 初始化界面数据
     */
    public void initData(RankTechInfo obj) {
        TextView tvState = (TextView) this.findViewById(R.id.state_id);
        TextView tvRank = (TextView) this.findViewById(R.id.rank_id);
        TextView tvDecrp = (TextView) this.findViewById(R.id.decrp_id);
        // Branches are tried in order, so a state text containing 落牌 takes the first branch even
        // if it also contains one of the others. A null state text throws here.
        if (obj.getTechstate().contains("落牌")) {
            tvState.setVisibility(View.VISIBLE);
            tvState.setText(StringUtils.getStringForHtml(R.string.rank_state_descrp, obj.getTechstate()));
            tvRank.setVisibility(View.VISIBLE);
            tvRank.setText(StringUtils.getStringForHtml(R.string.rank_rank_descrp, obj.getTechcurindex()));
            // INVISIBLE rather than GONE keeps the hidden lines' space in the layout.
            tvDecrp.setVisibility(View.INVISIBLE);
        } else if (obj.getTechstate().contains("圈牌") | obj.getTechstate().contains("停牌") | obj.getTechstate().contains("休假")) {
            tvState.setVisibility(View.VISIBLE);
            tvState.setText(StringUtils.getStringForHtml(R.string.rank_state_descrp, obj.getTechstate()));
            tvRank.setVisibility(View.INVISIBLE);
            tvDecrp.setVisibility(View.INVISIBLE);
        } else {
            tvState.setVisibility(View.VISIBLE);
            tvState.setText(StringUtils.getStringForHtml(R.string.rank_state_descrp, obj.getTechstate()));
            tvRank.setVisibility(View.VISIBLE);
            tvRank.setText(StringUtils.getStringForHtml(R.string.rank_rank_descrp, obj.getTechcurindex()));
            tvDecrp.setVisibility(View.VISIBLE);
            // The free counts go to the rank_descrp format in the order technician, man, woman.
            tvDecrp.setText(StringUtils.getStringForHtml(R.string.rank_descrp, obj.getTechfreenum(), obj.getManfreenum(),obj.getWomanfreenum()));
        }
    }

    /**
     * 初始化视图
     */
    public void initView() {
        listLanView = findViewById(R.id.list_lan_id);
        ImageView btLeft = (ImageView) this.findViewById(R.id.btn_title_left);
        btLeft.setVisibility(View.VISIBLE);
        btLeft.setOnClickListener(this);
        TextView tvTitle = (TextView) this.findViewById(R.id.tv_title);
        tvTitle.setText("技师排位表");
        maskLayer = (CustomMaskLayerView) this.findViewById(R.id.loading_id);
        // The mask is shown before any request, so the screen stays covered until handleMessage
        // dismisses it.
        maskLayer.showLoading();
        maskLayer.setmReloadCallback(new TechRankReloadListener(this));
        refreshListView = (PullToRefreshListView) this.findViewById(R.id.list_id);
        listView = refreshListView.getRefreshableView();
        adapter = new RankAdapter(rankList, this);
        listView.setAdapter(adapter);
        // Pull-to-refresh events go to TechRankRefreshListener.
        refreshListView.setOnRefreshListener(new TechRankRefreshListener(this));

        // Without a connection no request is made, and the mask shows its error state instead.
        if (NetworkUtils.isNetworkerConnect())
        {
            RefreshData();
        }else{
            maskLayer.showError();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the title bar's back button is handled; it closes the screen.
        switch (v.getId()) {
            case R.id.btn_title_left:
                finish();
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    class RankHandler extends BaseHandler {

        private Context context;
        /**
         * The activity is read through this WeakReference on every message, and a message is
         * dropped once the reference is cleared.
         */
        private WeakReference<TechRankActivity> activityRef;

        public RankHandler(TechRankActivity activity) {
            this.context = context;
            activityRef = new WeakReference<TechRankActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(activityRef.get()==null){
                return;
            }
            TechRankActivity activity=activityRef.get();
            NetInfo netInfo;
            switch (msg.what) {
                case 1:
                    // Every type-1 reply first removes the mask and ends the pull-to-refresh
                    // animation, whatever its code.
                    activity.maskLayer.dismiss();
                    activity.refreshListView.onRefreshComplete();
                    // msg.obj must be a NetInfo. A code of 0 with null data changes nothing
                    // further.
                    netInfo = (NetInfo) msg.obj;
                    if (netInfo.getCode() == 0) {
                        if (netInfo.getData() != null) {
                            try {
                                RankTechInfo rankTechInfo = JSON.parseObject(netInfo.getData(), RankTechInfo.class);
                                // This is reset before the list is inspected, so even a refresh
                                // that returns no rows makes the next load-more ask for page 2.
                                activity.pageNum = 2;
                                if(rankTechInfo!= null) {
                                    activity.initData(rankTechInfo);
                                }
                                // Each result item becomes a RankBean. curindex maps to rank
                                // number, schedu and tech_schedu_type to class and type, techcode
                                // to name, and state to state. A check of 0 gives no highlight;
                                // any other value, such as 1, highlights the row.
                                if(rankTechInfo != null && rankTechInfo.getResult_list().size() > 0) {
                                    ArrayList<RankBean> rankBeanList = new ArrayList<RankBean>();
                                    for (int i = 0; i < rankTechInfo.getResult_list().size(); i++) {
                                        RankBean rankBean = new RankBean();
                                        rankBean.setRank_num(rankTechInfo.getResult_list().get(i).getCurindex());
                                        rankBean.setHighlight(rankTechInfo.getResult_list().get(i).getCheck() == 0 ? false : true);
                                        rankBean.setTech_class(rankTechInfo.getResult_list().get(i).getSchedu());
                                        rankBean.setTech_type(rankTechInfo.getResult_list().get(i).getTech_schedu_type());
                                        rankBean.setSex(rankTechInfo.getResult_list().get(i).getSex());
                                        rankBean.setTech_name(rankTechInfo.getResult_list().get(i).getTechcode());
                                        rankBean.setTech_state(rankTechInfo.getResult_list().get(i).getState());
                                        rankBeanList.add(rankBean);
                                    }
                                    activity.listLanView.setVisibility(View.VISIBLE);
                                    // setList replaces the adapter's rows with this page. The
                                    // header row above the list is shown only when there are rows.
                                    activity.adapter.setList(rankBeanList);
                                }else{
                                    activity.listLanView.setVisibility(View.INVISIBLE);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }else if(netInfo.getCode() == -100){
                        activity.maskLayer.showNoContent(netInfo.getMsg(), 0);
                    }
                    break;
                case 2:
                    activity.maskLayer.dismiss();
                    activity.refreshListView.onRefreshComplete();
                    netInfo = (NetInfo) msg.obj;
                    // Unlike type 1, a load-more reply has no -100 branch and never changes the
                    // header row's visibility.
                    if (netInfo.getCode() == 0) {
                        if (netInfo.getData() != null) {
                            try {
                                RankTechInfo rankTechInfo = JSON.parseObject(netInfo.getData(), RankTechInfo.class);
                                if(rankTechInfo!= null) {
                                    // The header is refreshed from every load-more reply as well.
                                    activity.initData(rankTechInfo);
                                }
                                if(rankTechInfo != null && rankTechInfo.getResult_list().size() > 0) {
                                    // pageNum advances only on a non-empty page, after the header
                                    // update and before the rows are built.
                                    activity.pageNum += 1;
                                    ArrayList<RankBean> rankBeanList = new ArrayList<RankBean>();
                                    for (int i = 0; i < rankTechInfo.getResult_list().size(); i++) {
                                        RankBean rankBean = new RankBean();
                                        rankBean.setRank_num(rankTechInfo.getResult_list().get(i).getCurindex());
                                        rankBean.setHighlight(rankTechInfo.getResult_list().get(i).getCheck() == 0 ? false : true);
                                        rankBean.setTech_class(rankTechInfo.getResult_list().get(i).getSchedu());
                                        rankBean.setTech_type(rankTechInfo.getResult_list().get(i).getTech_schedu_type());
                                        rankBean.setSex(rankTechInfo.getResult_list().get(i).getSex());
                                        rankBean.setTech_name(rankTechInfo.getResult_list().get(i).getTechcode());
                                        rankBean.setTech_state(rankTechInfo.getResult_list().get(i).getState());
                                        rankBeanList.add(rankBean);
                                    }
                                    // addList appends this page after the rows already shown.
                                    activity.adapter.addList(rankBeanList);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    break;
            }
        }
    }
}
