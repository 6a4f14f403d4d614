/*
 * Runnable that POSTs to the ad-list endpoint and hands the result to an AdListCallback built on
 * this task, through which the callback reaches the TopFragment.
 */
package com.valdatro.handneartech.fragments;

import com.valdatro.handneartech.utils.HttpClientConnector;

import java.util.HashMap;
import java.util.Map;

/**
 * 请求广告列表数据
 *
 */
class AdListRequestTask implements Runnable {

	final TopFragment fragment;

	AdListRequestTask(TopFragment target){ this.fragment = target;}
	@Override
	public void run() {
		// The request carries no parameters.
		Map<String, String> keyValueMap = new HashMap<>();
		HttpClientConnector.HttpClientRequestCommon("https://api.service.example/api/ad_list.aspx",
				keyValueMap, null, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST,
				HttpClientConnector.EXTEND_METHOD.METHOD_1, new AdListCallback(this));
	}
}
