/*
 * A mutable row model for a card list entry: card and technician numbers, phone, position, room,
 * level, and flags for giving, deleting and highlighting. Strings start empty and Sex, level and
 * techLevelId start at -1, so an unset value reads as "" or -1 rather than null or 0. techId,
 * tech_way and checkbuttonid still start at 0, and tipContent at null.
 */
package com.valdatro.handneartech.bean;

public class TegetherCardListBean {
	private String cardNo = "";//工牌编号
	private int tech_way;//提示K
	private String techNo = "";//编号
	private String techTel = "";//电话
	private int Sex = -1;//性别
	private String positionNo = "";//岗位
	private int level = -1;//等级
	private String roomNo = "";//房间
	/**
	 * level and techLevelId are two separate ints, each initialised to -1, and setting one does
	 * not change the other.
	 */
	private int techLevelId = -1;//等级
	private int techId;
	private String tipContent;
	/**
	 * Stays 0 until setCheckbuttonid is called.
	 */
	private int checkbuttonid;//高亮的时候对应的id
	private boolean isGive;//标识是否给牌
	private boolean isDelete;//删除

	public String getCardNo() {
		return cardNo;
	}

	public int getCheckbuttonid() {
		return checkbuttonid;
	}

	public int getLevel() {
		return level;
	}

	public String getPositionNo() {
		return positionNo;
	}

	public String getRoomNo() {
		return roomNo;
	}

	public int getSex() {
		return Sex;
	}

	public int getTechId() {
		return techId;
	}

	public int getTechLevelId() {
		return techLevelId;
	}

	public String getTechNo() {
		return techNo;
	}

	public String getTechTel() {
		return techTel;
	}

	public int getTech_way() {
		return tech_way;
	}

	public String getTipContent() {
		return tipContent;
	}

	public boolean isDelete() {
		return isDelete;
	}

	public boolean isGive() {
		return isGive;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public void setCheckbuttonid(int checkbuttonid) {
		this.checkbuttonid = checkbuttonid;
	}

	public void setDelete(boolean isDelete) {
		this.isDelete = isDelete;
	}

	public void setGive(boolean isGive) {
		this.isGive = isGive;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void setPositionNo(String positionNo) {
		this.positionNo = positionNo;
	}

	public void setRoomNo(String roomNo) {
		this.roomNo = roomNo;
	}

	/**
	 * Writes the capitalised field Sex. The parameter name differs only in case, so no this
	 * qualifier is needed.
	 */
	public void setSex(int sex) {
		Sex = sex;
	}

	public void setTechId(int techId) {
		this.techId = techId;
	}

	public void setTechLevelId(int techLevelId) {
		this.techLevelId = techLevelId;
	}

	public void setTechNo(String techNo) {
		this.techNo = techNo;
	}

	public void setTechTel(String techTel) {
		this.techTel = techTel;
	}

	public void setTech_way(int tech_way) {
		this.tech_way = tech_way;
	}

	public void setTipContent(String tipContent) {
		this.tipContent = tipContent;
	}

}
