/*
 * Keeps one process-wide user session object whose fields are written back to storage through
 * ObjectStore as they change. getInstance builds it lazily: when SharedPreferences "user.dat"
 * holds a value under "username", the saved object is read back; otherwise a default instance is
 * created and saved at once. Most setters assign their field and then save the whole object held
 * in handInstance, so such a change is stored immediately. Setters that do not call ObjectStore
 * change the object only in memory; their values reach storage only when a later saving setter
 * writes the whole object. The nested Coupons and VipInfo types are serializable records kept in
 * two keyed maps, and setLogin, getToken and setToken forward to the logon and user-token
 * accessors.
 */
package com.valdatro.handneartech.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.valdatro.handneartech.AppLoader;
import com.valdatro.handneartech.bean.CommodityTypeBean;
import com.valdatro.handneartech.bean.NewMessageBean;
import com.valdatro.handneartech.bean.PrintItemBean;
import com.valdatro.handneartech.bean.ProjectBean;
import com.valdatro.handneartech.bean.RoomTypeBean;
import com.valdatro.handneartech.bean.TechAlbumImageBean;
import com.valdatro.handneartech.bean.TechLevelBean;
import com.valdatro.handneartech.bean.UnReadMessageBean;
import com.valdatro.handneartech.info.AdvInfoEx;
import com.valdatro.handneartech.info.CurrentPrintInfo;
import com.valdatro.handneartech.info.PowerInfo;
import com.valdatro.handneartech.info.PreRoomInfo;
import com.valdatro.handneartech.info.UnReadCommentPrompt;
import com.valdatro.handneartech.info.UnreadMessageInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 用于存储会话信息
 */

public class HandNearUserInfo implements Serializable {
    /**
     * Java serialization checks this version stamp when it reads an instance back; a stored copy
     * written with a different value cannot be restored into this class.
     */
    private static final long serialVersionUID = 19840902L;
    /**
     * The shared session. Every saving setter writes this reference, not `this`, so a change made
     * on any other HandNearUserInfo object stores the singleton's current state instead.
     */
    private static HandNearUserInfo handInstance;

    /**
     * Later calls return the cached instance without touching storage. The Context is used only on
     * the first call, to reach SharedPreferences and ObjectStore.
     */
    public static HandNearUserInfo getInstance(Context context)  {

        if (handInstance == null) {
            // The file name and the "username" key must match
            // those used by every save below, or reads and writes would miss each other.
            SharedPreferences settings = context.getSharedPreferences("user.dat", Context.MODE_PRIVATE); // 存在user.dat
            // A missing key yields the literal string "null". A stored value equal to that text
            // would also count as "no session" and start a fresh one.
            String userexist = settings.getString("username", "null");
            if (!userexist.equals("null")) {// 如果用户session存在则读取
                // The result of GetMessageData is cast straight to this class. If that call
                // returns null, handInstance stays null, this call returns null, and the next call
                // repeats the lookup.
                handInstance = (HandNearUserInfo) new ObjectStore().GetMessageData("user.dat", context, "username");

            } else {// 如果用户session不存在则新建一个新的session
                // A new session starts from the constructor defaults: user name "no name" and
                // empty VIP and coupon maps.
                handInstance = new HandNearUserInfo();
                // The new object is saved right away. On the next cold start the "username" key
                // then exists, and the saved object is loaded instead of being built again.
                new ObjectStore().SaveMessageData("user.dat", handInstance, context, "username");
            }
        }
        return handInstance;
    }

    /**
     * An inner, non-static class, so each Coupons keeps a reference to its enclosing
     * HandNearUserInfo. Serializing a Coupons therefore also serializes that enclosing session.
     */
    public class Coupons implements Serializable {
        private static final long serialVersionUID = 19840902L;
        private String CouponsName;
        private int CouponsPrice;
        private boolean CouponsStaus;
    }

    /**
     * Also an inner class that holds its enclosing session. It is serialized together with the
     * VipContent map that stores it.
     */
    public class VipInfo implements Serializable {
        private static final long serialVersionUID = 19840902L;
        private String VipName;
        private int VipNum;
        private String VipLevel;
    }

    /**
     * Goes through setUserName rather than a plain assignment, so building an instance also
     * triggers a save of handInstance. The two maps are created here, so a new instance never
     * returns null from getVipContent or getCouponsContent unless null is later set.
     */
    public HandNearUserInfo() {
        this.setUserName("no name");// 用户名
        VipContent = new HashMap<String, VipInfo>();
        couponsContent = new HashMap<String, Coupons>();
    }


    public int getTechnician_status() {
        return technician_status;
    }

