/*
 * Screen shown after an order is opened. It reads the source, hand card number and id list from
 * the intent, then asks the server to finish the orders in that id list. OrderFinishHandler reads
 * is_print from the reply. 0 hides the print button; any other value enables it and queries
 * productionPrinter, and receiptPrinter is queried in both cases. Three PrinterManager instances,
 * each with its own callback, handle production printing, receipts and printer info. Back
 * navigation goes through close(), which routes by the pre-open state and the source value.
 */
package com.valdatro.handneartech.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSONException;
import com.valdatro.handneartech.AppLoader;
import com.valdatro.handneartech.R;
import com.valdatro.handneartech.info.NetInfo;
import com.valdatro.handneartech.utils.BaseHandler;
import com.valdatro.handneartech.utils.HttpClientConnector;
import com.valdatro.handneartech.utils.PrinterManager;
import com.valdatro.handneartech.utils.ToastUtils;
import com.valdatro.handneartech.widget.CustomMaskLayerView;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import org.json.JSONObject;

public class OrderSuccessActivity extends BaseActivity implements View.OnClickListener {

	private Button collectMoneyBtn;
	public Button printBtn,  printOpenBtn;
	
	/**
	 * 0 sends close() to MainActivity; any other value sends it to UpDownManagerActivity.
	 */
	private int fromWhat;
	
	private String handCardNo;
	
	PrinterManager productionPrinter;
	
	PrinterManager receiptPrinter;
	
	PrinterManager printerInfoHelper;
	
	 CustomMaskLayerView loadingMask;
	
	 OrderFinishHandler orderFinishHandler = new OrderFinishHandler(this);
	 
	 String idList;
	 
	 TextView  printTipView, printTipView2;
	
	private void initData() {
		fromWhat = getIntent().getIntExtra("from_what", 0);
		handCardNo = getIntent().getStringExtra("hand_card_no");
		
		// Sent unchanged as idlist in the finish request and passed to printProdution.
		idList = getIntent().getStringExtra("idlist");
	}
	
	private void initView() {
		
		getTv_title().setText("开单成功");
		
		collectMoneyBtn = (Button) findViewById(R.id.collect_money_btn);
		loadingMask = (CustomMaskLayerView) findViewById(R.id.loading_id);
		collectMoneyBtn.setOnClickListener(this);
		printBtn = (Button) findViewById(R.id.print_btn);
	
		printOpenBtn = (Button) findViewById(R.id.printopen_btn);
		getLeftImageView().setOnClickListener(new OrderSuccessBackClickListener(this));
	
		getTv_right().setOnClickListener(new OrderSuccessCloseClickListener(this));
		
		printBtn.setOnClickListener(this);
		printOpenBtn.setOnClickListener(this);
		
		printTipView = (TextView) findViewById(R.id.print_tip_id);
		printTipView2 = (TextView) findViewById(R.id.print_tip_id2);
	
	}
	
	
	public void close(){
		
		//如果是预开单，开单完后，回到预开单管理
		
		if( AppLoader.getInstance().getSavePreInfo().getPre_type() != 0){
			// FLAG_ACTIVITY_CLEAR_TOP removes activities above an existing target in the task,
			// which is how this screen goes away, since close() never calls finish().
			Intent it = new Intent(this, NewAppointmentManageActivity.class);
			it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(it);
		} else {
			if (fromWhat == 0) {
				Intent it = new Intent(activity, MainActivity.class);
				it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
				activity.startActivity(it);
				
			} else {
				Intent it = new Intent(activity, UpDownManagerActivity.class);
				it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
				// The result is set before navigating away, so whichever activity started this one
				// receives RESULT_OK.
				activity.setResult(RESULT_OK);
				activity.startActivity(it);
			}
		}
		
	}
	
	@Override
	public void onBackPressed() {
		
		// super is not called, so back presses only navigate through close().
		close();
		
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {

		case R.id.collect_money_btn: 
			Intent it = new Intent(this, CollectMoneyConsumptionDetailActivity.class);
			it.putExtra("hand_card_no", handCardNo);
			startActivity(it);
			break;
		case R.id.print_btn:
			productionPrinter.printProdution(idList, 1);
			break;	
		case R.id.printopen_btn:
			printerInfoHelper.getPrinterInfo(false);
			break;	
	
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setIsTitleBar(true);
		setContentView(R.layout.activity_order_success);
		
		initData();
		initView();
		requestOrderFinish();
		
		// Reset after the request is sent; close() reads this same pre_type later.
		if(AppLoader.getInstance().getSavePreInfo() != null){
			AppLoader.getInstance().getSavePreInfo().setPre_type(0);//开单成功后，预开单成功状态清0。
		}
	
    	// These are assigned after requestOrderFinish, and OrderFinishHandler uses
    	// productionPrinter and receiptPrinter, so they must be set before the reply is handled.
    	productionPrinter = new PrinterManager(this, new OrderSuccessPrintResultCallback(this));
    	receiptPrinter = new PrinterManager(this, new OrderSuccessPrintActionCallback(this));
    	
    	printerInfoHelper = new PrinterManager(this, new OrderPrintCallback(this));
    	
	}
	
	private void requestOrderFinish() {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("idlist", idList);		
		
		// The handler checks msg.what == 1, not getCurrentType().
		orderFinishHandler.setCurrentType(1);
		HttpClientConnector.HttpClientRequestCommon("https://api.service.example/api2.2.1/order/orderfinish.aspx", 
				params, orderFinishHandler, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_GET, HttpClientConnector.EXTEND_METHOD.METHOD_1, null);
	}
	
	public static class OrderFinishHandler extends BaseHandler {
		private WeakReference<OrderSuccessActivity> activityRef;
		
		public OrderFinishHandler(OrderSuccessActivity cxt) {
			this.activityRef = new WeakReference<OrderSuccessActivity>(cxt);
		}
		
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			
			if (activityRef.get() == null) {
				return;
			}
			
			OrderSuccessActivity mActivity = activityRef.get();
			
			NetInfo data = (NetInfo) msg.obj;
			if (msg.what == 1) {
				if (data == null) {
					return;
				}
				if (data.getCode() == 0) {
					 try {
						JSONObject obj = new JSONObject(data.getData());
						// A missing is_print counts as 0, which hides the print button.
						int isPrint = obj.optInt("is_print", 0);
							
						if (mActivity.printBtn != null) {
							if (isPrint == 0) {
								mActivity.printBtn.setVisibility(View.GONE);
							} else {
								mActivity.printBtn.setEnabled(true);
				    	    	mActivity.productionPrinter.getIsAutoPrint(13);
							}
							// Runs for both is_print values, but only when printBtn is non-null.
							mActivity.receiptPrinter.getIsAutoPrint(17);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}  catch (org.json.JSONException e) {
						e.printStackTrace();
					} 
				} else  if (data.getCode() == -100) {
					// Only -100 shows the server message; -2 and all other codes are ignored.
					ToastUtils.showCustomMessage(data.getMsg());
				}else if (data.getCode() == -2) {
				} else  {
				}
			}
		}
	}

}
