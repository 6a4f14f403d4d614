/*
 * Process-wide singleton that maps string keys to order lists and persists itself as one object
 * through ObjectStore. getInstance loads the saved copy when the preferences entry exists,
 * otherwise builds an empty list and saves it at once; later calls return the same instance
 * whatever context is passed. cache replaces or adds a list and saves, while getCache and getDatas
 * read memory only.
 */
package com.valdatro.handneartech.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.valdatro.handneartech.bean.OrderBean;
import com.valdatro.handneartech.utils.ObjectStore;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: OrdersCacheStore
 * @Description: 订单缓存的管理类
 */
public class OrdersCacheStore implements Serializable {

	private static final long serialVersionUID = 19840902L;

	private List<OrdersCacheData> datas;
	// 写入缓存用的单例
	private static OrdersCacheStore instance = null;

	private OrdersCacheStore(Context context) {
	}

	public static OrdersCacheStore getInstance(Context context) {
		if (instance == null) {
			// Mode 0 is Context.MODE_PRIVATE.
			SharedPreferences sp = context.getSharedPreferences(
					"OrdersCache.dat", 0);
			String info = sp.getString("OrdersCache", "null");
			if (!info.equals("null")) {
				instance = (OrdersCacheStore) new ObjectStore()
						.GetMessageData("OrdersCache.dat", context,
								"OrdersCache");
			} else {
				instance = new OrdersCacheStore(context);
				instance.datas = new ArrayList<OrdersCacheData>();
				new ObjectStore().SaveMessageData("OrdersCache.dat", instance,
						context, "OrdersCache");
			}
		}
		return instance;
	}

	/**
	 * Writes the static instance, which is this object once getInstance has run.
	 */
	private void saveCache(Context context) {
		new ObjectStore().SaveMessageData("OrdersCache.dat", instance, context,
				"OrdersCache");
	}

	/**
	 * 缓存订单列表
	 * 
	 * @param context
	 * @param key
	 *            唯一key
	 * @param orders
	 *            订单列表
	 */
	public void cache(Context context, String key, List<OrderBean> orders) {
		int index_1 = -1;
		for (int i = 0; i < datas.size(); i++) {
			// Keys match by equality. The first such entry is used.
			if (datas.get(i).getKey().equals(key)) {
				index_1 = i;
				break;
			}
		}
		if (index_1 != -1) {
			// A null list leaves the existing entry untouched, but the store is still saved below.
			if (orders != null) {
				datas.get(index_1).setOrders(orders);
			}
		} else {
			OrdersCacheData data = new OrdersCacheData();
			data.setKey(key);
			// With null orders the new entry keeps a null order list, so getCache can return null
			// for a known key too.
			if (orders != null) {
				data.setOrders(orders);
			}
			datas.add(data);
		}
		saveCache(context);
	}

	/**
	 * 获取订单缓存数据
	 * 
	 * @param key
	 *            要获取数据的key
	 * @return 订单信息列表
	 */
	public List<OrderBean> getCache(String key) {
		// Uses the same equality match as cache. Returns the live list, or null when nothing
		// equals key.
		for (int i = 0; i < datas.size(); i++) {
			if (datas.get(i).getKey().equals(key)) {
				return datas.get(i).getOrders();
			}
		}
		return null;
	}

	public List<OrdersCacheData> getDatas() {
		return datas;
	}

	public void setDatas(List<OrdersCacheData> datas) {
		// Null becomes an empty list so the loops over datas.size() never see null.
		if (datas == null) {
			this.datas = new ArrayList<OrdersCacheData>();
		} else {
			this.datas = datas;
		}
	}

}
