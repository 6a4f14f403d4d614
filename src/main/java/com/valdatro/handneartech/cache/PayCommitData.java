/*
 * Serializable holder of one key and one PayCommitBean, kept by PayCommitStore as its single data
 * block; the constructor fills in an empty bean so getPaycommitInfo returns non-null until the
 * setter passes null.
 */
package com.valdatro.handneartech.cache;

import com.valdatro.handneartech.bean.PayCommitBean;

import java.io.Serializable;

public class PayCommitData implements Serializable {

	private static final long serialVersionUID = 19840902L;

	private String key; // 唯一id
	private PayCommitBean PaycommitInfo;

	public PayCommitData() {
		super();
		if (PaycommitInfo == null) {
			this.PaycommitInfo = new PayCommitBean();
		}
	}

	public String getKey() {
		return key;
	}

	public PayCommitBean getPaycommitInfo() {
		return PaycommitInfo;
	}

	public void setKey(String key) {
		this.key = key;

	}

	public void setPaycommitInfo(PayCommitBean paycommitInfo) {
		PaycommitInfo = paycommitInfo;
	}

}
