/*
 * Holds one string field, PayNumber, with a getter and setter; it is null until set.
 */
package com.valdatro.handneartech.info;

public class RefundResultInfo {

	private String PayNumber;   //退钟成功，返回筹码号

	public String getPayNumber() {
		return PayNumber;
	}

	public void setPayNumber(String payNumber) {
		PayNumber = payNumber;
	}
	
	
}
