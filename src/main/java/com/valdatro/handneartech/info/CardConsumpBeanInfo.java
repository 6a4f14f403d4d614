/*
 * Carries one line of a card consumption record as several dozen flat fields: names, codes and
 * times as strings, counts and state codes as ints, prices and amounts as floats. Every member is
 * a plain getter or setter with no checks and no derived values, so amounts such as subtotal or
 * money are stored exactly as given, never computed from price and number. CardConsumptionInfo
 * keeps a list of these objects. Unset fields read as null, 0 or 0.0f.
 */
package com.valdatro.handneartech.info;

/**
 * 会员消费详细单条消费类
 */
public class CardConsumpBeanInfo {
    /**
     * addnum is an int count; like every int field here it accepts any value, negatives included,
     * and reads 0 until set.
     */
    private int addnum;
    /**
     * Amount fields here are float, so decimal prices are held approximately; 0.1f, for example,
     * is stored as the nearest binary value rather than exactly one tenth, and sums of many such
     * values can drift by small fractions.
     */
    private float addprice;
    /**
     * addtime is an int while fields such as create_time, ordertime and servicetime are strings,
     * so these values cannot be compared with one another without converting one form into the
     * other.
     */
    private int addtime;
    /**
     * cancancle, cancleorder, delorder and giveorder are int flags, not booleans; this class fixes
     * no allowed values, so a test such as getDelorder() == 1 depends entirely on what was written
     * into the field.
     */
    private int cancancle;
    private int cancleorder;
    private String commodity_name;
    /**
     * commodity_price is held separately from subtotal and money; multiplying it by number, for
     * example 58.0f times 2 giving 116.0f, is left to callers because no method here does it.
     */
    private float commodity_price;
    private String commodity_type;
    private String consumption_account;
    private String coursetime;
    private String create_by;
    private String create_date;
    private String create_time;
    private int delorder;
    private String departuretime;
    private String free_single_remark;
    private int giveorder;
    private String grades;
    /**
     * hand_card_no also exists on CardConsumptionInfo; nothing here keeps the two copies equal.
     */
    private String hand_card_no;
    /**
     * id is a String, unlike ordercardid, orderserviceid and roomid, which are ints; compare it
     * with equals rather than ==, and expect null until setId runs.
     */
    private String id;
    /**
     * is_handsel is an int rather than a boolean, so 0, 1 and any other value all pass through
     * unchanged.
     */
    private int is_handsel;
    /**
     * ispackageset backs two pairs of accessors: getIspackage and setIspackage read and write this
     * same field as getIspackageset and setIspackageset, so a value set through either name is
     * seen through both.
     */
    private int ispackageset;
    private float item_fee;
    private String leveltitle;
    /**
     * money, subtotal, item_fee, service_charge and addprice are independent floats; setting one
     * never adjusts another.
     */
    private float money;
    /**
     * neworderserviceid is a String while orderserviceid is an int, so the two cannot be compared
     * directly; relating them needs parsing plus a null check.
     */
    private String neworderserviceid;
    private int number;
    private int ordercardid;
    private int orderserviceid;
    private int ordershowstate;
    private String ordertime;
    private int ordertype;
    /**
     * paystate, ordertype, ordershowstate, servicetype and state are raw int codes with no named
     * constants or range checks in this class.
     */
    private int paystate;
    private String position;
    private String presentsadmin;
    private String refcode;
    private String remark;
    private String roomcode;
    private int roomid;
    private float service_charge;
    private String serviceadmin;
    private String servicecode;
    private int serviced;
    private String servicetime;
    private int servicetype;
    private int state;
    private float subtotal;
    private int swaptech;
    private String technician_no;
    private String techselecttype;
    /**
     * timebegin and timeend are plain ints with no ordering check; the setters accept an end below
     * the begin, so a difference timeend - timebegin computed by a caller can come out negative,
     * for example 100 - 130 gives -30.
     */
    private int timebegin;
    private int timeend;
    private String together_no;
    /**
     * The update fields are ints, not booleans, so any int value, including negatives, is
     * accepted; this class attaches no meaning to particular values.
     */
    private int updatenum;
    private int updateprice;
    private int updateroom;
    private int updateservice;
    private int updatetech;

    public int getAddnum() {
        return addnum;
    }