    /**
     * This is the pattern most setters below follow: assign the field, then serialize the whole
     * singleton using AppLoader's application context. Updating N fields in a row therefore
     * performs N full saves.
     */
    public void setTechnician_status(int technician_status) {
        this.technician_status = technician_status;
        new ObjectStore().SaveMessageData("user.dat", handInstance, AppLoader.getInstance(), "username");
    }


    public String getShift_no() {
        return shift_no;
    }

    public void setShift_no(String shift_no) {
        this.shift_no = shift_no;
        new ObjectStore().SaveMessageData("user.dat", handInstance, AppLoader.getInstance(), "username");
    }



    public String getRecommend_code() {
        return recommend_code;
    }

    public void setRecommend_code(String recommend_code) {
        this.recommend_code = recommend_code;
        new ObjectStore().SaveMessageData("user.dat", handInstance, AppLoader.getInstance(), "username");
    }

    public String getUser_token() {
        return user_token;
    }

    public void setUser_token(String user_token) {
        this.user_token = user_token;
        new ObjectStore().SaveMessageData("user.dat", handInstance, AppLoader.getInstance(), "username");
    }

    public int getPraseNum() {
        return PraseNum;
    }

    public void setPraseNum(int praseNum) {
        this.PraseNum = praseNum;
        new ObjectStore().SaveMessageData("user.dat", handInstance, AppLoader.getInstance(), "username");
    }

    public int getCollectNum() {
        return CollectNum;
    }

    public void setCollectNum(int collectNum) {
        this.CollectNum = collectNum;
        new ObjectStore().SaveMessageData("user.dat", handInstance, AppLoader.getInstance(), "username");
    }

    public int getCommentNum() {
        return CommentNum;
    }

    public void setCommentNum(int commentNum) {
        this.CommentNum = commentNum;
        new ObjectStore().SaveMessageData("user.dat", handInstance, AppLoader.getInstance(), "username");
    }

    public String getUserPhoneNum() {
        return UserPhoneNum;
    }

    public void setUserPhoneNum(String userPhoneNum) {
        this.UserPhoneNum = userPhoneNum;
        new ObjectStore().SaveMessageData("user.dat", handInstance, AppLoader.getInstance(), "username");
    }

    /**
     * Reads a flag that starts as true for a new session.
     */
    public boolean is_request_floatingWindow() {
        return is_request_floatingWindow;
    }

    public void setIs_request_floatingWindow(boolean is_request_floatingWindow) {
        this.is_request_floatingWindow = is_request_floatingWindow;
        new ObjectStore().SaveMessageData("user.dat", handInstance, AppLoader.getInstance(), "username");
    }

    /**
     * Starts as an empty string, so getUser_token and getToken return "" rather than null before
     * any token is set.
     */
    private String user_token = "";

    private UnReadCommentPrompt unReadCommentPrompt;
    public UnReadCommentPrompt getUnReadCommentPrompt() {
        return unReadCommentPrompt;
    }

    /**
     * Stores the prompt object by reference. Later changes to its contents are saved only when
     * some saving setter runs again.
     */
    public void setUnReadCommentPrompt(UnReadCommentPrompt unReadCommentPrompt) {
        this.unReadCommentPrompt = unReadCommentPrompt;
        new ObjectStore().SaveMessageData("user.dat", handInstance, AppLoader.getInstance(), "username");
    }

    public String getShop_addr() {
        return shop_addr;
    }

    public void setShop_addr(String shop_addr) {
        this.shop_addr = shop_addr;
        new ObjectStore().SaveMessageData("user.dat", handInstance, AppLoader.getInstance(), "username");
    }

    public String getShop_phone() {
        return shop_phone;
    }

    public void setShop_phone(String shop_phone) {
        this.shop_phone = shop_phone;
        new ObjectStore().SaveMessageData("user.dat", handInstance, AppLoader.getInstance(), "username");
    }
    public int getSexCode() {
        return sexCode;
    }

    public void setSexCode(int sexCode) {
        this.sexCode = sexCode;
        new ObjectStore().SaveMessageData("user.dat", handInstance, AppLoader.getInstance(), "username");
    }


    public int getPreMaxTime() {
        return preMaxTime;
    }

    public void setPreMaxTime(int preMaxTime) {
        this.preMaxTime = preMaxTime;
        new ObjectStore().SaveMessageData("user.dat", handInstance, AppLoader.getInstance(), "username");
    }

    /**
     * Recreates an empty PreRoomInfo whenever the field is null, for example after
     * setSavePreInfo(null) or after loading a stored copy whose field was null. Callers therefore
     * never get null here, but the recreated object is not saved by this getter.
     */
    public PreRoomInfo getSavePreInfo() {
        if (savePreInfo == null) {
            savePreInfo = new PreRoomInfo();
        }
        return savePreInfo;
    }

