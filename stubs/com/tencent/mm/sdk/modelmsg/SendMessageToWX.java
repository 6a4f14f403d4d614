package com.tencent.mm.sdk.modelmsg;

/**
 * Stand-in for the WeChat share SDK's SendMessageToWX: the share request that IWXAPI.sendReq takes.
 */
public class SendMessageToWX {

	public static class Req {
		public static final int WXSceneSession = 0;
		public static final int WXSceneTimeline = 1;

		public String transaction;
		public WXMediaMessage message;
		public int scene;
	}
}
