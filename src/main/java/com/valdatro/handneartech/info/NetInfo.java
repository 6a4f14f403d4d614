/*
 * Holds the code, message and data text of a plain reply, with no logic beyond storing them.
 */
package com.valdatro.handneartech.info;

/**
 * 普通接口的返回报文：{"code":0,"msg":"","data":...}。data 保存为 JSON 文本，由调用方再解析。
 * code -1（报文不是 JSON）、-2（无返回或网络错误）由客户端自己填写。
 */
public class NetInfo {
	private int code;
	private String msg;
	private String data;

	public NetInfo() {
	}

	/**
	 * Sets only the code, leaving msg and data null.
	 */
	public NetInfo(int code) {
		this.code = code;
	}

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}
}
