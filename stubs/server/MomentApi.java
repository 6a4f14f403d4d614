/*
 * Part of the stand-in shop server (see ShopServer): the technicians' moments (技师圈: publish with photos, list,
 * detail, praise, comment, reply, delete, visitors, cover image), their fans, and the customers in the shop.
 * A moment is a record of the store list "moments" (blog_id, technician_id, content, create_date,
 * blog_type, link_*, images: stored /img/ paths, praisers: technician ids, comments: {comment_id, technician_id
 * or a customer's member_id, content, create_date, reply_to}, visitors: technician ids or {technician_id, time}).
 * Uploaded photos are kept by Store.putImage and served back under /img/. The app comments as a technician
 * (app_type 1): such comments list as the technician kinds of constants.CommentType (3 comment, 4 praise,
 * 5 reply), a customer's as 1 comment, 2 reply.
 * Customers are the hand cards with lines (store list "orders") still unpaid.
 */
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class MomentApi implements ShopServer.Area {

    static final int CUSTOMER_TEXT = 1, CUSTOMER_REPLY = 2, TEXT = 3, PRAISE = 4, REPLY = 5, ALL = 6;

    @Override
    public void register(Map<String, ShopServer.Handler> r) {
        r.put("/api/common_app/v1_3/blog/blog_tech_info", this::cover);
        r.put("/api/tech_app/v1_3/blog/modify_background", this::setCover);
        r.put("/api/common_app/v1_5_1/blog/blog_list", this::list);
        r.put("/api/tech_app/v1_5_1/blog/blog_info", this::info);
        r.put("/api/tech_app/v1_5_1/blog/add_blog", this::add);
        r.put("/api/tech_app/v1_3/blog/delete_blog", this::delete);
        r.put("/api/common_app/v1_3/blog/comment", this::comment);
        r.put("/api/common_app/v1_3/blog/reply_comment", this::reply);
        r.put("/api/common_app/v1_3/blog/delete_comment", this::deleteComment);
        r.put("/api/common_app/v1_3/blog/remove_praise", this::removePraise);
        r.put("/api/common_app/v1_3/blog/comment_list", this::comments);
        r.put("/api/tech_app/v1_3/blog/visitor_list", this::visitors);
        r.put("/api/tech_app/v1_5/technician/fans_list", this::fans);
        r.put("/api/tech_app/v1_5/technician/delete_fans", this::deleteFan);
        r.put("/api/order/customer_list.aspx", this::customers);
        r.put("/api/order/search_customer_list.aspx", this::searchCustomers);
    }

    // ---- common

    static String text(Object o) {
        return o == null ? "" : o.toString();
    }

    static JSONObject obj() {
        return AccountApi.obj();
    }

    static JSONArray arr(JSONObject o, String key) {
        JSONArray a = o.getJSONArray(key);
        if (a == null) {
            a = new JSONArray();
            o.put(key, a);
        }
        return a;
    }

    static JSONObject moment(Call c) {
        return c.store.find("moments", "blog_id", c.num("blog_id", 0));
    }

    /** Who the request speaks for: the token's technician, else the one whose token user_id carries. */
    static JSONObject me(Call c) {
        JSONObject t = c.tech();
        if (t == null && c.has("user_id")) {
            t = c.store.techByToken(c.str("user_id"));
        }
        return t;
    }

    static String name(JSONObject t) {
        return t == null ? "" : text(t.get("nick_name")).isEmpty() ? text(t.get("technician_name")) : t.getString("nick_name");
    }

    static JSONArray images(Call c, JSONObject m) {
        JSONArray out = new JSONArray();
        JSONArray paths = arr(m, "images");
        for (int i = 0; i < paths.size(); i++) {
            JSONObject im = obj();
            im.put("image_id", m.getIntValue("blog_id") * 100 + i + 1);
            im.put("position", i);
            im.put("min_image_url", c.url(paths.get(i)));
            im.put("max_image_url", c.url(paths.get(i)));
            out.add(im);
        }
        return out;
    }

    /** The author of a comment: a technician, or a customer (member_id) as technician-like fields. */
    static JSONObject author(Call c, JSONObject k) {
        if (!k.containsKey("member_id")) {
            return AppointmentApi.techOf(c, k.get("technician_id"));
        }
        JSONObject member = c.store.find("members", "member_id", k.get("member_id"));
        JSONObject who = obj();
        who.put("technician_id", k.get("member_id"));
        who.put("nick_name", member == null ? "" : member.get("member_name"));
        who.put("tech_min_image", member == null ? "" : text(member.get("head_photo")));
        return who;
    }

    static JSONObject commentRow(Call c, JSONObject m, JSONObject k) {
        JSONObject who = author(c, k);
        JSONObject r = obj();
        r.put("comment_id", k.get("comment_id"));
        r.put("blog_id", m.get("blog_id"));
        r.put("blog_content", m.get("content"));
        r.put("image_list", images(c, m));
        r.put("comment_content", k.get("content"));
        r.put("comment_time", k.get("create_date"));
        boolean reply = k.getIntValue("reply_to") > 0;
        r.put("comment_type", k.containsKey("member_id") ? (reply ? CUSTOMER_REPLY : CUSTOMER_TEXT) : reply ? REPLY : TEXT);
        r.put("comment_user_id", k.getIntValue("technician_id"));
        r.put("comment_user_name", name(who));
        r.put("comment_user_image", who == null ? "" : c.url(who.get("tech_min_image")));
        JSONObject to = null;
        for (Object o : arr(m, "comments")) {
            if (((JSONObject) o).getIntValue("comment_id") == k.getIntValue("reply_to")) {
                to = author(c, (JSONObject) o);
            }
        }
        r.put("reply_user_id", to == null ? "" : text(to.get("technician_id")));
        r.put("reply_user_name", to == null ? "" : name(to));
        r.put("state", 0);
        return r;
    }

    static JSONObject praiseRow(Call c, Object techId) {
        JSONObject who = AppointmentApi.techOf(c, techId);
        JSONObject r = obj();
        r.put("comment_id", 0);
        r.put("user_id", who == null ? 0 : who.getIntValue("technician_id"));
        r.put("nick_name", name(who));
        r.put("praise_type", PRAISE);
        return r;
    }

    /** A moment as bean.MomentBean / NewMomentBean, with at most praiseNum praisers and commentNum comments. */
    static JSONObject row(Call c, JSONObject m, JSONObject me, int praiseNum, int commentNum) {
        JSONArray praisers = arr(m, "praisers");
        JSONArray comments = arr(m, "comments");
        JSONArray praises = new JSONArray(), list = new JSONArray();
        for (int i = 0; i < praisers.size() && i < praiseNum; i++) {
            praises.add(praiseRow(c, praisers.get(i)));
        }
        for (int i = comments.size() - 1; i >= 0 && list.size() < commentNum; i--) {
            list.add(commentRow(c, m, comments.getJSONObject(i)));
        }
        JSONObject r = obj();
        r.put("local_id", "");
        r.put("blog_id", m.get("blog_id"));
        r.put("technician_id", m.get("technician_id"));
        r.put("content", text(m.get("content")));
        r.put("create_date", m.get("create_date"));
        r.put("create_year", text(m.get("create_date")).length() >= 4 ? m.getString("create_date").substring(0, 4) : "");
        r.put("praise_num", praisers.size());
        r.put("comment_num", comments.size());
        r.put("image_list", images(c, m));
        r.put("praise_list", praises);
        r.put("comment_list", list);
        r.put("has_praised", me != null && praisers.contains(me.getIntValue("technician_id")));
        r.put("state", 1);
        r.put("blog_type", m.getIntValue("blog_type"));
        r.put("link_image", text(m.get("link_image")).isEmpty() ? "" : c.url(m.get("link_image")));
        r.put("link_title", text(m.get("link_title")));
        r.put("link_addr", text(m.get("link_addr")));
        return r;
    }

    /** Notes me as a visitor of another technician's moment (once, with the latest time). */
    static void visit(JSONObject m, JSONObject me) {
        if (me == null || me.getIntValue("technician_id") == m.getIntValue("technician_id")) {
            return;
        }
        JSONArray v = arr(m, "visitors");
        for (int i = v.size() - 1; i >= 0; i--) {
            Object o = v.get(i);
            Object id = o instanceof JSONObject ? ((JSONObject) o).get("technician_id") : o;
            if (text(id).equals(text(me.get("technician_id")))) {
                v.remove(i);
            }
        }
        JSONObject one = obj();
        one.put("technician_id", me.get("technician_id"));
        one.put("time", Store.now());
        v.add(one);
    }

    static byte[] base64(String s) {
        try {
            return Base64.getMimeDecoder().decode(s.replace("%2b", "+").replace("%2B", "+").trim());
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    // ---- cover

    /** The technician's (technician_id) cover: background, head_photo, nick_name, gender_code, favorite_num (fans). */
    Object cover(Call c) {
        if (me(c) == null) {
            return c.noSession();
        }
        JSONObject t = AppointmentApi.techOf(c, c.num("technician_id", 0));
        if (t == null) {
            return c.fail(-100, "技师不存在");
        }
        JSONObject d = obj();
        d.put("background", text(t.get("blog_background")).isEmpty() ? "" : c.url(t.get("blog_background")));
        d.put("head_photo", c.url(t.get("tech_min_image")));
        d.put("nick_name", name(t));
        d.put("gender_code", t.getIntValue("gender_code"));
        d.put("favorite_num", c.store.where("fans", "technician_id", t.get("technician_id")).size());
        return c.ok(d);
    }

    /** A new cover (image_data: Base64): kept and served back; data {image_url}. */
    Object setCover(Call c) {
        JSONObject t = me(c);
        if (t == null) {
            return c.noSession();
        }
        byte[] bytes = base64(text(c.str("image_data")));
        if (bytes == null || bytes.length == 0) {
            return c.fail(-100, "图片数据有误");
        }
        String path = c.store.putImage(bytes, "jpg");
        t.put("blog_background", path);
        JSONObject d = obj();
        d.put("image_url", c.url(path));
        return c.ok(d);
    }

    // ---- moments

    /**
     * The moments of technician_id (0: of the whole shop), newest first, paged by page_num / page_size; each with
     * praise_num praisers. Looking at another technician's moments makes me their visitor.
     */
    Object list(Call c) {
        JSONObject me = me(c);
        if (me == null) {
            return c.noSession();
        }
        int techId = c.num("technician_id", 0);
        List<JSONObject> all = new ArrayList<JSONObject>();
        for (JSONObject m : c.store.list("moments")) {
            if (techId == 0 || m.getIntValue("technician_id") == techId) {
                all.add(m);
            }
        }
        Collections.reverse(all);
        JSONArray out = new JSONArray();
        for (JSONObject m : c.page(all, 1, 20)) {
            visit(m, me);
            out.add(row(c, m, me, c.num("praise_num", 20), 20));
        }
        JSONObject d = obj();
        d.put("result_list", out);
        d.put("totle_num", all.size());
        return c.ok(d);
    }

    /** One moment (blog_id) with praise_num praisers and comment_num comments; 401 when it was deleted. */
    Object info(Call c) {
        JSONObject me = me(c);
        if (me == null) {
            return c.noSession();
        }
        JSONObject m = moment(c);
        if (m == null) {
            return c.fail(401, "该微说已被删除");
        }
        visit(m, me);
        return c.ok(row(c, m, me, c.num("praise_num", 50), c.num("comment_num", 20)));
    }

    /**
     * Publishes a moment: the JSON (tech_id, blog_type, content, link_image, link_title, link_addr) comes as the
     * multipart field "data" or as the body; photos as file parts, or Base64 texts in an "images" list.
     */
    Object add(Call c) {
        JSONObject me = c.tech();
        JSONObject in = c.params;
        if (c.has("data")) {
            try {
                in = JSON.parseObject(c.str("data"));
            } catch (RuntimeException e) {
                return c.fail(-100, "参数有误");
            }
        }
        if (me == null) {
            return c.noSession();
        }
        JSONArray paths = new JSONArray();
        for (byte[] f : c.files) {
            if (f.length > 0) {
                paths.add(c.store.putImage(f, "jpg"));
            }
        }
        JSONArray coded = in.get("images") instanceof JSONArray ? in.getJSONArray("images") : null;
        for (int i = 0; coded != null && i < coded.size(); i++) {
            byte[] f = base64(text(coded.get(i)));
            if (f != null && f.length > 0) {
                paths.add(c.store.putImage(f, "jpg"));
            }
        }
        String content = text(in.get("content")).trim();
        if (content.isEmpty() && paths.isEmpty() && text(in.get("link_addr")).isEmpty()) {
            return c.fail(-100, "请输入内容或选择图片");
        }
        if (content.length() > 140) {
            return c.fail(-100, "内容不能超过140个字");
        }
        JSONObject m = obj();
        m.put("blog_id", c.store.nextId("moments", "blog_id"));
        m.put("technician_id", me.get("technician_id"));
        m.put("content", content);
        m.put("create_date", Store.now());
        m.put("blog_type", in.getIntValue("blog_type"));
        m.put("link_image", text(in.get("link_image")));
        m.put("link_title", text(in.get("link_title")));
        m.put("link_addr", text(in.get("link_addr")));
        m.put("images", paths);
        m.put("praisers", new JSONArray());
        m.put("comments", new JSONArray());
        m.put("visitors", new JSONArray());
        c.store.list("moments").add(m);
        JSONObject d = obj();
        d.put("blog_id", m.get("blog_id"));
        return c.ok(d);
    }

    /** Deletes one of my moments (blog_id). */
    Object delete(Call c) {
        JSONObject me = me(c);
        if (me == null) {
            return c.noSession();
        }
        JSONObject m = moment(c);
        if (m == null) {
            return c.fail(401, "该微说已被删除");
        }
        if (m.getIntValue("technician_id") != me.getIntValue("technician_id")) {
            return c.fail(-100, "只能删除自己的微说");
        }
        c.store.list("moments").remove(m);
        return c.ok(obj());
    }

    // ---- praise and comments

    /** comment_type 0 praises the moment (blog_id): data {praise_num}; 1 comments on it with comment_content: data the new comment_id. */
    Object comment(Call c) {
        JSONObject me = me(c);
        if (me == null) {
            return c.noSession();
        }
        JSONObject m = moment(c);
        if (m == null) {
            return c.fail(401, "该微说已被删除");
        }
        JSONObject d = obj();
        if (c.num("comment_type", 1) == 0) {
            JSONArray praisers = arr(m, "praisers");
            if (!praisers.contains(me.getIntValue("technician_id"))) {
                praisers.add(me.getIntValue("technician_id"));
            }
            d.put("praise_num", praisers.size());
            return c.ok(d);
        }
        JSONObject k = newComment(c, m, me, 0);
        if (k == null) {
            return c.fail(-100, "评论内容不能为空");
        }
        return c.ok(k.get("comment_id"));
    }

    static JSONObject newComment(Call c, JSONObject m, JSONObject me, int replyTo) {
        String content = text(c.str("comment_content")).trim();
        if (content.isEmpty()) {
            return null;
        }
        int id = 0;
        for (JSONObject each : c.store.list("moments")) {
            for (Object o : arr(each, "comments")) {
                id = Math.max(id, ((JSONObject) o).getIntValue("comment_id"));
            }
        }
        JSONObject k = obj();
        k.put("comment_id", id + 1);
        k.put("technician_id", me.get("technician_id"));
        k.put("content", content);
        k.put("create_date", Store.now());
        if (replyTo > 0) {
            k.put("reply_to", replyTo);
        }
        arr(m, "comments").add(k);
        return k;
    }

    /** The moment and comment a comment_id names, or null. */
    static JSONObject[] findComment(Call c) {
        int id = c.num("comment_id", 0);
        for (JSONObject m : c.store.list("moments")) {
            for (Object o : arr(m, "comments")) {
                if (((JSONObject) o).getIntValue("comment_id") == id) {
                    return new JSONObject[]{m, (JSONObject) o};
                }
            }
        }
        return null;
    }

    /** Replies to a comment (comment_id) with comment_content; data the new comment_id. */
    Object reply(Call c) {
        JSONObject me = me(c);
        if (me == null) {
            return c.noSession();
        }
        JSONObject[] found = findComment(c);
        if (found == null) {
            return c.fail(-100, "该评论已被删除");
        }
        JSONObject k = newComment(c, found[0], me, found[1].getIntValue("comment_id"));
        if (k == null) {
            return c.fail(-100, "回复内容不能为空");
        }
        return c.ok(k.get("comment_id"));
    }

    /** Deletes a comment (comment_id): my own, or any on my moment. */
    Object deleteComment(Call c) {
        JSONObject me = me(c);
        if (me == null) {
            return c.noSession();
        }
        JSONObject[] found = findComment(c);
        if (found == null) {
            return c.fail(-100, "该评论已被删除");
        }
        int mine = me.getIntValue("technician_id");
        if (found[1].getIntValue("technician_id") != mine && found[0].getIntValue("technician_id") != mine) {
            return c.fail(-100, "不能删除他人的评论");
        }
        arr(found[0], "comments").remove(found[1]);
        return c.ok(obj());
    }

    /** Takes back my praise of a moment (blog_id). */
    Object removePraise(Call c) {
        JSONObject me = me(c);
        if (me == null) {
            return c.noSession();
        }
        JSONObject m = moment(c);
        if (m == null) {
            return c.fail(401, "该微说已被删除");
        }
        arr(m, "praisers").remove((Object) me.getIntValue("technician_id"));
        JSONObject d = obj();
        d.put("praise_num", arr(m, "praisers").size());
        return c.ok(d);
    }

    /**
     * The comments of a moment (blog_id; 0: of all my moments), newest first, of a constants.CommentType
     * (comment_type; 6 all), paged by page_num / page_size. Praises list as comment_type 4 rows.
     */
    Object comments(Call c) {
        JSONObject me = me(c);
        if (me == null) {
            return c.noSession();
        }
        int blogId = c.num("blog_id", 0);
        int type = c.num("comment_type", ALL);
        List<JSONObject> all = new ArrayList<JSONObject>();
        for (JSONObject m : c.store.list("moments")) {
            if (blogId > 0 ? m.getIntValue("blog_id") != blogId : m.getIntValue("technician_id") != me.getIntValue("technician_id")) {
                continue;
            }
            for (Object o : arr(m, "comments")) {
                JSONObject r = commentRow(c, m, (JSONObject) o);
                if (type == ALL || r.getIntValue("comment_type") == type) {
                    all.add(r);
                }
            }
            if (type == ALL || type == PRAISE) {
                for (Object p : arr(m, "praisers")) {
                    JSONObject who = AppointmentApi.techOf(c, p);
                    JSONObject r = obj();
                    r.put("comment_id", 0);
                    r.put("blog_id", m.get("blog_id"));
                    r.put("blog_content", m.get("content"));
                    r.put("image_list", images(c, m));
                    r.put("comment_content", "");
                    r.put("comment_time", m.get("create_date"));
                    r.put("comment_type", PRAISE);
                    r.put("comment_user_id", who == null ? 0 : who.getIntValue("technician_id"));
                    r.put("comment_user_name", name(who));
                    r.put("comment_user_image", who == null ? "" : c.url(who.get("tech_min_image")));
                    r.put("state", 0);
                    all.add(r);
                }
            }
        }
        Collections.sort(all, (a, b) -> text(b.get("comment_time")).compareTo(text(a.get("comment_time"))));
        JSONObject d = obj();
        d.put("result_list", new JSONArray(new ArrayList<Object>(c.page(all, 1, 20))));
        d.put("totle_num", all.size());
        return c.ok(d);
    }

    /** Who looked at the moments of tech_id, latest first (bean.MomentGuestsBean); totle_num counts them all. */
    Object visitors(Call c) {
        if (me(c) == null) {
            return c.noSession();
        }
        int techId = c.num("tech_id", 0);
        Map<String, String> last = new java.util.LinkedHashMap<String, String>();
        for (JSONObject m : c.store.where("moments", "technician_id", techId)) {
            for (Object o : arr(m, "visitors")) {
                String id = text(o instanceof JSONObject ? ((JSONObject) o).get("technician_id") : o);
                String time = o instanceof JSONObject ? text(((JSONObject) o).get("time")) : text(m.get("create_date"));
                if (!last.containsKey(id) || last.get(id).compareTo(time) < 0) {
                    last.put(id, time);
                }
            }
        }
        List<JSONObject> all = new ArrayList<JSONObject>();
        for (Map.Entry<String, String> e : last.entrySet()) {
            JSONObject who = AppointmentApi.techOf(c, e.getKey());
            JSONObject r = obj();
            r.put("vistor_id", who == null ? 0 : who.getIntValue("technician_id"));
            r.put("visitor_name", name(who));
            r.put("visitor_image", who == null ? "" : c.url(who.get("tech_min_image")));
            r.put("last_visited_time", e.getValue());
            all.add(r);
        }
        Collections.sort(all, (a, b) -> text(b.get("last_visited_time")).compareTo(text(a.get("last_visited_time"))));
        JSONObject d = obj();
        d.put("result_list", new JSONArray(new ArrayList<Object>(c.page(all, 1, 20))));
        d.put("totle_num", all.size());
        return c.ok(d);
    }

    // ---- fans

    /** The fans of tech_id, newest first (info.FansIteminfo), paged by page_num / page_size. */
    Object fans(Call c) {
        JSONObject me = me(c);
        if (me == null) {
            return c.noSession();
        }
        int techId = c.num("tech_id", me.getIntValue("technician_id"));
        List<JSONObject> all = c.store.where("fans", "technician_id", techId);
        Collections.reverse(all);
        JSONArray out = new JSONArray();
        for (JSONObject f : c.page(all, 1, 20)) {
            JSONObject member = c.store.find("members", "member_id", f.get("member_id"));
            JSONObject r = obj();
            r.put("user_id", f.getIntValue("member_id"));
            r.put("nick_name", text(f.get("nick_name")));
            r.put("user_icon", c.url(f.get("head_photo")));
            r.put("favorite_time", f.get("create_date"));
            r.put("sex_code", member == null ? 0 : member.getIntValue("gender_code"));
            r.put("age", member == null ? 0 : member.getIntValue("age"));
            r.put("province", member == null ? "" : text(member.get("province")));
            r.put("city", member == null ? "" : text(member.get("city")));
            out.add(r);
        }
        JSONObject d = obj();
        d.put("result_list", out);
        d.put("totle_num", all.size());
        return c.ok(d);
    }

    /** Removes a fan (user_id, the member) of tech_id. */
    Object deleteFan(Call c) {
        JSONObject me = me(c);
        if (me == null) {
            return c.noSession();
        }
        int techId = c.num("tech_id", me.getIntValue("technician_id"));
        for (JSONObject f : c.store.where("fans", "technician_id", techId)) {
            if (f.getIntValue("member_id") == c.num("user_id", -1)) {
                c.store.list("fans").remove(f);
                return c.ok(obj());
            }
        }
        return c.fail(-100, "该粉丝不存在");
    }

    // ---- customers

    /**
     * A hand card with unpaid lines as a customer row (info.CustomerDataInfo / bean.ConsumerInfoBean); its content
     * (留言内容) is what the guest left on the lines (their remarks).
     */
    static JSONObject customer(Call c, String card, List<JSONObject> open) {
        JSONObject first = open.get(0);
        StringBuilder content = new StringBuilder();
        for (JSONObject o : open) {
            if (!text(o.get("remark")).isEmpty()) {
                content.append(content.length() == 0 ? "" : "；").append(o.get("remark"));
            }
        }
        String time = text(first.get("appointment_time"));
        JSONObject r = obj();
        r.put("bill_id", first.get("orders_id"));
        r.put("hand_card_no", card);
        r.put("hand_card_time", time);
        r.put("business_date", time.length() >= 10 ? time.substring(0, 10) : time);
        r.put("content", content.toString());
        r.put("position", ClockApi.roomNo(c, first.get("room_id"))
                + (text(first.get("position_no")).isEmpty() ? "" : "-" + first.get("position_no")));
        r.put("send_by", AppointmentApi.techNo(c, first.get("opened_by")));
        r.put("settle_account", String.valueOf(CashierApi.settleMoney(c, Collections.singletonList(card))));
        r.put("is_bill_binding_no", c.store.where("hand_cards", "bill_main", card).isEmpty() ? 0 : 1);
        return r;
    }

    /** Status 0 all, 1 some service on the clock, 2 none on the clock. */
    static boolean wanted(List<JSONObject> open, int status) {
        boolean on = false;
        for (JSONObject o : open) {
            on |= ClockApi.bell(o) == ClockApi.ON;
        }
        return status == 0 || (status == 1) == on;
    }

    /** The customers in the shop (hand cards with unpaid lines) by status, paged by page_num / page_size. */
    Object customers(Call c) {
        if (c.tech() == null) {
            return c.noSession();
        }
        List<JSONObject> all = new ArrayList<JSONObject>();
        for (JSONObject h : c.store.list("hand_cards")) {
            String card = h.getString("hand_card_no");
            List<JSONObject> open = CashierApi.unpaid(c, Collections.singletonList(card));
            if (!open.isEmpty() && wanted(open, c.num("status", 0))) {
                all.add(customer(c, card, open));
            }
        }
        JSONObject d = obj();
        d.put("result_list", new JSONArray(new ArrayList<Object>(c.page(all, 1, 20))));
        d.put("totle_num", all.size());
        return c.ok(d);
    }

    /**
     * The customer on a hand card (50018 for an unknown card). A plain search answers the list itself; the
     * customer screens (status, page_num; tech_id) get {result_list}, with only the technician's own lines.
     */
    Object searchCustomers(Call c) {
        if (c.tech() == null) {
            return c.noSession();
        }
        JSONObject h = CashierApi.handCard(c, c.str("hand_card_no"));
        if (h == null) {
            return c.fail(50018, "该锁牌号不存在");
        }
        String card = h.getString("hand_card_no");
        List<JSONObject> open = new ArrayList<JSONObject>();
        for (JSONObject o : CashierApi.unpaid(c, Collections.singletonList(card))) {
            if (!c.has("tech_id") || o.getIntValue("technician_id") == c.num("tech_id", 0)) {
                open.add(o);
            }
        }
        JSONArray rows = new JSONArray();
        if (!open.isEmpty() && wanted(open, c.num("status", 0))) {
            rows.add(customer(c, card, open));
        }
        if (!c.has("page_num") && !c.has("status")) {
            return c.ok(rows);
        }
        JSONObject d = obj();
        d.put("result_list", new JSONArray(new ArrayList<Object>(c.page(rows, 1, 20))));
        d.put("totle_num", rows.size());
        return c.ok(d);
    }
}
