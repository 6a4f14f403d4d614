/*
 * Shows one hand card's consumption bill: summary fields in a list header and the consumed items
 * as rows. onCreate runs initData, then initView, then loadDetails with the card number from the
 * intent. loadDetails clears the list, shows the loading mask and posts the request. DetailHandler
 * then fills the header through showOrderInfo and replaces detailList, which the adapter reads.
 * Pull-down refresh sends the same request without clearing the list. Every reply, whatever its
 * outcome, ends the refresh indicator.
 */
package com.valdatro.handneartech.activities;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.valdatro.handneartech.AppLoader;
import com.valdatro.handneartech.R;
import com.valdatro.handneartech.adapter.OrderDetailsAdapter;
import com.valdatro.handneartech.bean.UnpaiedOrderBaseBean;
import com.valdatro.handneartech.bean.UnpaiedOrderDetailsBean;
import com.valdatro.handneartech.info.NetInfo;
import com.valdatro.handneartech.thirdpart.ptr.PullToRefreshBase;
import com.valdatro.handneartech.thirdpart.ptr.PullToRefreshListView;
import com.valdatro.handneartech.utils.BaseHandler;
import com.valdatro.handneartech.utils.HandNearUserInfo;
import com.valdatro.handneartech.utils.HttpClientConnector;
import com.valdatro.handneartech.utils.NetworkUtils;
import com.valdatro.handneartech.utils.ScreenUtils;
import com.valdatro.handneartech.utils.ToastUtils;
import com.valdatro.handneartech.widget.CustomMaskLayerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * @description:客单明细明细<p>
 */

