/*
 * Serializable pair of a key string and a list of moment beans; NewMomentsCachStroe finds entries
 * by key equality and edits the returned list in place.
 */
package com.valdatro.handneartech.cache;

import com.valdatro.handneartech.bean.NewMomentBean;

import java.io.Serializable;
import java.util.List;

public class NewMomentsCacheData implements Serializable{
	
	private static final long serialVersionUID = 19840902L;
	
	private String key;		//唯一id
	
	private List<NewMomentBean> moments;

	public String getKey() {
		return key;
	}

	public List<NewMomentBean> getMoments() {
		return moments;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public void setMoments(List<NewMomentBean> moments) {
		this.moments = moments;
	}
}
