/*
 * Keeps one process-wide list of NewFansIteminfo items and persists it through ObjectStore under
 * "FansListCache.dat" with the entry "FansListCache". getInstance builds it on first use, either
 * empty and saved at once, or loaded from the saved copy. setDatas replaces the list and writes
 * the whole instance back.
 */
package com.valdatro.handneartech.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.valdatro.handneartech.info.NewFansIteminfo;
import com.valdatro.handneartech.utils.ObjectStore;

import java.io.Serializable;
import java.util.ArrayList;

public class FansListCache implements Serializable{

	private static final long serialVersionUID = 19840902L;
	private ArrayList<NewFansIteminfo> datas;

	private static FansListCache instance;

	/**
	 * Leaves datas null; getInstance assigns the empty list after calling it.
	 */
	public FansListCache(Context context) {

	}

	public static FansListCache getInstance(Context context) {
		if (instance == null) {
			SharedPreferences mShared = context.getSharedPreferences("FansListCache.dat", 0x0000);
			String value = mShared.getString("FansListCache", "null"); 
			if(value.equals("null")){
				instance = new FansListCache(context);
				instance.datas = new ArrayList<NewFansIteminfo>();
				ObjectStore objectStore = new ObjectStore();
				objectStore.SaveMessageData("FansListCache.dat", instance, context, "FansListCache");
			}else{
				ObjectStore objectStore = new ObjectStore();
				instance = (FansListCache) objectStore.GetMessageData("FansListCache.dat", context, "FansListCache");
			}
		}
		return instance;
	}

	/**
	 * @return the datas
	 */
	public ArrayList<NewFansIteminfo> getDatas() {
		return datas;
	}

	/**
	 * @param datas the datas to set
	 */
	public void setDatas(ArrayList<NewFansIteminfo> datas, Context context) {
		if (datas == null)
			this.datas = new ArrayList<NewFansIteminfo>();
		else
			this.datas = datas;
		
		ObjectStore objectStore = new ObjectStore();
		objectStore.SaveMessageData("FansListCache.dat", instance, context, "FansListCache");
	}

}
