/*
 * A Serializable record of one goods entry: id, name, duration, list price, sale price, shop, face
 * and recommend image strings, recommend and favorite flags, a favorite count and a status code.
 * It only stores and returns values. toString prints every field, with status_code last, for
 * logging.
 */
package com.valdatro.handneartech.bean;

import java.io.Serializable;

public class ProductBean implements Serializable {

	
	 private static final long serialVersionUID = 19840902L;
	
	/**
	 * Starts at -1 instead of Java's default 0, so a bean whose status was never set can be told
	 * apart from one set to 0.
	 */
	private int status_code = -1;
	private int goods_id;
	private String goods_name;
	private String duration;
	/**
	 * goods_price is an int while sale_price is a String, so comparing or subtracting the two
	 * means parsing the String first, and that parse can fail on non-numeric text.
	 */
	private int goods_price;
	private String sale_price;
	private String shop_name;
	private String goods_face_image;
	private String recommend_image;
	/**
	 * is_recommend and is_favorite are ints rather than booleans. This class applies no range to
	 * them, so any int value is stored.
	 */
	private int is_recommend;
	private int is_favorite;
	private int favorite_num;
	
	public int getGoods_id() {
		return goods_id;
	}
	public void setGoods_id(int goods_id) {
		this.goods_id = goods_id;
	}
	public String getGoods_name() {
		return goods_name;
	}
	public void setGoods_name(String goods_name) {
		this.goods_name = goods_name;
	}
	public String getDuration() {
		return duration;
	}
	public void setDuration(String duration) {
		this.duration = duration;
	}
	public int getGoods_price() {
		return goods_price;
	}
	public void setGoods_price(int goods_price) {
		this.goods_price = goods_price;
	}
	public String getSale_price() {
		return sale_price;
	}
	public void setSale_price(String sale_price) {
		this.sale_price = sale_price;
	}
	public String getShop_name() {
		return shop_name;
	}
	public void setShop_name(String shop_name) {
		this.shop_name = shop_name;
	}
	public String getGoods_face_image() {
		return goods_face_image;
	}
	public void setGoods_face_image(String goods_face_image) {
		this.goods_face_image = goods_face_image;
	}
	public String getRecommend_image() {
		return recommend_image;
	}
	public void setRecommend_image(String recommend_image) {
		this.recommend_image = recommend_image;
	}
	public int getIs_recommend() {
		return is_recommend;
	}
	public void setIs_recommend(int is_recommend) {
		this.is_recommend = is_recommend;
	}
	public int getIs_favorite() {
		return is_favorite;
	}
	public void setIs_favorite(int is_favorite) {
		this.is_favorite = is_favorite;
	}
	public int getFavorite_num() {
		return favorite_num;
	}
	public void setFavorite_num(int favorite_num) {
		this.favorite_num = favorite_num;
	}
	@Override
	public String toString() {
		return "ProductBean [goods_id=" + goods_id + ", goods_name="
				+ goods_name + ", duration=" + duration + ", goods_price="
				+ goods_price + ", sale_price=" + sale_price + ", shop_name="
				+ shop_name + ", goods_face_image=" + goods_face_image
				+ ", recommend_image=" + recommend_image + ", is_recommend="
				+ is_recommend + ", is_favorite=" + is_favorite
				+ ", favorite_num=" + favorite_num + ", status_code="
				+ status_code + "]";
	}
	public int getStatus_code() {
		return status_code;
	}
	public void setStatus_code(int status_code) {
		this.status_code = status_code;
	}
	
	
	
	
	
	
}
