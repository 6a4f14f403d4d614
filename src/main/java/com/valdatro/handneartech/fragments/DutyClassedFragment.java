/*
 * Shows a paged list of shift handover records fetched from the server, twenty per page. The view
 * is inflated and bound once and then kept in rootView for later onCreateView calls. loadFirstPage
 * and loadNextPage send the same request with different page numbers and handler types.
 * DutyClassedHandler then either replaces the list and resets pageId, or appends to it and
 * advances pageId. dutyList, adapter, maskLayer and pageId are shared between the fragment and the
 * handler, and initViews must run before any response is handled.
 */
package com.valdatro.handneartech.fragments;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.valdatro.handneartech.R;
import com.valdatro.handneartech.adapter.DutyClassedAdapter;
import com.valdatro.handneartech.bean.DutyClassedBean;
import com.valdatro.handneartech.info.HandOveredListInfo;
import com.valdatro.handneartech.info.NetBaseInfo;
import com.valdatro.handneartech.thirdpart.ptr.PullToRefreshListView;
import com.valdatro.handneartech.utils.BaseHandler;
import com.valdatro.handneartech.utils.DateUtils;
import com.valdatro.handneartech.utils.HttpClientConnector;
import com.valdatro.handneartech.utils.NetworkUtils;
import com.valdatro.handneartech.utils.ToastUtils;
import com.valdatro.handneartech.widget.CustomMaskLayerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 交班的fragment
 */
