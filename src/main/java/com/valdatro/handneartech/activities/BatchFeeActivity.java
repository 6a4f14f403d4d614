/*
 * Collects a tip amount for each service on several hand cards before payment. The services passed
 * in under the "data" extra are posted to the fee-list endpoint. FeeResultHandler turns the reply
 * into one group per card and one child per service, each with price options and an unset fee of
 * -1. On submit every child must hold a fee of 0 or more; the fees are then posted with the cached
 * order id. A successful reply opens PayBillActivity with the card extras this activity received,
 * then finishes this activity.
 */
package com.valdatro.handneartech.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ExpandableListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.valdatro.handneartech.AppLoader;
import com.valdatro.handneartech.R;
import com.valdatro.handneartech.adapter.BatchFeeAdapter;
import com.valdatro.handneartech.bean.BatchFeeChildBean;
import com.valdatro.handneartech.bean.BatchFeeParentBean;
import com.valdatro.handneartech.bean.PostFeeBean;
import com.valdatro.handneartech.info.BatchFeeParentListItemInfo;
import com.valdatro.handneartech.info.BatchFeePostItem;
import com.valdatro.handneartech.info.NetBaseInfo;
import com.valdatro.handneartech.info.NetInfo;
import com.valdatro.handneartech.info.PayableInfo;
import com.valdatro.handneartech.utils.BaseHandler;
import com.valdatro.handneartech.utils.HandNearUserInfo;
import com.valdatro.handneartech.utils.HttpClientConnector;
import com.valdatro.handneartech.utils.NetworkUtils;
import com.valdatro.handneartech.utils.SelectItem;
import com.valdatro.handneartech.utils.ToastUtils;
import com.valdatro.handneartech.widget.CustomMaskLayerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BatchFeeActivity extends BaseActivity implements View.OnClickListener{

	private ExpandableListView feeListView;
	/**
	 * groups.get(i) and childItems.get(i) describe the same card. The handler adds exactly one
	 * child list per group, so both lists keep the same length, and submitFees relies on that when
	 * it indexes childItems by group index.
	 */
	private ArrayList<BatchFeeParentBean> groups;
	private ArrayList<ArrayList<BatchFeeChildBean>> childItems;
	/**
	 * The adapter is given these same list objects. The handler clears and refills them in place
	 * and then calls setAdapter.
	 */
	private BatchFeeAdapter adapter;
	private CustomMaskLayerView loadingView;
	/**
	 * Read by requestFeeList, so initData has to fill it before initView runs.
	 */
	private List<PostFeeBean> feeBeanList;
	/**
	 * Shared by both requests here. Each request sets its type first: 1 for the fee list and 2 for
	 * the submit, matching the handler's case labels.
	 */
	private FeeResultHandler handler = new FeeResultHandler(this);
	private void initData(){
		feeBeanList = getIntent().getParcelableArrayListExtra("data");
	}
	private void initView() {
		getTv_title().setText("输小费");
		getLeftImageView().setVisibility(View.VISIBLE);
		findViewById(R.id.commit_but_id).setOnClickListener(this);
		feeListView = (ExpandableListView)this.findViewById(R.id.list_id);
		
		loadingView = (CustomMaskLayerView)findViewById(R.id.loading_id);
		loadingView.setVisibility(View.GONE);
		groups = new ArrayList<>();
		childItems = new ArrayList<>();
		adapter = new BatchFeeAdapter(this,groups,childItems);
		feeListView.setAdapter(adapter);
		// Group clicks are consumed, so the groups stay expanded.
		feeListView.setOnGroupClickListener(new BatchFeeGroupClickListener(this));
		// groups is still empty at this point; the handler expands every group again once the list
		// has been filled.
		for (int i = 0; i < groups.size(); i++) {
			feeListView.expandGroup(i);
		}

		// Sent last, after the adapter is attached, so the reply has a list view to fill.
		requestFeeList();
	}
	public static class FeeResultHandler extends BaseHandler {

		public WeakReference<BatchFeeActivity> activityRef = null;

		public FeeResultHandler(BatchFeeActivity activity) {
			activityRef = new WeakReference<BatchFeeActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// The handler holds the activity only weakly, so a reply that arrives after the
			// activity has been collected is dropped here.
			if(activityRef.get() == null){
				return;
			}
			BatchFeeActivity activity = activityRef.get();
			switch (msg.what) {
				case 1:
					NetInfo info1 = (NetInfo) msg.obj;
					// Dismissed before the code is checked, so any reply ends the loading state;
					// codes other than 0, -1, -2 and -100 show nothing.
					activity.loadingView.dismiss();
					if(info1.getCode()==0) {
						List<BatchFeeParentListItemInfo> mList = JSON.parseArray(info1.getData(),BatchFeeParentListItemInfo.class);
						// Clearing first makes a repeated reply replace the list instead of
						// appending to it.
						activity.groups.clear();
						activity.childItems.clear();
						for (int i = 0; i < mList.size(); i++) {
							BatchFeeParentBean batchFeeParentBean = new BatchFeeParentBean();
							batchFeeParentBean.setCard_no(mList.get(i).getLcardcode());
							// Each group's id is its index, and its children carry the same id, so
							// the adapter can tie a child back to its group.
							batchFeeParentBean.setGroupId(i);
							ArrayList<BatchFeeChildBean> list = new ArrayList<BatchFeeChildBean>();
							activity.groups.add(batchFeeParentBean);
							for (int j = 0; j < mList.get(i).getServicelist().size(); j++) {
								BatchFeeChildBean batchFeeChildBean = new BatchFeeChildBean();
								ArrayList<SelectItem> feeList = new ArrayList<>();
								for (int k = 0; k < mList.get(i).getServicelist().get(j).getFeelist().size(); k++) {
									SelectItem optionItem = new SelectItem();
									// The cast drops the fraction: a price of 20.8 becomes value
									// 20 with the label "20元".
									optionItem.setValue((int) mList.get(i).getServicelist().get(j).getFeelist().get(k).getPrice());
									optionItem.setContent((int)mList.get(i).getServicelist().get(j).getFeelist().get(k).getPrice()+"元");
									feeList.add(optionItem);
								}
								batchFeeChildBean.setFeelist(feeList);
								batchFeeChildBean.setGroupId(i);
								batchFeeChildBean.setOrderserviceId(mList.get(i).getServicelist().get(j).getOrderserviceid());
								batchFeeChildBean.setProj_id(mList.get(i).getServicelist().get(j).getServiceid());
								batchFeeChildBean.setProj_name(mList.get(i).getServicelist().get(j).getServicetitle());
								// -1 marks a service whose tip has not been chosen yet; submitFees
								// refuses to send while any child is still negative.
								batchFeeChildBean.setFeeValue(-1);
								list.add(batchFeeChildBean);
							}
							activity.childItems.add(list);
						}
						activity.adapter.setAdapter(activity.groups,activity.childItems);
						for (int n = 0; n < activity.groups.size(); n++) {
							activity.feeListView.expandGroup(n);
						}
					}else if(info1.getCode()==-2 ||info1.getCode()==-1){
						ToastUtils.showCustomMessage("加载失败");
					}else if(info1.getCode()==-100){
						ToastUtils.showCustomMessage(info1.getMsg());
					}
					break;
				// Reply to the fee submit.
				case 2:
					activity.loadingView.dismiss();
					NetBaseInfo info2 = (NetBaseInfo) msg.obj;
					if (!info2.isError()) {
						// The three card extras this activity received are forwarded unchanged.
						// Finishing afterwards keeps this screen out of the back stack.
						Intent localIntent = new Intent(activity, PayBillActivity.class);
						localIntent.putExtra("hand_card_no", activity.getIntent().getStringExtra("hand_card_no"));
						localIntent.putExtra("card_hash_list", (HashMap) activity.getIntent().getSerializableExtra("card_hash_list"));
						localIntent.putExtra("CONSUMER_CARDS", activity.getIntent().getStringExtra("CONSUMER_CARDS"));
						activity.startActivity(localIntent);
						activity.finish();
					} else {
						ToastUtils.showCustomMessage(info2.getErrMsg());
					}
					break;
				// Opens PayByProjActivity with entry_type 1 and the raw data string. Null data, or
				// a JSONException while parsing, opens nothing.
				case 3:
					activity.loadingView.dismiss();
					NetInfo info3 = (NetInfo) msg.obj;
					if(info3.getCode()==0){
						try {
							if(info3.getData()!=null){
								PayableInfo payableInfo = JSON.parseObject(info3.getData(),PayableInfo.class);
								Intent localIntent = new Intent(activity,PayByProjActivity.class);
								localIntent.putExtra("entry_type", 1);
								localIntent.putExtra("data", info3.getData());
								activity.startActivity(localIntent);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}else if(info3.getCode()==-1 ||info3.getCode()==-2){
						ToastUtils.showCustomMessage("加载失败");
					}else if(info3.getCode()==-100){
						ToastUtils.showCustomMessage(info3.getMsg());
					}
					break;
			}
		}

	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.commit_but_id) {
			// The network check comes first, so nothing is validated or sent while offline.
			if(NetworkUtils.checkNetWorkWithToast()){
				submitFees();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setIsTitleBar(true);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_batch_fee);
		// initData must come before initView, because initView ends by calling requestFeeList,
		// which reads feeBeanList.
		initData();
		initView();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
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
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * 请求小费列表列表
	 */
	private void requestFeeList(){
		HashMap<String, Object> localHashMap = new HashMap<String, Object>();
		// Copied in two passes. For example, two incoming services yield a servicefee_list of two
		// objects, each holding lcardcode, servicetitle, serviceid and orderserviceid.
		List<BatchFeePostItem> list = new ArrayList();
		for (int i = 0; i < feeBeanList.size(); i++) {
			BatchFeePostItem item = new BatchFeePostItem();
			item.setLcardcode(feeBeanList.get(i).getLcardcode());
			item.setOrderserviceid(feeBeanList.get(i).getOrderserviceid());
			item.setServiceid(feeBeanList.get(i).getServiceid());
			item.setServicetitle(feeBeanList.get(i).getServicetitle());
			list.add(item);
		}
		JSONObject jObj = new JSONObject();
		JSONArray jsonArray = new JSONArray();
		for (int i = 0; i < list.size(); i++) {
			JSONObject jItem = new JSONObject();
			jItem.put("lcardcode",list.get(i).getLcardcode());
			jItem.put("servicetitle",list.get(i).getServicetitle());
			jItem.put("serviceid",list.get(i).getServiceid());
			jItem.put("orderserviceid",list.get(i).getOrderserviceid());
			jsonArray.add(jItem);
		}
		jObj.put("servicefee_list",jsonArray);
		this.handler.setCurrentType(1);
		// The whole request is sent as one JSON string under the "1111" key.
		localHashMap.put("1111",jObj.toJSONString());
		HttpClientConnector.HttpClientRequestCommon("https://service.example/api2.1/order/servicefeelist.aspx", localHashMap, this.handler,
				HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST,
				HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
	}

	/**
	 * 提交小费功能
	 */
	private void submitFees() {
		// Stays -1 when every fee is set, and becomes 1 as soon as any fee is negative.
		int isNoFee = -1;
		for (int i = 0; i < groups.size(); i++) {
			for (int j = 0; j < childItems.get(i).size(); j++) {
				// A fee of 0 is accepted; only a negative value, such as the -1 default, blocks
				// the submit.
				if(childItems.get(i).get(j).getFeeValue()<0){
					isNoFee=1;
				}
			}
		}
		if (isNoFee>0) {
			ToastUtils.showCustomMessage("有小费项没有设置");
			return;
		}
		// The mask shown here is dismissed by the handler when the reply arrives.
		loadingView.setTransparentMode(2);
		loadingView.showLoading();
		HashMap<String, Object> localHashMap = new HashMap<String, Object>();
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("OrderID",HandNearUserInfo.getInstance(AppLoader.getInstance()).getCacheOrderID());
		JSONArray jsonArray = new JSONArray();
		// One feeargs entry per service, in group order. id is the order-service id and fee is the
		// chosen value.
		for (int i = 0; i < groups.size(); i++) {
			for (int j = 0; j < childItems.get(i).size(); j++) {
				JSONObject jsonObject1 = new JSONObject();
				jsonObject1.put("id",childItems.get(i).get(j).getOrderserviceId());
				jsonObject1.put("fee",childItems.get(i).get(j).getFeeValue());
				jsonArray.add(jsonObject1);
			}
		}
		jsonObject.put("feeargs",jsonArray);
		// The request map carries OrderID and the feeargs array directly as two entries.
		localHashMap.put("OrderID",HandNearUserInfo.getInstance(AppLoader.getInstance()).getCacheOrderID());
		localHashMap.put("feeargs",jsonArray);
		this.handler.setCurrentType(2);
		HttpClientConnector.HttpClientRequestCommon("API.Pay.SetFee", localHashMap, this.handler,
				HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST,
				HttpClientConnector.EXTEND_METHOD.METHOD_4, null);
	}
}
