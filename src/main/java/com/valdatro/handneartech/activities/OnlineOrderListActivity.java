/*
 * Shows one technician's online orders in a pull-to-refresh list that pages in both directions,
 * filtered by a status chosen from an action sheet. initData must run before initViews, because
 * the views read statusTitles and the adapter wraps the orders preloaded from OrdersCacheStore.
 * Fetches go through requestOrders, which hands a FetchOrderListTask to HttpTaskExecutor.
 * OrderHandler handles messages by code on the main thread, filling or clearing orders and
 * switching between the list, the empty state and the error panel.
 */
package com.valdatro.handneartech.activities;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valdatro.handneartech.R;
import com.valdatro.handneartech.adapter.OrderListAdapter;
import com.valdatro.handneartech.bean.OrderBean;
import com.valdatro.handneartech.cache.OrdersCacheStore;
import com.valdatro.handneartech.thirdpart.actionsheet.ActionSheet;
import com.valdatro.handneartech.thirdpart.ptr.PullToRefreshBase;
import com.valdatro.handneartech.thirdpart.ptr.PullToRefreshListView;
import com.valdatro.handneartech.utils.HandNearUserInfo;
import com.valdatro.handneartech.utils.HttpTaskExecutor;
import com.valdatro.handneartech.utils.NetworkUtils;
import com.valdatro.handneartech.utils.ToastUtils;
import com.valdatro.handneartech.widget.CustomLoadingView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