public class CustomerExpenseDetailActivity extends BaseActivity implements View.OnClickListener,
		PullToRefreshBase.OnRefreshListener<ListView> {
	private final String	TAG					= "ExpenseDetailActivity";

	private CustomMaskLayerView	maskLayer;

	/**
	 * The label is fixed, so initView always takes its non-empty branch.
	 */
	private String				lockCardLabel		= "锁牌";

	private TextView	tvCostomNo, tvHandCardNoHint, tvHandCardNo, tvProjectsCount,
			tvDepositMoney, tvConsumptionTotalMoney, tvDiscountMoney, tvSettleMoney;

	private PullToRefreshListView	refreshView;

	private ListView	listView;

	private ArrayList<UnpaiedOrderDetailsBean>	detailList	= new ArrayList<UnpaiedOrderDetailsBean>();

	private OrderDetailsAdapter	adapter;

	/**
	 * The field starts from the application context's width. initData replaces it with the
	 * activity's width only when that width is positive.
	 */
	private int					displayWidth				= ScreenUtils.getDisplayWidth(AppLoader.getInstance());

	private void initData() {
		int width = ScreenUtils.getDisplayWidth(this);
		if (width > 0) {
			displayWidth = width;
		}
		// Adds five local rows (ss10000 to ss10004) before the adapter is built. loadDetails
		// clears them before a request is sent.
		for (int i = 0; i < 5; i++) {
			UnpaiedOrderDetailsBean bean = new UnpaiedOrderDetailsBean();
			bean.setHand_card_no("ss1000" + i);
			bean.setRemark("我的我发到饭店打工的功夫功夫功夫功夫功夫高风格复古风格风格风格风格风格分分官方我的我发到饭店打工的功夫功夫功夫功夫功夫高风格复古风格风格风格风格风格分分官方我的我发到饭店打工的功夫功夫功夫功夫功夫高风格复古风格风格风格风格风格分分官方");
			detailList.add(bean);
		}
	}

	private void initView() {
		((TextView) findViewById(R.id.tv_title)).setText(
				R.string.unpaied_orders_details_title);

		ImageButton btnTitleLeft = (ImageButton) findViewById(R.id.btn_title_left);
		btnTitleLeft.setVisibility(View.VISIBLE);
		btnTitleLeft.setOnClickListener(this);

		tvCostomNo = (TextView) findViewById(R.id.tv_costom_no);

		tvHandCardNoHint = (TextView) findViewById(R.id.tv_hand_card_no_hint);
		// The hint is built from the label. An empty label uses the hand-card-id string. A label
		// ending in "号" gets "-" and the order-id string. Any other label gets "号-" added first,
		// so "锁牌" becomes "锁牌号-" followed by the order-id string.
		if (TextUtils.isEmpty(lockCardLabel)) {
			tvHandCardNoHint.setText(getString(R.string.unpaied_orders_hand_card_id));
		} else {
			if (lockCardLabel.endsWith("号")) {
				tvHandCardNoHint.setText(lockCardLabel + "-"
						+ getString(R.string.unpaied_orders_order_id));
			} else {
				tvHandCardNoHint.setText(lockCardLabel + "号-"
						+ getString(R.string.unpaied_orders_order_id));
			}
		}
		tvHandCardNo = (TextView) findViewById(R.id.tv_hand_card_no);
		tvProjectsCount = (TextView) findViewById(R.id.tv_projects_count);
		tvDepositMoney = (TextView) findViewById(R.id.tv_deposit_money);
		tvConsumptionTotalMoney = (TextView) findViewById(R.id.tv_consumption_total_money);
		tvDiscountMoney = (TextView) findViewById(R.id.tv_discount_money);
		tvSettleMoney = (TextView) findViewById(R.id.tv_settle_money);

		maskLayer = (CustomMaskLayerView) findViewById(R.id.loading_view);
		// The reload listener is given this activity.
		maskLayer.setTransparentMode(1);
		maskLayer.setmReloadCallback(new CustomerExpenseReloadListener(this));

		refreshView = (PullToRefreshListView) findViewById(R.id.result_list);
		// Only pull-from-start is enabled, which is the header case that onRefresh checks for.
		refreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		refreshView.setOnRefreshListener(this);
		listView = refreshView.getRefreshableView();
		listView.setDividerHeight(0);
		listView.setCacheColorHint(0);

		// The summary views found above are looked up from the activity, while this inflated
		// header becomes the list's first row.
		View headerView = LayoutInflater.from(this).inflate(
				R.layout.listview_headview_constomption_details, null);
		listView.addHeaderView(headerView);

		adapter = new OrderDetailsAdapter(detailList, this);
		listView.setAdapter(adapter);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_title_left) {
			this.finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_customer_expense_detail);

		// initData must run before initView because the adapter is built around detailList.
		// loadDetails must run after initView because it uses the adapter and the mask layer.
		initData();
		initView();

		cardNo = this.getIntent().getStringExtra("hand_card_no");
		loadDetails(cardNo);
	}

	private static class DetailHandler extends BaseHandler {

		WeakReference<CustomerExpenseDetailActivity> activityRef;

		public DetailHandler(CustomerExpenseDetailActivity activity) {
			activityRef = new WeakReference<CustomerExpenseDetailActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			CustomerExpenseDetailActivity activity = activityRef.get();
			if (activity == null) {
				return;
			}

			NetInfo info = (NetInfo) msg.obj;
			if (info.getCode() == 0) {
				// showOrderInfo is called before the null check because it ignores a null bean
				// itself.
				UnpaiedOrderBaseBean baseBean = JSON.parseObject(info.getData(), UnpaiedOrderBaseBean.class);
				activity.showOrderInfo(baseBean);

				if (baseBean != null) {
					ArrayList<UnpaiedOrderDetailsBean> tempList = baseBean.getConsumption_list();
					// The list is replaced only by a non-empty consumption list. A missing or
					// empty list, an unparsable reply or a non-zero code all show the same "暂无账单!"
					// no-content view and leave detailList as it is.
					if (tempList != null && tempList.size() > 0) {
						activity.detailList.clear();
						activity.detailList.addAll(tempList);
						activity.adapter.notifyDataSetChanged();
						activity.maskLayer.dismiss();
					} else {
						activity.maskLayer.showNoContent("暂无账单!", 0);
					}
				} else {
					activity.maskLayer.showNoContent("暂无账单!", 0);
				}
			} else {
				activity.maskLayer.showNoContent("暂无账单!", 0);
			}

			// The refresh indicator is closed on every path, whether the reply came from a pull or
			// from loadDetails.
			activity.refreshView.onRefreshComplete();
			return;
		}
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// Without network the pull shows a toast and closes the indicator after 100 ms. Otherwise
		// the current rows stay on screen until the reply replaces them.
		if (this.refreshView.isHeaderShown()) {
			if (!NetworkUtils.isNetworkerConnect()) {// 没有可用的网络
				ToastUtils.show(this, "TOAST_MSG_NO_NET");
				this.refreshView.onPostRefreshComplete(100);
				return;
			}

			requestDetails(cardNo);
		}
	}

	final void loadDetails(String cardNo2) {
		// Clearing and notifying the adapter before the loading mask appears removes the rows
		// initData added, so they are never shown with server data.
		detailList.clear();
		adapter.notifyDataSetChanged();
		maskLayer.showLoading();
		if (!NetworkUtils.hasNetWork()) {
			maskLayer.showErrorDelay(800);
		} else {
			requestDetails(cardNo2);
		}
	}

	/**
	 * Fills the header summary. The first field reads as "hand card no-consumption no", and each
	 * amount is prefixed with the money-sign string. A null bean leaves every field unchanged.
	 */
	private void showOrderInfo(UnpaiedOrderBaseBean baseBean2) {
		if (baseBean2 != null) {
			tvCostomNo.setText(baseBean2.getHand_card_no() + "-"
					+ baseBean2.getConsumption_no());

			tvHandCardNo.setText(baseBean2.getHand_card_no());
			tvProjectsCount
					.setText(getString(R.string.unpaied_orders_details_projects_count)
							+ " " + baseBean2.getConsumption_project_count());
			tvDepositMoney.setText(getString(R.string.money_sign)
					+ baseBean2.getDeposit_money());
			tvConsumptionTotalMoney.setText(getString(R.string.money_sign)
					+ baseBean2.getConsumption_total_money());
			tvDiscountMoney.setText(getString(R.string.money_sign)
					+ baseBean2.getDiscount_money());
			tvSettleMoney.setText(getString(R.string.money_sign)
					+ baseBean2.getSettle_money());
		}
	}

	String				cardNo;

	/**
	 * Instance field initializers all run before the constructor body, so this handler already
	 * exists when onCreate first calls requestDetails.
	 */
	private BaseHandler	handler	= new DetailHandler(this);

	/**
	 * @description:请求账单明细。
	 */
	private void requestDetails(String cardNo2) {
		HashMap<String, Object> params = new HashMap<String, Object>();

		// The technician id comes from the stored user info and is sent together with the card
		// number in a POST.
		params.put("tech_id", HandNearUserInfo.getInstance(AppLoader.getInstance()).getTechnician_id());
		params.put("hand_card_no", cardNo2);

		HttpClientConnector.HttpClientRequestCommon("https://api.example/api/tech_app/v1_8/customer/customer_consumption_list", params,
				handler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST,
				HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
	}
}
