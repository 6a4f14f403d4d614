/*
 * Packs a card code, service title, service id and order-service id into an Android Parcelable so
 * it can travel in an Intent or Bundle. writeToParcel and the Parcel constructor, reached through
 * CREATOR, must handle the fields in one shared order.
 */
package com.valdatro.handneartech.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PostFeeBean implements Parcelable {
	
	private String lcardcode;
	
	private String servicetitle;
	
	private int serviceid;
	
	private String orderserviceid;

	public String getLcardcode() {
		return lcardcode;
	}

	public String getOrderserviceid() {
		return orderserviceid;
	}

	public int getServiceid() {
		return serviceid;
	}

	public String getServicetitle() {
		return servicetitle;
	}

	public void setLcardcode(String lcardcode) {
		this.lcardcode = lcardcode;
	}

	public void setOrderserviceid(String orderserviceid) {
		this.orderserviceid = orderserviceid;
	}

	public void setServiceid(int serviceid) {
		this.serviceid = serviceid;
	}

	public void setServicetitle(String servicetitle) {
		this.servicetitle = servicetitle;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		parcel.writeString(lcardcode);
		parcel.writeString(servicetitle);
		parcel.writeInt(serviceid);
		parcel.writeString(orderserviceid);
	}
	
	public PostFeeBean(){}
	
	/**
	 * Android looks up this static field by name to rebuild single instances and arrays from a
	 * Parcel.
	 */
	public static final Creator<PostFeeBean> CREATOR = new Creator<PostFeeBean>() {
		@Override
		public PostFeeBean createFromParcel(Parcel parcel) {
			return new PostFeeBean(parcel);
		}

		@Override
		public PostFeeBean[] newArray(int i) {
			return new PostFeeBean[i];
		}
	};

	protected PostFeeBean(Parcel parcel) {
		lcardcode = parcel.readString();
		servicetitle = parcel.readString();
		serviceid = parcel.readInt();
		orderserviceid = parcel.readString();
	}
	
}
