/*
 * Forms a tree of nodes: each PowerInfo has a name, an id, a menu flag and text fields, plus
 * child_list, which holds further PowerInfo nodes to any depth. Because the class is Serializable,
 * a whole tree serializes together through child_list, and the fixed serialVersionUID lets stored
 * forms read back while the field layout stays compatible.
 */
package com.valdatro.handneartech.info;

import java.io.Serializable;
import java.util.ArrayList;

public class PowerInfo implements Serializable {
	private String parent_module_name;
	private int parent_module_id;
	/**
	 * Null for a node built by the no-argument constructor; the setter and the three-argument
	 * constructor keep the caller's list itself, not a copy.
	 */
	private ArrayList<PowerInfo> child_list;
	private boolean IsMenuNode;

	public String getArdClass() {
		return ArdClass;
	}

	public ArrayList<PowerInfo> getChild_list() {
		return child_list;
	}

	public String getIOSClass() {
		return IOSClass;
	}

	public String getMenuIconTitle() {
		return MenuIconTitle;
	}

	public String getMenuIconUrl() {
		return MenuIconUrl;
	}

	public int getParent_module_id() {
		return parent_module_id;
	}

	public String getParent_module_name() {
		return parent_module_name;
	}

	/**
	 * Returns IsMenuNode; together with setMenuNode this defines the bean property menuNode, not a
	 * property named after the field.
	 */
	public boolean isMenuNode() {
		return IsMenuNode;
	}

	public void setArdClass(String ardClass) {
		ArdClass = ardClass;
	}

	public void setChild_list(ArrayList<PowerInfo> child_list) {
		this.child_list = child_list;
	}

	public void setIOSClass(String iOSClass) {
		IOSClass = iOSClass;
	}

	public void setMenuIconTitle(String menuIconTitle) {
		MenuIconTitle = menuIconTitle;
	}

	public void setMenuIconUrl(String menuIconUrl) {
		MenuIconUrl = menuIconUrl;
	}

	public void setMenuNode(boolean isMenuNode) {
		IsMenuNode = isMenuNode;
	}

	public void setParent_module_id(int parent_module_id) {
		this.parent_module_id = parent_module_id;
	}

	public void setParent_module_name(String parent_module_name) {
		this.parent_module_name = parent_module_name;
	}

	private String ArdClass;
	private String IOSClass;
	private String MenuIconTitle;



	private String MenuIconUrl;

	/**
	 * Changing this value makes instances serialized earlier fail to deserialize with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 19840902;

	public PowerInfo() {
	}

	public PowerInfo(String parent_module_name, int parent_module_id,ArrayList<PowerInfo> child_list) {
		this.parent_module_name = parent_module_name;
		this.parent_module_id = parent_module_id;
		this.child_list = child_list;
	}
}
