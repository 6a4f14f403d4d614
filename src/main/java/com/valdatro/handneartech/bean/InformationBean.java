/*
 * Holds a reload flag, a favorite count, a favorite flag and a status code for a news detail, and
 * parcels them across components. The two booleans travel through writeValue and readValue, while
 * the ints use writeInt and readInt. The read sequence in the private constructor must match the
 * write sequence in writeToParcel.
 */
package com.valdatro.handneartech.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 新闻详细 数据
 * 
 */
public class InformationBean implements Parcelable {
	private boolean need_reload;
	private int favorite_num;
	private boolean is_favorite;
	private int status_code;

	public InformationBean() {
	}

	private InformationBean(Parcel in) {
		// readValue returns the boxed Boolean written by writeValue, which is then unboxed into
		// the primitive field. A null at this slot would throw NullPointerException, but
		// writeValue here always receives a primitive boolean, so it never writes null.
		need_reload = (Boolean) in.readValue(Boolean.class.getClassLoader());
		favorite_num = in.readInt();
		is_favorite = (Boolean) in.readValue(Boolean.class.getClassLoader());
		status_code = in.readInt();
	}

	public static final Parcelable.Creator<InformationBean> CREATOR = new Parcelable.Creator<InformationBean>() {
		@Override
		public InformationBean createFromParcel(Parcel in) {
			return new InformationBean(in);
		}

		@Override
		public InformationBean[] newArray(int size) {
			return new InformationBean[size];
		}
	};

	public int getFavorite_num() {
		return favorite_num;
	}

	public int getStatus_code() {
		return status_code;
	}

	public boolean isIs_favorite() {
		return is_favorite;
	}

	public boolean isNeed_reload() {
		return need_reload;
	}

	public void setFavorite_num(int favorite_num) {
		this.favorite_num = favorite_num;
	}

	public void setIs_favorite(boolean is_favorite) {
		this.is_favorite = is_favorite;
	}

	public void setNeed_reload(boolean need_reload) {
		this.need_reload = need_reload;
	}

	public void setStatus_code(int status_code) {
		this.status_code = status_code;
	}

	@Override
	public String toString() {
		return "InformationBean [need_reload=" + need_reload + ", status_code=" + status_code + ", is_favorite=" + is_favorite + ", favorite_num="
				+ favorite_num + "]";
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeValue(need_reload);
		dest.writeInt(favorite_num);
		dest.writeValue(is_favorite);
		dest.writeInt(status_code);
	}

}
