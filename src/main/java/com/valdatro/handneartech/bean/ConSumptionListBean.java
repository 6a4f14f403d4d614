/*
 * Holds one member card's code, id, deposit and balance, a selection flag, and the card's order
 * lines as InnerListBean entries, all through Java serialization. Both classes fix
 * serialVersionUID, so their serialized form stays readable only while that value is unchanged.
 * Each also has a constructor that reads fields from a Parcel, although neither implements
 * Parcelable. Whatever fills that Parcel must follow the constructor's read order, and fields the
 * constructor skips keep their defaults.
 */
package com.valdatro.handneartech.bean;

import android.os.Parcel;

import java.io.Serializable;
import java.util.List;

/**
 * 类描述 获取会员信息
 */
public class ConSumptionListBean implements Serializable {
    /**
     * Changing this value makes previously serialized ConSumptionListBean data fail to deserialize
     * with InvalidClassException.
     */
    private static final long serialVersionUID = 19840902L;
    /**
     * lcardcode : ?	卡号
     * deposit : ?	储值
     * balance : ?	储值余额
     * lcardcodeId?:int  会员卡ID
     */

    private String lcardcode;
    /**
     * deposit and balance are floats, so an amount such as 0.1 is stored only approximately.
     */
    private float deposit;
    private float balance;
    private boolean isSelect;
    /**
     * Package-private, unlike the other fields. It is serialized with the bean, so the list object
     * assigned here must itself be serializable at run time or writing fails with
     * NotSerializableException.
     */
    List< InnerListBean> orderlist;
    /**
     * Not included in toString.
     */
    private int lcardcodeId;

    /**
     * Leaves every field at its Java default: null code and list, 0 amounts and id, and not
     * selected.
     */
    public ConSumptionListBean() {
    }

    public float getBalance() {
        return balance;
    }

    public float getDeposit() {
        return deposit;
    }

    public String getLcardcode() {
        return lcardcode;
    }

    public int getLcardcodeId() {
        return lcardcodeId;
    }

