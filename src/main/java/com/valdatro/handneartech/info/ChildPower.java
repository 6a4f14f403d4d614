/*
 * Forms a tree of module entries: each node holds an id, a name and an ArrayList of further
 * ChildPower nodes, and is Serializable so a whole tree can be written out with Java
 * serialization.
 */
package com.valdatro.handneartech.info;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 孩拥有权限信息
 */
public class ChildPower implements Serializable{

    /**
     * Fixed version id; changing it makes previously serialized instances fail to deserialize with
     * an InvalidClassException.
     */
    private static final long serialVersionUID = 19840902L;

    private ArrayList<ChildPower> child_list;
    private int parent_module_id;
    private String parent_module_name;

    public ArrayList<ChildPower> getChild_list() {
        return child_list;
    }

    public int getParent_module_id() {
        return parent_module_id;
    }

    public String getParent_module_name() {
        return parent_module_name;
    }

    public void setChild_list(ArrayList<ChildPower> child_list) {
        this.child_list = child_list;
    }

    public void setParent_module_id(int parent_module_id) {
        this.parent_module_id = parent_module_id;
    }

    public void setParent_module_name(String parent_module_name) {
        this.parent_module_name = parent_module_name;
    }
}
