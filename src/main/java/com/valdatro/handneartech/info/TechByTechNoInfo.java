/*
 * Holds four values (techname, techid, levelid and leveltitle) with a getter and setter for each
 * and no logic.
 */
package com.valdatro.handneartech.info;

public class TechByTechNoInfo {

	private String techname;  //技师姓名
	private int techid;       //技师ID
	/**
	 * levelid and leveltitle are set independently, so nothing keeps the title matching the ID.
	 */
	private int levelid;       //级别ID
	private String leveltitle;  //级别名称
	
	
	public String getTechname() {
		return techname;
	}
	public int getTechid() {
		return techid;
	}
	public int getLevelid() {
		return levelid;
	}
	public String getLeveltitle() {
		return leveltitle;
	}
	
	
	public void setTechname(String techname) {
		this.techname = techname;
	}
	public void setTechid(int techid) {
		this.techid = techid;
	}
	public void setLevelid(int levelid) {
		this.levelid = levelid;
	}
	public void setLeveltitle(String leveltitle) {
		this.leveltitle = leveltitle;
	}
	
	
	
}
