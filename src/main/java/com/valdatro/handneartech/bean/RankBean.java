/*
 * Holds one technician's entry in the clock rotation list: sex, type, duty state, rank number,
 * number plate and name, plus a highlight flag. Every member is a plain accessor with no checks.
 */
package com.valdatro.handneartech.bean;

/**
 * 排钟的实体类
**/
public class RankBean {
    private int sex;//性别 0男性,1女性
    private String tech_type;//技师类型 甲钟 乙钟
    /**
     * The state codes are kept in a String, so checks must compare text such as "1", not the int
     * 1.
     */
    private String tech_state;//技师在岗状态 0在岗 1请假 2上岗 3下岗 4上岗不可派
    private int rank_num;//排钟列表
    private String tech_class;//技师号牌
    private String tech_name;//技师名牌
    /**
     * The boolean accessors are named isHighlight() and setHighlight(), following the JavaBeans
     * boolean pattern rather than the field name.
     */
    private boolean isHighlight;

    public int getRank_num() {
        return rank_num;
    }

    public void setRank_num(int rank_num) {
        this.rank_num = rank_num;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getTech_class() {
        return tech_class;
    }

    public void setTech_class(String tech_class) {
        this.tech_class = tech_class;
    }

    public String getTech_name() {
        return tech_name;
    }

    public void setTech_name(String tech_name) {
        this.tech_name = tech_name;
    }

    public String getTech_state() {
        return tech_state;
    }

    public void setTech_state(String tech_state) {
        this.tech_state = tech_state;
    }

    public String getTech_type() {
        return tech_type;
    }

    public void setTech_type(String tech_type) {
        this.tech_type = tech_type;
    }

    public boolean isHighlight() {
        return isHighlight;
    }

    public void setHighlight(boolean highlight) {
        isHighlight = highlight;
    }
}
