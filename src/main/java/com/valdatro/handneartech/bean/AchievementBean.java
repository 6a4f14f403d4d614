/*
 * Holds one page of achievement data: a single AchieveChildInfo summary and a list of
 * AchievementInfo rows. The page number and both totals sit alongside them, each set separately by
 * the caller.
 */
package com.valdatro.handneartech.bean;

import com.valdatro.handneartech.info.AchieveChildInfo;
import com.valdatro.handneartech.info.AchievementInfo;

import java.util.ArrayList;

/**
 * 业绩bean
 *
 */
public class AchievementBean {
	private int page_num;  //当前页
	private AchieveChildInfo result; //服务业绩
	/**
	 * Stays null until setResult_list is called, and the getter returns this same ArrayList, so
	 * changes made through it show up here.
	 */
	private ArrayList<AchievementInfo> result_list;  //轮钟列表
	private int totle_num;  // 总计
	private int totle_page;  // 总页数
	
	public int getPage_num() {
		return page_num;
	}
	public AchieveChildInfo getResult() {
		return result;
	}
	public ArrayList<AchievementInfo> getResult_list() {
		return result_list;
	}
	public int getTotle_num() {
		return totle_num;
	}
	public int getTotle_page() {
		return totle_page;
	}
	public void setPage_num(int page_num) {
		this.page_num = page_num;
	}
	public void setResult(AchieveChildInfo result) {
		this.result = result;
	}
	public void setResult_list(ArrayList<AchievementInfo> result_list) {
		this.result_list = result_list;
	}
	public void setTotle_num(int totle_num) {
		this.totle_num = totle_num;
	}
	public void setTotle_page(int totle_page) {
		this.totle_page = totle_page;
	}
}
