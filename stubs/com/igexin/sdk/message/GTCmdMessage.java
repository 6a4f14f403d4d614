package com.igexin.sdk.message;

/**
 * Stand-in for the Getui push SDK's GTCmdMessage: the result of a command, handed to
 * GTIntentService.onReceiveCommandResult (the app reads nothing of it).
 */
public class GTCmdMessage {
	private String appid;

	public String getAppid() {
		return appid;
	}

	public void setAppid(String appid) {
		this.appid = appid;
	}
}
