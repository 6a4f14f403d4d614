/*
 * Holds one advertisement entry as an id plus image, share and link strings. Being Serializable, a
 * whole instance can be stored or passed with Java serialization.
 */
package com.valdatro.handneartech.info;

import java.io.Serializable;

/**
 * 广告信息 (ad list reply, kept in HandNearUserInfo).
 */
public class AdvInfoEx implements Serializable {
    /**
     * The serial form follows the field set, and no serialVersionUID is declared, so adding or
     * retyping a field makes earlier serialized copies unreadable.
     */
    private int ad_id;
    private String ad_image;
    private String ad_share_img;
    private String ad_share_url;
    private String ad_title;
    private String ad_web_url;

    public int getAd_id() {
        return ad_id;
    }

    public void setAd_id(int ad_id) {
        this.ad_id = ad_id;
    }

    public String getAd_image() {
        return ad_image;
    }

    public void setAd_image(String ad_image) {
        this.ad_image = ad_image;
    }

    public String getAd_share_img() {
        return ad_share_img;
    }

    public void setAd_share_img(String ad_share_img) {
        this.ad_share_img = ad_share_img;
    }

    public String getAd_share_url() {
        return ad_share_url;
    }

    public void setAd_share_url(String ad_share_url) {
        this.ad_share_url = ad_share_url;
    }

    public String getAd_title() {
        return ad_title;
    }

    public void setAd_title(String ad_title) {
        this.ad_title = ad_title;
    }

    public String getAd_web_url() {
        return ad_web_url;
    }

    public void setAd_web_url(String ad_web_url) {
        this.ad_web_url = ad_web_url;
    }
}
