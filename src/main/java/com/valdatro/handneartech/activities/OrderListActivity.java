/*
 * Shows a technician's orders in a pull-to-refresh list that can be filtered by status through an
 * action sheet. onCreate seeds the list from a per-technician cache and then requests the first
 * page. loadOrders runs each request on a background executor, parses the JSON reply and posts one
 * of six message codes to ActivityHandler, which updates views on the main thread. The orders list
 * (shared with the adapter), currentPage, ordersStatus and the isLoading flag are shared between
 * these steps. isLoading allows one request at a time and is cleared only when the handler
 * receives a result.
 */
package com.valdatro.handneartech.activities;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.valdatro.handneartech.R;
import com.valdatro.handneartech.adapter.OrderListAdapter;
import com.valdatro.handneartech.bean.OrderBean;
import com.valdatro.handneartech.cache.OrdersCacheStore;
import com.valdatro.handneartech.info.NetInfo;
import com.valdatro.handneartech.thirdpart.actionsheet.ActionSheet;
import com.valdatro.handneartech.thirdpart.ptr.PullToRefreshBase;
import com.valdatro.handneartech.thirdpart.ptr.PullToRefreshListView;
import com.valdatro.handneartech.utils.HandNearUserInfo;
import com.valdatro.handneartech.utils.NetworkRequest;
import com.valdatro.handneartech.utils.NetworkUtils;
import com.valdatro.handneartech.utils.HttpTaskExecutor;
import com.valdatro.handneartech.utils.ToastUtils;
import com.valdatro.handneartech.widget.CustomLoadingView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * 订单列表页
 *
 */
public class OrderListActivity extends FragmentActivity implements View.OnClickListener, ActionSheet.ActionSheetListener {

	// ----------------------------------成员变量---------------------------------
	private int technicianId;// 技师id
	/**
	 * Reused for every request: buildRequestParams overwrites its entries from the current fields
	 * each time.
	 */
	private HashMap<String, String> requestParams;// 请求参数
	/**
	 * Holds the "url" and "param" entries that NetworkRequest.request receives.
	 */
	private HashMap<String, Object> requestData = new HashMap<String, Object>();
	/**
	 * -1 requests all statuses; other values come from statusIndexMap when a filter is picked.
	 */
	private int ordersStatus = -1;// 订单状态
	/**
	 * 1-based page number: loadOrders resets it to 1 on refresh and increments it for load more.
	 */
	private int currentPage = 1;
	/**
	 * The adapter holds this same instance, so after initVariables it is changed in place with
	 * clear/addAll and then notifyDataSetChanged, never reassigned.
	 */
	private ArrayList<OrderBean> orders = new ArrayList<OrderBean>();// 列表数据

	/**
	 * Set in loadOrders and cleared only by ActivityHandler, so a second request cannot start
	 * while one is in flight.
	 */
	private boolean isLoading;// 是否正在加载
	/**
	 * Set when the filter changes during a load; the handler then discards the stale result and
	 * starts a new refresh.
	 */
	private boolean reloadPending;// 筛选条件变化时需要重新加载

	// ----------------------------------成员控件---------------------------------

	private PullToRefreshListView listContainer;
	private OrderListAdapter adapter;// 适配器
	private ListView orderListView;// 订单列表控件

	private ImageButton leftButton;// 左边按钮
	private ImageButton rightSelectButton;// 右边选择按钮
	private CustomLoadingView loadingView;// loading视图
	private RelativeLayout noNetworkLayout;// 无网络视图
	private ImageView iconView;// 无网络图标控件
	private TextView titleView;// 标题控件
	private TextView errorTitleView;// 无网络标题提示控件
	private TextView reloadView;// 刷新按钮控件

