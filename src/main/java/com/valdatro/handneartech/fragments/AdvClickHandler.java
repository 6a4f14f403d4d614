/*
 * Handles ad taps posted to TopFragment. Message 0 carries the tapped position, and the ad at that
 * position in the stored HandNearUserInfo list is copied field by field into extras for
 * AdvDetailActivity.
 */
package com.valdatro.handneartech.fragments;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.valdatro.handneartech.AppLoader;
import com.valdatro.handneartech.activities.AdvDetailActivity;
import com.valdatro.handneartech.utils.HandNearUserInfo;

class AdvClickHandler extends Handler {

	final TopFragment fragment;

	AdvClickHandler(TopFragment target) {this.fragment = target;}
	@Override
	public void handleMessage(Message msg) {
		// Other message codes are ignored.
		if (msg.what == 0) {
			// msg.obj must be an Integer, or the cast throws.
			int position = (Integer) msg.obj;
			// AdListCallback fills products from the stored ad list, so a non-empty products means
			// that list has been set; position must still be below its size.
			if (fragment.products.size() > 0) {
				Intent intent = new Intent(fragment.getActivity(), AdvDetailActivity.class);
				intent.putExtra("adv_id", HandNearUserInfo.getInstance(AppLoader.getInstance()).getAdvinfo().get(position).getAd_id());
				intent.putExtra("ad_title", HandNearUserInfo.getInstance(AppLoader.getInstance()).getAdvinfo().get(position).getAd_title());
				intent.putExtra("ad_web_url", HandNearUserInfo.getInstance(AppLoader.getInstance()).getAdvinfo().get(position).getAd_web_url());
				intent.putExtra("ad_share_img", HandNearUserInfo.getInstance(AppLoader.getInstance()).getAdvinfo().get(position).getAd_share_img());
				intent.putExtra("ad_share_url", HandNearUserInfo.getInstance(AppLoader.getInstance()).getAdvinfo().get(position).getAd_share_url());
				intent.putExtra("ad_image", HandNearUserInfo.getInstance(AppLoader.getInstance()).getAdvinfo().get(position).getAd_image());
				fragment.getActivity().startActivity(intent);
			}
		}
	}
}