    public List<InnerListBean> getOrderlist() {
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

    public void setLcardcodeId(int lcardcodeId) {
        this.lcardcodeId = lcardcodeId;
    }

    public void setOrderlist(List<InnerListBean> orderlist) {
        this.orderlist = orderlist;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    /**
     * Prints orderlist through the list's own toString, which calls InnerListBean.toString for
     * each entry. lcardcodeId is not printed.
     */
    @Override
    public String toString() {
        return "ConSumptionListBean{" +
                "lcardcode='" + lcardcode + '\'' +
                ", deposit=" + deposit +
                ", balance=" + balance +
                ", isSelect=" + isSelect +
                ", orderlist=" + orderlist +
                '}';
    }

    /**
     * Reads five values in a fixed order: the code string, deposit, balance, a byte for isSelect,
     * and the card id. orderlist is not read and stays null, so the Parcel must hold exactly this
     * sequence.
     */
    protected ConSumptionListBean(Parcel in) {
        lcardcode= in.readString();
        deposit= in.readFloat();
        balance= in.readFloat();
        // Any nonzero byte counts as selected; only 0 means not selected.
        isSelect= in.readByte() != 0;
        lcardcodeId= in.readInt();
    }


    /**
     * One order line on a member card: service title, card number, time, technician, count,
     * remark, price, tip, type codes and service state. Like the outer class, it is Serializable
     * with its own fixed serialVersionUID.
     */
    public static class InnerListBean implements Serializable {
        private static final long serialVersionUID = 19840902L;
        /**
         * id : ?	@id
         * orderserviceid : ?	订单服务ID
         * servicetitle : ?	服务名称
         * consumptionlcard	消费卡号
         * addtime : ?	订单时间:格式yyyy-MM-dd HH:mm:ss
         * tech : ?	消费技师
         * buynum : ?	购买次数
         * remark : ?	备注
         * saleprice : ?	销售价
         * ordertype : ?	1正常服务 2：次卡服务 3：套票服务
         * tip ？价格
         * payitemtype int	汇总项目：0 无：1 项目卡，2储值卡，4现金购买：5推介费，6提成折让收取，7临时账户，8协议账户（转库存）：9：误操作关单，10新增： 11收退押金：12工资账户：13员工推介费
         * serviceid int服务ID
         * serviceclass int服务类别：0 项目，1物品，2人员卡
         * sevicestate int服务状态：0 未服务，1已安排，2技师已确认进入，3服务完成， 4服务中，5交钟，6翻钟， 7追加（次数，项目，物品）：8赠送，9升单
         * servicestatename  String服务状态名称
         * updatenum int现时调整的次数
         * updateprice int现时调整的价格
         */

        private int payitemtype;
        /**
         * serviceid, serviceclass, sevicestate, servicestatename, updatenum and updateprice are
         * set only through setters or the Parcel constructor. The 12-argument constructor leaves
         * them at 0 or null.
         */
        private int serviceid;
        private int serviceclass;
        private int sevicestate;
        private String servicestatename;
        private int updatenum;

        public void setServicestatename(String servicestatename) {
            this.servicestatename = servicestatename;
        }

        public void setUpdatenum(int updatenum) {
            this.updatenum = updatenum;
        }

        public void setUpdateprice(int updateprice) {
            this.updateprice = updateprice;
        }

        private int updateprice;

        public String getServicestatename() {
            return servicestatename;
        }

        public int getUpdatenum() {
            return updatenum;
        }

        public int getUpdateprice() {
            return updateprice;
        }

        public int getPayitemtype() {
            return payitemtype;
        }

        public int getServiceid() {
            return serviceid;
        }

        public void setServiceid(int serviceid) {
            this.serviceid = serviceid;
        }

        public int getServiceclass() {
            return serviceclass;
        }

        public void setServiceclass(int serviceclass) {
            this.serviceclass = serviceclass;
        }

        public int getSevicestate() {
            return sevicestate;
        }

        public void setSevicestate(int sevicestate) {
            this.sevicestate = sevicestate;
        }

        /**
         * Neither constructor assigns payitemtype, so it stays 0 until this setter is called.
         */
        public void setPayitemtype(int payitemtype) {
            this.payitemtype = payitemtype;
        }

        private String id;
        private String orderserviceid;
        private String servicetitle;
        private String consumptionlcard;

        /**
         * Starts at -1 rather than 0 when the no-argument constructor is used. The 12-argument and
         * Parcel constructors overwrite it.
         */
        private float saleprice = -1f;
        private String addtime;
        private String tech;
        private int buynum;
        private String remark;
        private int ordertype;
        private float tip;
        /**
         * Package-private and serialized with the rest, so a stored selection survives writing and
         * reading back.
         */
        boolean isSelect;

        /**
         * Sets the 12 listed fields in one step. isSelect comes before saleprice here, so callers
         * passing arguments by position must keep this order.
         */
        public InnerListBean(String id, String orderserviceid, String servicetitle,
                             String consumptionlcard, String addtime, String tech,
                             int buynum, String remark, boolean isSelect, float saleprice,
                             int ordertype,float tip) {
            this.id = id;
            this.orderserviceid = orderserviceid;
            this.servicetitle = servicetitle;
            this.consumptionlcard = consumptionlcard;
            this.addtime = addtime;
            this.tech = tech;
            this.buynum = buynum;
            this.remark = remark;
            this.isSelect = isSelect;
            this.saleprice = saleprice;
            this.ordertype = ordertype;
            this.tip = tip;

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

        public float getTip() {
            return tip;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public void setTip(float tip) {
            this.tip = tip;
        }

        /**
         * Prints only the 12 fields the long constructor sets; payitemtype and the service-state
         * fields never appear.
         */
        @Override
        public String toString() {
            return "InnerListBean{" +
                    "id='" + id + '\'' +
                    ", orderserviceid='" + orderserviceid + '\'' +
                    ", servicetitle='" + servicetitle + '\'' +
                    ", consumptionlcard='" + consumptionlcard + '\'' +
                    ", addtime='" + addtime + '\'' +
                    ", tech='" + tech + '\'' +
                    ", buynum=" + buynum +
                    ", remark='" + remark + '\'' +
                    ", isSelect=" + isSelect +
                    ", saleprice=" + saleprice +
                    ", ordertype=" + ordertype +
                    ", tip=" + tip +
                    '}';
        }

        /**
         * Leaves saleprice at -1 and every other field at its Java default.
         */
        public InnerListBean() {
        }

        /**
         * Reads 18 values in a fixed order. First come six strings (id through tech), then buynum,
         * remark, a selection byte, saleprice, ordertype and tip. After those come serviceid,
         * serviceclass, sevicestate, servicestatename, updatenum and updateprice. payitemtype is
         * not among them and keeps 0. A writer must use exactly this sequence, or later values
         * land in the wrong fields.
         */
        protected InnerListBean(Parcel in) {
            id = in.readString();
            orderserviceid = in.readString();
            servicetitle = in.readString();
            consumptionlcard = in.readString();
            addtime = in.readString();
            tech = in.readString();
            buynum = in.readInt();
            remark = in.readString();
            // Any nonzero byte means selected.
            isSelect = in.readByte() != 0;
            saleprice = in.readFloat();
            ordertype = in.readInt();
            tip = in.readFloat();
            serviceid= in.readInt();
            serviceclass= in.readInt();
            sevicestate= in.readInt();
            servicestatename= in.readString();
            updatenum= in.readInt();
            updateprice= in.readInt();
        }
    }
}