	// ----------------------------------其它------------------------------------
	private int screenWidth, screenHeight;
	private Display display;
	private ActivityHandler handler;
	/**
	 * Maps an action sheet button index to the server's orders_status value.
	 */
	private HashMap<Integer, Integer> statusIndexMap = new HashMap<Integer, Integer>();
	/**
	 * Passed to the action sheet so the current filter is shown as selected.
	 */
	private int selectedIndex = 0;// 选中的状态索引
	private String[] statusTitles;// 状态标题
	/**
	 * Reset to 0 after every successful refresh, when the list scrolls back to the top.
	 */
	private int listPosition = 0;// 列表的位置

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_list);
		// initVariables must run first because loadData needs the adapter and handler it creates,
		// and initViews must run before bindListeners and loadData, which use the widgets.
		initVariables();
		initViews();
		bindListeners();
		loadData();
	}

	// ----------------------------------初始并加载数据------------------------------------
	private void loadData() {
		// The adapter is attached before the request starts, so cached orders show at once.
		orderListView.setAdapter(adapter);
		// The spinner appears only when the cache gave no orders; otherwise the cached list stays
		// visible while the request runs.
		if (orders.size() == 0) {
			loadingView.show();// 显示loading视图
		}
		int networkType = NetworkUtils.getNetworkType();
		// A network type of -1 is treated as no connection, so no request is sent.
		if (networkType == -1) {
			loadingView.dismiss();
			showNoNetwork();
		} else {
			loadOrders(true);
		}
	}

	/**
	 * 初始化变量
	 */
	private void initVariables() {
		// Index to status: 0 -> -1 (all), 1 -> 0, 2 -> 3, 3 -> 4, 4 -> 5; the order must match
		// statusTitles and the action sheet buttons.
		statusIndexMap.put(0, -1);
		statusIndexMap.put(1, 0);
		statusIndexMap.put(2, 3);
		statusIndexMap.put(3, 4);
		statusIndexMap.put(4, 5);
		// 用户id
		technicianId = HandNearUserInfo.getInstance(this).getTechnician_id();

		// 请求参数
		requestParams = new HashMap<String, String>();
		// The first build uses ordersStatus -1 and page 1; each request rebuilds these values on
		// the worker thread.
		buildRequestParams();
		// 获取屏幕宽度和高度
		display = getWindowManager().getDefaultDisplay();
		// screenWidth sizes the icon in the error views as width / 10, for example 720 px -> a 72
		// x 72 px icon.
		screenWidth = display.getWidth();
		screenHeight = display.getHeight();
		// 初始化状态标题
		statusTitles = new String[5];
		// Indexed like the action sheet buttons, so statusTitles[index] becomes the title after a
		// pick.
		statusTitles[0] = getString(R.string.order_list_show_orders_all);
		statusTitles[1] = getString(R.string.order_list_show_orders_subscribing);
		statusTitles[2] = getString(R.string.order_list_show_orders_comleted);
		statusTitles[3] = getString(R.string.order_list_show_orders_reversed);
		statusTitles[4] = getString(R.string.order_list_show_orders_overdue);
		// 初始化列表适配器
		orders = (ArrayList<OrderBean>) OrdersCacheStore.getInstance(this).getCache(technicianId + "");
		if (orders == null) {
			orders = new ArrayList<OrderBean>();
		}
		adapter = new OrderListAdapter(orders, this);
		// 初始化handler
		handler = new ActivityHandler(this);
	}

	/**
	 * 弹吐司
	 */
	private void showToast(String errorString) {
		// A null message, such as a server error without text, shows no toast.
		if (errorString != null) {
			Toast.makeText(this, errorString, Toast.LENGTH_SHORT).show();
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			// Removes queued result messages and delayed refresh-complete runnables so none of
			// them runs after the activity is gone.
			handler.removeCallbacksAndMessages(null);
		} catch (Exception e) {

		}
	}

	/**
	 * 构建请求参数
	 */
	private void buildRequestParams() {
		if (requestParams == null) {
			requestParams = new HashMap<String, String>();
		}
		if (requestData == null) {
			requestData = new HashMap<String, Object>();
		}
		// All values are sent as strings, and the page size is fixed at 20.
		requestParams.put("tech_id", technicianId + "");
		requestParams.put("orders_status", ordersStatus + "");
		requestParams.put("page_num", currentPage + "");
		requestParams.put("page_size", "20");

		// This is the request descriptor that NetworkRequest reads: the endpoint together with the
		// parameter map below.
		requestData.put("url", "http://webapi.company.example/tech_app/v1_5/technician/orders_list");
		requestData.put("param", requestParams);

		Log.i("OrderListActivity", "参数:technicianId:" + technicianId + ",ordersStatus:" + ordersStatus + ",currentPage:"
				+ currentPage + ",MAX_PAGE_SIZE:20");
	}

	/**
	 * 初始化布局
	 */
	private void initViews() {
		/**
		 * ***************订单列表容器********************
		 */
		// 找到控件
		listContainer = (PullToRefreshListView) findViewById(R.id.lv_orders);
		// The header and the adapter are attached to this inner ListView, not to the
		// pull-to-refresh wrapper.
		orderListView = listContainer.getRefreshableView();
		// 添加透明头
		View listviewTransparentHeadview = LayoutInflater.from(this).inflate(
				R.layout.include_order_listview_transparent_headview, null);
		// The header is added here, before loadData calls setAdapter.
		orderListView.addHeaderView(listviewTransparentHeadview);

		/**
		 * ***************标题***********************
		 */
		// 找到控件
		titleView = (TextView) findViewById(R.id.tv_title);
		// 设置标题内容
		titleView.setText(getString(R.string.order_list_show_orders_all));
		/**
		 * ***************左边按钮*******************
		 */
		// 找到控件
		leftButton = (ImageButton) findViewById(R.id.btn_title_left);
		// 显示按钮
		leftButton.setVisibility(View.VISIBLE);
		/**
		 * ****************右边选择按钮**********************************
		 */
		// 找到控件
		rightSelectButton = (ImageButton) findViewById(R.id.btn_title_right_select);
		// 设置右边按钮图标
		rightSelectButton.setImageResource(R.drawable.icon_more);
		// 显示右边按钮
		rightSelectButton.setVisibility(View.VISIBLE);

		/**
		 * ****************loading视图****************************************
		 */
		// 找到控件
		loadingView = (CustomLoadingView) findViewById(R.id.custom_loading_view);
		loadingView.setTransparentMode(2);

		/**
		 * ****************无网络视图*****************************************
		 */
		// 找到控件
		noNetworkLayout = (RelativeLayout) findViewById(R.id.rl_no_network);
		iconView = (ImageView) findViewById(R.id.iv_icon);
		errorTitleView = (TextView) findViewById(R.id.tv_error_title);
		reloadView = (TextView) findViewById(R.id.tv_reload);
		// 初始状态下，不显示无网络时的布局
		noNetworkLayout.setVisibility(View.INVISIBLE);
	}

	/**
	 * 显示无订单界面文字
	 */
	private void showNoOrders() {
		// Uses wrap_content for the icon instead of the width / 10 size of the error views, and
		// hides the reload link because retrying would return the same empty result.
		listContainer.setVisibility(View.INVISIBLE);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		iconView.setLayoutParams(lp);
		noNetworkLayout.setVisibility(View.VISIBLE);
		iconView.setImageResource(R.drawable.icon_no_order);
		errorTitleView.setText(getString(R.string.order_list_no_orders));
		reloadView.setVisibility(View.GONE);
		// The filter button stays visible under a narrower filter, so the user can switch back
		// from an empty status.
		if (ordersStatus == -1) {
			rightSelectButton.setVisibility(View.INVISIBLE);
		} else {
			rightSelectButton.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * 显示loading视图
	 */
	private void showLoading() {
		if (loadingView != null && !loadingView.isShowing()) {
			loadingView.show();// 显示loading视图
		}
	}

	/**
	 * 检查网络
	 */
	private void showCheckNetwork() {
		// Same layout as showNoNetwork but with the check-network text; it is shown after failed
		// requests.
		listContainer.setVisibility(View.INVISIBLE);
		LinearLayout.LayoutParams para = (LinearLayout.LayoutParams) iconView.getLayoutParams();
		// 设置图标的宽高
		para.width = screenWidth / 10;
		para.height = para.width;
		iconView.setLayoutParams(para);
		rightSelectButton.setVisibility(View.INVISIBLE);
		{
			/**
			 * 显示无网络界面
			 */
			noNetworkLayout.setVisibility(View.VISIBLE);
			iconView.setImageResource(R.drawable.smile);
			errorTitleView.setText(getString(R.string.check_network));
			reloadView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 显示无网络界面提示
	 */
	private void showNoNetwork() {
		// Used when there is no connection at startup; the reload link lets the user retry.
		listContainer.setVisibility(View.INVISIBLE);
		LinearLayout.LayoutParams para = (LinearLayout.LayoutParams) iconView.getLayoutParams();
		// 设置图标的宽高
		para.width = screenWidth / 10;
		para.height = para.width;
		iconView.setLayoutParams(para);
		rightSelectButton.setVisibility(View.INVISIBLE);
		{
			/**
			 * 显示无网络界面
			 */
			noNetworkLayout.setVisibility(View.VISIBLE);
			iconView.setImageResource(R.drawable.smile);
			errorTitleView.setText(getString(R.string.no_network));
			reloadView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 隐藏无网络界面提示
	 */
	private void hideNoNetwork() {
		// 显示右边按钮
		rightSelectButton.setVisibility(View.VISIBLE);
		// GONE removes the error layout from the layout pass; this also runs before every handled
		// result.
		noNetworkLayout.setVisibility(View.GONE);
		if (loadingView.isShowing()) {
			loadingView.dismiss();
		}
	}

	/**
	 * 绑定监听
	 */
	private void bindListeners() {
		// 绑定点击事件
		leftButton.setOnClickListener(this);
		rightSelectButton.setOnClickListener(this);
		reloadView.setOnClickListener(this);

		// BOTH turns on pull-down refresh and pull-up load more; onRefresh below tells them apart
		// by which indicator is shown.
		listContainer.setMode(PullToRefreshBase.Mode.BOTH);
		listContainer.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				// A visible footer means the user pulled up to load the next page.
				if (listContainer.isFooterShown()) {
					/**
					 * 加载更多
					 */
					if (isNetworkAvailable()) {
						loadOrders(false);
					} else {
						// No request runs while offline, so no handler message will stop the
						// indicator; this runnable stops it after 100 ms instead.
						handler.postDelayed(new Runnable() {

							@Override
							public void run() {
								listContainer.onRefreshComplete();
							}
						}, 100);
					}

				} else if (listContainer.isHeaderShown()) {
					/**
					 * 从第一页重新刷新
					 */
					if (isNetworkAvailable()) {
						currentPage = 1;
						loadOrders(true);
					} else {
						handler.postDelayed(new Runnable() {

							@Override
							public void run() {
								listContainer.onRefreshComplete();
							}
						}, 100);
					}
				}
			}
		});
	}

	/**
	 * 加载订单
	 */
	private void loadOrders(final boolean isRefresh) {
		// A call made while a request is in flight returns here and does not change currentPage.
		if (isLoading) {
			return;
		} else {
			isLoading = true;
		}
		// A refresh always restarts at page 1; load more advances the page, for example from 2 to
		// 3, before the request is sent.
		if (!isRefresh) {
			currentPage++;
		} else {
			currentPage = 1;
		}

		// Runs off the main thread: results reach the UI only through handler messages, and no
		// view is touched here.
		HttpTaskExecutor.executeHttpTask(new Runnable() {

			@Override
			public void run() {
				try {
					Log.i("OrderListActivity", "线程id:" + Thread.currentThread().getId());
					// Built on the worker thread from the current fields, so a filter picked
					// before this point is already used.
					buildRequestParams();
					NetworkRequest networkRequest = new NetworkRequest(handler, OrderListActivity.this);
					// A null reply is reported with the generic check-network text.
					String result = (String) networkRequest.request(requestData);
					Log.i("OrderListActivity", "result:" + result);
					if (result != null) {
						NetInfo netInfo;
						netInfo = JSON.parseObject(result, NetInfo.class);
						if (netInfo != null) {
							// Code 0 means success; any other code shows the server's msg text as
							// the error.
							if (netInfo.getCode() == 0) {

								// data is a JSON string with "totle_page" and "result_list";
								// getInt and getJSONArray throw if a key is missing, and the catch
								// below reports that as an error.
								JSONObject obj = new JSONObject(netInfo.getData());

								int totol = obj.getInt("totle_page");
								// A total page count of 0 is reported as empty without reading the
								// list.
								if(totol==0){
									sendEmpty(isRefresh);
								}else{
									String arrayString = obj.getJSONArray("result_list").toString();
									// This local list shadows the field, so the activity's orders
									// are only changed later on the main thread.
									ArrayList<OrderBean> orders = (ArrayList<OrderBean>) (JSON
											.parseArray(arrayString, OrderBean.class));
									
									// An empty page during load more means no further data.
									if(orders==null||orders.size()==0){
										sendEmpty(isRefresh);
									}else{
										sendOrders(isRefresh, orders);
									}
								}
								
								
							} else {
								String errorString = netInfo.getMsg();
								sendError(isRefresh, errorString);
							}
						} else {
							sendError(isRefresh, getString(R.string.check_network));
						}
					} else {
						sendError(isRefresh, getString(R.string.check_network));
					}

				} catch (Exception e) {
					// Any exception, whether from the network or from parsing, ends as an error
					// message with the check-network text.
					Log.e("OrderListActivity", "请求出错:" + e.toString());
					sendError(isRefresh, getString(R.string.check_network));
				}
			}

			// The new page travels as the message object; the what code tells the handler whether
			// to replace the list or append to it.
			private void sendOrders(final boolean isRefresh, ArrayList<OrderBean> orders) {
				if (isRefresh) {
					if (ordersStatus == -1) {
					}
					/**
					 * 更新界面
					 */
					final Message succeeMessage = handler.obtainMessage();
					succeeMessage.obj = orders;
					succeeMessage.what = ActivityHandler.MESSAGE_WHAT_REFRESH_SUCCESS;
					handler.sendMessage(succeeMessage);
				} else {
					/**
					 * 加载更多
					 */
					final Message succeeMessage = handler.obtainMessage();
					succeeMessage.obj = orders;
					succeeMessage.what = ActivityHandler.MESSAGE_WHAT_LOADMORE_SUCCESS;
					handler.sendMessage(succeeMessage);
				}
			}

			/**
			 * 无订单
			 * @param isRefresh
			 */
			private void sendEmpty(final boolean isRefresh) {
				// Refresh-empty shows the no-orders screen; load-more-empty only tells the list
				// that no more data exists.
				if (isRefresh) {
					handler.sendEmptyMessage(ActivityHandler.MESSAGE_REFRESH_ORDER_EMPTY);
				} else {
					handler.sendEmptyMessage(ActivityHandler.MESSAGE_LOADMORE_EMPTY);
				}
			}

			// The error text travels as the message object and may be null.
			private void sendError(final boolean isRefresh, String errorString) {
				/**
				 * 请求失败
				 */
				final Message errorMessage = handler.obtainMessage();
				errorMessage.obj = errorString;
				if (isRefresh) {
					errorMessage.what = ActivityHandler.MESSAGE_WHAT_REFRESH_ERROR;
					handler.sendMessage(errorMessage);
				} else {
					errorMessage.what = ActivityHandler.MESSAGE_WHAT_LOADMORE_ERROR;
					handler.sendMessage(errorMessage);
				}
			}
		});

	}

	@Override
	public void onClick(View v) {
		// The three clickable views are told apart by id.
		switch (v.getId()) {
		case R.id.btn_title_left:
			finish();
			break;
		case R.id.tv_reload:
			reload();
			break;
		case R.id.btn_title_right_select:
			// The theme is set before the sheet is built so that the sheet takes its style from
			// it.
			setTheme(R.style.ActionSheetStyleIOS7);
			showStatusSheet();
			break;
		default:
			break;
		}
	}

	/**
	 * 重新刷新
	 */
	private void reload() {
		// When offline, isNetworkAvailable has already shown a toast and nothing else happens.
		if (isNetworkAvailable()) {
			if (!loadingView.isShowing()) {
				loadingView.show();// 显示加载loading
			}
			loadOrders(true);
		}
	}

	private void showStatusSheet() {

		// The five button titles follow the same order as statusIndexMap and statusTitles, and
		// selectedIndex marks the current one.
		ActionSheet.createBuilder(this, getSupportFragmentManager()).setCancelButtonTitle(getString(R.string.cancel))
				.setOtherButtonTitles(selectedIndex, false,
				new String[] { getString(R.string.order_list_show_orders_index_all),
						getString(R.string.order_list_show_orders_index_subscribing),
						getString(R.string.order_list_show_orders_index_comleted),
						getString(R.string.order_list_show_orders_index_reversed),
						getString(R.string.order_list_show_orders_index_overdue) })
				.setCancelableOnTouchOutside(true).setListener(this).show();
	}

	/**
	 * 无网络提示
	 * @return
	 */
	private boolean isNetworkAvailable() {
		// Besides returning false when offline, this shows the network-error toast.
		boolean result = true;
		int networkType = NetworkUtils.getNetworkType();
		if (networkType == -1) {
			result = false;
			ToastUtils.show(this, getString(R.string.order_list_network_error));
		}
		return result;
	}

	/**
	 * Nothing needs to happen when the sheet closes; a pick is handled in onOtherButtonClick.
	 */
	@Override
	public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

	}

	@Override
	public void onOtherButtonClick(ActionSheet actionSheet, int index) {
		// When offline, the filter, title and page stay unchanged.
		if (isNetworkAvailable()) {
			currentPage = 1;
			// For example, index 2 gives status 3 and the title statusTitles[2].
			ordersStatus = statusIndexMap.get(index);
			selectedIndex = index;
			titleView.setText(statusTitles[index]);
			showLoading();
			// Hidden until a result arrives; hideNoNetwork in the handler shows it again.
			rightSelectButton.setVisibility(View.INVISIBLE);
			// If a request is still running, loadOrders below returns at once; this flag makes the
			// handler drop the old result and refresh with the new status.
			reloadPending = isLoading;
			loadOrders(true);
		}

	}

	/**
	 * 处理handler
	 */
	private static class ActivityHandler extends Handler {
		/**
		 * A weak reference lets a finished activity be collected even while messages for it are
		 * still queued.
		 */
		private WeakReference<OrderListActivity> activityRef;
		// //////////////////////消息标识////////////////////////////

		/** 只刷新订单数据 时的成功 */
		public static final int MESSAGE_WHAT_REFRESH_SUCCESS = 2;
		/** 只刷新订单数据 失败 */
		public static final int MESSAGE_WHAT_REFRESH_ERROR = 0;
		/** 无订单 */
		public static final int MESSAGE_REFRESH_ORDER_EMPTY = 1;

		/** 加载更多成功 */
		public static final int MESSAGE_WHAT_LOADMORE_SUCCESS = 5;
		/** 加载更多失败 */
		public static final int MESSAGE_WHAT_LOADMORE_ERROR = 3;
		/** 已经是最后一页了 */
		public static final int MESSAGE_LOADMORE_EMPTY = 4;

		/**
		 * The no-argument Handler constructor binds to the creating thread's looper, which is the
		 * main thread because this is built from onCreate.
		 */
		public ActivityHandler(OrderListActivity activity) {
			activityRef = new WeakReference<OrderListActivity>(activity);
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
			// Null once the activity has been collected; the message is then ignored.
			final OrderListActivity activity = activityRef.get();
			if (activity != null) {
				// The result belongs to the old filter, so it is thrown away. isLoading is cleared
				// first so that the new loadOrders call is not blocked.
				if (activity.reloadPending) {
					activity.reloadPending = false;
					activity.isLoading = false;
					activity.loadOrders(true);
					return;
				}
				// Every other result, including errors and empty ones, first restores the list view
				// and clears the loading flag. The cases below may then hide the list again.
				activity.hideNoNetwork();
				activity.listContainer.setVisibility(View.VISIBLE);
				activity.isLoading = false;// 标识加载完毕
				switch (msg.what) {
				/**
				 * 刷新失败
				 */
				case MESSAGE_WHAT_REFRESH_ERROR:
					if (activity.listContainer != null) {
						// 停止刷新
						activity.listContainer.onRefreshComplete();
					}
					String errorString = (String) msg.obj;
					activity.showToast(errorString);
					// After a failed refresh the error screen replaces the list, even when cached
					// orders are present.
					activity.showCheckNetwork();
					break;
				/**
				 * 无订单
				 */
				case MESSAGE_REFRESH_ORDER_EMPTY:
					// 停止刷新
					if (activity.listContainer != null) {
						activity.listContainer.onRefreshComplete();
					}
					activity.showNoOrders();
					break;
				/**
				 * 加载订单成功
				 */
				case MESSAGE_WHAT_REFRESH_SUCCESS:
					// 刷新成功，为了不刷出重复项，先清除之前的数据
					if (activity.orders.size() > 0) {
						activity.orders.clear();
					}
					activity.orders.addAll((ArrayList) msg.obj);
					activity.adapter.notifyDataSetChanged();
					// Scrolls back to the top, because the list now starts at page 1.
					activity.orderListView.setSelection(0);
					activity.listPosition = 0;// 设置列表的位置为0
					if (activity.listContainer != null) {
						// 停止刷新
						activity.listContainer.onRefreshComplete();
					}
					break;

				/**
				 * 上拉加载成功
				 */
				case MESSAGE_WHAT_LOADMORE_SUCCESS:
					// The next page is appended after the orders already shown.
					ArrayList<OrderBean> orders = (ArrayList<OrderBean>) msg.obj;
					activity.orders.addAll(orders);
					activity.adapter.notifyDataSetChanged();
					if (activity.listContainer != null) {
						// 停止刷新
						activity.listContainer.onRefreshComplete();
					}

					break;
				/**
				 * 加载更多失败
				 */
				case MESSAGE_WHAT_LOADMORE_ERROR:
					if (activity.listContainer != null) {
						// 停止刷新
						activity.listContainer.onRefreshComplete();
					}
					String loadingErrorString = (String) msg.obj;
					activity.showToast(loadingErrorString);
					// A failed load more also swaps in the error screen, hiding the orders already
					// loaded.
					activity.showCheckNetwork();
					break;
				/**
				 * 上拉加载不再加载数据
				 */
				case MESSAGE_LOADMORE_EMPTY:
					// Tells the list that no further pages exist; the list itself is left
					// unchanged.
					activity.listContainer.onRefreshNoMoreData();
					break;

				default:
					break;
				}
			}
		}
	}

}
