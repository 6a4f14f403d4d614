/*
 * Connects a WebView page with its hosting Activity: the page sends JSON commands to call, and
 * calljsfunction invokes the page's listenApp function. The static loading flag is shared across
 * all instances and is set by page commands 701 and 702.
 */
package com.valdatro.handneartech.unconfuse;

import android.app.Activity;
import android.content.Intent;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.valdatro.handneartech.AppLoader;
import com.valdatro.handneartech.activities.LoginActivity;
import com.valdatro.handneartech.utils.HandNearUserInfo;
import com.valdatro.handneartech.utils.LogUtil;

import org.json.JSONObject;

public final class Contact{
	private Activity ctxContext;
	private WebView web_content;
	public static int loading = 1;	
	private static final String TAG ="[debug][Contact]";
	
	public Contact(Activity context, WebView web) {
		this.ctxContext = context;
		this.web_content = web;
	}
	/**
	 * Clears the saved logon flag and token, finishes through AppLoader, then opens LoginActivity
	 * from the held activity.
	 */
	public void Login_out(){
		HandNearUserInfo.getInstance(AppLoader.getInstance()).setLogon(false);
		HandNearUserInfo.getInstance(AppLoader.getInstance()).setUser_token("");
		AppLoader.getInstance().finishActivity();
		Intent intent = new Intent(ctxContext,LoginActivity.class);
		ctxContext.startActivity(intent);
	}

	@JavascriptInterface
	public int call(String jsonstr) {
		if(jsonstr==null){
			LogUtil.v(" 访问失败！！！-------------> " );
			return 0;
		}
		// code, value and id must all be present with the right types, or the JSON lookup throws
		// and the command is dropped; either way the return value is 0.
		try {
			JSONObject jsonobject = new JSONObject(jsonstr);
			final int code = jsonobject.getInt("code"); 
			final String value = jsonobject.getString("value"); 
			int strid = jsonobject.getInt("id"); 
			switch (code) {
			case -200:
				Login_out();
				break;
			case 702:
				loading=0;
				break;
			case 701:
				loading=1;
				break;
			case 901:
				ctxContext.finish();
				break;
			default:
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	public void calljsfunction(WebView wv, int title, String conent, int id , String dataType) {
		// Example: title 3, conent it's, id 7 and a null dataType give
		// javascript:listenApp(3,'it\'s',7,'null').
		wv.loadUrl("javascript:listenApp("+title+",'"+escapeJs(conent)+"',"+id+",'"+escapeJs(dataType)+"')");
	}

	// 转义单引号字符串中的特殊字符
	private static String escapeJs(String s) {
		if (s == null) {
			return null;
		}
		return s.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
	}

	public void showcontacts(){
	}
}
