/*
 * Part of the stand-in shop server (see ShopServer): clock up and down, rooms, order opening, projects and service
 * calls.
 * A service line is a record of the store list "orders" (one project or good put on a hand card): its clock state is
 * kept on the record as bells_status (0 waiting, 1 on the clock, 2 down; derived from begin_time / end_time when
 * absent), begin_time, end_time, add_minutes (added clocks), audit_status (early-down audit: 0 none, 1 asked), fee
 * and fee_set (the tip), position_no. Its id serves as both the row id and the bill_item_id the app sends.
 * Opening an order (insertorder) adds such lines with orders_status 0 and marks the hand card (status 1) and the room
 * (room_status 1) as in use; down clock turns a line from 0 to 1 (to pay). Rooms use constants.RoomStatus (0 free,
 * 1 in use, 2 locked, 3 to clean, 4 to repair, 5 reserved). Service calls are the store list "calls".
 */
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class ClockApi implements ShopServer.Area {

    @Override
    public void register(Map<String, ShopServer.Handler> r) {
        // clock up and down
        r.put("/api2.0/service/bells_list.aspx", this::bells);
        r.put("/api/service/upon_bell.aspx", this::up);
        r.put("/api/service/down_bell.aspx", this::down);
        r.put("/api/service/setfee.aspx", this::setFee);
        r.put("/api/service/cancel_auidt.aspx", this::cancelAudit);
        r.put("/api/service/check_down_bell.aspx", this::checkDown);
        r.put("/api/service/checkaddtime.aspx", this::checkAdd);
        r.put("/api/service/add_bell.aspx", this::addBell);
        r.put("/api1.9.3/service/add_bell.aspx", this::addBell);
        r.put("/api/service/addserviceitemlist.aspx", this::addItems);
        r.put("/api2.2.1/service/complete_bells_list.aspx", this::completed);
        // change technician or project
        r.put("/api2.0/tech/validate.aspx", this::validate);
        r.put("/api2.2.1/order/servicetechlevel.aspx", this::serviceLevels);
        r.put("/api2.2.1/tech/updatetechorder.aspx", this::changeTech);
        r.put("/api2.2.1/tech/order_waitinglist.aspx", this::toWaiting);
        r.put("/api2.2.1/service/commodity_type_list.aspx", this::techTypes);
        r.put("/api2.1/order/updateservice.aspx", this::changeProject);
        r.put("/api2.0/tech/techitemlist.aspx", this::replaceable);
        r.put("/api2.0/Package/PackageInputList.aspx", this::packageLines);
        r.put("/api2.0/Package/PackageItemSelect.aspx", this::packageChoices);
        r.put("/api2.0/Package/Packageorderchange.aspx", this::packageChange);
        // opening orders
        r.put("/api2.2/service/servicetypelist.aspx", this::serviceTypes);
        r.put("/api2.0/order/gettechselect.aspx", this::techSelect);
        r.put("/api2.0/service/commodity_list.aspx", this::commodities);
        r.put("/api2.2.1/service/itembyservice.aspx", this::commodities);
        r.put("/api2.2/service/techlevel.aspx", this::techByNo);
        r.put("/api2.2/order/get_peerlcardcode_list.aspx", this::peerCards);
        r.put("API.RoomAndLcard.LcardRoomParaGet", this::roomCardPara);
        r.put("/api2.0/order/insertorder.aspx", this::insertOrder);
        r.put("/api2.0/tech/selecttechlist.aspx", this::selectTechs);
        r.put("/api1.9.3/techinfo/tech_grid.aspx", this::techGrid);
        r.put("/api2.0/order/lcardtechno.aspx", this::myCards);
        r.put("/api2.0/order/searchlcardtechno.aspx", this::searchCard);
        // rooms
        r.put("/api/floor_list.aspx", this::floors);
        r.put("/api2.0/room_alltype_list.aspx", this::roomTypes);
        r.put("/api/functionroom/funroomtypelist.aspx", this::roomTypes);
        r.put("/api/roomalllist.aspx", this::rooms);
        r.put("/api1.9.3/room/roomlist.aspx", this::rooms);
        r.put("/api1.9.3/roomlistforchange.aspx", this::rooms);
        r.put("/api/room/getfreeroom.aspx", this::freeRooms);
        r.put("/api/room/roomlist.aspx", this::searchRooms);
        r.put("/api/functionroom/pass_room_functionroom_list.aspx", this::roomByNo);
        r.put("/api/room/change_room_status.aspx", this::roomState);
        r.put("/api/functionroom/funbegin.aspx", this::funBegin);
        r.put("/api/functionroom/funend.aspx", this::funEnd);
        r.put("/api/order/room_seat.aspx", this::seats);
        r.put("/api/technician/get_hang_related.aspx", this::cardRoom);
        r.put("/api1.9.3/room/replace_room.aspx", this::replaceRoom);
        r.put("/api2.2.1/room/order_replace_room.aspx", this::replaceRoom);
        // service calls
        r.put("API.shopManager.CallServiceItemsListGet", this::callItems);
        r.put("API.shopManager.CallingServiceSend", this::callSend);
        r.put("API.shopManager.CallingRoomDetailListGet", this::callList);
        r.put("API.shopManager.CallingHandlerSet", this::callHandled);
        r.put("API.shopManager.CallingRoomsListGet", this::callRooms);
        r.put("API.shopManager.CallingRoomDetailDelete", this::callDelete);
    }

    static final int WAITING = 0, ON = 1, DOWN = 2;

    // ---- common

    static String text(Object o) {
        return o == null ? "" : o.toString();
    }

    static JSONObject project(Call c, Object id) {
        return c.store.find("projects", "commodity_id", id);
    }

    static boolean isService(JSONObject p) {
        return p != null && p.getIntValue("duration") > 0;
    }

    static float price(JSONObject p) {
        return p == null ? 0 : Float.parseFloat(text(p.get("commodity_sale")).isEmpty() ? "0" : p.getString("commodity_sale"));
    }

    static JSONObject room(Call c, Object id) {
        return c.store.find("rooms", "room_id", id);
    }

    static String roomNo(Call c, Object id) {
        JSONObject r = room(c, id);
        return r == null ? "" : r.getString("room_no");
    }

    static JSONObject level(Call c, Object id) {
        return c.store.find("tech_levels", "level_id", id);
    }

    /** The clock state of a line: bells_status, else from its begin and end times. */
    static int bell(JSONObject o) {
        if (o.containsKey("bells_status")) {
            return o.getIntValue("bells_status");
        }
        return !text(o.get("end_time")).isEmpty() ? DOWN : !text(o.get("begin_time")).isEmpty() ? ON : WAITING;
    }

    /** Success whose msg the app shows (a confirmation dialog's text). */
    static Object okMsg(Call c, Object data, String msg) {
        JSONObject r = (JSONObject) c.ok(data);
        if (!c.gateway) {
            r.put("msg", msg);
        }
        return r;
    }

    /** The service line the request names (id, bill_item_id or orderserviceid), or null. */
    static JSONObject line(Call c, String... fields) {
        String id = c.str(fields);
        return id == null ? null : c.store.find("orders", "orders_id", id.trim());
    }

    static int minutes(Call c, JSONObject o) {
        return project(c, o.get("commodity_id")) == null ? 0
                : project(c, o.get("commodity_id")).getIntValue("duration") + o.getIntValue("add_minutes");
    }

    /** The seconds a line has been on the clock: from begin_time to end_time, or to now while it runs. */
    static int served(JSONObject o) {
        String begin = AppointmentApi.stamp(o.get("begin_time"));
        String end = text(o.get("end_time")).isEmpty() ? Store.now() : AppointmentApi.stamp(o.get("end_time"));
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            return begin.isEmpty() ? 0 : (int) Math.max(0, (f.parse(end).getTime() - f.parse(begin).getTime()) / 1000);
        } catch (ParseException e) {
            return 0;
        }
    }

    /** Whether the token's technician holds the module (purview id). */
    static boolean may(Call c, int module) {
        return c.tech().getJSONArray("purview").contains(module);
    }

    /**
     * A line as info.UpdownclockInfo (the clock list row; also what a change of project answers). The row counts down
     * commodity_duration * 60 - service_second - service_duration * 60 seconds: commodity_duration is the line's
     * minutes with its added clocks, service_second the seconds on the clock so far (ChangeRoomClickListener shows
     * them as 已服务时长), service_duration the minutes a finished line ran (服务时长 of the completed list), 0 while it
     * runs. me / other offer adding items to the card for oneself (自己做牌) or for another (请他做牌) while it is
     * unpaid; updateitem / updatetech offer a change where another project or technician can take the line.
     */
    static JSONObject bellRow(Call c, JSONObject o) {
        JSONObject p = project(c, o.get("commodity_id"));
        JSONObject b = AccountApi.obj();
        JSONObject shop = c.store.shop();
        b.put("id", o.get("orders_id"));
        b.put("bill_item_id", o.get("orders_id"));
        b.put("hand_card_no", o.get("hand_card_no"));
        b.put("room_no", roomNo(c, o.get("room_id")));
        b.put("position_no", text(o.get("position_no")));
        b.put("name", o.get("user_name"));
        b.put("commodity_id", o.get("commodity_id"));
        b.put("service_commodity", p == null ? "" : p.get("commodity_name"));
        b.put("commodity_duration", minutes(c, o));
        b.put("service_second", served(o));
        b.put("service_duration", bell(o) == DOWN ? served(o) / 60 : 0);
        b.put("service_time", String.valueOf(minutes(c, o)));
        b.put("bells_status", bell(o));
        b.put("upon_bell_time", text(o.get("begin_time")));
        b.put("down_bell_time", text(o.get("end_time")));
        b.put("order_time", o.get("appointment_time"));
        b.put("audit_status", o.getIntValue("audit_status"));
        b.put("is_service_charge", shop.getIntValue("service_charge"));
        JSONArray fees = new JSONArray();
        for (Object f : shop.getJSONArray("fee_list") == null ? new JSONArray() : shop.getJSONArray("fee_list")) {
            JSONObject fee = AccountApi.obj();
            fee.put("fee_amount", f);
            fees.add(fee);
        }
        b.put("feel_list", fees);
        b.put("way", o.getIntValue("clock_type"));
        b.put("is_bell", o.getIntValue("add_minutes") > 0 ? 1 : 0);
        b.put("isaddservice", 1);
        b.put("itemlist", o.getJSONArray("itemlist") == null ? new JSONArray() : o.getJSONArray("itemlist"));
        boolean open = o.getIntValue("orders_status") < 2;
        b.put("me", open && may(c, 201001) ? 1 : 0);
        b.put("other", open && may(c, 2010011) ? 1 : 0);
        b.put("updateitem", replaceable(c, o) ? 1 : 0);
        b.put("updatetech", otherTech(c, o) ? 1 : 0);
        b.put("callservice", may(c, 401001) ? 1 : 0);
        b.put("IsQRCode", shop.getIntValue("qrcode_up"));
        b.put("QRCode", shop.getIntValue("qrcode_up"));
        b.put("showtechlvloption", 1);
        b.put("deftechlvlckd", 0);
        b.put("deftechsexckd", -1);
        b.put("paystate", o.getIntValue("orders_status") >= 2 ? 1 : 0);
        b.put("allow_flight_up", shop.getIntValue("allow_flight_up"));
        b.put("enable_silent_mode", 0);
        b.put("remark", text(o.get("remark")));
        b.put("orderpackageid", o.getIntValue("orderpackageid"));
        b.put("orderpackageinfoid", o.getIntValue("orderpackageid") > 0 ? o.getIntValue("orders_id") : 0);
        b.put("packageinfoid", o.getIntValue("packageinfoid"));
        return b;
    }

    /** The technician's service lines still on the clock list: waiting, on, or down with the tip still to set. */
    Object bells(Call c) {
        JSONObject t = c.tech();
        if (t == null) {
            return c.noSession();
        }
        JSONArray list = new JSONArray();
        for (JSONObject o : c.store.where("orders", "technician_id", t.get("technician_id"))) {
            int b = bell(o);
            if (isService(project(c, o.get("commodity_id")))
                    && (b == WAITING || b == ON || (b == DOWN && o.containsKey("fee_set") && !o.getBooleanValue("fee_set")))) {
                list.add(bellRow(c, o));
            }
        }
        return c.ok(list);
    }

    /** Starts the clock of a waiting line (id). */
    Object up(Call c) {
        JSONObject t = c.tech();
        if (t == null) {
            return c.noSession();
        }
        JSONObject o = line(c, "id");
        if (o == null) {
            return c.fail(-100, "该服务不存在");
        }
        JSONObject tech = AppointmentApi.techOf(c, o.get("technician_id"));
        if (tech == null) {
            return c.fail(7001, "当前服务技师不存在");
        }
        if (bell(o) != WAITING) {
            return c.fail(18021902, "当前订单技师已上钟，无需再上钟");
        }
        for (JSONObject other : c.store.where("orders", "technician_id", tech.get("technician_id"))) {
            if (other != o && bell(other) == ON) {
                return c.fail(18021901, "您还有未下钟的订单，请先结束上一个订单");
            }
        }
        o.put("bells_status", ON);
        o.put("begin_time", Store.now());
        JSONObject d = AccountApi.obj();
        d.put("id", o.get("orders_id"));
        d.put("bill_item_id", o.get("orders_id"));
        return c.ok(d);
    }

    /**
     * Ends the clock of a line (bill_item_id). Before its time is up, a shop with early_down_audit asks the
     * manager first (18022002, audit_status 1); otherwise it ends at once. With a service charge the line stays
     * listed until its tip is set.
     */
    Object down(Call c) {
        JSONObject t = c.tech();
        if (t == null) {
            return c.noSession();
        }
        JSONObject o = line(c, "bill_item_id", "id");
        if (o == null) {
            return c.fail(-100, "该服务不存在");
        }
        JSONObject d = AccountApi.obj();
        d.put("bill_item_id", o.get("orders_id"));
        d.put("is_service_charge", c.store.shop().getIntValue("service_charge"));
        if (bell(o) == DOWN) {
            d.put("state", o.getIntValue("audit_status"));
            return c.fail(18022005, "当前订单技师已下钟，无需再下钟", d);
        }
        if (bell(o) != ON) {
            return c.fail(-100, "该服务还未上钟");
        }
        String due = AppointmentApi.plusMinutes(o.getString("begin_time"), minutes(c, o));
        if (c.store.shop().getBooleanValue("early_down_audit") && Store.now().compareTo(due) < 0) {
            if (o.getIntValue("audit_status") == 1) {
                d.put("state", 1);
                return c.fail(18003, "还在申请中，不能下钟", d);
            }
            o.put("audit_status", 1);
            d.put("state", 1);
            return c.fail(18022002, "提前下钟需要授权，已发出申请", d);
        }
        o.put("bells_status", DOWN);
        o.put("end_time", Store.now());
        o.put("audit_status", 0);
        if (o.getIntValue("orders_status") == 0) {
            o.put("orders_status", 1);
        }
        if (c.store.shop().getIntValue("service_charge") == 1) {
            o.put("fee_set", c.money("fee") > 0);
            o.put("fee", c.money("fee"));
        }
        d.put("state", 0);
        return c.ok(d);
    }

    /** Sets the tip (fee) of a line that is down (bill_item_id); the line leaves the clock list. */
    Object setFee(Call c) {
        if (c.tech() == null) {
            return c.noSession();
        }
        JSONObject o = line(c, "bill_item_id", "id");
        if (o == null) {
            return c.fail(-100, "该服务不存在");
        }
        double fee = c.money("fee");
        if (fee < 0 || fee > 1000000) {
            return c.fail(-100, "输入金额有误");
        }
        o.put("fee", fee);
        o.put("fee_set", true);
        JSONObject d = AccountApi.obj();
        d.put("bill_item_id", o.get("orders_id"));
        return c.ok(d);
    }

    /** Withdraws an early-down request (id): info.CancelDownInfo. */
    Object cancelAudit(Call c) {
        if (c.tech() == null) {
            return c.noSession();
        }
        JSONObject o = line(c, "bill_item_id", "id");
        if (o == null) {
            return c.fail(-100, "该服务不存在");
        }
        o.put("audit_status", 0);
        JSONObject d = AccountApi.obj();
        d.put("id", o.get("orders_id"));
        d.put("bill_item_id", o.get("orders_id"));
        d.put("auditninfo", 0);
        return c.ok(d);
    }

    /** The audit state of a line (orderserviceid): info.checkDownclockInfo. */
    Object checkDown(Call c) {
        if (c.tech() == null) {
            return c.noSession();
        }
        JSONObject o = line(c, "orderserviceid", "id");
        if (o == null) {
            return c.fail(-100, "该服务不存在");
        }
        JSONObject d = AccountApi.obj();
        d.put("id", o.get("orders_id"));
        d.put("feedbackinfo", 3);
        d.put("auditninfo", o.getIntValue("audit_status"));
        return c.ok(d);
    }

    /**
     * Before adding a clock (bill_item_id): addserviceid is the line's own project, whose time the added clock repeats,
     * or 0 where the shop has the technician pick the added project (add_clock_pick 1).
     */
    Object checkAdd(Call c) {
        if (c.tech() == null) {
            return c.noSession();
        }
        JSONObject o = line(c, "bill_item_id", "id");
        if (o == null) {
            return c.fail(-100, "该服务不存在");
        }
        if (bell(o) != ON) {
            return c.fail(-100, "只有上钟中的服务才能加钟");
        }
        JSONObject p = project(c, o.get("commodity_id"));
        JSONObject d = AccountApi.obj();
        d.put("bill_item_id", o.get("orders_id"));
        d.put("addserviceid", isService(p) && c.store.shop().getIntValue("add_clock_pick") == 0 ? p.getIntValue("commodity_id") : 0);
        return okMsg(c, d, "是否为" + o.getString("hand_card_no") + "号锁牌加钟" + (p == null ? 0 : p.getIntValue("duration"))
                + "分钟(" + (p == null ? "" : p.getString("commodity_name")) + ")？");
    }

    /** Adds a clock of project addserviceid to a running line (id / bill_item_id): info.XuzhongInfo. */
    Object addBell(Call c) {
        if (c.tech() == null) {
            return c.noSession();
        }
        JSONObject o = line(c, "bill_item_id", "id");
        if (o == null) {
            return c.fail(-100, "该服务不存在");
        }
        JSONObject card = c.store.find("hand_cards", "hand_card_no", o.get("hand_card_no"));
        if (card != null && card.getBooleanValue("frozen")) {
            return c.fail(50019, "账单处于冻结状态，请先进行解冻操作!");
        }
        if (bell(o) != ON) {
            return c.fail(-100, "只有上钟中的服务才能加钟");
        }
        JSONObject p = project(c, c.str("addserviceid") == null ? o.get("commodity_id") : c.str("addserviceid"));
        if (!isService(p)) {
            return c.fail(-100, "请选择加钟项目");
        }
        int add = p.getIntValue("duration");
        o.put("add_minutes", o.getIntValue("add_minutes") + add);
        o.put("add_price", o.getFloatValue("add_price") + price(p));
        o.put("orders_totle_price", o.getFloatValue("orders_totle_price") + price(p));
        o.put("totle_price", o.getFloatValue("totle_price") + price(p));
        JSONArray items = o.getJSONArray("itemlist");
        if (items == null) {
            items = new JSONArray();
            o.put("itemlist", items);
        }
        JSONObject item = AccountApi.obj();
        item.put("minutes", add);
        item.put("title", "加钟:" + p.getString("commodity_name"));
        item.put("way", 5);
        items.add(item);
        JSONObject d = AccountApi.obj();
        d.put("id", o.get("orders_id"));
        d.put("bill_item_id", o.get("orders_id"));
        d.put("single_time", add);
        return c.ok(d);
    }

    /** The projects a clock can be added with (bill_item_id, commodity_type_id 0 all): info.XuzhongListInfo. */
    Object addItems(Call c) {
        if (c.tech() == null) {
            return c.noSession();
        }
        JSONObject o = line(c, "bill_item_id", "id");
        if (o == null) {
            return c.fail(-100, "该服务不存在");
        }
        int type = c.num("commodity_type_id", 0);
        JSONArray list = new JSONArray();
        for (JSONObject p : c.store.list("projects")) {
            if (isService(p) && (type <= 0 || p.getIntValue("commodity_type_id") == type)) {
                JSONObject i = AccountApi.obj();
                i.put("addserviceid", p.get("commodity_id"));
                i.put("addtitle", p.get("commodity_name"));
                i.put("addminute", p.get("duration"));
                i.put("addprice", price(p));
                list.add(i);
            }
        }
        JSONObject d = AccountApi.obj();
        d.put("bill_item_id", o.get("orders_id"));
        d.put("result_list", list);
        return c.ok(d);
    }

    /**
     * The technician's finished services, newest first (info.DownupCompletedInfo / CompletedUpDownClockInfo).
     * status: 3 paid and rated, 4 paid, 5 rated, 6 neither; -1 or 0 all.
     */
    Object completed(Call c) {
        JSONObject t = c.tech();
        if (t == null) {
            return c.noSession();
        }
        int status = c.num("status", 0);
        List<JSONObject> all = new ArrayList<JSONObject>();
        for (JSONObject o : c.store.where("orders", "technician_id", t.get("technician_id"))) {
            if (bell(o) == DOWN) {
                JSONObject b = bellRow(c, o);
                boolean paid = o.getIntValue("orders_status") >= 2;
                boolean rated = o.getIntValue("orders_status") == 3 || o.containsKey("comment");
                b.put("status", paid ? (rated ? 3 : 4) : (rated ? 5 : 6));
                b.put("evaluate_url", "/api/evaluate/" + o.get("orders_id"));
                b.put("shop_name", c.store.shop().get("shop_name"));
                b.put("isclose", 0);
                if (status <= 0 || status == b.getIntValue("status")) {
                    all.add(b);
                }
            }
        }
        Collections.reverse(all);
        JSONObject d = c.listPage(all, c.page(all, 1, 20));
        int size = Math.max(c.num("page_size", 20), 1);
        d.put("totle_num", all.size());
        d.put("totle_page", (all.size() + size - 1) / size);
        return c.ok(d);
    }

    // ---- change of technician or project

    /**
     * Whether a line (orderserviceid) is still in its free change window (isfree), and the minutes it has run (minute,
     * which the change dialogs show): info.ChangeValiDateInfo.
     */
    Object validate(Call c) {
        if (c.tech() == null) {
            return c.noSession();
        }
        JSONObject o = line(c, "orderserviceid", "id");
        if (o == null) {
            return c.fail(-100, "该服务不存在");
        }
        if (o.getIntValue("orders_status") >= 2) {
            return c.fail(-100, "该项目已结账，请先到收银台反结账");
        }
        int window = c.store.shop().containsKey("free_change_minute") ? c.store.shop().getIntValue("free_change_minute") : 5;
        String begin = text(o.get("begin_time"));
        boolean free = begin.isEmpty()
                || Store.now().compareTo(AppointmentApi.plusMinutes(begin, window)) < 0;
        JSONObject d = AccountApi.obj();
        d.put("isfree", free ? 1 : 0);
        d.put("minute", served(o) / 60);
        d.put("orderserviceid", o.get("orders_id"));
        return c.ok(d);
    }

    /** The technician levels that serve a project (commodity_id), else all: {"result_list":[TechLevelBean]}. */
    Object serviceLevels(Call c) {
        if (c.tech() == null) {
            return c.noSession();
        }
        JSONArray levels = new JSONArray();
        for (JSONObject l : c.store.list("tech_levels")) {
            for (JSONObject t : c.store.list("technicians")) {
                if (t.getIntValue("level_id") == l.getIntValue("level_id")
                        && t.getJSONArray("commodity_ids").contains(c.num("commodity_id", -1))) {
                    levels.add(l);
                    break;
                }
            }
        }
        JSONObject d = AccountApi.obj();
        d.put("result_list", levels.isEmpty() ? c.store.list("tech_levels") : levels);
        return c.ok(d);
    }

    /**
     * A free technician other than the line's, who serves its project, of the level (0 any) and sex (the change
     * popup's ids: -1 any, 0 male = gender_code 1, 1 female = gender_code 2).
     */
    static JSONObject freeTech(Call c, JSONObject o, int level, int sex) {
        for (JSONObject t : c.store.list("technicians")) {
            if (mayTake(t, o) && !busy(c, t)
                    && (level <= 0 || t.getIntValue("level_id") == level)
                    && (sex < 0 || t.getIntValue("gender_code") == sex + 1)) {
                return t;
            }
        }
        return null;
    }

    /** Whether the technician is another than the line's and serves its project. */
    static boolean mayTake(JSONObject t, JSONObject o) {
        return t.getIntValue("technician_id") != o.getIntValue("technician_id") && t.getIntValue("user_type") == 1
                && t.getJSONArray("commodity_ids").contains(o.getIntValue("commodity_id"));
    }

    /** Whether another technician serves the line's project, free or not (a change can wait for one). */
    static boolean otherTech(Call c, JSONObject o) {
        for (JSONObject t : c.store.list("technicians")) {
            if (mayTake(t, o)) {
                return true;
            }
        }
        return false;
    }

    /** Whether the project can replace the line's: another service that the line's technician (tech, or none) serves. */
    static boolean replaces(JSONObject p, JSONObject o, JSONObject tech) {
        return isService(p) && p.getIntValue("commodity_id") != o.getIntValue("commodity_id")
                && (tech == null || tech.getJSONArray("commodity_ids").contains(p.getIntValue("commodity_id")));
    }

    /** Whether another project can take the line: another of its package group, else one that replaces it. */
    static boolean replaceable(Call c, JSONObject o) {
        if (o.getIntValue("orderpackageid") > 0) {
            JSONObject g = group(c, packageOf(c, c.store.find("package_orders", "orderpackageid", o.get("orderpackageid"))),
                    o.getIntValue("packageinfoid"));
            return g != null && g.getJSONArray("serviceids").size() > 1;
        }
        for (JSONObject p : c.store.list("projects")) {
            if (replaces(p, o, AppointmentApi.techOf(c, o.get("technician_id")))) {
                return true;
            }
        }
        return false;
    }

    /** Whether the technician has a line on the clock. */
    static boolean busy(Call c, JSONObject t) {
        for (JSONObject o : c.store.where("orders", "technician_id", t.get("technician_id"))) {
            if (bell(o) == ON) {
                return true;
            }
        }
        return false;
    }

    /** Hands a line (orderserviceid) to a free technician of techlevelid / techsexid; -300 when none is free. */
    Object changeTech(Call c) {
        if (c.tech() == null) {
            return c.noSession();
        }
        JSONObject o = line(c, "orderserviceid", "id");
        if (o == null) {
            return c.fail(-100, "该服务不存在");
        }
        JSONObject t = freeTech(c, o, c.num("techlevelid", 0), c.num("techsexid", -1));
        if (t == null) {
            return c.fail(-300, "没有可更换技师");
        }
        moveLine(c, o, t);
        notify(c, o, 3, "上钟提醒", "请到 " + roomNo(c, o.get("room_id")) + " 房为 " + o.get("hand_card_no") + " 号锁牌上钟。");
        return c.ok(null);
    }

    static void moveLine(Call c, JSONObject o, JSONObject t) {
        o.put("technician_id", t == null ? 0 : t.get("technician_id"));
        o.put("bells_status", WAITING);
        o.put("begin_time", "");
        o.put("end_time", "");
    }

    /** Puts a line (orderserviceid) back to wait for a technician to be arranged. */
    Object toWaiting(Call c) {
        if (c.tech() == null) {
            return c.noSession();
        }
        JSONObject o = line(c, "orderserviceid", "id");
        if (o == null) {
            return c.fail(-100, "该服务不存在");
        }
        moveLine(c, o, null);
        return c.ok(null);
    }

    /** The project types of the technician's projects (techcode, else the token's), plus goods: [CommodityTypeBean]. */
    Object techTypes(Call c) {
        JSONObject t = c.tech();
        if (t == null) {
            return c.noSession();
        }
        JSONObject who = c.has("techcode") ? c.store.find("technicians", "technician_no", c.str("techcode")) : t;
        if (who == null) {
            return c.fail(-100, "该技师不存在");
        }
        JSONArray list = new JSONArray();
        for (JSONObject type : c.store.list("commodity_types")) {
            for (Object id : who.getJSONArray("commodity_ids")) {
                JSONObject p = project(c, id);
                if (p != null && p.getIntValue("commodity_type_id") == type.getIntValue("commodity_type_id")) {
                    list.add(type);
                    break;
                }
            }
        }
        return c.ok(list);
    }

    /** Replaces the project of a line (orderserviceid) by serviceid; check 0 first asks (-200 with info.ChangeProjInfo). */
    Object changeProject(Call c) {
        if (c.tech() == null) {
            return c.noSession();
        }
        JSONObject o = line(c, "orderserviceid", "id");
        if (o == null) {
            return c.fail(-100, "该服务不存在");
        }
        if (o.getIntValue("orders_status") >= 2) {
            return c.fail(-100, "该项目已结账，请先到收银台反结账");
        }
        JSONObject old = project(c, o.get("commodity_id"));
        JSONObject p = project(c, c.str("serviceid"));
        if (!isService(p)) {
            return c.fail(-100, "请选择要更换的项目");
        }
        if (c.num("check", 0) == 0) {
            JSONObject d = AccountApi.obj();
            d.put("oldservicetitle", old == null ? "" : old.get("commodity_name"));
            d.put("oldserviceprice", price(old));
            d.put("newservicetitle", p.get("commodity_name"));
            d.put("newserviceprice", price(p));
            return c.fail(-200, "确定把" + d.get("oldservicetitle") + "更换为" + p.get("commodity_name") + "吗？", d);
        }
        float diff = price(p) - price(old);
        o.put("commodity_id", p.get("commodity_id"));
        o.put("orders_totle_price", o.getFloatValue("orders_totle_price") + diff);
        o.put("totle_price", o.getFloatValue("totle_price") + diff);
        notify(c, o, 51, "换项目", o.get("hand_card_no") + " 号锁牌由 " + (old == null ? "" : old.get("commodity_name"))
                + " 换为 " + p.get("commodity_name") + "。");
        return c.ok(bellRow(c, o));
    }

    /** The projects a line (orderserviceid) may be replaced by: its technician's other services (info.ReplaceableInfo). */
    Object replaceable(Call c) {
        if (c.tech() == null) {
            return c.noSession();
        }
        JSONObject o = line(c, "orderserviceid", "id");
        if (o == null) {
            return c.fail(-100, "该服务不存在");
        }
        JSONObject t = AppointmentApi.techOf(c, o.get("technician_id"));
        List<JSONObject> all = new ArrayList<JSONObject>();
        for (JSONObject p : c.store.list("projects")) {
            if (replaces(p, o, t)) {
                JSONObject i = AccountApi.obj();
                i.put("commodity_id", p.getString("commodity_id"));
                i.put("commodity_name", p.get("commodity_name"));
                i.put("duration", p.get("duration"));
                i.put("price", p.get("commodity_sale"));
                all.add(i);
            }
        }
        JSONObject d = c.listPage(all, c.page(all, 1, 20));
        int size = Math.max(c.num("page_size", 20), 1);
        d.put("totle_num", all.size());
        d.put("totle_page", (all.size() + size - 1) / size);
        return c.ok(d);
    }

    // ---- packages: "packages" (groups of interchangeable projects, packageinfoid), "package_orders" (a package
    // bought on a hand card, orderpackageid); a line of a package order carries orderpackageid and packageinfoid.

    static JSONObject group(Call c, JSONObject pkg, int packageInfoId) {
        for (Object g : pkg == null ? new JSONArray() : pkg.getJSONArray("groups")) {
            if (((JSONObject) g).getIntValue("packageinfoid") == packageInfoId) {
                return (JSONObject) g;
            }
        }
        return null;
    }

    static JSONObject packageOf(Call c, JSONObject packageOrder) {
        return packageOrder == null ? null : c.store.find("packages", "package_id", packageOrder.get("package_id"));
    }

    /** The lines of a package order (commoditty_id: the package order, or one of its lines): info.PackageDetailInfo. */
    Object packageLines(Call c) {
        if (c.tech() == null) {
            return c.noSession();
        }
        String id = c.str("commoditty_id", "orderpackageid");
        JSONObject po = id == null ? null : c.store.find("package_orders", "orderpackageid", id);
        if (po == null && id != null && c.store.find("orders", "orders_id", id) != null) {
            po = c.store.find("package_orders", "orderpackageid", c.store.find("orders", "orders_id", id).get("orderpackageid"));
        }
        JSONObject pkg = packageOf(c, po);
        if (pkg == null) {
            return c.fail(-100, "该套餐不存在");
        }
        JSONArray rows = new JSONArray();
        float add = 0, fee = 0;
        for (JSONObject o : c.store.where("orders", "orderpackageid", po.get("orderpackageid"))) {
            JSONObject p = project(c, o.get("commodity_id"));
            JSONObject g = group(c, pkg, o.getIntValue("packageinfoid"));
            JSONObject r = AccountApi.obj();
            r.put("orderpackageid", po.get("orderpackageid"));
            r.put("orderpackageinfoid", o.get("orders_id"));
            r.put("packageinfoid", o.get("packageinfoid"));
            r.put("packageitemid", o.get("commodity_id"));
            r.put("Itemname", p == null ? "" : p.get("commodity_name"));
            r.put("state", bell(o));
            r.put("num", o.getIntValue("people_num"));
            r.put("price", price(p));
            r.put("addprice", o.getFloatValue("add_price"));
            r.put("addnum", o.getIntValue("add_minutes") > 0 ? 1 : 0);
            r.put("fee", String.valueOf(o.getFloatValue("fee")));
            r.put("tech", AppointmentApi.techNo(c, o.get("technician_id")));
            r.put("techlevel", "");
            r.put("techselecttype", String.valueOf(o.getIntValue("clock_type")));
            r.put("coursetime", text(o.get("begin_time")));
            r.put("departuretime", text(o.get("end_time")));
            r.put("seat", text(o.get("position_no")));
            r.put("addtime", o.get("appointment_time"));
            r.put("addadmincode", AppointmentApi.techNo(c, o.get("opened_by")));
            r.put("salescode", "");
            r.put("changeservice", g != null && g.getJSONArray("serviceids").size() > 1 ? 1 : 0);
            r.put("isgive", g == null ? 0 : g.getIntValue("isgive"));
            r.put("serviceclass", g == null ? 0 : g.getIntValue("serviceclass"));
            r.put("totaldetail", o.getFloatValue("add_price") + o.getFloatValue("fee"));
            rows.add(r);
            add += o.getFloatValue("add_price");
            fee += o.getFloatValue("fee");
        }
        JSONObject d = AccountApi.obj();
        d.put("curlist", rows);
        d.put("package_name", pkg.get("package_name"));
        d.put("package_price", pkg.get("package_price"));
        d.put("isgive", 0);
        d.put("item_count", String.valueOf(pkg.getJSONArray("groups").size()));
        d.put("order_count", String.valueOf(rows.size()));
        d.put("packageaddprice", add);
        d.put("packagefee", fee);
        d.put("packagecount", po.getFloatValue("price") + add + fee);
        return c.ok(d);
    }

    /** The projects that may replace a package line (orderpackageid, packageinfoid, orderpackageinfoid): info.SelectProjBeanInfo. */
    Object packageChoices(Call c) {
        if (c.tech() == null) {
            return c.noSession();
        }
        JSONObject po = c.store.find("package_orders", "orderpackageid", c.num("orderpackageid", 0));
        JSONObject g = group(c, packageOf(c, po), c.num("packageinfoid", 0));
        if (g == null) {
            return c.fail(-100, "该套餐不存在");
        }
        JSONObject line = c.store.find("orders", "orders_id", c.num("orderpackageinfoid", 0));
        JSONArray list = new JSONArray();
        for (Object id : g.getJSONArray("serviceids")) {
            JSONObject p = project(c, id);
            if (p == null || (line != null && line.getIntValue("commodity_id") == p.getIntValue("commodity_id"))) {
                continue;
            }
            JSONObject i = AccountApi.obj();
            i.put("orderpackageid", po.get("orderpackageid"));
            i.put("orderpackageinfoid", line == null ? 0 : line.get("orders_id"));
            i.put("packageinfoid", g.get("packageinfoid"));
            i.put("serviceid", p.get("commodity_id"));
            i.put("servicename", p.get("commodity_name"));
            i.put("serviceprice", price(p));
            i.put("servicetime", g.getIntValue("servicetime"));
            i.put("serviceclass", g.getIntValue("serviceclass"));
            i.put("is_need", isService(p) ? 1 : 0);
            i.put("isgive", g.getIntValue("isgive"));
            list.add(i);
        }
        JSONObject d = AccountApi.obj();
        d.put("servicelist", list);
        return c.ok(d);
    }

    /** Replaces the project of a package line (orderpackageinfoid) by one of its group (commodity_id), served by technician_no. */
    Object packageChange(Call c) {
        if (c.tech() == null) {
            return c.noSession();
        }
        JSONObject o = line(c, "orderpackageinfoid");
        JSONObject po = o == null ? null : c.store.find("package_orders", "orderpackageid", o.get("orderpackageid"));
        JSONObject g = group(c, packageOf(c, po), o == null ? 0 : o.getIntValue("packageinfoid"));
        if (g == null) {
            return c.fail(-100, "该套餐项目不存在");
        }
        if (o.getIntValue("orders_status") >= 2) {
            return c.fail(-100, "该项目已结账，请先到收银台反结账");
        }
        if (!g.getJSONArray("serviceids").contains(c.num("commodity_id", -1))) {
            return c.fail(-100, "请选择套餐内的项目");
        }
        JSONObject t = c.has("technician_no") ? c.store.find("technicians", "technician_no", c.str("technician_no").trim()) : null;
        if (c.has("technician_no") && t == null) {
            return c.fail(-100, "该技师不存在");
        }
        o.put("commodity_id", c.num("commodity_id", -1));
        if (t != null && t.getIntValue("technician_id") != o.getIntValue("technician_id")) {
            moveLine(c, o, t);
        }
        o.put("clock_type", c.num("technician_way", o.getIntValue("clock_type")));
        return c.ok(bellRow(c, o));
    }

    // ---- opening orders

    Object serviceTypes(Call c) {
        if (c.tech() == null) {
            return c.noSession();
        }
        return c.ok(c.store.list("commodity_types"));
    }

    /** How technicians are chosen when ordering for self (typeid 0) or for another (1): {"techselect": TechUpClockWay}. */
    Object techSelect(Call c) {
        if (c.tech() == null) {
            return c.noSession();
        }
        JSONObject d = AccountApi.obj();
        d.put("techselect", c.num("typeid", 0) == 0 ? 1 : 0);
        return c.ok(d);
    }

    /** A project as bean.CommodityBean. */
    static JSONObject commodity(Call c, JSONObject p) {
        JSONObject i = AccountApi.obj();
        i.put("commodity_id", p.get("commodity_id"));
        i.put("commodity_name", p.get("commodity_name"));
        i.put("commodity_image", c.url(p.get("commodity_image")));
        i.put("price", price(p));
        i.put("duration", p.getIntValue("duration"));
        i.put("is_need", isService(p) ? 1 : 0);
        i.put("is_check", isService(p) ? 0 : 1);
        i.put("services_id", p.get("commodity_id"));
        i.put("service_class", p.getIntValue("commodity_type_id"));
        i.put("ispackage", 0);
        return i;
    }

    /**
     * Projects and goods of a type (commodity_type_id, 0 all), paged: bean.CommodityListBean. Ordering for self
     * (selfservice 0) offers only the technician's own services.
     */
    Object commodities(Call c) {
        JSONObject t = c.tech();
        if (t == null) {
            return c.noSession();
        }
        int type = c.num("commodity_type_id", 0);
        boolean self = c.has("selfservice") && c.num("selfservice", 0) == 0;
        List<JSONObject> all = new ArrayList<JSONObject>();
        for (JSONObject p : c.store.list("projects")) {
            if ((type <= 0 || p.getIntValue("commodity_type_id") == type)
                    && (!self || !isService(p) || t.getJSONArray("commodity_ids").contains(p.getIntValue("commodity_id")))) {
                all.add(commodity(c, p));
            }
        }
        return c.ok(c.listPage(all, c.page(all, 1, 20)));
    }

    /** The technician of a number (techcode): info.TechByTechNoInfo; an unknown number answers an empty name. */
    Object techByNo(Call c) {
        if (c.tech() == null) {
            return c.noSession();
        }
        JSONObject t = c.has("techcode") ? c.store.find("technicians", "technician_no", c.str("techcode").trim()) : null;
        JSONObject d = AccountApi.obj();
        JSONObject l = t == null ? null : level(c, t.get("level_id"));
        d.put("techname", t == null ? "" : t.get("technician_name"));
        d.put("techid", t == null ? 0 : t.get("technician_id"));
        d.put("levelid", l == null ? 0 : l.get("level_id"));
        d.put("leveltitle", l == null ? "" : l.get("level_name"));
        return c.ok(d);
    }

    /** The cards of a card's group (hand_card_no): the other cards with open lines in the same room. */
    Object peerCards(Call c) {
        if (c.tech() == null) {
            return c.noSession();
        }
        String no = c.str("hand_card_no");
        if (no == null || c.store.find("hand_cards", "hand_card_no", no) == null) {
            return c.fail(-100, "该锁牌不存在");
        }
        JSONArray list = new JSONArray();
        List<String> seen = new ArrayList<String>();
        seen.add(no);
        for (JSONObject mine : openLines(c, no)) {
            for (JSONObject o : c.store.where("orders", "room_id", mine.get("room_id"))) {
                if (o.getIntValue("orders_status") < 2 && !seen.contains(o.getString("hand_card_no"))) {
                    seen.add(o.getString("hand_card_no"));
                    JSONObject i = AccountApi.obj();
                    i.put("hand_card_no", o.get("hand_card_no"));
                    list.add(i);
                }
            }
        }
        return c.ok(list);
    }

    /** The card's lines not yet paid. */
    static List<JSONObject> openLines(Call c, Object card) {
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (JSONObject o : c.store.where("orders", "hand_card_no", card)) {
            if (o.getIntValue("orders_status") < 2) {
                out.add(o);
            }
        }
        return out;
    }

    /** A shop parameter (paraStr): RoomLcardIsSame answers whether room number and lock card are one. */
    Object roomCardPara(Call c) {
        if (c.tech() == null) {
            return c.noSession();
        }
        return c.ok(c.store.shop().getBooleanValue("room_lcard_same"));
    }

    /**
     * Opens an order: the field "1111" holds it as JSON (hand_card_no, guest_room_no, guest_position_no,
     * guest_message, subscribeid, isconfirm, commodity_list of {technician_no, commodity_id, number, price, give,
     * technician_way, ...}). A technician who is on the clock asks first (is_error 0, is_select 1) unless isconfirm
     * is 1. Success: info.OrderSusscessInfo with is_error 1 and the new lines' ids.
     */
    Object insertOrder(Call c) {
        JSONObject me = c.tech();
        if (me == null) {
            return c.noSession();
        }
        JSONObject in;
        try {
            in = c.params.get("1111") instanceof JSONObject ? c.params.getJSONObject("1111") : JSON.parseObject(c.str("1111"));
        } catch (RuntimeException e) {
            in = null;
        }
        if (in == null) {
            return c.fail(-100, "下单数据有误");
        }
        String cardNo = text(in.get("hand_card_no")).trim();
        if (cardNo.isEmpty()) {
            return c.fail(-100, "请先输入锁牌号");
        }
        JSONObject card = c.store.find("hand_cards", "hand_card_no", cardNo);
        if (card == null) {
            return c.fail(-100, "该锁牌不存在");
        }
        JSONObject room = c.store.find("rooms", "room_no", text(in.get("guest_room_no")).trim());
        if (room == null) {
            return c.fail(-100, "请输入正确的房间号");
        }
        JSONArray items = in.getJSONArray("commodity_list");
        if (items == null || items.isEmpty()) {
            return c.fail(-100, "请选择项目或商品");
        }
        boolean confirmed = in.getIntValue("isconfirm") == 1;
        List<JSONObject[]> lines = new ArrayList<JSONObject[]>();
        for (int i = 0; i < items.size(); i++) {
            JSONObject item = items.getJSONObject(i);
            JSONObject p = project(c, item.get("commodity_id"));
            if (p == null) {
                return c.fail(-100, "项目不存在");
            }
            JSONObject t = null;
            String no = text(item.get("technician_no")).trim();
            int way = item.getIntValue("technician_way");
            if (isService(p) && no.isEmpty() && (way == 0 || way == 3)) {
                // rotation or call: the first free technician of the project (level orderlevelid), else none yet
                JSONObject want = AccountApi.obj();
                want.put("technician_id", 0);
                want.put("commodity_id", p.get("commodity_id"));
                t = freeTech(c, want, item.getIntValue("orderlevelid"), -1);
            } else if (isService(p)) {
                if (no.isEmpty()) {
                    return c.fail(-100, "请输入技师工号");
                }
                t = c.store.find("technicians", "technician_no", no);
                if (t == null) {
                    return c.fail(-100, "该技师不存在");
                }
                JSONObject busy = null;
                for (JSONObject o : c.store.where("orders", "technician_id", t.get("technician_id"))) {
                    if (bell(o) == ON) {
                        busy = o;
                    }
                }
                if (busy != null && !confirmed) {
                    JSONObject d = AccountApi.obj();
                    d.put("is_error", 0);
                    d.put("is_select", 1);
                    d.put("selecttype", item.getIntValue("technician_way"));
                    d.put("techname", t.get("technician_name"));
                    d.put("techcode", t.get("technician_no"));
                    String due = AppointmentApi.plusMinutes(busy.getString("begin_time"), minutes(c, busy));
                    d.put("checktechtime", Math.max(0, AppointmentApi.minutesBetween(Store.now(), due)));
                    d.put("checktechorder", c.store.where("orders", "technician_id", t.get("technician_id")).size());
                    d.put("ordertechstate", 17);
                    d.put("hand_card_no", cardNo);
                    return okMsg(c, d, "该技师当前非空闲状态，是否继续开单？");
                }
            }
            lines.add(new JSONObject[]{item, p, t});
        }
        StringBuilder ids = new StringBuilder();
        for (JSONObject[] l : lines) {
            JSONObject item = l[0], p = l[1], t = l[2];
            int number = Math.max(item.getIntValue("number"), 1);
            float total = item.getIntValue("give") == 1 ? 0
                    : isService(p) ? price(p) : price(p) * number;
            JSONObject o = AccountApi.obj();
            o.put("orders_id", c.store.nextId("orders", "orders_id"));
            o.put("orders_no", c.store.nextId("orders", "orders_no"));
            o.put("technician_id", t == null ? 0 : t.get("technician_id"));
            o.put("user_id", 0);
            o.put("user_name", "");
            o.put("hand_card_no", cardNo);
            o.put("room_id", room.get("room_id"));
            o.put("position_no", text(in.get("guest_position_no")));
            o.put("appointment_time", Store.now());
            o.put("orders_status", 0);
            o.put("people_num", number);
            o.put("commodity_id", p.get("commodity_id"));
            o.put("orders_totle_price", total);
            o.put("discount_price", 0);
            o.put("totle_price", total);
            o.put("clock_type", item.getIntValue("technician_way") < 0 ? 0 : item.getIntValue("technician_way"));
            o.put("begin_time", "");
            o.put("end_time", "");
            o.put("remark", text(in.get("guest_message")));
            o.put("mobile", text(item.get("mobile")));
            o.put("opened_by", me.get("technician_id"));
            c.store.list("orders").add(o);
            ids.append(ids.length() == 0 ? "" : ",").append(o.get("orders_id"));
            if (t != null && t.getIntValue("technician_id") != me.getIntValue("technician_id")) {
                notify(c, o, 3, "上钟提醒", "请到 " + room.get("room_no") + " 房为 " + cardNo + " 号锁牌上钟（"
                        + p.get("commodity_name") + "）。");
            }
        }
        card.put("status", 1);
        room.put("room_status", 1);
        if (in.getIntValue("pretype") == 1) {
            JSONObject a = c.store.find("appointments", "order_id", in.get("subscribeid"));
            if (a != null) {
                a.put("status_code", AppointmentApi.DONE);
                a.put("complete_time", Store.now());
            }
        }
        JSONObject d = AccountApi.obj();
        d.put("is_error", 1);
        d.put("is_select", 0);
        d.put("hand_card_no", cardNo);
        d.put("idlist", ids.toString());
        return c.ok(d);
    }

    /** A message (MessageApi's types: 3 up clock, 51 project changed, 52 room changed) to the line's technician. */
    static void notify(Call c, JSONObject o, int type, String title, String content) {
        if (o.getIntValue("technician_id") == 0) {
            return;
        }
        JSONObject m = AccountApi.obj();
        m.put("MessageId", c.store.nextId("messages", "MessageId"));
        m.put("technician_id", o.get("technician_id"));
        m.put("MessageType", type);
        m.put("MessageTitle", title);
        m.put("MessageContent", content);
        m.put("MessageTime", Store.now());
        m.put("ContentID", String.valueOf(o.get("orders_id")));
        m.put("IsRead", 0);
        c.store.list("messages").add(m);
    }

    /** A technician as bean.TechnicianBean (status 0 free, 17 on the clock; sex 0 man, 1 woman). */
    static JSONObject techRow(Call c, JSONObject t) {
        JSONObject l = level(c, t.get("level_id"));
        JSONObject r = AccountApi.obj();
        r.put("technician_id", t.get("technician_id"));
        r.put("technician_no", t.get("technician_no"));
        r.put("engineer_name", t.get("technician_name"));
        r.put("sex", t.getIntValue("gender_code") == 2 ? 1 : 0);
        r.put("status", busy(c, t) ? 17 : 0);
        r.put("techstate", busy(c, t) ? "上钟中" : "可轮钟");
        r.put("leveltitle", l == null ? "" : l.get("level_name"));
        r.put("intro", t.get("technician_intro"));
        r.put("birthplace", t.get("birthplace"));
        r.put("min_img", c.url(t.get("tech_min_image")));
        r.put("max_img", c.url(t.get("tech_max_image")));
        int n = 0;
        for (JSONObject o : c.store.where("orders", "technician_id", t.get("technician_id"))) {
            if (bell(o) != DOWN) {
                n++;
            }
        }
        r.put("ordernum", n);
        return r;
    }

    /** Technicians who serve a project (services_id), by status (-1 all) and level (0 all). */
    Object selectTechs(Call c) {
        if (c.tech() == null) {
            return c.noSession();
        }
        int project = c.num("services_id", 0);
        int status = c.num("status", -1);
        int level = c.num("level", 0);
        JSONArray list = new JSONArray();
        for (JSONObject t : c.store.list("technicians")) {
            if (t.getIntValue("user_type") == 1
                    && (project <= 0 || t.getJSONArray("commodity_ids").contains(project))
                    && (status < 0 || (busy(c, t) ? 17 : 0) == status)
                    && (level <= 0 || t.getIntValue("level_id") == level)) {
                list.add(techRow(c, t));
            }
        }
        return c.ok(list);
    }

    /** The rotation board (info.RankTechInfo): technicians in rota order with their state and free counts. */
    Object techGrid(Call c) {
        JSONObject me = c.tech();
        if (me == null) {
            return c.noSession();
        }
        List<JSONObject> all = new ArrayList<JSONObject>();
        int free = 0, men = 0, women = 0, index = 0;
        for (JSONObject t : c.store.list("technicians")) {
            if (t.getIntValue("user_type") != 1) {
                continue;
            }
            boolean isFree = !busy(c, t);
            JSONObject r = AccountApi.obj();
            r.put("techcode", t.get("technician_no"));
            r.put("tech_schedu_type", t.get("shift_no"));
            r.put("state", isFree ? "空闲" : "上钟");
            r.put("curindex", all.size() + 1);
            r.put("schedu", t.get("shift_no"));
            r.put("sex", t.getIntValue("gender_code") == 2 ? 1 : 0);
            r.put("check", 0);
            if (t == me) {
                index = all.size() + 1;
            }
            all.add(r);
            if (isFree) {
                free++;
                if (t.getIntValue("gender_code") == 2) {
                    women++;
                } else {
                    men++;
                }
            }
        }
        JSONObject d = c.listPage(all, c.page(all, 1, 20));
        int size = Math.max(c.num("page_size", 20), 1);
        d.put("totle_num", all.size());
        d.put("totle_page", (all.size() + size - 1) / size);
        d.put("techfreenum", free);
        d.put("manfreenum", men);
        d.put("womanfreenum", women);
        d.put("techcurindex", index);
        d.put("techstate", busy(c, me) ? "上钟" : "空闲");
        d.put("techlockstate", "未锁定");
        return c.ok(d);
    }

    /** A hand card as info.NewCardInfo. */
    static JSONObject cardRow(Call c, String no, List<JSONObject> lines) {
        JSONObject r = AccountApi.obj();
        r.put("hand_card_no", no);
        r.put("peercode", "");
        r.put("room_no", lines.isEmpty() ? "" : roomNo(c, lines.get(0).get("room_id")));
        r.put("send_hand_card_time", lines.isEmpty() ? "" : lines.get(0).get("appointment_time"));
        return r;
    }

    /** The hand cards with open lines of the technician, paged: {"result_list":[NewCardInfo]}. */
    Object myCards(Call c) {
        JSONObject t = c.tech();
        if (t == null) {
            return c.noSession();
        }
        List<String> nos = new ArrayList<String>();
        for (JSONObject o : c.store.where("orders", "technician_id", t.get("technician_id"))) {
            if (o.getIntValue("orders_status") < 2 && !nos.contains(o.getString("hand_card_no"))) {
                nos.add(o.getString("hand_card_no"));
            }
        }
        List<JSONObject> all = new ArrayList<JSONObject>();
        for (String no : nos) {
            all.add(cardRow(c, no, openLines(c, no)));
        }
        return c.ok(c.listPage(all, c.page(all, 1, 20)));
    }

    /** A hand card by number (lcardcode): [NewCardInfo]; an unknown card answers 50018. */
    Object searchCard(Call c) {
        if (c.tech() == null) {
            return c.noSession();
        }
        String no = c.str("lcardcode");
        if (no == null) {
            return c.fail(-100, "请输入锁牌号");
        }
        if (c.store.find("hand_cards", "hand_card_no", no.trim()) == null) {
            return c.fail(50018, "该锁牌号不存在");
        }
        JSONArray list = new JSONArray();
        list.add(cardRow(c, no.trim(), openLines(c, no.trim())));
        return c.ok(list);
    }

    // ---- rooms

    Object floors(Call c) {
        if (c.tech() == null) {
            return c.noSession();
        }
        return c.ok(c.store.list("floors"));
    }

    Object roomTypes(Call c) {
        if (c.tech() == null) {
            return c.noSession();
        }
        return c.ok(c.store.list("room_types"));
    }

    /** A room as bean.RoomBean. */
    static JSONObject roomRow(Call c, JSONObject r) {
        JSONObject o = AccountApi.obj();
        JSONObject type = c.store.find("room_types", "room_type_id", r.get("room_type_id"));
        int used = 0;
        for (JSONObject l : c.store.where("orders", "room_id", r.get("room_id"))) {
            if (l.getIntValue("orders_status") < 2) {
                used++;
            }
        }
        o.put("room_id", r.get("room_id"));
        o.put("room_no", r.get("room_no"));
        o.put("room_type_name", type == null ? "" : type.get("room_type_name"));
        o.put("room_status", r.get("room_status"));
        o.put("room_contain_people", r.get("room_contain_people"));
        o.put("room_lavecontain_people", Math.max(0, r.getIntValue("room_contain_people") - used));
        o.put("is_function", r.getIntValue("is_function"));
        o.put("floor_id", r.get("floor_id"));
        return o;
    }

    /**
     * Rooms of a type and floor (0 or less: all) and status (-1 all), or a room_no, paged; with the counts by status
     * that the room board shows (bean.RoomListBean).
     */
    static JSONObject roomPage(Call c, int type, int floor, int status, String no) {
        List<JSONObject> all = new ArrayList<JSONObject>();
        int[] count = new int[8];
        for (JSONObject r : c.store.list("rooms")) {
            int st = r.getIntValue("room_status");
            if (st >= 0 && st < count.length) {
                count[st]++;
            }
            if ((type <= 0 || r.getIntValue("room_type_id") == type) && (floor <= 0 || r.getIntValue("floor_id") == floor)
                    && (status < 0 || st == status) && (no == null || r.getString("room_no").contains(no))) {
                all.add(roomRow(c, r));
            }
        }
        JSONObject d = c.listPage(all, c.page(all, 1, 20));
        int size = c.num("page_size", 20) <= 0 ? 20 : c.num("page_size", 20);
        d.put("totle_num", all.size());
        d.put("totle_page", (all.size() + size - 1) / size);
        d.put("room_count", c.store.list("rooms").size());
        d.put("unused_room_count", count[0]);
        d.put("userd_room_count", count[1]);
        d.put("lock_count", count[2]);
        d.put("no_clean_count", count[3]);
        d.put("no_maintain_count", count[4]);
        return d;
    }

    Object rooms(Call c) {
        if (c.tech() == null) {
            return c.noSession();
        }
        return c.ok(roomPage(c, c.num("room_type_id", 0), c.num("floor_id", 0), c.num("room_status", -1), c.str("room_no")));
    }

    Object freeRooms(Call c) {
        if (c.tech() == null) {
            return c.noSession();
        }
        return c.ok(roomPage(c, 0, 0, 0, null));
    }

    /** Rooms whose number holds keyword: {"result_list":[RoomBean]}, empty when none does. */
    Object searchRooms(Call c) {
        if (c.tech() == null) {
            return c.noSession();
        }
        String key = c.str("keyword", "room_no");
        if (key == null || key.trim().isEmpty()) {
            return c.fail(-100, "请输入房间号！");
        }
        return c.ok(roomPage(c, 0, 0, -1, key.trim()));
    }

    static JSONObject roomOf(Call c) {
        if (c.has("room_id")) {
            return room(c, c.str("room_id"));
        }
        String no = c.str("room_no");
        return no == null ? null : c.store.find("rooms", "room_no", no.trim());
    }

    /** One room by room_no: RoomBean. */
    Object roomByNo(Call c) {
        if (c.tech() == null) {
            return c.noSession();
        }
        JSONObject r = roomOf(c);
        if (r == null) {
            return c.fail(-100, "该房间不存在");
        }
        return c.ok(roomRow(c, r));
    }

    /** Sets a room's state (room_status 0-7) by hand, but not of an occupied room (1): the room as bean.RoomBean. */
    Object roomState(Call c) {
        if (c.tech() == null) {
            return c.noSession();
        }
        JSONObject r = roomOf(c);
        if (r == null) {
            return c.fail(-100, "该房间不存在");
        }
        int state = c.num("room_status", -1);
        if (state < 0 || state > 7) {
            return c.fail(-1, "没有此房态");
        }
        if (r.getIntValue("room_status") == 1) {
            return c.fail(18034901, "当前房态不能更改");
        }
        r.put("room_status", state);
        return c.ok(roomRow(c, r));
    }

    /** Starts (funbegin) or ends (funend) the use of a function room (room_id). */
    Object funBegin(Call c) {
        return funUse(c, true);
    }

    Object funEnd(Call c) {
        return funUse(c, false);
    }

    Object funUse(Call c, boolean begin) {
        if (c.tech() == null) {
            return c.noSession();
        }
        JSONObject r = roomOf(c);
        if (r == null || r.getIntValue("is_function") != 1) {
            return c.fail(-100, "该房间不是功能房");
        }
        if (begin == (r.getIntValue("room_status") == 1)) {
            return c.fail(-100, begin ? "该功能房已在使用中" : "该功能房未在使用");
        }
        r.put("room_status", begin ? 1 : 3);
        r.put("fun_time", Store.now());
        return c.ok(roomRow(c, r));
    }

    /** The seats of the room where a hand card (roomcode / roomid) sits, or of a room by number: [PositionBean]. */
    Object seats(Call c) {
        if (c.tech() == null) {
            return c.noSession();
        }
        String key = c.str("roomcode", "roomid");
        JSONObject r = null;
        if (key != null) {
            List<JSONObject> lines = openLines(c, key.trim());
            r = lines.isEmpty() ? c.store.find("rooms", "room_no", key.trim()) : room(c, lines.get(0).get("room_id"));
        }
        if (r == null) {
            return c.fail(-100, "没有找到该锁牌的房间");
        }
        JSONArray list = new JSONArray();
        for (int i = 1; i <= Math.max(1, r.getIntValue("room_contain_people")); i++) {
            boolean used = false;
            for (JSONObject o : c.store.where("orders", "room_id", r.get("room_id"))) {
                used |= o.getIntValue("orders_status") < 2 && String.valueOf(i).equals(text(o.get("position_no")));
            }
            JSONObject s = AccountApi.obj();
            s.put("seat_no", String.valueOf(i));
            s.put("state", used ? "1" : "0");
            list.add(s);
        }
        return c.ok(list);
    }

    /** Where a hand card's open service sits (hand_card_no): bean.RoomTechInfoBean; the token's technician's line first. */
    Object cardRoom(Call c) {
        JSONObject t = c.tech();
        if (t == null) {
            return c.noSession();
        }
        String no = c.str("hand_card_no");
        if (no == null) {
            return c.fail(-100, "请输入锁牌号!");
        }
        JSONObject pick = null;
        for (JSONObject o : openLines(c, no.trim())) {
            if (pick == null || o.getIntValue("technician_id") == t.getIntValue("technician_id")) {
                pick = o;
            }
        }
        if (pick == null) {
            return c.fail(-100, "该锁牌没有消费记录");
        }
        JSONObject p = project(c, pick.get("commodity_id"));
        JSONObject d = AccountApi.obj();
        d.put("hand_card_no", pick.get("hand_card_no"));
        d.put("account_no", String.valueOf(pick.get("orders_no")));
        d.put("room_no", roomNo(c, pick.get("room_id")));
        d.put("bed_no", text(pick.get("position_no")));
        d.put("technician_no", AppointmentApi.techNo(c, pick.get("technician_id")));
        d.put("technician_id", pick.getIntValue("technician_id"));
        d.put("way", pick.getIntValue("clock_type"));
        d.put("commodity_type_name", p == null ? "" : p.get("commodity_name"));
        d.put("register_date", pick.get("appointment_time"));
        d.put("orderserviceid", String.valueOf(pick.get("orders_id")));
        return c.ok(d);
    }

    /**
     * Moves a hand card's open lines (hand_card_no), or one line (orderserviceid), to new_room_no / new_bed_no, and
     * with is_change_lcard 1 onto the free card new_lcard. A room in use asks first (-200) unless isconfirm is 1.
     */
    Object replaceRoom(Call c) {
        if (c.tech() == null) {
            return c.noSession();
        }
        List<JSONObject> lines;
        if (c.has("orderserviceid")) {
            JSONObject o = line(c, "orderserviceid");
            lines = new ArrayList<JSONObject>();
            if (o != null) {
                lines.add(o);
            }
        } else {
            lines = openLines(c, text(c.str("hand_card_no")).trim());
        }
        if (lines.isEmpty()) {
            return c.fail(-100, "该锁牌没有消费记录");
        }
        JSONObject to = c.store.find("rooms", "room_no", text(c.str("new_room_no")).trim());
        if (to == null) {
            return c.fail(-100, "新房号不存在");
        }
        JSONObject newCard = null;
        if (c.num("is_change_lcard", 0) == 1) {
            newCard = c.store.find("hand_cards", "hand_card_no", text(c.str("new_lcard")).trim());
            if (newCard == null) {
                return c.fail(-100, "新锁牌不存在");
            }
            if (newCard.getIntValue("status") == 1) {
                return c.fail(-1000, "新锁牌" + newCard.get("hand_card_no") + "正在使用中");
            }
        }
        JSONObject from = room(c, lines.get(0).get("room_id"));
        if (from != to && to.getIntValue("room_status") == 1 && c.num("isconfirm", 0) == 0) {
            return c.fail(-200, to.get("room_no") + "房已有客人，是否继续更换？");
        }
        if (from != to && to.getIntValue("room_status") != 0 && to.getIntValue("room_status") != 1) {
            return c.fail(-1000, to.get("room_no") + "房当前不能使用");
        }
        String oldCard = lines.get(0).getString("hand_card_no");
        for (JSONObject o : lines) {
            notify(c, o, 52, "换房通知", oldCard + " 号锁牌由 " + (from == null ? "" : from.get("room_no")) + " 换到 "
                    + to.get("room_no") + "。");
            o.put("room_id", to.get("room_id"));
            if (c.has("new_bed_no")) {
                o.put("position_no", c.str("new_bed_no").trim());
            }
            if (newCard != null) {
                o.put("hand_card_no", newCard.get("hand_card_no"));
            }
        }
        to.put("room_status", 1);
        if (from != null && from != to) {
            boolean left = false;
            for (JSONObject o : c.store.where("orders", "room_id", from.get("room_id"))) {
                left |= o.getIntValue("orders_status") < 2;
            }
            if (!left) {
                from.put("room_status", 3);
            }
        }
        if (newCard != null) {
            newCard.put("status", 1);
            if (openLines(c, oldCard).isEmpty()) {
                JSONObject old = c.store.find("hand_cards", "hand_card_no", oldCard);
                if (old != null) {
                    old.put("status", 0);
                }
            }
        }
        return c.ok(null);
    }

    // ---- service calls

    /** The call items in use: info.CallTypeListInfo {"CallServiceList":[...]}. */
    Object callItems(Call c) {
        if (c.tech() == null) {
            return c.noSession();
        }
        JSONArray list = new JSONArray();
        for (JSONObject i : c.store.list("call_items")) {
            JSONObject o = AccountApi.obj();
            o.put("ID", i.get("ID"));
            o.put("Title", i.get("Title"));
            o.put("IsUse", true);
            o.put("IsClose", false);
            o.put("ShopID", c.store.shop().get("shop_id"));
            o.put("AddTime", i.get("AddTime"));
            list.add(o);
        }
        JSONObject d = AccountApi.obj();
        d.put("CallServiceList", list);
        return c.ok(d);
    }

    /** Sends a call for a room (RoomCode), seat (SeatCode) and items (ServiceID, comma list of call item ids). */
    Object callSend(Call c) {
        JSONObject t = c.tech();
        if (t == null) {
            return c.noSession();
        }
        JSONObject r = c.store.find("rooms", "room_no", text(c.str("RoomCode")).trim());
        if (r == null) {
            return c.fail(-100, "请选择或扫描房间");
        }
        StringBuilder what = new StringBuilder();
        String first = null;
        for (String id : text(c.str("ServiceID")).split(",")) {
            JSONObject i = c.store.find("call_items", "ID", id.trim());
            if (i != null) {
                first = first == null ? i.getString("ID") : first;
                what.append(what.length() == 0 ? "" : "、").append(i.getString("Title"));
            }
        }
        if (what.length() == 0) {
            return c.fail(-100, "请选择呼叫项目");
        }
        String seat = text(c.str("SeatCode")).trim();
        JSONObject call = AccountApi.obj();
        call.put("ID", c.store.nextId("calls", "ID"));
        call.put("CallserviceRoomInfoID", r.get("room_id"));
        call.put("CallingServiceID", Integer.parseInt(first));
        call.put("ServiceIDs", c.str("ServiceID"));
        call.put("SeatCode", seat);
        call.put("CallingContext", r.get("room_no") + "房" + (seat.isEmpty() ? "" : seat + "号位") + "呼叫：" + what);
        call.put("CallingFrom", 1);
        call.put("AddTime", Store.now());
        call.put("IsCalling", true);
        call.put("CallingUserID", t.get("technician_id"));
        c.store.list("calls").add(call);
        JSONObject d = AccountApi.obj();
        d.put("ID", call.get("ID"));
        return c.ok(d);
    }

    /** Calls of a room (CallingRoomInfoID, 0 all rooms), pending (IsCalling true) or handled; PageID / PageSize. */
    Object callList(Call c) {
        if (c.tech() == null) {
            return c.noSession();
        }
        int roomId = c.num("CallingRoomInfoID", 0);
        boolean calling = !"false".equalsIgnoreCase(text(c.str("IsCalling")));
        List<JSONObject> all = new ArrayList<JSONObject>();
        for (JSONObject call : c.store.list("calls")) {
            if ((roomId <= 0 || call.getIntValue("CallserviceRoomInfoID") == roomId)
                    && call.getBooleanValue("IsCalling") == calling) {
                JSONObject o = call.clone();
                o.put("ShopID", c.store.shop().get("shop_id"));
                o.put("CallingTimeDesc", call.get("AddTime"));
                o.put("CallingSeconds", 0);
                all.add(o);
            }
        }
        Collections.reverse(all);
        JSONObject d = AccountApi.obj();
        d.put("Totals", all.size());
        d.put("HasDeletePur", true);
        d.put("CallingDetailsList", new JSONArray(new ArrayList<Object>(c.page(all, 1, 20))));
        return c.ok(d);
    }

    /** Marks a call handled (SetHandlerCallingID; 0 all pending calls of CallserviceRoomInfoID, 0 all rooms). */
    Object callHandled(Call c) {
        JSONObject t = c.tech();
        if (t == null) {
            return c.noSession();
        }
        int id = c.num("SetHandlerCallingID", 0);
        int roomId = c.num("CallserviceRoomInfoID", 0);
        int n = 0;
        for (JSONObject call : c.store.list("calls")) {
            if (call.getBooleanValue("IsCalling") && (id > 0 ? call.getIntValue("ID") == id
                    : roomId <= 0 || call.getIntValue("CallserviceRoomInfoID") == roomId)) {
                call.put("IsCalling", false);
                call.put("EndCallingTime", Store.now());
                call.put("EndCallingUserID", t.get("technician_id"));
                call.put("EndCallingUserCode", t.get("technician_no"));
                call.put("EndCallingUserName", t.get("technician_name"));
                n++;
            }
        }
        if (n == 0) {
            return c.fail(-100, "该呼叫已处理");
        }
        JSONObject d = AccountApi.obj();
        d.put("DeleteID", id);
        d.put("PageIndex", 1);
        d.put("PageSize", 20);
        return c.ok(d);
    }

    /** The rooms that have calls, latest call first (info.CallAllMessageInfo): Callings counts the pending ones; PageID / PageSize. */
    Object callRooms(Call c) {
        if (c.tech() == null) {
            return c.noSession();
        }
        Map<Object, JSONObject> rooms = new java.util.LinkedHashMap<Object, JSONObject>();
        List<JSONObject> calls = new ArrayList<JSONObject>(c.store.list("calls"));
        Collections.reverse(calls);
        for (JSONObject call : calls) {
            Object id = call.get("CallserviceRoomInfoID");
            JSONObject o = rooms.get(id);
            if (o == null) {
                o = AccountApi.obj();
                o.put("ID", id);
                o.put("RoomID", id);
                o.put("RoomCode", roomNo(c, id));
                o.put("ShopID", c.store.shop().get("shop_id"));
                o.put("AddTime", call.get("AddTime"));
                o.put("lastTimeDesc", call.get("AddTime"));
                o.put("CallingContext", call.get("CallingContext"));
                o.put("CallingFrom", call.get("CallingFrom"));
                o.put("Callings", 0);
                o.put("CallingCounts", 0);
                rooms.put(id, o);
            }
            o.put("CallingCounts", o.getIntValue("CallingCounts") + 1);
            if (call.getBooleanValue("IsCalling")) {
                o.put("Callings", o.getIntValue("Callings") + 1);
            }
        }
        JSONObject d = AccountApi.obj();
        d.put("CallingRoomsList", new JSONArray(new ArrayList<Object>(c.page(new ArrayList<JSONObject>(rooms.values()), 1, 20))));
        return c.ok(d);
    }

    /** Deletes the handled calls of a room (CallserviceRoomInfoID, 0 all rooms). */
    Object callDelete(Call c) {
        if (c.tech() == null) {
            return c.noSession();
        }
        int roomId = c.num("CallserviceRoomInfoID", 0);
        java.util.Iterator<JSONObject> it = c.store.list("calls").iterator();
        while (it.hasNext()) {
            JSONObject call = it.next();
            if (!call.getBooleanValue("IsCalling") && (roomId <= 0 || call.getIntValue("CallserviceRoomInfoID") == roomId)) {
                it.remove();
            }
        }
        return c.ok(AccountApi.obj());
    }
}
