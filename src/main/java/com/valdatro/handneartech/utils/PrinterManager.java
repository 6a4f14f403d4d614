/*
 * Issues printer and ticket requests for one activity. Each request method builds a parameter map,
 * sets a type code on the shared PrintResultHandler, then posts through
 * HttpClientConnector.HttpClientRequestCommon with that handler and METHOD_4. Every reply
 * therefore reaches one object, and the type set just before sending is the only per-request
 * marker it is given. Choosing a printer in the dialog from showPrintListDialog leads back to
 * setPrinter.
 */
package com.valdatro.handneartech.utils;

import android.app.Activity;

import com.valdatro.handneartech.activities.BaseActivity;
import com.valdatro.handneartech.activities.BaseFragmentActivity;
import com.valdatro.handneartech.bean.PrintItemBean;
import com.valdatro.handneartech.PrintCallback;
import com.valdatro.handneartech.utils.HttpClientConnector.EXTEND_METHOD;
import com.valdatro.handneartech.utils.HttpClientConnector.REQUSET_TYPE;
import com.valdatro.handneartech.widget.PrinterDialog;

import java.util.ArrayList;
import java.util.HashMap;

public class PrinterManager{

	public PrintResultHandler requester;
	public  Activity activity;
	public PrinterDialog printDialog;
	public PrintCallback listener;

	/**
	 * Both constructors store the activity as a plain Activity and create the PrintResultHandler,
	 * so requester exists before any request method runs.
	 */
	public PrinterManager(BaseActivity act, PrintCallback p) {
		this.activity = act;
		this.listener = p;
		requester = new PrintResultHandler(this.activity, this);
	}

	public PrinterManager(BaseFragmentActivity act, PrintCallback p) {
		this.activity = act;
		this.listener = p;
		requester = new PrintResultHandler(this.activity, this);
	}

	public void getPrinterInfo(boolean isShowloading){
		HashMap<String,Object> map = new HashMap<String,Object>();
		String api = "API.basedatas.AdminPrinterGet"; 
		// Codes used in this class: 227 printer info, 228 printer list, 231 auto-print check, 230
		// ticket print, 201 production ticket, 229 set printer.
		requester.setCurrentType(227);
		HttpClientConnector.HttpClientRequestCommon(api, map, requester, REQUSET_TYPE.REQUSET_TYPE_POST, 
				EXTEND_METHOD.METHOD_4, null);
	}
	public void getPrinterList(boolean isShowloading){
		HashMap<String,Object> map = new HashMap<String,Object>();
		String api = "API.basedatas.ShopPrinterListGet"; 
		requester.setCurrentType(228);
		HttpClientConnector.HttpClientRequestCommon(api, map, requester, REQUSET_TYPE.REQUSET_TYPE_POST, 
				EXTEND_METHOD.METHOD_4, null);
	}
	
	public void getIsAutoPrint(int printtype){
		HashMap<String,Object> map = new HashMap<String,Object>();
		map.put("TicketType", printtype);
		String api = "API.basedatas.AdminTicketGet"; 
		requester.setCurrentType(231);
		HttpClientConnector.HttpClientRequestCommon(api, map, requester, REQUSET_TYPE.REQUSET_TYPE_POST, 
				EXTEND_METHOD.METHOD_4, null);
	}
	public void sendPrinter(int handletype, int tickettype,String paynumber, boolean isShowloading){
		HashMap<String,Object> map = new HashMap<String,Object>();
		map.put("paynumber", paynumber);
		map.put("tickettype", tickettype);
		map.put("handletype", handletype);
		// ticketsize is always sent as 0; the other three values pass through unchanged.
		map.put("ticketsize", 0);
		String api = "API.Ticket.TicketPrint";
		requester.setCurrentType(230);
		HttpClientConnector.HttpClientRequestCommon(api, map, requester, REQUSET_TYPE.REQUSET_TYPE_POST, 
				EXTEND_METHOD.METHOD_4, null);
	}
	public void printProdution(String idlist, int printtype){
		HashMap<String,Object> map = new HashMap<String,Object>();
		map.put("idlist", idlist);
		map.put("printtype", printtype);
		String api = "API.Ticket.ProductionTicketPrintForAPP";
		requester.setCurrentType(201);
		HttpClientConnector.HttpClientRequestCommon(api, map, requester, REQUSET_TYPE.REQUSET_TYPE_POST, 
				EXTEND_METHOD.METHOD_4, null);
	}
	public void setPrinter(PrintItemBean printItemBean, boolean isShowloading){
		HashMap<String,Object> map = new HashMap<String,Object>();
		map.put("PrinterID", printItemBean.getId());
		// Only the bean's id is sent, with PrintMethod fixed at 2; printItemBean must be non-null
		// because getId is called on it.
		map.put("PrintMethod", 2);
		String api = "API.basedatas.AdminPrintAdd";
		requester.setCurrentType(229);
		HttpClientConnector.HttpClientRequestCommon(api, map, requester, REQUSET_TYPE.REQUSET_TYPE_POST, 
				EXTEND_METHOD.METHOD_4, null);
	}
	public void showPrintListDialog(ArrayList<PrintItemBean> data, boolean isShowloading) {
		// Each call makes a new dialog and replaces printDialog; isShowloading goes to the
		// listener, which hands it to setPrinter.
		printDialog = new PrinterDialog(activity,new PrinterSelectListener(this, isShowloading), data);
		printDialog.show();
	}
}
