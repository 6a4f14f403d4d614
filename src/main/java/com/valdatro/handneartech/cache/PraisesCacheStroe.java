package com.valdatro.handneartech.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.valdatro.handneartech.bean.PraiseBean;
import com.valdatro.handneartech.utils.ObjectStore;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: PraisesCacheStroe
 * @Description: 朋友圈点赞数据的缓存类
 */
public class PraisesCacheStroe implements Serializable{
	
	private static final long serialVersionUID = 19840902L;
	
	private List<PraisesCacheData> datas;
	//写入缓存用的单例
	private static PraisesCacheStroe instance = null;
	
	private PraisesCacheStroe(Context context){
		
	}
	
	/**
	 * A missing preference reads as "null", so an empty list is created and saved at once.
	 */
	public static PraisesCacheStroe getInstance(Context context){
		if(instance == null){
			SharedPreferences sp = context.getSharedPreferences("PraisesCache.dat", Context.MODE_PRIVATE);
			String info = sp.getString("PraisesCache", "null");
			if(!info.equals("null")){
				instance = (PraisesCacheStroe)new ObjectStore().GetMessageData("PraisesCache.dat", context, "PraisesCache");
			}else{
				instance = new PraisesCacheStroe(context);
				instance.datas = new ArrayList<PraisesCacheData>();
				new ObjectStore().SaveMessageData("PraisesCache.dat", instance, context, "PraisesCache");
			}
		}
		return instance;
	}
	private void saveCache(Context context){
		new ObjectStore().SaveMessageData("PraisesCache.dat", instance, context, "PraisesCache");
	}
	/**
	 * Replaces the praise list for blogId and saves in every case. Keys match by equality. Null
	 * praises keep an existing list.
	 */
	public void cache(Context context, String blogId, List<PraiseBean> praises){
		int index = -1;
		for(int i=0;i<datas.size();i++){
			if(datas.get(i).getKey().equals(blogId)){
				index = i;
				break;
			}
		}
		if(index != -1){
			if(praises!=null){
				datas.get(index).setPraises(praises);
			}
		}else{
			PraisesCacheData data = new PraisesCacheData();
			data.setKey(blogId);
			if(praises!=null){
				data.setPraises(praises);
			}
			datas.add(data);
		}
		saveCache(context);
	}
	/**
	 * @Title: cacheAt
	 * @Description: 更新某条朋友圈下的点赞数据
	 * @param @param context
	 * @param @param blogId
	 * @param @param praise
	 * @return void 返回类型
	 */
	public void cacheAt(Context context, String blogId, PraiseBean praise){
		// Upserts one praise by comment id. The cache is saved on both the new-entry and the
		// update path.
		int index = -1;
		for(int i=0;i<datas.size();i++){
			if(datas.get(i).getKey().equals(blogId)){
				index = i;
				break;
			}
		}
		if(index != -1){
			if(praise!=null){
				List<PraiseBean> praives = datas.get(index).getPraises();
				if(praives == null){
					praives = new ArrayList<PraiseBean>();
					datas.get(index).setPraises(praives);
				}
				int index_said = -1;
				for (int j = 0; j < praives.size(); j++) {
					// The first praise with the same comment id is replaced. Otherwise the new one
					// is appended at the end.
					if(praives.get(j).getComment_id()== praise.getComment_id()){
						index_said = j;
						break;
					}
				}
				if (index_said!=-1) {
					praives.set(index_said,praise);
				}else {
					praives.add(praise);
				}
			}
			saveCache(context);
		}else{
			PraisesCacheData data = new PraisesCacheData();
			data.setKey(blogId);
			if(praise!=null){
				List<PraiseBean> beans = new ArrayList<PraiseBean>();
				beans.add(praise);
				data.setPraises(beans);
			}
			datas.add(data);
			saveCache(context);
		}
	}
	/**
	 * Returns the live list for the key equal to blogId, or null.
	 */
	public List<PraiseBean> getCache(String blogId){
		for(int i=0;i<datas.size();i++){
			if(datas.get(i).getKey().equals(blogId)){
				return datas.get(i).getPraises();
			}
		}
		return null;
	}
	
	public List<PraisesCacheData> getDatas() {
		return datas;
	}

	public void setDatas(List<PraisesCacheData> datas) {
		if(datas == null){
			this.datas = new ArrayList<PraisesCacheData>();
		}else{
			this.datas = datas;
		}
	}
	/**
	 * blogId becomes a decimal string and is matched by equality like the other methods. Saves
	 * only when a praise was removed.
	 */
	public void removeCacheAt(Context context, int blogId, int praise_id){

		int index_say = -1;
		//在总的缓存中根据key找出相应单条朋友圈的缓存
		for(int i=0;i<datas.size();i++){
			if(datas.get(i).getKey().equals(String.valueOf(blogId))){
				index_say = i;
				break;
			}
		}
		//找到了这条朋友圈的包含id
		if(index_say != -1){
			//找出这条朋友圈相应的点赞数据列表
			List<PraiseBean> praises = datas.get(index_say).getPraises();
			if(praises == null){
				return;
			}
			int xindex_say = -1;
			//判断点赞列表中是否存在这条点赞数据
			for (int j = 0; j < praises.size(); j++) {
				if(praises.get(j).getComment_id() == Integer.valueOf(praise_id)){
					xindex_say = j;
					break;
				}
			}
			//找到了这条点赞数据
			if (xindex_say!=-1) {
				//删除掉
				praises.remove(xindex_say);
				saveCache(context);
			}
		}
	}
}
