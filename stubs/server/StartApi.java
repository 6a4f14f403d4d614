/*
 * Part of the stand-in shop server (see ShopServer): what the app asks for at start-up and in passing (shop config,
 * commodity types, technician levels, room types, sales default, ads, version, cities, device registration, crash
 * logs, feedback), the web pages it loads (privacy policy, time statistics, public profile preview, article, clock
 * results) built from the store, the images under /img/, the files under /download/, and the bare host root /api.
 */
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

public class StartApi implements ShopServer.Area {

    private Map<String, ShopServer.Handler> routes;

    @Override
    public void register(Map<String, ShopServer.Handler> r) {
        routes = r;
        r.put("API.shopManager.configurationinterface", this::config);
        r.put("/api2.0/service/commodity_type_list.aspx", this::commodityTypes);
        r.put("/api2.2.1/basic/gettechlevel.aspx", this::techLevels);
        r.put("/api/tech_app/v1_8/shop/room_type_list", this::roomTypes);
        r.put("/api2.0.2/order/salesdefault.aspx", this::salesDefault);
        r.put("/api/ad_list.aspx", this::ads);
        r.put("/api/android_version.aspx", this::version);
        r.put("/api/city_list.aspx", this::cities);
        r.put("/api/common_app/V1_5_1/device/submmit", this::device);
        r.put("/api/error.aspx", this::crashLog);
        r.put("/api/feedback.aspx", this::feedback);
        r.put("/Page_Shop/Dict/PrivacyAgreement.html", this::privacyPage);
        r.put("/h5/index.aspx", this::statisticsPage);
        r.put("/mobile_tech/preview/", this::previewPage);
        r.put("/article/details/", this::articlePage);
        r.put("/img/", this::image);
        r.put("/download/", this::download);
        r.put("/api", this::apiRoot);
    }

    Object config(Call c) {
        JSONObject shop = c.store.shop();
        JSONObject d = AccountApi.obj();
        d.put("IsMobile", shop.getBooleanValue("pre_fill_mobile"));
        d.put("KeepMinute", shop.getIntValue("pre_keep_minute"));
        return c.ok(d);
    }

    /** type 1: the types offered when the technician orders for self; type 0: all, for ordering for another. */
    Object commodityTypes(Call c) {
        int type = c.num("type", 0);
        JSONArray list = new JSONArray();
        for (JSONObject t : c.store.list("commodity_types")) {
            if (type == 0 || t.getIntValue("for_self") == 1) {
                JSONObject o = AccountApi.obj();
                o.put("commodity_type_id", t.get("commodity_type_id"));
                o.put("commodity_type_name", t.get("commodity_type_name"));
                o.put("commodity_type", t.get("commodity_type"));
                list.add(o);
            }
        }
        return c.ok(list);
    }

    Object techLevels(Call c) {
        JSONObject d = AccountApi.obj();
        d.put("result_list", c.store.list("tech_levels"));
        return c.ok(d);
    }

    Object roomTypes(Call c) {
        return c.ok(c.store.list("room_types"));
    }

    Object salesDefault(Call c) {
        JSONObject d = AccountApi.obj();
        d.put("salesdefault", c.store.shop().getIntValue("salesdefault"));
        return c.ok(d);
    }

    Object ads(Call c) {
        JSONArray list = new JSONArray();
        for (JSONObject a : c.store.list("ads")) {
            JSONObject o = a.clone();
            for (String f : new String[]{"ad_image", "ad_web_url", "ad_share_img", "ad_share_url"}) {
                o.put(f, c.url(a.get(f)));
            }
            list.add(o);
        }
        return c.ok(list);
    }

    Object version(Call c) {
        JSONObject v = c.store.root.getJSONObject("version").clone();
        v.put("url", c.url(v.get("url")));
        return c.ok(v);
    }

    Object cities(Call c) {
        return c.ok(c.store.list("cities"));
    }

    /** Registers a device; the same device (uuid / android_id) keeps its udi. */
    Object device(Call c) {
        String id = c.str("uuid", "android_id", "device_id", "imei");
        if (id == null) {
            return c.fail(-100, "缺少设备标识");
        }
        JSONObject d = c.store.find("devices", "device_key", id);
        if (d == null) {
            d = AccountApi.obj();
            d.put("device_key", id);
            d.put("udi", UUID.randomUUID().toString().replace("-", ""));
            c.store.list("devices").add(d);
        }
        for (Map.Entry<String, Object> e : c.params.entrySet()) {
            if (!e.getKey().equals("udi") && !e.getKey().equals("device_key")) {
                d.put(e.getKey(), e.getValue());
            }
        }
        return c.ok(d.getString("udi"));
    }

