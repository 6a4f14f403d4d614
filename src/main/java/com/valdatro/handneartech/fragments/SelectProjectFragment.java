/*
 * Loads a paged list of selectable items for one type id and shows it in a pull-to-refresh list
 * through CommodityListAdapter. entryType picks the endpoint, the request parameters, the JSON
 * shape and the selection mode. Entry type 2 parses XuzhongListInfo and matches items by
 * services_id; every other type parses CommodityListBean and matches by commodity_id. Each request
 * goes out through HttpClientConnector with responseHandler, after the request kind is stored on
 * the handler. A refresh response replaces the commodities list and a load-more response appends
 * to it. When pendingBroadcast is 1, a refresh also broadcasts how many selected items survived;
 * otherwise earlier selections are copied onto the new items.
 */
package com.valdatro.handneartech.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.valdatro.handneartech.AppLoader;
import com.valdatro.handneartech.R;
import com.valdatro.handneartech.adapter.CommodityListAdapter;
import com.valdatro.handneartech.activities.OrderSelectProjectActivity;
import com.valdatro.handneartech.bean.CommodityBean;
import com.valdatro.handneartech.bean.CommodityListBean;
import com.valdatro.handneartech.info.NetInfo;
import com.valdatro.handneartech.info.XuzhongListInfo;
import com.valdatro.handneartech.thirdpart.ptr.PullToRefreshListView;
import com.valdatro.handneartech.utils.BaseHandler;
import com.valdatro.handneartech.utils.HandNearUserInfo;
import com.valdatro.handneartech.utils.HttpClientConnector;
import com.valdatro.handneartech.widget.CustomMaskLayerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 项目和商品的选择
 */
public class SelectProjectFragment extends BaseFragment {

    /**
     * Argument keys written by newInstance and read back in onCreate; the entry type uses the
     * literal ENTRY_TYPE instead.
     */
    private static String commodityTypeIdKey = "COMMODITY_TYPE_ID";
    private static String serviceTypeKey = "COMMODITY_SERVICE_TYPE";

    private CustomMaskLayerView maskLayer;
    PullToRefreshListView refreshListView;
    private CommodityListAdapter commodityAdapter;
    private ListView listView;

    /**
     * Read once in onCreate, default 0, and sent as commodity_type_id on every list request.
     */
    private int commodityTypeId;
    /**
     * Sent as neworderserviceid for entry type 3 and as commodity_type for every other type.
     */
    private int serviceType;
    private int entryType;
    /**
     * Backing list handed to the adapter in initView; a refresh clears and refills this same list
     * object, and a load-more appends to it.
     */
    private List<CommodityBean> commodities = new ArrayList<>();

    /**
     * Holds the fragment through a WeakReference and drops any response that arrives after the
     * fragment has been collected.
     */
    private BaseHandler responseHandler = new ProjectResponseHandler(this);
    /**
     * When 1, the next successful refresh broadcasts the selected count instead of carrying
     * selections over, and the value is then reset to 0.
     */
    int pendingBroadcast;
    /**
     * Last page loaded: 0 before any response, 1 after a successful refresh, then one more per
     * successful load-more; for example, a refresh followed by two load-mores gives 3.
     */
    int pageNum = 0;

    /**
     * Assigned from getActivity() in both load methods for every entry type except 3, so such
     * hosts must be an OrderSelectProjectActivity or the cast throws.
     */
    private OrderSelectProjectActivity orderActivity;

    /**
     * Request kinds stored in responseHandler before a request is sent; handleMessage compares
     * getCurrentType() against them to choose its branch.
     */
    private final int typeRefresh = 1;
    private final int typeLoadMore = 2;
    private final int typeTechOfMine = 3;//我的手钟方式
    private final int typeTechOfOthers = 4;

    private static class ProjectResponseHandler extends BaseHandler {

        WeakReference<SelectProjectFragment> fragmentRef;

        public ProjectResponseHandler(SelectProjectFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }


