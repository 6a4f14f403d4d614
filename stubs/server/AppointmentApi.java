/*
 * Part of the stand-in shop server (see ShopServer): appointments, pre-bookings and online orders.
 * One store list "appointments" holds the bookings that both the technician's reserve-order screens (plain paths
 * /api/pre/..., /api1.9.3/pre/...) and the manager's pre-booking screens (API.shopManager.PreTech*) work on.
 * Booking status (status_code) as constants.AppointmentStatuType of the app: 1 waiting to keep the card (待留牌),
 * 2 card kept (留牌中), 3 done, 4 cancelled. "orders" holds the online orders (bean.OrderBean status codes).
 */
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class AppointmentApi implements ShopServer.Area {

    @Override
    public void register(Map<String, ShopServer.Handler> r) {
        r.put("/api/pre/reserve_order_list.aspx", this::reserveList);
        r.put("/api1.9.3/pre/reserve_order_list.aspx", this::reserveList);
        r.put("/api/pre/reserve_info.aspx", this::reserveInfo);
        r.put("/api1.9.3/pre/reserve_info.aspx", this::reserveInfo);
        r.put("/api1.9.3/pre/add_reserve_order.aspx", this::reserveAdd);
        r.put("/api/pre/modify_reserve_order.aspx", this::reserveModify);
        r.put("/api1.9.3/pre/modify_reserve_order.aspx", this::reserveModify);
        r.put("/api1.9.3/pre/begin_reserve_order.aspx", this::reserveBegin);
        r.put("/api1.9.3/pre/check_reserve_order.aspx", this::reserveCheck);
        r.put("/api/pre/delete_reserve_order.aspx", this::reserveDelete);
        r.put("/api1.9.3/pre/delete_reserve_order.aspx", this::reserveCancel);
        r.put("/api1.9.3/pre/getroompre.aspx", this::roomPre);
        r.put("/api/pre/get_roomlist.aspx", this::roomList);
        r.put("/api1.9.3/pre/get_roomlist.aspx", this::roomList);
        r.put("/api/tech_app/v1_8/order/tech_commodity_list", this::techCommodities);
        r.put("API.shopManager.PreTechListGet", this::preList);
        r.put("API.shopManager.PreTechAdd", this::preAdd);
        r.put("API.shopManager.PreTechUpdate", this::preUpdate);
        r.put("API.shopManager.PreTechSetTechKeep", this::preKeep);
        r.put("API.shopManager.PreTechSetTechCancel", this::preCancel);
        r.put("API.shopManager.PreTechDelete", this::preDelete);
        r.put("API.shopManager.PreTechConsumption", this::preDetail);
        r.put("/api/tech_app/v1_5/technician/orders_list", this::orderList);
        r.put("/tech_app/v1_5/technician/orders_list", this::orderList);
        r.put("/api/tech_app/v1_5/technician/orders_info", this::orderInfo);
        r.put("/api/tech_app/v1_7/technician/orders_info", this::orderInfo);
        r.put("/api/tech_app/v1_8/order/comment_customer", this::comment);
    }

    static final int WAITING = 1, KEPT = 2, DONE = 3, CANCELLED = 4;

    // ---- common

    static String text(Object o) {
        return o == null ? "" : o.toString();
    }

    /** A time as "yyyy-MM-dd HH:mm:ss" (the form the app parses; "yyyy-MM-dd HH:mm" gets ":00"), so that times compare as text. */
    static String stamp(Object time) {
        String s = text(time).trim().replace('/', '-');
        return s.length() == 16 ? s + ":00" : s.length() > 19 ? s.substring(0, 19) : s;
    }

    /** The empty time (SQL Server's): the detail screens parse every time they get, set or not. */
    static final String NO_TIME = "1900-01-01 00:00:00";

    static String when(Object time) {
        String s = stamp(time);
        return s.isEmpty() ? NO_TIME : s;
    }

    static String plusMinutes(String time, int minutes) {
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            return f.format(new Date(f.parse(stamp(time)).getTime() + minutes * 60000L));
        } catch (Exception e) {
            return "";
        }
    }

    static int minutesBetween(String from, String to) {
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            return (int) ((f.parse(stamp(to)).getTime() - f.parse(stamp(from)).getTime()) / 60000L);
        } catch (Exception e) {
            return 0;
        }
    }

    static JSONObject techOf(Call c, Object id) {
        return c.store.find("technicians", "technician_id", id);
    }

    static String techNo(Call c, Object id) {
        JSONObject t = techOf(c, id);
        return t == null ? "" : t.getString("technician_no");
    }

    static String techName(Call c, Object id) {
        JSONObject t = techOf(c, id);
        return t == null ? "" : t.getString("technician_name");
    }

    static JSONObject booking(Call c, String... fields) {
        String id = c.str(fields);
        return id == null ? null : c.store.find("appointments", "order_id", id.trim());
    }

    /** The technician's other open booking that holds a card or whose time meets [begin, end). */
    static JSONObject clash(Call c, JSONObject self, Object techId, String begin, String end) {
        for (JSONObject a : c.store.where("appointments", "technician_id", techId)) {
            int st = a.getIntValue("status_code");
            if (a == self || (st != WAITING && st != KEPT)) {
                continue;
            }
            if (st == KEPT) {
                return a;
            }
            String b = stamp(a.get("begin_time")), e = stamp(a.get("end_time"));
            if (!begin.isEmpty() && !end.isEmpty() && !b.isEmpty() && !e.isEmpty()
                    && b.compareTo(end) < 0 && begin.compareTo(e) < 0) {
                return a;
            }
        }
        return null;
    }

    // ---- the technician's reserve orders (plain paths)

    /** A row of the reserve lists: bean.AppointmentBean and bean.TechAppointmentBean. */
    static JSONObject row(Call c, JSONObject a) {
        JSONObject o = AccountApi.obj();
        int tech = a.getIntValue("technician_id");
        o.put("order_id", a.get("order_id"));
        o.put("telephone", a.get("telephone"));
        o.put("status_code", a.get("status_code"));
        o.put("reserve_type", a.get("reserve_type"));
        o.put("service_time", a.get("service_time"));
        o.put("sex", a.get("sex"));
        o.put("techNo", techNo(c, tech));
        o.put("customName", a.get("customer_name"));
        String b = stamp(a.get("begin_time"));
        o.put("isTime", b.isEmpty() ? 0 : 1);
        String e = stamp(a.get("end_time"));
        o.put("leaveTime", b.isEmpty() ? stamp(a.get("service_time")) : b + "-" + (e.length() >= 16 ? e.substring(11, 16) : e));
        o.put("reverseStartTime", a.get("begin_time"));
        o.put("reverseEndTime", a.get("end_time"));
        o.put("remark", a.get("remark"));
        o.put("creatNo", techNo(c, a.get("add_by")));
        o.put("AdminName", techName(c, a.get("add_by")));
        o.put("creatTime", a.get("add_time"));
        o.put("cancelNo", a.getIntValue("cancel_by") == 0 ? "" : techNo(c, a.get("cancel_by")));
        o.put("CancleName", a.getIntValue("cancel_by") == 0 ? "" : techName(c, a.get("cancel_by")));
        o.put("cancelTime", a.get("cancel_time"));
        JSONObject room = c.store.find("rooms", "room_id", a.get("room_id"));
        o.put("roomCode", room == null ? "" : room.get("room_no"));
        return o;
    }

    /** The token's technician's bookings, filtered by state (0 all), newest first, paged by page_num/page_size. */
    Object reserveList(Call c) {
        JSONObject t = c.tech();
        if (t == null) {
            return c.noSession();
        }
        int state = c.num("state", 0);
        List<JSONObject> all = new ArrayList<JSONObject>();
        for (JSONObject a : c.store.where("appointments", "technician_id", t.get("technician_id"))) {
            if (state == 0 || a.getIntValue("status_code") == state) {
                all.add(a);
            }
        }
        Collections.reverse(all);
        JSONArray rows = new JSONArray();
        for (JSONObject a : c.page(all, 1, 20)) {
            rows.add(row(c, a));
        }
        JSONObject d = c.listPage(all, rows);
        int size = Math.max(c.num("page_size", 20), 1);
        d.put("totle_num", all.size());
        d.put("totle_page", (all.size() + size - 1) / size);
        d.put("keep_maxminute", c.store.shop().getIntValue("pre_keep_minute"));
        return c.ok(d);
    }

    /** One booking: bean.AppointInfoBean and bean.ReserveInfoBean. */
    Object reserveInfo(Call c) {
        if (c.tech() == null) {
            return c.noSession();
        }
        JSONObject a = booking(c, "order_id");
        if (a == null) {
            return c.fail(-100, "预约记录不存在");
        }
        JSONObject o = AccountApi.obj();
        o.put("order_id", a.get("order_id"));
        o.put("technician_no", techNo(c, a.get("technician_id")));
        o.put("customer_name", a.get("customer_name"));
        o.put("customer_telephone", a.get("telephone"));
        o.put("arrivals_time", when(a.get("service_time")));
        o.put("effect_time", when(a.get("effect_time")));
        o.put("begin_time", when(a.get("begin_time")));
        o.put("keep_minute", a.get("keep_minute"));
        o.put("add_time", when(a.get("add_time")));
        o.put("complete_time", when(a.get("complete_time")));
        o.put("cancel_time", when(a.get("cancel_time")));
        o.put("cancel_admincode", a.getIntValue("cancel_by") == 0 ? "" : techNo(c, a.get("cancel_by")));
        o.put("create_by", techName(c, a.get("add_by")));
        o.put("status_code", a.get("status_code"));
        o.put("is_confirm", a.get("is_confirm"));
        // ReserveInfoBean's type: 0 a technician's booking, 1 a room's (no technician)
        o.put("type", a.getIntValue("technician_id") == 0 ? 1 : 0);
        o.put("way", a.get("way"));
        o.put("remark", a.get("remark"));
        return c.ok(o);
    }

    /** New booking of the token's technician: telephone, name, arrive_time, begin_time, keep_minute, remark. */
    Object reserveAdd(Call c) {
        JSONObject t = c.tech();
        if (t == null) {
            return c.noSession();
        }
        if (!c.has("name")) {
            return c.fail(-100, "请输入客户姓名!");
        }
        if (!c.has("telephone")) {
            return c.fail(-100, "请输入手机号后4位");
        }
        String begin = c.has("begin_time") ? stamp(c.str("begin_time")) : Store.now();
        int keep = c.num("keep_minute", c.store.shop().getIntValue("pre_keep_minute"));
        JSONObject a = AccountApi.obj();
        a.put("order_id", c.store.nextId("appointments", "order_id"));
        a.put("technician_id", t.get("technician_id"));
        a.put("telephone", c.str("telephone"));
        a.put("customer_name", c.str("name"));
        a.put("sex", c.num("sex", 0));
        a.put("commodity_id", c.num("commodity_id", 0));
        a.put("room_type_id", c.num("room_type_id", 0));
        a.put("room_id", 0);
        a.put("people_num", 1);
        a.put("service_time", c.has("arrive_time") ? stamp(c.str("arrive_time")) : begin);
        a.put("effect_time", plusMinutes(begin, keep));
        a.put("begin_time", begin);
        a.put("end_time", plusMinutes(begin, keep));
        a.put("keep_minute", keep);
        a.put("status_code", WAITING);
        a.put("reserve_type", 1);
        a.put("way", 1);
        a.put("is_confirm", 1);
        a.put("add_time", Store.now());
        a.put("add_by", t.get("technician_id"));
        a.put("complete_time", "");
        a.put("cancel_time", "");
        a.put("cancel_by", 0);
        a.put("remark", c.has("remark") ? c.str("remark").trim() : "");
        c.store.list("appointments").add(a);
        JSONObject d = AccountApi.obj();
        d.put("order_id", a.get("order_id"));
        return c.ok(d);
    }

    /**
     * Edits a booking. /api/pre: telephone, name, arrive_time, state (confirmed 1/0), effect_time, remark; a
     * cancelled one answers 18021504, a done one 18021503. /api1.9.3: technician_no, begin_time, keep_minute,
     * arrive_time, remark.
     */
    Object reserveModify(Call c) {
        JSONObject t = c.tech();
        if (t == null) {
            return c.noSession();
        }
        JSONObject a = booking(c, "order_id");
        if (a == null) {
            return c.fail(-100, "预约记录不存在");
        }
        int st = a.getIntValue("status_code");
        if (st == CANCELLED) {
            return c.fail(18021504, "当前预约记录已取消");
        }
        if (st == DONE) {
            return c.fail(18021503, "已安排的预约信息不能修改");
        }
        if (c.has("technician_no")) {
            JSONObject other = c.store.find("technicians", "technician_no", c.str("technician_no"));
            if (other == null) {
                return c.fail(18033701, "预约技师不存在");
            }
            a.put("technician_id", other.get("technician_id"));
        }
        if (c.has("name")) {
            a.put("customer_name", c.str("name"));
        }
        if (c.has("telephone")) {
            a.put("telephone", c.str("telephone"));
        }
        if (c.has("arrive_time")) {
            a.put("service_time", stamp(c.str("arrive_time")));
        }
        if (c.has("effect_time")) {
            a.put("effect_time", stamp(c.str("effect_time")));
        }
        if (c.has("state")) {
            a.put("is_confirm", c.num("state", 0));
        }
        if (c.has("begin_time")) {
            a.put("begin_time", stamp(c.str("begin_time")));
        }
        if (c.has("keep_minute")) {
            a.put("keep_minute", c.num("keep_minute", 0));
        }
        if (c.has("begin_time") || c.has("keep_minute")) {
            a.put("end_time", plusMinutes(a.getString("begin_time"), a.getIntValue("keep_minute")));
        }
        if (c.params.containsKey("remark")) {
            a.put("remark", text(c.params.get("remark")).trim());
        }
        return c.ok(null);
    }

    /** Keeps the card now (留牌): a waiting booking turns to kept, from now for its keep minutes. */
    Object reserveBegin(Call c) {
        if (c.tech() == null) {
            return c.noSession();
        }
        JSONObject a = booking(c, "order_id");
        if (a == null) {
            return c.fail(-100, "预约记录不存在");
        }
        if (a.getIntValue("status_code") != WAITING) {
            return c.fail(-100, "当前预约状态不能留牌");
        }
        keep(a);
        return c.ok(null);
    }

    static void keep(JSONObject a) {
        String now = Store.now();
        a.put("status_code", KEPT);
        a.put("begin_time", now);
        a.put("end_time", plusMinutes(now, a.getIntValue("keep_minute")));
    }

    /** Whether cancelling touches a kept card: iskeep 1 when the booking holds one. */
    Object reserveCheck(Call c) {
        if (c.tech() == null) {
            return c.noSession();
        }
        JSONObject a = booking(c, "order_id");
        if (a == null) {
            return c.fail(-100, "预约记录不存在");
        }
        JSONObject d = AccountApi.obj();
        d.put("iskeep", a.getIntValue("status_code") == KEPT ? 1 : 0);
        return c.ok(d);
    }

    /** Removes one of the technician's bookings; one whose card is kept answers 18021503. */
    Object reserveDelete(Call c) {
        JSONObject t = c.tech();
        if (t == null) {
            return c.noSession();
        }
        JSONObject a = booking(c, "order_id");
        if (a == null || a.getIntValue("technician_id") != t.getIntValue("technician_id")) {
            return c.fail(-100, "预约记录不存在");
        }
        if (a.getIntValue("status_code") == KEPT) {
            return c.fail(18021503, "已安排的预约信息不能删除");
        }
        c.store.list("appointments").remove(a);
        return c.ok(null);
    }

    /** Cancels a booking (iskeeporder: whether the technician's card is released too). */
    Object reserveCancel(Call c) {
        JSONObject t = c.tech();
        if (t == null) {
            return c.noSession();
        }
        JSONObject a = booking(c, "order_id");
        if (a == null) {
            return c.fail(-100, "预约记录不存在");
        }
        int st = a.getIntValue("status_code");
        if (st != WAITING && st != KEPT) {
            return c.fail(-100, "该预约已完成或已取消");
        }
        cancel(a, t, c.num("iskeeporder", 0));
        return c.ok(null);
    }

    static void cancel(JSONObject a, JSONObject by, int choose) {
        a.put("status_code", CANCELLED);
        a.put("cancel_time", Store.now());
        a.put("cancel_by", by.get("technician_id"));
        a.put("cancel_choose", choose);
    }

    /** The open booking that holds the room (roomid): its phone and id; -100 when none does. */
    Object roomPre(Call c) {
        if (c.tech() == null) {
            return c.noSession();
        }
        for (JSONObject a : c.store.where("appointments", "room_id", c.num("roomid", -1))) {
            int st = a.getIntValue("status_code");
            if (st == WAITING || st == KEPT) {
                JSONObject d = AccountApi.obj();
                d.put("mobile", a.get("telephone"));
                d.put("orderid", a.get("order_id"));
                return c.ok(d);
            }
        }
        return c.fail(-100, "该房间没有预约记录");
    }

    /** Rooms for booking: fun_type_id (room type, 0 all), floor (0 all), state (room status, -1 all). */
    Object roomList(Call c) {
        if (c.tech() == null) {
            return c.noSession();
        }
        return c.ok(ClockApi.roomPage(c, c.num("fun_type_id", 0), c.num("floor", 0), c.num("state", -1), null));
    }

    /** The projects the technician (tech_id) serves, paged: bean.CommodityListBean. */
    Object techCommodities(Call c) {
        JSONObject t = c.tech();
        if (t == null) {
            return c.noSession();
        }
        JSONObject who = c.has("tech_id") ? techOf(c, c.str("tech_id")) : t;
        if (who == null) {
            return c.fail(-100, "技师不存在");
        }
        List<JSONObject> all = new ArrayList<JSONObject>();
        for (Object id : who.getJSONArray("commodity_ids")) {
            JSONObject p = c.store.find("projects", "commodity_id", id);
            if (p != null) {
                all.add(ClockApi.commodity(c, p));
            }
        }
        return c.ok(c.listPage(all, c.page(all, 1, 20)));
    }

    // ---- pre-bookings (gateway API.shopManager.PreTech*)

    /** A booking as info.AppointmentListInfo.PreTechListBean / info.PreDetailInfo. */
    static JSONObject pre(Call c, JSONObject a) {
        JSONObject o = AccountApi.obj();
        int tech = a.getIntValue("technician_id");
        o.put("ID", a.get("order_id"));
        o.put("PreID", a.get("order_id"));
        o.put("ShopID", c.store.shop().get("shop_id"));
        o.put("TechID", tech);
        o.put("TechCode", techNo(c, tech));
        o.put("TechCardNo", techNo(c, tech));
        o.put("AdminID", a.get("add_by"));
        o.put("AdminCode", techNo(c, a.get("add_by")));
        o.put("AdminName", techName(c, a.get("add_by")));
        o.put("Sex", a.get("sex"));
        o.put("CustomName", a.get("customer_name"));
        o.put("CustomMobile", a.get("telephone"));
        o.put("BeginTime", a.get("begin_time"));
        o.put("strBeginTime", a.get("begin_time"));
        o.put("LeaveEndTime", a.get("end_time"));
        o.put("strLeaveEndTime", a.get("end_time"));
        o.put("IsTime", !stamp(a.get("begin_time")).isEmpty());
        o.put("IsLock", false);
        o.put("IsConfirm", a.getIntValue("is_confirm") == 1);
        o.put("KeepMinute", a.get("keep_minute"));
        o.put("ArriveTime", a.get("service_time"));
        o.put("ServiceItem", a.get("commodity_id"));
        o.put("AddTime", a.get("add_time"));
        o.put("strAddTime", a.get("add_time"));
        o.put("State", a.get("status_code"));
        o.put("CancelState", a.getIntValue("cancel_choose"));
        o.put("CancleTime", a.get("cancel_time"));
        o.put("strCancleTime", a.get("cancel_time"));
        o.put("CancleAdminCode", a.getIntValue("cancel_by") == 0 ? "" : techNo(c, a.get("cancel_by")));
        o.put("CancleName", a.getIntValue("cancel_by") == 0 ? "" : techName(c, a.get("cancel_by")));
        o.put("Remark", a.get("remark"));
        o.put("TechState", 0);
        return o;
    }

    /**
     * Bookings of the shop filtered by TechCardNo (technician number), state (0 all), Mobile and time: a booking with
     * a time (its begin, else its arrival) by LeaveBeginTime/LeaveEndTime, one without by its add time within
     * AddTime/EndTime; PageID/PageSize.
     */
    Object preList(Call c) {
        if (c.tech() == null) {
            return c.noSession();
        }
        int state = c.num("state", 0);
        String techNo = c.str("TechCardNo");
        String mobile = c.str("Mobile");
        List<JSONObject> all = new ArrayList<JSONObject>();
        for (JSONObject a : c.store.list("appointments")) {
            if ((state == 0 || a.getIntValue("status_code") == state)
                    && (techNo == null || techNo.equals(techNo(c, a.get("technician_id"))))
                    && (mobile == null || text(a.get("telephone")).contains(mobile))
                    && (due(a).isEmpty() ? within(c, stamp(a.get("add_time")), "AddTime", "EndTime")
                    : within(c, due(a), "LeaveBeginTime", "LeaveEndTime"))) {
                all.add(a);
            }
        }
        Collections.reverse(all);
        JSONArray rows = new JSONArray();
        for (JSONObject a : c.page(all, 1, 20)) {
            rows.add(pre(c, a));
        }
        int size = Math.max(c.num("PageSize", 20), 1);
        JSONObject d = AccountApi.obj();
        d.put("IsMobile", c.store.shop().getBooleanValue("pre_fill_mobile"));
        d.put("Totals", all.size());
        d.put("PageSize", size);
        d.put("PageIndex", c.num("PageID", 1));
        d.put("PageCount", (all.size() + size - 1) / size);
        d.put("Pre_TechList", rows);
        return c.ok(d);
    }

    /** The booking's time: its begin, else its arrival, else "". */
    static String due(JSONObject a) {
        String b = stamp(a.get("begin_time"));
        return b.isEmpty() ? stamp(a.get("service_time")) : b;
    }

    /** Whether the time lies in the window [from, to) of the request's fields; a field left out bounds nothing. */
    static boolean within(Call c, String time, String from, String to) {
        return (!c.has(from) || time.compareTo(stamp(c.str(from))) >= 0) && (!c.has(to) || time.compareTo(stamp(c.str(to))) < 0);
    }

    /** The technician TechCode names, or null. */
    static JSONObject byCode(Call c) {
        String no = c.str("TechCode", "TechCode ");
        return no == null ? null : c.store.find("technicians", "technician_no", no.trim());
    }

    /**
     * New pre-booking: CustomName, Mobile, TechCode, LeaveBeginTime, LeaveEndTime, Remark, State (1 save, 2 keep the
     * card now), Isconfirm. Keeping the card while the technician has a clash (see clash) asks for confirmation (-200).
     */
    Object preAdd(Call c) {
        JSONObject t = c.tech();
        if (t == null) {
            return c.noSession();
        }
        JSONObject tech = byCode(c);
        if (tech == null) {
            return c.fail(-100, "技师工号不存在");
        }
        int state = c.num("State", WAITING) == KEPT ? KEPT : WAITING;
        String begin = stamp(c.str("LeaveBeginTime"));
        String end = stamp(c.str("LeaveEndTime"));
        JSONObject other = state == KEPT ? clash(c, null, tech.get("technician_id"), begin, end) : null;
        if (other != null && c.num("Isconfirm", c.num("isconfirm", 0)) == 0) {
            return c.fail(-200, tech.getString("technician_no") + "号技师已有预约(" + other.getString("customer_name")
                    + " " + stamp(other.get("begin_time")) + ")，是否继续？");
        }
        int keep = begin.isEmpty() || end.isEmpty() ? c.store.shop().getIntValue("pre_keep_minute") : minutesBetween(begin, end);
        JSONObject a = AccountApi.obj();
        a.put("order_id", c.store.nextId("appointments", "order_id"));
        a.put("technician_id", tech.get("technician_id"));
        a.put("telephone", text(c.str("Mobile")).trim());
        a.put("customer_name", text(c.str("CustomName")).trim());
        a.put("sex", 0);
        a.put("commodity_id", 0);
        a.put("room_type_id", 0);
        a.put("room_id", c.num("RoomID", 0));
        a.put("people_num", 1);
        a.put("service_time", begin);
        a.put("effect_time", end);
        a.put("begin_time", begin);
        a.put("end_time", end);
        a.put("keep_minute", keep);
        a.put("status_code", WAITING);
        a.put("reserve_type", 2);
        a.put("way", 2);
        a.put("is_confirm", 1);
        a.put("add_time", Store.now());
        a.put("add_by", t.get("technician_id"));
        a.put("complete_time", "");
        a.put("cancel_time", "");
        a.put("cancel_by", 0);
        a.put("remark", text(c.str("Remark")));
        if (state == KEPT) {
            keep(a);
        }
        c.store.list("appointments").add(a);
        JSONObject d = AccountApi.obj();
        d.put("ID", a.get("order_id"));
        return c.ok(d);
    }

    /** Edits a pre-booking (SubscribeID); State 2 keeps the card now, and then a clash asks for confirmation (-200). */
    Object preUpdate(Call c) {
        if (c.tech() == null) {
            return c.noSession();
        }
        JSONObject a = booking(c, "SubscribeID", "SubscribeID ");
        if (a == null) {
            return c.fail(-100, "预约记录不存在");
        }
        int st = a.getIntValue("status_code");
        if (st == DONE || st == CANCELLED) {
            return c.fail(-100, "已完成或已取消的预约不能修改");
        }
        JSONObject tech = c.has("TechCode") ? byCode(c) : techOf(c, a.get("technician_id"));
        if (tech == null) {
            return c.fail(-100, "技师工号不存在");
        }
        boolean keepNow = c.num("State", st) == KEPT && st == WAITING;
        String begin = stamp(c.str("LeaveBeginTime"));
        String end = stamp(c.str("LeaveEndTime"));
        JSONObject other = keepNow ? clash(c, a, tech.get("technician_id"), begin, end) : null;
        if (other != null && c.num("isconfirm", c.num("Isconfirm", 0)) == 0) {
            return c.fail(-200, tech.getString("technician_no") + "号技师已有预约(" + other.getString("customer_name")
                    + " " + stamp(other.get("begin_time")) + ")，是否继续？");
        }
        a.put("technician_id", tech.get("technician_id"));
        if (c.params.containsKey("CustomName")) {
            a.put("customer_name", text(c.params.get("CustomName")).trim());
        }
        if (c.params.containsKey("Mobile")) {
            a.put("telephone", text(c.params.get("Mobile")).trim());
        }
        a.put("begin_time", begin);
        a.put("end_time", end);
        if (!begin.isEmpty()) {
            a.put("service_time", begin);
            if (!end.isEmpty()) {
                a.put("keep_minute", minutesBetween(begin, end));
            }
        }
        if (c.params.containsKey("Remark")) {
            a.put("remark", text(c.params.get("Remark")));
        }
        if (keepNow) {
            keep(a);
        }
        return c.ok(null);
    }

    /** Keeps the card (留牌) of a waiting booking; when the technician holds another card, asks first (-200) unless tanClisk is 1. */
    Object preKeep(Call c) {
        if (c.tech() == null) {
            return c.noSession();
        }
        JSONObject a = booking(c, "SubscribeID", "SubscribeID ");
        if (a == null) {
            return c.fail(-100, "预约记录不存在");
        }
        if (a.getIntValue("status_code") != WAITING) {
            return c.fail(-100, "当前预约状态不能留牌");
        }
        JSONObject other = clash(c, a, a.get("technician_id"), "", "");
        if (other != null && c.num("tanClisk", 0) == 0) {
            return c.fail(-200, techNo(c, a.get("technician_id")) + "号技师已为" + other.getString("customer_name")
                    + "留牌，是否继续留牌？");
        }
        keep(a);
        return c.ok(null);
    }

    /**
     * Cancels a booking. Choose 0 first asks (-200, CancelState "1" for a waiting booking, "2" for a kept card);
     * the answer comes back as Choose 1 (back to the rota) or 4 (cancel).
     */
    Object preCancel(Call c) {
        JSONObject t = c.tech();
        if (t == null) {
            return c.noSession();
        }
        JSONObject a = booking(c, "SubscribeID", "SubscribeID ");
        if (a == null) {
            return c.fail(-100, "预约记录不存在");
        }
        int st = a.getIntValue("status_code");
        if (st != WAITING && st != KEPT) {
            return c.fail(-100, "该预约已完成或已取消");
        }
        int choose = c.num("Choose", c.num("Choose ", 0));
        if (choose == 0) {
            JSONObject d = AccountApi.obj();
            d.put("CancelState", st == KEPT ? "2" : "1");
            return c.fail(-200, "请确认取消方式", d);
        }
        cancel(a, t, choose);
        return c.ok(null);
    }

    Object preDelete(Call c) {
        if (c.tech() == null) {
            return c.noSession();
        }
        JSONObject a = booking(c, "SubscribeID", "SubscribeID ");
        if (a == null) {
            return c.fail(-100, "预约记录不存在");
        }
        c.store.list("appointments").remove(a);
        return c.ok(null);
    }

    /** One pre-booking as info.PreDetailParenInfo: {"Pre_Tech":[...]}. */
    Object preDetail(Call c) {
        if (c.tech() == null) {
            return c.noSession();
        }
        JSONObject a = booking(c, "SubscribeID", "SubscribeID ");
        if (a == null) {
            return c.fail(-100, "预约记录不存在");
        }
        JSONObject d = AccountApi.obj();
        JSONArray one = new JSONArray();
        one.add(pre(c, a));
        d.put("Pre_Tech", one);
        return c.ok(d);
    }

    // ---- online orders

    /** The order's projects: bean.OrderProjectDetailsBean. */
    static JSONArray orderItems(Call c, JSONObject o) {
        JSONArray items = new JSONArray();
        JSONObject p = c.store.find("projects", "commodity_id", o.get("commodity_id"));
        if (p != null) {
            JSONObject i = AccountApi.obj();
            i.put("commodity_id", p.get("commodity_id"));
            i.put("commodity_name", p.get("commodity_name"));
            i.put("commodity_duration", p.get("duration"));
            i.put("commodity_price", p.get("commodity_price"));
            i.put("commodity_num", o.getIntValue("people_num"));
            items.add(i);
        }
        return items;
    }

    static JSONObject orderRow(Call c, JSONObject o) {
        JSONObject r = AccountApi.obj();
        for (String k : new String[]{"orders_id", "orders_no", "user_id", "user_name", "appointment_time",
                "orders_status", "orders_totle_price", "discount_price", "people_num", "totle_price"}) {
            r.put(k, o.get(k));
        }
        r.put("commodity_list", orderItems(c, o));
        return r;
    }

    /** The technician's (token, else tech_id) online orders; orders_status -1 all; page_num/page_size. */
    Object orderList(Call c) {
        JSONObject t = c.tech();
        if (t == null) {
            return c.noSession();
        }
        int status = c.num("orders_status", -1);
        List<JSONObject> all = new ArrayList<JSONObject>();
        for (JSONObject o : c.store.where("orders", "technician_id", t.get("technician_id"))) {
            if (status == -1 || o.getIntValue("orders_status") == status) {
                all.add(o);
            }
        }
        Collections.reverse(all);
        JSONArray rows = new JSONArray();
        for (JSONObject o : c.page(all, 1, 20)) {
            rows.add(orderRow(c, o));
        }
        int size = Math.max(c.num("page_size", 20), 1);
        JSONObject d = c.listPage(all, rows);
        d.put("totle_num", all.size());
        d.put("totle_page", (all.size() + size - 1) / size);
        return c.ok(d);
    }

    static JSONObject order(Call c) {
        String no = c.str("orders_no", "order_id");
        if (no == null) {
            return null;
        }
        JSONObject o = c.store.find("orders", "orders_no", no);
        return o != null ? o : c.store.find("orders", "orders_id", no);
    }

    /** One online order (orders_no): bean.OrderDetailsBean. */
    Object orderInfo(Call c) {
        JSONObject t = c.tech();
        if (t == null) {
            return c.noSession();
        }
        JSONObject o = order(c);
        if (o == null) {
            return c.fail(-100, "订单不存在");
        }
        JSONObject r = orderRow(c, o);
        JSONObject m = c.store.find("members", "member_id", o.get("user_id"));
        JSONObject fan = null;
        for (JSONObject f : c.store.where("fans", "member_id", o.get("user_id"))) {
            if (f.getIntValue("technician_id") == o.getIntValue("technician_id")) {
                fan = f;
            }
        }
        r.put("user_icon", fan == null ? "" : c.url(fan.get("head_photo")));
        r.put("user_phone", m == null ? "" : m.get("telephone"));
        // the app's GenderType: 0 male, 1 female (the store's gender_code is 1 male, 2 female)
        r.put("gender_code", m == null ? -1 : m.getIntValue("gender_code") - 1);
        r.put("user_age", m == null ? 0 : m.getIntValue("age"));
        r.put("is_fans", fan == null ? 0 : 1);
        r.put("orders_time", o.get("appointment_time"));
        r.put("consumption_time", o.get("begin_time"));
        r.put("pay_time", o.getIntValue("orders_status") >= 2 ? o.get("end_time") : "");
        r.put("pay_way_code", o.getIntValue("pay_way_code"));
        r.put("user_remark", text(o.get("remark")));
        for (String k : new String[]{"cancle_time", "out_time", "cancle_reason", "close_time", "refund_time", "refund_reason"}) {
            r.put(k, text(o.get(k)));
        }
        if (o.containsKey("comment")) {
            r.put("comment", o.get("comment"));
        }
        return c.ok(r);
    }

    /** Rates the customer of a consumed order (orders_no, tag, content); the order becomes evaluated (3). */
    Object comment(Call c) {
        JSONObject t = c.tech();
        if (t == null) {
            return c.noSession();
        }
        JSONObject o = order(c);
        if (o == null) {
            return c.fail(-100, "订单不存在");
        }
        if (!c.has("tag")) {
            return c.fail(-100, "请点击选择印象评价!");
        }
        if (o.getIntValue("orders_status") != 2) {
            return c.fail(-100, "该订单不能评价");
        }
        JSONObject cm = AccountApi.obj();
        cm.put("tag", c.str("tag"));
        cm.put("content", text(c.params.get("content")));
        cm.put("create_date", Store.now());
        o.put("comment", cm);
        o.put("orders_status", 3);
        return c.ok(null);
    }
}
