/*
 * Carries a reply's error flag, error code, message, full text and data text. These are filled
 * either by the gateway-style setters or by the code/msg/data setters.
 */
package com.valdatro.handneartech.info;

/**
 * 网关接口（API.x.y）的返回报文：{"isError":false,"errCode":"","errMsg":"",...}，业务字段与之并列，
 * resultString 保存整个报文文本。普通报文的 code/msg/data 也可读入：code 非 0 即为出错。
 */
public class NetBaseInfo {
	private boolean isError;
	private String errCode;
	private String errMsg;
	private String resultString;
	private String dataString;

	/**
	 * isIsError and isError read the same field, and setIsError and setError write it, so
	 * whichever setter runs last decides the flag.
	 */
	public boolean isIsError() {
		return isError;
	}

	public void setIsError(boolean isError) {
		this.isError = isError;
	}

	public boolean isError() {
		return isError;
	}

	public void setError(boolean isError) {
		this.isError = isError;
	}

	public String getErrCode() {
		return errCode;
	}

	public void setErrCode(String errCode) {
		this.errCode = errCode;
	}

	public String getErrMsg() {
		return errMsg;
	}

	public void setErrMsg(String errMsg) {
		this.errMsg = errMsg;
	}

	public String getResultString() {
		return resultString;
	}

	public void setResultString(String resultString) {
		this.resultString = resultString;
	}

	public String getDataString() {
		return dataString;
	}

	public void setDataString(String dataString) {
		this.dataString = dataString;
	}

	/**
	 * Turns the numeric code into text and derives the flag from it. For example, setCode(0) gives
	 * errCode "0" and isError false, while setCode(-2) gives "-2" and true.
	 */
	public void setCode(int code) {
		this.errCode = String.valueOf(code);
		this.isError = code != 0;
	}

	public void setMsg(String msg) {
		this.errMsg = msg;
	}

	public void setData(String data) {
		this.dataString = data;
	}
}
