package com.valdatro.handneartech.bean;

/**
 * Holds an id, a name and a checked flag with plain accessors. It implements neither Serializable
 * nor Parcelable, so it cannot be passed through Java serialization or a Parcel as is.
 */
public  class  PromotionItemBean {
	private int Id;
	private String name;
	private boolean isCheck;
	
	
	public int getId() {
		return Id;
	}
	public void setId(int id) {
		Id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public boolean getIsCheck() {
		return isCheck;
	}
	public void setIsCheck(boolean isCheck) {
		this.isCheck = isCheck;
	}
	
	

}
