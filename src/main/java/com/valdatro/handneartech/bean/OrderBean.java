/*
 * Serializable summary of one order: ids, customer, appointment time, a status code, several price
 * figures and the list of service items. The static constants name the status codes that
 * orders_status holds, plus a -1 value that lies outside them. Setters store whatever they are
 * given; no price is computed from another, and no status change is checked.
 */
package com.valdatro.handneartech.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Title: OrderBean<br>
 * Description: 订单实体类
 */
public class OrderBean implements Serializable{

    private static final long serialVersionUID = 19840902l;

    /**
     * -1 lies outside every status code below, so it can stand for all statuses in a filter
     * without clashing with a real order state.
     */
    public static final  int    TOTOL                    = -1;	//全部
    //订单状态
    public static final  int    TO_BE_CONSUMPTION        = 0;	//待消费
    /**
     * The codes run from 0 to 6, then 8 and 9; no constant has 7, so a 7 in orders_status matches
     * none of them.
     */
    public static final  int    TO_BE_PAID               = 1;	//待支付
    public static final  int    HAS_BEEN_CONSUMPTION     = 2;	//已消费
    public static final  int    HAS_BEEN_EVALUATED       = 3;	//已评价
    public static final  int    HAS_BEEN_CANCELLED       = 4;	//已取消
    public static final  int    OVERDUE                  = 5;	//已过期
    public static final  int    CLOSED                   = 6;	//已关闭
    public static final  int    USER_CLOSED              = 8;   //用户关闭
    public static final  int    SERVER_CLOSED            = 9;   //服务器关闭

    private int     orders_id ;				//订单id
    private int     orders_no ;				//订单编号
    private int     user_id ;				//用户id
    private String  user_name ;	    		//用户名称
    private String  appointment_time;       //预约时间
    /**
     * A plain int compared against the constants above; the setter accepts any value.
     */
    private int     orders_status ;		  	//状态
    /**
     * orders_totle_price, discount_price and totle_price are three independent floats, and none is
     * derived from the others in this class.
     */
    private float   orders_totle_price ;	//订单金额
    /**
     * ArrayList and OrderProjectDetailsBean are both Serializable, so the item list travels with
     * the order. It is null until set, and the getter returns the list itself.
     */
    private ArrayList<OrderProjectDetailsBean> commodity_list  ; //服务项目列表

    private float discount_price;       //优惠金额


    private int    people_num;         //服务顾客数量

    private float  totle_price;         //总价


    public String getAppointment_time() {
        return appointment_time;
    }

    public ArrayList<OrderProjectDetailsBean> getCommodity_list() {
        return commodity_list;
    }

    public float getDiscount_price() {
        return discount_price;
    }

    public int getOrders_id() {
        return orders_id;
    }

    public int getOrders_no() {
        return orders_no;
    }

    public int getOrders_status() {
        return orders_status;
    }

    public float getOrders_totle_price() {
        return orders_totle_price;
    }

    public int getPeople_num() {
        return people_num;
    }

    public float getTotle_price() {
        return totle_price;
    }

    public int getUser_id() {
        return user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setAppointment_time(String appointment_time) {
        this.appointment_time = appointment_time;
    }

    public void setCommodity_list(ArrayList<OrderProjectDetailsBean> commodity_list) {
        this.commodity_list = commodity_list;
    }

    public void setDiscount_price(float discount_price) {
        this.discount_price = discount_price;
    }

    public void setOrders_id(int orders_id) {
        this.orders_id = orders_id;
    }

    public void setOrders_no(int orders_no) {
        this.orders_no = orders_no;
    }

    public void setOrders_status(int orders_status) {
        this.orders_status = orders_status;
    }

    public void setOrders_totle_price(float orders_totle_price) {
        this.orders_totle_price = orders_totle_price;
    }

    public void setPeople_num(int people_num) {
        this.people_num = people_num;
    }

    public void setTotle_price(float totle_price) {
        this.totle_price = totle_price;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    /**
     * Prints commodity_list through the list's own toString, which calls each item's toString.
     */
    @Override
    public String toString() {
        return "OrderBean{" +
                "orders_id=" + orders_id +
                ", orders_no=" + orders_no +
                ", user_id=" + user_id +
                ", user_name='" + user_name + '\'' +
                ", appointment_time='" + appointment_time + '\'' +
                ", orders_status=" + orders_status +
                ", orders_totle_price=" + orders_totle_price +
                ", commodity_list=" + commodity_list +
                ", people_num=" + people_num +
                '}';
    }

}
