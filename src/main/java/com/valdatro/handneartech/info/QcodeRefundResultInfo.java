/*
 * Carries one success flag, which reads false until setIsSuccess(true) is called.
 */
package com.valdatro.handneartech.info;

public class QcodeRefundResultInfo {

	private boolean IsSuccess;

	public boolean getIsSuccess() {
		return IsSuccess;
	}

	public void setIsSuccess(boolean isSuccess) {
		IsSuccess = isSuccess;
	}
	
	
	
}
