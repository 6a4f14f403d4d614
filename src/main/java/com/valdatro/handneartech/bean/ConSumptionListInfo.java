/*
 * Holds a member card's code, id, deposit, balance and selection flag, plus a list of
 * InnerListInfo order lines. The outer class is a plain bean with no serialization of its own. The
 * inner order line implements Parcelable, so single lines or lists of them can be written to a
 * Parcel. InnerListInfo's writeToParcel and Parcel constructor keep the same 17-value order.
 * payitemtype is not part of that order, so a parceled line comes back with payitemtype 0.
 */
package com.valdatro.handneartech.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 类描述 获取会员信息
 */
public class ConSumptionListInfo {

    /**
     * Stores the card id that getLcardid returns; it is 0 until set.
     */
    public void setLcardid(int lcardid) {
        this.lcardid = lcardid;
    }

    /**
     * lcardcode : ?	卡号
     * deposit : ?	储值
     * balance : ?	储值余额
     * lcardid : int  会员卡id
     */

    private String lcardcode;
    private float deposit;
    private float balance;

    public int getLcardid() {
        return lcardid;
    }

    private boolean isSelect;
    private int lcardid;
    /**
     * Package-private and null until setOrderlist. The setter keeps the caller's list object, so
     * later changes to that list show through getOrderlist.
     */
    List<InnerListInfo> orderlist;


    public float getBalance() {
        return balance;
    }

    public float getDeposit() {
        return deposit;
    }

    public String getLcardcode() {
        return lcardcode;
    }

