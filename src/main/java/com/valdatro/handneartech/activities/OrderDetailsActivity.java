/*
 * Shows one order's details to a technician. initData reads the order id and an optional summary
 * order list from the launching intent. refreshView paints that summary at once through fillOrder,
 * then either shows the no-network panel or starts a background request. Once orderDetails is set,
 * initTitleBar redraws the whole page from it, choosing the status icon, price caption and which
 * time rows to show from the order status. onCreate must bind views before setListeners and
 * refreshView touch them. Reload, the evaluation flow and the activity result all lead back to
 * requestOrderDetails.
 */
package com.valdatro.handneartech.activities;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valdatro.handneartech.R;
import com.valdatro.handneartech.bean.OrderBean;
import com.valdatro.handneartech.bean.OrderDetailsBean;
import com.valdatro.handneartech.bean.OrderProjectDetailsBean;
import com.valdatro.handneartech.constants.GenderType;
import com.valdatro.handneartech.utils.HttpTaskExecutor;
import com.valdatro.handneartech.utils.ImageOptions;
import com.valdatro.handneartech.utils.CachedImageLoader;
import com.valdatro.handneartech.utils.NetworkUtils;
import com.valdatro.handneartech.utils.StringUtils;
import com.valdatro.handneartech.widget.CustomLoadingView;

import java.util.ArrayList;
import java.util.HashMap;

public class OrderDetailsActivity extends BaseActivity implements View.OnClickListener {

	private RelativeLayout userMessageLayout;
	private TextView userNameText;
	private TextView orderDateText;
	private TextView orderTimeText;
	private TextView actionDateText;
	private TextView actionTimeText;
	private TextView userGenderText, userAgeText;
	/**
	 * Full order data. initTitleBar and the phone click both dereference it, so it must be set
	 * before either runs.
	 */
	OrderDetailsBean orderDetails;
	CustomLoadingView loadingView;
	private RelativeLayout userInfoLayout, paybackLayout;
	private TextView relationshipText, paybackHintText, paybackReasonText;
	private LinearLayout payTimeLayout, discountLayout, cancelTimeLayout,
			consumptionTimeLayout, applyPaybackLayout, closeTimeLayout;
	private ImageView avatarImage, orderStateImage;
	private ImageButton backButton;
	private TextView titleText, customersCountText, payDateText, payTimeText,
			cancelDateText, cancelTimeText, consumptionDateText,
			consumptionTimeText, applyPaybackDateText, applyPaybackTimeText,
			closeDateText, closeTimeText, discountText, priceTotalHintText;
	/**
	 * Price captions picked by status: index 0 (amount to pay) for status 1, index 2 (plain
	 * amount) for status 4, and index 1 (amount paid) for statuses 0, 2, 3, 5, 8 and 9.
	 */
	private String[] priceHints = { "项目金额(需付款):", "项目金额(实付款):", "项目金额:" };
	private int orderId;
	/**
	 * Lazily created by prepareRequest and reused on later calls, so each call just overwrites the
	 * "orders_no" key.
	 */
	private HashMap<String, Object> requestParams;
	private Display display;
	/**
	 * Overwritten by fillOrder with the summary status, then by initTitleBar with the detailed
	 * one. The pay-way check at the end of initTitleBar reads it.
	 */
	private int screenWidth, orderStatus;
	private int screenHeight;

	private LayoutInflater inflater;
	private TextView customerRemarkText;