    Object crashLog(Call c) {
        if (c.params.isEmpty()) {
            return c.fail(-100, "日志为空");
        }
        JSONObject log = c.params.clone();
        log.put("received", Store.now());
        c.store.list("crash_logs").add(log);
        return c.ok(null);
    }

    Object feedback(Call c) {
        String text = c.str("feedback");
        if (text == null || text.trim().isEmpty()) {
            return c.fail(-100, "反馈内容不能为空");
        }
        JSONObject f = AccountApi.obj();
        JSONObject t = c.tech();
        f.put("technician_id", t == null ? null : t.get("technician_id"));
        f.put("feedback", text);
        f.put("op_os", c.num("op_os", 0));
        f.put("time", Store.now());
        c.store.list("feedbacks").add(f);
        return c.ok(null);
    }

    // ---- pages

    Object privacyPage(Call c) {
        JSONObject shop = c.store.shop();
        StringBuilder b = new StringBuilder();
        for (Object p : shop.getJSONArray("privacy_policy")) {
            b.append("<p>").append(Call.esc(p)).append("</p>");
        }
        b.append("<p>").append(Call.esc(shop.get("shop_name"))).append("　").append(Call.esc(shop.get("address")))
                .append("　电话 ").append(Call.esc(shop.get("phone"))).append("</p>");
        return Call.html("隐私政策", b.toString());
    }

    /** The token's technician's services: one row per order, with the number of clocks and the takings. */
    Object statisticsPage(Call c) {
        JSONObject t = c.tech();
        if (t == null) {
            return Call.html("钟数统计", "<p>登录已失效，请重新登录</p>");
        }
        StringBuilder b = new StringBuilder("<p>" + Call.esc(t.get("technician_no")) + " "
                + Call.esc(t.get("technician_name")) + "</p><table border=\"1\"><tr><th>时间</th><th>项目</th>"
                + "<th>手牌</th><th>钟类</th><th>状态</th><th>金额</th></tr>");
        int clocks = 0;
        double sum = 0;
        for (JSONObject o : c.store.where("orders", "technician_id", t.get("technician_id"))) {
            JSONObject p = c.store.find("projects", "commodity_id", o.get("commodity_id"));
            b.append("<tr><td>").append(Call.esc(o.get("appointment_time"))).append("</td><td>")
                    .append(Call.esc(p == null ? "" : p.get("commodity_name"))).append("</td><td>")
                    .append(Call.esc(o.get("hand_card_no"))).append("</td><td>")
                    .append(o.getIntValue("clock_type") == 1 ? "点钟" : "轮钟").append("</td><td>")
                    .append(orderStatus(o.getIntValue("orders_status"))).append("</td><td>")
                    .append(String.format("%.2f", o.getDoubleValue("totle_price"))).append("</td></tr>");
            if (o.getIntValue("orders_status") == 2 || o.getIntValue("orders_status") == 3) {
                clocks++;
                sum += o.getDoubleValue("totle_price");
            }
        }
        b.append("</table><p>已完成 ").append(clocks).append(" 钟，业绩 ").append(String.format("%.2f", sum))
                .append(" 元</p>");
        return Call.html("钟数统计", b.toString());
    }

    /** An order status as the order screens name it (bean.OrderBean, the filters of OnlineOrderListActivity). */
    static String orderStatus(int s) {
        return s == 0 ? "待服务" : s == 1 ? "待支付" : s == 2 ? "待评价" : s == 3 ? "已完成" : "已取消";
    }

    /** /mobile_tech/preview/{technician_id}: the public profile. */
    Object previewPage(Call c) {
        String id = c.name.substring(c.name.lastIndexOf('/') + 1);
        JSONObject t = c.store.find("technicians", "technician_id", id);
        if (t == null) {
            return Call.html("技师主页", "<p>技师不存在</p>");
        }
        JSONObject level = c.store.find("tech_levels", "level_id", t.get("level_id"));
        StringBuilder b = new StringBuilder();
        b.append("<img src=\"").append(c.url(t.get("tech_max_image"))).append("\" width=\"120\">");
        b.append("<p>").append(Call.esc(t.get("technician_no"))).append(" 号 ").append(Call.esc(t.get("nick_name")))
                .append("　").append(Call.esc(level == null ? "" : level.get("level_name"))).append("</p>");
        b.append("<p>").append(Call.esc(t.get("technician_intro"))).append("</p><ul>");
        for (Object pid : t.getJSONArray("commodity_ids")) {
            JSONObject p = c.store.find("projects", "commodity_id", pid);
            if (p != null) {
                b.append("<li>").append(Call.esc(p.get("commodity_name"))).append(" ")
                        .append(Call.esc(p.get("commodity_time"))).append("分钟 ￥")
                        .append(Call.esc(p.get("commodity_sale"))).append("</li>");
            }
        }
        b.append("</ul>");
        for (Object o : t.getJSONArray("album")) {
            b.append("<img src=\"").append(c.url(((JSONObject) o).get("min_url"))).append("\" width=\"80\">");
        }
        return Call.html(t.getString("nick_name") + "的主页", b.toString());
    }

