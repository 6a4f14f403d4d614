/*
 * Turns a request result into the object handed to a MainThreadCallback's delegate. A NetInfo with
 * code 0 and non-empty data is parsed into the callback's targetType, and any other NetInfo passes
 * through unchanged.
 */
package com.valdatro.handneartech.utils;

import com.alibaba.fastjson.JSON;
import com.valdatro.handneartech.info.NetInfo;

import org.apache.http.util.TextUtils;

class ParseResultTask
	implements Runnable
{
	final MainThreadCallback parser;
	final Object data;

	ParseResultTask(
			MainThreadCallback mainthreadcallback,
			Object obj)
	{
		parser = mainthreadcallback;
		data = obj;
	}

	@Override
	public void run()
	{
		// Anything that is not a NetInfo, and any exception below, yields a new NetInfo(1105); the
		// catch also covers the delegate calls.
		if (data==null||!(data instanceof NetInfo)) {
			parser.delegate.SynDealwithFunc(new NetInfo(1105));
			return;
		}
		try {
			NetInfo info = (NetInfo)data;
			if(info.getCode()==0){
				if(TextUtils.isEmpty(info.getData())){
					parser.delegate.SynDealwithFunc(info);
				}
				else{
					Object o5 = JSON.parseObject(info.getData(),parser.targetType);
					parser.delegate.SynDealwithFunc(o5);
				}
			}
			else{
				parser.delegate.SynDealwithFunc(info);
			}
		} catch (Exception e) {
			LogUtil.e(e);
			parser.delegate.SynDealwithFunc(new NetInfo(1105));
		}
	}
}
