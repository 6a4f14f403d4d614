/*
 * Carries one text parameter value, which is null until setParasValue stores one.
 */
package com.valdatro.handneartech.info;

public class PaySysParams {
	
	private String ParasValue;

	public String getParasValue() {
		return ParasValue;
	}

	public void setParasValue(String parasValue) {
		ParasValue = parasValue;
	}

	 
}