    /** /article/details/{id}: a shop article (what ads and shares link to). */
    Object articlePage(Call c) {
        String id = c.name.substring(c.name.lastIndexOf('/') + 1);
        JSONObject a = c.store.find("articles", "article_id", id);
        if (a == null) {
            return Call.html("文章", "<p>文章不存在</p>");
        }
        StringBuilder b = new StringBuilder();
        for (Object p : a.getJSONArray("content")) {
            b.append("<p>").append(Call.esc(p)).append("</p>");
        }
        return Call.html(a.getString("title"), b.toString());
    }

    /** An uploaded image, or for a path of the data file a plain grey placeholder. */
    Object image(Call c) throws Exception {
        byte[] bytes = c.store.images.get(c.name);
        if (bytes != null) {
            return new Call.Raw(c.name.endsWith(".png") ? "image/png" : "image/jpeg", bytes);
        }
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics g = img.getGraphics();
        g.setColor(new Color(0xB0B0B0));
        g.fillRect(0, 0, 64, 64);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return new Call.Raw("image/png", out.toByteArray());
    }

    /** A file kept with the data file under download/ (the version reply's url names one); a missing one fails. */
    Object download(Call c) throws Exception {
        File f = new File(c.store.dir, c.name.substring(1));
        return new Call.Raw("application/vnd.android.package-archive", Files.readAllBytes(f.toPath()));
    }

    /**
     * The bare host root. Gateway calls (?method=API.x.y) never reach here. A page load (GET with no fields)
     * gets the clock results page; a POST is passed on by what it carries, to the routes "/api#bill_merge"
     * (hand_card_list under "1111"), "/api#prepay" (order_no) and "/api#split_bill" (hand_card_no).
     */
    Object apiRoot(Call c) throws Exception {
        String sub = c.params.containsKey("1111") ? "/api#bill_merge" : c.has("order_no") ? "/api#prepay"
                : c.has("hand_card_no") ? "/api#split_bill" : null;
        if (sub == null && c.params.isEmpty()) {
            return clockResultPage(c);
        }
        ShopServer.Handler h = sub == null ? null : routes.get(sub);
        return h == null ? c.fail(-100, "不支持的请求") : h.handle(c);
    }

    /** Who is on the clock now and who finished what, per technician. */
    Object clockResultPage(Call c) {
        StringBuilder b = new StringBuilder("<table border=\"1\"><tr><th>技师</th><th>手牌</th><th>房间</th>"
                + "<th>项目</th><th>上钟</th><th>下钟</th><th>状态</th></tr>");
        List<JSONObject> orders = new ArrayList<JSONObject>(c.store.list("orders"));
        for (JSONObject o : orders) {
            JSONObject t = c.store.find("technicians", "technician_id", o.get("technician_id"));
            JSONObject room = c.store.find("rooms", "room_id", o.get("room_id"));
            JSONObject p = c.store.find("projects", "commodity_id", o.get("commodity_id"));
            b.append("<tr><td>").append(Call.esc(t == null ? "" : t.get("technician_no"))).append("</td><td>")
                    .append(Call.esc(o.get("hand_card_no"))).append("</td><td>")
                    .append(Call.esc(room == null ? "" : room.get("room_no"))).append("</td><td>")
                    .append(Call.esc(p == null ? "" : p.get("commodity_name"))).append("</td><td>")
                    .append(Call.esc(o.getString("begin_time") == null ? "" : o.get("begin_time"))).append("</td><td>")
                    .append(Call.esc(o.getString("end_time") == null ? "" : o.get("end_time"))).append("</td><td>")
                    .append(orderStatus(o.getIntValue("orders_status"))).append("</td></tr>");
        }
        return Call.html("上下钟结果", b.append("</table>").toString());
    }
}
