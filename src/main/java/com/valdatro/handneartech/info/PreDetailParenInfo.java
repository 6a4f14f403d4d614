/*
 * Pairs a list of PreDetailInfo records with error fields. IsError starts false and ErrCode and
 * ErrMsg start as empty strings, so a fresh instance reads as no error, while Pre_Tech stays null
 * until set.
 */
package com.valdatro.handneartech.info;

import java.util.ArrayList;

public class PreDetailParenInfo {
	private ArrayList<PreDetailInfo> Pre_Tech;
	private boolean IsError = false;

	private String ErrCode = "";

	public String getErrCode() {
		return ErrCode;
	}

	public String getErrMsg() {
		return ErrMsg;
	}

	public boolean getIsError() {
		return IsError;
	}

	public ArrayList<PreDetailInfo> getPre_Tech() {
		return Pre_Tech;
	}

	public void setErrCode(String errCode) {
		ErrCode = errCode;
	}

	public void setErrMsg(String errMsg) {
		ErrMsg = errMsg;
	}

	public void setIsError(boolean isError) {
		IsError = isError;
	}

	public void setPre_Tech(ArrayList<PreDetailInfo> pre_Tech) {
		Pre_Tech = pre_Tech;
	}

	private String ErrMsg = "";
}