    public List<InnerListInfo> getOrderlist() {
        return orderlist;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setBalance(float balance) {
        this.balance = balance;
    }

    public void setDeposit(float deposit) {
        this.deposit = deposit;
    }

    public void setLcardcode(String lcardcode) {
        this.lcardcode = lcardcode;
    }

    public void setOrderlist(List<InnerListInfo> orderlist) {
        this.orderlist = orderlist;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    /**
     * writeToParcel, the protected Parcel constructor and CREATOR together let Android flatten one
     * order line and rebuild it.
     */
    public static class InnerListInfo implements Parcelable {

        /**
         * id : ?	@id
         * orderserviceid : ?	订单服务ID
         * servicetitle : ?	服务名称
         * consumptionlcard	string	消费卡号
         * addtime : ?	订单时间:格式yyyy-MM-dd HH:mm:ss
         * tech : ?	消费技师
         * buynum : ?	购买次数
         * remark : ?	备注
         * saleprice : ?	销售价
         * ordertype : ?	1正常服务 2：次卡服务 3：套票服务
         * payitemtype : ?	1 次卡服务 次卡服务付款 3套票服务4现金服务 5接待费 6技师提成 7技师暂扣 8技师入账 9技师出勤11收银赠送12收银付款13员工
         * serviceid int服务id
         * serviceclass int服务类别：0 项目，1物品
         * servicestate int服务状态：0 未服务，1已安排，2技师已确认进入，3服务完成， 4服务中，5交钟， 6翻钟， 7追加（次数，项目，物品）：8赠送，9升单
         * servicestatename	string	服务状态名称
         * updatenum int	现时调整的次数
         * updateprice int	现时调整的价格
         */

        private String id;
        private String orderserviceid;
        private String servicetitle;
        private String consumptionlcard;
        private String addtime;
        private String tech;
        private int buynum;
        private String remark;
        /**
         * Package-private, unlike its neighbours; it is parceled as a single byte.
         */
        boolean isSelect;
        private float saleprice;
        private int ordertype;
        /**
         * Has a getter and setter but is not parceled, so a line rebuilt from a Parcel has
         * payitemtype 0.
         */
        private int payitemtype;
        private int serviceid;
        private int serviceclass;
        private int servicestate;
        private String servicestatename;
        private int updatenum;
        private int updateprice;

        public int getUpdatenum() {
            return updatenum;
        }

        public int getUpdateprice() {
            return updateprice;
        }

        public int getServiceid() {
            return serviceid;
        }

        public int getServiceclass() {
            return serviceclass;
        }

        public int getServicestate() {
            return servicestate;
        }

        public void setServiceid(int serviceid) {
            this.serviceid = serviceid;
        }

        public void setServiceclass(int serviceclass) {
            this.serviceclass = serviceclass;
        }

        public void setServicestate(int servicestate) {
            this.servicestate = servicestate;
        }

        public String getServicestatename() {
            return servicestatename;
        }

        public void setServicestatename(String servicestatename) {
            this.servicestatename = servicestatename;
        }

        public void setUpdatenum(int updatenum) {
            this.updatenum = updatenum;
        }

        public void setUpdateprice(int updateprice) {
            this.updateprice = updateprice;
        }

        public int getPayitemtype() {


            return payitemtype;
        }

        public void setPayitemtype(int payitemtype) {
            this.payitemtype = payitemtype;
        }

        /**
         * Leaves every field at its Java default: null strings, 0 numbers, not selected.
         */
        public InnerListInfo() {
        }

        public String getAddtime() {
            return addtime;
        }

        public int getBuynum() {
            return buynum;
        }

        public String getConsumptionlcard() {
            return consumptionlcard;
        }

        public String getId() {
            return id;
        }

        public String getOrderserviceid() {
            return orderserviceid;
        }

        public int getOrdertype() {
            return ordertype;
        }

        public String getRemark() {
            return remark;
        }

        public float getSaleprice() {
            return saleprice;
        }

        public String getServicetitle() {
            return servicetitle;
        }

        public String getTech() {
            return tech;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public void setBuynum(int buynum) {
            this.buynum = buynum;
        }

        public void setConsumptionlcard(String consumptionlcard) {
            this.consumptionlcard = consumptionlcard;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setOrderserviceid(String orderserviceid) {
            this.orderserviceid = orderserviceid;
        }

        public void setOrdertype(int ordertype) {
            this.ordertype = ordertype;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setSaleprice(float saleprice) {
            this.saleprice = saleprice;
        }

        public void setServicetitle(String servicetitle) {
            this.servicetitle = servicetitle;
        }

        public void setTech(String tech) {
            this.tech = tech;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        @Override
        public int describeContents() {
            // No field holds a file descriptor, so no content flags are reported.
            return 0;
        }

        /**
         * Writes 17 values; flags is not consulted. Unlike the field declaration order,
         * updateprice is written before updatenum. The Parcel constructor reads them in that same
         * order, so swapping only one side would silently exchange the two numbers, for example a
         * price of 50 arriving as the count.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(orderserviceid);
            dest.writeString(servicetitle);
            dest.writeString(consumptionlcard);
            dest.writeString(addtime);
            dest.writeString(tech);
            dest.writeInt(buynum);
            dest.writeString(remark);
            // Writes 1 for true and 0 for false; the reader treats any nonzero byte as true.
            dest.writeByte((byte)( isSelect ? 1 : 0));
            dest.writeFloat(saleprice);
            dest.writeInt(ordertype);
            dest.writeInt(serviceid);
            dest.writeInt(serviceclass);
            dest.writeInt(servicestate);
            dest.writeString(servicestatename);
            dest.writeInt(updateprice);
            dest.writeInt(updatenum);

        }

        /**
         * Reads the same 17 values in write order, including updateprice before updatenum.
         * payitemtype keeps its default of 0.
         */
        protected InnerListInfo(Parcel in) {
            id = in.readString();
            orderserviceid = in.readString();
            servicetitle = in.readString();
            consumptionlcard = in.readString();
            addtime = in.readString();
            tech = in.readString();
            buynum = in.readInt();
            remark = in.readString();
            isSelect = in.readByte() != 0;
            saleprice= in.readFloat();
            ordertype= in.readInt();
            serviceid= in.readInt();
            serviceclass= in.readInt();
            servicestate= in.readInt();
            servicestatename= in.readString();
            updateprice= in.readInt();
            updatenum= in.readInt();
        }

        /**
         * Android looks this field up by the name CREATOR when it unparcels an InnerListInfo, so
         * renaming or removing it breaks those reads.
         */
        public static final Creator<InnerListInfo> CREATOR = new Creator<InnerListInfo>() {
            @Override
            public InnerListInfo createFromParcel(Parcel in) {
                return new InnerListInfo(in);
            }

            @Override
            public InnerListInfo[] newArray(int size) {
                // Returns an array of nulls of the requested size, used when a typed array of
                // lines is unparceled.
                return new InnerListInfo[size];
            }
        };
    }


}
