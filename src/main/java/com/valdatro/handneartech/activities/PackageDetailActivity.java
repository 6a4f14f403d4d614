/*
 * Shows the consumption details of one package order: a header of name, unit price, order count
 * and money totals, plus a pull-to-refresh list of the order lines under that package. onCreate
 * reads the intent extras, binds the views, fills the header from the passed bean, and then
 * requests the list if a network is available. The reply arrives in a static handler that holds
 * the activity weakly. That handler parses the JSON data, overwrites the header with server values
 * and refills the shared packageOrderList in place before notifying the adapter. Failures may show
 * a toast, then show either an inner no-content mask or the full-screen error mask.
 */
package com.valdatro.handneartech.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.valdatro.handneartech.AppLoader;
import com.valdatro.handneartech.R;
import com.valdatro.handneartech.adapter.PackageOrderAdapter;
import com.valdatro.handneartech.bean.CardConsumpBean;
import com.valdatro.handneartech.bean.PackageOrderList;
import com.valdatro.handneartech.info.NetInfo;
import com.valdatro.handneartech.info.PackageDetailInfo;
import com.valdatro.handneartech.thirdpart.ptr.PullToRefreshListView;
import com.valdatro.handneartech.utils.BaseHandler;
import com.valdatro.handneartech.utils.HttpClientConnector;
import com.valdatro.handneartech.utils.NetworkUtils;
import com.valdatro.handneartech.utils.StringUtils;
import com.valdatro.handneartech.utils.ToastUtils;
import com.valdatro.handneartech.widget.CustomMaskLayerView;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PackageDetailActivity extends BaseActivity{
	private TextView projNameText,totalFeeText,totalXuzhongPriceText,totalPriceText;//项目名及合计金额
	private TextView priceText;//价格
	private TextView countText;//订单数量
	private ImageView zengImage;//赠送图标
	PullToRefreshListView listView;


	/**
	 * Full-screen mask, used for the first load and for the no-network error; the handler
	 * dismisses it on every reply.
	 */
	private CustomMaskLayerView loadingView;
	/**
	 * Inner mask, shown when a reply has no order lines or fails while the network is up.
	 */
	private CustomMaskLayerView sonLoadingView;
	
	private int orderServiceId;//服务id
	private int orderCardId;//订单套餐id
	private String handCardNo;//手咖编号
	private boolean showCalcenPackageBtn;
	
	
	private float projPrice;//项目价格
	private String projName;//项目名称
	private int isHandsel;
	/**
	 * Supplies the three totals shown before any reply arrives; initView dereferences it, so the
	 * "bean" extra must be present.
	 */
	private CardConsumpBean cardConsumpBean;
	
	private PackageOrderAdapter adapter;
	
	PackageDetailHandler handler=new PackageDetailHandler(this);
	
	/**
	 * The adapter holds this same list instance, so it is only cleared and refilled, never
	 * reassigned.
	 */
	List<PackageOrderList> packageOrderList=new ArrayList<>();
	/**
	 * Always two decimals with at least one integer digit, e.g. 12.5 formats as "12.50" and 0 as
	 * "0.00".
	 */
	DecimalFormat decimalFormat=new DecimalFormat("#0.00");

	/**
	 * Without a network no request is made and only the error mask shows; the loading mask is
	 * shown only if it is not already visible.
	 */
	final void firstLoadData() {
		if (NetworkUtils.hasNetWork()) {
			if (!loadingView.isShowing())
				loadingView.showLoading();
			refreshData();
		} else {
			loadingView.showError();
		}

	}
	/**
	 * Missing extras fall back to 0, false or null, so a missing name leaves projName null.
	 */
	private void initData(){
		Intent in=getIntent();
		orderServiceId=in.getIntExtra("ORDERSERVICEID", 0);
		orderCardId=in.getIntExtra("ORDERCARDID", 0);
		handCardNo=in.getStringExtra("HAND_CARD_NO");
		showCalcenPackageBtn=in.getBooleanExtra("IS_SHOW_CALCEN_PACKAGE_BTN", false);
		projPrice=in.getFloatExtra("PROJ_PRICE", 0);
		projName=in.getStringExtra("PROJ_NAME");
		isHandsel=in.getIntExtra("is_handsel", 0);
		cardConsumpBean = in.getParcelableExtra("bean");
	}
	private void initView(){
		totalFeeText=(TextView) findViewById(R.id.total_fee);
		totalXuzhongPriceText=(TextView) findViewById(R.id.total_xuzhong_price);
		totalPriceText=(TextView) findViewById(R.id.total_price);
		projNameText=(TextView) findViewById(R.id.proj_name);
		priceText=(TextView)findViewById(R.id.price_tv);
		countText=(TextView) findViewById(R.id.count_tv);
		zengImage=(ImageView) findViewById(R.id.zeng_img);
		
		listView=(PullToRefreshListView) findViewById(R.id.list_view);

		loadingView=(CustomMaskLayerView) findViewById(R.id.custom_loading_view);
		loadingView.setmReloadCallback(new PackageDetailReloadCallback(this));
		sonLoadingView=(CustomMaskLayerView) findViewById(R.id.son_custom_loading_view);

		// The adapter also gets handCardNo, which initData must already have read.
		adapter=new PackageOrderAdapter(this, packageOrderList, handCardNo);
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(new PullRefreshListener(this));

		projNameText.setText(projName);
		// The intent's price and name are placeholders until showPackageDetail replaces them with
		// server values.
		priceText.setText(StringUtils.getStringForHtml(R.string.money_format, "单价：", projPrice));

		totalFeeText.setText("小费合计："+AppLoader.getInstance().getString(R.string.money_sign)+decimalFormat.format(cardConsumpBean.getItem_fee()));
		totalXuzhongPriceText.setText("加钟总额："+AppLoader.getInstance().getString(R.string.money_sign)+decimalFormat.format(cardConsumpBean.getAddprice()));
		totalPriceText.setText(AppLoader.getInstance().getString(R.string.money_sign)+decimalFormat.format(cardConsumpBean.getMoney()));
		if (isHandsel == 1) {
			zengImage.setVisibility(View.VISIBLE);
		} else {
			zengImage.setVisibility(View.GONE);
		}
	}

	/**
	 * Each call sends a GET with the card number and the service id read from the intent. Any
	 * reply, including one from a pull-to-refresh, goes through the same handler.
	 */
	final void refreshData() {
		HashMap<String, Object> params=new HashMap<>();
		params.put("hand_card_no", this.handCardNo);
		params.put("commoditty_id", orderServiceId);
		// handleMessage only parses a reply whose what is 0; for any other type it handles
		// failures only.
		handler.setCurrentType(0);
		HttpClientConnector.HttpClientRequestCommon("https://tech-api.example/api2.0/Package/PackageInputList.aspx", params, handler,
				HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_GET, HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
	}

	
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_package_detail);
		setupTitleBar();
		initData();
		initView();
		firstLoadData();
		
	}
	private void setupTitleBar() {

		((TextView) findViewById(R.id.tv_title)).setText("套餐消费详情");
		((ImageButton) findViewById(R.id.btn_title_left)).setVisibility(View.VISIBLE);

		((ImageButton) findViewById(R.id.btn_title_left)).setOnClickListener(new PackageDetailCloseListener(this));
	}

	/**
	 * A null info changes nothing. Otherwise the header shows server data, e.g. 2 ordered of 5
	 * items reads "已下单(2/5)", and the gift icon follows isgive.
	 */
	private void showPackageDetail(PackageDetailInfo mData) {
		if(null==mData)return;

		projNameText.setText(mData.getPackage_name());
		priceText.setText(StringUtils.getStringForHtml(R.string.money_format, "单价：", mData.getPackage_price()));
		countText.setText("已下单("+mData.getOrder_count()+"/"+mData.getItem_count()+")");
		if (mData.getIsgive() == 1) {
			zengImage.setVisibility(View.VISIBLE);
		} else {
			zengImage.setVisibility(View.GONE);
		}

		totalFeeText.setText("小费合计："+AppLoader.getInstance().getString(R.string.money_sign)+decimalFormat.format(mData.getPackagefee()));
		totalXuzhongPriceText.setText("加钟总额："+AppLoader.getInstance().getString(R.string.money_sign)+decimalFormat.format(mData.getPackageaddprice()));
		totalPriceText.setText(AppLoader.getInstance().getString(R.string.money_sign)+decimalFormat.format(mData.getPackagecount()));

	}

	/**
	 * Static with a weak reference, so a pending reply does not keep a closed activity alive;
	 * replies after the activity is collected are dropped.
	 */
	private static class PackageDetailHandler extends BaseHandler{
		WeakReference<PackageDetailActivity> activityRef;
		
		public PackageDetailHandler(PackageDetailActivity activity) {
			activityRef=new WeakReference<PackageDetailActivity>(activity);
		}
		@Override
		public void handleMessage(Message msg) {
			PackageDetailActivity mActivity=activityRef.get();
			if(mActivity==null)return;
			
			if (mActivity.loadingView.isShowing()) {
				mActivity.loadingView.dismiss();
			}
			NetInfo mInfo = (NetInfo) msg.obj;
			// A what of 0 with code 0 is parsed. Codes -1 and -2 toast a generic failure, -100
			// toasts the server's message, and any other nonzero code shows no toast. Every
			// failure then falls through to showLoadError.
			if (msg.what == 0) {
				if (mInfo.getCode() == 0){
					handleDetailData(mActivity,mInfo);
				}else {
					if (mInfo.getCode() == -1 || mInfo.getCode() == -2) {
						ToastUtils.showCustomMessage("加载失败");
					} else if(mInfo.getCode() == -100) {
						ToastUtils.showCustomMessage(mInfo.getMsg());
					}
					showLoadError(mActivity);
				}
			} else if (mInfo.getCode() != 0) {
				if (mInfo.getCode() == -1 || mInfo.getCode() == -2) {
					ToastUtils.showCustomMessage("加载失败");
				} else if(mInfo.getCode() == -100) {
					ToastUtils.showCustomMessage(mInfo.getMsg());
				}
				showLoadError(mActivity);
			}
			
		}
		
		/**
		 * The network check decides which mask explains the failure: inner no-content when online,
		 * full-screen error when offline.
		 */
		private static void showLoadError(PackageDetailActivity mActivity){
			if (NetworkUtils.hasNetWork()) {
				mActivity.sonLoadingView.showNoContent();
			} else {
				mActivity.loadingView.showError();
			}
		}
		
		/**
		 * Copies each curlist entry into an adapter row, renaming several fields on the way:
		 * addadmincode becomes jobNumber, seat becomes position, salescode becomes referrer, tech
		 * becomes technician and fee becomes tip. A JSONException is treated like any other load
		 * failure.
		 */
		private static void handleDetailData(PackageDetailActivity mActivity,NetInfo mInfo){
			try {
				PackageDetailInfo info=JSON.parseObject(mInfo.getData(), PackageDetailInfo.class);
				
				List<PackageOrderList> packageOrderList=new ArrayList<>();
				for (int i = 0; i < info.getCurlist().size(); i++) {
					PackageOrderList list=new PackageOrderList();
					list.setPackageinfoid(info.getCurlist().get(i).getPackageinfoid());
					list.setOrderpackageinfoid(info.getCurlist().get(i).getOrderpackageinfoid());
					list.setOrderpackageid(info.getCurlist().get(i).getOrderpackageid());
					list.setAddtime(info.getCurlist().get(i).getAddtime());
					list.setChangeservice(info.getCurlist().get(i).getChangeservice());
					list.setCoursetime(info.getCurlist().get(i).getCoursetime());
					list.setDeparturetime(info.getCurlist().get(i).getDeparturetime());
					list.setJobNumber(info.getCurlist().get(i).getAddadmincode());
					list.setNum(info.getCurlist().get(i).getNum());
					list.setPosition(info.getCurlist().get(i).getSeat());
					list.setPrice(info.getCurlist().get(i).getPrice());
					list.setPro_name(info.getCurlist().get(i).getItemname());
					list.setReferrer(info.getCurlist().get(i).getSalescode());
					list.setServiceclass(info.getCurlist().get(i).getServiceclass());
					list.setState(info.getCurlist().get(i).getState());
					list.setTechnician(info.getCurlist().get(i).getTech());
					list.setTip(info.getCurlist().get(i).getFee());
					list.setServiceadmin(info.getCurlist().get(i).getServiceadmin());
					list.setPresentsadmin(info.getCurlist().get(i).getPresentsadmin());
					list.setIsgive(info.getCurlist().get(i).getIsgive());
					list.setTotaldetail(info.getCurlist().get(i).getTotaldetail());
					list.setAddnum(info.getCurlist().get(i).getAddnum());
					list.setAddprice(info.getCurlist().get(i).getAddprice());
					list.setTechselecttype(info.getCurlist().get(i).getTechselecttype());
					list.setTechlevel(info.getCurlist().get(i).getTechlevel());
					packageOrderList.add(list);
				}
				
				// Clearing before showPackageDetail and refilling after keeps the same list object
				// the adapter reads, replacing its contents in one pass.
				mActivity.packageOrderList.clear();
				mActivity.showPackageDetail(info);
				mActivity.packageOrderList.addAll(packageOrderList);
				// The adapter is always refreshed; an empty reply also shows the inner no-content
				// mask.
				mActivity.adapter.notifyDataSetChanged();
				if (mActivity.packageOrderList.size() == 0) {
					mActivity.sonLoadingView.showNoContent();
				}
				
			}catch (JSONException e) {
				showLoadError(mActivity);
			}
		}
		
	}

	
}
