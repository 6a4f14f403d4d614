/*
 * Keeps one process-wide store of MomentBean lists, each under a string key, persisted through
 * ObjectStore as "MomentsCache.dat" with the entry "MomentsCache". getInstance must run first,
 * either creating an empty store and saving it or loading the saved one. Writers scan entries
 * linearly for an equal key, edit that entry's list in place and then save the static instance.
 * Readers return a whole list, the moments not yet in SUCCESS state, or one moment by blog_id, and
 * two removeCacheAt overloads delete by blog_id or local_id.
 */
package com.valdatro.handneartech.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.valdatro.handneartech.bean.MomentBean;
import com.valdatro.handneartech.constants.State;
import com.valdatro.handneartech.utils.ObjectStore;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MomentsCacheStroe implements Serializable{

	private static final long serialVersionUID = 19840902L;
	/**
	 * Lookups stop at the first entry whose key equals the given one.
	 */
	private List<MomentsCacheData> datas;

	private static MomentsCacheStroe instance;

	private MomentsCacheStroe(Context context) {
		
	}

	/**
	 * While instance is null, a missing stored value makes an empty store that is saved at once.
	 * Otherwise the saved copy is loaded; later calls ignore context.
	 */
	public static MomentsCacheStroe getInstance(Context context) {
		if (instance == null) {
			SharedPreferences mShared = context.getSharedPreferences("MomentsCache.dat", 0x0000);
			String value = mShared.getString("MomentsCache", "null"); 
			if(value.equals("null")){
				instance = new MomentsCacheStroe(context);
				instance.datas = new ArrayList<MomentsCacheData>();
				ObjectStore objectStore = new ObjectStore();
				objectStore.SaveMessageData("MomentsCache.dat", instance, context, "MomentsCache");
			}else{
				ObjectStore objectStore = new ObjectStore();
				instance = (MomentsCacheStroe) objectStore.GetMessageData("MomentsCache.dat", context, "MomentsCache");
			}
		}
		return instance;
	}
	
	private void saveCache(Context context){
		ObjectStore objectStore = new ObjectStore();
		objectStore.SaveMessageData("MomentsCache.dat", instance, context, "MomentsCache");
	}

	/**
	 * Replaces the moments of the entry with an equal key, or adds a new entry. A null list leaves
	 * an existing entry unchanged, but still adds a new one. Saves in both cases.
	 */
	public void cache(Context context, String key, List<MomentBean> datas) {
		int index = -1;
		for(int i = 0; i < this.datas.size(); i++){
			if(this.datas.get(i).getKey().equals(key)){
				index = i;
				break;
			}
		}
		if(index != -1){
			if(datas != null)
				this.datas.get(index).setMoments(datas);
		}else{
			MomentsCacheData temp = new MomentsCacheData();
			temp.setKey(key);
			if(datas != null)
				temp.setMoments(datas);
			this.datas.add(temp);
		}
		saveCache(context);
	}
	
	/**
	 * A blog_id of -1 matches on local_id, otherwise on blog_id. A matched FAILURE moment moves to
	 * the front; any other state replaces it in place. An unmatched moment is added only when
	 * isRefresh is true, at the front if FAILURE and at the end otherwise. With isRefresh false it
	 * is dropped, but the save still runs.
	 */
	public void cacheAt(Context context, String key, MomentBean moments,
			boolean isRefresh) {
			int index = -1;
			for(int i = 0; i < this.datas.size(); i++){
				if(this.datas.get(i).getKey().equals(key)){
					index = i;
					break;
				}
			}
			
			if(index != -1){
				if(moments != null){
					List<MomentBean> datas = this.datas.get(index).getMoments();
					int indexTemp = -1;
					for(int j = 0; j < datas.size(); j++){
						if(moments.getBlog_id() == -1){
							if(moments.getLocal_id().equals(datas.get(j).getLocal_id())){
								indexTemp = j;
								break;
							}
						}else{
							if(datas.get(j).getBlog_id() == moments.getBlog_id()){
								indexTemp = j;
								break;
							}
						}
					}
					if(indexTemp != -1){
						if(moments.getState() == State.FAILURE.getValue()){
							datas.remove(indexTemp);
							datas.add(0, moments);
						}else
							datas.set(indexTemp, moments);
					}else{
						if(isRefresh){
							if(moments.getState() == State.FAILURE.getValue())
								datas.add(0, moments);
							else
								datas.add(moments);
						}
					}
						
				}
				saveCache(context);
			}else{
				// An unknown key gets a new entry in memory only; this branch does not call
				// saveCache.
				MomentsCacheData temp = new MomentsCacheData();
				temp.setKey(key);
				
				if(moments != null){
					ArrayList<MomentBean> datas = new ArrayList<MomentBean>();
					datas.add(moments);
					temp.setMoments(datas);
				}
				this.datas.add(temp);
			}
	}

	/**
	 * Behaves like cacheAt with isRefresh true, except that SENDING also moves or adds the moment
	 * to the front. Example: stored [A blog_id 3, B blog_id 9] and incoming C blog_id 9 give [C,
	 * A] when SENDING and [A, C] when SUCCESS.
	 */
	public void cacheAtFirst(Context context, String key, MomentBean moments) {
		int index = -1;
		for(int i = 0; i < this.datas.size(); i++){
			if(this.datas.get(i).getKey().equals(key)){
				index = i;
				break;
			}
		}
		
		if(index != -1){
			if(moments != null){
				List<MomentBean> datas = this.datas.get(index).getMoments();
				int indexTemp = -1;
				for(int j = 0; j < datas.size(); j++){
					if(moments.getBlog_id() == -1){
						if(moments.getLocal_id().equals(datas.get(j).getLocal_id())){
							indexTemp = j;
							break;
						}
					}else{
						if(datas.get(j).getBlog_id() == moments.getBlog_id()){
							indexTemp = j;
							break;
						}
					}
				}
				if(indexTemp != -1){
					if(moments.getState() == State.FAILURE.getValue() || moments.getState() == State.SENDING.getValue()){
						datas.remove(indexTemp);
						datas.add(0, moments);
					}else{
						datas.set(indexTemp, moments);
					}
				}else{
					if(moments.getState() == State.FAILURE.getValue() || moments.getState() == State.SENDING.getValue())
						datas.add(0, moments);
					else
						datas.add(moments);
				}
					
			}
			saveCache(context);
		}else{
			MomentsCacheData temp = new MomentsCacheData();
			temp.setKey(key);
			
			if(moments != null){
				ArrayList<MomentBean> datas = new ArrayList<MomentBean>();
				datas.add(moments);
				temp.setMoments(datas);
			}
			this.datas.add(temp);
		}
	}
	
	/**
	 * Returns null when no key matches.
	 */
	public List<MomentBean> getCache(String key) {
		for(int i = 0; i < datas.size(); i++){
			if(datas.get(i).getKey().equals(key)){
				return datas.get(i).getMoments();
			}
		}
		return null;
	}

	/**
	 * @return the datas
	 */
	public List<MomentsCacheData> getDatas() {
		return datas;
	}

	/**
	 * @param datas the datas to set
	 */
	public void setDatas(List<MomentsCacheData> datas) {
		// Null becomes an empty list so the scans can call size(); no save here.
		if(datas == null)
			this.datas = new ArrayList<MomentsCacheData>();
		else
			this.datas = datas;
	}

	/**
	 * Removes the first moment under key whose blog_id equals id, and saves only when one was
	 * removed. A miss is silent, with no log.
	 */
	public void removeCacheAt(Context context, String key, int id) {
		int i = -1;
		for(int j = 0; j < this.datas.size(); j++){
			if(this.datas.get(j).getKey().equals(key)){
				i = j;
				break;
			}
		}
		if(i != -1){
			
			List<MomentBean> datas = this.datas.get(i).getMoments();
			int index = -1;
			for(int j = 0; j < datas.size(); j++){
				if(datas.get(j).getBlog_id() == Integer.valueOf(id)){
					index = j;
					break;
				}
			}
			
			if(index != -1){
				datas.remove(index);
				saveCache(context);
			}
		}
		
	}

	/**
	 * Removes the first moment whose local_id equals local_ID and saves. A missing moment or key
	 * only logs a debug line.
	 */
	public void removeCacheAt(Context context, String key, String local_ID) {
		
		int i = -1;
		for(int j = 0; j < this.datas.size(); j++){
			if(this.datas.get(j).getKey().equals(key)){
				i = j;
				break;
			}
		}
		if(i != -1){
			
			List<MomentBean> datas = this.datas.get(i).getMoments();
			int index = -1;
			for(int j = 0; j < datas.size(); j++){
				if(local_ID.equals(datas.get(j).getLocal_id())){
					index = j;
					break;
				}
			}
			
			if(index != -1){
				datas.remove(index);
				saveCache(context);
			}else{
				Log.d("[debug]", "缓存中没有这条数据");
			}
		}else{
			Log.d("[debug]", "缓存中技师ID不存在");
		}
	}

	/**
	 * Returns the moments under key whose state is not SUCCESS, skipping nulls and empty
	 * local_ids. An unknown key gives an empty list and a debug log.
	 */
	public List<MomentBean> getInvalidMoments(String key) {
		int i = -1;
		for(int j = 0; j < this.datas.size(); j++){
			if(this.datas.get(j).getKey().equals(key)){
				i = j;
				break;
			}
		}
		
		List<MomentBean> results = new ArrayList<MomentBean>();
		
		if(i != -1){
			List<MomentBean> comments = this.datas.get(i).getMoments();
			
			for(MomentBean comment : comments){
				
				if(comment == null || comment.getLocal_id().isEmpty())
					continue;
				
				if(comment.getState() != State.SUCCESS.getValue())
					results.add(comment);
			}
		}else{
			Log.d("[debug]", "缓存中技师ID不存在");
		}
		return results;
	}

	public MomentBean getMomentById(String key, int blog_id) {
		int i = -1;
		for(int j = 0; j < this.datas.size(); j++){
			if(this.datas.get(j).getKey().equals(key)){
				i = j;
				break;
			}
		}
		
		MomentBean result = null;
		
		if(i != -1){
			List<MomentBean> moments = this.datas.get(i).getMoments();
			
			// The loop has no break, so when several moments share blog_id the last one wins. The
			// result is null when none match or the key is absent.
			for(MomentBean moment : moments){
				if(moment.getBlog_id() == blog_id){
					result = moment;
				}
			}
		}else{
			Log.d("[debug]", "缓存中技师ID不存在");
		}
		return result;
	}

}
