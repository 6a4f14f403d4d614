package com.valdatro.handneartech.adapter;

import com.valdatro.handneartech.constants.MessageType;
import com.valdatro.handneartech.utils.HttpClientConnector;

import java.util.HashMap;
import java.util.Map;

/**
 * Runnable that reports one appointment message as read. It posts ActionType 1, the message id and
 * the appointment message-type value to AppMessageReadStatusSet. The reply goes to a
 * NewMessageCallback that can reach this task, and through it the adapter.
 */
class MessageReadTask implements Runnable {
	final AppointmentMessageAdapter owner;
	final int messageId;

	MessageReadTask(AppointmentMessageAdapter owner, int messageId) {
		this.owner = owner;
		this.messageId = messageId;
	}

	@Override
	public void run() {
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("ActionType", 1);
		param.put("MessageID", messageId);
		param.put("MessageType", MessageType.APPOINTMENT.getValue());
		HttpClientConnector.HttpClientRequestCommon("API.shopManager.AppMessageReadStatusSet", param, null,
				HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_4,
				new NewMessageCallback(this));
	}
}
