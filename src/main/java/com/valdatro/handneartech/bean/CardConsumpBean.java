package com.valdatro.handneartech.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSON;
import com.valdatro.handneartech.info.CardConsumpBeanInfo;

/**
 * 会员消费详细单条消费, as the list shows it and hands it on to the package detail screen; the
 * fields are those of CardConsumpBeanInfo, carried through a Parcel as their JSON.
 */
public class CardConsumpBean extends CardConsumpBeanInfo implements Parcelable {

    public CardConsumpBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(JSON.toJSONString(this));
    }

    public static final Creator<CardConsumpBean> CREATOR = new Creator<CardConsumpBean>() {
        @Override
        public CardConsumpBean createFromParcel(Parcel source) {
            return JSON.parseObject(source.readString(), CardConsumpBean.class);
        }

        @Override
        public CardConsumpBean[] newArray(int size) {
            return new CardConsumpBean[size];
        }
    };
}
