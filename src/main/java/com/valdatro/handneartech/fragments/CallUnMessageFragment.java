/*
 * Shows a paged list of open calls for one room and lets the user mark calls as handled. The room
 * id comes from the host when it is a CallDealActivity and is 0 otherwise. loadFirstPage replaces
 * the rows, loadNextPage appends to them, and setHandlerCalling sends one call id to be marked as
 * handled. All three share one UnMessageHandler. Each sets type 1, 2 or 3 before its request, and
 * the handler's switch on msg.what decides how the rows, the count label and pageId change. pageId
 * and totalCount are changed only by replies, never by the requests.
 */
package com.valdatro.handneartech.fragments;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.valdatro.handneartech.R;
import com.valdatro.handneartech.activities.CallDealActivity;
import com.valdatro.handneartech.adapter.CallDealAdapter;
import com.valdatro.handneartech.bean.CallDealBean;
import com.valdatro.handneartech.info.CallDealInfo;
import com.valdatro.handneartech.info.CallDealResultInfo;
import com.valdatro.handneartech.info.NetBaseInfo;
import com.valdatro.handneartech.thirdpart.ptr.PullToRefreshRecylerView;
import com.valdatro.handneartech.utils.BaseHandler;
import com.valdatro.handneartech.utils.HttpClientConnector;
import com.valdatro.handneartech.utils.ScreenUtils;
import com.valdatro.handneartech.utils.ToastUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

public class CallUnMessageFragment extends BaseFragment implements android.widget.AdapterView.OnItemClickListener {

    private View rootView;
    PullToRefreshRecylerView refreshView;
    CallDealAdapter adapter;
    /**
     * One handler is shared by all three requests, so the type set just before each request
     * decides how its reply is parsed.
     */
    private UnMessageHandler handler = new UnMessageHandler(this);
    /**
     * Holds the server total from the last list reply; it drops by one for each row removed after
     * a handled reply and drives the count label.
     */
    private int totalCount = 0;
    /**
     * The page that loadNextPage asks for next; a first-page reply sets it to 2 or 1, and each
     * non-empty further page adds one.
     */
    private int pageId = 1;