public class DutyClassedFragment extends BaseFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    /**
     * Injected by ButterKnife.bind, which must run before initViews touches this field.
     */
    @BindView(R.id.list_id)
    PullToRefreshListView listId;
    /**
     * Replaced on every onCreateView, including the path that reuses the cached view.
     */
    Unbinder unbinder;
    /**
     * Cached after the first inflation, so returning to this fragment keeps the list that is
     * already loaded.
     */
    private View rootView;
    private CustomMaskLayerView maskLayer;
    private DutyClassedAdapter adapter;
    /**
     * The page number the next loadNextPage asks for. Each first-page response resets it to 2, and
     * each non-empty next page adds one. After page 1 it is 2, a full page 2 makes it 3, and an
     * empty page leaves it at 3, so the same page is asked for again.
     */
    private int pageId = 2;
    /**
     * Created in initViews and handed to the adapter; the handler clears and fills this same list.
     */
    ArrayList<DutyClassedBean> dutyList;
    /**
     * One handler instance receives both first-page and next-page responses.
     */
    private DutyClassedHandler handler = new DutyClassedHandler(getActivity(), this);

    public DutyClassedFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment DutyClassedFragment.
     */
    public static DutyClassedFragment newInstance(String param1, String param2) {
        DutyClassedFragment fragment = new DutyClassedFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if (rootView == null){
            // Inflated without a parent, so it can be attached to whichever container asks for it.
            rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_duty_classed, null);
            unbinder = ButterKnife.bind(this, rootView);
            initViews(rootView);
            maskLayer.setmReloadCallback(new DutyClassReloadListener(this));
            // The request is sent only while the network reports a connection; otherwise only the
            // error mask is shown.
            if (!NetworkUtils.isNetworkerConnect()) {
                maskLayer.showError();
            }else {
                maskLayer.showLoading();
                loadFirstPage();
            }
        }else {

            // A view can have only one parent, so the cached view is removed from its old
            // container before it is returned; adding it again would otherwise throw
            // IllegalStateException.
            ViewParent parent = rootView.getParent();
            if (parent != null && parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(rootView);
            }
            // Rebinding assigns listId again from the same cached view.
            unbinder = ButterKnife.bind(this, rootView);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }



    final void loadFirstPage() {
        HashMap<String, Object> rootMap = new HashMap<>();
        // Always asks for page 1 with 20 rows; the handler resets pageId to 2 when this page comes
        // back.
        rootMap.put("PageID", 1);
        rootMap.put("PageSize", 20);

        // Type 1 here and type 2 in loadNextPage correspond to the handler's replace case and
        // append case.
        handler.setCurrentType(1);
        HttpClientConnector.HttpClientRequestCommon("API.HandOver.HandOverListGet", rootMap, handler,
                HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_4, null);
    }

    final void loadNextPage() {
        HashMap<String, Object> rootMap = new HashMap<>();
        // Uses the current pageId, which only the handler moves forward.
        rootMap.put("PageID", pageId);
        rootMap.put("PageSize", 20);

        handler.setCurrentType(2);
        HttpClientConnector.HttpClientRequestCommon("API.HandOver.HandOverListGet", rootMap, handler,
                HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_4, null);
    }

    private void initViews(View view) {
        maskLayer = (CustomMaskLayerView) view.findViewById(R.id.view_mask);
        // The mask starts hidden; onCreateView then shows either the error state or the loading
        // state.
        maskLayer.dismiss();
        listId.setOnRefreshListener(new DutyClassedRefreshListener(this));
        dutyList = new ArrayList<>();
        // The adapter gets the same list object that the handler fills later.
        adapter = new DutyClassedAdapter(this, dutyList);
        listId.getRefreshableView().setAdapter(adapter);
        listId.getRefreshableView().setOnItemClickListener(new DutyClassItemClickListener(this));
    }

    @Override
    public void onButtonPressed(Uri uri) {
    }


        /**
         * Static, so it holds no hidden reference to the fragment; once the weak reference is
         * cleared, responses are ignored.
         */
        public static class DutyClassedHandler extends BaseHandler {
            private WeakReference<Fragment> fragmentRef;

            public DutyClassedHandler(Activity activity, Fragment fragment) {
                super(activity);
                fragmentRef = new WeakReference<Fragment>(fragment);
            }

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (fragmentRef.get() == null) {
                    return;
                }

                // The cast assumes the fragment passed in is a DutyClassedFragment, as it is when
                // the field initialiser builds the handler.
                DutyClassedFragment fragment = (DutyClassedFragment) fragmentRef.get();
                switch (msg.what) {
                    case 1: {
                        NetBaseInfo response = (NetBaseInfo) msg.obj;
                        // The mask and the refresh indicator are stopped before the error check,
                        // so neither stays visible after a failed load.
                        fragment.maskLayer.dismiss();
                        fragment.listId.onPostRefreshComplete(1000);
                        // When the error flag is set, the server's message is shown as a toast and
                        // the list stays unchanged.
                        if (!response.isIsError()) {
                            try {
                                HandOveredListInfo handOveredListInfo = JSON.parseObject(response.getResultString(), HandOveredListInfo.class);
                                if (handOveredListInfo != null) {
                                    // A first page replaces everything, so the list is cleared and
                                    // pageId reset even when the new page turns out to be empty.
                                    fragment.dutyList.clear();
                                    fragment.pageId = 2;
                                    if (handOveredListInfo.getHandoverlist()!= null && handOveredListInfo.getHandoverlist().size() > 0) {
                                        for (int i = 0; i < handOveredListInfo.getHandoverlist().size() && handOveredListInfo.getHandoverlist() != null; i++) {
                                            DutyClassedBean temp = new DutyClassedBean();
                                            // A blank add time becomes an empty string; any other
                                            // value is reformatted as month/day and 24-hour time.
                                            temp.setTime(TextUtils.isEmpty(handOveredListInfo.getHandoverlist().get(i).getAddTime()) ? "" : DateUtils.formatMomentSpec(handOveredListInfo.getHandoverlist().get(i).getAddTime(), "MM/dd HH:mm:ss"));
                                            temp.setDutyClassPrice(handOveredListInfo.getHandoverlist().get(i).getEndCashPrice());
                                            // Admin code and name are joined by a newline, with a
                                            // blank part replaced by an empty string; for example,
                                            // code A12 and a blank name give A12 followed by a
                                            // newline.
                                            temp.setDutyPersion((TextUtils.isEmpty(handOveredListInfo.getHandoverlist().get(i).getToAdminCode()) ? "" : handOveredListInfo.getHandoverlist().get(i).getToAdminCode()) + "\n" + (TextUtils.isEmpty(handOveredListInfo.getHandoverlist().get(i).getToAdminName()) ? "" : handOveredListInfo.getHandoverlist().get(i).getToAdminName()));
                                            temp.setUpBussPrice(handOveredListInfo.getHandoverlist().get(i).getScheduReturnPrice());
                                            temp.setHandOverId(handOveredListInfo.getHandoverlist().get(i).getHandOverID());
                                            fragment.dutyList.add(temp);
                                        }
                                        // The adapter is handed the same list it already holds
                                        // before it is told to redraw.
                                        fragment.adapter.setList(fragment.dutyList);
                                        fragment.adapter.notifyDataSetChanged();
                                    } else {
                                        // An empty first page leaves the cleared list on screen
                                        // and shows the no-content mask over it.
                                        fragment.adapter.notifyDataSetChanged();
                                        fragment.maskLayer.showNoContent();
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            ToastUtils.showCustomMessage(response.getErrMsg());
                        }
                        break;
                    }

                    case 2: {

                        // 获取下一页
                        NetBaseInfo response = (NetBaseInfo) msg.obj;
                        fragment.maskLayer.dismiss();
                        fragment.listId.onPostRefreshComplete(1000);
                        if (!response.isIsError()) {
                            try {
                                HandOveredListInfo handOveredListInfo = JSON.parseObject(response.getResultString(), HandOveredListInfo.class);
                                if (handOveredListInfo != null) {
                                    // pageId moves forward only for a non-empty page, so once the
                                    // last page has been reached, further loads request the same
                                    // page number.
                                    if (handOveredListInfo.getHandoverlist()!= null && handOveredListInfo.getHandoverlist().size() > 0) {
                                        fragment.pageId ++;
                                    }
                                    // Rows are appended after those already loaded; an empty or
                                    // null list adds nothing but still triggers a redraw.
                                    for (int i = 0; handOveredListInfo.getHandoverlist() != null && i < handOveredListInfo.getHandoverlist().size(); i++) {
                                        DutyClassedBean temp = new DutyClassedBean();
                                        temp.setTime(TextUtils.isEmpty(handOveredListInfo.getHandoverlist().get(i).getAddTime()) ? "" : DateUtils.formatMomentSpec(handOveredListInfo.getHandoverlist().get(i).getAddTime(), "MM/dd HH:mm:ss"));
                                        temp.setDutyClassPrice(handOveredListInfo.getHandoverlist().get(i).getEndCashPrice());
                                        temp.setDutyPersion((TextUtils.isEmpty(handOveredListInfo.getHandoverlist().get(i).getToAdminCode()) ? "" : handOveredListInfo.getHandoverlist().get(i).getToAdminCode()) + "\n" + (TextUtils.isEmpty(handOveredListInfo.getHandoverlist().get(i).getToAdminName()) ? "" : handOveredListInfo.getHandoverlist().get(i).getToAdminName()));
                                        temp.setUpBussPrice(handOveredListInfo.getHandoverlist().get(i).getScheduReturnPrice());
                                        temp.setHandOverId(handOveredListInfo.getHandoverlist().get(i).getHandOverID());
                                        fragment.dutyList.add(temp);
                                    }
                                    fragment.adapter.setList(fragment.dutyList);
                                    fragment.adapter.notifyDataSetChanged();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            // A failure leaves both the list and pageId unchanged.
                            ToastUtils.showCustomMessage(response.getErrMsg());
                        }
                        break;
                    }
                }
            }
        }
}