    public float getAddprice() {
        return addprice;
    }

    public int getAddtime() {
        return addtime;
    }

    public int getCancancle() {
        return cancancle;
    }

    public int getCancleorder() {
        return cancleorder;
    }

    public String getCommodity_name() {
        return commodity_name;
    }

    public float getCommodity_price() {
        return commodity_price;
    }

    public String getCommodity_type() {
        return commodity_type;
    }

    public String getConsumption_account() {
        return consumption_account;
    }

    public String getCoursetime() {
        return coursetime;
    }

    public String getCreate_by() {
        return create_by;
    }

    public String getCreate_date() {
        return create_date;
    }

    public String getCreate_time() {
        return create_time;
    }

    public int getDelorder() {
        return delorder;
    }

    public String getDeparturetime() {
        return departuretime;
    }

    public String getFree_single_remark() {
        return free_single_remark;
    }

    public int getGiveorder() {
        return giveorder;
    }

    public String getGrades() {
        return grades;
    }

    public String getHand_card_no() {
        return hand_card_no;
    }

    public String getId() {
        return id;
    }

    public int getIs_handsel() {
        return is_handsel;
    }

    /**
     * Alias of getIspackageset; both return ispackageset.
     */
    public int getIspackage() {
        return ispackageset;
    }

    public int getIspackageset() {
        return ispackageset;
    }

    public float getItem_fee() {
        return item_fee;
    }

    public String getLeveltitle() {
        return leveltitle;
    }

    public float getMoney() {
        return money;
    }

    public String getNeworderserviceid() {
        return neworderserviceid;
    }

    public int getNumber() {
        return number;
    }

    public int getOrdercardid() {
        return ordercardid;
    }

    public int getOrderserviceid() {
        return orderserviceid;
    }

    public int getOrdershowstate() {
        return ordershowstate;
    }

    public String getOrdertime() {
        return ordertime;
    }

    public int getOrdertype() {
        return ordertype;
    }

    public int getPaystate() {
        return paystate;
    }

    public String getPosition() {
        return position;
    }

    public String getPresentsadmin() {
        return presentsadmin;
    }

    public String getRefcode() {
        return refcode;
    }

    public String getRemark() {
        return remark;
    }

    public String getRoomcode() {
        return roomcode;
    }

    public int getRoomid() {
        return roomid;
    }

    public float getService_charge() {
        return service_charge;
    }

    public String getServiceadmin() {
        return serviceadmin;
    }

    public String getServicecode() {
        return servicecode;
    }

    public int getServiced() {
        return serviced;
    }

    public String getServicetime() {
        return servicetime;
    }

    public int getServicetype() {
        return servicetype;
    }

    public int getState() {
        return state;
    }

    /**
     * Returns the stored value only; it is not recomputed from commodity_price, number or
     * addprice, so it stays whatever the last setSubtotal call wrote.
     */
    public float getSubtotal() {
        return subtotal;
    }

    public int getSwaptech() {
        return swaptech;
    }

    public String getTechnician_no() {
        return technician_no;
    }

    public String getTechselecttype() {
        return techselecttype;
    }

    public int getTimebegin() {
        return timebegin;
    }

    public int getTimeend() {
        return timeend;
    }

    public String getTogether_no() {
        return together_no;
    }

    public int getUpdatenum() {
        return updatenum;
    }

    public int getUpdateprice() {
        return updateprice;
    }

    public int getUpdateroom() {
        return updateroom;
    }

    public int getUpdateservice() {
        return updateservice;
    }

    public int getUpdatetech() {
        return updatetech;
    }

    public void setAddnum(int addnum) {
        this.addnum = addnum;
    }

    public void setAddprice(float addprice) {
        this.addprice = addprice;
    }

    public void setAddtime(int addtime) {
        this.addtime = addtime;
    }

    public void setCancancle(int cancancle) {
        this.cancancle = cancancle;
    }

    public void setCancleorder(int cancleorder) {
        this.cancleorder = cancleorder;
    }

    public void setCommodity_name(String commodity_name) {
        this.commodity_name = commodity_name;
    }

    public void setCommodity_price(float commodity_price) {
        this.commodity_price = commodity_price;
    }

    public void setCommodity_type(String commodity_type) {
        this.commodity_type = commodity_type;
    }

