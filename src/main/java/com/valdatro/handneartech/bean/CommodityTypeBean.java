/*
 * Holds one commodity or project type: a type code, a type id and a display name. It is
 * Serializable, so it can be passed in a Bundle or Intent.
 */
package com.valdatro.handneartech.bean;

import java.io.Serializable;

/**
 * 商品/项目类型.
 */
public class CommodityTypeBean implements Serializable {
    /**
     * commodity_type and commodity_type_id are separate ints, each with its own getter and setter.
     */
    private int commodity_type;
    private int commodity_type_id;
    private String commodity_type_name;

    public int getCommodity_type() {
        return commodity_type;
    }

    public void setCommodity_type(int commodity_type) {
        this.commodity_type = commodity_type;
    }

    public int getCommodity_type_id() {
        return commodity_type_id;
    }

    public void setCommodity_type_id(int commodity_type_id) {
        this.commodity_type_id = commodity_type_id;
    }

    public String getCommodity_type_name() {
        return commodity_type_name;
    }

    public void setCommodity_type_name(String commodity_type_name) {
        this.commodity_type_name = commodity_type_name;
    }
}
