/*
 * Data holder for a paged list response: an error flag with a code and a message, an IsMobile
 * flag, an APIParamentsBean block, four paging counts and a list of PreTechListBean records. Both
 * nested beans are static, so they can be built and filled on their own and then attached through
 * setAPIParaments and setPre_TechList. No method checks or derives anything; each getter returns
 * its field as stored and each setter overwrites it, so keeping the counts consistent with the
 * list is up to whoever fills the object.
 */
package com.valdatro.handneartech.info;

import java.util.List;

public class AppointmentListInfo {
    /**
     * The is prefix is added to the field name as it stands, so the accessor pair is isIsError and
     * setIsError, not isError.
     */
    private boolean IsError;
    /**
     * ErrCode is a String rather than an int, so callers compare it as text; it and ErrMsg stay
     * null until set.
     */
    private String ErrCode;
    private String ErrMsg;
    private boolean IsMobile;
    /**
     * Null until setAPIParaments is called; getAPIParaments returns the same nested object, so
     * changes made through it are visible here.
     */
    private APIParamentsBean APIParaments;
    /**
     * Totals, PageSize, PageIndex and PageCount are independent ints that default to 0. None is
     * computed from another, so with Totals 45 and PageSize 20, PageCount holds whatever was set
     * rather than a value of 3 worked out here.
     */
    private int Totals;
    private int PageSize;
    private int PageIndex;
    private int PageCount;
    /**
     * Stays null rather than empty when never set, so code iterating getPre_TechList needs a null
     * check; the list is stored and returned by reference.
     */
    private List<PreTechListBean> Pre_TechList;

    public boolean isIsError() {
        return IsError;
    }

    public void setIsError(boolean IsError) {
        this.IsError = IsError;
    }

    public String getErrCode() {
        return ErrCode;
    }

    public void setErrCode(String ErrCode) {
        this.ErrCode = ErrCode;
    }

    public String getErrMsg() {
        return ErrMsg;
    }

    public void setErrMsg(String ErrMsg) {
        this.ErrMsg = ErrMsg;
    }

    public boolean isIsMobile() {
        return IsMobile;
    }

    public void setIsMobile(boolean IsMobile) {
        this.IsMobile = IsMobile;
    }

    public APIParamentsBean getAPIParaments() {
        return APIParaments;
    }

    public void setAPIParaments(APIParamentsBean APIParaments) {
        this.APIParaments = APIParaments;
    }

    public int getTotals() {
        return Totals;
    }

    public void setTotals(int Totals) {
        this.Totals = Totals;
    }

    public int getPageSize() {
        return PageSize;
    }

    public void setPageSize(int PageSize) {
        this.PageSize = PageSize;
    }

    public int getPageIndex() {
        return PageIndex;
    }

    public void setPageIndex(int PageIndex) {
        this.PageIndex = PageIndex;
    }

    public int getPageCount() {
        return PageCount;
    }

    public void setPageCount(int PageCount) {
        this.PageCount = PageCount;
    }

    public List<PreTechListBean> getPre_TechList() {
        return Pre_TechList;
    }

    public void setPre_TechList(List<PreTechListBean> Pre_TechList) {
        this.Pre_TechList = Pre_TechList;
    }

    /**
     * Static nested bean, so it can be created without an AppointmentListInfo instance; each field
     * has a plain getter and setter with no validation.
     */
    public static class APIParamentsBean {
        /**
         * AppID, UserID, ShopID, ServiceNo, InterfaceID and AppPlatform are ints that default to
         * 0, so an unset value can't be told apart from a real 0.
         */
        private int AppID;
        private int UserID;
        private int ShopID;
        /**
         * SessionKey and the other String fields here default to null when unset.
         */
        private String SessionKey;
        private String ClientIPAddress;
        private String RequestID;
        private String Appkey;
        private int ServiceNo;
        private String Push_Token;
        private int InterfaceID;
        private String Format;
        /**
         * V and AppVer are doubles, so a value such as 1.10 is held as 1.1 and trailing zeros are
         * not kept.
         */
        private double V;
        private double AppVer;
        private int AppPlatform;
        private String Method;
        /**
         * Stored as given; nothing here computes Sign or checks it against the other fields.
         */
        private String Sign;

        public int getAppID() {
            return AppID;
        }

        public void setAppID(int AppID) {
            this.AppID = AppID;
        }

        public int getUserID() {
            return UserID;
        }

        public void setUserID(int UserID) {
            this.UserID = UserID;
        }

