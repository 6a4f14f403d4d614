package com.valdatro.handneartech.activities;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.valdatro.handneartech.R;
import com.valdatro.handneartech.adapter.MethodExpandableAdapter;
import com.valdatro.handneartech.bean.MemberListBean;
import com.valdatro.handneartech.bean.MethodChildBean;
import com.valdatro.handneartech.bean.MethodGroupBean;
import com.valdatro.handneartech.bean.PayInfoBean;
import com.valdatro.handneartech.info.NetInfo;
import com.valdatro.handneartech.info.PayMethodInfo;
import com.valdatro.handneartech.utils.BaseHandler;
import com.valdatro.handneartech.utils.HttpClientConnector;
import com.valdatro.handneartech.utils.CachedImageLoader;
import com.valdatro.handneartech.utils.StringUtils;
import com.valdatro.handneartech.utils.ToastUtils;
import com.valdatro.handneartech.widget.MessageDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Shows the order summary and an expandable list of pay methods from the server; children are
 * either the method itself or member cards fetched later. The OK button opens scan-code payment
 * when payInfo has a pay URL, otherwise cash payment.
 */
public class SelectPayMethodActivity extends BaseActivity implements View.OnClickListener{
	
	MethodExpandableAdapter adapter;
	ExpandableListView memberListView;
	PayInfoBean payInfo;
	
	TextView freeMoneyView;
	TextView realMoneyView;
	TextView payMoneyView;
	Button okButton;
	
	ArrayList<MethodGroupBean> groupList;
    ArrayList<ArrayList<MethodChildBean>> childList;
 
    private boolean initialized = false;
    boolean loaded;
    PayInfoBean selectedPayInfo = new PayInfoBean();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setIsTitleBar(true);
		
