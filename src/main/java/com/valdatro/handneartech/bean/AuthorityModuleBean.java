/*
 * Describes one module entry: its id, name and path, a local icon resource id or an icon URL, and
 * a count of new messages.
 */
package com.valdatro.handneartech.bean;

public class AuthorityModuleBean {
	
	private int module_id;
	private String module_name;
	private int icon_resource_id;
	private String module_path;
	private int new_message_count;
	/**
	 * Starts as an empty string, so getIcon_resource_url returns "" rather than null until a URL
	 * is set. Neither constructor touches it.
	 */
	private String icon_resource_url="";// 该模块对应的图片路径

	public AuthorityModuleBean() {
	}

	/**
	 * Takes the icon resource id first and module_id second, so swapping these two int arguments
	 * still compiles. module_path is left null.
	 */
	public AuthorityModuleBean(int icon_resource_id, int module_id,
			String module_name,int new_message_count) {
		super();
		this.icon_resource_id = icon_resource_id;
		this.module_id = module_id;
		this.module_name = module_name;
		this.new_message_count = new_message_count;
	}

	public int getIcon_resource_id() {
		return icon_resource_id;
	}

	public String getIcon_resource_url() {
		return icon_resource_url;
	}

	public int getModule_id() {
		return module_id;
	}

	public String getModule_name() {
		return module_name;
	}

	public String getModule_path() {
		return module_path;
	}

	public int getNew_message_count() {
		return new_message_count;
	}

	public void setIcon_resource_id(int icon_resource_id) {
		this.icon_resource_id = icon_resource_id;
	}

	public void setIcon_resource_url(String icon_resource_url) {
		this.icon_resource_url = icon_resource_url;
	}

	public void setModule_id(int module_id) {
		this.module_id = module_id;
	}

	public void setModule_name(String module_name) {
		this.module_name = module_name;
	}

	public void setModule_path(String module_path) {
		this.module_path = module_path;
	}

	public void setNew_message_count(int new_message_count) {
		this.new_message_count = new_message_count;
	}
	
	
}