    /**
     * Reads a flag that starts as false.
     */
    public boolean getIsPreFill(){
        return isPreFill;
    }
    public void setIsPreFill(boolean isPre){
        this.isPreFill = isPre;
        new ObjectStore().SaveMessageData("user.dat", handInstance, AppLoader.getInstance(), "username");
    }
    /**
     * Does not save. The new PreRoomInfo, and any changes made through getSavePreInfo, stay in
     * memory until another saving setter writes the singleton.
     */
    public void setSavePreInfo(PreRoomInfo savePreInfo) {
        this.savePreInfo = savePreInfo;
    }



    public int getPushAudioVolume() {
        return pushAudioVolume;
    }

    /**
     * Saves the value. A new session starts this volume at 6.
     */
    public void setPushAudioVolume(int pushAudioVolume) {
        this.pushAudioVolume = pushAudioVolume;
        new ObjectStore().SaveMessageData("user.dat", handInstance, AppLoader.getInstance(), "username");
    }

    public CurrentPrintInfo getmCurrentPrintInfo() {
        return mCurrentPrintInfo;
    }

    /**
     * Print state is kept in memory only. This setter and setmCheckList do not call ObjectStore.
     */
    public void setmCurrentPrintInfo(CurrentPrintInfo mCurrentPrintInfo) {
        this.mCurrentPrintInfo = mCurrentPrintInfo;
    }

    public ArrayList<PrintItemBean> getmCheckList() {
        return mCheckList;
    }

    public void setmCheckList(ArrayList<PrintItemBean> mCheckList) {
        this.mCheckList = mCheckList;
    }

    public String getChannelName() {
        return ChannelName;
    }

    /**
     * Replaces the default channel name "ztb" that is set where the field is declared, and saves
     * the change.
     */
    public void setChannelName(String channelName) {
        ChannelName = channelName;
        new ObjectStore().SaveMessageData("user.dat", handInstance, AppLoader.getInstance(), "username");
    }


    public String getNewToken() {
        return newToken;
    }

    /**
     * newToken is a separate field from user_token and apiToken. Changing one does not touch the
     * others.
     */
    public void setNewToken(String newToken) {
        this.newToken = newToken;
        new ObjectStore().SaveMessageData("user.dat", handInstance, AppLoader.getInstance(), "username");
    }

    public ArrayList<AdvInfoEx> getAdvinfo() {
        return advinfo;
    }

    public void setAdvinfo(ArrayList<AdvInfoEx> advinfo) {
        // Keeps a shallow copy of the caller's list. Adding to or removing from the caller's list
        // later does not affect this field, but the AdvInfoEx elements are shared. A null argument
        // throws NullPointerException at clone(), and this setter does not save.
        this.advinfo = (ArrayList<AdvInfoEx>) advinfo.clone();
    }

    public String getTech_min_qrcode() {
        return tech_min_qrcode;
    }

    public void setTech_min_qrcode(String tech_min_qrcode) {
        this.tech_min_qrcode = tech_min_qrcode;
        new ObjectStore().SaveMessageData("user.dat", handInstance, AppLoader.getInstance(), "username");
    }

    public String getTech_min_image() {
        return tech_min_image;
    }

    public void setTech_min_image(String tech_min_image) {
        this.tech_min_image = tech_min_image;
        new ObjectStore().SaveMessageData("user.dat", handInstance, AppLoader.getInstance(), "username");
    }

    public String getTech_max_qrcode() {
        return tech_max_qrcode;
    }

    public void setTech_max_qrcode(String tech_max_qrcode) {
        this.tech_max_qrcode = tech_max_qrcode;
        new ObjectStore().SaveMessageData("user.dat", handInstance, AppLoader.getInstance(), "username");
    }

    public String getTech_max_image() {
        return tech_max_image;
    }

    public void setTech_max_image(String tech_max_image) {
        this.tech_max_image = tech_max_image;
        new ObjectStore().SaveMessageData("user.dat", handInstance, AppLoader.getInstance(), "username");
    }

    /**
     * Service number, persisted through its setter. It defaults to 0 for a new session.
     */
    private int serviceno;

    public int getServiceno() {
        return serviceno;
    }

    public void setServiceno(int serviceno) {
        this.serviceno = serviceno;
        new ObjectStore().SaveMessageData("user.dat", handInstance, AppLoader.getInstance(), "username");
    }

    private String registerProvince;

    public String getRegisterProvince() {
        return registerProvince;
    }

    public void setRegisterProvince(String registerProvince) {
        this.registerProvince = registerProvince;
        new ObjectStore().SaveMessageData("user.dat", handInstance, AppLoader.getInstance(), "username");
    }

    private String registerCity;

    public String getRegisterCity() {
        return registerCity;
    }