        public int getShopID() {
            return ShopID;
        }

        public void setShopID(int ShopID) {
            this.ShopID = ShopID;
        }

        public String getSessionKey() {
            return SessionKey;
        }

        public void setSessionKey(String SessionKey) {
            this.SessionKey = SessionKey;
        }

        public String getClientIPAddress() {
            return ClientIPAddress;
        }

        public void setClientIPAddress(String ClientIPAddress) {
            this.ClientIPAddress = ClientIPAddress;
        }

        public String getRequestID() {
            return RequestID;
        }

        public void setRequestID(String RequestID) {
            this.RequestID = RequestID;
        }

        public String getAppkey() {
            return Appkey;
        }

        public void setAppkey(String Appkey) {
            this.Appkey = Appkey;
        }

        public int getServiceNo() {
            return ServiceNo;
        }

        public void setServiceNo(int ServiceNo) {
            this.ServiceNo = ServiceNo;
        }

        public String getPush_Token() {
            return Push_Token;
        }

        public void setPush_Token(String Push_Token) {
            this.Push_Token = Push_Token;
        }

        public int getInterfaceID() {
            return InterfaceID;
        }

        public void setInterfaceID(int InterfaceID) {
            this.InterfaceID = InterfaceID;
        }

        public String getFormat() {
            return Format;
        }

        public void setFormat(String Format) {
            this.Format = Format;
        }

        public double getV() {
            return V;
        }

        public void setV(double V) {
            this.V = V;
        }

        public double getAppVer() {
            return AppVer;
        }

        public void setAppVer(double AppVer) {
            this.AppVer = AppVer;
        }

        public int getAppPlatform() {
            return AppPlatform;
        }

        public void setAppPlatform(int AppPlatform) {
            this.AppPlatform = AppPlatform;
        }

        public String getMethod() {
            return Method;
        }

        public void setMethod(String Method) {
            this.Method = Method;
        }

        public String getSign() {
            return Sign;
        }

        public void setSign(String Sign) {
            this.Sign = Sign;
        }
    }

    /**
     * Static nested bean for one entry of Pre_TechList; every accessor reads or overwrites its
     * field unchecked, and unset ints are 0, booleans false and objects null.
     */
    public static class PreTechListBean {
        private String TechCode;
        private int TechID;
        /**
         * Typed as Object, so it holds whatever was set, whether a String, a number or null;
         * callers must check the runtime type before casting.
         */
        private Object TechCardNo;
        private int AdminID;
        private String AdminCode;
        private String AdminName;
        /**
         * Held as a plain int; any value is accepted.
         */
        private int Sex;
        private String CustomName;
        private String CustomMobile;
        /**
         * BeginTime, LeaveEndTime, ArriveTime, AddTime and CancleTime are plain strings; nothing
         * here parses them or keeps them in step with the str-prefixed fields below.
         */
        private String BeginTime;
        private String LeaveEndTime;
        /**
         * IsLock and KeepMinute are independent, and no rule here ties the minute count to the
         * lock flag.
         */
        private boolean IsLock;
        private int KeepMinute;
        private String ArriveTime;
        private int ServiceItem;
        private String AddTime;
        /**
         * State and CancelState are separate ints defaulting to 0; nothing here limits their range
         * or ties one to the other.
         */
        private int State;
        private int CancelState;
        /**
         * The Cancle spelling is part of the accessor names, as in getCancleTime and
         * setCancleAdminCode, so callers must use it exactly.
         */
        private String CancleTime;
        private String CancleAdminCode;
        private String CancleName;
        private String Remark;
        /**
         * ID, PreID, TechID, AdminID and ShopID are distinct ints, none derived from another.
         */
        private int ID;
        private int ShopID;
        /**
         * A second begin-time string, kept apart from BeginTime; setting one leaves the other
         * unchanged.
         */
        private String strBeginTime;
        private String strAddTime;
        private boolean IsTime;
        private String strLeaveEndTime;
        private int PreID;
        private String strCancleTime;
        private boolean IsConfirm;

        public String getTechCode() {
            return TechCode;
        }

        public void setTechCode(String TechCode) {
            this.TechCode = TechCode;
        }

        public int getTechID() {
            return TechID;
        }

        public void setTechID(int TechID) {
            this.TechID = TechID;
        }

        public Object getTechCardNo() {
            return TechCardNo;
        }

        public void setTechCardNo(Object TechCardNo) {
            this.TechCardNo = TechCardNo;
        }

