/*
 * Holds a type's id and name, a selectCount and a selected flag. Nothing here keeps selectCount in
 * step with actual choices, so callers must raise or lower it themselves when a project is picked
 * or dropped.
 */
package com.valdatro.handneartech.bean;

/**
 * 项目类型 (with the count of chosen projects).
 */
public class ProjTypeBean {
    private int id;
    private String name;
    private int selectCount;
    private boolean selected;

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

    public int getSelectCount() {
        return selectCount;
    }

    public void setSelectCount(int selectCount) {
        this.selectCount = selectCount;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