    public void setRegisterCity(String registerCity) {
        this.registerCity = registerCity;
        new ObjectStore().SaveMessageData("user.dat", handInstance, AppLoader.getInstance(), "username");
    }

    public String getShopCode() {
        return shopCode;
    }

    public void setShopCode(String shopCode) {
        this.shopCode = shopCode;
        new ObjectStore().SaveMessageData("user.dat", handInstance, AppLoader.getInstance(), "username");
    }

    public boolean isMessageHide() {
        return isMessageHide;
    }

    public void setMessageHide(boolean isMessageHide) {
        this.isMessageHide = isMessageHide;
        new ObjectStore().SaveMessageData("user.dat", handInstance, AppLoader.getInstance(), "username");
    }

    public String getMoments_cover() {
        return moments_cover;
    }

    public void setMoments_cover(String moments_cover) {
        this.moments_cover = moments_cover;
        new ObjectStore().SaveMessageData("user.dat", handInstance, AppLoader.getInstance(), "username");
    }

    public String getApiToken() {
        return apiToken;
    }

    /**
     * Sets the public apiToken field and saves it. Code that assigns the public field directly
     * changes the value without saving it.
     */
    public void setApiToken(String apiToken) {
        this.apiToken = apiToken;
        new ObjectStore().SaveMessageData("user.dat", handInstance, AppLoader.getInstance(), "username");
    }

    // USERID
    private int user_id;

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
        new ObjectStore().SaveMessageData("user.dat", handInstance, AppLoader.getInstance(), "username");
    }

