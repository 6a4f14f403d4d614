/*
 * Holds cover data for a profile: head photo, nick name, gender code, favorite count and
 * background. It has getters, setters and a toString, and declares both the Android Parcelable and
 * the Java Serializable interfaces.
 */
package com.valdatro.handneartech.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class CoverBean implements Parcelable, Serializable {
    /**
     * A fixed serialVersionUID stops Java serialization from deriving one from the class shape, so
     * adding a method does not by itself make earlier serialized data unreadable.
     */
    private static final long serialVersionUID = 19840902L;

    private String head_photo;
    private String nick_name;
    /**
     * gender_code and favorite_num are ints that default to 0 until set; no range is enforced.
     */
    private int gender_code;
    private int favorite_num;
    private String background;


    public String getBackground() {
        return background;
    }

    public int getFavorite_num() {
        return favorite_num;
    }

    public int getGender_code() {
        return gender_code;
    }

    public String getHead_photo() {
        return head_photo;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public void setFavorite_num(int favorite_num) {
        this.favorite_num = favorite_num;
    }

    public void setGender_code(int gender_code) {
        this.gender_code = gender_code;
    }

    public void setHead_photo(String head_photo) {
        this.head_photo = head_photo;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    @Override
    public String toString() {
        return "CoverBean [head_photo=" + head_photo + ", nick_name="
                + nick_name + ", gender_code=" + gender_code
                + ", favorite_num=" + favorite_num
                + ", background=" + background + "]";
    }

    @Override
    public int describeContents() {
        // Returning 0 tells Android the parcel contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
}
