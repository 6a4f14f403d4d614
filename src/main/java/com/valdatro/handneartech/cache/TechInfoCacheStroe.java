package com.valdatro.handneartech.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.valdatro.handneartech.bean.CoverBean;
import com.valdatro.handneartech.utils.ObjectStore;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TechInfoCacheStroe implements Serializable{
	
	private static final long serialVersionUID = 19840902L;
	
	private List<TechInfoCacheData> datas;
	//写入缓存用的单例
	private static TechInfoCacheStroe instance = null;
	
	private TechInfoCacheStroe(Context context){
		
	}
	
	public static TechInfoCacheStroe getInstance(Context context){
		if(instance == null){
			SharedPreferences sp = context.getSharedPreferences("TechInfoCache.dat", Context.MODE_PRIVATE);
			String info = sp.getString("TechInfoCache", "null");
			if(!info.equals("null")){
				instance = (TechInfoCacheStroe)new ObjectStore().GetMessageData("TechInfoCache.dat", context, "TechInfoCache");
			}else{
				instance = new TechInfoCacheStroe(context);
				instance.datas = new ArrayList<TechInfoCacheData>();
				new ObjectStore().SaveMessageData("TechInfoCache.dat", instance, context, "TechInfoCache");
			}
		}
		return instance;
	}
	private void saveCache(Context context){
		new ObjectStore().SaveMessageData("TechInfoCache.dat", instance, context, "TechInfoCache");
	}
	/**
	 * @Title: cacheTechInfo
	 * @Description: 缓存技师信息
	 * @param @param context
	 * @param @param coverBean 技师信息的bean
	 * @param @param techId 技师id 作为区分的key
	 * @return void 返回类型
	 */
	public void cacheTechInfo(Context context, CoverBean coverBean ,int techId){
		// Removes any existing entries for the techId before appending. Lookups return the first match, while
		// removeTechInfo removes the last. Saves even when coverBean is null.
		if(coverBean!=null){
			for (int i = datas.size() - 1; i >= 0; i--) {
				if (String.valueOf(techId).equals(datas.get(i).getKey())) {
					datas.remove(i);
				}
			}
			TechInfoCacheData data = new TechInfoCacheData();
			data.setBean(coverBean);
			// Stored as a decimal string, for example 42 becomes "42". Lookups use equals, so
			// "042" never matches.
			data.setKey(String.valueOf(techId));
			datas.add(data);
		}
		saveCache(context);
	}
	
	public List<TechInfoCacheData> getDatas() {
		return datas;
	}
	/**
	 * @Title: getTechInfoById
	 * @Description: 根据技师Id 获取缓存的技师信息
	 * @param @param techId
	 * @param @return
	 * @return CoverBean 返回类型
	 */
	public CoverBean getTechInfoById(int techId) {
		for (int i = 0; i < datas.size(); i++) {
			// Calling equals on the new string means a stored null key is skipped instead of
			// throwing.
			if (String.valueOf(techId).equals(datas.get(i).getKey())) {
				return datas.get(i).getBean();
			}
		}
		return null;
	}
	/**
	 * @Title: removeTechInfo
	 * @Description: 根据技师id，删除某条缓存中的对象bean
	 * @param @param context
	 * @param @param techId
	 * @return void 返回类型
	 */
	public void removeTechInfo(Context context,int techId){
		// With no break, index ends at the last match, so only that one entry is removed. The
		// cache is saved even when nothing was removed.
		int index = -1;
		for (int i = 0; i < datas.size(); i++) {
			if (String.valueOf(techId).equals(datas.get(i).getKey())) {
				index = i;
			}
		}
		if (index!=-1) {
			datas.remove(index);
		}
		saveCache(context);
	}
	public void setDatas(List<TechInfoCacheData> datas) {
		if(datas == null){
			this.datas = new ArrayList<TechInfoCacheData>();
		}else{
			this.datas = datas;
		}
	}
	
	
}