        /**
         * msg.obj must be a NetInfo. Only a code of 0 changes data or settings, but both list
         * branches end the pull-to-refresh indicator either way.
         */
        @Override
        public void handleMessage(Message msg) {
            SelectProjectFragment fragment = fragmentRef.get();
            if (null == fragment) return;


            NetInfo netInfo = (NetInfo) msg.obj;


            if (getCurrentType() == fragment.typeRefresh) {
                //刷新
                if (netInfo.getCode() == 0) {
                    if (fragment.maskLayer.isShowing()) fragment.maskLayer.dismiss();
                    // A refresh always reloads page 1, so the page counter restarts there.
                    fragment.pageNum = 1;

                    List<CommodityBean> commodityBeen = new ArrayList<>();
                    if (fragment.entryType == 2) {
                        // Add-service rows have a different shape, so each one is copied into a
                        // new CommodityBean: title to name, minutes to duration, price, and
                        // service id. Other fields keep their defaults.
                        XuzhongListInfo xuzhongListInfo = JSON.parseObject(netInfo.getData(), XuzhongListInfo.class);
                        for (int i = 0; i < xuzhongListInfo.getResult_list().size(); i++) {
                            CommodityBean commodityBean = new CommodityBean();
                            commodityBean.setCommodity_name(xuzhongListInfo.getResult_list().get(i).getAddtitle());
                            commodityBean.setDuration(xuzhongListInfo.getResult_list().get(i).getAddminute());
                            commodityBean.setPrice(xuzhongListInfo.getResult_list().get(i).getAddprice());
                            commodityBean.setServices_id(xuzhongListInfo.getResult_list().get(i).getAddserviceid());
                            commodityBeen.add(commodityBean);
                        }
                    } else {
                        CommodityListBean commodityListBean = JSON.parseObject(netInfo.getData(), CommodityListBean.class);
                        commodityBeen = commodityListBean.getResult_list();
                    }

                    //更新选择
                    if (fragment.pendingBroadcast == 1) {
                        // Counts new items whose commodity id (service id for entry type 2) matches
                        // a selected old item.
                        // Example: old items 5 (selected) and 7, new page 5 and 7, gives
                        // select_num 1.
                        int selectNum = 0;
                        for (CommodityBean commodityChecked : commodityBeen) {
                            for (CommodityBean commodity : fragment.commodities) {
                                boolean sameItem = fragment.entryType == 2
                                        ? commodityChecked.getServices_id() == commodity.getServices_id()
                                        : commodityChecked.getCommodity_id() == commodity.getCommodity_id();
                                if (sameItem && commodity.isSelected()) {
                                    selectNum++;
                                }
                            }
                        }

                        // Receivers get select_num and ServiceTypeId; ServiceTypeId is set both on
                        // the intent and in the bundle with the same value.
                        Intent broadcastIntent = new Intent("com.valdatro.handneartech.select_commodity_refresh");
                        Bundle bundle = new Bundle();
                        bundle.putInt("select_num", selectNum);
                        bundle.putInt("ServiceTypeId", fragment.getmCommodityTypeId());
                        broadcastIntent.putExtra("ServiceTypeId", fragment != null && fragment instanceof SelectProjectFragment ? fragment.getmCommodityTypeId()
                                : -1);
                        broadcastIntent.putExtras(bundle);
                        // Skipped when the fragment is detached, but pendingBroadcast is still
                        // reset below, so that count is not sent later.
                        if (fragment.getActivity() != null) {
                            fragment.getActivity().sendBroadcast(broadcastIntent);
                        }

                        fragment.pendingBroadcast = 0;
                    } else {
                        //不需要发送广播的，需要保留原有的选择信息
                        for (CommodityBean commodityChecked : commodityBeen) {
                            // Each new item takes the selected flag of the old item with the same
                            // id, and new ids keep their parsed value; for example, old 5 selected
                            // plus a new page 5 and 9 leaves 5 selected.
                            for (CommodityBean commodity : fragment.commodities) {
                                boolean sameItem = fragment.entryType == 2
                                        ? commodityChecked.getServices_id() == commodity.getServices_id()
                                        : commodityChecked.getCommodity_id() == commodity.getCommodity_id();
                                if (sameItem) {
                                    commodityChecked.setIsSelected(commodity.isSelected());
                                }
                            }
                        }
                    }
                    // Clearing must come after both matching blocks, because they read selections
                    // from the old list.
                    fragment.commodities.clear();
                    fragment.commodities.addAll(commodityBeen);
                    fragment.commodityAdapter.notifyDataSetChanged();
                }

                // Checked whether or not the request succeeded, so an empty list shows the
                // no-content state even after a failure.
                if (fragment.commodities.size() == 0) {
                    fragment.maskLayer.showNoContent();
                }

                fragment.refreshListView.onRefreshComplete();
            } else if (getCurrentType() == fragment.typeLoadMore) {
                //加载更多
                if (netInfo.getCode() == 0) {
                    // Incremented only on success, so after a failed load-more the same page can
                    // be requested again.
                    fragment.pageNum++;

                    List<CommodityBean> commodityBeen = new ArrayList<>();
                    if (fragment.entryType == 2) {
                        XuzhongListInfo xuzhongListInfo = JSON.parseObject(netInfo.getData(), XuzhongListInfo.class);
                        for (int i = 0; i < xuzhongListInfo.getResult_list().size(); i++) {
                            CommodityBean commodityBean = new CommodityBean();
                            commodityBean.setCommodity_name(xuzhongListInfo.getResult_list().get(i).getAddtitle());
                            commodityBean.setDuration(xuzhongListInfo.getResult_list().get(i).getAddminute());
                            commodityBean.setPrice(xuzhongListInfo.getResult_list().get(i).getAddprice());
                            commodityBean.setServices_id(xuzhongListInfo.getResult_list().get(i).getAddserviceid());
                            commodityBeen.add(commodityBean);
                        }
                    } else {
                        CommodityListBean commodityListBean = JSON.parseObject(netInfo.getData(), CommodityListBean.class);
                        commodityBeen = commodityListBean.getResult_list();
                    }

                    // Appended as parsed; selections from earlier pages are not matched against
                    // these items.
                    fragment.commodities.addAll(commodityBeen);
                    fragment.commodityAdapter.notifyDataSetChanged();
                }

                fragment.refreshListView.onRefreshComplete();
            } else if (getCurrentType() == fragment.typeTechOfMine) {
                //我的手钟
                if (netInfo.getCode() == 0) {
                    try {
                        JSONObject dataObj = new JSONObject(netInfo.getData());
                        // techselect must be an int; if it is missing or not numeric, JSONObject
                        // throws, the error is printed, and the stored setting stays unchanged.
                        HandNearUserInfo.getInstance(AppLoader.getInstance()).setTechWayOfMine(dataObj.getInt("techselect"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } else if (getCurrentType() == fragment.typeTechOfOthers) {
                if (netInfo.getCode() == 0) {
                    try {
                        JSONObject dataObj = new JSONObject(netInfo.getData());
                        // Same parsing as the branch above, but the value is stored as the
                        // technician way for others.
                        HandNearUserInfo.getInstance(AppLoader.getInstance()).setTechWayOfOthers(dataObj.getInt("techselect"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * commodityType is stored as serviceType; all three values travel in the arguments bundle, so
     * they survive recreation.
     */
    public static SelectProjectFragment newInstance(int commodityTypeId, int commodityType, int entryType) {
        SelectProjectFragment fragment = new SelectProjectFragment();
        Bundle args = new Bundle();
        args.putInt(commodityTypeIdKey, commodityTypeId);
        args.putInt(serviceTypeKey, commodityType);
        args.putInt("ENTRY_TYPE", entryType);
        fragment.setArguments(args);
        return fragment;
    }

    public SelectProjectFragment() {
        // Required empty public constructor
    }

    public int getmCommodityTypeId() {
        return commodityTypeId;
    }


    /**
     * Endpoint of the most recent request; each load method overwrites it.
     */
    String requestUrl = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // Missing keys default to 0, and entry type 0 takes the commodity-list path.
            commodityTypeId = getArguments().getInt(commodityTypeIdKey, 0);
            serviceType = getArguments().getInt(serviceTypeKey, 0);
            entryType = getArguments().getInt("ENTRY_TYPE", 0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View mainView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_select_project, null);

        // Views and the adapter must exist before loadFirstPage, because its response writes to
        // maskLayer, commodityAdapter and refreshListView.
        initView(mainView);

        // The loading mask stays up until a successful refresh response dismisses it.
        maskLayer.showLoading();
        loadFirstPage();

        return mainView;
    }

    private void initView(View mainView) {
        maskLayer = (CustomMaskLayerView) mainView.findViewById(R.id.view_mask);

        refreshListView = (PullToRefreshListView) mainView.findViewById(R.id.lv_project);
        refreshListView.setOnRefreshListener(new SelectProjectRefreshListener(this));

        commodityAdapter = new CommodityListAdapter(getActivity(), commodities, this);

        // Entry types 2 and 3 allow only one selection, and type 3 also sets IsHintCk on the
        // adapter; every other type allows several selections.
        if (entryType == 2) {
            commodityAdapter.setIsSingleSelect(true);
        } else if (entryType == 3) {
            commodityAdapter.setIsSingleSelect(true);
            commodityAdapter.setIsHintCk(true);
        } else {
            commodityAdapter.setIsSingleSelect(false);
        }
        listView = refreshListView.getRefreshableView();
        listView.setAdapter(commodityAdapter);
    }

    /*
    加载首页
     */
    final void loadFirstPage() {
        // Always asks for page 1 with 20 rows and marks the handler for a refresh, so the response
        // replaces the list.
        HashMap<String, Object> params = new HashMap<>();
        if (entryType == 2) {
            orderActivity = (OrderSelectProjectActivity) getActivity();
            // bill_item_id comes from the host's updown info, so the host must already hold it
            // when this runs.
            params.put("bill_item_id", orderActivity.getUpdownInfo().getBill_item_id());
            params.put("commodity_type_id", commodityTypeId);
            requestUrl = "https://api.service.example/api/service/addserviceitemlist.aspx";
        } else if (entryType == 3) {
            params.put("commodity_type_id", commodityTypeId);
            params.put("neworderserviceid", serviceType);
            // Entry type 3 needs nothing from the host activity.
            requestUrl = "https://api.service.example/api2.2.1/service/itembyservice.aspx";
        } else {
            orderActivity = (OrderSelectProjectActivity) getActivity();
            params.put("commodity_type_id", commodityTypeId);
            params.put("commodity_type", serviceType);
            // selfservice comes from the host activity's entry type, not from this fragment's
            // entryType.
            params.put("selfservice", orderActivity.getEntry_type());
            requestUrl = "https://api.service.example/api2.0/service/commodity_list.aspx";
        }
        params.put("page_num", 1);
        params.put("page_size", 20);
        // Must be set before sending, because handleMessage chooses its branch from this type.
        responseHandler.setCurrentType(typeRefresh);
        com.valdatro.handneartech.utils.HttpClientConnector.HttpClientRequestCommon(requestUrl
                , params, responseHandler, com.valdatro.handneartech.utils.HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, com.valdatro.handneartech.utils.HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
    }

    /*
    加载下一页
     */
    void loadPage(int pageNum) {
        // Builds the same per-type parameters as loadFirstPage; only page_num and the load-more
        // request kind differ.
        HashMap<String, Object> params = new HashMap<>();
        if (entryType == 2) {
            orderActivity = (OrderSelectProjectActivity) getActivity();
            params.put("bill_item_id", orderActivity.getUpdownInfo().getBill_item_id());
            params.put("commodity_type_id", commodityTypeId);
            requestUrl = "https://api.service.example/api/service/addserviceitemlist.aspx";
        } else if (entryType == 3) {
            params.put("commodity_type_id", commodityTypeId);
            params.put("neworderserviceid", serviceType);
            requestUrl = "https://api.service.example/api2.2.1/service/itembyservice.aspx";
        } else {
            orderActivity = (OrderSelectProjectActivity) getActivity();
            params.put("commodity_type_id", commodityTypeId);
            params.put("commodity_type", serviceType);
            params.put("selfservice", orderActivity.getEntry_type());
            requestUrl = "https://api.service.example/api2.0/service/commodity_list.aspx";
        }

        // The caller chooses the page, while the pageNum field changes only when the response
        // succeeds.
        params.put("page_num", pageNum);
        params.put("page_size", 20);
        responseHandler.setCurrentType(typeLoadMore);
        HttpClientConnector.HttpClientRequestCommon(requestUrl
                , params, responseHandler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
    }
}
