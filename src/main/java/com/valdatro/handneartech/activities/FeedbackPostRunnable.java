/*
 * Worker-thread task that wraps the user's feedback text, with op_os set to 0, in JSON. It hands
 * the JSON, the activity and its handler to HttpClientConnector for posting.
 */
package com.valdatro.handneartech.activities;

import com.valdatro.handneartech.utils.HttpClientConnector;

import org.json.JSONObject;

// 开启线程提交用户反馈的流程
class FeedbackPostRunnable implements Runnable
{

	final private FeedbackActivity activity;
	final private String feedback;

	FeedbackPostRunnable(FeedbackActivity activity, String feedback)
	{
		this.activity = activity;
		this.feedback = feedback;
	}

	@Override
	public void run()
	{
		JSONObject jSONObject = new JSONObject();
		try
		{
			jSONObject.put("feedback", this.feedback);
			jSONObject.put("op_os", 0);
		}
		catch (Exception e)
		{
			// A failed put is only printed, and the request still goes out with whatever fields
			// were added.
			e.printStackTrace();
		}
		String requestJSON = jSONObject.toString();
		HttpClientConnector.httpPosthasThread1("https://api.service.example/api/feedback.aspx", requestJSON, this.activity, this.activity.handler);
	}
}