//用户号码
    private String userNo;

    public String getUserNo() {
        return userNo;
    }

    public void setUserNo(String userNo) {
        this.userNo = userNo;
        new ObjectStore().SaveMessageData("user.dat", handInstance, AppLoader.getInstance(), "username");
    }

    /**
     * Defaults to 0 until setDevice_no stores a value and saves it.
     */
    private int device_no = 0;

    public int getDevice_no() {
        return device_no;
    }

    public void setDevice_no(int device_no) {
        this.device_no = device_no;
        new ObjectStore().SaveMessageData("user.dat", handInstance, AppLoader.getInstance(), "username");
    }

    /**
     * Starts at 0. setCurrentServerVersion only assigns it, so it is saved only when another
     * setter writes the session.
     */
    private int currentServerVersion = 0;

    private int defaultReferer;

    public int getDefaultReferer() {
        return defaultReferer;
    }

    /**
     * Only assigns in memory. There is no save here.
     */
    public void setDefaultReferer(int defaultReferer) {
        this.defaultReferer = defaultReferer;
    }

    private String updateUrl = "";

    public String getUpdateUrl() {
        return updateUrl;
    }

    /**
     * Only assigns in memory, like setDefaultReferer. The value reaches storage only with the next
     * saving setter.
     */
    public void setUpdateUrl(String updateUrl) {
        this.updateUrl = updateUrl;
    }

    public int getTest() {
        return test;
    }

    /**
     * Not saved by this setter. A new session starts at 10.
     */
    public void setTest(int test) {
        this.test = test;
    }

    private int test = 10;

    public boolean isHidepwd() {
        return isHidepwd;
    }

    /**
     * Only assigns in memory. A new session starts with the flag false.
     */
    public void setHidepwd(boolean isHidepwd) {
        this.isHidepwd = isHidepwd;
    }

    private boolean isHidepwd = false;

    private String ChannelName = "ztb";
    private String newToken = "";

    /**
     * Returns the stored array itself. Changes a caller makes to its elements alter the session in
     * memory without saving it.
     */
    public int[] getProjectSortId() {
        return ProjectSortId;
    }

    /**
     * Stores the caller's array by reference and saves it. Changing that array afterwards is not
     * saved until the next saving setter.
     */
    public void setProjectSortId(int[] projectSortId) {
        ProjectSortId = projectSortId;
        new ObjectStore().SaveMessageData("user.dat", handInstance, AppLoader.getInstance(), "username");
    }

    public String[] getProjectSortName() {
        return ProjectSortName;
    }

    public void setProjectSortName(String[] projectSortName) {
        ProjectSortName = projectSortName;
        new ObjectStore().SaveMessageData("user.dat", handInstance, AppLoader.getInstance(), "username");
    }

    public int[] getIndustryId() {
        return IndustryId;
    }

    /**
     * Unlike the project-sort setters above, the two industry setters do not save.
     */
    public void setIndustryId(int[] industryId) {
        IndustryId = industryId;
    }

    public String[] getIndustryName() {
        return IndustryName;
    }

    public void setIndustryName(String[] industryName) {
        IndustryName = industryName;
    }

    int[] ProjectSortId;
    String[] ProjectSortName;
    int[] IndustryId;
    String[] IndustryName;


    /**
     * Public field that starts as "". Assigning it directly skips the save that setKey performs.
     */
    public String key = "";

    public boolean isIsFootMyfavories() {
        return IsFootMyfavories;
    }

    private boolean IsFootMyfavories = true;

    /**
     * Only assigns in memory. A new session starts with the flag true.
     */
    public void setIsFootMyfavories(boolean isFootMyfavories) {
        IsFootMyfavories = isFootMyfavories;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
        new ObjectStore().SaveMessageData("user.dat", handInstance, AppLoader.getInstance(), "username");
    }
    /**
     * 服务器密钥
     */
    public String apiToken = "";

    // 用户session
    private String UserName = "no name";
    public String getUserName() {
        return UserName;
    }

    /**
     * The constructor also calls this, so creating any instance triggers a save of the singleton
     * reference.
     */
    public void setUserName(String UserName) {
        this.UserName = UserName;
        new ObjectStore().SaveMessageData("user.dat", handInstance, AppLoader.getInstance(), "username");
    }

    public int getGender_code() {
        return gender_code;
    }

    public void setGender_code(int gender_code) {
        this.gender_code = gender_code;
        new ObjectStore().SaveMessageData("user.dat", handInstance, AppLoader.getInstance(), "username");
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
        new ObjectStore().SaveMessageData("user.dat", handInstance, AppLoader.getInstance(), "username");
    }

    public String[] getArea() {
        return area;
    }

    /**
     * Stores the caller's array by reference and saves it. Later changes to the array's elements
     * are not saved on their own.
     */
    public void setArea(String[] area) {
        this.area = area;
        new ObjectStore().SaveMessageData("user.dat", handInstance, AppLoader.getInstance(), "username");
    }

    public String getPassWord() {
        return passWord;
    }

    public void setPassWord(String passWord) {
        this.passWord = passWord;
        new ObjectStore().SaveMessageData("user.dat", handInstance, AppLoader.getInstance(), "username");
    }

    public boolean isPush() {
        return isPush;
    }

    public void setPush(boolean isPush) {
        this.isPush = isPush;
        new ObjectStore().SaveMessageData("user.dat", handInstance, AppLoader.getInstance(), "username");
    }

    private String userIcon;

    private String passWord;

    /**
     * 是否接受推送
     */
    private boolean isPush = true;

    private int gender_code;

    private boolean Gender;

    private String currentarea;

    private String birthday;

    private String[] area;

    private String birthplace;

    private String nickName;

    private int ShopId;

    private List<ProjectBean> commodity_list;

    private String provnce;

    private String Region;

    public String getProvnce() {
        return provnce;
    }

    public void setProvnce(String provnce) {
        this.provnce = provnce;
        new ObjectStore().SaveMessageData("user.dat", handInstance, AppLoader.getInstance(), "username");
    }

    public String getCurrentarea() {
        return currentarea;
    }

    public void setCurrentarea(String currentarea) {
        this.currentarea = currentarea;
        new ObjectStore().SaveMessageData("user.dat", handInstance, AppLoader.getInstance(), "username");
    }

    public String getRegion() {
        return Region;
    }

    public void setRegion(String region) {
        Region = region;
        new ObjectStore().SaveMessageData("user.dat", handInstance, AppLoader.getInstance(), "username");
    }

    public String getNewVersionName() {
        return newVersionName;
    }

    public void setNewVersionName(String newVersionName) {
        this.newVersionName = newVersionName;
        new ObjectStore().SaveMessageData("user.dat", handInstance, AppLoader.getInstance(), "username");
    }

    private String newVersionName = "";

    private String cacheKey;

    public String getUserIcon() {
        return userIcon;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
        new ObjectStore().SaveMessageData("user.dat", handInstance, AppLoader.getInstance(), "username");
    }

    public List<CommodityTypeBean> getCommodityTypes() {
        return commodityTypes;
    }

    /**
     * Saves the list reference. Adding to the same list afterwards is saved only by the next
     * saving setter. The ToOthers variant below does not save at all.
     */
    public void setCommodityTypes(List<CommodityTypeBean> commodityTypes) {
        this.commodityTypes = commodityTypes;
        new ObjectStore().SaveMessageData("user.dat", handInstance, AppLoader.getInstance(), "username");
    }

    /**
     * Starts at -1 for a new session, as does techWayOfOthers.
     */
    public int getTechWayOfMine() {
        return techWayOfMine;
    }

    public void setTechWayOfMine(int techWayOfMine) {
        this.techWayOfMine = techWayOfMine;
        new ObjectStore().SaveMessageData("user.dat", handInstance, AppLoader.getInstance(), "username");
    }

    public int getTechWayOfOthers() {
        return techWayOfOthers;
    }

    public void setTechWayOfOthers(int techWayOfOthers) {
        this.techWayOfOthers = techWayOfOthers;
        new ObjectStore().SaveMessageData("user.dat", handInstance, AppLoader.getInstance(), "username");
    }

    public List<RoomTypeBean> getRoomTypes() {
        return roomTypes;
    }

    public void setRoomTypes(List<RoomTypeBean> roomTypes) {
        this.roomTypes = roomTypes;
        new ObjectStore().SaveMessageData("user.dat", handInstance, AppLoader.getInstance(), "username");
    }

    public List<CommodityTypeBean> getCommodityTypesToOthers() {
        return commodityTypesToOthers;
    }

    /**
     * Only assigns in memory, unlike setCommodityTypes.
     */
    public void setCommodityTypesToOthers(List<CommodityTypeBean> commodityTypesToOthers) {
        this.commodityTypesToOthers = commodityTypesToOthers;
    }

    public NewMessageBean getNewMessageInfo() {
        return newMessageInfo;
    }

    public void setNewMessageInfo(NewMessageBean newMessageInfo) {
        this.newMessageInfo = newMessageInfo;
        new ObjectStore().SaveMessageData("user.dat", handInstance, AppLoader.getInstance(), "username");
    }

    public int getCurrentServerVersion() {
        return currentServerVersion;
    }

    /**
     * Only assigns in memory. There is no save here.
     */
    public void setCurrentServerVersion(int currentServerVersion) {
        this.currentServerVersion = currentServerVersion;
    }

    private int preOrderTime;

    public int getPreOrderTime() {
        return preOrderTime;
    }

    public void setPreOrderTime(int preOrderTime) {
        this.preOrderTime = preOrderTime;
        new ObjectStore().SaveMessageData("user.dat", handInstance, AppLoader.getInstance(), "username");
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
        new ObjectStore().SaveMessageData("user.dat", handInstance, AppLoader.getInstance(), "username");
    }

    public boolean isGender() {
        return Gender;
    }

    public void setGender(boolean gender) {
        Gender = gender;
        new ObjectStore().SaveMessageData("user.dat", handInstance, AppLoader.getInstance(), "username");
    }

    public String getBirthplace() {
        return birthplace;
    }

    public void setBirthplace(String birthplace) {
        this.birthplace = birthplace;
        new ObjectStore().SaveMessageData("user.dat", handInstance, AppLoader.getInstance(), "username");
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
        new ObjectStore().SaveMessageData("user.dat", handInstance, AppLoader.getInstance(), "username");
    }

    public int getShopId() {
        return ShopId;
    }

    public void setShopId(int shopId) {
        ShopId = shopId;
        new ObjectStore().SaveMessageData("user.dat", handInstance, AppLoader.getInstance(), "username");
    }

    public List<ProjectBean> getCommodity_list() {
        return commodity_list;
    }

    /**
     * Only assigns in memory. commodity_list has no default and starts as null.
     */
    public void setCommodity_list(List<ProjectBean> commodity_list) {
        this.commodity_list = commodity_list;
    }

    public String getShopName() {
        return ShopName;
    }

    public void setShopName(String shopName) {
        ShopName = shopName;
        new ObjectStore().SaveMessageData("user.dat", handInstance, AppLoader.getInstance(), "username");
    }

    public String getShopIcon() {
        return shopIcon;
    }

    public void setShopIcon(String shopIcon) {
        this.shopIcon = shopIcon;
        new ObjectStore().SaveMessageData("user.dat", handInstance, AppLoader.getInstance(), "username");
    }

    public int getTechnician_id() {
        return technician_id;
    }

    public void setTechnician_id(int technician_id) {
        this.technician_id = technician_id;
        new ObjectStore().SaveMessageData("user.dat", handInstance, AppLoader.getInstance(), "username");
    }

    public String getTechnician_no() {
        return technician_no;
    }

    public void setTechnician_no(String technician_no) {
        this.technician_no = technician_no;
        new ObjectStore().SaveMessageData("user.dat", handInstance, AppLoader.getInstance(), "username");
    }

    public String getTechnician_name() {
        return technician_name;
    }

    public void setTechnician_name(String technician_name) {
        this.technician_name = technician_name;
        new ObjectStore().SaveMessageData("user.dat", handInstance, AppLoader.getInstance(), "username");
    }

    public String getTechnician_intro() {
        return technician_intro;
    }

    public void setTechnician_intro(String technician_intro) {
        this.technician_intro = technician_intro;
        new ObjectStore().SaveMessageData("user.dat", handInstance, AppLoader.getInstance(), "username");
    }

    public String getCity() {
        return city;
    }

    /**
     * Makes sure the stored city name ends with "市". For example, "杭州" becomes "杭州市", and "杭州市" is
     * kept unchanged. A null argument throws NullPointerException at endsWith.
     */
    public void setCity(String city) {
        if (city.endsWith("市")) {
            this.city = city;
        } else {
            // Rebinding the parameter only changes the local variable. The suffixed text reaches
            // the field through the next line.
            city = city.concat("市");
            this.city = city;
        }
        new ObjectStore().SaveMessageData("user.dat", handInstance, AppLoader.getInstance(), "username");
    }

    /**
     * Starts as an empty UnreadMessageInfo, so getUnreadInfo does not return null on a new session
     * unless null is later set.
     */
    private UnreadMessageInfo unreadInfo = new UnreadMessageInfo();

    public UnreadMessageInfo getUnreadInfo() {
        return unreadInfo;
    }

    public void setUnreadInfo(UnreadMessageInfo unreadInfo) {
        this.unreadInfo = unreadInfo;
        new ObjectStore().SaveMessageData("user.dat", handInstance, AppLoader.getInstance(), "username");
    }

    public String getCacheKey() {
        return cacheKey;
    }

    /**
     * Only assigns in memory, and so does setIsforce below.
     */
    public void setCacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
    }

    public int getIsforce() {
        return isforce;
    }

    public void setIsforce(int isforce) {
        this.isforce = isforce;
    }

    private String city;

    private String tech_max_qrcode;
    private String tech_min_qrcode;
    private String tech_min_image;
    private String tech_max_image;

    private int fansCount = 0;

    private String technician_intro;

    private String technician_no;

    private String technician_name;

    /**
     * A new session starts with shop type 1.
     */
    private int ShopType = 1;

    public int getShopType() {
        return ShopType;
    }

    public void setShopType(int shopType) {
        ShopType = shopType;
        new ObjectStore().SaveMessageData("user.dat", handInstance, AppLoader.getInstance(), "username");
    }

    private int technician_id;

    private String ShopName = "";

    private String shopIcon = "";

    /**
     * Starts as false. setLogon and its alias setLogin both save the change.
     */
    private boolean isLogon = false;

    public boolean isLogon() {
        return isLogon;
    }

    public void setLogon(boolean isLogon) {
        this.isLogon = isLogon;
        new ObjectStore().SaveMessageData("user.dat", handInstance, AppLoader.getInstance(), "username");
    }

    // Login (LoginActivity) stores the state, the token and the profile under these names.
    public void setLogin(boolean isLogin) {
        // Alias that goes through setLogon, so it saves the session.
        setLogon(isLogin);
    }

    /**
     * Token aliases use the same user_token field as getUser_token and setUser_token, not apiToken
     * or newToken.
     */
    public String getToken() {
        return getUser_token();
    }

    public void setToken(String token) {
        setUser_token(token);
    }

    /**
     * Profile fields that are filled only by the one-line setters below. Those setters do not
     * save, so the values are stored only when a later saving setter writes the session.
     */
    private String reid, realName, deptName, headPic, corpId, corpName, rank, address, jiGuangId, enterpriseMember;
    private String userType, deptId, defaultBedStatus, defaultCustomerNameStatus;

    /**
     * Each of these setters is a plain assignment with no call to ObjectStore.
     */
    public void setReid(String reid) { this.reid = reid; }

    public void setRealName(String realName) { this.realName = realName; }

    public void setDeptName(String deptName) { this.deptName = deptName; }

    public void setHeadPic(String headPic) { this.headPic = headPic; }

    public void setCorpId(String corpId) { this.corpId = corpId; }

    public void setCorpName(String corpName) { this.corpName = corpName; }

    public void setRank(String rank) { this.rank = rank; }

    public void setUserType(String userType) { this.userType = userType; }

    public void setDeptId(String deptId) { this.deptId = deptId; }

    public void setAddress(String address) { this.address = address; }

    public void setDefaultBedStatus(String defaultBedStatus) { this.defaultBedStatus = defaultBedStatus; }

    public void setDefaultCustomerNameStatus(String defaultCustomerNameStatus) { this.defaultCustomerNameStatus = defaultCustomerNameStatus; }

    public void setJiGuangId(String jiGuangId) { this.jiGuangId = jiGuangId; }

    public void setEnterpriseMember(String enterpriseMember) { this.enterpriseMember = enterpriseMember; }

    public int getCacheOrderID() {
        return cacheOrderID;
    }

    /**
     * Only assigns in memory. The field defaults to 0.
     */
    public void setCacheOrderID(int cacheOrderID) {
        this.cacheOrderID = cacheOrderID;
    }

    private int cacheOrderID = 0;
