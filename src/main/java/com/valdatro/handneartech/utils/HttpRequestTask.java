/*
 * Fetches a URL, parses the response into NetInfo and sends it to a Handler as a Message with the
 * given what code, optionally caching the raw text. Failures still send a NetInfo, with code -1
 * for JSON errors and -2 otherwise. Every run ends by posting a ResultDispatchTask.
 */
package com.valdatro.handneartech.utils;

import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.valdatro.handneartech.info.NetInfo;

final class HttpRequestTask
	implements Runnable
{
	final Boolean cacheResponse;
	final Handler handler;
	final int what;
	final String url;

	HttpRequestTask(
			String s,
			int i,
			Handler handler1,
			Boolean boolean1)
	{
		url = s;
		what = i;
		handler = handler1;
		cacheResponse = boolean1;
	}

	@Override
	public void run()
	{
		int i = 0;
		String s = null;
		NetInfo netinfo;
		try
		{
			String s1 = HttpClientConnector.getWithRetry(url);
			// A null body takes the same -2 path as any other request failure.
			if (s1 == null)
				throw new Exception();
			netinfo = JSON.parseObject(s1, NetInfo.class);
			Message message = new Message();
			message.what = what;
			i = netinfo.getCode();
			s = netinfo.getMsg();
			message.obj = netinfo;
			handler.sendMessage(message);
			// Only a parsed response is cached, keyed by the url, and only after the message has
			// been sent.
			if (cacheResponse.booleanValue())
			{
				ResponseCache.getInstance().putResponse(url, s1);
			}
		}
		catch (JSONException jsonexception)
		{
			i = -1;
			Message message1 = new Message();
			message1.what = what;
			NetInfo netinfo2 = new NetInfo();
			netinfo2.setCode(-1);
			message1.obj = netinfo2;
			handler.sendMessage(message1);
			jsonexception.printStackTrace();
		}
		catch (Exception exception)
		{
			i = -2;
			exception.printStackTrace();
			Message message2 = new Message();
			message2.what = what;
			NetInfo netinfo1 = new NetInfo();
			netinfo1.setCode(-2);
			message2.obj = netinfo1;
			handler.sendMessage(message2);
		}
		finally
		{
			// Runs on every path; after a failure it carries code -1 or -2 and a null message.
			handler.post(new ResultDispatchTask(this, i, s));
		}

	}
}
