/*
 * Wraps a single integer, OrderPayTypeID, with a getter and setter; it reads 0 until set.
 */
package com.valdatro.handneartech.info;

public class QcodeSucessInfo {

	private int OrderPayTypeID;

	public int getOrderPayTypeID() {
		return OrderPayTypeID;
	}

	public void setOrderPayTypeID(int orderPayTypeID) {
		OrderPayTypeID = orderPayTypeID;
	}
	
	
}
