/*
 * Handles the moments list screen's results on the thread of the Looper it was built on. Message
 * 512 carries a page of MomentBean in obj. Message 3 asks to delete the adapter item at position
 * arg1. Messages 200, 1024 and 4 report results keyed by request code in arg1. The first page is
 * rebuilt with unsent cached moments ahead of the server list, and later pages are appended. The
 * adapter contents are then cached per techId. It shares hasCache and loadingShown with
 * MomentsTechInfoHandler, so the loading mask is dismissed only once both the list and the cover
 * have answered.
 */
package com.valdatro.handneartech.activities;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.valdatro.handneartech.AppLoader;
import com.valdatro.handneartech.bean.MomentBean;
import com.valdatro.handneartech.cache.MomentsCacheStroe;
import com.valdatro.handneartech.constants.State;
import com.valdatro.handneartech.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class MomentsListHandler extends Handler {

    final MomentsActivity activity;

    MomentsListHandler(MomentsActivity momentsActivity) {
        this.activity = momentsActivity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        List<MomentBean> moments;
        Iterator iterator;
        switch (message.what) {
			case 200:
				if (activity.loadingView.isShowing()) {
					activity.loadingView.dismiss();
				}
				// arg1 is the request code. Only delete (21) and resend (32) show a failure toast,
				// and a resend failure also reloads the list from the cache.
				switch (message.arg1) {
					case 21:
						Toast.makeText(activity, "删除失败!", Toast.LENGTH_SHORT).show();
						break;
					case 32:
						activity.setMomentList(activity.getMomentCache());
						activity.adapter.setDatas(activity.momentBeans);
						Toast.makeText(activity, "重发失败!", Toast.LENGTH_SHORT).show();
						break;
				}
				break;
			case 512:
				activity.hasCache = true;
				// Any page other than 1 appends to the adapter's own list. An empty page tells the
				// pull-to-refresh list that there is no more data.
				if (activity.pageIndex != 1) {
					moments = new ArrayList<MomentBean>();
					for (MomentBean moment : (List<MomentBean>) message.obj) {
						moment.setState(State.SUCCESS.getValue());
						activity.adapter.getDatas().add(moment);

					}
					activity.adapter.notifyDataSetChanged();
					if (((List) message.obj).size() == 0) {
						activity.pullToRefreshList.onRefreshNoMoreData();
					} else {
						activity.pullToRefreshList.onRefreshComplete();
					}
				} else {
					moments = new ArrayList<MomentBean>();
					// For page 1, the moments still unsent for this technician are loaded from the
					// cache and placed first.
					List invalidMoments = MomentsCacheStroe.getInstance(AppLoader.getInstance())
							.getInvalidMoments(String.valueOf(activity.techId));
					Log.d("[debug]", "服务器数据拉取成功,本地数据:" + invalidMoments.toString());
					iterator = invalidMoments.iterator();
					while (iterator.hasNext()) {
						moments.add((MomentBean) iterator.next());
					}
					// The server page is then read back through activity.momentBeans and marked
					// SUCCESS after the unsent entries. For example, 2 unsent and 10 fetched
					// moments give 12 rows, the unsent ones first.
					activity.setMomentList((List) message.obj);
					Iterator it = activity.momentBeans.iterator();
					while (it.hasNext()) {
						MomentBean bean = (MomentBean) it.next();
						bean.setState(State.SUCCESS.getValue());
						moments.add(bean);
					}
					activity.adapter.setDatas(moments);
				}
				// Whatever the adapter now holds is cached, including appended pages and unsent
				// entries.
				MomentsCacheStroe.getInstance(AppLoader.getInstance()).cache(AppLoader.getInstance(),
						String.valueOf(activity.techId), activity.adapter.getDatas());
				// loadingShown is set by MomentsTechInfoHandler, so this dismisses the mask only
				// if the cover reply came first.
				if (activity.loadingView.isShowing() && activity.loadingShown) {
					activity.loadingView.dismiss();
				}
				activity.updateEmptyView(true);
				break;
        	case 3:
				if (!activity.loadingView.isShowing()) {
					activity.loadingView.setTransparentMode(2);
					activity.loadingView.setTitle("删除中...");
					activity.loadingView.show();
				}
				// arg1 must be a valid adapter position. The delete reply goes to
				// activity.mHandler with request code 21 in arg1.
				activity.requester.deleteMoment(21, activity.techId, activity.adapter.getDatas().get(message.arg1).getBlog_id(), activity.mHandler);
				break;
			case 1024:
				// A failure still counts as the list having answered, so the cover reply can
				// dismiss the mask.
				activity.hasCache = true;
				if (activity.loadingView.isShowing() && activity.loadingShown) {
					activity.loadingView.dismiss();
				}
				activity.pullToRefreshList.onRefreshComplete();
				if (!NetworkUtils.isNetworkerConnect()) {
					Toast.makeText(activity, "当前网络不可用，请检查您的网络设置", Toast.LENGTH_SHORT).show();
				}
				// falls through to the arg1 handling of case 4
            case 4:
                // Each known request code rebuilds the list from the moment cache. Only code 21
                // also refreshes the empty view and shows a toast.
                switch (message.arg1) {
					case 17:
						activity.setMomentList(activity.getMomentCache());
						activity.adapter.setDatas(activity.momentBeans);
						break;
					case 19:
						activity.setMomentList(activity.getMomentCache());
						activity.adapter.setDatas(activity.momentBeans);
						break;
					case 21:
						if (activity.loadingView.isShowing()) {
							activity.loadingView.dismiss();
						}
						activity.setMomentList(activity.getMomentCache());
						activity.adapter.setDatas(activity.momentBeans);
						activity.updateEmptyView(true);
						Toast.makeText(activity, "删除成功!", Toast.LENGTH_SHORT).show();
						break;
					case 32:
						activity.setMomentList(activity.getMomentCache());
						activity.adapter.setDatas(activity.momentBeans);
						Toast.makeText(activity, "重发成功!", Toast.LENGTH_SHORT).show();
						break;
        		}
        		break;
    	}
    }
}
