/*
 * Holds one in-store service entry: an int id, a display name and a Drawable icon, with getters
 * and setters.
 */
package com.valdatro.handneartech.bean;

import android.graphics.drawable.Drawable;

/**
 * 店内服务模块 (icon, name, module id).
 */
public class DianServiceBean {
    private int service_id;
    /**
     * Holds a Drawable object, not a resource id, so the bean keeps a live object and is neither
     * Parcelable nor Serializable as written.
     */
    private Drawable service_image;
    private String service_name;

    public int getService_id() {
        return service_id;
    }

    public void setService_id(int service_id) {
        this.service_id = service_id;
    }

    public Drawable getService_image() {
        return service_image;
    }

    public void setService_image(Drawable service_image) {
        this.service_image = service_image;
    }

    public String getService_name() {
        return service_name;
    }

    public void setService_name(String service_name) {
        this.service_name = service_name;
    }
}
