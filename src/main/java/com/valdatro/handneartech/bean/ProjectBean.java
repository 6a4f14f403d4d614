/*
 * Describes one commodity with id, duration, image, name, time, price and sale text, and supports
 * both Java serialization and Android parcelling. On the Parcelable path, writeToParcel fills a
 * Parcel, then CREATOR calls the protected Parcel constructor, which reads the fields back in the
 * same order. Java serialization relies instead on the fixed serialVersionUID.
 */
package com.valdatro.handneartech.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class ProjectBean implements Serializable,Parcelable {

	 private static final long serialVersionUID = 19840902L;
	
	private int commodity_id;
	private int duration;
	private String commodity_image;
	private String commodity_name;
	private int commodity_time;
	private String commodity_price;
	private String commodity_sale;
	
	/**
	 * This public empty constructor is needed because declaring the Parcel constructor removes the
	 * implicit default one.
	 */
	public ProjectBean(){

	}

	public int getCommodity_id() {
		return commodity_id;
	}
	public void setCommodity_id(int commodity_id) {
		this.commodity_id = commodity_id;
	}
	
	public int getDuration() {
		return duration;
	}
	public void setDuration(int duration) {
		this.duration = duration;
	}
	public String getCommodity_image() {
		return commodity_image;
	}
	public void setCommodity_image(String commodity_image) {
		this.commodity_image = commodity_image;
	}
	public String getCommodity_name() {
		return commodity_name;
	}
	public void setCommodity_name(String commodity_name) {
		this.commodity_name = commodity_name;
	}
	
	public int getCommodity_time() {
		return commodity_time;
	}
	public void setCommodity_time(int commodity_time) {
		this.commodity_time = commodity_time;
	}
	public String getCommodity_price() {
		return commodity_price;
	}
	public void setCommodity_price(String commodity_price) {
		this.commodity_price = commodity_price;
	}
	public String getCommodity_sale() {
		return commodity_sale;
	}
	public void setCommodity_sale(String commodity_sale) {
		this.commodity_sale = commodity_sale;
	}

	@Override
	public String toString() {
		return "ProjectBean{" +
				"commodity_id=" + commodity_id +
				", duration=" + duration +
				", commodity_image='" + commodity_image + '\'' +
				", commodity_name='" + commodity_name + '\'' +
				", commodity_time=" + commodity_time +
				", commodity_price='" + commodity_price + '\'' +
				", commodity_sale='" + commodity_sale + '\'' +
				'}';
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flag) {
		parcel.writeInt(commodity_id);
		parcel.writeInt(duration);
		parcel.writeString(commodity_image);
		parcel.writeString(commodity_name);
		parcel.writeInt(commodity_time);
		parcel.writeString(commodity_price);
		parcel.writeString(commodity_sale);
	}


	public static final Creator<ProjectBean> CREATOR = new Creator<ProjectBean>() {
		public ProjectBean createFromParcel(Parcel parcel)
		{
			return new ProjectBean(parcel);
		}

		public ProjectBean[] newArray(int size)
		{
			return new ProjectBean[size];
		}
	};

	/**
	 * Reads in the order writeToParcel wrote. Price and sale stay strings, so no number parsing
	 * happens here.
	 */
	protected ProjectBean(Parcel parcel){
		commodity_id = parcel.readInt();
		duration = parcel.readInt();
		commodity_image = parcel.readString();
		commodity_name = parcel.readString();
		commodity_time = parcel.readInt();
		commodity_price = parcel.readString();
		commodity_sale = parcel.readString();

	}
}