    private Button totalButton;
    private TextView countTextView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated once and reused; a view that is still attached is removed from its
        // old parent before being returned again.
        if (rootView == null) {
            rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_call_message, null);
            findViews(rootView);
        } else {
            ViewParent parent = rootView.getParent();
            if (parent != null) {
                if (parent instanceof ViewGroup) {
                    ViewGroup group = (ViewGroup) parent;
                    group.removeView(rootView);
                }
            }
        }
        // Each time the view is created, the label resets to zero and page 1 is fetched again,
        // which replaces any pages that were appended.
        countTextView.setText("共0条信息");
        loadFirstPage();
        return rootView;
    }
    
    /**
     * Asks for page pageId at 20 rows per page, for open calls only (IsCalling true). pageId is
     * left unchanged here and advances only when a non-empty reply arrives.
     */
    final void loadNextPage(){
        HashMap<String,Object> params = new HashMap<>();
        int roomId = 0;
        if (getActivity() instanceof CallDealActivity){
            roomId = ((CallDealActivity)getActivity()).roomId;
        }

        params.put("PageID",pageId);
        params.put("PageSize",20);
        params.put("CallingRoomInfoID",roomId);
        params.put("IsCalling",true);
        handler.setCurrentType(2);
        HttpClientConnector.HttpClientRequestCommon("API.shopManager.CallingRoomDetailListGet", params, handler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_4, null);
        
    }

    /**
     * Always asks for page 1, whatever pageId holds; its reply then resets pageId.
     */
    final void loadFirstPage() {
        HashMap<String, Object> params = new HashMap<>();
        int roomId = 0;
        if (getActivity() instanceof CallDealActivity) {
            roomId =  ((CallDealActivity) getActivity()).roomId;
        }

        params.put("PageID", 1);
        params.put("PageSize", 20);
        params.put("CallingRoomInfoID", roomId);
        params.put("IsCalling", true);
        handler.setCurrentType(1);
        HttpClientConnector.HttpClientRequestCommon("API.shopManager.CallingRoomDetailListGet", params, handler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_4, null);

    }

    /**
     * Sends the room and one call id; the reply's DeleteID, not the id sent, decides which row is
     * removed.
     */
    final void setHandlerCalling(int id){
        HashMap<String,Object> params = new HashMap<>();
        int roomId = 0;
        if (getActivity() instanceof CallDealActivity){
            roomId = ((CallDealActivity)getActivity()).roomId;
        }

        params.put("CallserviceRoomInfoID",roomId);
        params.put("SetHandlerCallingID",id);
        handler.setCurrentType(3);
        HttpClientConnector.HttpClientRequestCommon("API.shopManager.CallingHandlerSet", params, handler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_4, null);


    }

    private void findViews(View view) {
        refreshView = (PullToRefreshRecylerView) view.findViewById(R.id.recycler_view);
        countTextView = (TextView) view.findViewById(R.id.count_tv_id);
        totalButton = (Button) view.findViewById(R.id.total_but_id);
        // The listener receives the fragment so it can reach the request methods and the list.
        totalButton.setOnClickListener(new MarkAllHandledClickListener(this));

        RecyclerView recyclerView = refreshView.getRefreshableView();

        ArrayList<CallDealBean> dealBeans = new ArrayList<>();
        // The adapter starts with an empty list; the handler fills it later through
        // adapter.getDatas().
        adapter = new CallDealAdapter(getContext(), R.layout.call_deal_item, dealBeans);
        adapter.setmOnRecyclerViewItemClickListener(new CallItemClickListener(this));

        recyclerView.setAdapter(adapter);
        // Adds 15 dp of spacing around each row, converted to pixels for this screen.
        recyclerView.addItemDecoration(new ItemSpacingDecoration(getContext(), ScreenUtils.dp2px(getContext(), 15)));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // The refresh listener also receives the fragment, so pulling the list can trigger the
        // page loads.
        refreshView.setOnRefreshListener(new CallRefreshListener(this));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    /**
     * Each handler keeps its own fragmentRef, so it updates only the fragment that
     * constructed it.
     */
    public static class UnMessageHandler extends BaseHandler {

        /**
         * Typed as Fragment, but handleMessage casts it to CallUnMessageFragment, so it must be
         * built with one or it throws ClassCastException.
         */
        WeakReference<Fragment> fragmentRef;

        public UnMessageHandler(Fragment fragment) {
            fragmentRef = new WeakReference<Fragment>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (fragmentRef.get()==null){
                return;
            }

            CallUnMessageFragment fragment = (CallUnMessageFragment) fragmentRef.get();
            NetBaseInfo netBaseInfo = null;

            switch (msg.what){
                case 1:
                  netBaseInfo = (NetBaseInfo) msg.obj;
                    if (!netBaseInfo.isIsError()) {
                        CallDealInfo info = null;
                        try {
                            info = JSON.parseObject(netBaseInfo.getResultString(), CallDealInfo.class);
                            // A missing result leaves the current rows, the count and
                            // pageId unchanged.
                            if (info!=null){

                                // A non-empty page 1 makes the next request page 2; an empty one resets it to 1.
                                fragment.pageId = info.getCallingDetailsList()!=null&&info.getCallingDetailsList().size()>0 ? 2 : 1;
                                // The rows are cleared only after a successful parse, so a reply
                                // that fails to parse leaves the old rows in place.
                                fragment.adapter.getDatas().clear();
                                // A null detail list is treated as empty: the loop does not run,
                                // and the list is left with no rows.
                                for (int i = 0; info.getCallingDetailsList()!=null && i < info.getCallingDetailsList().size(); i++) {
                                    CallDealBean callDealBean = new CallDealBean();
                                    callDealBean.setIsDealed(0);
                                    callDealBean.setContentStr(info.getCallingDetailsList().get(i).getCallingContext());
                                    callDealBean.setTimeStr(info.getCallingDetailsList().get(i).getCallingTimeDesc());
                                    callDealBean.setRoomStr(info.getCallingDetailsList().get(i).getSeatCode());
                                    callDealBean.setId(info.getCallingDetailsList().get(i).getID());
                                    fragment.adapter.getDatas().add(callDealBean);
                                }
                                // Both the field and the label take the server total rather than
                                // the number of rows shown.
                                fragment.totalCount = info.getTotals();
                                fragment.countTextView.setText("共"+info.getTotals()+"条信息");
                                fragment.adapter.notifyDataSetChanged();
                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }else {
                        ToastUtils.showCustomMessage(netBaseInfo.getErrMsg());
                    }
                    break;
                case 2:
                    netBaseInfo = (NetBaseInfo) msg.obj;
                    if (!netBaseInfo.isIsError()) {
                        CallDealInfo info = null;
                        try {
                            info = JSON.parseObject(netBaseInfo.getResultString(), CallDealInfo.class);
                            // An empty or missing page changes nothing. For example, with pageId
                            // at 2, a reply with 20 rows appends them and raises pageId to 3,
                            // while an empty reply leaves it at 2 and keeps the count label.
                            if(info!=null&&info.getCallingDetailsList()!=null&&info.getCallingDetailsList().size()>0) {
                                if (info.getCallingDetailsList().size()>0) {
                                    fragment.pageId++;
                                }
                                for (int i = 0; i < info.getCallingDetailsList().size(); i++) {
                                    CallDealBean callDealBean = new CallDealBean();
                                    callDealBean.setIsDealed(0);
                                    callDealBean.setContentStr(info.getCallingDetailsList().get(i).getCallingContext());
                                    callDealBean.setTimeStr(info.getCallingDetailsList().get(i).getCallingTimeDesc());
                                    callDealBean.setRoomStr(info.getCallingDetailsList().get(i).getSeatCode());
                                    callDealBean.setId(info.getCallingDetailsList().get(i).getID());
                                    fragment.adapter.getDatas().add(callDealBean);
                                }
                                // The label again shows the server total, even though rows are
                                // being appended here.
                                fragment.totalCount = info.getTotals();
                                fragment.countTextView.setText("共" +info.getTotals()+"条信息");
                                fragment.adapter.notifyDataSetChanged();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }else {
                        ToastUtils.showCustomMessage(netBaseInfo.getErrMsg());
                    }
                    break;
                case 3:
                    netBaseInfo = (NetBaseInfo) msg.obj;
                    if (!netBaseInfo.isIsError()){
                        try {
                           // The toast appears as soon as any result parses, before it is known
                           // whether a row matches.
                           CallDealResultInfo callDealResultInfo = JSON.parseObject(netBaseInfo.getResultString(),CallDealResultInfo.class);
                            if (callDealResultInfo!=null){
                                ToastUtils.showCustomMessage("处理成功");
                                // A DeleteID of 0 clears every row and sets the label to zero,
                                // returning early so the search below is skipped; totalCount
                                // itself is left as it was.
                                if (callDealResultInfo.getDeleteID()==0){
                                    fragment.adapter.getDatas().clear();
                                    fragment.adapter.notifyDataSetChanged();
                                    fragment.countTextView.setText("共0条数据");
                                    return;
                                }
                                // Otherwise only the first row whose id equals DeleteID is removed
                                // and the total drops by one, for example from 12 to 11. If no row
                                // matches, only the toast is shown.
                                for (int j = 0; j < fragment.adapter.getDatas().size(); j++) {
                                    if (callDealResultInfo.getDeleteID() == fragment.adapter.getDatas().get(j).getId()) {
                                        fragment.adapter.getDatas().remove(j);
                                        fragment.adapter.notifyDataSetChanged();
                                        fragment.countTextView.setText("共" + (--fragment.totalCount) + "条信息");
                                        break;
                                    }
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }else {
                        ToastUtils.showCustomMessage(netBaseInfo.getErrMsg());
                    }
                    break;
            }
        }
    }

    /**
     * Offsets each row by spacing on the left, top and right, with nothing below, so the gap
     * between rows comes from each row's top offset.
     */
    public class ItemSpacingDecoration extends RecyclerView.ItemDecoration {

        private int spacing;


        public ItemSpacingDecoration(Context context, int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // For example, with 15 dp of spacing, each row is inset 15 dp from both sides and from
            // the row above it.
            outRect.set(spacing, spacing, spacing, 0);
        }

        public ItemSpacingDecoration(Context context, Drawable divider, int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {


        }


    }


}