public class OnlineOrderListActivity extends BaseFragmentActivity implements
		ActionSheet.ActionSheetListener, View.OnClickListener {

	private ImageButton backButton;
	private ImageButton filterButton;

	private String[] statusTitles;

	private TextView titleView;
	private int technicianId;
	private Display display;
	private int screenWidth;
	private int screenHeight;
	private HashMap<String, String> requestParams;

	private ArrayList<OrderBean> orders = new ArrayList<OrderBean>();
	PullToRefreshListView ordersListView;

	/**
	 * Set when a fetch starts and cleared by OrderHandler on any message, so a second pull while a
	 * request is pending neither starts another nor moves currentPage.
	 */
	private boolean isLoading;

	private OrderListAdapter orderAdapter;

	int ordersStatus = -1;// -1全部订单,0待服务订单,2待评价订单,3已完成订单
	private ListView orderListView;

	private CustomLoadingView loadingView;

	private RelativeLayout noNetworkLayout;

	/**
	 * Row index of the current filter in the status sheet, preselected when the sheet opens; kept
	 * in step with ordersStatus.
	 */
	private int selectedIndex = 0;

	private ImageView iconView;

	private TextView errorTitle;

	private TextView reloadView;

	OrderHandler handler;

	private void setListeners() {
		backButton.setOnClickListener(this);
		filterButton.setOnClickListener(this);
		reloadView.setOnClickListener(this);

		// 设置PtrListView的刷新模式为上拉与下拉刷新。
		ordersListView.setMode(PullToRefreshBase.Mode.BOTH);

		// 设置刷新回调接口
		ordersListView
				.setOnRefreshListener(new OnlineOrderRefreshListener(this));

	}

	/**
	 * Holds the endpoint and the requestParams map under "url" and "param"; filled by
	 * buildRequestParams.
	 */
	HashMap<String, Object> requestMap = new HashMap<String, Object>();// 请求参数Map
	/**
	 * 1-based page number: reset to 1 on a refresh and on a filter change, and raised by one on
	 * each load-more.
	 */
	int currentPage = 1;
	private int scrollPosition = 0;

	private void showStatusSheet() {

		ActionSheet.createBuilder(this, getSupportFragmentManager())
				.setCancelButtonTitle(getString(R.string.cancel))
				.setClickNewStyle(true)
				.setOtherButtonTitles(selectedIndex,false,new String[] { "全部订单","待服务订单","待评价订单", "已完成订单" })
				.setCancelableOnTouchOutside(true).setListener(this).show();

	}

	private void loadData() {
		orderListView.setAdapter(orderAdapter);

		if (orders.size() == 0) {// 没有订单才显示loading
			loadingView.show();
		}
		
		// A status of -1 from NetworkUtils means no connection, so the spinner is dismissed and
		// the no-network panel replaces the list without sending any request.
		if(NetworkUtils.getNetworkerStatus()==-1){
			   loadingView.dismiss();
			   showNoNetwork();
		}else{
			 requestOrders(true);
		}
		
	}

	/**
	 * Differs from showNoNetwork only in the error text it shows.
	 */
	private void showCheckNetworkError() {
		ordersListView.setVisibility(View.INVISIBLE);
		filterButton.setVisibility(View.INVISIBLE);
		noNetworkLayout.setVisibility(View.VISIBLE);
		iconView.setImageResource(R.drawable.icon_gray);
		errorTitle.setText(getString(R.string.check_network));
		reloadView.setVisibility(View.VISIBLE);

	}

	private void showLoadingIfHidden() {
		if (loadingView != null && !loadingView.isShowing()) {
			loadingView.show();
		}
	}

	private void showNoNetwork() {
		ordersListView.setVisibility(View.INVISIBLE);
		filterButton.setVisibility(View.INVISIBLE);
		noNetworkLayout.setVisibility(View.VISIBLE);
		iconView.setImageResource(R.drawable.icon_gray);
		errorTitle.setText(getString(R.string.no_network));
		reloadView.setVisibility(View.VISIBLE);

	}

	private void showNoOrders() {
		ordersListView.setVisibility(View.INVISIBLE);
		noNetworkLayout.setVisibility(View.VISIBLE);
		iconView.setImageResource(R.drawable.icon_no_order);
		errorTitle.setText(getString(R.string.order_list_no_orders));
		reloadView.setVisibility(View.GONE);
		if (ordersStatus == -1) {// 全部订单的时候不显示筛选按钮
			filterButton.setVisibility(View.INVISIBLE);
		} else {
			filterButton.setVisibility(View.VISIBLE);
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_title_left:
			finish();
			break;
		case R.id.btn_title_right_select:
			setTheme(R.style.ActionSheetStyleIOS7);
			showStatusSheet();
			break;
		case R.id.tv_reload:
			reload();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_list);
		initData();
		initViews();
		setListeners();
		loadData();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			handler.removeCallbacksAndMessages(null);
		} catch (Exception e) {
		}

	}

	@Override
	public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

	}

	@Override
	public void onOtherButtonClick(ActionSheet actionSheet, int index) {
		if (checkNetwork()) {
			currentPage = 1;
			// statusCodes maps sheet rows to server status codes, e.g. row 1 gives 0 and row 2
			// gives 2; selectedIndex keeps the row for the next time the sheet opens.
			ordersStatus = statusCodes.get(index);// 全部订单,待服务订单,待评价订单,已完成订单
			selectedIndex = index;
			titleView.setText(statusTitles[index]);
			showLoadingIfHidden();
			filterButton.setVisibility(View.INVISIBLE);// 筛选条件view隐藏
			requestOrders(true);
		}

	}

	final boolean checkNetwork() {
		if (NetworkUtils.getNetworkerStatus() == -1) {
			ToastUtils.showCustomMessage(this,
					getString(R.string.order_list_network_error));
			return false;
		}
		return true;

	}

	/**
	 * Filled once in initData, mapping rows 0 to 3 to the codes -1, 0, 2 and 3.
	 */
	private HashMap<Integer, Integer> statusCodes = new HashMap<Integer, Integer>();

	private void showContent() {
		filterButton.setVisibility(View.VISIBLE);
		noNetworkLayout.setVisibility(View.GONE);
		// Dismisses the spinner only when it is showing, so showContent can run on every handler
		// message.
		if (loadingView.isShowing()) {
			loadingView.dismiss();
		}

	}

	private void initData() {
		statusTitles = new String[] { "全部订单", "待服务订单", "待评价订单", "已完成订单" };

		statusCodes.put(0, -1);
		statusCodes.put(1, 0);
		statusCodes.put(2, 2);
		statusCodes.put(3, 3);

		technicianId = HandNearUserInfo.getInstance(this).getTechnician_id();
		requestParams = new HashMap<String, String>();
		buildRequestParams();
		display = getWindowManager().getDefaultDisplay(); // 获取手机屏幕宽度与高度信息
		screenWidth = display.getWidth();
		screenHeight = display.getHeight();

		// The cache is keyed by the technician id as a string; a null result falls back to an
		// empty list, so the adapter always gets a non-null list.
		orders = (ArrayList<OrderBean>) OrdersCacheStore.getInstance(this)// 获取指定技师的订单缓存
				.getCache(technicianId + "");
		if (orders == null) {
			orders = new ArrayList<OrderBean>();
		}
		orderAdapter = new OrderListAdapter(orders, this);

		// Created during onCreate on the main thread, so its messages are handled there.
		handler = new OrderHandler(this);// 主线程更新UI

	}

	private void initViews() {
		ordersListView = (PullToRefreshListView) findViewById(R.id.lv_orders);
		orderListView = ordersListView.getRefreshableView();
		View view = LayoutInflater.from(this).inflate(
				R.layout.include_order_listview_transparent_headview, null);
		orderListView.addHeaderView(view);// 增加透明的订单列表引导层
		titleView = (TextView) findViewById(R.id.tv_title);
		titleView.setText(statusTitles[0]);
		backButton = (ImageButton) findViewById(R.id.btn_title_left);
		backButton.setVisibility(View.VISIBLE);
		filterButton = (ImageButton) findViewById(R.id.btn_title_right_select);
		filterButton.setImageResource(R.drawable.icon_more);
		filterButton.setVisibility(View.VISIBLE);
		loadingView = (CustomLoadingView) findViewById(R.id.custom_loading_view);
		loadingView.setTransparentMode(2);
		noNetworkLayout = (RelativeLayout) findViewById(R.id.rl_no_network);
		iconView = (ImageView) findViewById(R.id.iv_icon);
		errorTitle = (TextView) findViewById(R.id.tv_error_title);
		reloadView = (TextView) findViewById(R.id.tv_reload);

		noNetworkLayout.setVisibility(View.INVISIBLE);// 刚开始隐藏网络异常提示信息

	}

	/**
	 * 重新加载数据
	 */
	private void reload() {
		if (checkNetwork()) {
			if (!loadingView.isShowing()) {
				loadingView.show();
			}
			requestOrders(true);
		}
	}

	/**
	 * Writes the current technicianId, ordersStatus and currentPage into requestParams as strings,
	 * with a fixed page size of "20"; e.g. status 0 on page 2 gives orders_status "0" and page_num
	 * "2". The values are read when it is called, so later changes to these fields show only after
	 * it runs again.
	 */
	final void buildRequestParams() {

		if (requestParams == null) {
			requestParams = new HashMap<String, String>();
		}
		if (requestMap == null) {
			requestMap = new HashMap<String, Object>();
		}

		requestParams.put("tech_id", technicianId + "");
		requestParams.put("orders_status", ordersStatus + "");
		requestParams.put("page_num", currentPage + "");
		requestParams.put("page_size", "20");

		requestMap.put("url", "https://apptech.service.example/api/tech_app/v1_5/technician/orders_list");
		requestMap.put("param", requestParams);

		Log.i("OrderListActivity", "参数:technicianId:" + technicianId + ","
				+ "ordersStatus:" + ordersStatus + "," + "currentPage:"
				+ currentPage + "," + "MAX_PAGE_SIZE:20");

	}

	private void showToast(String message) {
		if (message != null) {
			Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 请求数据
	 * 
	 * @param isRefresh
	 *            是否重新拉取
	 */
	void requestOrders(boolean isRefresh) {

		if (isLoading) {// 请求中直接返回不增加页码
			return;
		}

		isLoading = true;

		// E.g. after pages 1 and 2, a load-more asks for page 3, while a refresh goes back to page
		// 1.
		if (!isRefresh) {
			currentPage += 1;
		} else {
			currentPage = 1;
		}

		HttpTaskExecutor.executeHttpTask(new FetchOrderListTask(this, isRefresh));

	}

	/**
	 * Holds the activity only through a WeakReference, so queued messages do not keep a finished
	 * activity alive; onDestroy also removes pending messages.
	 */
	static class OrderHandler extends Handler {
		private WeakReference<OnlineOrderListActivity> activityRef;

		public OrderHandler(OnlineOrderListActivity activity) {
			this.activityRef = new WeakReference<OnlineOrderListActivity>(
					activity);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			if (activityRef == null) {
				return;
			}

			super.handleMessage(msg);

			if (activityRef == null) {
				return;
			}

			OnlineOrderListActivity activity = activityRef.get();

			if (activity == null) {
				return;
			}

			// Every message first clears isLoading, hides the spinner and the no-network panel,
			// and shows the list before acting on msg.what.
			activity.showContent();
			activity.ordersListView.setVisibility(View.VISIBLE);
			activity.isLoading = false;
			// Message codes: 0 and 3 show the toast text in msg.obj and the check-network panel, 1
			// shows the empty state, 2 replaces the orders, 5 appends them, and 4 marks that no
			// more data exists.
			switch (msg.what) {
			case 0:// 显示错误

				if (activity.ordersListView != null) {// 取消刷新状态
					activity.ordersListView.onRefreshComplete();
				}

				activity.showToast((String) msg.obj);
				activity.showCheckNetworkError();
				break;
			case 1:// 没有订单了
				if (activity.ordersListView != null) {// 取消刷新状态
					activity.ordersListView.onRefreshComplete();
				}
				activity.showNoOrders();
				break;

			// With no break, code 2 clears the list and falls into case 5's block, where it takes
			// the else branch.
			case 2:// 清除并添加新数据
				if (activity.orders.size() > 0) {// 有数据才执行
					activity.orders.clear();
				}
			case 5:// 添加新数据
				// Code 5 appends a page in place and keeps the scroll position; code 2 adds the
				// fresh list and jumps back to the top.
				if (msg.what == 5) {
					ArrayList<OrderBean> newData = (ArrayList<OrderBean>) msg.obj;
					activity.orders.addAll(newData);
					activity.orderAdapter.notifyDataSetChanged();
					if (activity.ordersListView != null) {// 取消刷新状态
						activity.ordersListView.onRefreshComplete();
					}
				} else {
					// For codes 2 and 5, msg.obj must hold an ArrayList of OrderBean, or the cast
					// fails.
					activity.orders.addAll((ArrayList<OrderBean>) msg.obj);// 显示新订单
					activity.orderAdapter.notifyDataSetChanged();
					activity.orderListView.setSelection(0);
					activity.scrollPosition = 0;
					if (activity.ordersListView != null) {// 取消刷新状态
						activity.ordersListView.onRefreshComplete();
					}
				}

				break;
			case 3:
				if (activity.ordersListView != null) {// 取消刷新状态
					activity.ordersListView.onRefreshComplete();
				}
				activity.showToast((String) msg.obj);
				activity.showCheckNetworkError();
				break;
			case 4: // 没有更多数据提示
				// Unlike the other codes, 4 neither calls onRefreshComplete nor changes the list.
				activity.ordersListView.onRefreshNoMoreData();
				break;
			}
		}
	}

}
