/*
 * Base for a paged list fragment that loads from one POST endpoint. Subclasses supply the URL, the
 * request parameters, the adapter and the JSON parsing. The base runs three request kinds through
 * requestData: first load, refresh and load more. requestData tags the shared handler with a type
 * code and passes it to HttpClientConnector. ResultHandler branches on msg.what using those same
 * codes, updates dataList, the adapter, the mask and the pull-to-refresh state, and then calls the
 * matching on...Result hook. pageNumber is shared state: first load and refresh reset it to 1,
 * loadMore advances it, and a failed or empty load-more page rolls it back.
 */
package com.valdatro.handneartech.fragments;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.valdatro.handneartech.R;
import com.valdatro.handneartech.adapter.BaseListAdapter;
import com.valdatro.handneartech.info.NetInfo;
import com.valdatro.handneartech.thirdpart.ptr.PullToRefreshListView;
import com.valdatro.handneartech.utils.BaseHandler;
import com.valdatro.handneartech.utils.HttpClientConnector;
import com.valdatro.handneartech.utils.NetworkUtils;
import com.valdatro.handneartech.widget.CustomMaskLayerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class BaseRefreshableListFragment<T> extends BaseFragment {
    protected PullToRefreshListView refreshListView;
    protected CustomMaskLayerView maskView;
    protected View rootView;
    protected BaseListAdapter adapter;
    /**
     * Created once per fragment and reused for every request. It holds the fragment only through a
     * weak reference.
     */
    private final ResultHandler handler = new ResultHandler(this);
    /**
     * First load and refresh replace this list with the parsed result, while load more appends to
     * it. After each change the adapter gets it again through setData.
     */
    protected List<T> dataList = new ArrayList<T>();
    /**
     * 1-based page index. requestData passes it to getParametersMap.
     */
    protected int pageNumber = 1;
    protected int pageSize = 20;


    /**
     * Passes initData false, so no loading mask covers the rows already shown. Code 600 routes the
     * response to the refresh branch.
     */
    protected void refresh() {
        pageNumber = 1;
        requestData(false, pageNumber, 600);
    }

    /**
     * Static nested class holding a WeakReference, so a pending response does not keep the
     * fragment reachable.
     */
    private static class ResultHandler<F> extends BaseHandler {
        WeakReference<BaseRefreshableListFragment> fragmentRef;

        public ResultHandler(BaseRefreshableListFragment fragment) {
            fragmentRef = new WeakReference(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            BaseRefreshableListFragment baseFragment = fragmentRef.get();
            // A response that arrives after the fragment is collected, detached, or its activity
            // is finishing is dropped. No view is touched and no hook fires.
            if (baseFragment == null
                    || baseFragment.getActivity() == null
                    || baseFragment.getActivity().isFinishing()) {
                return;
            }
            // Every branch treats a null obj as a failed request.
            NetInfo netInfo = (NetInfo) msg.obj;
            switch (msg.what) {
                // First load. A non-empty parsed list replaces dataList. An empty parsed list
                // shows the no-content mask but still reports success, while an empty data string
                // reports failure. A parse exception shows the error mask.
                case 327://首次
                    if (netInfo == null) {
                        baseFragment.maskView.showError();
                        baseFragment.onInitDataResult(false);
                    } else {
                        baseFragment.maskView.dismiss();
                        //网络正常
                        if (netInfo.getCode() == 0) {
                            //有网数据
                            if (!TextUtils.isEmpty(netInfo.getData())) {

                                try {
                                    List newDatas = baseFragment.resolveData(netInfo.getData());
                                    if (newDatas == null || newDatas.size() == 0) {
                                        baseFragment.maskView.showNoContent();//当前数据为空加载无内容布局
                                        baseFragment.onInitDataResult(true);
                                    } else {
                                        // Empties the old list object before the field is pointed
                                        // at the new list.
                                        baseFragment.dataList.clear();
                                        baseFragment.dataList = newDatas;
                                        baseFragment.adapter.setData(baseFragment.dataList);
                                        baseFragment.onInitDataResult(true);
                                    }
                                    baseFragment.refreshListView.onRefreshComplete();
                                } catch (Exception e) {
                                    baseFragment.maskView.showError();                              //解析失败 加载错误布局
                                    baseFragment.onInitDataResult(false);
                                    e.printStackTrace();
                                }
                            } else {                          //当前数据为空加载无内容布局
                                baseFragment.maskView.showNoContent();
                                baseFragment.onInitDataResult(false);
                            }
                        } else {//未知错误 需提示
                            // A non-zero code shows the server's msg text in the no-content
                            // layout.
                            baseFragment.maskView.showNoContent(netInfo.getMsg(), 0);//其他错误 加载无内容布局
                            baseFragment.onInitDataResult(false);
                        }
                    }
                    break;

                case 600://刷新
                    // Refresh. Every non-null path calls onRefreshComplete to end the pull state.
                    if (netInfo == null) {
                        baseFragment.maskView.showError();
                        baseFragment.onRefreshDataResult(false);
                    } else {
                        baseFragment.maskView.dismiss();
                        //网络正常
                        if (netInfo.getCode() == 0) {
                            //有网数据
                            if (!TextUtils.isEmpty(netInfo.getData())) {
                                try {
                                    List newDatas = baseFragment.resolveData(netInfo.getData());
                                    baseFragment.refreshListView.onRefreshComplete();
                                    baseFragment.dataList.clear();//清空原始数据
                                    baseFragment.dataList = newDatas;
                                    if (baseFragment.dataList.size() == 0) {
                                        baseFragment.maskView.showNoContent();//当前数据为空加载无内容布局
                                    }
                                    baseFragment.adapter.setData(baseFragment.dataList);
                                } catch (Exception e) {
                                    baseFragment.refreshListView.onRefreshComplete();
                                    baseFragment.maskView.showError();//解析失败 加载错误布局
                                    e.printStackTrace();
                                    baseFragment.onRefreshDataResult(false);
                                    // The break skips the onRefreshDataResult(true) below, so a
                                    // parse failure reports false exactly once.
                                    break;
                                }
                            } else {        //当前数据为空加载无内容布局
                                baseFragment.refreshListView.onRefreshComplete();
                                baseFragment.maskView.showNoContent();
                            }
                            // Reached both for parsed data and for an empty data string, so both
                            // report success.
                            baseFragment.onRefreshDataResult(true);

                        } else {//未知错误 需提示
                            baseFragment.refreshListView.onRefreshComplete();
                            baseFragment.maskView.showNoContent(netInfo.getMsg(), 0);//其他错误 加载无内容布局
                            baseFragment.onRefreshDataResult(false);
                        }
                    }
                    break;

                // Load more. loadMore has already incremented pageNumber, and every failure or
                // empty-page path here decrements it, so the next attempt asks for the same page.
                // Example: page 1 holds 20 rows, loadMore asks for page 2, and the server returns
                // an empty list. The handler calls onRefreshNoMoreData and pageNumber goes back to
                // 1.
                case 873://加载更多
                    if (netInfo == null) {
                        baseFragment.maskView.showError();
                        baseFragment.pageNumber--;
                        baseFragment.onLoadMoreDataResult(false);
                    } else {
                        baseFragment.maskView.dismiss();
                        //网络正常
                        if (netInfo.getCode() == 0) {
                            //有网数据
                            if (!TextUtils.isEmpty(netInfo.getData())) {
                                try {
                                    List newDatas = baseFragment.resolveData(netInfo.getData());
                                    if (newDatas == null || newDatas.size() == 0) {
                                        baseFragment.refreshListView.onRefreshNoMoreData();//当前数据为空没有更多数据
                                        baseFragment.pageNumber--;
                                    } else {
                                        // Appends instead of replacing, so rows from earlier pages
                                        // stay visible.
                                        baseFragment.dataList.addAll(newDatas);//加载更多数据
                                        baseFragment.adapter.setData(baseFragment.dataList);
                                        baseFragment.refreshListView.onRefreshComplete();
                                    }
                                } catch (Exception e) {
                                    baseFragment.refreshListView.onRefreshNoMoreData();//解析失败 没有更多数据
                                    baseFragment.pageNumber--;
                                    e.printStackTrace();
                                }
                            } else {                      //当前数据为空没有更多数据
                                baseFragment.refreshListView.onRefreshNoMoreData();
                                baseFragment.pageNumber--;
                            }
                            // Also reports success when the page was empty or failed to parse,
                            // after the no-more-data state is set.
                            baseFragment.onLoadMoreDataResult(true);
                        } else {//未知错误 需提示
                            // A non-zero code reports failure before the error mask is shown.
                            baseFragment.onLoadMoreDataResult(false);
                            baseFragment.maskView.showError();//其他错误 加载错误布局
                            baseFragment.pageNumber--;
                        }
                    }
                    break;

                default:
                    break;
            }
        }
    }


    /**
     * These three hooks are called by ResultHandler after the mask, the list and the adapter are
     * updated.
     */
    public abstract void onInitDataResult(boolean isSuccess);

    public abstract void onRefreshDataResult(boolean isSuccess);

    public abstract void onLoadMoreDataResult(boolean isSuccess);

    /**
     * fragment首次加载逻辑如果需要自定义 不需要实现{@link BaseRefreshableListFragment#onCreateView(LayoutInflater, ViewGroup, Bundle)}
     * 方法，只实现此方法即可
     */
    public void firstTimeLoad() {
        // When the status is -1, only the error mask is shown. No request is sent and pageNumber
        // is unchanged.
        if (NetworkUtils.getNetworkerStatus() == -1) {
            maskView.showError();
        } else {
            pageNumber = 1;
            // initData true makes requestData show the loading mask. Code 327 selects the
            // first-load branch.
            requestData(true, pageNumber, 327);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // The first call inflates, binds and starts the first load, so firstTimeLoad runs once per
        // instance. Later calls reuse the view after detaching it from its old parent, since a
        // View can have only one parent.
        if (rootView == null) {
            rootView = View.inflate(getActivity(), R.layout.fragment_base_list, null);
            bindViews(rootView);
            firstTimeLoad();
        } else {
            ViewParent viewParent = rootView.getParent();
            if (viewParent != null && viewParent instanceof ViewGroup) {
                ((ViewGroup) viewParent).removeView(rootView);
            }
        }
        return rootView;
    }

    /**
     * Affects the parameters of later requests and the threshold checked in loadMore.
     */
    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    private void bindViews(View rootView) {
        refreshListView = (PullToRefreshListView) rootView.findViewById(R.id.listview);
        maskView = (CustomMaskLayerView) rootView.findViewById(R.id.loading_view);
        maskView.setTransparentMode(1);
        // initAdapter is called after refreshListView and maskView are found, so subclasses can
        // configure the list view inside it.
        adapter = initAdapter();
        refreshListView.setAdapter(adapter);
        refreshListView.setOnRefreshListener(new ListViewRefreshListener(this));
        maskView.setmReloadCallback(new BaseRefreshReloadListener(this));
    }

    //加载更多
    protected void loadMore() {
        // Compares all loaded rows with pageSize, not the size of the last page. With pageSize 20,
        // 15 rows stop here with no request, while 25 rows still request the next page.
        if (dataList.size() < pageSize) {
            refreshListView.onRefreshNoMoreData();
            return;
        }
        pageNumber++;
        requestData(false, pageNumber, 873);
    }

    final void requestData(boolean initData, int pageNumber, int type) {
        if (initData) {
            if (maskView != null)
                maskView.showLoading();
        }
        if (handler != null) {
            // The type is set before the request is sent, so the response is handled by the
            // matching branch.
            handler.setCurrentType(type);
        }
        // Parameters come from the pageNumber argument, not the field. The handler is passed as
        // the result target.
        HttpClientConnector.HttpClientRequestCommon(getUrl(), getParametersMap(pageNumber, pageSize), handler,
                HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
    }

    /**
     * 获取请求url
     */
    public abstract String getUrl();

    /**
     * 获取请求参数
     */
    public abstract HashMap<String, Object> getParametersMap(int pageNumber, int pageSize);

    /**
     * 初始化Adapter
     */
    public abstract BaseListAdapter initAdapter();

    /**
     * 解析结果数据
     */
    public abstract List<T> resolveData(String json) throws Exception;

    /**
     * 设置列表数据
     */
    protected void setAdapterData(List<T> list) {
        // Does nothing before bindViews has created the adapter.
        if (adapter != null) {
            adapter.setData(list);
        }
    }
}
