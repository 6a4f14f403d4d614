package com.tencent.mm.sdk.modelmsg;

/**
 * Stand-in for the WeChat share SDK's WXWebpageObject: a web page link to share.
 */
public class WXWebpageObject {
	public String webpageUrl;
}
