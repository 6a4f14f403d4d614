/*
 * A plain Serializable holder for the same four values as PostFeeBean: card code, service title,
 * service id and order-service id. PayCommitBean keeps a list of these, and this class has no
 * Parcel support.
 */
package com.valdatro.handneartech.bean;

import java.io.Serializable;

public class PostTipBean implements Serializable {
	 /**
	  * Same fixed version number as the other beans in this package.
	  */
	 private static final long serialVersionUID = 19840902L;
	
	private String lcardcode;
	
	private String servicetitle;
	
	private int serviceid;
	
	private String orderserviceid;

	public String getLcardcode() {
		return lcardcode;
	}

	public String getOrderserviceid() {
		return orderserviceid;
	}

	public int getServiceid() {
		return serviceid;
	}

	public String getServicetitle() {
		return servicetitle;
	}

	public void setLcardcode(String lcardcode) {
		this.lcardcode = lcardcode;
	}

	public void setOrderserviceid(String orderserviceid) {
		this.orderserviceid = orderserviceid;
	}

	public void setServiceid(int serviceid) {
		this.serviceid = serviceid;
	}

	public void setServicetitle(String servicetitle) {
		this.servicetitle = servicetitle;
	}
}
