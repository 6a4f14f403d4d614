/*
 * A filter option. The three-argument constructor builds a complete row in one call; for example,
 * new ZoneFilterBean(0, name, true) gives a pre-checked entry. The empty constructor leaves id 0,
 * name null and checked false.
 */
package com.valdatro.handneartech.bean;

/**
 * 筛选项 (id, name, checked).
 */
public class ZoneFilterBean {
    private int id;
    private String name;
    private boolean checked;

    public ZoneFilterBean() {
    }

    public ZoneFilterBean(int id, String name, boolean checked) {
        this.id = id;
        this.name = name;
        this.checked = checked;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
