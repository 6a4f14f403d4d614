/*
 * Holds one page of ReplaceableListInfo entries together with total item and page counts.
 */
package com.valdatro.handneartech.info;

import java.util.List;

public class ReplaceableInfo {
	
	/**
	 * result_list is package-private and null until set; the two totals are independent ints that
	 * are not checked against its size.
	 */
	List<ReplaceableListInfo> result_list;
	private int totle_num;	
	private int totle_page;
	
	public List<ReplaceableListInfo> getResult_list() {
		return result_list;
	}
	public int getTotle_num() {
		return totle_num;
	}
	public int getTotle_page() {
		return totle_page;
	}
	
	public void setResult_list(List<ReplaceableListInfo> result_list) {
		this.result_list = result_list;
	}
	public void setTotle_num(int totle_num) {
		this.totle_num = totle_num;
	}
	public void setTotle_page(int totle_page) {
		this.totle_page = totle_page;
	}
	
	
	
	
}
