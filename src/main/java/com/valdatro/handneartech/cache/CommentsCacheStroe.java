/*
 * Keeps one process-wide store of comment lists, each filed under a string key, and persists it
 * through ObjectStore under the file name "CommentsCache.dat" and the entry "CommentsCache".
 * getInstance must run first: it either builds an empty store and saves it at once, or loads the
 * saved copy. The cache methods find an entry by a linear scan that compares keys with equals,
 * change its list in place, and then write the whole static instance back through saveCache.
 * getCache and getInvalidComments only read, and the two removeCacheAt overloads delete one
 * comment, by comment_id or by local_id.
 */
package com.valdatro.handneartech.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.valdatro.handneartech.bean.CommentBean;
import com.valdatro.handneartech.constants.State;
import com.valdatro.handneartech.utils.ObjectStore;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CommentsCacheStroe implements Serializable{
	
	private static final long serialVersionUID = 19840902L;
	/**
	 * One entry per key; every lookup stops at the first equal key, so a later entry with the same
	 * key is never reached.
	 */
	private List<CommentsCacheData> datas;
	private static CommentsCacheStroe instance;
	
	private CommentsCacheStroe(Context context) {}
	
	/**
	 * The context is used only while instance is null; later calls return the same object. When no
	 * value is stored (the default "null" comes back), an empty store is made and written out
	 * straight away, so the next process start loads it instead.
	 */
	public static CommentsCacheStroe getInstance(Context context) {
		if (instance == null) {
			SharedPreferences mShared = context.getSharedPreferences("CommentsCache.dat", 0x0000);
			String value = mShared.getString("CommentsCache", "null"); 
			if(value.equals("null")){
				instance = new CommentsCacheStroe(context);
				instance.datas = new ArrayList<CommentsCacheData>();
				ObjectStore objectStore = new ObjectStore();
				objectStore.SaveMessageData("CommentsCache.dat", instance, context, "CommentsCache");
			}else{
				ObjectStore objectStore = new ObjectStore();
				instance = (CommentsCacheStroe) objectStore.GetMessageData("CommentsCache.dat", context, "CommentsCache");
			}
		}
		return instance;
	}
	
	/**
	 * Writes the static instance rather than this; objects reached through getInstance are that
	 * same instance.
	 */
	private void saveCache(Context context){
		ObjectStore objectStore = new ObjectStore();
		objectStore.SaveMessageData("CommentsCache.dat", instance, context, "CommentsCache");
	}
	
	/**
	 * Keys match by equality: the entry whose key equals the given key is updated. A null list
	 * leaves an existing entry's comments unchanged but still adds a new entry.
	 */
	public void cache(Context context, String key, List<CommentBean> datas) {
		int index = -1;
		for(int i = 0; i < this.datas.size(); i++){
			if(this.datas.get(i).getKey().equals(key)){
				index = i;
				break;
			}
		}
		if(index != -1){
			if(datas != null)
				this.datas.get(index).setComments(datas);
		}else{
			CommentsCacheData temp = new CommentsCacheData();
			temp.setKey(key);
			if(datas != null)
				temp.setComments(datas);
			this.datas.add(temp);
		}
		// Saves in both branches, even when a null list left an existing entry unchanged.
		saveCache(context);
	}
	
	/**
	 * A comment_id of -1 makes the match use local_id; any other value is compared with each
	 * stored comment_id. Example: stored [A id 5, B id 7] and incoming C id 7 give [C, A] when C
	 * is FAILURE, and [A, C] otherwise. An unmatched comment goes to the front if FAILURE, else to
	 * the end.
	 */
	public void cacheAt(Context context, String key, CommentBean comment) {
		int index = -1;
		for(int i = 0; i < this.datas.size(); i++){
			if(this.datas.get(i).getKey().equals(key)){
				index = i;
				break;
			}
		}
		
		if(index != -1){
			if(comment != null){
				List<CommentBean> datas = this.datas.get(index).getComments();
				int indexTemp = -1;
				for(int j = 0; j < datas.size(); j++){
					if(comment.getComment_id() == -1){
						if(comment.getLocal_id().equals(datas.get(j).getLocal_id())){
							indexTemp = j;
							break;
						}
					}else{
						if(datas.get(j).getComment_id() == comment.getComment_id()){
							indexTemp = j;
							break;
						}
					}
				}
				if(indexTemp != -1){
					if(comment.getState() == State.FAILURE.getValue()){
						datas.remove(indexTemp);
						datas.add(0, comment);
					}else
						datas.set(indexTemp, comment);
				}else
					if(comment.getState() == State.FAILURE.getValue())
						datas.add(0, comment);
					else
						datas.add(comment);
			}
			// Runs even when comment is null and nothing changed.
			saveCache(context);
		}else{
			// An unknown key gets a new entry holding just this comment, or no list if it is null;
			// this branch adds it in memory without calling saveCache.
			CommentsCacheData temp = new CommentsCacheData();
			temp.setKey(key);
			
			if(comment != null){
				ArrayList<CommentBean> datas = new ArrayList<CommentBean>();
				datas.add(comment);
				temp.setComments(datas);
			}
			this.datas.add(temp);
		}
	}
	
	/**
	 * Same matching as cacheAt, but SENDING as well as FAILURE moves or adds the comment to the
	 * front. Example: stored [A, B] and incoming B' matching B with state SENDING give [B', A].
	 */
	public void cacheAtFirst(Context context, String key, CommentBean comment) {
		int index = -1;
		for(int i = 0; i < this.datas.size(); i++){
			if(this.datas.get(i).getKey().equals(key)){
				index = i;
				break;
			}
		}
		
		if(index != -1){
			if(comment != null){
				List<CommentBean> moments = this.datas.get(index).getComments();
				int indexTemp = -1;
				for(int j = 0; j < moments.size(); j++){
					if(comment.getComment_id() == -1){
						if(comment.getLocal_id().equals(moments.get(j).getLocal_id())){
							indexTemp = j;
							break;
						}
					}else{
						if(moments.get(j).getComment_id() == comment.getComment_id()){
							indexTemp = j;
							break;
						}
					}
				}
				if(indexTemp != -1){
					if(comment.getState() == State.FAILURE.getValue() || comment.getState() == State.SENDING.getValue()){
						moments.remove(indexTemp);
						moments.add(0, comment);
					}else{
						moments.set(indexTemp, comment);
					}
				}else{
					if(comment.getState() == State.FAILURE.getValue() || comment.getState() == State.SENDING.getValue())
						moments.add(0, comment);
					else
						moments.add(comment);
				}
			}
			saveCache(context);
		}else{
			CommentsCacheData temp = new CommentsCacheData();
			temp.setKey(key);
			
			if(comment != null){
				ArrayList<CommentBean> datas = new ArrayList<CommentBean>();
				datas.add(comment);
				temp.setComments(datas);
			}
			this.datas.add(temp);
		}
	}
	
	/**
	 * Returns null when no entry's key equals key.
	 */
	public List<CommentBean> getCache(String key) {
		for(int i = 0; i < datas.size(); i++){
			if(datas.get(i).getKey().equals(key)){
				return datas.get(i).getComments();
			}
		}
		return null;
	}

	/**
	 * @return the datas
	 */
	public List<CommentsCacheData> getDatas() {
		return datas;
	}

	/**
	 * @param datas the datas to set
	 */
	public void setDatas(List<CommentsCacheData> datas) {
		// A null argument becomes an empty list so the scans elsewhere can call size(); nothing is
		// saved here.
		if(datas == null)
			this.datas = new ArrayList<CommentsCacheData>();
		else
			this.datas = datas;
	}
	
	/**
	 * Collects, in stored order, the comments under key whose state is not SUCCESS, skipping nulls
	 * and comments with an empty local_id. An unknown key gives an empty list plus a debug log,
	 * not null as in getCache.
	 */
	public List<CommentBean> getInvalidComments(String key){
		int i = -1;
		for(int j = 0; j < this.datas.size(); j++){
			if(this.datas.get(j).getKey().equals(key)){
				i = j;
				break;
			}
		}
		
		List<CommentBean> results = new ArrayList<CommentBean>();
		
		if(i != -1){
			List<CommentBean> comments = this.datas.get(i).getComments();
			
			for(CommentBean comment : comments){
				
				if(comment == null || comment.getLocal_id().isEmpty())
					continue;
				
				if(comment.getState() != State.SUCCESS.getValue())
					results.add(comment);
			}
		}else{
			Log.d("[debug]", "缓存中微说ID不存在");
		}
		return results;
	}
	
	/**
	 * momentsId is turned into its decimal string and matched by equality against the keys; only
	 * the first comment with this comment_id is removed, and the cache is saved only on removal.
	 */
	public void removeCacheAt(Context context, int momentsId, int id) {
		int i = -1;
		for(int j = 0; j < this.datas.size(); j++){
			if(this.datas.get(j).getKey().equals(String.valueOf(momentsId))){
				i = j;
				break;
			}
		}
		if(i != -1){
			
			List<CommentBean> datas = this.datas.get(i).getComments();
			int index = -1;
			for(int j = 0; j < datas.size(); j++){
				if(datas.get(j).getComment_id() == Integer.valueOf(id)){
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
	 * Removes the first comment under String.valueOf(momentsId) whose local_id equals local_ID and
	 * saves. A missing comment or key only logs a debug line.
	 */
	public void removeCacheAt(Context context, int momentsId, String local_ID) {
		
		int i = -1;
		for(int j = 0; j < this.datas.size(); j++){
			if(this.datas.get(j).getKey().equals(String.valueOf(momentsId))){
				i = j;
				break;
			}
		}
		if(i != -1){
			
			List<CommentBean> datas = this.datas.get(i).getComments();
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
			Log.d("[debug]", "缓存中微说ID不存在");
		}
	}

}
