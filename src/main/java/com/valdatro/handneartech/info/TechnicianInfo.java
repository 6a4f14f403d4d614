/*
 * Holds a technician's profile: identity, images, personal details, a ProjectBean list, status and
 * shift. It also holds the shop's ID, number, name, type, address and phone, plus two QR code
 * strings. Each field has a plain getter and setter, and toString builds a one-line summary of the
 * personal fields only.
 */
package com.valdatro.handneartech.info;

import com.valdatro.handneartech.bean.ProjectBean;

import java.util.List;

public class TechnicianInfo {

    /** 技师ID */
    private int technician_id;

    /** 技师工号 */
    private String technician_no;

    /** 推荐人编号 */
    private String recommend_code;

    /** 技师小图像URL */
    private String tech_min_image;

    /** 技师大图像URL */
    private String tech_max_image;

    /** 技师姓名 */
    private String technician_name;

    /** 出生日期 */
    private String birthday;

    /** 性别 */
    private int gender_code;

    /** 籍贯 */
    private String birthplace;

    /** 手机号或联系电话 */
    private String telephone;

    /** 商品列表 */
    private List<ProjectBean> commodity_list;

    /** 技师介绍 */
    private String technician_intro;

    /** 技师状态 */
    private int technician_status;

    /**
     * 班次
     */
    private String shift_no;

    /**
     * 门店ID
     */
    private int shop_id;

    /**
     * 门店编号
     */
    private String shop_no;

    /**
     * 门店名称
     */
    private String shop_name;

    /**
     * 门店类型
     */
    private int shop_type;
    /**
     * 地址
     */
    private String address;
    /**
     * 电话
     */
    private String phone;


    /**
     * tech_max_qrcode and tech_min_qrcode are plain strings with no format check, and toString
     * leaves both out.
     */
    private String tech_max_qrcode;

    private String tech_min_qrcode;

    
    
	public String getTech_max_qrcode() {
		return tech_max_qrcode;
	}

	public String getTech_min_qrcode() {
		return tech_min_qrcode;
	}

	public void setTech_max_qrcode(String tech_max_qrcode) {
		this.tech_max_qrcode = tech_max_qrcode;
	}

	public void setTech_min_qrcode(String tech_min_qrcode) {
		this.tech_min_qrcode = tech_min_qrcode;
	}

	public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getShop_type() {
        return shop_type;
    }

    public void setShop_type(int shop_type) {
        this.shop_type = shop_type;
    }


    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getShop_no() {
        return shop_no;
    }

    public void setShop_no(String shop_no) {
        this.shop_no = shop_no;
    }

    /**
     * shop_id is an int and shop_no is a String; they are set separately, so nothing here keeps
     * them consistent with each other.
     */
    public int getShop_id() {
        return shop_id;
    }

    public void setShop_id(int shop_id) {
        this.shop_id = shop_id;
    }

    public String getShift_no() {
        return shift_no;
    }

    public void setShift_no(String shift_no) {
        this.shift_no = shift_no;
    }

    /**
     * technician_id and technician_no are likewise separate int and String values with no link
     * enforced between them.
     */
    public int getTechnician_id() {
        return technician_id;
    }

    public void setTechnician_id(int technician_id) {
        this.technician_id = technician_id;
    }

    public String getTechnician_no() {
        return technician_no;
    }

    public void setTechnician_no(String technician_no) {
        this.technician_no = technician_no;
    }

    public String getRecommend_code() {
        return recommend_code;
    }

    public void setRecommend_code(String recommend_code) {
        this.recommend_code = recommend_code;
    }

    public String getTech_min_image() {
        return tech_min_image;
    }

    public void setTech_min_image(String tech_min_image) {
        this.tech_min_image = tech_min_image;
    }

    public String getTech_max_image() {
        return tech_max_image;
    }

    public void setTech_max_image(String tech_max_image) {
        this.tech_max_image = tech_max_image;
    }

    public String getTechnician_name() {
        return technician_name;
    }

    public void setTechnician_name(String technician_name) {
        this.technician_name = technician_name;
    }

    /**
     * birthday is kept as a String, so no date parsing or validation happens here; any ordering or
     * age calculation must parse it first.
     */
    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    /**
     * gender_code and technician_status are ints that default to 0, so an unset value cannot be
     * told apart from an explicit 0.
     */
    public int getGender_code() {
        return gender_code;
    }

    public void setGender_code(int gender_code) {
        this.gender_code = gender_code;
    }

    public String getBirthplace() {
        return birthplace;
    }

    public void setBirthplace(String birthplace) {
        this.birthplace = birthplace;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    /**
     * getCommodity_list returns the stored list itself, so a caller adding or removing items
     * changes this object's list; it is null until setCommodity_list runs.
     */
    public List<ProjectBean> getCommodity_list() {
        return commodity_list;
    }

    public void setCommodity_list(List<ProjectBean> commodity_list) {
        this.commodity_list = commodity_list;
    }

    public String getTechnician_intro() {
        return technician_intro;
    }

    public void setTechnician_intro(String technician_intro) {
        this.technician_intro = technician_intro;
    }

    public int getTechnician_status() {
        return technician_status;
    }

    public void setTechnician_status(int technician_status) {
        this.technician_status = technician_status;
    }

    @Override
    public String toString() {
        // Concatenates technician_id through technician_status in declaration order, leaving out
        // shift_no, the shop fields, address, phone and both QR code strings. Null fields print as
        // "null". commodity_list appears through the list's own toString, which uses each
        // ProjectBean's toString.
        return "TechnicianInfo [technician_id=" + technician_id + ", technician_no=" + technician_no + ", recommend_code=" + recommend_code
                + ", tech_min_image=" + tech_min_image + ", tech_max_image=" + tech_max_image + ", technician_name=" + technician_name + ", birthday="
                + birthday + ", gender_code=" + gender_code + ", birthplace=" + birthplace + ", telephone=" + telephone + ", commodity_list="
                + commodity_list + ", technician_intro=" + technician_intro + ", technician_status=" + technician_status + "]";
    }
}
