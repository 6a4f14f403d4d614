package com.valdatro.handneartech.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.valdatro.handneartech.bean.NewMomentBean;
import com.valdatro.handneartech.constants.State;
import com.valdatro.handneartech.utils.ObjectStore;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 新版朋友圈动态的缓存类
 */
public class NewMomentsCachStroe implements Serializable {

	/**
	 * Kept equal to the serialVersionUID of every other cache class in this package.
	 */
	private static final long serialVersionUID = 19840902L;
	// 一个数据缓存块
	private List<NewMomentsCacheData> newdatas;
	// 写入缓存用的单例
	private static NewMomentsCachStroe instance = null;

	/**
	 * 单例私有构造方法
	 * 
	 * @param context
	 */
	private NewMomentsCachStroe(Context context) {
	}

	/**
	 * @Title: getInstance
	 * @Description: 单例对象获取方法
	 * @param @param context
	 * @param @return
	 * @return NewMomentsCachStroe 返回类型
	 */
	public static NewMomentsCachStroe getInstance(Context context) {
		// 如果对象为空
		if (instance == null) {
			// 创建配置对象
			SharedPreferences sp = context.getSharedPreferences(
					"NewMomentsCache.dat", 0);
			// 读取相应缓存数据
			String info = sp.getString("NewMomentsCache", "null");
			// 是否为空
			if (!info.equals("null")) {
				// Built once per process. The saved copy is restored only when the preference
				// holds something other than the literal "null". That literal is also the default
				// for a missing key, so a first run takes the else branch.
				instance = (NewMomentsCachStroe) new ObjectStore()
						.GetMessageData("NewMomentsCache.dat", context,
								"NewMomentsCache");
			} else {
				instance = new NewMomentsCachStroe(context);
				// The constructor leaves newdatas null and every method iterates it, so it must be
				// set before the instance is used.
				instance.newdatas = new ArrayList<NewMomentsCacheData>();
				// Writes the empty store right away, so the next process start takes the restore
				// branch.
				new ObjectStore().SaveMessageData("NewMomentsCache.dat",
						instance, context, "NewMomentsCache");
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
		// Writes the static singleton rather than this. With one instance per process they are the
		// same object.
		new ObjectStore().SaveMessageData("NewMomentsCache.dat", instance,
				context, "NewMomentsCache");
	}

	/**
	 * @Title: cacheAtExt
	 * @Description: 指定某个技师作为缓存标记的唯一key
	 * @param @param context
	 * @param @param techId
	 * @param @param bean
	 * @param @param bool 没有这个数据的情况下 是否追加
	 * @return void 返回类型
	 */
	public void cacheAtExt(Context context, String techId, NewMomentBean bean,
			boolean bool) {
		// Upserts one moment under techId. A bean with blog id -1 is matched by local id, any
		// other by blog id. When nothing matches and bool is false, the bean is dropped.
		int index_1 = -1;
		// 找出相应的技师id
		for (int i = 0; i < newdatas.size(); i++) {
			if (newdatas.get(i).getKey().equals(techId)) {
				index_1 = i;
				break;
			}
		}
		// 找到了id
		if (index_1 != -1) {
			// 找到了 而且传进来的待存数据也不为空
			if (bean != null) {
				// 取出来数据
				List<NewMomentBean> momentBeans = newdatas.get(index_1)
						.getMoments();
				int index_2 = -1;
				for (int j = 0; j < momentBeans.size(); j++) {
					// 没有blog id时按本地id匹配, 否则按blog id匹配
					if (bean.getBlog_id() == -1 ? bean.getLocal_id().equals(
							momentBeans.get(j).getLocal_id()) : momentBeans
							.get(j).getBlog_id() == bean.getBlog_id()) {
						index_2 = j;
						break;
					}
				}
				if (index_2 != -1) {
					// 发布失败的数据拿出来放到最前面
					if (bean.getState() == State.FAILURE.getValue()) {
						// Removing before inserting at 0 keeps one copy. A match at index 3 of 5
						// still leaves 5 entries, with the bean first.
						momentBeans.remove(index_2);
						momentBeans.add(0, bean);
					} else {
						// 直接替换树组里面的数据
						momentBeans.set(index_2, bean);
					}
				} else {
					// 没找到集合中存在 这时判断是否为新增创建
					if (bool) {
						if (bean.getState() == State.FAILURE.getValue()) {
							// 发布失败的加到最顶部
							momentBeans.add(0, bean);
						} else {
							// 直接加入数组最后方
							momentBeans.add(bean);
						}
					}
				}
			}
			// 之后存储数据
			saveCache(context);
		} else {
			// 没找到
			NewMomentsCacheData data = new NewMomentsCacheData();
			data.setKey(techId);
			if (bean != null) {
				List<NewMomentBean> beans = new ArrayList<NewMomentBean>();
				beans.add(bean);
				data.setMoments(beans);
			}
			// This path does not call saveCache, so a new techId entry exists only in memory until
			// a later call saves.
			newdatas.add(data);
		}
	}

	/**
	 * @Title: cacheAtFirstExt
	 * @Description: 指定某个技师作为缓存标记的唯一key 把缓存中的数据放到最前边去
	 * @param @param context
	 * @param @param key
	 * @param @param bean
	 * @return void 返回类型
	 */
	public void cacheAtFirstExt(Context context, String key, NewMomentBean bean) {
		// Like cacheAtExt, but it always inserts when no moment matches. SENDING beans go to the
		// front as well as FAILURE ones.
		int index_1 = -1;
		// 找出相应的技师id
		for (int i = 0; i < newdatas.size(); i++) {
			if (newdatas.get(i).getKey().equals(key)) {
				index_1 = i;
				break;
			}
		}
		// 找到了id
		if (index_1 != -1) {
			// 找到了 而且传进来的待存数据也不为空
			if (bean != null) {
				// 取出来数据
				List<NewMomentBean> momentBeans = newdatas.get(index_1)
						.getMoments();
				int index_2 = -1;
				for (int j = 0; j < momentBeans.size(); j++) {
					// 把相等的取出来
					// 没有blog id时按本地id匹配, 否则按blog id匹配
					if (bean.getBlog_id() == -1 ? bean.getLocal_id().equals(
							momentBeans.get(j).getLocal_id()) : momentBeans
							.get(j).getBlog_id() == bean.getBlog_id()) {
						index_2 = j;
						break;
					}
				}
				if (index_2 != -1) {
					// 如果临时数据发布失败或者发布中则放到最前方展示
					if (bean.getState() == State.FAILURE.getValue()
							|| bean.getState() == State.SENDING.getValue()) {
						momentBeans.remove(index_2);
						momentBeans.add(0, bean);
					} else {
						// 直接替换树组里面的数据
						momentBeans.set(index_2, bean);
					}
				} else {
					// 如果临时数据发布失败或者发布中则放到最前方展示
					if (bean.getState() == State.FAILURE.getValue()
							|| bean.getState() == State.SENDING.getValue()) {
						// 发布失败的加到最顶部
						momentBeans.add(0, bean);
					} else {
						// 直接加入数组最后方
						momentBeans.add(bean);
					}
				}
			}
			// 之后存储数据
			saveCache(context);
		} else {
			// 没找到
			NewMomentsCacheData data = new NewMomentsCacheData();
			data.setKey(key);
			if (bean != null) {
				List<NewMomentBean> beans = new ArrayList<NewMomentBean>();
				beans.add(bean);
				data.setMoments(beans);
			}
			newdatas.add(data);
		}
	}

	/**
	 * @Title: cacheExt
	 * @Description: 使用某个技师id作为key进行缓存数据
	 * @param @param context
	 * @param @param techId
	 * @param @param beans
	 * @return void 返回类型
	 */
	public void cacheExt(Context context, String techId, List<NewMomentBean> beans) {
		// Replaces the whole moment list for techId. Null beans keep an existing list, or create
		// an entry with no list. Saves in every case.
		int index = -1;
		for (int i = 0; i < newdatas.size(); i++) {
			// 已经有这个技师缓存数据
			if (newdatas.get(i).getKey().equals(techId)) {
				index = i;
				break;
			}
		}
		if (index != -1) {
			if (beans != null) {
				newdatas.get(index).setMoments(beans);
			}
		} else {
			NewMomentsCacheData data = new NewMomentsCacheData();
			data.setKey(techId);
			if (beans != null) {
				data.setMoments(beans);
			}
			newdatas.add(data);
		}
		saveCache(context);
	}

	/**
	 * @Title: getCacheExt
	 * @Description: 使用某个技师的id作为唯一标示来获取相应的缓存数据
	 * @param @param techId
	 * @param @return
	 * @return List<NewMomentBean> 返回类型
	 */
	public List<NewMomentBean> getCacheExt(String techId) {
		// Returns the live list, so a caller's edits change the cache but reach storage only on a
		// later save. Null when techId is unknown.
		for (int i = 0; i < newdatas.size(); i++) {
			if (newdatas.get(i).getKey().equals(techId)) {
				return newdatas.get(i).getMoments();
			}
		}
		return null;
	}

	public List<NewMomentsCacheData> getDatasExt() {
		return newdatas;
	}

	public void setDatasExt(List<NewMomentsCacheData> datas) {
		// Null is turned into an empty list so the lookup loops can always iterate.
		if (datas == null) {
			newdatas = new ArrayList<NewMomentsCacheData>();
		} else {
			newdatas = datas;
		}
	}

	/**
	 * @Title: getInvalidMomentsExt
	 * @Description: 根据某个技师id来获取其相应缓存中未发布成功的数据list
	 * @param @param key
	 * @param @return
	 * @return List<NewMomentBean> 返回类型
	 */
	public List<NewMomentBean> getInvalidMomentsExt(String key) {
		// Collects every moment whose state is not SUCCESS into a new list. The list is empty when
		// key is unknown.
		List<NewMomentBean> beans = new ArrayList<NewMomentBean>();
		int index = -1;
		for (int i = 0; i < newdatas.size(); i++) {
			// 已经有这个技师缓存数据
			if (newdatas.get(i).getKey().equals(key)) {
				index = i;
				break;
			}
		}
		if (index != -1) {
			List<NewMomentBean> mBeans = newdatas.get(index).getMoments();
			for (NewMomentBean bean : mBeans) {
				if ((bean != null) && (!bean.getLocal_id().isEmpty())) {
					if (bean.getState() != State.SUCCESS.getValue()) {
						beans.add(bean);
					}
				}
			}
		} else {
			Log.d("[debug]", "缓存中技师ID不存在");
		}
		return beans;
	}

	/**
	 * Removes the first moment whose local id equals key, and saves only when something was
	 * removed.
	 */
	public void removeCacheAtExt(Context context, String techId, String key) {
		int techIndex = -1;
		for (int i = 0; i < newdatas.size(); i++) {
			if (newdatas.get(i).getKey().equals(techId)) {
				techIndex = i;
				break;
			}
		}
		if (techIndex != -1) {
			List<NewMomentBean> beans = newdatas.get(techIndex).getMoments();
			int momentIndex = -1;
			for (int j = 0; j < beans.size(); j++) {
				if (key.equals(beans.get(j).getLocal_id())) {
					momentIndex = j;
					break;
				}
			}
			if (momentIndex != -1) {
				// 找到了这条数据,删除
				beans.remove(momentIndex);
				saveCache(context);
			} else {
				Log.d("[debug]", "缓存中没有这条数据");
			}
		} else {
			Log.d("[debug]", "缓存中技师ID不存在");
		}
	}

	/**
	 * @Title: getMomentByIdExt
	 * @Description: 根据某个技师id来获取缓存下的某条数据
	 * @param @param key
	 * @param @param id 那条数据的id
	 * @param @return
	 * @return NewMomentBean 返回类型
	 */
	public NewMomentBean getMomentByIdExt(String key, int id) {
		// The loop does not break, so with repeated blog ids the last match is returned. Null when
		// the key or id is not found.
		int index = -1;
		for (int i = 0; i < newdatas.size(); i++) {
			// 已经有这个技师缓存数据
			if (newdatas.get(i).getKey().equals(key)) {
				index = i;
				break;
			}
		}
		NewMomentBean bean = null;
		if (index != -1) {
			List<NewMomentBean> mBeans = newdatas.get(index).getMoments();
			for (NewMomentBean newBean : mBeans) {
				if (newBean.getBlog_id() == id) {
					bean = newBean;
				}
			}
		} else {
			Log.d("[debug]", "缓存中技师ID不存在");
		}
		return bean;
	}

	/**
	 * @Title: removeCacheAtExt
	 * @Description: 根据某个技师id从技师的缓存中删除指定朋友圈 用BlogId
	 * @param @param context
	 * @param @param key
	 * @param @param blogId
	 * @return void 返回类型
	 */
	public void removeCacheAtExt(Context context, String key, int blogId) {
		// Removes the first moment with this blog id and saves only on removal. An unknown key or
		// id changes nothing.
		int techIndex = -1;
		for (int i = 0; i < newdatas.size(); i++) {
			if (newdatas.get(i).getKey().equals(key)) {
				techIndex = i;
				break;
			}
		}
		if (techIndex != -1) {
			List<NewMomentBean> beans = newdatas.get(techIndex).getMoments();
			int momentIndex = -1;
			for (int j = 0; j < beans.size(); j++) {
				if (beans.get(j).getBlog_id() == Integer.valueOf(blogId)) {
					momentIndex = j;
					break;
				}
			}
			if (momentIndex != -1) {
				// 找到了这条数据,删除并更新缓存
				beans.remove(momentIndex);
				saveCache(context);
			}
		}
	}
}
