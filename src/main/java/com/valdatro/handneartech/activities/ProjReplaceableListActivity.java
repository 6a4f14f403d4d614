/*
 * Shows the service items an order service can be switched to, and carries out the switch. The
 * list is fetched from the server 20 rows per page. A first-page load replaces the rows, and
 * pulling up appends the page held in pageNum. Every network reply goes to one
 * ReplaceableNetHandler, which branches on the type set just before each call: 0 first page, 1
 * further page, 2 update service, 3 validate. Picking a row sends validate, then shows a confirm
 * dialog, then sends updateservice. A successful reply becomes an UpdownitemBean that is posted on
 * EventBus before the activity finishes.
 */
package com.valdatro.handneartech.activities;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.valdatro.handneartech.R;
import com.valdatro.handneartech.adapter.ReplaceableListAdapter;
import com.valdatro.handneartech.bean.ChangeProjChargeBean;
import com.valdatro.handneartech.bean.ChangeValiDateBean;
import com.valdatro.handneartech.bean.ReplaceableListBean;
import com.valdatro.handneartech.bean.SubProjBean;
import com.valdatro.handneartech.bean.UpdownitemBean;
import com.valdatro.handneartech.info.ChangeProjInfo;
import com.valdatro.handneartech.info.ChangeValiDateInfo;
import com.valdatro.handneartech.info.NetInfo;
import com.valdatro.handneartech.info.ReplaceableInfo;
import com.valdatro.handneartech.info.ReplaceableListInfo;
import com.valdatro.handneartech.info.UpdownclockInfo;
import com.valdatro.handneartech.thirdpart.ptr.PullToRefreshBase;
import com.valdatro.handneartech.thirdpart.ptr.PullToRefreshListView;
import com.valdatro.handneartech.utils.BaseHandler;
import com.valdatro.handneartech.utils.StoragePaths;
import com.valdatro.handneartech.utils.HttpClientConnector;
import com.valdatro.handneartech.utils.NetworkUtils;
import com.valdatro.handneartech.utils.PreferenceUtils;
import com.valdatro.handneartech.utils.StringUtils;
import com.valdatro.handneartech.utils.DateUtils;
import com.valdatro.handneartech.utils.ToastUtils;
import com.valdatro.handneartech.widget.ChangeProjChargeDialog;
import com.valdatro.handneartech.widget.ChangeSuccessDialog;
import com.valdatro.handneartech.widget.CustomMaskLayerView;
import com.valdatro.handneartech.widget.DialogHelper;
import com.valdatro.handneartech.widget.MessageDialog;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 更换项目列表
 * 
 */
public class ProjReplaceableListActivity extends BaseActivity {
	
	/**
	 * Set to Mode.BOTH, so pulling down reloads page 1 and pulling up loads the next page.
	 */
	PullToRefreshListView listView;
	
	/**
	 * Order service being changed, read from the "orderserviceid" extra (0 when absent) and sent
	 * with every request.
	 */
	private int orderServiceId;
	
	/**
	 * Mask over the content that shows the loading, error and no-content states; its reload
	 * callback runs requestDatas again.
	 */
	private CustomMaskLayerView loadingView;
	
	/**
	 * Receives the replies of all four request types; it holds the activity only weakly.
	 */
	private ReplaceableNetHandler responseHandler = new ReplaceableNetHandler(this);
	
	private ReplaceableListAdapter adapter;
	
	/**
	 * Rows behind the adapter: a first-page reply replaces them and later pages are appended to
	 * them.
	 */
	private List<ReplaceableListBean> items = new ArrayList<ReplaceableListBean>();
	private TextView titleText;
	
	/**
	 * Hand card number from the "hand_card_no" extra, passed on to the charge dialog.
	 */
	String handCardNo;
	
	/**
	 * Index into items of the row the user picked, with -1 for none; ProjSelectHandler writes it
	 * and requestUpdateService reads it.
	 */
	private int selectedIndex = -1; // 选择的项目
	
