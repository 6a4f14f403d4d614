package com.igexin.sdk.message;

/**
 * Stand-in for the Getui push SDK's GTTransmitMessage: a transparent message handed to
 * GTIntentService.onReceiveMessageData.
 */
public class GTTransmitMessage extends GTCmdMessage {
	private String taskId;
	private String messageId;
	private byte[] payload;

	public String getTaskId() {
		return taskId;
	}

	public void setTaskId(String taskId) {
		this.taskId = taskId;
	}

	public String getMessageId() {
		return messageId;
	}

	public void setMessageId(String messageId) {
		this.messageId = messageId;
	}

	public byte[] getPayload() {
		return payload;
	}

	public void setPayload(byte[] payload) {
		this.payload = payload;
	}
}