//手机验证号
    private String telephone;
//用户当日签到号码
    private String shift_no;

    private int isforce;

    private String recommend_code;

    public boolean isCgiWifi() {
        return isCgiWifi;
    }

    /**
     * Saves the flag. Assigning the public isCgiWifi field directly skips that save.
     */
    public void setCgiWifi(boolean isCgiWifi) {
        this.isCgiWifi = isCgiWifi;
        new ObjectStore().SaveMessageData("user.dat", handInstance, AppLoader.getInstance(), "username");
    }

    private int technician_status;

    public boolean isCgiWifi = false;

    private ArrayList<PowerInfo> purview_list;

    public ArrayList<PowerInfo> getPurview_list() {
        return purview_list;
    }

    /**
     * Stores the caller's list by reference and saves it.
     */
    public void setPurview_list(ArrayList<PowerInfo> purview_list) {
        this.purview_list = purview_list;
        new ObjectStore().SaveMessageData("user.dat", handInstance, AppLoader.getInstance(), "username");
    }

    public int getFansCount() {
        return fansCount;
    }

    /**
     * Saves the count. A new session starts it at 0.
     */
    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
        new ObjectStore().SaveMessageData("user.dat", handInstance, AppLoader.getInstance(), "username");
    }

    private NewMessageBean newMessageInfo;

    /**
     * Default object for a new session. getSavePreInfo also recreates it if the field is ever
     * null.
     */
    private PreRoomInfo savePreInfo = new PreRoomInfo();

    private int pushAudioVolume = 6;

    private boolean isPreFill = false;

    private int CollectNum;

    private int PraseNum;

    private int CommentNum;

    private int preMaxTime = 0;


    private int sexCode;

    private boolean isMessageHide = false;

    private String shop_addr;

    private String shop_phone;

    private String UserPhoneNum;

    private String moments_cover;

    public String shopCode;

    private ArrayList<AdvInfoEx> advinfo;

    private List<CommodityTypeBean> commodityTypes = new ArrayList<>();

    private List<CommodityTypeBean> commodityTypesToOthers = new ArrayList<>();

    private List<RoomTypeBean> roomTypes = new ArrayList<>();

    private int techWayOfMine = -1;

    private int techWayOfOthers = -1;

    private boolean is_request_floatingWindow = true;

    private ArrayList<TechAlbumImageBean> albunmImages;

    public ArrayList<TechAlbumImageBean> getAlbunmImages() {
        return albunmImages;
    }

    /**
     * Only assigns in memory. The album list has no default and starts as null.
     */
    public void setAlbunmImages(ArrayList<TechAlbumImageBean> albunmImages) {
        this.albunmImages = albunmImages;
    }


    private ArrayList<PrintItemBean> mCheckList;

    private CurrentPrintInfo mCurrentPrintInfo;

    public UnReadMessageBean getUnReadMessageBean() {
        return mUnReadMessageBean;
    }

    /**
     * Only assigns in memory. Received unread messages kept here are saved only when another
     * setter saves the session.
     */
    public void setUnReadMessageBean(UnReadMessageBean unReadMessageBean) {
        mUnReadMessageBean = unReadMessageBean;
    }

    /**
     * 记录接收到的未读消息
     */
    private UnReadMessageBean mUnReadMessageBean;

    public List<TechLevelBean> getTechLevelList() {
        return techLevelList;
    }

    /**
     * Saves the list reference. A new session starts with an empty list.
     */
    public void setTechLevelList(List<TechLevelBean> techLevelList) {
        this.techLevelList = techLevelList;
        new ObjectStore().SaveMessageData("user.dat", handInstance, AppLoader.getInstance(), "username");
    }

    private List<TechLevelBean> techLevelList = new ArrayList<>();


    /**
     * Created by the constructor. setVipContent can replace it with any map, including null.
     */
    private HashMap<String, VipInfo> VipContent;

    public HashMap<String, VipInfo> getVipContent() {
        return VipContent;
    }

    /**
     * Saves the map reference. Entries added to the same map later are saved only by the next
     * saving setter.
     */
    public void setVipContent(HashMap<String, VipInfo> vipContent) {
        VipContent = vipContent;
        new ObjectStore().SaveMessageData("user.dat", handInstance, AppLoader.getInstance(), "username");
    }

    public HashMap<String, Coupons> getCouponsContent() {
        return couponsContent;
    }

    /**
     * Same as setVipContent: the map is kept by reference and saved at the time of this call.
     */
    public void setCouponsContent(HashMap<String, Coupons> couponsContent) {
        this.couponsContent = couponsContent;
        new ObjectStore().SaveMessageData("user.dat", handInstance, AppLoader.getInstance(), "username");
    }

    /**
     * Created by the constructor, and each value is an inner Coupons that also holds its enclosing
     * session.
     */
    private HashMap<String,Coupons> couponsContent;

}
