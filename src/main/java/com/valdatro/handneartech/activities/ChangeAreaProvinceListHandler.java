/*
 * Handles the province list request of ChangeAreaActivity on the handler's thread. Message 2
 * carries the reply JSON; its data array fills the province list and marks the birthplace as
 * selected. Message 3 reports a failed request by showing the no-network layout.
 */
package com.valdatro.handneartech.activities;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.valdatro.handneartech.bean.ProvincesModel;
import com.valdatro.handneartech.utils.LogUtil;

import org.json.JSONArray;
import org.json.JSONObject;

class ChangeAreaProvinceListHandler extends Handler {

	final ChangeAreaActivity activity;

	ChangeAreaProvinceListHandler(ChangeAreaActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// 获取数据成功
		case 2:
			try {
				if (activity.loadingView.isShowing()) {
					activity.loadingView.dismiss();
				}
				JSONObject json = (JSONObject) msg.obj;
				JSONArray areaListJson = json.getJSONArray("data");
				// 填充省数据
				for (int i = 0; i < areaListJson.length(); i++) {
					JSONObject provinceJson = (JSONObject) areaListJson.opt(i);
					ProvincesModel province = new ProvincesModel();
					province.setId(provinceJson.getInt("id"));
					province.setCity(provinceJson.getString("city"));
					activity.provinces.add(province);
				}
				// Matching is exact string equality over the whole list, so every entry whose city
				// equals birthplace becomes selected.
				for (int i = 0; i < activity.provinces.size(); i++) {
					if (activity.provinces.get(i).getCity().equals(activity.birthplace)) {
						activity.provinces.get(i).setSelected(true);
					}
				}
			} catch (Exception e) {
				LogUtil.e(ChangeAreaActivity.class.getSimpleName(), e);
			}
			// This runs even after a parse error, so provinces added before the bad entry are
			// still shown.
			activity.areaAdapter.notifyDataSetChanged();
			break;

		// 请求失败
		case 3:
			if (activity.loadingView.isShowing()) {
				activity.loadingView.dismiss();
			}
			activity.noNetworkLayout.setVisibility(View.VISIBLE);
			break;
		}
	}

}
