/*
 * Collects one page of a ranked list: free counts overall, for men and for women, the technician's
 * own state, lock state and current index, the paging totals, and the RankItemInfo rows.
 */
package com.valdatro.handneartech.info;

import java.util.ArrayList;

public class RankTechInfo {
	
	private int techfreenum;
	private int manfreenum;  //免费男技
	private int womanfreenum; //免费女技
	private String techstate;
	private String techlockstate;
	private int techcurindex;
	/**
	 * totle_num and totle_page are plain ints filled by whoever builds the object; no check ties
	 * totle_page to totle_num or to the size of result_list.
	 */
	private int totle_num;
	private int totle_page;
	/**
	 * result_list stays null until setResult_list is called. Both accessors pass the same
	 * ArrayList reference, so a caller's changes show up in this object.
	 */
	private ArrayList<RankItemInfo> result_list;
	
	
	
	public int getTechfreenum() {
		return techfreenum;
	}
	public int getManfreenum() {
		return manfreenum;
	}
	public int getWomanfreenum() {
		return womanfreenum;
	}
	public String getTechstate() {
		return techstate;
	}
	public String getTechlockstate() {
		return techlockstate;
	}
	public int getTechcurindex() {
		return techcurindex;
	}
	public int getTotle_num() {
		return totle_num;
	}
	public int getTotle_page() {
		return totle_page;
	}
	public ArrayList<RankItemInfo> getResult_list() {
		return result_list;
	}
	
	
	public void setTechfreenum(int techfreenum) {
		this.techfreenum = techfreenum;
	}
	public void setManfreenum(int manfreenum) {
		this.manfreenum = manfreenum;
	}
	public void setWomanfreenum(int womanfreenum) {
		this.womanfreenum = womanfreenum;
	}
	public void setTechstate(String techstate) {
		this.techstate = techstate;
	}
	public void setTechlockstate(String techlockstate) {
		this.techlockstate = techlockstate;
	}
	public void setTechcurindex(int techcurindex) {
		this.techcurindex = techcurindex;
	}
	public void setTotle_num(int totle_num) {
		this.totle_num = totle_num;
	}
	public void setTotle_page(int totle_page) {
		this.totle_page = totle_page;
	}
	public void setResult_list(ArrayList<RankItemInfo> result_list) {
		this.result_list = result_list;
	}
	
	
	
	
}