    public void setConsumption_account(String consumption_account) {
        this.consumption_account = consumption_account;
    }

    public void setCoursetime(String coursetime) {
        this.coursetime = coursetime;
    }

    public void setCreate_by(String create_by) {
        this.create_by = create_by;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setDelorder(int delorder) {
        this.delorder = delorder;
    }

    public void setDeparturetime(String departuretime) {
        this.departuretime = departuretime;
    }

    public void setFree_single_remark(String free_single_remark) {
        this.free_single_remark = free_single_remark;
    }

    public void setGiveorder(int giveorder) {
        this.giveorder = giveorder;
    }

    public void setGrades(String grades) {
        this.grades = grades;
    }

    public void setHand_card_no(String hand_card_no) {
        this.hand_card_no = hand_card_no;
    }

    /**
     * Stores the reference as given; an empty or null id is accepted.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setIs_handsel(int is_handsel) {
        this.is_handsel = is_handsel;
    }

    /**
     * Writes ispackageset, the same field setIspackageset writes, so whichever of the two is
     * called last decides the value.
     */
    public void setIspackage(int ispackage) {
        this.ispackageset = ispackage;
    }

    public void setIspackageset(int ispackageset) {
        this.ispackageset = ispackageset;
    }

    public void setItem_fee(float item_fee) {
        this.item_fee = item_fee;
    }

    public void setLeveltitle(String leveltitle) {
        this.leveltitle = leveltitle;
    }

    public void setMoney(float money) {
        this.money = money;
    }

    public void setNeworderserviceid(String neworderserviceid) {
        this.neworderserviceid = neworderserviceid;
    }

    /**
     * Accepts zero or negative counts, and no stored total is refreshed when it changes.
     */
    public void setNumber(int number) {
        this.number = number;
    }

    public void setOrdercardid(int ordercardid) {
        this.ordercardid = ordercardid;
    }

    public void setOrderserviceid(int orderserviceid) {
        this.orderserviceid = orderserviceid;
    }

    public void setOrdershowstate(int ordershowstate) {
        this.ordershowstate = ordershowstate;
    }

    public void setOrdertime(String ordertime) {
        this.ordertime = ordertime;
    }

    public void setOrdertype(int ordertype) {
        this.ordertype = ordertype;
    }

    public void setPaystate(int paystate) {
        this.paystate = paystate;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setPresentsadmin(String presentsadmin) {
        this.presentsadmin = presentsadmin;
    }

    public void setRefcode(String refcode) {
        this.refcode = refcode;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setRoomcode(String roomcode) {
        this.roomcode = roomcode;
    }

    public void setRoomid(int roomid) {
        this.roomid = roomid;
    }

    public void setService_charge(float service_charge) {
        this.service_charge = service_charge;
    }

    public void setServiceadmin(String serviceadmin) {
        this.serviceadmin = serviceadmin;
    }

    public void setServicecode(String servicecode) {
        this.servicecode = servicecode;
    }

    public void setServiced(int serviced) {
        this.serviced = serviced;
    }

    public void setServicetime(String servicetime) {
        this.servicetime = servicetime;
    }

    public void setServicetype(int servicetype) {
        this.servicetype = servicetype;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setSubtotal(float subtotal) {
        this.subtotal = subtotal;
    }

    public void setSwaptech(int swaptech) {
        this.swaptech = swaptech;
    }

    public void setTechnician_no(String technician_no) {
        this.technician_no = technician_no;
    }

    public void setTechselecttype(String techselecttype) {
        this.techselecttype = techselecttype;
    }

    public void setTimebegin(int timebegin) {
        this.timebegin = timebegin;
    }

    public void setTimeend(int timeend) {
        this.timeend = timeend;
    }

    public void setTogether_no(String together_no) {
        this.together_no = together_no;
    }

    public void setUpdatenum(int updatenum) {
        this.updatenum = updatenum;
    }

    public void setUpdateprice(int updateprice) {
        this.updateprice = updateprice;
    }

    public void setUpdateroom(int updateroom) {
        this.updateroom = updateroom;
    }

    public void setUpdateservice(int updateservice) {
        this.updateservice = updateservice;
    }

    public void setUpdatetech(int updatetech) {
        this.updatetech = updatetech;
    }
}
