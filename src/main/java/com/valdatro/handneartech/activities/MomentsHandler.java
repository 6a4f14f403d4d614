/*
 * Applies data-loader results to AllMomentActivity on the Handler's thread. It swaps the adapter's
 * list, keeps the moments cache in step, and manages the loading view and pull-to-refresh state.
 * Codes 1024 and 4 reload from the activity's cache according to arg1. Code 200 reports a failed
 * resend or delete, 512 takes a page of moments from msg.obj, and 3 starts deleting the moment at
 * adapter index arg1. Case 3 passes 21 to deleteMoment, the same arg1 value that cases 4 and 200
 * treat as a delete.
 */
package com.valdatro.handneartech.activities;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.valdatro.handneartech.AppLoader;
import com.valdatro.handneartech.bean.NewMomentBean;
import com.valdatro.handneartech.cache.NewMomentsCachStroe;
import com.valdatro.handneartech.constants.State;
import com.valdatro.handneartech.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

class MomentsHandler extends Handler {
    final AllMomentActivity activity;

    MomentsHandler(AllMomentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // Marks the cache present and ends the refresh. The loading view is closed only when
            // loadingPending is also set, and the toast appears only when offline.
            case 1024:
                activity.hasCache=true;
                if (activity.loadingView.isShowing()&&activity.loadingPending) {
                    activity.loadingView.dismiss();
                }
                activity.pullToRefreshList.onRefreshComplete();
                if(!NetworkUtils.isNetworkerConnect())
                Toast.makeText(activity,"当前网络不可用，请检查您的网络设置",Toast.LENGTH_SHORT).show();
                // 继续按 arg1 处理
            case 4:
                // An arg1 not listed below changes nothing further.
                switch (msg.arg1) {
                    case 21:
                        //删除操作完成，刷新列表
                        if (activity.loadingView.isShowing()) {
                            activity.loadingView.dismiss();
                        }
                        activity.setMoments(activity.getMomentCache());
                        activity.adapter.setDatas(activity.moments);
                        activity.updateEmptyView(true);
                        Toast.makeText(activity,"删除成功!",Toast.LENGTH_SHORT).show();
                        break;
                    case 19:
                        activity.setMoments(activity.getMomentCache());
                        activity.adapter.setDatas(activity.moments);
                        break;
                    case 17:
                        activity.setMoments(activity.getMomentCache());
                        activity.adapter.setDatas(activity.moments);
                        break;
                    case 32:
                        activity.setMoments(activity.getMomentCache());
                        activity.adapter.setDatas(activity.moments);
                        Toast.makeText(activity,"重发成功!",Toast.LENGTH_SHORT).show();
                        break;
                }
                break;
            case 200:
                if(activity.loadingView.isShowing()) {
                    activity.loadingView.dismiss();
                }
                // Only 32 reloads the list. 21 only shows its failure toast, and any other arg1
                // just closes the loading view.
                if(msg.arg1==32) {
                    activity.setMoments(activity.getMomentCache());
                    activity.adapter.setDatas(activity.moments);
                    Toast.makeText(activity, "重发失败!", Toast.LENGTH_SHORT).show();
                }else if(msg.arg1==21){
                    Toast.makeText(activity, "删除失败!", Toast.LENGTH_SHORT).show();
                }
                break;
            case 512:
                activity.hasCache=true;
                // For later pages, received items are marked SUCCESS and appended to the adapter's
                // current list. An empty page signals no more data; otherwise the refresh simply
                // completes.
                if (activity.pageIndex != 1){
                List<NewMomentBean> swap = new ArrayList<>();
                swap = (List<NewMomentBean>) msg.obj;
                    for (NewMomentBean each : swap) {
                        each.setState(State.SUCCESS.getValue());
                        activity.adapter.getDatas().add(each);
                    }
                activity.adapter.notifyDataSetChanged();
                if(swap.size() ==0){
                    activity.pullToRefreshList.onRefreshNoMoreData();
                }else{
                    //隐藏小尖头
                    activity.pullToRefreshList.onRefreshComplete();
                }
                }
                else {
                    // The first page rebuilds the list: local moments from getInvalidMomentsExt
                    // for this technician go on top, then the server items marked SUCCESS.
                    // Example: 2 local and 10 server items give 12 rows.
                    List<NewMomentBean> combined = new ArrayList<>();
                    List<NewMomentBean> localCache = NewMomentsCachStroe.getInstance(AppLoader.getInstance()).getInvalidMomentsExt(String.valueOf(activity.technicianId));
                    Log.d("[debug]","服务器数据拉取成功,本地数据:"+localCache.toString());
                    //把临时contick按顺序排到前面
                    for (NewMomentBean each : localCache) {
                        combined.add(each);
                    }
                    //第一次载入，msg.obj是远程最新得到的pagesize条数据
                    activity.setMoments((List<NewMomentBean>) msg.obj);
                    for (NewMomentBean each : activity.moments) {
                        each.setState(State.SUCCESS.getValue());
                        combined.add(each);
                    }
                    activity.adapter.setDatas(combined);
                }
                // After either branch, the whole adapter list, local items included, is written
                // back with cacheExt under the technician id.
                NewMomentsCachStroe.getInstance(AppLoader.getInstance()).cacheExt(AppLoader.getInstance(),
                        String.valueOf(activity.technicianId), activity.adapter.getDatas());
                if (activity.loadingView.isShowing()&&activity.loadingPending) {
                    activity.loadingView.dismiss();
                }
                activity.updateEmptyView(true);
                break;
            case 3:
                // If the loading view is already visible it is left as it is, with its current
                // title.
                if(!activity.loadingView.isShowing()) {
                    activity.loadingView.setTransparentMode(2);
                    activity.loadingView.setTitle("删除中...");
                    activity.loadingView.show();
                }
                // arg1 indexes the adapter's list, so an index outside it throws
                // IndexOutOfBoundsException here.
                activity.dataLoader.deleteMoment(21,activity.technicianId, activity.adapter.getDatas().get(msg.arg1).getBlog_id(),activity.mHandler);
                break;
        }
    }
}