		setContentView(R.layout.activity_select_pay_method);
		payInfo = (PayInfoBean) getIntent().getSerializableExtra("bean_info");
		// Drops the empty bean from the field initializer, so both fields point at the same object
		// and a change through either is seen by the other.
		selectedPayInfo = payInfo;
		initView();
	}	
	
	public void RequestMemberInfo(String phone, String cardNo, int isPeer){
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("telephone", phone);
		params.put("lcard_no", cardNo);
		params.put("ispeer", isPeer);
		// Tags the request for the member card branch (what == 2) of PayMethodHandler.
		payMethodHandler.setCurrentType(2);
		HttpClientConnector.HttpClientRequestCommon("https://api.service.example/api2.0.2/card/card_list.aspx", params, payMethodHandler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
	}
	
	public void initData(){
		// The adapter keeps these exact list instances, so they must exist before loadPayMethods
		// runs and are later refilled in place, never reassigned.
		groupList = new ArrayList<MethodGroupBean>();
        childList = new ArrayList<ArrayList<MethodChildBean>>();  
		memberListView = (ExpandableListView) findViewById(R.id.member_id);
		memberListView.setGroupIndicator(null);
		adapter = new MethodExpandableAdapter(this, groupList, childList);
		memberListView.setAdapter(adapter);
		memberListView.setOnChildClickListener(new MethodChildClickListener(this));
		memberListView.setOnGroupClickListener(new SelectPayGroupClickListener(this));
		loadPayMethods();
	}
	
	public void initView(){
		
		getTv_title().setText("选择支付方式");
		setDeviderVisisble(View.VISIBLE);
		getLeftImageView().setVisibility(View.VISIBLE);
		getLeftImageView().setOnClickListener(this);
		// Replaces the listener set on the line above, since a view keeps only one click listener;
		// clicks on the left image go to SelectPayMethodBackClickListener.
		getLeftImageView().setOnClickListener(new SelectPayMethodBackClickListener(this));
		getTv_right().setVisibility(View.INVISIBLE);
		setTitleBackgroundColor(CachedImageLoader.GetColor(R.color.white));
		okButton = (Button) findViewById(R.id.ok_but);
		okButton.setOnClickListener(this);
		fillOrderInfo();
		initData();
	}
	
	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ok_but:
			// payInfo comes straight from the intent; without the "bean_info" extra this
			// dereference throws.
			if(!StringUtils.isEmpty(payInfo.getPay_url())){				
					Intent intent = new Intent(this,ScanCodePayActivity.class);
					intent.putExtra("PAY_INFO_BEAN", payInfo);
					startActivity(intent);
			}else{
				Intent intent = new Intent(this,ReadyMoneyPayActivity.class);
				intent.putExtra("PAY_INFO_BEAN", payInfo);
				startActivity(intent);
			}
			
			
			break;
		default:
			break;
		}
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
	 * Static handler with a weak reference, so a pending response does not keep a finished
	 * activity alive.
	 */
	private PayMethodHandler payMethodHandler = new PayMethodHandler(this);
	
	static class PayMethodHandler extends BaseHandler {
		private WeakReference<SelectPayMethodActivity> activityRef;

		public PayMethodHandler(SelectPayMethodActivity activity) {			
			activityRef = new WeakReference<SelectPayMethodActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// The activity was already collected; the response is dropped.
			if (activityRef.get() == null)
				return;
			SelectPayMethodActivity activity = activityRef.get();
			// what: 1 = pay method list, 2 = member card list
			if(msg.what == 1)
			{
				NetInfo netInfo = (NetInfo) msg.obj;
				if (netInfo != null) {
					if (netInfo.getCode() == 0) {
						try {
							if (netInfo.getData() != null) {
			
								ArrayList<PayMethodInfo> datast = (ArrayList<PayMethodInfo>) JSON
										.parseArray(netInfo.getData(), PayMethodInfo.class);
								
								// Cleared rather than replaced so the adapter still sees the same
								// lists.
								if(activity.groupList != null)
									activity.groupList.clear();
								if(activity.childList != null)
									activity.childList.clear();
								for(int i = 0; i < datast.size(); i++){
									ArrayList<MethodChildBean> list = new ArrayList<MethodChildBean>();
									// A non-zero payid with no code URL gets one child describing
									// the method. A zero payid or a code URL leaves the child list
									// empty.
									if(datast.get(i).getPayid() != 0){
									MethodChildBean bean = new MethodChildBean();
									if(StringUtils.isEmpty(datast.get(i).getCode_url())){
										bean.setPayId(datast.get(i).getPayid());
										bean.setCheck(false);
										bean.setCast_money(StringUtils.getStringForHtml(R.string.money_fomatlist,activity.payInfo.getRealMoney()).toString());
										bean.setRate(datast.get(i).getRate());
										// For example, realMoney 100 and rate 2 give 50.
										bean.setFree_money(activity.payInfo.getRealMoney()/datast.get(i).getRate());
										bean.setSymbol(datast.get(i).getSymbol());
										bean.setMoneytype(datast.get(i).getMoneytype());
										list.add(bean);
									}
									}
									// One child list and one group are added per entry, even when
									// the list is empty, so childList.get(i) always belongs to
									// groupList.get(i).
									activity.childList.add(list);
									MethodGroupBean bean = new MethodGroupBean();
									bean.setCheck(false);
									bean.setType(datast.get(i).getPayid());
									bean.setName(datast.get(i).getPaytitle());
									bean.setSymbol(datast.get(i).getSymbol());
									bean.setRate(datast.get(i).getRate());
									bean.setPay_url(datast.get(i).getCode_url());
									bean.setTypeName(datast.get(i).getMoneytype());
									activity.groupList.add(bean);
								}
								activity.adapter.notifyDataSetChanged();
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
					
				}
			}else if(msg.what == 2){
				NetInfo netInfo = (NetInfo) msg.obj;
				if(netInfo != null){
					if(netInfo.getCode() == 0)
					{
						try {
							if(netInfo.getData() != null){
								if(activity.childList != null && activity.childList.size() > 0)
								activity.childList.get(activity.adapter.getmCurrentExpande()).clear();
								ArrayList<MemberListBean> dataList = (ArrayList<MemberListBean>) JSON.parseArray(netInfo.getData(), MemberListBean.class);
								for(int i = 0; i < dataList.size(); i++){
									
									if(dataList == null)
										break;
									MethodChildBean bean = new MethodChildBean();
									bean.setCheck(false);
									// Card children use payId 0, which sets them apart from method
									// children; those are only created for a non-zero payid.
									bean.setPayId(0);
									bean.setCard_num(dataList.get(i).getCard_no());
									bean.setFree_money(dataList.get(i).getBalance());
									bean.setReal_money(dataList.get(i).getCard_price());
									bean.setCast_money("本次扣除："+StringUtils.getStringForHtml(R.string.money_fomat, dataList.get(i).getCard_price()));
									bean.setIsNeedPwd(dataList.get(i).getIs_pwd());
									bean.setScore(dataList.get(i).getScore());
									activity.childList.get(activity.adapter.getmCurrentExpande()).add(bean);
								}
								activity.adapter.notifyDataSetChanged();
								activity.memberListView.expandGroup(activity.adapter.getmCurrentExpande());
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}else if(netInfo.getCode() == -100){
						ToastUtils.showCustomMessage(netInfo.getMsg());
					}
				}
				
			}
		}
	}
	
	private void loadPayMethods(){	
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("hand_card_no", payInfo.getCardNum());
		// Tags the request for the pay method list branch (what == 1).
		payMethodHandler.setCurrentType(1);
		HttpClientConnector.HttpClientRequestCommon("https://api.service.example/api/pay/select_pay.aspx", params, payMethodHandler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
	}
	
	final void showMemberCardDialog(){
    	MessageDialog.MessageDialogBuilder builder = new MessageDialog.MessageDialogBuilder(this);
		builder.setEdit("请输入手机号或会员卡号")
				.setTitle("手机号或会员卡号")
				.setPositiveButton("否，没有会员卡", new SelectPayDismissListener(this))
				.setNegativeButton("确定", new MemberCardConfirmListener(this,builder));
		Dialog dialog = builder.create();
		// With cancel disabled, the back key cannot close the dialog; only its two buttons can.
		dialog.setCancelable(false);
		dialog.show();
    }

    private void fillOrderInfo(){
    	TextView order_id = (TextView) findViewById(R.id.order_id);
    	order_id.setText("账单号："+payInfo.getOrderNum());
    	
    	TextView card_num_id = (TextView) findViewById(R.id.card_num_id);
    	card_num_id.setText("锁牌号："+payInfo.getCardNum());
    	
    	realMoneyView = (TextView) findViewById(R.id.real_money_id);
    	realMoneyView.setText("应付金额："+StringUtils.getStringForHtml(R.string.money_fomat2, payInfo.getRealMoney()));
    	
    	TextView cast_money_id = (TextView) findViewById(R.id.cast_money_id);
    	cast_money_id.setText("消费金额："+StringUtils.getStringForHtml(R.string.money_fomat, payInfo.getCastMoney()));
    	
    	TextView pre_money_id = (TextView) findViewById(R.id.pre_money_id);
    	pre_money_id.setText("预付金额："+StringUtils.getStringForHtml(R.string.money_fomat, payInfo.getPreMoney()));
    	
    	freeMoneyView = (TextView) findViewById(R.id.free_money_id);
    	freeMoneyView.setText("优惠金额："+StringUtils.getStringForHtml(R.string.money_fomat, payInfo.getFreeMoney()));
    	
    	payMoneyView = (TextView) findViewById(R.id.pay_money_id);
    	// Shows the same real amount as realMoneyView, in a different format.
    	payMoneyView.setText(StringUtils.getStringForHtml(R.string.money_fomat3, payInfo.getRealMoney()));
    }
	

}
