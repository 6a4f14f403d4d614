/*
 * A city entry with an id and a selected flag. A fresh instance has a null city, id 0 and selected
 * false until the setters fill it.
 */
package com.valdatro.handneartech.bean;

/**
 * 城市.
 */
public class ProvincesModel {
    private String city;
    private boolean selected;
    private int id;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
