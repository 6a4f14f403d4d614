/*
 * A Runnable that asks the server to delete every appointment message of the owning
 * AppointmentMessagesActivity. It sends ActionType 1, MessageID 0 and the APPOINTMENT message
 * type. No Handler is given, so the outcome goes to a ClearMessageCallback that wraps this task.
 */
package com.valdatro.handneartech.activities;

import com.valdatro.handneartech.constants.MessageType;
import com.valdatro.handneartech.utils.HttpClientConnector;

import java.util.HashMap;

/**
 * 
 * 一键清空消息，相关Task<br>
 * 
 */
class DeleteAppointmentMessagesTask implements Runnable {

	final AppointmentMessagesActivity activity;

	/**
	 * 一键清空消息，相关Task 构造方法
	 * 
	 * @param appointmentMessagesActivity 所属的预约消息页面
	 */
	DeleteAppointmentMessagesTask(AppointmentMessagesActivity appointmentMessagesActivity) {
		activity = appointmentMessagesActivity;
	}

	@Override
	public void run() {
		String url = "https://api.example/api2.0/message/message_del.aspx";
		final HashMap<String, Object> requestParams = new HashMap<String, Object>();
		requestParams.put("ActionType", 1);
		requestParams.put("MessageID", 0);
		requestParams.put("MessageType", MessageType.APPOINTMENT.getValue());

		// The request is only sent when the activity's list holds messages; with a null or empty
		// list, run does nothing.
		if (activity.messages != null && activity.messages.size() > 0) {

			HttpClientConnector.HttpClientRequestCommon(url, requestParams, null,
					HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_4,
					new ClearMessageCallback(DeleteAppointmentMessagesTask.this));
		}
	}

}
