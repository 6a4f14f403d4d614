/*
 * OperationPut turns a map of login fields into a JSON body and queues it as a RequestTask on
 * HttpTaskExecutor, passing along the given Handler. The other two HttpOperation methods return
 * null.
 */
package com.valdatro.handneartech.utils;

import android.content.Context;
import android.os.Handler;

import com.valdatro.handneartech.AppLoader;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 处理登录请求的逻辑
 */
public class HttpLoginRequest extends HttpOperation {
	private Handler handler;
	private Context context;
 
	public HttpLoginRequest(Handler handler, Context context) {
		this.handler = handler;
		this.context = context;
	}

	@Override
	public int OperationPut(Object obj) {
 		// obj has to be a HashMap read by username, password, token and shopcode; any other type
 		// throws ClassCastException here.
 		HashMap<String, Object> map = (HashMap<String, Object>) obj;
		JSONObject jobj = new JSONObject();
		try {
			jobj.put("user_no", map.get("username"));
			jobj.put("pass_word", map.get("password"));
			jobj.put("mac_os", 1);
			jobj.put("os_version", "1.0");
			jobj.put("app_version",NetworkUtils.getLocalVersion(AppLoader.getInstance()));
			// channelname is sent as 1 only for one stored channel name, and 0 for any other.
			if(HandNearUserInfo.getInstance(AppLoader.getInstance()).getChannelName().equals("ztb1"))
			{
				jobj.put("channelname",1);
			}
			else
			{
				jobj.put("channelname",0);
			}
			jobj.put("postserviceid",map.get("token"));
			// A null IMEI is replaced so the imei key is still present in the body.
			jobj.put("imei",NetworkUtils.getImei()==null?"":NetworkUtils.getImei());
			jobj.put("shopcode", map.get("shopcode"));
 		} catch (JSONException e) {
			e.printStackTrace();
		}
		byte[] req_byte = jobj.toString().getBytes();
		HttpTaskExecutor.executeHttpTask(new RequestTask("https://apptech.techservice.example/api/techlogin/login.aspx", new String(req_byte), null, 1, handler));
  		// Always returns 0, whatever the request's outcome.
  		return 0;
	}

	@Override
	public Object OperationGet(Object key) {
		return null;
	}

	@Override
	public Object ToDealWith(Object map) {
 		return null;
	}

}
