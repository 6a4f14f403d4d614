/*
 * Collects the details of one exception together with the device, network, memory and app-version
 * context in which it happened, as String fields plus two int codes. Every field is public, so
 * callers may assign fields directly or go through the getters and setters, which only read and
 * write. Nothing here formats or checks the values; they stay exactly as the caller supplied them.
 */
package com.valdatro.handneartech.bean;

public class FatalExceptionBean {

	/**
	 * The String fields start out null. oscode and apptypecode start at 1 and have no getters or
	 * setters, so they can only be changed by assigning the public fields directly.
	 */
	public String channelname;
	// 渠道号

	public String deviceno;
	// 设备ID

	public String exceptiontime;
	// 异常时间
	
	public String heapsize;
	// RAM堆空间大小
	
	public String imei;
	// 标识

	public String message;
	// Exception message

	public String messagedetail;
	// Exception内容
	
	public int oscode = 1;
	// 终端标识
	
	public String phonemodel;
	// 手机型号
	
	public String resolution;
	// 设备分辨率
	
	public String networktype;
	// 网络类型
	
	public String systemversion;
	// 系统版本
	
	public String totalmemory;
	// ROM总空间
	
	public String versionname;
	// 程序版本号

	public int apptypecode = 1;
	// 分类标识

	public FatalExceptionBean() {
		// Runs only the field initializers, so a fresh bean has oscode and apptypecode at 1 and
		// everything else null.
		super();
	}

	public String getChannelname() {
		return channelname;
	}

	public String getDeviceno() {
		return deviceno;
	}

	public String getExceptiontime() {
		return exceptiontime;
	}

	public String getHeapsize() {
		return heapsize;
	}

	public String getImei() {
		return imei;
	}

	public String getMessage() {
		return message;
	}

	public String getMessagedetail() {
		return messagedetail;
	}

	public String getNetworktype() {
		return networktype;
	}

	public String getPhonemodel() {
		return phonemodel;
	}

	public String getResolution() {
		return resolution;
	}

	public String getSystemversion() {
		return systemversion;
	}

	public String getTotalmemory() {
		return totalmemory;
	}

	public String getVersionname() {
		return versionname;
	}

	public void setChannelname(String channelname) {
		this.channelname = channelname;
	}

	public void setDeviceno(String deviceno) {
		this.deviceno = deviceno;
	}

	public void setExceptiontime(String exceptiontime) {
		this.exceptiontime = exceptiontime;
	}

	public void setHeapsize(String heapsize) {
		this.heapsize = heapsize;
	}

	public void setImei(String imei) {
		this.imei = imei;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setMessagedetail(String messagedetail) {
		this.messagedetail = messagedetail;
	}

	public void setNetworktype(String networktype) {
		this.networktype = networktype;
	}

	public void setPhonemodel(String phonemodel) {
		this.phonemodel = phonemodel;
	}

	public void setResolution(String resolution) {
		this.resolution = resolution;
	}

	public void setSystemversion(String systemversion) {
		this.systemversion = systemversion;
	}

	public void setTotalmemory(String totalmemory) {
		this.totalmemory = totalmemory;
	}

	public void setVersionname(String versionname) {
		this.versionname = versionname;
	}
	
}
