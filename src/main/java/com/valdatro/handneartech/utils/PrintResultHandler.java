/*
 * Dispatches Messages by their what code into printer and order-settlement callbacks, toasts and
 * dialogs. Each instance gets either a PrinterManager, whose listener and printDialog serve codes
 * 201 and 227 to 231, or a SettleAccountHelper, whose listener serves code 232; code 233 only
 * toasts. In codes 227 to 231 and 233, isIsError on the NetBaseInfo decides between the success
 * path and a toast of getErrMsg; on several codes the success path parses getResultString into a
 * typed info object. Code 232 reads a NetInfo and can open a confirmation dialog whose button
 * listeners call back into orderHolder.
 */
package com.valdatro.handneartech.utils;

import android.app.Activity;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.valdatro.handneartech.activities.BaseActivity;
import com.valdatro.handneartech.activities.BaseFragmentActivity;
import com.valdatro.handneartech.info.CurrentPrintInfo;
import com.valdatro.handneartech.info.NetBaseInfo;
import com.valdatro.handneartech.info.NetInfo;
import com.valdatro.handneartech.info.PrintListInfo;
import com.valdatro.handneartech.info.PrintSucessInfo;
import com.valdatro.handneartech.info.PrintTicketInfo;

import org.json.JSONObject;

public class PrintResultHandler extends BaseHandler {
	private Activity activity;
	/**
	 * Null when the SettleAccountHelper constructor is used; codes 201 to 231 dereference it.
	 */
	private PrinterManager printCallbacks;
	/**
	 * Read directly by the dialog button listeners built in code 232; null when the PrinterManager
	 * constructor is used.
	 */
	SettleAccountHelper orderHolder;
	public PrintResultHandler(Activity activity, SettleAccountHelper callbcks) {
		super(activity);
		this.activity = activity;
		orderHolder = callbcks;
	}

