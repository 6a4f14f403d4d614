/*
 * Process-wide singleton that keeps an on/off flag per tech_id and persists the whole object
 * through ObjectStore under the file name and key used in getInstance. getInstance must be called
 * first: it either reads the saved object back or creates an empty list and saves it at once.
 * Every write goes through saveCache, while reads use memory only.
 */
package com.valdatro.handneartech.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.valdatro.handneartech.utils.ObjectStore;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OrderRemindStatusCacheStore implements Serializable {

	private static final long serialVersionUID = 19840902L;

	private List<OrderRemindStatusCacheData> datas;
	// 写入缓存用的单例
	private static OrderRemindStatusCacheStore instance = null;

	private OrderRemindStatusCacheStore(Context context) {
	}

	public static OrderRemindStatusCacheStore getInstance(Context context) {
		if (instance == null) {
			SharedPreferences sp = context.getSharedPreferences(
					"OrderRemindStatusCache.dat", 0);
			// The "null" default marks a missing entry, so the first run takes the else branch.
			String info = sp.getString("OrderRemindStatusCache", "null");
			if (!info.equals("null")) {
				instance = (OrderRemindStatusCacheStore) new ObjectStore()
						.GetMessageData("OrderRemindStatusCache.dat", context,
								"OrderRemindStatusCache");
			} else {
				instance = new OrderRemindStatusCacheStore(context);
				instance.datas = new ArrayList<OrderRemindStatusCacheData>();
				new ObjectStore().SaveMessageData("OrderRemindStatusCache.dat",
						instance, context, "OrderRemindStatusCache");
			}
		}
		return instance;
	}

	private void saveCache(Context context) {
		new ObjectStore().SaveMessageData("OrderRemindStatusCache.dat",
				instance, context, "OrderRemindStatusCache");
	}

	/**
	 * 缓存订单提醒的开关状态
	 * 
	 * @param context
	 * @param techId
	 * @param is_open
	 *            true: 打开状态 false: 关闭状态
	 */
	public void cacheOrderRemindStatus(Context context, int techId,
			boolean is_open) {
		// Updates only the first matching record, then still appends a fresh one, so
		// getOrderRemindStatus, which also stops at the first match, sees the new value.
		for (int i = 0; i < datas.size(); i++) {
			if (datas.get(i).getTech_id() == techId) {
				datas.get(i).setIs_open(is_open);
				break;
			}
		}
		OrderRemindStatusCacheData data = new OrderRemindStatusCacheData();
		data.setTech_id(techId);
		data.setIs_open(is_open);
		datas.add(data);
		saveCache(context);
	}

	/**
	 * 获取订单提醒的开关状态
	 * 
	 * @param techId
	 * @return 没有缓存时默认为打开
	 */
	public boolean getOrderRemindStatus(int techId) {
		for (int i = 0; i < datas.size(); i++) {
			if (datas.get(i).getTech_id() == techId) {
				return datas.get(i).is_open();
			}
		}
		// With no record for techId the reminder counts as open.
		return true;
	}

}
