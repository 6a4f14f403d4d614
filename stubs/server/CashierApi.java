/*
 * Part of the stand-in shop server (see ShopServer): the cashier (bills of hand cards, merging and splitting them,
 * pay methods, paying by cash, member card or QR code, closing the bill), tips, cancelling and printing lines, the
 * printers, shift handovers, refunds and the technician's performance statistics. Nothing is sent to a
 * payment provider: a payment is the shop's own bookkeeping over the stored lines, cards and balances.
 * A hand card's bill is its unpaid lines (store list "orders", see ClockApi) and package orders, plus, for a merged
 * bill, those of the cards merged into it (hand card field bill_main). Paying adds a record to "payments" (paynumber,
 * hand_card_nos, line_ids, payid, amount, card_no, technician_id, add_time, refunds), one for each way that pays a
 * part, and marks the lines paid (orders_status 2, pay_id) once the payments cover the bill; until then the parts are
 * open, after that they name the closing payment (bill_pay_id), which stands for the bill. Pay methods are "pay_types"
 * (payid 0 = member card; qr: a code the customer scans).
 * A QR code issued from the inventory screen starts an online pay order ("pay_orders", state 0 until the bill is
 * paid). Shift handovers are "handovers"; their takings are the payments and refunds within the shift.
 */
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CashierApi implements ShopServer.Area {

    @Override
    public void register(Map<String, ShopServer.Handler> r) {
        // bills
        r.put("/api/pay/message_list.aspx", this::messages);
        r.put("/api/pay/consumption_pay_info.aspx", this::inventory);
        r.put("/api/order/customer_consumption_info.aspx", this::consumption);
        r.put("/api2.1/order/customer_consumption_info.aspx", this::consumption);
        r.put("/api2.2/order/customer_consumption_info.aspx", this::consumption);
        r.put("/api/tech_app/v1_8/customer/customer_consumption_list", this::consumption);
        r.put("/api/order/find_ucard_info.aspx", this::cardRoom);
        r.put("/api#bill_merge", this::merge);
        r.put("/api#split_bill", this::split);
        // paying
        r.put("/api/pay/select_pay.aspx", this::payTypes);
        r.put("/api2.0.2/card/card_list.aspx", this::memberCards);
        r.put("/api/UCard/AppSearchUCard", this::searchCards);
        r.put("/api/pay/order_pay.aspx", this::orderPay);
        r.put("/api/pay/ucard_pay.aspx", this::cardPay);
        r.put("/api#prepay", this::prepay);
        r.put("/pay/qr", this::qrPage);
        r.put("API.Pay.PayOrderListGet", this::payOrders);
        r.put("API.Pay.OnlinePayOrderTempsGet", this::payOrder);
        r.put("/api2.1/order/overorder.aspx", this::overOrder);
        r.put("API.shopManager.RefundSuccessInfoGet", this::refundInfo);
        r.put("API.shopManager.RefundInfoGet", this::refundable);
        r.put("API.shopManager.RefundSet", this::refund);
        // tips, lines
        r.put("/api2.1/order/servicefeelist.aspx", this::feeList);
        r.put("/api2.1/order/insertfee.aspx", this::insertFee);
        r.put("API.Pay.SetFee", this::setFee);
        r.put("/api2.2.1/order/orderfinish.aspx", this::orderFinish);
        r.put("/api2.2.1/package/cancelorder.aspx", this::cancel);
        // printing
        r.put("/api2.2.1/production/orderprint.aspx", this::productionPrint);
        r.put("API.Ticket.ProductionTicketPrintForAPP", this::productionPrint);
        r.put("API.Ticket.TicketPrint", this::ticketPrint);
        r.put("API.basedatas.ShopPrinterListGet", this::printers);
        r.put("API.basedatas.AdminPrinterGet", this::myPrinter);
        r.put("API.basedatas.AdminPrintAdd", this::setPrinter);
        r.put("API.basedatas.AdminTicketGet", this::ticketSetting);
        // handover, statistics
        r.put("API.HandOver.HandOverListGet", this::handovers);
        r.put("API.HandOver.HandOverDetailGet", this::handover);
        r.put("API.HandOver.HandOverSet", this::handOverSet);
        r.put("/api/tech_app/v1_8/technician/total_business_list", this::business);
    }

    // ---- common

    static String text(Object o) {
        return o == null ? "" : o.toString();
    }

    static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    static JSONObject obj() {
        return AccountApi.obj();
    }

    /** The field as a JSON object, whether sent as an object or as its text ("1111"). */
    static JSONObject json(Call c, String field) {
        Object v = c.params.get(field);
        try {
            return v instanceof JSONObject ? (JSONObject) v : v == null ? null : JSON.parseObject(v.toString());
        } catch (RuntimeException e) {
            return null;
        }
    }

    static JSONArray array(Call c, String field) {
        Object v = c.params.get(field);
        try {
            return v instanceof JSONArray ? (JSONArray) v : v == null ? null : JSON.parseArray(v.toString());
        } catch (RuntimeException e) {
            return null;
        }
    }

    static JSONObject handCard(Call c, Object no) {
        return no == null ? null : c.store.find("hand_cards", "hand_card_no", text(no).trim());
    }

    /** The number the app uses for a hand card (OrderCardID): its place in the list, from 1. */
    static int cardId(Call c, Object no) {
        List<JSONObject> all = c.store.list("hand_cards");
        for (int i = 0; i < all.size(); i++) {
            if (text(all.get(i).get("hand_card_no")).equals(text(no))) {
                return i + 1;
            }
        }
        return 0;
    }

    static boolean paid(JSONObject o) {
        return o.getIntValue("orders_status") >= 2;
    }

    /** The cards of a bill: the card, and with merged the cards merged into it. */
    static List<String> billCards(Call c, String card, boolean merged) {
        List<String> cards = new ArrayList<String>();
        cards.add(card);
        if (merged) {
            for (JSONObject h : c.store.where("hand_cards", "bill_main", card)) {
                cards.add(h.getString("hand_card_no"));
            }
        }
        return cards;
    }

    /** The unpaid lines of the cards (package lines included; their price is the package order's). */
    static List<JSONObject> unpaid(Call c, List<String> cards) {
        return unpaidIn(c, "orders", cards);
    }

    static List<JSONObject> unpaidPackages(Call c, List<String> cards) {
        return unpaidIn(c, "package_orders", cards);
    }

    /** The records of the list that belong to the cards and are not paid. */
    static List<JSONObject> unpaidIn(Call c, String list, List<String> cards) {
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (String card : cards) {
            for (JSONObject o : c.store.where(list, "hand_card_no", card)) {
                if (!paid(o)) {
                    out.add(o);
                }
            }
        }
        return out;
    }

    /**
     * The lines a consumption screen shows for the cards: the unpaid ones; when all are paid, those of the card's
     * latest payment; with no payment either, every line of the card.
     */
    static List<JSONObject> visit(Call c, List<String> cards) {
        List<JSONObject> open = unpaid(c, cards);
        if (!open.isEmpty() || !unpaidPackages(c, cards).isEmpty()) {
            return open;
        }
        JSONObject last = lastPayment(c, cards.get(0));
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (JSONObject o : c.store.where("orders", "hand_card_no", cards.get(0))) {
            if (last == null || text(o.get("pay_id")).equals(text(last.get("pay_id")))) {
                out.add(o);
            }
        }
        return out;
    }

    static JSONObject lastPayment(Call c, String card) {
        JSONObject last = null;
        for (JSONObject p : c.store.list("payments")) {
            if (p.getJSONArray("hand_card_nos") != null && p.getJSONArray("hand_card_nos").contains(card)) {
                last = p;
            }
        }
        return last;
    }

    /** The package orders of the lines shown (those the lines belong to, and the unpaid ones of the cards). */
    static List<JSONObject> packagesOf(Call c, List<String> cards, List<JSONObject> lines) {
        List<JSONObject> out = new ArrayList<JSONObject>(unpaidPackages(c, cards));
        for (JSONObject o : lines) {
            JSONObject p = c.store.find("package_orders", "orderpackageid", o.get("orderpackageid"));
            if (o.getIntValue("orderpackageid") > 0 && p != null && !out.contains(p)) {
                out.add(p);
            }
        }
        return out;
    }

    static String clockName(int way) {
        return way == 1 ? "点钟" : way == 2 ? "排钟" : way == 3 ? "call钟" : "轮钟";
    }

    /** A line as info.CardConsumpBeanInfo (the rows of every consumption screen). */
    static JSONObject row(Call c, JSONObject o) {
        JSONObject p = ClockApi.project(c, o.get("commodity_id"));
        boolean service = ClockApi.isService(p);
        int bell = ClockApi.bell(o);
        JSONObject tech = AppointmentApi.techOf(c, o.get("technician_id"));
        JSONObject level = tech == null ? null : ClockApi.level(c, tech.get("level_id"));
        JSONObject type = p == null ? null : c.store.find("commodity_types", "commodity_type_id", p.get("commodity_type_id"));
        int number = Math.max(o.getIntValue("people_num"), 1);
        JSONObject r = obj();
        r.put("id", text(o.get("orders_id")));
        r.put("orderserviceid", o.getIntValue("orders_id"));
        r.put("neworderserviceid", "");
        r.put("ordercardid", cardId(c, o.get("hand_card_no")));
        r.put("commodity_name", p == null ? "" : p.get("commodity_name"));
        r.put("commodity_type", type == null ? "" : type.get("commodity_type_name"));
        r.put("commodity_price", round(o.getDoubleValue("orders_totle_price") / (service ? 1 : number)));
        r.put("number", number);
        r.put("money", o.getDoubleValue("totle_price"));
        r.put("subtotal", round(o.getDoubleValue("totle_price") + o.getDoubleValue("fee")));
        r.put("item_fee", o.getDoubleValue("fee"));
        r.put("service_charge", o.getDoubleValue("fee"));
        r.put("consumption_account", text(o.get("orders_no")));
        r.put("create_by", AppointmentApi.techNo(c, o.get("opened_by")));
        r.put("create_date", text(o.get("appointment_time")));
        r.put("create_time", text(o.get("appointment_time")));
        r.put("ordertime", text(o.get("appointment_time")));
        r.put("coursetime", text(o.get("begin_time")));
        r.put("departuretime", text(o.get("end_time")));
        r.put("hand_card_no", o.get("hand_card_no"));
        r.put("together_no", text(o.get("hand_card_no")));
        r.put("position", text(o.get("position_no")));
        r.put("roomid", o.getIntValue("room_id"));
        r.put("roomcode", ClockApi.roomNo(c, o.get("room_id")));
        r.put("technician_no", tech == null ? "" : tech.get("technician_no"));
        r.put("leveltitle", level == null ? "" : level.get("level_name"));
        r.put("techselecttype", service ? clockName(o.getIntValue("clock_type")) : "");
        r.put("servicetype", service ? 0 : 3);
        r.put("servicetime", service ? String.valueOf(ClockApi.minutes(c, o)) : "");
        r.put("serviceadmin", "");
        r.put("presentsadmin", "");
        r.put("servicecode", text(o.get("commodity_id")));
        r.put("state", paid(o) ? 5 : !service ? (o.getBooleanValue("produced") ? 8 : 6)
                : bell == ClockApi.ON ? 3 : bell == ClockApi.DOWN ? 4 : o.getIntValue("technician_id") == 0 ? 1 : 2);
        r.put("paystate", paid(o) ? 1 : 0);
        r.put("serviced", bell == ClockApi.DOWN ? 1 : 0);
        r.put("cancancle", !paid(o) && bell == ClockApi.WAITING ? 1 : 0);
        r.put("updateservice", !paid(o) && service && bell != ClockApi.DOWN ? 1 : 0);
        r.put("updatetech", !paid(o) && service && bell == ClockApi.WAITING ? 1 : 0);
        r.put("updateroom", paid(o) ? 0 : 1);
        r.put("swaptech", 0);
        r.put("cancleorder", !paid(o) && bell == ClockApi.WAITING ? 1 : 0);
        r.put("delorder", 0);
        r.put("giveorder", 0);
        r.put("ordertype", 0);
        r.put("ordershowstate", 0);
        r.put("is_handsel", 0);
        r.put("ispackage", 0);
        r.put("isproduct", service ? 0 : 1);
        r.put("addnum", o.getIntValue("add_minutes") > 0 ? 1 : 0);
        r.put("addprice", 0);
        r.put("addtime", o.getIntValue("add_minutes"));
        r.put("timebegin", 0);
        r.put("timeend", 0);
        r.put("refcode", "");
        r.put("grades", "");
        r.put("free_single_remark", text(o.get("free_single_remark")));
        r.put("remark", text(o.get("remark")));
        return r;
    }

    /** A package order as a row of service type -5 (package). */
    static JSONObject packageRow(Call c, JSONObject po) {
        JSONObject pkg = c.store.find("packages", "package_id", po.get("package_id"));
        boolean started = false;
        for (JSONObject o : c.store.where("orders", "orderpackageid", po.get("orderpackageid"))) {
            started |= ClockApi.bell(o) != ClockApi.WAITING;
        }
        JSONObject r = obj();
        r.put("id", text(po.get("orderpackageid")));
        r.put("orderserviceid", po.getIntValue("orderpackageid"));
        r.put("ordercardid", cardId(c, po.get("hand_card_no")));
        r.put("commodity_name", pkg == null ? "" : pkg.get("package_name"));
        r.put("commodity_type", "套餐");
        r.put("commodity_price", po.getDoubleValue("price"));
        r.put("number", 1);
        r.put("money", po.getDoubleValue("price"));
        r.put("subtotal", po.getDoubleValue("price"));
        r.put("item_fee", 0);
        r.put("create_date", text(po.get("add_time")));
        r.put("create_time", text(po.get("add_time")));
        r.put("ordertime", text(po.get("add_time")));
        r.put("hand_card_no", po.get("hand_card_no"));
        r.put("together_no", text(po.get("hand_card_no")));
        r.put("technician_no", "");
        r.put("servicetype", -5);
        r.put("ispackage", 1);
        r.put("state", paid(po) ? 5 : 0);
        r.put("paystate", paid(po) ? 1 : 0);
        r.put("cancancle", !paid(po) && !started ? 1 : 0);
        r.put("updateservice", 0);
        r.put("ordershowstate", 0);
        return r;
    }

    /**
     * The bill of the cards: info.CardConsumptionInfo / bean.ConsumeInventoryBean / bean.UnpaiedOrderBaseBean.
     * Totals: consumption = list prices + packages + tips; discount = the lines' discounts; settle = what is still
     * unpaid, less the card's deposit.
     */
    static JSONObject bill(Call c, List<String> cards, List<JSONObject> lines) {
        List<JSONObject> packages = packagesOf(c, cards, lines);
        JSONArray rows = new JSONArray();
        double total = 0, discount = 0, fee = 0, settle = 0;
        String no = "", date = "";
        for (JSONObject o : lines) {
            if (no.isEmpty()) {
                no = text(o.get("orders_no"));
                date = text(o.get("appointment_time"));
            }
            total += o.getDoubleValue("orders_totle_price") + o.getDoubleValue("fee");
            discount += o.getDoubleValue("discount_price");
            fee += o.getDoubleValue("fee");
            if (!paid(o)) {
                settle += o.getDoubleValue("totle_price") + o.getDoubleValue("fee");
            }
            if (o.getIntValue("orderpackageid") == 0) {
                rows.add(row(c, o));
            }
        }
        for (JSONObject po : packages) {
            total += po.getDoubleValue("price");
            if (!paid(po)) {
                settle += po.getDoubleValue("price");
            }
            rows.add(packageRow(c, po));
        }
        JSONObject card = handCard(c, cards.get(0));
        double deposit = card == null ? 0 : card.getDoubleValue("deposit");
        JSONObject b = obj();
        b.put("hand_card_no", cards.get(0));
        b.put("consumption_no", no);
        b.put("consumption_date", date);
        b.put("business_date", date.length() >= 10 ? date.substring(0, 10) : Store.now().substring(0, 10));
        b.put("consumption_project_count", rows.size());
        b.put("consumption_total_money", round(total));
        b.put("discount_money", round(discount));
        b.put("deposit_money", round(deposit));
        b.put("fee", round(fee));
        b.put("settle_money", round(Math.max(0, settle - deposit)));
        b.put("consumption_list", rows);
        return b;
    }

    /** What a member card pays for the bill: list prices at the card's discount, tips and packages in full. */
    static double cardPrice(Call c, List<String> cards, JSONObject card) {
        double rate = card.containsKey("member_discount") ? card.getDoubleValue("member_discount") : 1;
        double sum = 0;
        for (JSONObject o : unpaid(c, cards)) {
            sum += o.getDoubleValue("orders_totle_price") * rate + o.getDoubleValue("fee");
        }
        for (JSONObject po : unpaidPackages(c, cards)) {
            sum += po.getDoubleValue("price") * rate;
        }
        JSONObject h = handCard(c, cards.get(0));
        return round(Math.max(0, sum - (h == null ? 0 : h.getDoubleValue("deposit"))));
    }

    static double settleMoney(Call c, List<String> cards) {
        return bill(c, cards, unpaid(c, cards)).getDoubleValue("settle_money");
    }

    /** The checks every pay request makes first; null when the bill can be paid. */
    static Object payCheck(Call c, JSONObject card) {
        if (card == null) {
            return c.fail(-100, "该锁牌不存在");
        }
        if (card.getBooleanValue("frozen")) {
            return c.fail(50019, "此锁牌账单处于冻结状态，请先进行解冻操作！");
        }
        List<String> cards = billCards(c, card.getString("hand_card_no"), c.num("ispeer", 0) == 1);
        if (unpaid(c, cards).isEmpty() && unpaidPackages(c, cards).isEmpty()) {
            return c.fail(-100, "该账单已支付");
        }
        return null;
    }

    /** The open parts paid so far of the cards' bill. */
    static List<JSONObject> parts(Call c, List<String> cards) {
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (JSONObject p : c.store.where("payments", "open", true)) {
            if (p.getJSONArray("hand_card_nos").contains(cards.get(0))) {
                out.add(p);
            }
        }
        return out;
    }

    /** What is still to pay of the bill: its settle money less discount_money and the parts already paid. */
    static double due(Call c, List<String> cards) {
        double due = settleMoney(c, cards) - c.money("discount_money");
        for (JSONObject p : parts(c, cards)) {
            due -= p.getDoubleValue("amount");
        }
        return round(due);
    }

    /**
     * Records a payment of the bill by one way. A whole one (the payments cover the bill) marks its lines and package
     * orders paid and the cards are free again; else it stays an open part.
     */
    static JSONObject settle(Call c, List<String> cards, JSONObject type, double amount, String cardNo, boolean whole) {
        JSONObject me = c.tech();
        JSONObject p = obj();
        int id = c.store.nextId("payments", "pay_id");
        p.put("pay_id", id);
        p.put("paynumber", "P" + Store.now().substring(2, 10).replace("-", "") + String.format("%03d", id));
        p.put("hand_card_nos", new JSONArray(new ArrayList<Object>(cards)));
        p.put("payid", type.get("payid"));
        p.put("amount", round(amount));
        p.put("discount", round(c.money("discount_money")));
        p.put("card_no", cardNo == null ? "" : cardNo);
        p.put("technician_id", me == null ? 0 : me.get("technician_id"));
        p.put("add_time", Store.now());
        p.put("refunds", new JSONArray());
        p.put("line_ids", new JSONArray());
        if (!whole) {
            p.put("open", true);
            c.store.list("payments").add(p);
            return p;
        }
        for (JSONObject part : parts(c, cards)) {
            part.remove("open");
            part.put("bill_pay_id", id);
        }
        JSONArray ids = new JSONArray();
        for (JSONObject o : unpaid(c, cards)) {
            o.put("orders_status", 2);
            o.put("pay_id", id);
            ids.add(o.get("orders_id"));
        }
        for (JSONObject po : unpaidPackages(c, cards)) {
            po.put("orders_status", 2);
            po.put("pay_id", id);
        }
        p.put("line_ids", ids);
        c.store.list("payments").add(p);
        for (String no : cards) {
            JSONObject h = handCard(c, no);
            if (h != null) {
                h.put("status", 0);
                h.remove("bill_main");
            }
            for (JSONObject po : c.store.where("pay_orders", "hand_card_no", no)) {
                po.put("State", 1);
            }
        }
        return p;
    }

    /** The ways a paid bill was paid by: its parts and its closing payment p. */
    static List<JSONObject> ways(Call c, JSONObject p) {
        List<JSONObject> out = c.store.where("payments", "bill_pay_id", p.get("pay_id"));
        out.add(p);
        return out;
    }

    static JSONObject payType(Call c, Object payid) {
        return c.store.find("pay_types", "payid", payid);
    }

    // ---- bills

    /**
     * The messages guests left on the bill's cards (the lines' remarks), whether it is still unpaid (paystate),
     * and the other cards with an unpaid bill that could be merged into it. No data when the card has no lines.
     */
    Object messages(Call c) {
        if (c.tech() == null) {
            return c.noSession();
        }
        JSONObject card = handCard(c, c.str("hand_card_no"));
        if (card == null) {
            return c.fail(50018, "该锁牌号不存在");
        }
        if (card.getBooleanValue("frozen")) {
            return c.fail(50019, "该锁牌账单处于冻结状态，请先进行解冻操作");
        }
        String no = card.getString("hand_card_no");
        if (c.store.where("orders", "hand_card_no", no).isEmpty() && c.store.where("package_orders", "hand_card_no", no).isEmpty()) {
            return c.ok(null);
        }
        boolean peer = "true".equals(c.str("ispeer")) || c.num("ispeer", 0) == 1;
        List<String> cards = billCards(c, no, peer);
        JSONArray result = new JSONArray();
        for (String each : cards) {
            JSONArray items = new JSONArray();
            for (JSONObject o : unpaid(c, Collections.singletonList(each))) {
                if (!text(o.get("remark")).isEmpty()) {
                    JSONObject m = obj();
                    m.put("content", o.get("remark"));
                    m.put("addtime", o.get("appointment_time"));
                    items.add(m);
                }
            }
            JSONObject r = obj();
            r.put("hand_card_no", each);
            r.put("message_list", items);
            result.add(r);
        }
        JSONArray others = new JSONArray();
        for (JSONObject h : c.store.list("hand_cards")) {
            String other = h.getString("hand_card_no");
            List<JSONObject> open = unpaid(c, Collections.singletonList(other));
            if (!other.equals(no) && !h.containsKey("bill_main") && !open.isEmpty()) {
                JSONObject e = obj();
                e.put("bill_id", open.get(0).get("orders_id"));
                e.put("bill_binding_no", text(open.get(0).get("orders_no")));
                e.put("hand_card_no", other);
                e.put("send_date", open.get(0).get("appointment_time"));
                others.add(e);
            }
        }
        JSONObject d = obj();
        d.put("paystate", unpaid(c, cards).isEmpty() && unpaidPackages(c, cards).isEmpty() ? 1 : 0);
        d.put("result_list", result);
        d.put("is_merge", c.store.where("hand_cards", "bill_main", no).isEmpty() ? 0 : 1);
        d.put("bill_binding_no_list", others);
        return c.ok(d);
    }

    /** The bill to pay (ispeer 1: with the cards merged into it): bean.ConsumeInventoryBean; 50018 none. */
    Object inventory(Call c) {
        if (c.tech() == null) {
            return c.noSession();
        }
        JSONObject card = handCard(c, c.str("hand_card_no"));
        if (card == null) {
            return c.fail(50018, "该锁牌号不存在");
        }
        List<String> cards = billCards(c, card.getString("hand_card_no"), c.num("ispeer", 0) == 1);
        List<JSONObject> lines = visit(c, cards);
        if (lines.isEmpty() && packagesOf(c, cards, lines).isEmpty()) {
            return c.fail(50018, "没有此锁牌的消费记录");
        }
        return c.ok(bill(c, cards, lines));
    }

    /** The bill with, for a load-more (page_num), only the lines of that page. */
    static JSONObject pageOf(Call c, JSONObject bill) {
        if (c.has("page_num")) {
            bill.put("consumption_list", c.page(bill.getJSONArray("consumption_list"), 1, 20));
        }
        return bill;
    }

    /** The consumption of a hand card (or, with roomid, of the room's unpaid lines). */
    Object consumption(Call c) {
        if (c.tech() == null) {
            return c.noSession();
        }
        if (!c.has("hand_card_no") && c.num("roomid", 0) > 0) {
            List<JSONObject> lines = new ArrayList<JSONObject>();
            List<String> cards = new ArrayList<String>();
            for (JSONObject o : c.store.where("orders", "room_id", c.num("roomid", 0))) {
                if (!paid(o)) {
                    lines.add(o);
                    if (!cards.contains(o.getString("hand_card_no"))) {
                        cards.add(o.getString("hand_card_no"));
                    }
                }
            }
            if (lines.isEmpty()) {
                return c.fail(-100, "该房间没有消费记录");
            }
            return c.ok(pageOf(c, bill(c, cards, lines)));
        }
        JSONObject card = handCard(c, c.str("hand_card_no"));
        if (card == null) {
            return c.fail(-100, "该锁牌不存在");
        }
        List<String> cards = Collections.singletonList(card.getString("hand_card_no"));
        List<JSONObject> lines = visit(c, cards);
        if (lines.isEmpty() && packagesOf(c, cards, lines).isEmpty()) {
            return c.fail(-100, "没有此锁牌的消费记录");
        }
        JSONObject bill = pageOf(c, bill(c, cards, lines));
        if (c.name.startsWith("/api/order/")) {
            // the lines of this version (bean.UnpaiedOrderDetailsBean) carry the day and the time apart
            for (Object row : bill.getJSONArray("consumption_list")) {
                String at = ((JSONObject) row).getString("create_time");
                ((JSONObject) row).put("create_date", at.length() > 11 ? at.substring(0, 10) : at);
                ((JSONObject) row).put("create_time", at.length() > 11 ? at.substring(11) : at);
            }
        }
        return c.ok(bill);
    }

    /** The room and seat of a hand card's unpaid lines (empty when it has none). */
    Object cardRoom(Call c) {
        if (c.tech() == null) {
            return c.noSession();
        }
        JSONObject card = handCard(c, c.str("hand_card_no"));
        if (card == null) {
            return c.fail(-100, "该锁牌不存在");
        }
        List<JSONObject> open = unpaid(c, Collections.singletonList(card.getString("hand_card_no")));
        JSONObject d = obj();
        d.put("roomcode", open.isEmpty() ? "" : ClockApi.roomNo(c, open.get(0).get("room_id")));
        d.put("seatcode", open.isEmpty() ? "" : text(open.get(0).get("position_no")));
        return c.ok(d);
    }

    /** "1111": {main_hand_card_no, hand_card_list: [{hand_card_no}]} merges those cards' bills into the main one. */
    Object merge(Call c) {
        if (c.tech() == null) {
            return c.noSession();
        }
        JSONObject in = json(c, "1111");
        JSONObject main = in == null ? null : handCard(c, in.get("main_hand_card_no"));
        if (main == null) {
            return c.fail(-100, "该锁牌不存在");
        }
        JSONArray list = in.getJSONArray("hand_card_list");
        List<JSONObject> picked = new ArrayList<JSONObject>();
        for (int i = 0; list != null && i < list.size(); i++) {
            JSONObject h = handCard(c, list.getJSONObject(i).get("hand_card_no"));
            if (h == null) {
                return c.fail(-100, "该锁牌不存在");
            }
            if (unpaid(c, Collections.singletonList(h.getString("hand_card_no"))).isEmpty()) {
                return c.fail(18038401, "选中的锁牌没有产生消费,无需被合并!");
            }
            picked.add(h);
        }
        for (JSONObject h : picked) {
            if (h != main) {
                h.put("bill_main", main.getString("hand_card_no"));
            }
        }
        JSONObject d = obj();
        d.put("count", picked.size());
        return c.ok(d);
    }

    /** Splits a merged bill: the cards merged into hand_card_no get their own bills back. */
    Object split(Call c) {
        if (c.tech() == null) {
            return c.noSession();
        }
        JSONObject main = handCard(c, c.str("hand_card_no"));
        if (main == null) {
            return c.fail(-100, "该锁牌不存在");
        }
        List<JSONObject> merged = c.store.where("hand_cards", "bill_main", main.getString("hand_card_no"));
        for (JSONObject h : merged) {
            h.remove("bill_main");
        }
        JSONObject d = obj();
        d.put("count", merged.size());
        return c.ok(d);
    }

    // ---- paying

    /** The shop's pay methods (info.PayMethodInfo); a QR method carries the code the customer scans. */
    Object payTypes(Call c) {
        if (c.tech() == null) {
            return c.noSession();
        }
        String card = c.str("hand_card_no");
        JSONArray out = new JSONArray();
        for (JSONObject t : c.store.list("pay_types")) {
            JSONObject r = obj();
            r.put("payid", t.get("payid"));
            r.put("paytitle", t.get("paytitle"));
            r.put("moneytype", t.get("moneytype"));
            r.put("rate", t.get("rate"));
            r.put("symbol", t.get("symbol"));
            r.put("code_url", t.getBooleanValue("qr")
                    ? c.url("/pay/qr?hand_card_no=" + text(card) + "&payid=" + t.get("payid")) : "");
            out.add(r);
        }
        return c.ok(out);
    }

    /** Member cards found by phone or card number, with what each would pay for the bill (bean.MemberListBean). */
    Object memberCards(Call c) {
        if (c.tech() == null) {
            return c.noSession();
        }
        String key = text(c.str("telephone")).trim();
        List<JSONObject> found = findCards(c, key);
        if (found.isEmpty()) {
            return c.fail(-100, "没有找到该会员卡");
        }
        JSONObject h = handCard(c, c.str("lcard_no"));
        List<String> cards = h == null ? Collections.<String>emptyList()
                : billCards(c, h.getString("hand_card_no"), c.num("ispeer", 0) == 1);
        JSONArray out = new JSONArray();
        for (JSONObject card : found) {
            JSONObject r = obj();
            r.put("card_no", card.get("card_no"));
            r.put("balance", card.getDoubleValue("balance"));
            r.put("card_price", cards.isEmpty() ? 0 : cardPrice(c, cards, card));
            r.put("is_pwd", text(card.get("pay_password")).isEmpty() ? 0 : 1);
            r.put("score", card.getIntValue("integral"));
            out.add(r);
        }
        return c.ok(out);
    }

    /** The cards whose number, or whose member's phone or name, is the key. */
    static List<JSONObject> findCards(Call c, String key) {
        List<JSONObject> out = new ArrayList<JSONObject>();
        if (key.isEmpty()) {
            return out;
        }
        for (JSONObject card : c.store.list("cards")) {
            JSONObject m = c.store.find("members", "member_id", card.get("member_id"));
            if (key.equals(card.getString("card_no")) || (m != null && (key.equals(m.getString("telephone"))
                    || key.equals(m.getString("member_name"))))) {
                out.add(card);
            }
        }
        return out;
    }

    /** SinglePara (phone, card number or name): info.SearchMemberCardInfo. */
    Object searchCards(Call c) {
        if (c.tech() == null) {
            return c.noSession();
        }
        JSONArray items = new JSONArray();
        for (JSONObject card : findCards(c, text(c.str("SinglePara")).trim())) {
            JSONObject m = c.store.find("members", "member_id", card.get("member_id"));
            JSONObject r = obj();
            r.put("member_id", card.get("member_id"));
            r.put("card_no", card.get("card_no"));
            r.put("card_type", card.get("card_type_name"));
            r.put("card_model", 0);
            r.put("mobile", m == null ? "" : m.get("telephone"));
            r.put("realshopid", c.store.shop().get("shop_id"));
            r.put("balance", card.getDoubleValue("balance"));
            r.put("remaintimes", 0);
            r.put("score", card.getIntValue("integral"));
            r.put("is_pwd", text(card.get("pay_password")).isEmpty() ? 0 : 1);
            items.add(r);
        }
        JSONObject d = obj();
        d.put("IsDiscount", true);
        d.put("IsUCardPrice", false);
        d.put("Items", items);
        return c.ok(d);
    }

    /**
     * Pays the bill (ispeer 1: merged), or a part of it, by a pay method other than the member card: payid, paymoney
     * in that method's currency; what is due is less discount_money and the parts paid. 18035401 for a method the shop
     * has switched off, -100 when nothing is paid.
     */
    Object orderPay(Call c) {
        if (c.tech() == null) {
            return c.noSession();
        }
        JSONObject card = handCard(c, c.str("hand_card_no"));
        Object bad = payCheck(c, card);
        if (bad != null) {
            return bad;
        }
        JSONObject type = payType(c, c.num("payid", -1));
        if (type == null || type.getIntValue("payid") == 0) {
            return c.fail(-100, "请选择支付方式");
        }
        if (type.containsKey("enabled") && !type.getBooleanValue("enabled")) {
            return c.fail(18035401, "不支持" + type.getString("moneytype") + "支付！");
        }
        List<String> cards = billCards(c, card.getString("hand_card_no"), c.num("ispeer", 0) == 1);
        double due = due(c, cards);
        double rmb = round(c.money("paymoney") * (type.containsKey("rate") ? type.getDoubleValue("rate") : 1));
        if (rmb <= 0) {
            return c.fail(-100, "支付金额不足，应付" + due + "元");
        }
        JSONObject p = settle(c, cards, type, Math.min(rmb, due), null, rmb + 0.01 >= due);
        JSONObject d = obj();
        d.put("paynumber", p.get("paynumber"));
        d.put("pay_money", p.get("amount"));
        return c.ok(d);
    }

    /**
     * Pays the bill, or with paymoney a part of it no more than what is due, from a member card (ucardcode, password):
     * the balance goes down by paymoney, else by the card's price of the whole bill.
     */
    Object cardPay(Call c) {
        if (c.tech() == null) {
            return c.noSession();
        }
        JSONObject card = handCard(c, c.str("hand_card_no"));
        Object bad = payCheck(c, card);
        if (bad != null) {
            return bad;
        }
        JSONObject member = c.store.find("cards", "card_no", text(c.str("ucardcode")).trim());
        if (member == null) {
            return c.fail(-100, "会员卡不存在");
        }
        String pwd = text(member.get("pay_password"));
        if (!pwd.isEmpty() && !pwd.equals(text(c.str("password")))) {
            return c.fail(-100, "会员卡支付密码错误");
        }
        List<String> cards = billCards(c, card.getString("hand_card_no"), c.num("ispeer", 0) == 1);
        double price = c.has("paymoney") ? round(c.money("paymoney")) : cardPrice(c, cards, member);
        double balance = member.getDoubleValue("balance");
        if (balance + 0.001 < price) {
            return c.fail(-100, "会员卡余额不足，余额" + balance + "元，应付" + price + "元");
        }
        double due = due(c, cards);
        if (c.has("paymoney") && price > due + 0.005) {
            return c.fail(-100, "会员卡支付金额超出应付金额" + due + "元");
        }
        member.put("balance", round(balance - price));
        member.put("integral", String.valueOf(member.getIntValue("integral") + (int) price));
        JSONObject type = payType(c, 0);
        if (type == null) {
            type = obj();
            type.put("payid", 0);
        }
        JSONObject p = settle(c, cards, type, price, member.getString("card_no"), !c.has("paymoney") || price + 0.005 >= due);
        JSONObject d = obj();
        d.put("paynumber", p.get("paynumber"));
        d.put("pay_money", price);
        d.put("balance", member.get("balance"));
        return c.ok(d);
    }

    /**
     * A QR code for the bill whose number is order_no (with client_ip: the WeChat method, else Alipay): an online
     * pay order is started; data {code_url, pay_id}.
     */
    Object prepay(Call c) {
        String no = text(c.str("order_no"));
        JSONObject line = c.store.find("orders", "orders_no", no);
        if (line == null || paid(line)) {
            return c.fail(-100, "该账单不存在或已支付");
        }
        JSONObject type = null;
        for (JSONObject t : c.store.list("pay_types")) {
            if (t.getBooleanValue("qr") && text(t.get("paytitle")).contains(c.has("client_ip") ? "微信" : "支付宝")) {
                type = t;
            }
        }
        if (type == null) {
            return c.fail(-100, "门店未开通该支付方式");
        }
        String card = line.getString("hand_card_no");
        List<String> cards = Collections.singletonList(card);
        JSONObject po = obj();
        po.put("ID", c.store.nextId("pay_orders", "ID"));
        po.put("hand_card_no", card);
        po.put("payid", type.get("payid"));
        po.put("amount", settleMoney(c, cards));
        po.put("State", 0);
        po.put("AddTime", Store.now());
        po.put("technician_id", c.tech() == null ? 0 : c.tech().get("technician_id"));
        c.store.list("pay_orders").add(po);
        JSONObject d = obj();
        d.put("code_url", c.url("/pay/qr?hand_card_no=" + card + "&payid=" + type.get("payid")));
        d.put("pay_id", type.get("payid"));
        return c.ok(d);
    }

    /** The page a pay QR code leads to: the bill and the amount due. */
    Object qrPage(Call c) {
        JSONObject card = handCard(c, c.str("hand_card_no"));
        JSONObject type = payType(c, c.num("payid", -1));
        if (card == null || type == null) {
            return Call.html("扫码支付", "<p>账单不存在</p>");
        }
        List<String> cards = Collections.singletonList(card.getString("hand_card_no"));
        return Call.html("扫码支付", "<p>" + Call.esc(type.get("paytitle")) + "</p><p>锁牌：" + Call.esc(cards.get(0))
                + "</p><p>应付：" + settleMoney(c, cards) + " 元</p>");
    }

    /** Unfinished online pay orders (cardno: of that card; empty: all): info.UnpayListInfo. */
    Object payOrders(Call c) {
        if (c.tech() == null) {
            return c.noSession();
        }
        String card = text(c.str("cardno")).trim();
        JSONArray tips = new JSONArray();
        for (JSONObject po : c.store.list("pay_orders")) {
            if (po.getIntValue("State") == 0 && (card.isEmpty() || card.equals(po.getString("hand_card_no")))) {
                JSONObject type = payType(c, po.get("payid"));
                JSONObject t = obj();
                t.put("Addtime", po.get("AddTime"));
                t.put("Name", "锁牌" + po.get("hand_card_no") + " " + (type == null ? "" : type.get("paytitle"))
                        + " " + po.get("amount") + "元");
                t.put("OrderType", c.num("OrderPayType", 5));
                t.put("UcardID", 0);
                t.put("Value", text(po.get("ID")));
                tips.add(t);
            }
        }
        JSONObject d = obj();
        d.put("TipsList", tips);
        return c.ok(d);
    }

    /** One online pay order (OrderID): info.UnpayCacheList (its cards with what each still owes, its lines). */
    Object payOrder(Call c) {
        if (c.tech() == null) {
            return c.noSession();
        }
        JSONObject po = c.store.find("pay_orders", "ID", c.num("OrderID", 0));
        if (po == null) {
            return c.fail(-100, "该支付订单不存在");
        }
        String main = po.getString("hand_card_no");
        List<String> cards = billCards(c, main, true);
        JSONObject info = obj();
        info.put("ID", po.get("ID"));
        info.put("ObjectID", cardId(c, main));
        info.put("OrderPayType", 5);
        info.put("PayCachehInfo", "payorder-" + po.get("ID"));
        info.put("PayNumber", "");
        info.put("AddDate", text(po.get("AddTime")).length() >= 10 ? po.getString("AddTime").substring(0, 10) : "");
        info.put("AddTime", po.get("AddTime"));
        info.put("AdminID", po.get("technician_id"));
        info.put("AdminCode", AppointmentApi.techNo(c, po.get("technician_id")));
        info.put("SalePrice", (int) Math.round(settleMoney(c, cards)));
        info.put("RealPrice", (int) Math.round(settleMoney(c, cards)));
        info.put("SurplusPrice", (int) Math.round(settleMoney(c, cards)));
        info.put("ShopID", c.store.shop().get("shop_id"));
        info.put("State", po.get("State"));
        info.put("Remark", "");
        info.put("Tag", "");
        JSONArray items = new JSONArray(), lcards = new JSONArray();
        for (String no : cards) {
            for (JSONObject o : unpaid(c, Collections.singletonList(no))) {
                JSONObject p = ClockApi.project(c, o.get("commodity_id"));
                JSONObject it = obj();
                it.put("ID", o.get("orders_id"));
                it.put("ItemID", o.get("commodity_id"));
                it.put("IsClose", false);
                it.put("Num", Math.max(1, o.getIntValue("people_num")));
                it.put("OnLinePayTempID", po.get("ID"));
                it.put("OrderCardID", cardId(c, no));
                it.put("OrderServiceType", ClockApi.isService(p) ? 0 : 3);
                it.put("SalePrice", (int) Math.round(o.getDoubleValue("totle_price")));
                it.put("ServiceTitle", p == null ? "" : p.get("commodity_name"));
                it.put("ShopID", c.store.shop().get("shop_id"));
                items.add(it);
            }
            JSONObject l = obj();
            l.put("CardCode", no);
            l.put("OrderCardID", cardId(c, no));
            l.put("YingShou", settleMoney(c, Collections.singletonList(no)));
            lcards.add(l);
        }
        JSONObject result = obj();
        result.put("OrderInfo", info);
        result.put("Itemlist", items);
        result.put("LcardList", lcards);
        JSONObject d = obj();
        d.put("OrderResult", result);
        return c.ok(d);
    }

    /**
     * Closes the bills of lcardcodes (comma separated): every line must be paid (-1000 otherwise). With ischeck 1,
     * other cards still open in the same rooms are offered to close together (-200, type 3, lcardnos).
     */
    Object overOrder(Call c) {
        if (c.tech() == null) {
            return c.noSession();
        }
        List<String> cards = new ArrayList<String>();
        for (String s : text(c.str("lcardcodes")).split("[,，、]")) {
            if (!s.trim().isEmpty()) {
                if (handCard(c, s.trim()) == null) {
                    return c.fail(-100, "锁牌" + s.trim() + "不存在");
                }
                cards.add(s.trim());
            }
        }
        if (cards.isEmpty()) {
            return c.fail(-100, "请选择要结账的锁牌");
        }
        for (String no : cards) {
            if (!unpaid(c, Collections.singletonList(no)).isEmpty() || !unpaidPackages(c, Collections.singletonList(no)).isEmpty()) {
                return c.fail(-1000, "锁牌" + no + "还有未付款的消费，不能结账");
            }
        }
        List<Object> rooms = new ArrayList<Object>();
        for (String no : cards) {
            JSONObject last = lastPayment(c, no);
            for (JSONObject o : c.store.where("orders", "hand_card_no", no)) {
                if (last != null && text(o.get("pay_id")).equals(text(last.get("pay_id"))) && !rooms.contains(o.get("room_id"))) {
                    rooms.add(o.get("room_id"));
                }
            }
        }
        if (c.num("ischeck", 0) == 1) {
            StringBuilder peers = new StringBuilder();
            for (Object room : rooms) {
                for (JSONObject o : c.store.where("orders", "room_id", room)) {
                    String no = o.getString("hand_card_no");
                    if (!paid(o) && !cards.contains(no) && peers.indexOf(no) < 0) {
                        peers.append(peers.length() == 0 ? "" : ",").append(no);
                    }
                }
            }
            if (peers.length() > 0) {
                JSONObject d = obj();
                d.put("type", 3);
                d.put("lcardnos", peers.toString());
                return c.fail(-200, "同房间的锁牌" + peers + "还未结账，是否一起结账？", d);
            }
        }
        for (String no : cards) {
            handCard(c, no).put("status", 0);
        }
        for (Object room : rooms) {
            boolean open = false;
            for (JSONObject o : c.store.where("orders", "room_id", room)) {
                open |= !paid(o);
            }
            JSONObject r = ClockApi.room(c, room);
            if (!open && r != null && r.getIntValue("room_status") == 1) {
                r.put("room_status", 3);
            }
        }
        JSONObject d = obj();
        d.put("lcardcodes", String.join(",", cards));
        JSONObject last = lastPayment(c, cards.get(0));
        d.put("ordercode", last == null ? "" : last.get("paynumber"));
        return c.ok(d);
    }

    /** The refunds of a payment (paynumber): info.RefundSucessInfo, per pay method. */
    Object refundInfo(Call c) {
        if (c.tech() == null) {
            return c.noSession();
        }
        JSONObject p = c.store.find("payments", "paynumber", text(c.str("paynumber")).trim());
        JSONArray refunds = p == null ? null : p.getJSONArray("refunds");
        if (refunds == null || refunds.isEmpty()) {
            return c.fail(-100, "没有该单的退款记录");
        }
        Map<Object, JSONObject> byType = new LinkedHashMap<Object, JSONObject>();
        JSONObject last = null;
        for (int i = 0; i < refunds.size(); i++) {
            JSONObject rf = refunds.getJSONObject(i);
            JSONObject type = payType(c, rf.get("payid"));
            JSONObject t = byType.get(rf.get("payid"));
            if (t == null) {
                t = obj();
                t.put("PayTypeID", rf.get("payid"));
                t.put("PayTypeTitle", type == null ? "" : type.get("paytitle"));
                t.put("PayMoney", 0);
                t.put("PayMoneyRemark", text(rf.get("remark")));
                byType.put(rf.get("payid"), t);
            }
            t.put("PayMoney", round(t.getDoubleValue("PayMoney") + rf.getDoubleValue("amount")));
            last = rf;
        }
        JSONObject op = AppointmentApi.techOf(c, last.get("technician_id"));
        JSONObject r = obj();
        r.put("IsContinueRefund", rest(c, p) > 0.005);
        StringBuilder cards = new StringBuilder();
        for (Object no : p.getJSONArray("hand_card_nos")) {
            cards.append(cards.length() == 0 ? "" : ",").append(no);
        }
        r.put("LcardCode", cards.toString());
        r.put("Operator", op == null ? "" : op.get("technician_no") + " " + op.get("technician_name"));
        r.put("ScheduTitle", op == null ? "" : text(op.get("shift_no")));
        r.put("PayTypes", new JSONArray(new ArrayList<Object>(byType.values())));
        JSONObject d = obj();
        d.put("result", r);
        return c.ok(d);
    }

    /** The paid bill of the hand card that HANDNO (its OrderCardID) names: its latest payment. */
    static JSONObject paidBill(Call c) {
        List<JSONObject> all = c.store.list("hand_cards");
        int id = c.num("HANDNO", 0);
        return id < 1 || id > all.size() ? null : lastPayment(c, all.get(id - 1).getString("hand_card_no"));
    }

    /** The deposit (押金, taken in cash) of the bill's card, which paid that much of the bill. */
    static double deposit(Call c, JSONObject p) {
        JSONObject h = handCard(c, p.getJSONArray("hand_card_nos").get(0));
        return h == null ? 0 : h.getDoubleValue("deposit");
    }

    /** What is left to refund of a paid bill, per pay method: each refund takes from its own method first. */
    static Map<Object, double[]> rests(Call c, JSONObject p) {
        Map<Object, double[]> rest = new LinkedHashMap<Object, double[]>();
        for (JSONObject way : ways(c, p)) {
            add(rest, way.get("payid"), way.getDoubleValue("amount"));
        }
        if (deposit(c, p) > 0) {
            add(rest, 1, deposit(c, p));
        }
        JSONArray refunds = p.getJSONArray("refunds");
        for (int i = 0; i < refunds.size(); i++) {
            double left = refunds.getJSONObject(i).getDoubleValue("amount");
            List<Object> order = new ArrayList<Object>(rest.keySet());
            order.add(0, refunds.getJSONObject(i).get("payid"));
            for (Object key : order) {
                if (rest.containsKey(key)) {
                    double take = Math.min(left, rest.get(key)[0]);
                    rest.get(key)[0] -= take;
                    left -= take;
                }
            }
        }
        return rest;
    }

    /** All that is left to refund of a paid bill. */
    static double rest(Call c, JSONObject p) {
        double rest = 0;
        for (double[] v : rests(c, p).values()) {
            rest += v[0];
        }
        return rest;
    }

    static double rate(JSONObject type) {
        return type == null || type.getDoubleValue("rate") == 0 ? 1 : type.getDoubleValue("rate");
    }

    /** The refundable money of the hand card's paid bill (HANDNO): result [info.RefundInfo], the bill and its pay items. */
    Object refundable(Call c) {
        if (c.tech() == null) {
            return c.noSession();
        }
        JSONObject p = paidBill(c);
        if (p == null) {
            return c.fail(-100, "该锁牌没有可退款的账单");
        }
        JSONArray items = new JSONArray();
        for (Map.Entry<Object, double[]> e : rests(c, p).entrySet()) {
            JSONObject type = payType(c, e.getKey());
            JSONObject i = obj();
            i.put("PayTypeID", e.getKey());
            i.put("Title", type == null ? "" : type.get("paytitle"));
            i.put("Symbol", type == null ? "¥" : type.get("symbol"));
            i.put("Rate", rate(type));
            i.put("RestPrice", round(e.getValue()[0] / rate(type)));
            items.add(i);
        }
        JSONObject bill = obj();
        bill.put("OrderLCardID", c.num("HANDNO", 0));
        bill.put("LCardCode", String.join(",", p.getJSONArray("hand_card_nos").toJavaList(String.class)));
        bill.put("PayList", items);
        JSONObject d = obj();
        d.put("result", new JSONArray(Collections.<Object>singletonList(bill)));
        return c.ok(d);
    }

    /**
     * Refunds the hand card's paid bill (HANDNO) by the ways of RefundList (id: the pay method, price: in its
     * currency), at most what is left; a member card gets its refund back on its balance. Answers the bill's
     * PayNumber (info.RefundResultInfo).
     */
    Object refund(Call c) {
        JSONObject me = c.tech();
        if (me == null) {
            return c.noSession();
        }
        JSONObject p = paidBill(c);
        JSONArray ways = array(c, "RefundList");
        if (p == null || ways == null) {
            return c.fail(-100, "该锁牌没有可退款的账单");
        }
        JSONArray refunds = new JSONArray();
        double sum = 0;
        for (int i = 0; i < ways.size(); i++) {
            JSONObject type = payType(c, ways.getJSONObject(i).get("id"));
            double amount = round(ways.getJSONObject(i).getDoubleValue("price") * rate(type));
            if (type == null || amount <= 0) {
                continue;
            }
            JSONObject rf = obj();
            rf.put("payid", type.get("payid"));
            rf.put("amount", amount);
            rf.put("remark", "");
            rf.put("technician_id", me.get("technician_id"));
            rf.put("add_time", Store.now());
            refunds.add(rf);
            sum += amount;
        }
        double rest = rest(c, p);
        if (refunds.isEmpty() || sum > rest + 0.005) {
            return c.fail(-100, "退款金额不能超过可退金额" + round(rest) + "元");
        }
        p.getJSONArray("refunds").addAll(refunds);
        JSONObject card = null;
        for (JSONObject way : ways(c, p)) {
            if (way.getIntValue("payid") == 0) {
                card = c.store.find("cards", "card_no", way.get("card_no"));
            }
        }
        for (int i = 0; card != null && i < refunds.size(); i++) {
            if (refunds.getJSONObject(i).getIntValue("payid") == 0) {
                card.put("balance", round(card.getDoubleValue("balance") + refunds.getJSONObject(i).getDoubleValue("amount")));
            }
        }
        JSONObject d = obj();
        d.put("PayNumber", p.get("paynumber"));
        return c.ok(d);
    }

    // ---- tips, lines

    static JSONArray feeOptions(Call c) {
        JSONArray out = new JSONArray();
        JSONArray fees = c.store.shop().getJSONArray("fee_list");
        for (int i = 0; fees != null && i < fees.size(); i++) {
            JSONObject f = obj();
            f.put("price", fees.get(i));
            out.add(f);
        }
        return out;
    }

    /**
     * "1111": {servicefee_list: [{lcardcode, orderserviceid, ...}]}: per card, its services whose tip is asked
     * (the given line, or every unpaid service line of the card) with the tip choices (info.BatchFeeParentListItemInfo).
     */
    Object feeList(Call c) {
        if (c.tech() == null) {
            return c.noSession();
        }
        JSONObject in = json(c, "1111");
        JSONArray asked = in == null ? null : in.getJSONArray("servicefee_list");
        if (asked == null) {
            return c.fail(-100, "参数有误");
        }
        Map<String, JSONArray> byCard = new LinkedHashMap<String, JSONArray>();
        for (int i = 0; i < asked.size(); i++) {
            JSONObject a = asked.getJSONObject(i);
            List<JSONObject> lines = new ArrayList<JSONObject>();
            JSONObject one = c.store.find("orders", "orders_id", text(a.get("orderserviceid")).trim());
            if (one != null) {
                lines.add(one);
            } else {
                JSONObject h = handCard(c, a.get("lcardcode"));
                if (h == null) {
                    return c.fail(-100, "该锁牌不存在");
                }
                for (JSONObject o : unpaid(c, Collections.singletonList(h.getString("hand_card_no")))) {
                    if (ClockApi.isService(ClockApi.project(c, o.get("commodity_id")))) {
                        lines.add(o);
                    }
                }
            }
            for (JSONObject o : lines) {
                JSONObject p = ClockApi.project(c, o.get("commodity_id"));
                JSONObject s = obj();
                s.put("serviceid", o.getIntValue("commodity_id"));
                s.put("servicetitle", p == null ? "" : p.get("commodity_name"));
                s.put("orderserviceid", text(o.get("orders_id")));
                s.put("feelist", feeOptions(c));
                String card = o.getString("hand_card_no");
                if (!byCard.containsKey(card)) {
                    byCard.put(card, new JSONArray());
                }
                byCard.get(card).add(s);
            }
        }
        if (byCard.isEmpty()) {
            return c.fail(-100, "没有需要设置小费的项目");
        }
        JSONArray out = new JSONArray();
        for (Map.Entry<String, JSONArray> e : byCard.entrySet()) {
            JSONObject g = obj();
            g.put("lcardcode", e.getKey());
            g.put("servicelist", e.getValue());
            out.add(g);
        }
        return c.ok(out);
    }

    /** Sets one tip or more: pairs of line id and fee. Null when done, else the failure to answer. */
    static Object putFees(Call c, JSONArray pairs, String idKey) {
        if (pairs == null || pairs.isEmpty()) {
            return c.fail(-100, "请设置小费");
        }
        List<JSONObject[]> todo = new ArrayList<JSONObject[]>();
        for (int i = 0; i < pairs.size(); i++) {
            JSONObject f = pairs.getJSONObject(i);
            JSONObject o = c.store.find("orders", "orders_id", text(f.get(idKey)).trim());
            if (o == null) {
                return c.fail(-100, "该服务不存在");
            }
            if (paid(o)) {
                return c.fail(-100, "该服务已结账，不能再设置小费");
            }
            if (f.getDoubleValue("fee") < 0) {
                return c.fail(-100, "小费金额有误");
            }
            todo.add(new JSONObject[]{o, f});
        }
        for (JSONObject[] t : todo) {
            t[0].put("fee", t[1].getDoubleValue("fee"));
            t[0].put("fee_set", true);
        }
        return null;
    }

    /** "1111": {type, servicefee_list: [{orderserviceid, fee}]}; answers feeidlist. */
    Object insertFee(Call c) {
        if (c.tech() == null) {
            return c.noSession();
        }
        JSONObject in = json(c, "1111");
        JSONArray fees = in == null ? null : in.getJSONArray("servicefee_list");
        Object bad = putFees(c, fees, "orderserviceid");
        if (bad != null) {
            return bad;
        }
        // feeidlist: the ids of the lines that now carry the tips (the app keeps it as the line's id)
        StringBuilder ids = new StringBuilder();
        for (int i = 0; i < fees.size(); i++) {
            ids.append(i == 0 ? "" : ",").append(text(fees.getJSONObject(i).get("orderserviceid")).trim());
        }
        JSONObject d = obj();
        d.put("feeidlist", ids.toString());
        return c.ok(d);
    }

    /** OrderID, feeargs: [{id, fee}]. */
    Object setFee(Call c) {
        if (c.tech() == null) {
            return c.noSession();
        }
        Object bad = putFees(c, array(c, "feeargs"), "id");
        return bad != null ? bad : c.ok(obj());
    }

    /** After an order is opened (idlist): is_print 1 when a good was ordered and the shop has a printer. */
    Object orderFinish(Call c) {
        if (c.tech() == null) {
            return c.noSession();
        }
        boolean goods = false;
        for (String id : text(c.str("idlist")).split(",")) {
            JSONObject o = c.store.find("orders", "orders_id", id.trim());
            goods |= o != null && !ClockApi.isService(ClockApi.project(c, o.get("commodity_id")));
        }
        JSONObject d = obj();
        d.put("is_print", goods && !c.store.list("printers").isEmpty() ? 1 : 0);
        return c.ok(d);
    }

    /** Cancels a line not yet begun (orderserviceid) or, with ispackage 1, a package order whose lines have not begun. */
    Object cancel(Call c) {
        if (c.tech() == null) {
            return c.noSession();
        }
        int id = c.num("orderserviceid", 0);
        List<JSONObject> orders = c.store.list("orders");
        if (c.num("ispackage", 0) == 1) {
            JSONObject po = c.store.find("package_orders", "orderpackageid", id);
            if (po == null) {
                return c.fail(-100, "该套餐不存在");
            }
            if (paid(po)) {
                return c.fail(-100, "该套餐已结账，不能撤销");
            }
            List<JSONObject> lines = c.store.where("orders", "orderpackageid", id);
            for (JSONObject o : lines) {
                if (ClockApi.bell(o) != ClockApi.WAITING) {
                    return c.fail(-100, "套餐内项目已上钟，不能撤销");
                }
            }
            orders.removeAll(lines);
            c.store.list("package_orders").remove(po);
        } else {
            JSONObject o = c.store.find("orders", "orders_id", id);
            if (o == null) {
                return c.fail(-100, "该项目不存在");
            }
            if (paid(o)) {
                return c.fail(-100, "该项目已结账，不能撤销");
            }
            if (ClockApi.bell(o) != ClockApi.WAITING) {
                return c.fail(-100, "该项目已上钟，不能撤销");
            }
            orders.remove(o);
        }
        JSONObject d = obj();
        d.put("is_print", 0);
        return c.ok(d);
    }

    // ---- printing

    static JSONObject printerOf(Call c, JSONObject t) {
        return t == null ? null : c.store.find("printers", "ID", t.get("printer_id"));
    }

    static JSONObject job(Call c, JSONObject printer, int type, String content) {
        JSONObject j = obj();
        j.put("id", c.store.nextId("print_jobs", "id"));
        j.put("printer_id", printer.get("ID"));
        j.put("ticket_type", type);
        j.put("content", content);
        j.put("add_time", Store.now());
        c.store.list("print_jobs").add(j);
        return j;
    }

    /** A production ticket for lines (idlist) on the production printer (the shop's last one). */
    Object productionPrint(Call c) {
        if (c.tech() == null) {
            return c.noSession();
        }
        List<JSONObject> printers = c.store.list("printers");
        if (printers.isEmpty()) {
            return c.fail(-100, "没有可配置的打印机");
        }
        StringBuilder text = new StringBuilder();
        for (String id : text(c.str("idlist")).split(",")) {
            JSONObject o = c.store.find("orders", "orders_id", id.trim());
            if (o == null) {
                continue;
            }
            JSONObject p = ClockApi.project(c, o.get("commodity_id"));
            text.append("锁牌").append(o.get("hand_card_no")).append(" ").append(p == null ? "" : p.get("commodity_name"))
                    .append(" x").append(Math.max(1, o.getIntValue("people_num"))).append("\n");
        }
        if (text.length() == 0) {
            return c.fail(-100, "没有要打印的项目");
        }
        JSONObject j = job(c, printers.get(printers.size() - 1), 13, text.toString());
        return c.ok(printed(c, j));
    }

    static JSONObject printed(Call c, JSONObject job) {
        JSONObject d = obj();
        d.put("result", "打印成功");
        d.put("job_id", job.get("id"));
        return d;
    }

    /**
     * A ticket (tickettype) of a payment or handover (paynumber; 0 with tickettype 14: the open shift) on the
     * technician's printer.
     */
    Object ticketPrint(Call c) {
        JSONObject t = c.tech();
        if (t == null) {
            return c.noSession();
        }
        JSONObject printer = printerOf(c, t);
        if (printer == null) {
            return c.fail(-100, "请先设置打印机");
        }
        String no = text(c.str("paynumber"));
        JSONObject p = c.store.find("payments", "paynumber", no);
        JSONObject h = "0".equals(no) && c.num("tickettype", 0) == 14 ? openShift(c)
                : c.store.find("handovers", "handOverID", no);
        if (p == null && h == null) {
            return c.fail(-100, "没有要打印的单据");
        }
        String content = p != null ? "单号" + no + " 锁牌" + p.get("hand_card_nos") + " 金额" + p.get("amount")
                : "交班单 " + h.get("begintime") + " - "
                + (text(h.get("endtime")).isEmpty() ? Store.now() : h.get("endtime"));
        return c.ok(printed(c, job(c, printer, c.num("tickettype", 0), content)));
    }

    /** info.PrintListInfo. */
    Object printers(Call c) {
        if (c.tech() == null) {
            return c.noSession();
        }
        JSONObject d = obj();
        d.put("ShopPrinterList", new JSONArray(new ArrayList<Object>(c.store.list("printers"))));
        return c.ok(d);
    }

    /** info.CurrentPrintInfo: the technician's printer (an empty name when none is set). */
    Object myPrinter(Call c) {
        JSONObject t = c.tech();
        if (t == null) {
            return c.noSession();
        }
        JSONObject p = printerOf(c, t);
        JSONObject r = obj();
        r.put("PrinterID", p == null ? 0 : p.get("ID"));
        r.put("PrintMethod", t.getIntValue("print_method"));
        r.put("PrinterName", p == null ? "" : p.get("PrinterName"));
        JSONObject d = obj();
        d.put("result", r);
        return c.ok(d);
    }

    /** Sets the technician's printer (PrinterID, PrintMethod). */
    Object setPrinter(Call c) {
        JSONObject t = c.tech();
        if (t == null) {
            return c.noSession();
        }
        JSONObject p = c.store.find("printers", "ID", c.num("PrinterID", 0));
        if (p == null) {
            return c.fail(-100, "该打印机不存在");
        }
        t.put("printer_id", p.get("ID"));
        t.put("print_method", c.num("PrintMethod", 1));
        return c.ok(obj());
    }

    /** The setting of a ticket type (TicketType): info.PrintTicketInfo (no AdminTicketInfo for an unknown type). */
    Object ticketSetting(Call c) {
        if (c.tech() == null) {
            return c.noSession();
        }
        JSONObject d = obj();
        d.put("AdminTicketInfo", c.store.find("tickets", "TicketTypeID", c.num("TicketType", 0)));
        return c.ok(d);
    }

    // ---- handover

    /** Whether time falls in the shift h; the open shift (no endtime) holds what came after its begintime. */
    static boolean within(Object time, JSONObject h) {
        String s = text(time);
        if (text(h.get("endtime")).isEmpty()) {
            return s.compareTo(text(h.get("begintime"))) > 0;
        }
        return s.compareTo(text(h.get("begintime"))) >= 0 && s.compareTo(text(h.get("endtime"))) <= 0;
    }

    /**
     * The open shift (HandOverID 0): it began when the last handover ended, with the cash that handover passed on
     * (its handovermoney) as float; nothing is handed in or over yet.
     */
    static JSONObject openShift(Call c) {
        JSONObject last = null;
        for (JSONObject h : c.store.list("handovers")) {
            if (last == null || text(h.get("endtime")).compareTo(text(last.get("endtime"))) > 0) {
                last = h;
            }
        }
        JSONObject h = obj();
        h.put("handOverID", 0);
        h.put("begintime", last == null ? "" : last.get("endtime"));
        h.put("endtime", "");
        h.put("ondutymoney", last == null ? 0 : last.getDoubleValue("handovermoney"));
        h.put("returnmoney", 0);
        h.put("handovermoney", 0);
        return h;
    }

    /** The shift handovers, newest first (info.HandOveredListInfo), paged by PageID / PageSize. */
    Object handovers(Call c) {
        if (c.tech() == null) {
            return c.noSession();
        }
        List<JSONObject> all = new ArrayList<JSONObject>(c.store.list("handovers"));
        Collections.reverse(all);
        JSONArray out = new JSONArray();
        for (JSONObject h : c.page(all, 1, 20)) {
            JSONObject to = AppointmentApi.techOf(c, h.get("to_technician_id"));
            JSONObject r = obj();
            r.put("handOverID", h.get("handOverID"));
            r.put("addTime", h.get("endtime"));
            r.put("endCashPrice", h.getDoubleValue("handovermoney"));
            r.put("scheduReturnPrice", h.getDoubleValue("returnmoney"));
            r.put("toAdminCode", to == null ? "" : to.get("technician_no"));
            r.put("toAdminName", to == null ? "" : to.get("technician_name"));
            out.add(r);
        }
        JSONObject d = obj();
        d.put("handoverlist", out);
        return c.ok(d);
    }

    /**
     * One handover (HandOverID; 0: the open shift): the payments taken and refunds made during the shift, per pay
     * method, and its cash in the reply's terms (DutyClassDetailActivity): balance (前班结余) is the float passed on
     * (store ondutymoney), ondutymoney (当班收入) all that was taken, handovermoney (上交营业款) the cash handed in
     * (store returnmoney), leavemoney (交班金额) what the next shift received (store handovermoney); for the open
     * shift, the cash on hand: float + cash taken - cash refunded.
     */
    Object handover(Call c) {
        if (c.tech() == null) {
            return c.noSession();
        }
        int id = c.num("HandOverID", 0);
        JSONObject h = id == 0 ? openShift(c) : c.store.find("handovers", "handOverID", id);
        if (h == null) {
            return c.fail(-100, "该交班记录不存在");
        }
        Map<Object, double[]> taken = new LinkedHashMap<Object, double[]>();
        Map<Object, double[]> back = new LinkedHashMap<Object, double[]>();
        double total = 0, refunded = 0;
        for (JSONObject p : c.store.list("payments")) {
            if (within(p.get("add_time"), h)) {
                add(taken, p.get("payid"), p.getDoubleValue("amount"));
                total += p.getDoubleValue("amount");
            }
            JSONArray refunds = p.getJSONArray("refunds");
            for (int i = 0; refunds != null && i < refunds.size(); i++) {
                JSONObject rf = refunds.getJSONObject(i);
                if (within(rf.get("add_time"), h)) {
                    add(back, rf.get("payid"), rf.getDoubleValue("amount"));
                    refunded += rf.getDoubleValue("amount");
                }
            }
        }
        JSONArray pay = new JSONArray(), repay = new JSONArray(), totals = new JSONArray();
        for (Map.Entry<Object, double[]> e : taken.entrySet()) {
            JSONObject r = typeRow(c, e.getKey(), e.getValue()[0]);
            pay.add(r);
            JSONObject t = obj();
            t.put("payTypeID", r.get("payTypeID"));
            t.put("payTypeTitle", r.get("payTypeTitle"));
            t.put("realPrice", round(e.getValue()[0] - (back.containsKey(e.getKey()) ? back.get(e.getKey())[0] : 0)));
            totals.add(t);
        }
        for (Map.Entry<Object, double[]> e : back.entrySet()) {
            JSONObject r = typeRow(c, e.getKey(), e.getValue()[0]);
            r.remove("payTypeID");
            repay.add(r);
        }
        double cashIn = taken.containsKey(1) ? taken.get(1)[0] : 0;
        double cashBack = back.containsKey(1) ? back.get(1)[0] : 0;
        double left = h.getDoubleValue("ondutymoney") + cashIn - cashBack - h.getDoubleValue("returnmoney");
        JSONObject to = AppointmentApi.techOf(c, h.get("to_technician_id"));
        JSONObject i = obj();
        i.put("begintime", h.get("begintime"));
        i.put("endtime", h.get("endtime"));
        i.put("handoverDate", text(h.get("endtime")).length() >= 10 ? h.getString("endtime").substring(0, 10) : "");
        i.put("toAdminCode", to == null ? "" : to.get("technician_no"));
        i.put("ondutymoney", round(total));
        i.put("ondutychange", round(cashIn - cashBack));
        i.put("ondutyrepaymoney", round(refunded));
        i.put("totalmoney", round(total - refunded));
        i.put("handovermoney", h.getDoubleValue("returnmoney"));
        i.put("leavemoney", id == 0 ? round(left) : h.getDoubleValue("handovermoney"));
        i.put("balance", h.getDoubleValue("ondutymoney"));
        i.put("paylist", pay);
        i.put("repaylist", repay);
        i.put("totallist", totals);
        JSONObject d = obj();
        d.put("handoverinfo", i);
        return c.ok(d);
    }

    /**
     * Hands the open shift over (BeginTime: the shift the screen shows): ReturnMoney (上交营业款) and HandOverMoney
     * (交班金额, the next shift's float) are stored, the shift ends now and a new one starts. Answers its HandOverID.
     */
    Object handOverSet(Call c) {
        JSONObject me = c.tech();
        if (me == null) {
            return c.noSession();
        }
        JSONObject h = openShift(c);
        if (!text(h.get("begintime")).equals(text(c.str("BeginTime")))) {
            return c.fail(-100, "该班次已交班");
        }
        h.put("handOverID", c.store.nextId("handovers", "handOverID"));
        h.put("technician_id", me.get("technician_id"));
        h.put("endtime", Store.now());
        h.put("returnmoney", round(c.money("ReturnMoney")));
        h.put("handovermoney", round(c.money("HandOverMoney")));
        c.store.list("handovers").add(h);
        JSONObject d = obj();
        d.put("HandOverID", h.get("handOverID"));
        return c.ok(d);
    }

    static void add(Map<Object, double[]> sums, Object key, double v) {
        if (!sums.containsKey(key)) {
            sums.put(key, new double[1]);
        }
        sums.get(key)[0] += v;
    }

    static JSONObject typeRow(Call c, Object payid, double sum) {
        JSONObject type = payType(c, payid);
        JSONObject r = obj();
        r.put("payTypeID", payid);
        r.put("payTypeTitle", type == null ? "" : type.get("paytitle"));
        r.put("symbol", type == null ? "¥" : type.get("symbol"));
        r.put("realPrice", round(sum));
        r.put("payPrice", round(sum / (type == null || type.getDoubleValue("rate") == 0 ? 1 : type.getDoubleValue("rate"))));
        return r;
    }

    // ---- statistics

    /**
     * The technician's finished services (tech_id) of a period (toal_way 0 today, 1 yesterday, 2 last month,
     * 3 this month), paged by page_num / page_size: bean.AchievementBean.
     */
    Object business(Call c) {
        JSONObject t = c.tech();
        if (t == null) {
            return c.noSession();
        }
        String today = Store.now().substring(0, 10);
        String month = today.substring(0, 7);
        int way = c.num("toal_way", 0);
        String prefix;
        if (way == 1) {
            prefix = AppointmentApi.plusMinutes(today + " 00:00:00", -1440).substring(0, 10);
        } else if (way == 2) {
            prefix = AppointmentApi.plusMinutes(month + "-01 00:00:00", -1440).substring(0, 7);
        } else if (way == 3) {
            prefix = month;
        } else {
            prefix = today;
        }
        List<JSONObject> done = new ArrayList<JSONObject>();
        for (JSONObject o : c.store.where("orders", "technician_id", t.get("technician_id"))) {
            if (ClockApi.bell(o) == ClockApi.DOWN && text(o.get("end_time")).startsWith(prefix)) {
                done.add(o);
            }
        }
        double income = 0, tips = 0, price = 0;
        for (JSONObject o : done) {
            income += o.getDoubleValue("totle_price") + o.getDoubleValue("fee");
            tips += o.getDoubleValue("fee");
            price += o.getDoubleValue("totle_price");
        }
        JSONObject sum = obj();
        sum.put("project_count", done.size());
        sum.put("total_income", round(income));
        sum.put("tatol", round(income));
        sum.put("project_tip", round(tips));
        sum.put("project_submit_price", round(price));
        sum.put("last_settle_date", done.isEmpty() ? "" : done.get(done.size() - 1).get("end_time"));
        int size = Math.max(1, c.num("page_size", 20));
        JSONArray rows = new JSONArray();
        for (JSONObject o : c.page(done, 1, 20)) {
            JSONObject p = ClockApi.project(c, o.get("commodity_id"));
            JSONObject r = obj();
            r.put("commodity_name", p == null ? "" : p.get("commodity_name"));
            r.put("hand_card_no", o.get("hand_card_no"));
            r.put("service_time", o.get("end_time"));
            r.put("project_count", 1);
            r.put("project_submit_price", o.getDoubleValue("totle_price"));
            r.put("tip_price", o.getDoubleValue("fee"));
            r.put("project_tip", o.getDoubleValue("fee"));
            r.put("total_income", round(o.getDoubleValue("totle_price") + o.getDoubleValue("fee")));
            r.put("tatol", round(o.getDoubleValue("totle_price") + o.getDoubleValue("fee")));
            rows.add(r);
        }
        JSONObject d = obj();
        d.put("page_num", c.num("page_num", 1));
        d.put("result", sum);
        d.put("result_list", rows);
        d.put("totle_num", done.size());
        d.put("totle_page", (done.size() + size - 1) / size);
        return c.ok(d);
    }
}
