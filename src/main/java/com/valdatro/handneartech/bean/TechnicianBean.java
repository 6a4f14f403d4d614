/*
 * Holds a technician's profile and queue state (status, rotation and call counters, order counts,
 * images and flow order) and passes part of it between Android components as a Parcelable. Only
 * seven fields cross a Parcel: technician_no, sex, technician_type, status, status_way, down_time
 * and reserve_time. writeToParcel writes them, and the private constructor that CREATOR calls
 * reads them back in the same order. Every other field, including technician_id, comes back as 0,
 * null or false after unparcelling. toString reports identity and profile fields but none of the
 * counters, flags or ordering strings.
 */
package com.valdatro.handneartech.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class TechnicianBean implements Parcelable {
    private int technician_id;
    private String technician_no;
    private int sex; // 0-男性 1-女性
    private String technician_type;// 0-小店 1-实体 2-连锁
    private int status;//技师状态 0:空床,1:点钟,2:台钟,3:预约,4:钟钟,5:到钟,6:休息,10:应招,11:进场，12:下钟,0:加点，99：下班,17:上钟
    /**
     * Parcelled as an int between status and down_time. The class only stores this value and never
     * sorts by it.
     */
    private int status_way;//排序方式
    //是否是班长，班长为1 普通技师为3（0-2为可操作   操作页面技师流动来源）
    //0 前台叫钟转接过来的技师移动
    // 1 操作台换班钟王的（只移到第一位）
    // 2 前台叫钟报钟排钟移动
    // 3 操作台换班钟王轮钟（刷新技师排序）
    private String banchistate;
    private int ordernum;//当前订单数
    private String reserve_time;//预约时间
    private int bcstate;//班长状态(前台次数）
    private String leveltitle; //技师等级
    private int appointnum;    //预约次数
    private int callnum;    //点钟次数
    private int down_time;
    private int state;//状态(轮钟次数）
    private int minute;
    private String engineer_name;
    private String intro;
    private String birthplace;
    private int age;
    private int stars;
    private String min_img;
    private String max_img;
    /**
     * Neither parcelled nor printed by toString. Its setter is named setIsChecked while the getter
     * is isChecked.
     */
    private boolean isChecked;
    private String techstate; // 可预约  可点钟  可接钟 可轮钟
    /**
     * Stored as a String, so ordering by it is textual unless a caller converts it: compared as
     * text, "10" sorts before "9". It is not parcelled.
     */
    private String tech_index;  //技师流动顺序


    /**
     * Used by callers that fill the bean field by field. Every int is 0, every String null and
     * isChecked false until set.
     */
    public TechnicianBean() {
    }

    public int getAge() {
        return age;
    }

    public int getAppointnum() {
        return appointnum;
    }

    public String getBanchistate() {
        return banchistate;
    }

    public int getBcstate() {
        return bcstate;
    }

    public String getBirthplace() {
        return birthplace;
    }

    public int getCallnum() {
        return callnum;
    }

    public int getDown_time() {
        return down_time;
    }

    public String getEngineer_name() {
        return engineer_name;
    }

    public String getIntro() {
        return intro;
    }

    public String getLeveltitle() {
        return leveltitle;
    }

    public String getMax_img() {
        return max_img;
    }

    public String getMin_img() {
        return min_img;
    }

    public int getMinute() {
        return minute;
    }

    public int getOrdernum() {
        return ordernum;
    }

    public String getReserve_time() {
        return reserve_time;
    }

    public int getSex() {
        return sex;
    }

    public int getStars() {
        return stars;
    }

    public int getState() {
        return state;
    }

    public int getStatus() {
        return status;
    }

    public int getStatus_way() {
        return status_way;
    }

    public String getTech_index() {
        return tech_index;
    }

    public int getTechnician_id() {
        return technician_id;
    }

    public String getTechnician_no() {
        return technician_no;
    }

    public String getTechnician_type() {
        return technician_type;
    }

    public String getTechstate() {
        return techstate;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setAppointnum(int appointnum) {
        this.appointnum = appointnum;
    }

    public void setBanchistate(String banchistate) {
        this.banchistate = banchistate;
    }

    public void setBcstate(int bcstate) {
        this.bcstate = bcstate;
    }

    public void setBirthplace(String birthplace) {
        this.birthplace = birthplace;
    }

    public void setCallnum(int callnum) {
        this.callnum = callnum;
    }

    public void setDown_time(int down_time) {
        this.down_time = down_time;
    }

    public void setEngineer_name(String engineer_name) {
        this.engineer_name = engineer_name;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public void setLeveltitle(String leveltitle) {
        this.leveltitle = leveltitle;
    }

    public void setMax_img(String max_img) {
        this.max_img = max_img;
    }

    public void setMin_img(String min_img) {
        this.min_img = min_img;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public void setOrdernum(int ordernum) {
        this.ordernum = ordernum;
    }

    public void setReserve_time(String reserve_time) {
        this.reserve_time = reserve_time;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setStars(int stars) {
        this.stars = stars;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatus_way(int status_way) {
        this.status_way = status_way;
    }

    public void setTech_index(String tech_index) {
        this.tech_index = tech_index;
    }

    public void setTechnician_id(int technician_id) {
        this.technician_id = technician_id;
    }

    public void setTechnician_no(String technician_no) {
        this.technician_no = technician_no;
    }

    public void setTechnician_type(String technician_type) {
        this.technician_type = technician_type;
    }

    public void setTechstate(String techstate) {
        this.techstate = techstate;
    }

    /**
     * Builds its text from a fixed subset of fields, so a value added to the class does not appear
     * here unless it is listed.
     */
    @Override
    public String toString() {
        return "TechnicianBean{" +
                "technician_id=" + technician_id +
                ", technician_no='" + technician_no + '\'' +
                ", sex=" + sex +
                ", technician_type='" + technician_type + '\'' +
                ", status=" + status +
                ", down_time=" + down_time +
                ", engineer_name='" + engineer_name + '\'' +
                ", intro='" + intro + '\'' +
                ", birthplace='" + birthplace + '\'' +
                ", age=" + age +
                ", stars=" + stars +
                ", min_img='" + min_img + '\'' +
                ", max_img='" + max_img + '\'' +
                '}';
    }

    /**
     * 下面这些方法能让你告诉Android，你的对象应该如何编写和读取
     */


    /**
     * 描述内容类型，这里只返回0就可以了
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the seven parcelled fields in a fixed sequence: String, int, String, int, int, int,
     * String. The private constructor must read the same sequence, or every later value shifts
     * onto the wrong field or type.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(technician_no);
        dest.writeInt(sex);
        dest.writeString(technician_type);
        dest.writeInt(status);
        dest.writeInt(status_way);
        dest.writeInt(down_time);
        dest.writeString(reserve_time);
    }

    /**
     * 实现Parcel 并读取它
     *
     * @param s Parcel
     */
    private TechnicianBean(Parcel s) {
        // Reads back in writeToParcel's order. Fields not listed here keep their Java defaults, so
        // technician_id is 0 and engineer_name is null on the receiving side.
        technician_no = s.readString();
        sex = s.readInt();
        technician_type = s.readString();
        status = s.readInt();
        status_way = s.readInt();
        down_time = s.readInt();
        reserve_time = s.readString();
    }

    /**
     * Android finds this field by its exact name when unmarshalling. newArray allocates a
     * null-filled array of the requested size.
     */
    public static final Parcelable.Creator<TechnicianBean> CREATOR = new Parcelable.Creator<TechnicianBean>() {
        public TechnicianBean createFromParcel(Parcel in) {
            return new TechnicianBean(in);
        }

        public TechnicianBean[] newArray(int size) {
            return new TechnicianBean[size];
        }
    };
}