	private boolean singleSelect = true;
	
	private RelativeLayout rootLayout;
	
	/**
	 * Given to the adapter, which reports row picks through it; ProjSelectHandler reads msg.what
	 * as the row index.
	 */
	private Handler handler = new ProjSelectHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		this.setIsTitleBar(true);
		this.setContentView(R.layout.activity_package_select_proj);
		
		// Order matters: initView creates loadingView and the adapter, and requestDatas uses both
		// right after.
		initData();
		initView();
		requestDatas();
	}
	
	@Override
	protected void onStart() {
		super.onStart();
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	    // Reloads the first page whenever any started activity returns, whatever the request or
	    // result code.
	    requestDatas();
	}
	
	private void initData() {
		Intent intent = getIntent();
		orderServiceId = intent.getIntExtra("orderserviceid", 0);
		handCardNo = intent.getStringExtra("hand_card_no");
	}
	
	private void initView() {
		// 大黄条
		final RelativeLayout ll_showhint =  (RelativeLayout) findViewById(R.id.ll_hint);
		rootLayout = (RelativeLayout) findViewById(R.id.activity_package_select_proj); 
		// Once the close button is tapped it stores true under this key, so the hint bar stays
		// hidden on every later launch.
		if ( PreferenceUtils.getInstance().getBoolean("HIND_HINT_OF_CHANGE_PROJ", false) )
			ll_showhint.setVisibility(View.GONE);
		else
			ll_showhint.setVisibility(View.VISIBLE);
		findViewById(R.id.close_icon).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ll_showhint.setVisibility(View.GONE);
				PreferenceUtils.getInstance().putBoolean("HIND_HINT_OF_CHANGE_PROJ", true);
			}
		});
		
		titleText = getTv_title();
		titleText.setText("更换项目");
		
		listView = (PullToRefreshListView)findViewById(R.id.lv_packageselect);
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		
		// 菜单
		getLeftImageView().setVisibility(View.GONE);
		TextView btn_left = getTv_my_left();
		btn_left.setText("取消");
		btn_left.setVisibility(View.VISIBLE);
		btn_left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		loadingView = (CustomMaskLayerView)findViewById(R.id.custom_loading_view);
		loadingView.setmReloadCallback(new CustomMaskLayerView.ReloadCallback() {
			@Override
			public void reload() {
				// Mode 1 is set only when the network is back, but requestDatas runs either way
				// and shows the error again if still offline.
				if ( NetworkUtils.hasNetWork() )
					loadingView.setTransparentMode(1);
				requestDatas();
			}
		});
		// 内容
		adapter = new ReplaceableListAdapter(this, items);
		adapter.setHandler(handler);
		adapter.setIsSingleSelect(singleSelect);
		listView.setAdapter(adapter);
		
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				// A pull-down resets pageNum to 2 so the next pull-up continues after the fresh
				// first page; a pull-up asks for pageNum, which the reply raises only when the
				// page had rows.
				if ( refreshView.isHeaderShown() ) {
					pageNum = 2;
					requestFirstPage();
				} else {
					requestPage(pageNum);
				}
			}
		});
	}
	
	/**
	 * With a network it shows the loading mask (unless it is already up) and fetches page 1.
	 * Offline it shows the error state only when no rows are loaded, so rows already on screen
	 * stay visible.
	 */
	final void requestDatas() {
		if ( NetworkUtils.hasNetWork() ) {
			if ( ! loadingView.isShowing() ) {
				loadingView.setTransparentMode(1);
				loadingView.showLoading();
			}
			requestFirstPage();
		} else {
			if ( items.size() == 0 ) {
				loadingView.showError();
			}
		}
	}
	
	final void requestFirstPage() {
		Map<String, Object> param = new HashMap<String,Object>();
		param.put("orderserviceid", orderServiceId);
		param.put("page_num", 1);
		param.put("page_size", 20);
		
		// Type 0 routes the reply to case 0, which replaces items with this page.
		responseHandler.setCurrentType(0);
		
		HttpClientConnector.HttpClientRequestCommon(
				"https://api.example/api2.0/tech/techitemlist.aspx",
				param, responseHandler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_GET, 
				HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
	}
	/**
	 * Next page a pull-up fetches. It starts at 2 because page 1 comes from requestFirstPage:
	 * after page 1, a pull-up fetches 2, and a non-empty reply moves it to 3.
	 */
	int pageNum = 2;
	final void requestPage(int pageNum) {
		Map<String, Object> param = new HashMap<String,Object>();
		param.put("orderserviceid", orderServiceId);
		param.put("page_num", pageNum);
		param.put("page_size", 20);
		
		// Type 1 routes the reply to case 1, which appends to items.
		responseHandler.setCurrentType(1);
		
		HttpClientConnector.HttpClientRequestCommon(
				"https://api.example/api2.0/tech/techitemlist.aspx",
				param, responseHandler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_GET, 
				HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
	}
	
	/**
	 * 选择项目
	 * 
	 * @param position
	 */
	private void onItemSelected(int position) {
		loadingView.setTransparentMode(2);
		// Picking a row first asks the server to validate the change; the confirm dialog built
		// from that reply starts the actual update.
		requestValidate();
	}
	
	private void requestValidate(){
		// Nothing is sent when this check fails.
		if(NetworkUtils.checkNetWorkWithToast()){
			loadingView.setTransparentMode(2);
			loadingView.showLoading();
			Map<String, Object> param = new HashMap<String, Object>();
			param.put("orderserviceid", orderServiceId);
			// Type 3: case 3 turns the reply into the confirm dialog.
			responseHandler.setCurrentType(3);
			HttpClientConnector.HttpClientRequestCommon(
					"https://api.example/api2.0/tech/validate.aspx", param,
					responseHandler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_GET, 
					HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
		}
	}
	
	/**
	 * Asks the server to switch the order service to the commodity of the picked row. check is 0
	 * from the plain confirm dialog and when the user declines the charge, and 1 when they accept
	 * it. selectedIndex must be a valid index into items when this runs.
	 */
	final void requestUpdateService(int check) {
		if ( NetworkUtils.hasNetWork() ) {
			loadingView.setTransparentMode(2);
			loadingView.showLoading();
			Map<String, Object> param = new HashMap<String,Object>();
			param.put("orderserviceid", orderServiceId);
			param.put("serviceid", items.get(selectedIndex).getCommodity_id());
			param.put("check", check);
		
			// Type 2: case 2 handles success (code 0), a server message (-100) and a required
			// charge (-200).
			responseHandler.setCurrentType(2);
		
			HttpClientConnector.HttpClientRequestCommon(
					"https://api.example/api2.1/order/updateservice.aspx",
					param, responseHandler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_GET, 
					HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
		} else {
			loadingView.showError();
		}
	}
	
	/**
	 * Turns server replies into list updates, dialogs or mask states, branching on msg.what with
	 * one case per request type.
	 */
	static class ReplaceableNetHandler extends BaseHandler {
		WeakReference<ProjReplaceableListActivity> activityRef;
		
		public ReplaceableNetHandler(ProjReplaceableListActivity activity) {
			activityRef = new WeakReference<ProjReplaceableListActivity>(activity);
		}
		
		@Override
		public void handleMessage(Message msg) {
			final ProjReplaceableListActivity activity = activityRef.get();
			// Drops the reply if the activity has already been collected.
			if ( activity == null ) return;
			// Every reply hides the loading mask first; each branch then shows the list,
			// no-content or error as it needs.
			if ( activity.loadingView.isShowing() ) activity.loadingView.dismiss();
			NetInfo info = (NetInfo)msg.obj;
			switch (msg.what) {
			case 0: {
				if ( info.getCode() == 0 ) {
					// 请求成功
					activity.pageNum = 2;
					applyReplaceableList(activity, info);
				} else {
					if (info.getCode() == -1 || info.getCode() == -2) {
						// 加载失败
						ToastUtils.showCustomMessage("加载失败");
					} else if(info.getCode() == -100){
						ToastUtils.showCustomMessage(info.getMsg());
					}
					// Any nonzero code ends in the no-content or error state, including codes that
					// get no toast.
					showEmptyState(activity);
				}
			} break;
			case 1: {
				if ( info.getCode() == 0 ) {
					try {
						// 请求成功
						ReplaceableInfo orderInfo = JSON.parseObject(info.getData(), ReplaceableInfo.class);
						ReplaceableListBean item;
						ReplaceableListInfo _item;
						List<ReplaceableListBean> items = new ArrayList<ReplaceableListBean>();
						// A null parse result yields zero rows.
						for(int i=0;orderInfo!=null&&i<orderInfo.getResult_list().size();i++){  
							_item=orderInfo.getResult_list().get(i);
							item = new ReplaceableListBean();
							item.setCommodity_id(_item.getCommodity_id());
							item.setCommodity_name(_item.getCommodity_name());
							item.setDuration(_item.getDuration());
							item.setPrice(_item.getPrice());
							items.add(item);
						}
						// pageNum advances only for a non-empty page, so after an empty reply the
						// next pull-up asks for the same page again.
						if ( items.size()!= 0) {
							activity.pageNum++;
							activity.items.addAll(items);
						}
						// Tests the total, not the new page, so an empty extra page keeps the rows
						// already shown.
						if ( activity.items.size() > 0 ) {
							activity.adapter.notifyDataSetChanged();
							activity.loadingView.dismiss();
						} else {
							activity.loadingView.showNoContent();
						}
					} catch (JSONException e) {
						Log.d("zzz", "出错了");
						ToastUtils.showCustomMessage("加载失败");
					}
				} else if(info.getCode() == -100){
					ToastUtils.showCustomMessage(info.getMsg());
				} else {
					if ( NetworkUtils.hasNetWork() ) {
						activity.loadingView.showNoContent();
					} else {
						activity.loadingView.showError();
					}
				}
				// Ends the pull indicator for every reply of this type, whether it succeeded or
				// not.
				activity.listView.onPostRefreshComplete(2000);
			} break;
			case 2: {
				if ( info.getCode() == 0 ) {
					try {
						// Copies the server's updated clock record into an UpdownitemBean, which
						// is posted on EventBus when the success dialog is confirmed.
						UpdownclockInfo orderInfo = JSON.parseObject(info.getData(), UpdownclockInfo.class);
						final UpdownitemBean clock = new UpdownitemBean();
						clock.setId(orderInfo.getId());
						clock.setBill_item_id(orderInfo.getBill_item_id());
						// card_num gets the StoragePaths.getTypeString1() prefix and a space,
						// while hand_card_no keeps the raw number.
						clock.setCard_num(StoragePaths.getTypeString1() + " " + orderInfo.getHand_card_no());
						clock.setHand_card_no(orderInfo.getHand_card_no());
						clock.setClock_status(orderInfo.getBells_status());
						clock.setProj_time(orderInfo.getCommodity_duration());
						clock.setDownbell_time(orderInfo.getDown_bell_time());
						clock.setRoom_no(orderInfo.getRoom_no());
						clock.setService_time(orderInfo.getService_second());
						clock.setRemaind_time(orderInfo.getRemind_time());
						clock.setUp_bell_time(orderInfo.getUpon_bell_time());
						clock.setAudit_status(orderInfo.getAudit_status());
						clock.setFee_list(orderInfo.getFeel_list());
						clock.setServer_time(orderInfo.getService_duration());
						clock.setOrderpackageid(orderInfo.getOrderpackageid());
						clock.setOrderpackageinfoid(orderInfo.getOrderpackageinfoid());
						clock.setPackageinfoid(orderInfo.getPackageinfoid());
						clock.setCommodity_id(orderInfo.getCommodity_id());
						clock.setOther(orderInfo.getOther());
						clock.setMe(orderInfo.getMe());
						clock.setUpdateitem(orderInfo.getUpdateitem());
						clock.setUpdatetech(orderInfo.getUpdatetech());
						
						ArrayList<SubProjBean> itemlist=new ArrayList<SubProjBean>();
						SubProjBean subprojbean;
						for(int i=0;orderInfo.getItemlist()!=null&&i<orderInfo.getItemlist().size();i++){
							subprojbean=new SubProjBean();
							subprojbean.setMinutes(orderInfo.getItemlist().get(i).getMinutes());
							subprojbean.setTitle(orderInfo.getItemlist().get(i).getTitle());
							subprojbean.setWay(orderInfo.getItemlist().get(i).getWay());
							itemlist.add(subprojbean);
						}
						clock.setItemlist(itemlist);
						
						// way values 0 to 3 map to display labels; any other value leaves the
						// clock type unset.
						if(orderInfo.getWay()==0)
							clock.setClock_type("轮钟");
						else if(orderInfo.getWay()==1)
							clock.setClock_type("点钟");
						else if(orderInfo.getWay()==2)
							clock.setClock_type("选牌");
						else if(orderInfo.getWay()==3)
							clock.setClock_type("call钟");
						// is_bell 0 gives false and any other value gives true.
						if(orderInfo.getIs_bell()==0)
							clock.setIsXuzhong(false);
						else
							clock.setIsXuzhong(true);
						clock.setIsshowxuzhong(orderInfo.getIsaddservice());
						
						clock.setPosition("位置点："+orderInfo.getPosition_no());
						String duration,timelx3;
						// When bells_status is 1, title1 is the remaining time computed from the
						// up-bell time, commodity duration and service duration; it is "00:00"
						// when DateUtils returns null, and title3 is then left unset. Otherwise
						// title1 is the down-bell time and the second line shows the order time.
						if(orderInfo.getBells_status()==1){ 
							
							duration=DateUtils.computeRemaindTimeLx( orderInfo.getUpon_bell_time(),orderInfo.getCommodity_duration(), orderInfo.getService_duration());
							timelx3=DateUtils.computeRemaindTimeLx3( orderInfo.getUpon_bell_time(),orderInfo.getCommodity_duration(), orderInfo.getService_duration());
							if (duration == null) 
								 clock.setTitle1("00:00");
							else
							{
								clock.setTitle1(duration);
								//lx3
								clock.setTitle3(timelx3);
							}
							clock.setPre_title1("上钟时间："+ DateUtils.formatMomentSpec(orderInfo.getUpon_bell_time(), "yyyy-MM-dd HH:mm"));
							
						}
						else{
							clock.setTitle1(DateUtils.formatMomentSpec(orderInfo.getDown_bell_time(), "yyyy/MM/dd HH:mm"));
							clock.setPre_title1("上钟时间："+ DateUtils.formatMomentSpec(orderInfo.getUpon_bell_time(), "yyyy-MM-dd HH:mm"));
							clock.setTitle2("开单时间：");
							clock.setPre_title2(DateUtils.formatMomentSpec(orderInfo.getOrder_time(), "yyyy/MM/dd HH:mm"));
						}
						clock.setProj_name(orderInfo.getService_commodity());
							
						clock.setService_proj(String.format("服务项目：%s(%s分钟)",orderInfo.getService_commodity(),orderInfo.getCommodity_duration()));
						clock.setUser_name("客户昵称：" + orderInfo.getName());
							
						if(orderInfo.getIs_service_charge()==0)
							clock.setIsfee(false);
						else
							clock.setIsfee(true);
							
						// Confirming posts the clock, closes the dialog and finishes; a touch
						// outside does not close it.
						DialogHelper.TaskDialogBuilder builder = new DialogHelper.TaskDialogBuilder(activity);
						builder.setTitle("更换成功");
						builder.setTask(new DialogHelper.Task() {
							@Override
							public void confirm(DialogHelper.TaskDialogBuilder dialog) {
									EventBus.getDefault().post(clock);
									dialog.dismiss();
									activity.finish();
							}
						});
						Dialog dialog = builder.create();
						dialog.setCanceledOnTouchOutside(false);
						if ( ! dialog.isShowing() ) dialog.show();
					} catch (JSONException e) {
						ToastUtils.showCustomMessage("更换成功");
						activity.finish();
						
					}

				} else if (info.getCode() == -100) {
					ToastUtils.showCustomMessage(info.getMsg());
				} else if (info.getCode() == -200) {
					try {
						ChangeProjInfo changeProjInfo = JSON.parseObject(info.getData(), ChangeProjInfo.class);
						activity.showChangeDialog(info.getMsg(),
								changeProjInfo.getOldservicetitle(), changeProjInfo.getOldserviceprice(),
								changeProjInfo.getNewservicetitle(), changeProjInfo.getNewserviceprice());
					} catch (Exception e) {
						e.printStackTrace();
						ToastUtils.showCustomMessage("加载失败");
					}
				} else {
					if ( NetworkUtils.hasNetWork() ) {
						activity.loadingView.showNoContent();
					} else {
						activity.loadingView.showError();
					}
				}
			} break;
			case 3: {
				if ( info.getCode() == 0 ) {
					try {
						// 请求成功
						ChangeValiDateInfo changeValiDateInfo = JSON.parseObject(info.getData(), ChangeValiDateInfo.class);
						ChangeValiDateBean changeValiDateBean = new ChangeValiDateBean();
						changeValiDateBean.setIsfree(changeValiDateInfo.getIsfree());
						changeValiDateBean.setMinute(changeValiDateInfo.getMinute());
						changeValiDateBean.setOrderserviceid(changeValiDateInfo.getOrderserviceid());
						
						// isfree 1 picks validate_dialog2 with minute filled in twice; any other
						// value picks validate_dialog1 with minute once. With isfree 1 and minute
						// 10, both placeholders read 10.
						int isfree = changeValiDateBean.getIsfree();
						int minute = changeValiDateBean.getMinute();
						Spanned spanned;
						if(isfree == 1){
						    spanned = StringUtils.getStringForHtml(R.string.validate_dialog2, minute, minute);
						}
						else{
						    spanned = StringUtils.getStringForHtml(R.string.validate_dialog1, minute);
							
						}
						// Gravity 1 and this activity's own card number and id are passed to the
						// confirm dialog.
						activity.showChangeCustomDialog(spanned, 1, activity.handCardNo, activity.orderServiceId);
					} catch (JSONException e) {
						ToastUtils.showCustomMessage("加载失败");
						
					}
				} else if(info.getCode() == -100){
					ToastUtils.showCustomMessage(info.getMsg());
				} else {
					if ( NetworkUtils.hasNetWork() ) {
						activity.loadingView.showNoContent();
					} else {
						activity.loadingView.showError();
					}
				}
			} break;
			}
		}
		
		/**
		 * Parses result_list into rows and replaces items with them, so a pull-down refresh never
		 * duplicates rows. A null or empty result shows no-content; a parse error keeps the old
		 * rows and shows a toast.
		 */
		private static void applyReplaceableList(ProjReplaceableListActivity activity, NetInfo info) {
			try {
				ReplaceableInfo orderInfo = JSON.parseObject(info.getData(), ReplaceableInfo.class);
				ReplaceableListBean item;
				ReplaceableListInfo _item;
				List<ReplaceableListBean> items = new ArrayList<ReplaceableListBean>();
				
				for(int i=0;orderInfo!=null&&i<orderInfo.getResult_list().size();i++){  
					_item=orderInfo.getResult_list().get(i);
					item = new ReplaceableListBean();
					item.setCommodity_id(_item.getCommodity_id());
					item.setCommodity_name(_item.getCommodity_name());
					item.setDuration(_item.getDuration());
					item.setPrice(_item.getPrice());
					items.add(item);
				}
				// Cleared only after parsing succeeded, so a bad reply cannot blank the list.
				activity.items.clear();
				activity.items.addAll(items);
				if ( activity.items.size() > 0 ) {
					activity.loadingView.dismiss();
					activity.adapter.notifyDataSetChanged();
				} else {
					activity.loadingView.showNoContent();
				}
			} catch (JSONException e) {
				Log.d("zzz", "出错了");
				ToastUtils.showCustomMessage("加载失败");
			}
			activity.listView.onPostRefreshComplete(2000);
		}
		
		/**
		 * Shows no-content when online and the error state when offline, then ends the pull
		 * indicator.
		 */
		private static void showEmptyState(ProjReplaceableListActivity activity) {
			if ( NetworkUtils.hasNetWork() ) {
				activity.loadingView.showNoContent();
			} else {
				activity.loadingView.showError();
			}
			activity.listView.onPostRefreshComplete(2000);
		}
		
	}
	
	/**
	 * Turns a row-pick message into a selection; msg.what -1 clears the selection without sending
	 * any request.
	 */
	private static class ProjSelectHandler extends Handler {
		WeakReference<ProjReplaceableListActivity> activityRef;
		
		public ProjSelectHandler(ProjReplaceableListActivity activity) {
			activityRef = new WeakReference<ProjReplaceableListActivity>(activity);
		}
		
		@Override
		public void handleMessage(Message msg) {
			ProjReplaceableListActivity activity = activityRef.get();
			if ( activity == null ) return;
			activity.selectedIndex = msg.what;
			if ( activity.selectedIndex != -1 ) {
				activity.onItemSelected(activity.selectedIndex);
			}
		}
		
	}
	
	
	/**
	 * 更换项目成功
	 * @param clock
	 */
	public void showChangeSuccessDialog(final UpdownitemBean clock){
		// Confirming posts the clock on EventBus, closes the dialog and finishes the activity.
		new ChangeSuccessDialog(this, rootLayout, handCardNo, new ChangeSuccessDialog.Task() {
			@Override
			public void confirm(ChangeSuccessDialog.Builder dialog) {
				//更新数据
				EventBus.getDefault().post(clock);
				dialog.dismiss();
				finish();
			}
		});
	}
	
	/**
	 * 显示更换项目的收费对话框
	 */
	public void showChangeDialog( String message, String _oldName, float _oldPrice, String _newName, float _newPrice) {
		// Bundles the server's reason, the old and new names and prices, and the hand card number
		// for ChangeProjChargeDialog.
		ChangeProjChargeBean bean = new ChangeProjChargeBean();
		bean.setReason(message);
		bean.setNew_price(_newPrice);
		bean.setOld_price(_oldPrice);
		bean.setNew_proj_name(_newName);
		bean.setOld_proj_name(_oldName);
		bean.setHand_card_no(handCardNo);
		new ChangeProjChargeDialog(this, rootLayout, bean, new ChangeProjChargeDialog.Task() {
			@Override
			public void callback(boolean pay) {
				// Accepting the charge sends check 1 and declining sends check 0; both send
				// updateservice again.
				if ( pay )
					requestUpdateService(1);
				else
					requestUpdateService(0);
			}
		});
	}
	
	/**
	 * Confirm dialog showing HTML text with no title: cancel only closes it, confirm closes it and
	 * sends updateservice with check 0, and a touch outside does not close it.
	 */
	public void showChangeCustomDialog(Spanned spanned, int gravity, String handCardNo, int orderServiceId){
		MessageDialog.MessageDialogBuilder builder = new MessageDialog.MessageDialogBuilder(this);
		builder.setSpanned(spanned);
		builder.hideTitle();
		builder.setGravity(gravity);
		builder.is_bule_backgroud();
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				requestUpdateService(0);
			}
		});
		Dialog dialog = builder.create();
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}
}
