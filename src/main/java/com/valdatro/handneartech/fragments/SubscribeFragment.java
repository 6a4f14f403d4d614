/*
 * Shows the technician's appointment list with pull-down refresh, pull-up paging, swipe-to-delete
 * and tap-to-open. refreshAppointments, loadAppointmentPage and deleteAppointment each set a
 * request type on the shared netHandler and then post to the server. AppointmentMessageHandler
 * switches on message.what, whose cases 1, 2 and 3 match those types, to replace, append to or
 * remove from appointments before it notifies the adapter. currentPage tracks paging, and
 * deletePosition is the list index to drop after a successful delete. The inflated view is cached,
 * so a later onCreateView reuses it without refetching, and an OK result from a launched activity
 * triggers a refresh.
 */
package com.valdatro.handneartech.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.valdatro.handneartech.R;
import com.valdatro.handneartech.activities.AddAppointmentOnlyTechActivity;
import com.valdatro.handneartech.activities.VerrifyAppointmentActivity;
import com.valdatro.handneartech.adapter.AppointmentAdapter;
import com.valdatro.handneartech.bean.AppointmentBean;
import com.valdatro.handneartech.bean.AppointmentListBean;
import com.valdatro.handneartech.SeasonSelectedCallback;
import com.valdatro.handneartech.info.NetInfo;
import com.valdatro.handneartech.thirdpart.ptr.PullToRefreshBase;
import com.valdatro.handneartech.thirdpart.ptr.SPTRListView;
import com.valdatro.handneartech.utils.BaseHandler;
import com.valdatro.handneartech.utils.HandNearUserInfo;
import com.valdatro.handneartech.utils.HttpClientConnector;
import com.valdatro.handneartech.utils.LogUtil;
import com.valdatro.handneartech.utils.ToastUtils;
import com.valdatro.handneartech.widget.CustomLoadingView;
import com.valdatro.handneartech.widget.MessageDialog;
import com.valdatro.handneartech.widget.SwipeMenuListView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 预约.
 * 
 */
