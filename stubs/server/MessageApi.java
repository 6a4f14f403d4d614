/*
 * Part of the stand-in shop server (see ShopServer): the technician's messages (system, appointment, up clock,
 * cancelled up clock, change of project or room, service calls): list by type, read status, unread counts, delete.
 * Message types as constants.MessageType of the app: 1, 2, 3, 33, 51, 52, 12.
 */
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class MessageApi implements ShopServer.Area {

    static final int[] TYPES = {1, 2, 3, 33, 51, 52, 12};
    /** Types whose screens (system, up clock, cancelled up clock) show no read state: their lists leave read ones out. */
    static final List<Integer> UNREAD_ONLY = Arrays.asList(1, 3, 33);

    @Override
    public void register(Map<String, ShopServer.Handler> r) {
        r.put("API.shopManager.AppMessagesListGet", this::list);
        r.put("API.shopManager.AppMessageReadStatusSet", this::setRead);
        r.put("API.shopManager.AppUnreadMessagesStatGet", this::unread);
        r.put("/api2.0/message/message_del.aspx", this::delete);
    }

    /** The technician's messages of the request's MessageType, newest first. */
    static List<JSONObject> mine(Call c, JSONObject t) {
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (JSONObject m : c.store.where("messages", "technician_id", t.get("technician_id"))) {
            if (!c.has("MessageType") || m.getIntValue("MessageType") == c.num("MessageType", 0)) {
                out.add(m);
            }
        }
        Collections.reverse(out);
        return out;
    }

    /**
     * MessageID 0 lists from the newest; another id lists the messages older than it. Paged by PageID/PageSize. Read
     * messages of the UNREAD_ONLY types are left out.
     */
    Object list(Call c) {
        JSONObject t = c.tech();
        if (t == null) {
            return c.noSession();
        }
        int before = c.num("MessageID", 0);
        List<JSONObject> all = new ArrayList<JSONObject>();
        for (JSONObject m : mine(c, t)) {
            if ((before <= 0 || m.getIntValue("MessageId") < before)
                    && !(m.getIntValue("IsRead") == 1 && UNREAD_ONLY.contains(m.getIntValue("MessageType")))) {
                all.add(m);
            }
        }
        JSONArray page = new JSONArray();
        for (JSONObject m : c.page(all, 1, 20)) {
            JSONObject o = m.clone();
            o.remove("technician_id");
            page.add(o);
        }
        JSONObject d = AccountApi.obj();
        d.put("Messages", page);
        d.put("Total", all.size());
        return c.ok(d);
    }

    /** ActionType 1 marks read, 0 unread: MessageID 0 all of the MessageType, else that message. */
    Object setRead(Call c) {
        JSONObject t = c.tech();
        if (t == null) {
            return c.noSession();
        }
        int action = c.num("ActionType", -1);
        if (action != 0 && action != 1) {
            return c.fail(-100, "ActionType 只能是 0 或 1");
        }
        List<JSONObject> hit = pick(c, t);
        if (hit == null) {
            return c.fail(-100, "消息不存在");
        }
        for (JSONObject m : hit) {
            m.put("IsRead", action);
        }
        JSONObject d = AccountApi.obj();
        d.put("Count", hit.size());
        return c.ok(d);
    }

    /** The messages a MessageID / MessageType pair names, or null for an id the technician doesn't have. */
    static List<JSONObject> pick(Call c, JSONObject t) {
        int id = c.num("MessageID", 0);
        List<JSONObject> all = mine(c, t);
        if (id <= 0) {
            return all;
        }
        for (JSONObject m : all) {
            if (m.getIntValue("MessageId") == id) {
                return Collections.singletonList(m);
            }
        }
        return null;
    }

    /**
     * Unread counts: Stats holds one entry per message type (Name = the type, ID = the unread count, Value = the
     * newest unread title); Audits and WaitOrders count the technician's open audits and waiting orders, PreTechs the
     * shop's pre-bookings waiting for their card (status_code 1), as the appointment management list shows them.
     */
    Object unread(Call c) {
        JSONObject t = c.tech();
        if (t == null) {
            return c.noSession();
        }
        JSONArray stats = new JSONArray();
        for (int type : TYPES) {
            int n = 0;
            String last = "";
            for (JSONObject m : c.store.where("messages", "technician_id", t.get("technician_id"))) {
                if (m.getIntValue("MessageType") == type && m.getIntValue("IsRead") == 0) {
                    n++;
                    last = m.getString("MessageTitle");
                }
            }
            JSONObject s = AccountApi.obj();
            s.put("ID", n);
            s.put("Name", String.valueOf(type));
            s.put("Value", last);
            stats.add(s);
        }
        JSONObject d = AccountApi.obj();
        d.put("Audits", count(c, "audits", t, "status", 0));
        d.put("PreTechs", c.store.where("appointments", "status_code", AppointmentApi.WAITING).size());
        d.put("WaitOrders", count(c, "orders", t, "orders_status", 0));
        d.put("Stats", stats);
        return c.ok(d);
    }

    static int count(Call c, String kind, JSONObject t, String field, int value) {
        int n = 0;
        for (JSONObject o : c.store.where(kind, "technician_id", t.get("technician_id"))) {
            if (o.getIntValue(field) == value) {
                n++;
            }
        }
        return n;
    }

    /** Deletes MessageID (0: all of the MessageType) of the technician's messages. */
    Object delete(Call c) {
        JSONObject t = c.tech();
        if (t == null) {
            return c.noSession();
        }
        List<JSONObject> hit = pick(c, t);
        if (hit == null) {
            return c.fail(-100, "消息不存在");
        }
        c.store.list("messages").removeAll(new ArrayList<JSONObject>(hit));
        return c.ok(null);
    }
}
