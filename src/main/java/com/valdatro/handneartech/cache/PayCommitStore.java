package com.valdatro.handneartech.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.valdatro.handneartech.utils.ObjectStore;

import java.io.Serializable;

public class PayCommitStore implements Serializable {

	private static final long serialVersionUID = 19840902L;
	// 一个数据缓存块
	private PayCommitData newdatas;
	// 写入缓存用的单例
	private static PayCommitStore instance = null;

	/**
	 * 单例私有构造方法
	 * 
	 * @param context
	 */
	private PayCommitStore(Context context) {
	}

	/**
	 * @Title: getInstance
	 * @Description: 单例对象获取方法
	 * @param @param context
	 * @param @return
	 * @return PayCommitStore 返回类型
	 */
	public static PayCommitStore getInstance(Context context) {
		// 如果对象为空
		if (instance == null) {
			// 创建配置对象
			SharedPreferences sp = context.getSharedPreferences(
					"PayCommitStore.dat", 0);
			// 读取相应缓存数据
			String info = sp.getString("PayCommitStore", "null");
			// 是否为空
			if (!info.equals("null")) {
				// A missing preference reads as "null", so a fresh store is created and written.
				instance = (PayCommitStore) new ObjectStore()
						.GetMessageData("PayCommitStore.dat", context,
								"PayCommitStore");
			} else {
				instance = new PayCommitStore(context);
				// First run holds an empty PayCommitData, so getNewdatas returns non-null until
				// setNewdatas is given null.
				instance.newdatas = new PayCommitData();
				new ObjectStore().SaveMessageData("PayCommitStore.dat",
						instance, context, "PayCommitStore");
			}
		}
		return instance;
	}

	/**
	 * @Title: saveCache
	 * @Description: 保存缓存
	 * @param @param context
	 * @return void 返回类型
	 */
	private void saveCache(Context context) {
		new ObjectStore().SaveMessageData("PayCommitStore.dat", instance,
				context, "PayCommitStore");
	}

	/**
	 * 只更新内存中的数据, 不写入缓存
	 * 
	 * @param newdatas
	 * @param context
	 */
	public void setNewdatas(PayCommitData newdatas, Context context) {
		// Only the in-memory singleton changes; nothing in this method writes to storage.
		this.newdatas = newdatas;
	}

	public PayCommitData getNewdatas() {
		return newdatas;
	}

}
