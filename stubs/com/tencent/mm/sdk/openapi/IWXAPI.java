package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

/**
 * Stand-in for the WeChat share SDK's IWXAPI (a sign-in/share service). There is no WeChat here:
 * an implementation answers false to sendReq.
 */
public interface IWXAPI {
	boolean sendReq(SendMessageToWX.Req req);
}