	private LinearLayout projectsLayout;
	private TextView projectsCostText;
	private ImageView errorImage;
	private TextView errorTitleText, reloadText;
	RelativeLayout noNetworkLayout;
	private RelativeLayout userEvaluationLayout,
			techEvaluationLayout;
	private TextView customerEvaluationText, techEvaluationText;
	private Button evaluateUserButton;
	/**
	 * Request descriptor holding the endpoint under "url" and requestParams under "param". Both
	 * are filled by prepareRequest.
	 */
	HashMap<String, Object> requestInfo = new HashMap<String, Object>();
	private TextView telephoneText;
	/**
	 * First element of the "order_rough" list passed in the intent, or null when that extra is
	 * absent.
	 */
	private OrderBean order;
	Handler handler;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 309 is the same request code used when opening the evaluation screen in onClick. Only
		// RESULT_OK reloads, so a cancelled evaluation keeps the data already on screen.
		if (requestCode == 309
				&& resultCode == RESULT_OK) {// 从评价界面返回后刷新订单信息
			requestOrderDetails(orderId);

		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_title_left:
			this.finish();
			break;
		case R.id.tv_reload:
			// Unlike refreshView, reload does not check connectivity first. It shows the spinner
			// and requests again straight away.
			loadingView.show();
			requestOrderDetails(orderId);
			break;
		case R.id.tv_telephone:// 调用系统拨打电话功能
			// ACTION_DIAL opens the dialer with the number filled in and leaves the call to the
			// user. orderDetails must already be loaded here.
			Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"
					+ orderDetails.getUser_phone()));
			startActivity(intent);
			break;
		case R.id.btn_go_2_evaluate_user:
			Intent activity = new Intent(this, EvaulateUserActivity.class);
			// Uses the same "order_id" extra key that initData reads, so the evaluation screen
			// gets the same id.
			activity.putExtra("order_id", orderId);
			startActivityForResult(activity,
					309);
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_details);
		// Data must come first: refreshView relies on order and inflater, and listeners and
		// refresh need the views from bindViews.
		initData();// 初始化数据
		bindViews();// 绑定组件
		setListeners();// 设置监听器
		refreshView();// 刷新界面
	}

	/*
	 * 初始化数据
	 */
	private void initData() {
		inflater = LayoutInflater.from(this);
		display = getWindowManager().getDefaultDisplay();
		screenWidth = display.getWidth();// 得到屏幕宽度
		screenHeight = display.getHeight();
		Intent intent = getIntent();
		// When the extra is missing the id stays -1 and is still used for the request.
		this.orderId = intent.getIntExtra("order_id", -1);

		// Only index 0 is ever used. An empty list would throw on get(0), and a null one just
		// skips the summary.
		ArrayList<OrderBean> orderList = (ArrayList<OrderBean>) intent
				.getSerializableExtra("order_rough");
		if (orderList != null) {
			order = orderList.get(0);
		}

		// Kept for the lifetime of the activity. The handler gets this activity as its constructor
		// argument.
		handler = new OrderDetailsHandler(this);
	}

	/*
	 * 绑定组件
	 */
	private void bindViews() {
		priceTotalHintText = (TextView) findViewById(R.id.tv_price_totol_hint);
		discountLayout = (LinearLayout) findViewById(R.id.ll_counpon_discount);
		discountText = (TextView) findViewById(R.id.tv_counpon_discount);
		payTimeLayout = (LinearLayout) findViewById(R.id.ll_pay_time);
		payDateText = (TextView) findViewById(R.id.tv_pay_data);
		payTimeText = (TextView) findViewById(R.id.tv_pay_time);
		projectsLayout = (LinearLayout) findViewById(R.id.ll_projects_details);
		avatarImage = (ImageView) findViewById(R.id.avatar_icon);
		orderStateImage = (ImageView) findViewById(R.id.iv_order_states);
		userNameText = (TextView) findViewById(R.id.user_name);
		userGenderText = (TextView) findViewById(R.id.user_gender);
		userAgeText = (TextView) findViewById(R.id.user_age);
		relationshipText = (TextView) findViewById(R.id.tv_relationship);
		projectsLayout = (LinearLayout) findViewById(R.id.ll_projects_details);
		projectsCostText = (TextView) findViewById(R.id.tv_projects_coast);
		actionDateText = (TextView) findViewById(R.id.tv_action_data);
		telephoneText = (TextView) findViewById(R.id.tv_telephone);
		// setFlags replaces the paint's whole flag set with the underline flag alone, marking the
		// number as the click target wired up in setListeners.
		telephoneText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		actionTimeText = (TextView) findViewById(R.id.tv_action_time);
		userInfoLayout = (RelativeLayout) findViewById(R.id.rl_user_message);
		customerRemarkText = (TextView) findViewById(R.id.tv_customer_message);
		paybackLayout = (RelativeLayout) findViewById(R.id.rl_payback);
		paybackHintText = (TextView) findViewById(R.id.tv_payback_hint);
		paybackReasonText = (TextView) findViewById(R.id.tv_payback_reason);
		cancelTimeLayout = (LinearLayout) findViewById(R.id.ll_cancel_time);
		cancelDateText = (TextView) findViewById(R.id.tv_cancel_data);
		cancelTimeText = (TextView) findViewById(R.id.tv_cancel_time);
		consumptionTimeLayout = (LinearLayout) findViewById(R.id.ll_custom_time);
		consumptionDateText = (TextView) findViewById(R.id.tv_custom_data);
		consumptionTimeText = (TextView) findViewById(R.id.tv_custom_time);
		applyPaybackLayout = (LinearLayout) findViewById(R.id.ll_apply_payback_time);
		applyPaybackDateText = (TextView) findViewById(R.id.tv_apply_payback_data);
		applyPaybackTimeText = (TextView) findViewById(R.id.tv_apply_payback_time);
		closeTimeLayout = (LinearLayout) findViewById(R.id.ll_close_time);
		closeDateText = (TextView) findViewById(R.id.tv_close_data);
		closeTimeText = (TextView) findViewById(R.id.tv_close_time);
		orderDateText = (TextView) findViewById(R.id.tv_order_date);
		orderTimeText = (TextView) findViewById(R.id.tv_order_time);
		loadingView = (CustomLoadingView) findViewById(R.id.custom_loading_view);
		backButton = (ImageButton) findViewById(R.id.btn_title_left);
		titleText = (TextView) findViewById(R.id.tv_title);
		// Same layout id as userInfoLayout. initTitleBar toggles this reference depending on
		// whether a customer remark exists.
		userMessageLayout = (RelativeLayout) findViewById(R.id.rl_user_message);
		// Declared at the bottom of the class. This is the view initTitleBar writes the customer
		// remark into.
		customerRemarkView = (TextView) findViewById(R.id.tv_customer_message);
		customersCountText = (TextView) findViewById(R.id.tv_customers_count);
		noNetworkLayout = (RelativeLayout) findViewById(R.id.rl_no_network);
		errorImage = (ImageView) findViewById(R.id.iv_icon);
		errorTitleText = (TextView) findViewById(R.id.tv_error_title);
		reloadText = (TextView) findViewById(R.id.tv_reload);
		// Starts hidden. showNoNetwork and showNetworkError make it visible, and initTitleBar sets
		// it GONE after a successful load.
		noNetworkLayout.setVisibility(View.INVISIBLE);
		userEvaluationLayout = (RelativeLayout) findViewById(R.id.rl_user_evaluation);
		techEvaluationLayout = (RelativeLayout) findViewById(R.id.rl_tech_evaluation);
		evaluateUserButton = (Button) findViewById(R.id.btn_go_2_evaluate_user);
		customerEvaluationText = (TextView) findViewById(R.id.tv_customer_evaluation);
		techEvaluationText = (TextView) findViewById(R.id.tv_tech_evaluation);
	}

	/**
	 * Builds requestInfo for the details call: the order id goes into the param map under
	 * "orders_no", and the endpoint and that map go into requestInfo. Missing maps are created
	 * first, so it can be called repeatedly.
	 */
	final void prepareRequest() {
		if (requestParams == null) {
			requestParams = new HashMap<String, Object>();
		}
		if (requestInfo == null) {
			requestInfo = new HashMap<String, Object>();
		}
		Log.i("OrderDetailsActivity", "" + orderId);

		// 设置请求的参数
		requestParams.put("orders_no", orderId);

		requestInfo.put("url", "https://api.techservice.example/api/tech_app/v1_7/technician/orders_info");
		requestInfo.put("param", requestParams);
		Log.i("OrderDetailsActivity", "参数:" + "orderId:" + orderId);
	}

	/*
	 * 设置监听器
	 */
	private void setListeners() {
		backButton.setOnClickListener(this);
		reloadText.setOnClickListener(this);
		telephoneText.setOnClickListener(this);
		evaluateUserButton.setOnClickListener(this);
	}

	/*
	 * 刷新视图
	 */
	private void refreshView() {
		loadingView.setTransparentMode(2);
		backButton.setVisibility(View.VISIBLE);
		titleText.setText(getString(R.string.order_details_title));
		loadingView.setVisibility(View.VISIBLE);
		loadingView.show();
		// 如果用户点击的订单信息，则首先展示之
		if (order != null) {
			fillOrder();
		}
		// A status of -1 is treated as offline. The spinner is dismissed and the reload panel
		// shown instead of requesting.
		if (NetworkUtils.getNetworkerStatus() == -1) {
			loadingView.dismiss();
			showNoNetwork();
		} else {
			requestOrderDetails(orderId);
		}
	}

	/*
	 * 填充粗略的订单信息
	 */
	private void fillOrder() {
		// Fills the page from the summary order only. The commodity list is assumed non-null here,
		// unlike in initTitleBar, and rows are appended without clearing. initTitleBar later
		// clears them with removeAllViews before rebuilding.
		userNameText.setText(order.getUser_name());
		ArrayList<OrderProjectDetailsBean> projectList = order
				.getCommodity_list();
		for (int i = 0; i < projectList.size(); i++) {
			OrderProjectDetailsBean temp = projectList.get(i);
			View item = inflater.inflate(
					R.layout.include_order_details_item, null);
			TextView nameText = (TextView) item
					.findViewById(R.id.include_tv_project_name);
			TextView timeText = (TextView) item
					.findViewById(R.id.include_tv_project_time);
			nameText.setText(temp.getCommodity_name());
			timeText.setText(temp.getCommodity_duration()
					+ getString(R.string.order_list_minutes_hint));
			projectsLayout.addView(item);
		}
		String customersCountHintString = getString(R.string.order_list_customers_count_hint);
		int customersCount = order.getPeople_num();
		// The hint is only rewritten for more than one customer. Every "1" in the hint string
		// becomes the count, so a count of 3 turns each "1" into "3".
		if (customersCount > 1) {
			customersCountText.setText(customersCountHintString.replace("1", ""
					+ customersCount));
		}
		try {
			// "%5.2f" pads to width 5, so 3.5 becomes " 3.50". If parsing the total fails, the
			// catch shows the raw value after the currency sign.
			projectsCostText.setText(StringUtils.CustomGetString(R.string.money) + String.format("%5.2f", Float.valueOf(order.getOrders_totle_price())));
		} catch (Exception e) {
			projectsCostText.setText(StringUtils.CustomGetString(R.string.money) + order.getOrders_totle_price());
			e.printStackTrace();
		}
		float nonFormatPrice = order.getDiscount_price();
		// The discount row appears only for a positive discount. Zero or a negative value hides
		// it.
		if (nonFormatPrice > 0) {
			discountLayout.setVisibility(View.VISIBLE);
			try {
				discountText.setText(StringUtils.CustomGetString(R.string.money) + String.format("%5.2f", nonFormatPrice));
			} catch (Exception e) {
				discountText.setText(StringUtils.CustomGetString(R.string.money) + nonFormatPrice);
				e.printStackTrace();
			}
		} else {
			discountLayout.setVisibility(View.GONE);
		}
		
		orderStatus = order.getOrders_status();
		String orderTime = order.getAppointment_time();
		// The appointment string is expected to end in an 8-character "HH:mm:ss" time. For a value
		// ending in 14:30:00, the date part is everything before those 8 characters and the time
		// shown is "14:30", dropping the seconds. A non-empty string shorter than 8 characters
		// would throw here.
		if (!TextUtils.isEmpty(orderTime)) {
			orderDateText.setText(orderTime.substring(0, orderTime.length() - 8)
					.trim());
			orderTimeText.setText(orderTime.substring(
					orderTime.length() - 8, orderTime.length() - 3).trim());
		}
		// The summary path sets only the status icon and price caption. Time rows, refund details
		// and close details are left to initTitleBar. Unknown statuses keep the layout defaults.
		switch (orderStatus) {
		case 1:// 待付款
			orderStateImage.setImageResource(R.drawable.icon_order_to_be_paid);
			priceTotalHintText.setText(priceHints[0]);
			break;
		case 0:// 预约中
			orderStateImage.setImageResource(R.drawable.icon_order_subscribing);
			priceTotalHintText.setText(priceHints[1]);
			break;
		case 2:
		case 3:// 已完成
			orderStateImage.setImageResource(R.drawable.icon_order_completed);
			priceTotalHintText.setText(priceHints[1]);
			break;
		case 8:// 已结束
			orderStateImage.setImageResource(R.drawable.icon_order_closed);
			priceTotalHintText.setText(priceHints[1]);
			break;
		case 4:// 已取消
			orderStateImage.setImageResource(R.drawable.icon_order_cancel);
			priceTotalHintText.setText(priceHints[2]);
			break;
		case 5:// 逾期单
			orderStateImage.setImageResource(R.drawable.icon_order_overdue);
			priceTotalHintText.setText(priceHints[1]);
			break;
		case 9:// 订单已关闭
			orderStateImage.setImageResource(R.drawable.icon_order_closed);
			priceTotalHintText.setText(priceHints[1]);
			break;

		default:
			break;
		}
	}

	/*
	 * 显示网络错误提示
	 */
	final void showNetworkError() {
		// Produces the same panel as showNoNetwork: the spinner is dismissed if bound, and the
		// error icon, no-network title and reload link are shown.
		if (loadingView != null) {
			loadingView.dismiss();
		}
		noNetworkLayout.setVisibility(View.VISIBLE);
		errorImage.setImageResource(R.drawable.icon_gray);
		errorTitleText.setText(getString(R.string.no_network));
		reloadText.setVisibility(View.VISIBLE);
	}

	/*
	 * 本地无网络时返回错误消息
	 */
	private void showNoNetwork() {
		if (loadingView != null) {
			loadingView.dismiss();
		}
		noNetworkLayout.setVisibility(View.VISIBLE);
		errorImage.setImageResource(R.drawable.icon_gray);
		errorTitleText.setText(getString(R.string.no_network));
		reloadText.setVisibility(View.VISIBLE);
	}

	/*
	 * 初始化详情
	 */
	protected void initTitleBar() {
		// Renders the full details. It needs orderDetails set and the views bound, and it hides
		// both the spinner and the error panel first.
		loadingView.dismiss();
		noNetworkLayout.setVisibility(View.GONE);
		Drawable avatarDrawable = avatarImage.getDrawable();
		if (avatarDrawable != null) {
			// 释放之前的图片占用
			avatarDrawable.setCallback(null);
		}
		// Loads the user's avatar through the app's cache, showing the default avatar resource as
		// the placeholder.
		CachedImageLoader.loadImageBitmap(this, orderDetails.getUser_icon(),
				avatarImage, R.drawable.icon_default_avatar,
				ImageOptions.getInstance());
		orderStatus = orderDetails.getOrders_status();
		String orderTime = orderDetails.getAppointment_time();
		if (!TextUtils.isEmpty(orderTime)) {
			orderDateText.setText(orderTime.substring(0, orderTime.length() - 8)
					.trim());
			orderTimeText.setText(orderTime.substring(
					orderTime.length() - 8, orderTime.length() - 3).trim());
		}

		telephoneText.setText(orderDetails.getUser_phone());

		String actionTime = orderDetails.getOrders_time();
		if (!TextUtils.isEmpty(actionTime)) {
			// Unlike the appointment time, the order time keeps its seconds. substring(length-8,
			// length) shows "14:30:00" rather than "14:30".
			actionDateText.setText(actionTime.substring(0,
					actionTime.length() - 8).trim());
			actionTimeText.setText(actionTime.substring(actionTime.length() - 8,
					actionTime.length()).trim());
		}
		// Only the pay-time parsing is wrapped in try. A malformed pay time hides the row instead
		// of crashing, while the other time slices have no such guard.
		try {
			String payTime = orderDetails.getPay_time();
			if (!TextUtils.isEmpty(payTime)) {
				payTimeLayout.setVisibility(View.VISIBLE);
				payDateText.setText(payTime.substring(0, payTime.length() - 8)
						.trim());
				payTimeText.setText(payTime.substring(payTime.length() - 8,
						payTime.length()).trim());
			} else {
				payTimeLayout.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			e.printStackTrace();
			payTimeLayout.setVisibility(View.GONE);
		}
		float nonFormatPrice = orderDetails.getDiscount_price();
		if (nonFormatPrice > 0) {
			discountLayout.setVisibility(View.VISIBLE);
			try {
				discountText.setText(StringUtils.CustomGetString(R.string.money) + String.format("%.2f", nonFormatPrice));
			} catch (Exception e) {
				discountText.setText(StringUtils.CustomGetString(R.string.money) + nonFormatPrice);
				e.printStackTrace();
			}
		} else {
			discountLayout.setVisibility(View.GONE);
		}
		// chooseOrderTime is the pay time again. Cases 0, 2/3, 8 and 9 show the pay row again for
		// their own status, while statuses 1, 4 and 5 only get the row from the block above.
		String chooseOrderTime = orderDetails.getPay_time();
		String cancelTime = orderDetails.getCancle_time();
		String consumptionTime = orderDetails.getConsumption_time();
		String applyPayBackTime = orderDetails.getRefund_time();
		String closeTimeString = orderDetails.getClose_time();
		// Each case picks the icon and price caption, then makes visible only the time rows that
		// apply to that status and have a non-empty time.
		switch (orderStatus) {
		case 1:// 待付款
			orderStateImage.setImageResource(R.drawable.icon_order_to_be_paid);
			priceTotalHintText.setText(priceHints[0]);
			break;
		case 0:// 预约中
			orderStateImage.setImageResource(R.drawable.icon_order_subscribing);
			priceTotalHintText.setText(priceHints[1]);
			if (!TextUtils.isEmpty(chooseOrderTime)) {
				payTimeLayout.setVisibility(View.VISIBLE);
				payDateText.setText(chooseOrderTime.substring(0,
						chooseOrderTime.length() - 8).trim());
				payTimeText.setText(chooseOrderTime.substring(
						chooseOrderTime.length() - 8, chooseOrderTime.length())
						.trim());
			}
			break;
		case 2:
		case 3:// 已完成
			orderStateImage.setImageResource(R.drawable.icon_order_completed);
			priceTotalHintText.setText(priceHints[1]);
			if (!TextUtils.isEmpty(chooseOrderTime)) {
				payTimeLayout.setVisibility(View.VISIBLE);
				payDateText.setText(chooseOrderTime.substring(0,
						chooseOrderTime.length() - 8).trim());
				payTimeText.setText(chooseOrderTime.substring(
						chooseOrderTime.length() - 8, chooseOrderTime.length())
						.trim());
			}
			if (!TextUtils.isEmpty(consumptionTime)) {
				consumptionTimeLayout.setVisibility(View.VISIBLE);
				consumptionDateText.setText(consumptionTime.substring(0,
						consumptionTime.length() - 8).trim());
				consumptionTimeText.setText(consumptionTime.substring(
						consumptionTime.length() - 8, consumptionTime.length())
						.trim());
			}
			break;
		case 8:// 已结束
			orderStateImage.setImageResource(R.drawable.icon_order_closed);
			priceTotalHintText.setText(priceHints[1]);
			if (!TextUtils.isEmpty(chooseOrderTime)) {
				payTimeLayout.setVisibility(View.VISIBLE);
				payDateText.setText(chooseOrderTime.substring(0,
						chooseOrderTime.length() - 8).trim());
				payTimeText.setText(chooseOrderTime.substring(
						chooseOrderTime.length() - 8, chooseOrderTime.length())
						.trim());
			}
			if (!TextUtils.isEmpty(applyPayBackTime)) {
				applyPaybackLayout.setVisibility(View.VISIBLE);
				applyPaybackDateText.setText(applyPayBackTime.substring(0,
						applyPayBackTime.length() - 8).trim());
				applyPaybackTimeText.setText(applyPayBackTime.substring(
						applyPayBackTime.length() - 8,
						applyPayBackTime.length()).trim());
			}
			// For status 8 the refund-reason panel is shown only when a reason exists, and is
			// hidden otherwise.
			String payBackReason = orderDetails.getRefund_reason();
			if (!TextUtils.isEmpty(payBackReason)) {
				paybackLayout.setVisibility(View.VISIBLE);
				paybackHintText.setText(getString(R.string.order_details_pay_back_reason));
				paybackReasonText.setText(payBackReason);
			} else {
				paybackLayout.setVisibility(View.GONE);
			}
			break;
		case 4:// 已取消
			orderStateImage.setImageResource(R.drawable.icon_order_cancel);
			priceTotalHintText.setText(priceHints[2]);
			if (!TextUtils.isEmpty(cancelTime)) {
				cancelTimeLayout.setVisibility(View.VISIBLE);
				cancelDateText.setText(cancelTime.substring(0,
						cancelTime.length() - 8).trim());
				cancelTimeText.setText(cancelTime.substring(
						cancelTime.length() - 8, cancelTime.length()).trim());
			}
			break;
		case 5:// 逾期单
			orderStateImage.setImageResource(R.drawable.icon_order_overdue);
			priceTotalHintText.setText(priceHints[1]);
			break;
		case 9:// 订单已关闭
			orderStateImage.setImageResource(R.drawable.icon_order_closed);
			priceTotalHintText.setText(priceHints[1]);
			if (!TextUtils.isEmpty(chooseOrderTime)) {
				payTimeLayout.setVisibility(View.VISIBLE);
				payDateText.setText(chooseOrderTime.substring(0,
						chooseOrderTime.length() - 8).trim());
				payTimeText.setText(chooseOrderTime.substring(
						chooseOrderTime.length() - 8, chooseOrderTime.length())
						.trim());
			}
			// 优先展示关闭时间，若无的话再展示取消时间
			if (!TextUtils.isEmpty(closeTimeString)) {
				cancelTime = closeTimeString;
			} else if (TextUtils.isEmpty(cancelTime)) {
				cancelTime = null;
			}
			if (!TextUtils.isEmpty(cancelTime)) {
				closeTimeLayout.setVisibility(View.VISIBLE);
				closeDateText.setText(cancelTime.substring(0,
						cancelTime.length() - 8).trim());
				closeTimeText.setText(cancelTime.substring(
						cancelTime.length() - 8, cancelTime.length()).trim());
			}
			// For status 9 the reason panel is always shown, reusing the refund views with the
			// close caption and a fixed server-side close reason.
			paybackLayout.setVisibility(View.VISIBLE);
			paybackHintText.setText(getString(R.string.order_details_close_reason));
			paybackReasonText
					.setText(getString(R.string.order_details_close_reason_by_server));
			break;
		default:
			break;

		}

		String remark = orderDetails.getUser_remark();
		if (!TextUtils.isEmpty(remark)) {
			userMessageLayout.setVisibility(View.VISIBLE);
			customerRemarkView.setText(remark);
		} else {
			userMessageLayout.setVisibility(View.GONE);
		}
		userNameText.setText(orderDetails.getUser_name());
		// Any gender code other than the male value, unknown codes included, shows the "woman"
		// string.
		if (orderDetails.getGender_code() == GenderType.GENDER_MALE.getValue()) {
			userGenderText.setText(getString(R.string.man));
		} else {
			userGenderText.setText(getString(R.string.woman));
		}
		int userAges = orderDetails.getUser_age();
		
		// Ages from 0 to 149 are shown with the age suffix. Anything else sets the view INVISIBLE,
		// which keeps its space in the layout.
		if (userAges >= 0 && userAges < 150) {
			userAgeText.setText(userAges
					+ getString(R.string.order_details_customer_age_hint));
			userAgeText.setVisibility(View.VISIBLE);
		} else {
			userAgeText.setVisibility(View.INVISIBLE);
		}
		int relationship = orderDetails.getIs_fans();// 0为不是粉丝
		// 0 shows "--" and 1 shows the fans string. Other values leave whatever text the view
		// already had.
		switch (relationship) {
		case 0:
			relationshipText.setText("--");
			break;
		case 1:
			relationshipText.setText(getString(R.string.order_details_customer_relationship_fans));
			break;

		default:
			break;
		}

		
		ArrayList<OrderProjectDetailsBean> projectList = orderDetails
				.getCommodity_list();
		// A null list leaves the rows added by fillOrder in place. Otherwise they are cleared and
		// rebuilt with prices.
		if (projectList != null) {
			projectsLayout.removeAllViews();
			for (int i = 0; i < projectList.size(); i++) {
				OrderProjectDetailsBean temp = projectList.get(i);
				View item = inflater.inflate(
						R.layout.include_order_details_item, null);
				TextView nameText = (TextView) item
						.findViewById(R.id.include_tv_project_name);
				TextView timeText = (TextView) item
						.findViewById(R.id.include_tv_project_time);
				nameText.setText(temp.getCommodity_name());
				try {
					float commodityPrice = temp.getCommodity_price();
					// Builds the currency, the price and then "(?)", and replaces "?" with the
					// duration and minutes hint. A price of 88 and a duration of 60 gives the
					// currency sign, then "88.00(60", the minutes hint and ")". If this throws,
					// the catch shows only the duration.
					timeText.setText((StringUtils.CustomGetString(R.string.money) + String
							.format("%.2f", commodityPrice) + "(?)").replace(
							"?", temp.getCommodity_duration()
									+ getString(R.string.order_list_minutes_hint)));
				} catch (Exception e) {
					timeText.setText(temp.getCommodity_duration()
							+ getString(R.string.order_list_minutes_hint));
					e.printStackTrace();
				}
				projectsLayout.addView(item);
			}
		}
		try {
			// "%.2f" has no padding here, unlike fillOrder's "%5.2f", so 3.5 becomes "3.50". A
			// total that fails to parse is shown raw.
			projectsCostText.setText(StringUtils.CustomGetString(R.string.money) + String.format("%.2f", Float.valueOf(orderDetails.getOrders_totle_price())));
		} catch (Exception e) {
			projectsCostText.setText(StringUtils.CustomGetString(R.string.money) + orderDetails.getOrders_totle_price());
			e.printStackTrace();
		}
		// 支付方式代码为0且预约中时，隐藏支付时间
		if (orderDetails.getPay_way_code() == 0
				&& orderStatus == 0) {
			payTimeLayout.setVisibility(View.GONE);
		}
		
	}

	/*
	 * 服务器获取订单信息
	 */
	private void requestOrderDetails(final int orderId) {
		// Hands a runnable built around this activity to HttpTaskExecutor. The results are applied
		// to the page elsewhere, and initTitleBar reads orderDetails once it is set.
		HttpTaskExecutor.executeHttpTask(new OrderDetailsRunnable(this));
	}
	private TextView customerRemarkView;
	
}
