/*
 * Serializable pair of a key string and its praise list; PraisesCacheStroe matches entries by key
 * equality, and the list may stay null until cache or cacheAt sets one.
 */
package com.valdatro.handneartech.cache;

import com.valdatro.handneartech.bean.PraiseBean;

import java.io.Serializable;
import java.util.List;

public class PraisesCacheData implements Serializable{
	
	private static final long serialVersionUID = 19840902L;
	
	private String key;		//唯一id
	
	private List<PraiseBean> praises;

	public String getKey() {
		return key;
	}

	public List<PraiseBean> getPraises() {
		return praises;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public void setPraises(List<PraiseBean> praises) {
		this.praises = praises;
	}
}
