/*
 * Handles the ad-list response requested by AdListRequestTask. The JSON data is parsed into
 * AdvInfoEx objects and stored on the shared HandNearUserInfo singleton. Each ad's image and id
 * are then appended to the TopFragment products list, and message 1 goes to that fragment's
 * handler. AdvClickHandler later reads the same stored list by position.
 */
package com.valdatro.handneartech.fragments;

import com.alibaba.fastjson.JSON;
import com.valdatro.handneartech.AppLoader;
import com.valdatro.handneartech.bean.ProductBean;
import com.valdatro.handneartech.ResultCallback;
import com.valdatro.handneartech.info.AdvInfoEx;
import com.valdatro.handneartech.info.NetInfo;
import com.valdatro.handneartech.utils.HandNearUserInfo;

import java.util.ArrayList;
import java.util.List;

class AdListCallback implements ResultCallback {

	final AdListRequestTask fragment;

	AdListCallback(AdListRequestTask target) {this.fragment = target;}
	@Override
	public void SynDealwithFunc(Object obj) {
		try {
			NetInfo info = (NetInfo) obj;
			// A null result or any nonzero code returns early, so the stored list, products and
			// the handler are all left untouched.
			if (info == null || info.getCode() != 0) {
				return;
			}
			List<AdvInfoEx> advInfoList = JSON.parseArray(info.getData(), AdvInfoEx.class);
			HandNearUserInfo.getInstance(AppLoader.getInstance()).setAdvinfo((ArrayList<AdvInfoEx>) advInfoList);
			if (HandNearUserInfo.getInstance(AppLoader.getInstance()).getAdvinfo() != null) {
				for (int i = 0; i < HandNearUserInfo.getInstance(AppLoader.getInstance()).getAdvinfo().size(); i++) {
					ProductBean bean = new ProductBean();
					bean.setRecommend_image(HandNearUserInfo.getInstance(AppLoader.getInstance()).getAdvinfo().get(i).getAd_image());
					bean.setGoods_id(HandNearUserInfo.getInstance(AppLoader.getInstance()).getAdvinfo().get(i).getAd_id());
					// Beans are appended in the same order as the stored ad list.
					fragment.fragment.products.add(bean);
				}
			}
			// Sent after any zero-code response, even when the parsed list is empty.
			fragment.fragment.fragmentHandler.sendEmptyMessage(1);
		} catch (Exception ex) {
			// A parse or cast failure is printed and swallowed, so message 1 is not sent.
			ex.printStackTrace();
		}
	}
}
