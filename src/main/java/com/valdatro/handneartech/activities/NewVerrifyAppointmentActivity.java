/*
 * Shows one appointment's details, fetched from the server by the order_id passed in the intent.
 * onCreate reads the id, looks up the views, starts the request if the network is up, then wires
 * the buttons. A weakly held static handler takes the reply, parses it into an AppointInfoBean and
 * calls bindData. bindData sets which rows and buttons are visible from the status code, then
 * fills in the text.
 */
package com.valdatro.handneartech.activities;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.valdatro.handneartech.R;
import com.valdatro.handneartech.bean.AppointInfoBean;
import com.valdatro.handneartech.constants.AppointmentStatuType;
import com.valdatro.handneartech.info.NetInfo;
import com.valdatro.handneartech.utils.BaseHandler;
import com.valdatro.handneartech.utils.DateUtils;
import com.valdatro.handneartech.utils.HttpClientConnector;
import com.valdatro.handneartech.utils.NetworkUtils;
import com.valdatro.handneartech.widget.CustomMaskLayerView;
import com.valdatro.handneartech.widget.MessageDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NewVerrifyAppointmentActivity extends BaseActivity implements View.OnClickListener{

	/**
	 * Overlay that shows loading and error states, and offers a reload through the callback set in
	 * checkAndLoad.
	 */
	private CustomMaskLayerView loadingView;
	
	//数据
	private int orderId;
	List<AppointInfoBean> appointList = new ArrayList<>();
	/**
	 * Starts as an empty bean and is replaced only by a non-null parsed reply.
	 */
	AppointInfoBean appointInfo = new AppointInfoBean();
	/**
	 * Created when the activity is built, so every request from this screen sends its reply to the
	 * same handler.
	 */
	ResponseHandler handler = new ResponseHandler(this);
	
	//view
	private TextView customerNameTv,customerPhoneTv,statusTv,techNoTv,cancelManTv,clientArrivalTv,startTimeLabel,startTimeTv,stayRoomDurationLabel,
	stayDurationTv,setUpTimeTv,cancelTimeTv,cancelStayTimeTv,cancelTimeLabel,endTimeTv,remarkTv,cancelBtn,commitBtn;
	private TextView editTv;
	
	private LinearLayout techNoLayout,cancelManLayout,clientArrivalLayout,startTimeLayout,stayRoomDurationLayout,endTimeLayout,
	setUpTimeLayout,cancelAppointTimeLayout,cancelStayTimeLayout,buttonLayout;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setIsTitleBar(true);
		setContentView(R.layout.activity_new_verrify_appointment);
		
		// The order matters: initData must come before checkAndLoad because loadData sends
		// orderId, initView must come before it because the loading view is used there, and the
		// buttons must be looked up before bindClickListeners.
		initData();
		initView();
		checkAndLoad();
		bindClickListeners();
	}
	
	private void  initData(){
		orderId = getIntent().getIntExtra("order_id", -1);
	}
	
	private void initView(){
		setTitleText("预约详情");
		
		loadingView = (CustomMaskLayerView) findViewById(R.id.custom_loading_view);
		
		customerNameTv = (TextView) findViewById(R.id.appointment_detail_name);
		customerPhoneTv = (TextView) findViewById(R.id.appointment_detail_phone);
		statusTv = (TextView) findViewById(R.id.appointment_detail_statu);
		
		//所有layout
		techNoLayout = (LinearLayout) findViewById(R.id.tech_no_content);
		cancelManLayout = (LinearLayout) findViewById(R.id.cancle_man_content);
		clientArrivalLayout = (LinearLayout) findViewById(R.id.client_arrival_content);
		startTimeLayout = (LinearLayout) findViewById(R.id.start_time_content);
		stayRoomDurationLayout = (LinearLayout) findViewById(R.id.stay_room_duration_content);
		endTimeLayout = (LinearLayout) findViewById(R.id.end_time_content);
		setUpTimeLayout = (LinearLayout) findViewById(R.id.set_up_time_content);
		cancelAppointTimeLayout = (LinearLayout) findViewById(R.id.cancel_appoint_time_content);
		cancelStayTimeLayout = (LinearLayout) findViewById(R.id.cancel_stay_time_content);
		buttonLayout = (LinearLayout) findViewById(R.id.button_content);
		
		//所有text
		techNoTv = (TextView) findViewById(R.id.tech_no_tv);
		cancelManTv = (TextView) findViewById(R.id.cancle_man_tv);
		clientArrivalTv = (TextView) findViewById(R.id.client_arrival_tv);
		startTimeLabel = (TextView) findViewById(R.id.start_time_label);
		startTimeTv = (TextView) findViewById(R.id.start_time_tv);
		stayRoomDurationLabel = (TextView) findViewById(R.id.stay_room_duration_label);
		stayDurationTv = (TextView) findViewById(R.id.stay_duration_room_tv);
		setUpTimeTv = (TextView) findViewById(R.id.set_up_time_tv);
		cancelTimeTv = (TextView) findViewById(R.id.cancel_time_tv);
		cancelTimeLabel = (TextView) findViewById(R.id.cancel_time_label);
		cancelStayTimeTv = (TextView) findViewById(R.id.cancel_stay_time_tv);
		endTimeTv = (TextView) findViewById(R.id.end_time_tv);
		remarkTv = (TextView) findViewById(R.id.remark);
		cancelBtn = (TextView) findViewById(R.id.cancel_btn);
		commitBtn = (TextView) findViewById(R.id.commit_btn);
		
		//最右边的操作btn
		editTv = getTv_right();
		editTv.setText("修改预约");
		// The edit action starts hidden. bindData makes it visible only for status 1.
		editTv.setVisibility(View.INVISIBLE);
		editTv.setOnClickListener(new ChangeAppointmentClickListener(this));
	}
	
	private void  bindData(){
		if (appointInfo != null) {
			clientArrivalTv.setText(appointInfo.getArrivals_time());
			customerPhoneTv.setText(appointInfo.getCustomer_telephone());
			// Status codes 1 to 4 set which rows and buttons are shown. Any other code leaves the
			// layout as inflated and only fills in the text below.
			int statu = appointInfo.getStatus_code();
			switch (statu) {
			case 1:
				//待留牌
				statusTv.setText("待留牌");
				cancelAppointTimeLayout.setVisibility(View.GONE);
				cancelStayTimeLayout.setVisibility(View.GONE);
				buttonLayout.setVisibility(View.VISIBLE);
				editTv.setVisibility(View.VISIBLE);
				break;
			case 2:
				//留牌中
				statusTv.setText("留牌中");
				buttonLayout.setVisibility(View.VISIBLE);
				stayRoomDurationLayout.setVisibility(View.GONE);
				cancelStayTimeLayout.setVisibility(View.GONE);
				cancelStayTimeLayout.setVisibility(View.GONE);
				// For status 2 the button row stays, but only the cancel button is shown.
				commitBtn.setVisibility(View.GONE);
				break;
			case 3:
				//已完成
				statusTv.setText("已完成");
				stayRoomDurationLayout.setVisibility(View.GONE);
				cancelStayTimeLayout.setVisibility(View.GONE);
				// A completed appointment reuses the cancel-time row as the completion-time row.
				// The label is changed here, and the value is replaced after the switch.
				cancelTimeLabel.setText("预约完成时间:");
				break;
			case 4:
				//已取消
				statusTv.setText("已取消");
				stayRoomDurationLayout.setVisibility(View.GONE);
				break;
			default:
				break;
		}
			customerNameTv.setText(appointInfo.getCustomer_name());
			techNoTv.setText(appointInfo.getTechnician_no());
			startTimeTv.setText(appointInfo.getBegin_time());
			// The number is joined with an empty string so that setText receives text.
			stayDurationTv.setText(appointInfo.getKeep_minute() + "");
			setUpTimeTv.setText(appointInfo.getAdd_time());
			remarkTv.setText(appointInfo.getRemark());
			cancelTimeTv.setText(appointInfo.getCancel_time());
			// This check runs after the switch, so it decides the cancel-stay row's visibility for
			// every status and overrides the GONE set in the cases above.
			if (DateUtils.compareDate(appointInfo.getCancel_time(), appointInfo.getBegin_time())) {
				cancelStayTimeLayout.setVisibility(View.VISIBLE);
			}else {
				cancelStayTimeLayout.setVisibility(View.GONE);
			}
			// This must come after the cancel time is written above, so that completed
			// appointments show the completion time in that field.
			if (statu == AppointmentStatuType.APPOINTMENT_STATU_COMPLETE.getValue()) {
				cancelTimeTv.setText(appointInfo.getComplete_time());
			}
		}
		
	}
	
	private void bindClickListeners(){
		cancelBtn.setOnClickListener(this);
		commitBtn.setOnClickListener(this);
	}
	
	//数据发起请求
	final void loadData(){
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("order_id", orderId);
		handler.setCurrentType(0);
		// Marks the handler with type 0 before the request; the handler only processes replies
		// whose what is 0.
		HttpClientConnector.HttpClientRequestCommon("https://app.example/api/pre/reserve_info.aspx", map, handler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
	}
	
	private void  checkAndLoad(){
		// With no network, the request is skipped and no loading view is shown. The reload
		// callback is set in both cases.
		if (NetworkUtils.isNetworkerConnect()) {
			loadingView.showLoading();
			loadData();
		}
		loadingView.setmReloadCallback(new AppointmentReloadCallback(this));
	}
	
	@Override
	public void onClick(View v) {
		// Only the cancel button is handled. Any other view, the commit button among them, falls
		// to default.
		switch (v.getId()) {
		case R.id.cancel_btn:
			MessageDialog.MessageDialogBuilder builder = new MessageDialog.MessageDialogBuilder(this);
			// Asks for confirmation and names the customer by phone number. The negative button
			// keeps the appointment, and the positive one hands off to AppointmentDismissListener.
			builder.setMessage("您将取消客户"+appointInfo.getCustomer_telephone()+"的预约，是否确定？").setNegativeButton("保留预约", new NewVerifyAppointmentDismissListener(this)).
			setPositiveButton("确定", new AppointmentDismissListener(this)).is_bule_backgroud().create().show();
			break;
		default:
			break;
		}
		
	}
	
	/**
	 * Static, and holds the activity only weakly, so a pending reply does not keep a closed screen
	 * in memory.
	 */
	private static class ResponseHandler extends BaseHandler {
		WeakReference<NewVerrifyAppointmentActivity> activityRef;
		
		public ResponseHandler(NewVerrifyAppointmentActivity activity) {
			this.activityRef = new WeakReference<>(activity);
		}
		
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Replies that arrive after the activity is collected or finishing are dropped before
			// any view is used.
			if (activityRef.get() == null|| activityRef.get().isFinishing()) {
				return;
			}
			NewVerrifyAppointmentActivity activity = activityRef.get();
			NetInfo netInfo = (NetInfo) msg.obj;
			int what = msg.what;
			if (what == 0) {
				if (activity.loadingView.isShowing()) {
					activity.loadingView.dismiss();
				}
				// A missing reply, a non-zero code, empty data or a bean that fails to parse all
				// end with the error state. Only a parsed bean reaches bindData.
				if (netInfo == null || netInfo.getCode() != 0) {
					activity.loadingView.showError();
					return;
				}

				activity.loadingView.dismiss();
				String result = netInfo.getData();
				if (TextUtils.isEmpty(result)) {
					activity.loadingView.showError();
					return;
				}
				AppointInfoBean appointInfo = JSON.parseObject(result, AppointInfoBean.class);
				if (appointInfo != null) {
					activity.appointInfo = appointInfo;
					activity.bindData();
				} else {
					activity.loadingView.showError();
				}
			}
		}
	}
}
