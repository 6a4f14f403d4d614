/*
 * Describes one row of a ranked list: techcode, tech_schedu_type, state and schedu as strings, and
 * curindex, sex and check as integers. It is a plain mutable holder with no behaviour.
 */
package com.valdatro.handneartech.info;

public class RankItemInfo {
	private String techcode;
	private String tech_schedu_type;
	private String state;
	/**
	 * curindex, sex and check are ints that default to 0, so an unset value cannot be told apart
	 * from an explicit 0.
	 */
	private int curindex;
	private String schedu;
	private int sex;
	private int check;
    
    

	public String getTechcode() {
		return techcode;
	}
	public String getTech_schedu_type() {
		return tech_schedu_type;
	}
	public String getState() {
		return state;
	}
	public int getCurindex() {
		return curindex;
	}
	public String getSchedu() {
		return schedu;
	}
	public int getSex() {
		return sex;
	}
	public int getCheck() {
		return check;
	}
	
	public void setTechcode(String techcode) {
		this.techcode = techcode;
	}
	public void setTech_schedu_type(String tech_schedu_type) {
		this.tech_schedu_type = tech_schedu_type;
	}
	public void setState(String state) {
		this.state = state;
	}
	public void setCurindex(int curindex) {
		this.curindex = curindex;
	}
	public void setSchedu(String schedu) {
		this.schedu = schedu;
	}
	public void setSex(int sex) {
		this.sex = sex;
	}
	public void setCheck(int check) {
		this.check = check;
	}
	
	
	
}