	public PrintResultHandler(Activity activity, PrinterManager callbcks) {
		super(activity);
		this.activity = activity;
		printCallbacks = callbcks;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		NetBaseInfo base;
		switch (msg.what) {
		// Code 201 forwards the NetBaseInfo as it is, without checking its error flag.
		case 201:
			base = (NetBaseInfo) msg.obj;
			if(printCallbacks.listener != null){
				printCallbacks.listener.onProductionPrinted(base);
			}
			break;
		case 227:
			base = (NetBaseInfo) msg.obj;
			// The caught JSONException is fastjson's, thrown by parseObject on malformed result
			// text; after it only a stack trace follows.
			try {
				if (!base.isIsError()) {
					CurrentPrintInfo result = JSON.parseObject(base.getResultString(), CurrentPrintInfo.class);
					if(printCallbacks.listener != null){
						printCallbacks.listener.onPrinterInfo(result);
					}
				}else{
					ToastUtils.showCustomMessage(base.getErrMsg());
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		case 228:
			base = (NetBaseInfo) msg.obj;
			try {
				if (!base.isIsError()) {
					PrintListInfo result = JSON.parseObject(base.getResultString(), PrintListInfo.class);
					if(printCallbacks.listener !=null )
					{
						printCallbacks.listener.onPrinterList(result);
					}
				}else{
					ToastUtils.showCustomMessage(base.getErrMsg());
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		case 229:
			base = (NetBaseInfo) msg.obj;
			try {
				if (!base.isIsError()) {
					// Dismisses and clears the printer dialog before notifying the listener, so a
					// later 229 skips this step when no dialog is open.
					if(printCallbacks.printDialog != null)
					{
						printCallbacks.printDialog.dismiss();
						printCallbacks.printDialog = null;
					}
					if(printCallbacks.listener != null)
					{
						printCallbacks.listener.onPrinterSet();
					}
				}else{
					ToastUtils.showCustomMessage(base.getErrMsg());
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		case 230:
			base = (NetBaseInfo) msg.obj;
			try {
				if (!base.isIsError()) {
					// The success toast appears only after the result parses; a parse failure
					// leaves the user with no message.
					PrintSucessInfo result = JSON.parseObject(base.getResultString(), PrintSucessInfo.class);
					ToastUtils.showCustomMessage("打印成功");
					if(printCallbacks.listener != null)
					{
						printCallbacks.listener.onTicketPrinted(result);
					}
				}else{
					ToastUtils.showCustomMessage(base.getErrMsg());
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		case 231:
			base = (NetBaseInfo) msg.obj;
			try {
				if (!base.isIsError()) {
					PrintTicketInfo result = JSON.parseObject(base.getResultString(), PrintTicketInfo.class);
					if(printCallbacks.listener != null)
					{
						printCallbacks.listener.onTicketSetting(result);
					}
				}else{
					ToastUtils.showCustomMessage(base.getErrMsg());
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		case 232: {
			// Code 232 carries a NetInfo: 0 reports success, while -200, -1000 and any other code
			// first report OverOrderFail(0) and then differ in what the user sees.
			NetInfo netInfo = (NetInfo) msg.obj;
			if (netInfo.getCode() == 0) {
				if(orderHolder.listener != null)
				{
					orderHolder.listener.OverOrderSucess(netInfo);
				}
			} else if(netInfo.getCode() == -200) {
				if(orderHolder.listener != null)
				{
					orderHolder.listener.OverOrderFail(0);
				}
				// type stays 0 when the data parses but has no int type field, which selects the
				// final else branch.
				int type = 0;
				try {
					JSONObject Overorder1 = new JSONObject(netInfo.getData());
					type = Overorder1.getInt("type");
				} catch (org.json.JSONException e) {
					e.printStackTrace();
				}
				// Type 1 offers 去退款, type 3 offers 一起结账 with lcardnos from the data, and other
				// values offer 一起结账 with listeners that call OverOrderPosive(2); activities of
				// neither base type get no dialog.
				if(type == 1){
					if (activity instanceof BaseActivity) {
						((BaseActivity)activity).showInteractionDialog(activity, netInfo.getMsg(), "取消", "去退款", new OverOrderConfirmListenerA(this));
					}else if(activity instanceof BaseFragmentActivity){
						((BaseFragmentActivity)activity).showInteractionDialog(activity, netInfo.getMsg(), "取消", "去退款", new OverOrderConfirmListenerB(this));
					}
				}else if(type == 3){
					try {
						// Parses the data again to read lcardnos; if that key is missing, no
						// dialog appears.
						String lcardnos = new JSONObject(netInfo.getData()).getString("lcardnos");
						if (activity instanceof BaseActivity) {
							((BaseActivity)activity).showInteractionDialog(activity, netInfo.getMsg(), "取消", "一起结账", new OverOrderClickListener(this,lcardnos));
						}else if(activity instanceof BaseFragmentActivity){
							((BaseFragmentActivity)activity).showInteractionDialog(activity, netInfo.getMsg(), "取消", "一起结账", new OverOrderConfirmListener(this,lcardnos));
						}
					} catch (org.json.JSONException e) {
						e.printStackTrace();
					}
				}else{
					if (activity instanceof BaseActivity) {
						((BaseActivity)activity).showInteractionDialog(activity, netInfo.getMsg(), "取消", "一起结账", new OrderPositiveListener(this));
					}else if(activity instanceof BaseFragmentActivity){
						((BaseFragmentActivity)activity).showInteractionDialog(activity, netInfo.getMsg(), "取消", "一起结账", new OrderPositiveAltListener(this));
					}
				}
			}else if(netInfo.getCode() == -1000) {
				if(orderHolder.listener != null)
				{
					orderHolder.listener.OverOrderFail(0);
				}
				// Only a BaseActivity shows the -1000 message; a BaseFragmentActivity gets just
				// the OverOrderFail call.
				if (activity instanceof BaseActivity) {
					((BaseActivity)activity).showNoInteractionDialog(activity, netInfo.getMsg(), "返回");
				}
			}else {
				if(orderHolder.listener != null)
				{
					orderHolder.listener.OverOrderFail(0);
				}
				// -1 and -2 match the codes HttpRequestTask builds for parse and request failures;
				// -100 shows the server message, and other codes show nothing.
				if(netInfo.getCode() == -1||netInfo.getCode() == -2) {
					ToastUtils.showCustomMessage("加载失败");
				}else if(netInfo.getCode() == -100){
					ToastUtils.showCustomMessage(netInfo.getMsg());
				}
			}
		}
			break;
		case 233: {
			base = (NetBaseInfo) msg.obj;
			try {
				if (!base.isIsError()) {
					ToastUtils.showCustomMessage("打印成功");
				}else{
					ToastUtils.showCustomMessage(base.getErrMsg());
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		default:
			break;
		}
	}
}