        public int getAdminID() {
            return AdminID;
        }

        public void setAdminID(int AdminID) {
            this.AdminID = AdminID;
        }

        public String getAdminCode() {
            return AdminCode;
        }

        public void setAdminCode(String AdminCode) {
            this.AdminCode = AdminCode;
        }

        public String getAdminName() {
            return AdminName;
        }

        public void setAdminName(String AdminName) {
            this.AdminName = AdminName;
        }

        public int getSex() {
            return Sex;
        }

        public void setSex(int Sex) {
            this.Sex = Sex;
        }

        public String getCustomName() {
            return CustomName;
        }

        public void setCustomName(String CustomName) {
            this.CustomName = CustomName;
        }

        public String getCustomMobile() {
            return CustomMobile;
        }

        public void setCustomMobile(String CustomMobile) {
            this.CustomMobile = CustomMobile;
        }

        public String getBeginTime() {
            return BeginTime;
        }

        public void setBeginTime(String BeginTime) {
            this.BeginTime = BeginTime;
        }

        public String getLeaveEndTime() {
            return LeaveEndTime;
        }

        public void setLeaveEndTime(String LeaveEndTime) {
            this.LeaveEndTime = LeaveEndTime;
        }

        /**
         * Follows the same is-plus-field-name pattern as isIsError.
         */
        public boolean isIsLock() {
            return IsLock;
        }

        public void setIsLock(boolean IsLock) {
            this.IsLock = IsLock;
        }

        public int getKeepMinute() {
            return KeepMinute;
        }

        public void setKeepMinute(int KeepMinute) {
            this.KeepMinute = KeepMinute;
        }

        public String getArriveTime() {
            return ArriveTime;
        }

        public void setArriveTime(String ArriveTime) {
            this.ArriveTime = ArriveTime;
        }

        public int getServiceItem() {
            return ServiceItem;
        }

        public void setServiceItem(int ServiceItem) {
            this.ServiceItem = ServiceItem;
        }

        public String getAddTime() {
            return AddTime;
        }

        public void setAddTime(String AddTime) {
            this.AddTime = AddTime;
        }

        public int getState() {
            return State;
        }

        public void setState(int State) {
            this.State = State;
        }

        public int getCancelState() {
            return CancelState;
        }

        public void setCancelState(int CancelState) {
            this.CancelState = CancelState;
        }

        public String getCancleTime() {
            return CancleTime;
        }

        public void setCancleTime(String CancleTime) {
            this.CancleTime = CancleTime;
        }

        public String getCancleAdminCode() {
            return CancleAdminCode;
        }

        public void setCancleAdminCode(String CancleAdminCode) {
            this.CancleAdminCode = CancleAdminCode;
        }

        public String getCancleName() {
            return CancleName;
        }

        public void setCancleName(String CancleName) {
            this.CancleName = CancleName;
        }

        public String getRemark() {
            return Remark;
        }

        public void setRemark(String Remark) {
            this.Remark = Remark;
        }

        public int getID() {
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public int getShopID() {
            return ShopID;
        }

        public void setShopID(int ShopID) {
            this.ShopID = ShopID;
        }

        public String getStrBeginTime() {
            return strBeginTime;
        }

        public void setStrBeginTime(String strBeginTime) {
            this.strBeginTime = strBeginTime;
        }

        public String getStrAddTime() {
            return strAddTime;
        }

        public void setStrAddTime(String strAddTime) {
            this.strAddTime = strAddTime;
        }

        /**
         * Named getIsTime rather than isIsTime, unlike isIsLock and isIsConfirm, so callers must
         * use this exact name for the IsTime flag.
         */
        public boolean getIsTime() {
            return IsTime;
        }

        public void setIsTime(boolean IsTime) {
            this.IsTime = IsTime;
        }

        public String getStrLeaveEndTime() {
            return strLeaveEndTime;
        }

        public void setStrLeaveEndTime(String strLeaveEndTime) {
            this.strLeaveEndTime = strLeaveEndTime;
        }

        public int getPreID() {
            return PreID;
        }

        public void setPreID(int PreID) {
            this.PreID = PreID;
        }

        public String getStrCancleTime() {
            return strCancleTime;
        }

        public void setStrCancleTime(String strCancleTime) {
            this.strCancleTime = strCancleTime;
        }

        public boolean isIsConfirm() {
            return IsConfirm;
        }

        public void setIsConfirm(boolean IsConfirm) {
            this.IsConfirm = IsConfirm;
        }
    }
}
