/*
 * Lets the user swap the service item on an order. It loads the commodity type list into a tab
 * list and a pager of selection fragments, then reacts to selection broadcasts. A chosen commodity
 * starts a validation request, and the reply opens a confirm dialog; confirming sends the update
 * request with check 1. A -200 reply to the update either opens a price-change dialog or resends
 * with check 0. All three requests share one handler and store a request type on it (2, 5 or 4)
 * before sending, which the handler reads to route the reply.
 */
package com.valdatro.handneartech.activities;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.valdatro.handneartech.AppLoader;
import com.valdatro.handneartech.R;
import com.valdatro.handneartech.adapter.ProjTypeAdapter;
import com.valdatro.handneartech.bean.ChangeProjChargeBean;
import com.valdatro.handneartech.bean.ChangeValiDateBean;
import com.valdatro.handneartech.bean.CommodityBean;
import com.valdatro.handneartech.bean.CommodityTypeBean;
import com.valdatro.handneartech.bean.ProjTypeBean;
import com.valdatro.handneartech.bean.SubProjBean;
import com.valdatro.handneartech.bean.UpdownitemBean;
import com.valdatro.handneartech.fragments.SelectProjectFragment;
import com.valdatro.handneartech.info.ChangeProjInfo;
import com.valdatro.handneartech.info.ChangeValiDateInfo;
import com.valdatro.handneartech.info.NetInfo;
import com.valdatro.handneartech.info.UpdownclockInfo;
import com.valdatro.handneartech.utils.BaseHandler;
import com.valdatro.handneartech.utils.DateUtils;
import com.valdatro.handneartech.utils.HandNearUserInfo;
import com.valdatro.handneartech.utils.HttpClientConnector;
import com.valdatro.handneartech.utils.NetworkUtils;
import com.valdatro.handneartech.utils.StoragePaths;
import com.valdatro.handneartech.utils.StringUtils;
import com.valdatro.handneartech.utils.ToastUtils;
import com.valdatro.handneartech.widget.ChangeProjChargeDialog;
import com.valdatro.handneartech.widget.CustomMaskLayerView;
import com.valdatro.handneartech.widget.MessageDialog;
import com.valdatro.handneartech.widget.DialogHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NewTechReplaceProjActivity extends BaseFragmentActivity implements
		ViewPager.OnPageChangeListener, View.OnClickListener {

	/**
	 * Broadcast action for a single commodity pick; the receiver answers it by starting
	 * validation.
	 */
	private static final String ACTION_SELECT_COMMODITY = "com.valdatro.handneartech.select_commodity";

	/**
	 * Broadcast action that clears the picks of one service type and resets that tab's count.
	 */
	private static final String ACTION_SELECT_COMMODITY_REFRESH = "com.valdatro.handneartech.select_commodity_refresh";

	private String[] tabTitles;

	ViewPager viewPager;

	ListView tabListView;

	CustomMaskLayerView maskLayerView;

	/**
	 * Filled by setupTabs in tab order, so index i of this list matches tabTitles[i] and row i of
	 * the tab list.
	 */
	private List<SelectProjectFragment> fragments = new ArrayList<SelectProjectFragment>();// 界面集合

	/**
	 * The update request reads only element 0 of this list, and the select broadcast keeps it at
	 * exactly one item.
	 */
	private ArrayList<CommodityBean> selectedCommodities = new ArrayList<CommodityBean>();

	/**
	 * Passed unchanged to every SelectProjectFragment created in setupTabs.
	 */
	private int selectMode = 3;

	private SelectCommodityReceiver selectReceiver;

	/**
	 * Shared by every request; each request method sets its current type on this handler just
	 * before sending.
	 */
	private BaseHandler netHandler = new ResponseHandler(this);

	/**
	 * Read from the starting intent, defaulting to 0, and sent as orderserviceid in the validation
	 * and update requests.
	 */
	private int orderServiceId;
	private String handCardNo;
	private RelativeLayout packageSelectLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setIsTitleBar(true);
		setContentView(R.layout.activity_new_tech_replace_proj);
		// These must be read before initView, because initView already sends the first request.
		orderServiceId = getIntent().getIntExtra("orderserviceid", 0);
		handCardNo = getIntent().getStringExtra("hand_card_no");
		initView();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Paired with registerSelectReceiver in onResume, so selection broadcasts are handled only
		// between resume and pause.
		unregisterSelectReceiver();
	}

	@Override
	protected void onResume() {
		super.onResume();
		registerSelectReceiver();
	}

	/**
	 * Exposes the live list, not a copy, so callers that change it change what the update request
	 * sends.
	 */
	public ArrayList<CommodityBean> getmSelectedCommodities() {
		return this.selectedCommodities;
	}

	public void setmSelectedCommodities(ArrayList<CommodityBean> mSelectedCommodities) {
		this.selectedCommodities = mSelectedCommodities;
	}

	/**
	 * Shows the confirm dialog that follows a successful validation; type sets the text gravity,
	 * and the last two arguments are not read here.
	 */
	public void showChangeCustomDialog(Spanned stringFromHtml, int type, String type2,
			int type3) {
		MessageDialog.MessageDialogBuilder builder = new MessageDialog.MessageDialogBuilder(this);
		builder.setSpanned(stringFromHtml);
		builder.hideTitle();
		builder.setGravity(type);
		builder.is_bule_backgroud();
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// 取消
				dialog.dismiss();
			}
		});
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The dialog stays open when there is no network, so the user can retry; otherwise
				// it closes and sends the update with check 1.
				if(NetworkUtils.checkNetWorkWithToast()){
					dialog.dismiss();
					requestUpdateService(1);
				}
			}
		});
		Dialog dialog = builder.create();
		// Touching outside does not close it, so only the two buttons end the dialog.
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}
	
	/**
	 * Routes network replies back to the activity; it holds the activity through a weak reference
	 * so a pending reply does not keep a finished screen alive.
	 */
	static class ResponseHandler extends BaseHandler {

		WeakReference<NewTechReplaceProjActivity> b;

		public ResponseHandler(NewTechReplaceProjActivity activity) {
			b = new WeakReference<NewTechReplaceProjActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			// Drops the reply when the activity has already been collected.
			NewTechReplaceProjActivity theActivity = b.get();
			if (theActivity == null){
				return;
			}

			NetInfo response = (NetInfo) msg.obj;
			// Read at handling time, so it reflects whichever request type was set most recently,
			// not necessarily the request this reply answers.
			int currentType = getCurrentType();
			// A what of 2 is taken as the commodity type reply whatever the current type is, and
			// the method returns after it.
			if (msg.what == 2) { // 产品类型
				if (response != null) {
					theActivity.maskLayerView.dismiss();
					try {
						// Only code 0 builds the tabs, -100 shows the server message, and -1 and
						// -2 do nothing; a parse failure is printed and leaves the screen without
						// tabs.
						if (response.getCode() == 0) {
							ArrayList<CommodityTypeBean> ctBeans = (ArrayList<CommodityTypeBean>) JSON
									.parseArray(response.getData(),
											CommodityTypeBean.class);
							theActivity.setupTabs(ctBeans);
						} else if (response.getCode() == -1) {
						} else if (response.getCode() == -2) {
						} else if (response.getCode() == -100) {
							ToastUtils.showCustomMessage(response.getMsg());
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				return;
			}
			switch (currentType) {
			case 4:
				theActivity.maskLayerView.dismiss();
				// Code 0 means the swap succeeded; the reply is copied into an UpdownitemBean for
				// the success dialog.
				if(response.getCode()==0){
					try {
						UpdownclockInfo info = JSON.parseObject(response.getData(), UpdownclockInfo.class);
						UpdownitemBean bean = new UpdownitemBean();
						bean.setId(info.getId());
						bean.setBill_item_id(info.getBill_item_id());
						bean.setCard_num(StoragePaths.getTypeString1() + " " + info.getHand_card_no());
						bean.setHand_card_no(info.getHand_card_no());
						bean.setClock_status(info.getBells_status());
						bean.setProj_time(info.getCommodity_duration());
						bean.setDownbell_time(info.getDown_bell_time());
						bean.setRoom_no(info.getRoom_no());
						bean.setService_time(info.getService_second());
						bean.setRemaind_time(info.getRemind_time());
						bean.setUp_bell_time(info.getUpon_bell_time());
						bean.setAudit_status(info.getAudit_status());
						bean.setFee_list(info.getFeel_list());
						bean.setServer_time(info.getService_duration());
						bean.setOrderpackageid(info.getOrderpackageid());
						bean.setOrderpackageinfoid(info.getOrderpackageinfoid());
						bean.setPackageinfoid(info.getPackageinfoid());
						bean.setCommodity_id(info.getCommodity_id());
						bean.setOther(info.getOther());
						bean.setMe(info.getMe());
						bean.setUpdateitem(info.getUpdateitem());
						bean.setUpdatetech(info.getUpdatetech());

						ArrayList<SubProjBean> listBean=new ArrayList<SubProjBean>();
						// A null item list gives an empty list, because the null check is part of
						// the loop condition.
						for(int i=0;info.getItemlist()!=null&&i<info.getItemlist().size();i++){
							SubProjBean subBean=new SubProjBean();
							subBean.setMinutes(info.getItemlist().get(i).getMinutes());
							subBean.setTitle(info.getItemlist().get(i).getTitle());
							subBean.setWay(info.getItemlist().get(i).getWay());
							listBean.add(subBean);
						}
						
						bean.setItemlist(listBean);

						// Way values 0 to 3 map to display labels; any other value leaves the
						// clock type unset.
						if (info.getWay() == 0) {
							bean.setClock_type("轮钟");
						} else if (info.getWay() == 1) {
							bean.setClock_type("点钟");
						} else if (info.getWay() == 2) {
							bean.setClock_type("选牌");
						} else if (info.getWay() == 3) {
							bean.setClock_type("call钟");
						}

						// Only 0 means false here; any other is_bell value, such as 2, gives true.
						if (info.getIs_bell() == 0) {
							// 否
							bean.setIsXuzhong(false);
						} else {
							bean.setIsXuzhong(true);
						}

						bean.setIsshowxuzhong(info.getIsaddservice());

						bean.setPosition("位置点："+info.getPosition_no());
						// Status 1 shows the remaining time built from the upon-bell time and the
						// two durations; other statuses show the down-bell and order times
						// instead.
						if(info.getBells_status()==1){

							String title1 = DateUtils.computeRemaindTimeLx(info.getUpon_bell_time(), info.getCommodity_duration(),info.getService_duration());
							String title3 = DateUtils.computeRemaindTimeLx3(info.getUpon_bell_time(), info.getCommodity_duration(),info.getService_duration());

							// When no remaining time can be computed it shows 00:00 and leaves
							// title3 unset.
							if(title1==null){
								bean.setTitle1("00:00");
							}else{
								bean.setTitle1(title1);
								bean.setTitle3(title3);
							}
							bean.setPre_title1("上钟时间："+DateUtils.formatMomentSpec(info.getUpon_bell_time(),"yyyy-MM-dd HH:mm"));
						}else{
							bean.setTitle1(DateUtils.formatMomentSpec(info.getDown_bell_time(),"yyyy/MM/dd HH:mm"));
							bean.setPre_title1("上钟时间：" + DateUtils.formatMomentSpec(info.getUpon_bell_time(),"yyyy-MM-dd HH:mm"));
							bean.setTitle2("开单时间：");
							bean.setPre_title2(DateUtils.formatMomentSpec(info.getOrder_time(),"yyyy/MM/dd HH:mm"));
						}

						bean.setProj_name(info.getService_commodity());
						bean.setService_proj("服务项目：" + String.format("%s(%s分钟)", info.getService_commodity(), info.getCommodity_duration()));
						bean.setUser_name("客户昵称：" + info.getName());
						// As with is_bell, only 0 counts as no service charge.
						if (info.getIs_service_charge() == 0) {
							// "否";
							bean.setIsfee(false);
						} else {
							bean.setIsfee(true);
						}

						// The success dialog runs a SelectItemRunnable that receives this handler,
						// the bean, the builder and the activity.
						DialogHelper.TaskDialogBuilder builder = new DialogHelper.TaskDialogBuilder(theActivity);
						builder.setTitle("更换成功");
						builder.setTask(new SelectItemRunnable(
								this, bean, builder, theActivity));
						Dialog dialog = builder.create();
						dialog.setCanceledOnTouchOutside(false);
						if (!dialog.isShowing()) {
							dialog.show();
						}
					} catch (JSONException e) {
						ToastUtils.showCustomMessage("加载失败");
					}
				}else{
					if(response.getCode()==-100){
						ToastUtils.showCustomMessage(response.getMsg());
					}else if(response.getCode()==-200){
						try {
							ChangeProjInfo info = JSON.parseObject(response.getData(), ChangeProjInfo.class);
							theActivity.showChangeDialog(response.getMsg(),info.getOldservicetitle(),info.getOldserviceprice(),info.getNewservicetitle(),info.getNewserviceprice());
						} catch (Exception e) {
							e.printStackTrace();
						}	
					}else{// 空
						// Any other code shows the empty view when the network is up, or the error
						// view when it is down.
						if (NetworkUtils.hasNetWork()) {
							theActivity.maskLayerView.showNoContent();
						} else {
							theActivity.maskLayerView.showError();
						}
					}
				}
				break;
			case 5:
				theActivity.maskLayerView.dismiss();
				if(response.getCode() == 0){
					try {
						ChangeValiDateInfo info = JSON.parseObject(response.getData(), ChangeValiDateInfo.class);
						ChangeValiDateBean bean = new ChangeValiDateBean();
						bean.setIsfree(info.getIsfree());
						bean.setMinute(info.getMinute());
						bean.setOrderserviceid(info.getOrderserviceid());
						int isfree = bean.getIsfree();
						int minute = bean.getMinute();
						// isfree 1 selects validate_dialog2, which gets the minute value twice;
						// any other value selects validate_dialog1 with it once. For example,
						// minute 10 and isfree 0 format validate_dialog1 with 10.
						theActivity.showChangeCustomDialog(isfree==1?StringUtils.getStringForHtml(R.string.validate_dialog2,minute,minute):StringUtils.getStringForHtml(R.string.validate_dialog1,minute), 1,theActivity.handCardNo,theActivity.orderServiceId );
					} catch (JSONException e) {
						ToastUtils.showCustomMessage("加载失败");
					}				
				}else{
					if(response.getCode()==-100){
						ToastUtils.showCustomMessage(response.getMsg());
					}else{
						if (NetworkUtils.hasNetWork()) {
							theActivity.maskLayerView.showNoContent();
						} else {
							theActivity.maskLayerView.showError();
						}
					}
				}
				break;
			default:
				break;
			}
		}

	}

	/**
	 * 显示确认信息dialog
	 * 
	 * @param reason
	 * @param oldProjName
	 * @param oldProjcharge
	 * @param newProj
	 * @param newProjCharge
	 */
	public void showChangeDialog(String reason, String oldProjName, float oldProjcharge, String newProj, float newProjCharge)
	{
		
		// Without the package layout there is nowhere to attach the price-change dialog, so the
		// update is resent at once with check 0.
		if(packageSelectLayout==null){
			requestUpdateService(0);
			return;
		}
		
		ChangeProjChargeBean bean = new ChangeProjChargeBean();
		bean.setReason(reason);
		bean.setNew_price(newProjCharge);
		bean.setOld_price(oldProjcharge);
		bean.setNew_proj_name(newProj);
		bean.setOld_proj_name(oldProjName);
		bean.setHand_card_no(handCardNo);
		// The dialog is attached to packageSelectLayout and reports back through a
		// ReplaceProjListener bound to this activity.
		new ChangeProjChargeDialog(this, packageSelectLayout, bean, new ReplaceProjListener(this));
		
	}

	/**
	 * Only finds the layout and mask here; the pager and tab list are looked up later in
	 * setupTabs, after the type list arrives.
	 */
	private void initView() {
		packageSelectLayout = (RelativeLayout) findViewById(R.id.activity_package_select_proj);
		maskLayerView = (CustomMaskLayerView) findViewById(R.id.view_mask);

		getTv_title().setText("换项目");
		// Without network a toast is shown and no request is sent, so the tabs stay empty until
		// the screen is opened again.
		if (NetworkUtils.checkNetWorkWithToast()) {
			RequestProDuctType();
		}

	}

	/**
	 * 接收项目选择的广播
	 */
	class SelectCommodityReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			Bundle bundle = intent.getExtras();
			// A select broadcast replaces the whole selection with the one commodity and starts
			// validation at once.
			if (intent.getAction().equals(ACTION_SELECT_COMMODITY)) {
				CommodityBean commodity = bundle.getParcelable("commodityBean");
				int i = bundle.getInt("ServiceTypeId", -1);
				selectedCommodities.clear();
				selectedCommodities.add(commodity);
				if(selectedCommodities != null && selectedCommodities.size()>0){
					startValidation();
				}
			}
			else if(intent.getAction().equals(ACTION_SELECT_COMMODITY_REFRESH)){
				// The select_num extra is read but has no effect here.
				int i = bundle.getInt("ServiceTypeId", -1);
				int i2 = bundle.getInt("select_num", -1);
				// Drops every picked commodity of this service type, then sets the select count of
				// the tab with the same id to 0 and redraws the list.
				removeCommoditiesByService(i);
				for (int j = 0; j < ((ProjTypeAdapter)tabListView.getAdapter()).
						getmList().size(); j++) {
					if(((ProjTypeAdapter)tabListView.getAdapter()).
							getmList().get(j).getId() == i){
						((ProjTypeAdapter)tabListView.getAdapter()).
								getmList().get(j).setSelectCount(0);
						((ProjTypeAdapter)tabListView.getAdapter()).notifyDataSetChanged();
					}
				}
			}
		}
	}
	/**
	 * Sets the mask mode and then calls requestValidate.
	 */
	private void startValidation(){
		maskLayerView.setTransparentMode(2);
		requestValidate();	
	}
	/**
	 * Nulls the field so a stale receiver is not reused; onResume always creates a new one.
	 */
	private void unregisterSelectReceiver() {
		unregisterReceiver(selectReceiver);
		selectReceiver = null;
	}

	/**
	 * One receiver listens for both actions and tells them apart by the intent action.
	 */
	private void registerSelectReceiver() {
		selectReceiver = new SelectCommodityReceiver();
		IntentFilter intentFilter = new IntentFilter(ACTION_SELECT_COMMODITY);
		intentFilter.addAction(ACTION_SELECT_COMMODITY_REFRESH);
		registerReceiver(selectReceiver, intentFilter);
	}

	/**
	 * Sends only the order service id; the reply is handled as type 5.
	 */
	private void requestValidate(){
		if (NetworkUtils.checkNetWorkWithToast()) {
			maskLayerView.setTransparentMode(2);
			maskLayerView.showLoading();
			HashMap<String, Object> hashMap = new HashMap<String, Object>();
			hashMap.put("orderserviceid", orderServiceId);
			netHandler.setCurrentType(5);
			HttpClientConnector.HttpClientRequestCommon(
					"https://api.example/api2.0/tech/validate.aspx", hashMap, netHandler,
					HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_GET,
					HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
		}
	}
	
	/**
	 * Needs at least one picked commodity, because the service id comes from element 0. Callers
	 * pass check 1 after the user confirms and check 0 from showChangeDialog.
	 */
	final void requestUpdateService(int check) {
		if (NetworkUtils.hasNetWork()) {
			maskLayerView
					.setTransparentMode(2);
			maskLayerView.showLoading();

			HashMap<String, Object> hashMap = new HashMap<String, Object>();
			hashMap.put("orderserviceid",orderServiceId);
			hashMap.put("serviceid", selectedCommodities.get(0).getCommodity_id());
			hashMap.put("check", check);

			// Type 4 routes the reply to the success, -200 and error branches of the handler.
			netHandler.setCurrentType(4);
			HttpClientConnector.HttpClientRequestCommon(
					"https://api.example/api2.1/order/updateservice.aspx", hashMap, netHandler,
					HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_GET,
					HttpClientConnector.EXTEND_METHOD.METHOD_1, null);

		} else {
			maskLayerView.showError();
		}
	}

	/**
	 * Sends the technician code from the stored user info as a POST, while the other two requests
	 * use GET; the reply is taken as type 2.
	 */
	public void RequestProDuctType() {

		HashMap<String, Object> hashMap = new HashMap<String, Object>();
		hashMap.put("techcode", HandNearUserInfo.getInstance(
				AppLoader.getInstance()).getTechnician_no());

		netHandler.setCurrentType(2);
		HttpClientConnector.HttpClientRequestCommon(
				"https://api.example/api2.2.1/service/commodity_type_list.aspx", hashMap, netHandler,
				HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST,
				HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
	}

	/**
	 * 设置标题
	 * 
	 * @param list
	 */
	private void setupTabs(List<CommodityTypeBean> list) {

		// Titles, fragments and tab rows are all built from the same list, so they share one index
		// order.
		tabTitles = new String[list.size()];

		for (int i = 0; i < list.size(); i++) {
			tabTitles[i] = list.get(i).getCommodity_type_name();
			SelectProjectFragment selectProjectFragment = SelectProjectFragment
					.newInstance(list.get(i).getCommodity_type_id(),
							orderServiceId, selectMode);
			// Fragments are appended to the field rather than replacing it, and the pager adapter
			// reads this list directly.
			fragments.add(selectProjectFragment);
		}
		viewPager = (ViewPager) findViewById(R.id.vp_coupons);
		ProjPagerAdapter mAdapter = new ProjPagerAdapter(getSupportFragmentManager());
		viewPager.setAdapter(mAdapter);

		tabListView = (ListView) findViewById(R.id.tabs);
		ArrayList<ProjTypeBean> projTypes = new ArrayList<ProjTypeBean>();
		for (int i = 0; i < list.size(); i++) {
			ProjTypeBean projTypeBean = new ProjTypeBean();
			projTypeBean.setName(list.get(i).getCommodity_type_name());
			projTypeBean.setId(list.get(i).getCommodity_type_id());
			projTypeBean.setSelected(false);
			projTypes.add(projTypeBean);
		}
		// Row 0 starts checked, which matches the pager's first page.
		tabListView.setAdapter(new ProjTypeAdapter(this, projTypes));
		((ProjTypeAdapter)tabListView.getAdapter()).setCheck(0, true);
		tabListView.setOnItemClickListener(new TabItemClickListener(this));
	}

	/**
	 * Walks from the end so a removal never shifts an index not yet visited: for [A, B] both of
	 * the given service, it removes index 1, then index 0.
	 */
	private void removeCommoditiesByService(int serviceid){
		for(int i = selectedCommodities.size()-1; i >= 0; i-- ){
			if(selectedCommodities.get(i).getServices_id() == serviceid){
				selectedCommodities.remove(i);
			}
		}
	}

	/**
	 * Serves pages straight from the fragments list and titles from tabTitles, so both must be
	 * filled before the adapter is set.
	 */
	public class ProjPagerAdapter extends FragmentPagerAdapter {

		public ProjPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public int getCount() {
			return fragments.size();
		}

		@Override
		public Fragment getItem(int arg0) {
			return fragments.get(arg0);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return tabTitles[position];
		}
	}

	/**
	 * These callbacks are required by OnPageChangeListener; page changes start no work on this
	 * screen.
	 */
	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int arg0) {

	}

	/**
	 * Required by View.OnClickListener; no click is handled here.
	 */
	@Override
	public void onClick(View v) {
		
	}

}