public class SubscribeFragment extends BaseFragment implements
		AdapterView.OnItemClickListener, View.OnClickListener {

	public interface SubscribeInteractionListener {
		void onFragmentInteraction(Uri uri);
	}

	SPTRListView appointmentListView;
	private AppointmentAdapter appointmentAdapter;
	/**
	 * The list index removed from appointments when a delete reply succeeds (handler case 3). It
	 * must hold the right index by the time that reply arrives.
	 */
	int deletePosition;
	/**
	 * Kept across onCreateView calls, so the list, adapter and listeners are built only once per
	 * fragment instance.
	 */
	private View cachedView;
	/**
	 * Backing list shared with appointmentAdapter. In this file it is changed only inside the
	 * handler, each time followed by notifyDataSetChanged.
	 */
	List<AppointmentBean> appointments = new ArrayList<AppointmentBean>();
	private Handler messageHandler = new SubscribeHandler(this);
	/**
	 * 0 before the first successful refresh, set to 1 by each successful refresh, and raised by
	 * one on each successful load-more.
	 */
	int currentPage = 0;
	/**
	 * These values equal the case labels 1, 2 and 3 in AppointmentMessageHandler.
	 */
	private final int requestRefresh = 1;
	private final int requestLoadMore = 2;
	private final int requestDelete = 3;
	private BaseHandler netHandler;
	private CustomLoadingView loadingView;
	private RelativeLayout noNetworkLayout;
	private LinearLayout noContentLayout;
	private SubscribeInteractionListener interactionListener;

	private String firstParam;
	private String secondParam;

	public static SubscribeFragment newInstance(String paramString1,
			String paramString2) {
		SubscribeFragment localSubscribeFragment = new SubscribeFragment();
		Bundle localBundle = new Bundle();
		localBundle.putString("param1", paramString1);
		localBundle.putString("param2", paramString2);
		localSubscribeFragment.setArguments(localBundle);
		return localSubscribeFragment;
	}

	/**
	 * netHandler is built in the constructor and holds this fragment only through a WeakReference.
	 */
	public SubscribeFragment() {
		netHandler = new AppointmentMessageHandler(this);
	}

	/**
	 * -1 is Activity.RESULT_OK. Any request code, including the 100 used by both launches here,
	 * refreshes the list on an OK result.
	 */
	public void onActivityResult(int paramInt1, int paramInt2,
			Intent paramIntent) {
		if (paramInt2 == -1) {
			refreshAppointments();
		}
	}

	public void onAttach(Activity paramActivity) {
		super.onAttach(paramActivity);
	}

	public void onButtonPressed(Uri paramUri) {
		if (this.interactionListener != null) {
			this.interactionListener.onFragmentInteraction(paramUri);
		}
	}

	public void onClick(View paramView) {
		if (paramView.getId() == R.id.btn_add) {
			Intent localIntent1 = new Intent(getActivity(),
					AddAppointmentOnlyTechActivity.class);
			startActivityForResult(localIntent1, 100);
		}
	}

	public void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		if (getArguments() != null) {
			this.firstParam = getArguments().getString("param1");
			this.secondParam = getArguments().getString("param2");
		}
	}

	public View onCreateView(LayoutInflater paramLayoutInflater,
			ViewGroup paramViewGroup, Bundle paramBundle) {
		((SeasonSelectedCallback) getActivity()).onSeasonSelected(2);
		LogUtil.debugWithTag("SubscribleManager", "--->onCreateView: view="
				+ this.cachedView);
		// The first call inflates, wires and fetches page 1. Later calls detach the cached view
		// from its old parent, because a View can have only one parent, and return it without
		// refetching.
		if (this.cachedView == null) {
			View localView = paramLayoutInflater.inflate(
					R.layout.fragment_subscribe, paramViewGroup, false);
			initViews(paramLayoutInflater, localView);
			this.cachedView = localView;
			refreshAppointments();
		} else {
			ViewParent localObject = this.cachedView.getParent();
			if ((localObject != null) && ((localObject instanceof ViewGroup))) {
				((ViewGroup) localObject).removeView(this.cachedView);
			}
		}
		return this.cachedView;
	}

	public void onDetach() {
		super.onDetach();
		this.interactionListener = null;
	}

	public void onItemClick(AdapterView<?> paramAdapterView, View paramView,
			int paramInt, long paramLong) {
		LogUtil.debugWithTag("Subscrib", "--->onItemClick: index=" + paramInt);
		// Positions 0 and 1 map to no appointment. Position 2 is appointments index 0, and
		// position 5 is index 3.
		if (paramInt < 2) {
			return;
		}
		AppointmentBean appointmentBean = appointments.get(paramInt - 2);
		Intent localIntent;
			localIntent = new Intent(getActivity(),
					VerrifyAppointmentActivity.class);
			localIntent.putExtra("telephone", appointmentBean.getTelephone());
			localIntent.putExtra("order_id", appointmentBean.getOrder_id());
			localIntent.putExtra("appointment_type", appointmentBean.getReserve_type());
		// Uses request code 100, and an OK result refreshes the list through onActivityResult.
		startActivityForResult(localIntent, 100);
	}

	private View initViews(LayoutInflater paramLayoutInflater,
			View paramView) {
		((TextView) paramView.findViewById(R.id.tv_title)).setText("预约管理");
		((ImageView) paramView.findViewById(R.id.btn_add))
				.setOnClickListener(this);
		this.loadingView = ((CustomLoadingView) paramView
				.findViewById(R.id.loading_view));

		this.noNetworkLayout = ((RelativeLayout) paramView
				.findViewById(R.id.rl_no_network));
		this.noContentLayout = ((LinearLayout) paramView
				.findViewById(R.id.no_content_layout));
		this.appointmentListView = ((SPTRListView) paramView
				.findViewById(R.id.list_appointment));
		// BOTH enables pulling from the top and the bottom, and both kinds go to
		// SubscribeRefreshListener.
		this.appointmentListView.setMode(PullToRefreshBase.Mode.BOTH);
		this.appointmentListView
				.setOnRefreshListener(new SubscribeRefreshListener(this));
		SwipeMenuListView localSwipeMenuListView = this.appointmentListView
				.getRefreshableView();
		localSwipeMenuListView.setOnItemClickListener(this);
		localSwipeMenuListView
				.setMenuCreator(new SwipeDeleteMenuCreator(this));
		localSwipeMenuListView.setOnMenuItemClickListener(new SubscribeMenuItemClickListener(this));
		localSwipeMenuListView.setOnSwipeListener(new SwipeStateListener(this));
		// The inflated appointment_item row is added as a header before setAdapter, which older
		// ListView versions require.
		localSwipeMenuListView.addHeaderView(paramLayoutInflater.inflate(
				R.layout.appointment_item, null));
		this.appointmentAdapter = new AppointmentAdapter(getActivity(),
				this.appointments);
		localSwipeMenuListView.setAdapter(this.appointmentAdapter);
		return paramView;
	}

	/**
	 * Requests page pageNum with state 0 and 20 items per page. The reply is handled as type 2 and
	 * is appended to the list.
	 */
	final void loadAppointmentPage(int pageNum) {
		HashMap<String, Object> localHashMap = new HashMap<String, Object>();
		localHashMap.put("state", 0);
		localHashMap.put("page_num", pageNum);
		localHashMap.put("page_size", 20);
		this.netHandler.setCurrentType(requestLoadMore);

		HttpClientConnector.HttpClientRequestCommon(
				"https://api.example/api/pre/reserve_order_list.aspx",
				localHashMap, netHandler,
				HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST,
				HttpClientConnector.EXTEND_METHOD.METHOD_1, null);

	}

	final void confirmDeleteAppointment(int position) {
		MessageDialog.MessageDialogBuilder localBuilder = new MessageDialog.MessageDialogBuilder(
				getActivity());
		localBuilder
				.setMessage("确定删除此预约记录吗？")
				.setPositiveButton("确定",
						new SubscribeConfirmListener(this, position))
				.setNegativeButton("取消",
						new SubscribeDismissListener(this));
		Dialog dialog = localBuilder.create();
		dialog.setCancelable(false);
		dialog.show();
	}

	/**
	 * Always requests page 1. The type 1 reply replaces the whole list and resets currentPage to
	 * 1.
	 */
	final void refreshAppointments() {
		HashMap<String, Object> localHashMap = new HashMap<String, Object>();
		localHashMap.put("state", 0);
		localHashMap.put("page_num", 1);
		localHashMap.put("page_size", 20);
		this.netHandler.setCurrentType(requestRefresh);

		HttpClientConnector.HttpClientRequestCommon(
				"https://api.example/api/pre/reserve_order_list.aspx",
				localHashMap, netHandler,
				HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST,
				HttpClientConnector.EXTEND_METHOD.METHOD_1, null);

	}

	/**
	 * The int argument is sent as order_id, together with the technician's id and name. On
	 * success, case 3 removes deletePosition from the list, and on failure it shows a toast.
	 */
	final void deleteAppointment(int position) {
		HashMap<String, Object> hashMap = new HashMap<String, Object>();
		hashMap.put("order_id", position);
		hashMap.put(
				"tech_id",
				HandNearUserInfo
						.getInstance(getActivity()).getTechnician_id());
		hashMap.put(
				"tech_name",
				HandNearUserInfo.getInstance(
						getActivity()).getTechnician_name());

		this.netHandler.setCurrentType(requestDelete);

		HttpClientConnector
				.HttpClientRequestCommon(
						"https://api.example/api/pre/delete_reserve_order.aspx",
						hashMap, netHandler,
						HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST,
						HttpClientConnector.EXTEND_METHOD.METHOD_1, null);

	}

	private static class AppointmentMessageHandler extends BaseHandler {
		WeakReference<SubscribeFragment> fragmentRef;

		public AppointmentMessageHandler(SubscribeFragment paramSubscribeFragment) {
			super();
			fragmentRef = new WeakReference<SubscribeFragment>(
					paramSubscribeFragment);
		}

		public void handleMessage(Message paramMessage) {
			SubscribeFragment subscribeFragment = fragmentRef.get();
			if (subscribeFragment == null) {// the fragment has destroyed
				return;
			}
			// obj is cast to NetInfo for every message, before what is checked.
			NetInfo localNetInfo = (NetInfo) paramMessage.obj;
			switch (paramMessage.what) {
			case 1:
				// Code 0 counts as success. With data present, the list is cleared and refilled
				// from result_list, and currentPage becomes 1 even when data is null. On failure
				// the list is left unchanged.
				if (localNetInfo.getCode() == 0) {
					subscribeFragment.currentPage = 1;
					if (localNetInfo.getData() != null) {
						subscribeFragment.appointments.clear();
						AppointmentListBean appointmentListBean = JSON
								.parseObject(localNetInfo.getData(),
										AppointmentListBean.class);
						subscribeFragment.appointments
								.addAll(appointmentListBean.getResult_list());
						subscribeFragment.appointmentAdapter
								.notifyDataSetChanged();
					}

				} else {
					subscribeFragment.appointments.size();
				}
				// Reached after refresh and load-more replies whatever their outcome, so the pull
				// indicator is stopped. Delete replies do not call it.
				subscribeFragment.appointmentListView.onRefreshComplete();
				break;
			case 2:
				if (localNetInfo.getCode() == 0) {
					// Example: after a refresh currentPage is 1, and a successful load-more makes
					// it 2 even when data is null.
					subscribeFragment.currentPage++;
					if (localNetInfo.getData() != null) {
						AppointmentListBean appointmentListBean = JSON
								.parseObject(localNetInfo.getData(),
										AppointmentListBean.class);
						subscribeFragment.appointments
								.addAll(appointmentListBean.getResult_list());
						subscribeFragment.appointmentAdapter
								.notifyDataSetChanged();
					}

				}
				subscribeFragment.appointmentListView.onRefreshComplete();
				break;
			case 3:
				if (localNetInfo.getCode() == 0) {
					subscribeFragment.appointments
							.remove(subscribeFragment.deletePosition);
					subscribeFragment.appointmentAdapter.notifyDataSetChanged();
				} else {
					ToastUtils.showCustomMessage(
							subscribeFragment.getActivity(),
							"删除预约失败");
				}
				break;
			}

		}
	}
}
