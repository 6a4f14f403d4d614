/*
 * Part of the stand-in shop server (see ShopServer): login, session, account and profile endpoints of the shop
 * backend: login and session check, token exchange, logout, technician info and permissions, profile changes,
 * password and phone changes with SMS codes (kept in the store and printed instead of sent), activation, leave,
 * remind setting, push token and the technician's album.
 */
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class AccountApi implements ShopServer.Area {

    static final Random RANDOM = new Random();

    @Override
    public void register(Map<String, ShopServer.Handler> r) {
        r.put("/api/techlogin/login.aspx", this::login);
        r.put("/api/techlogin/checklogin.aspx", this::checkLogin);
        r.put("API.platform.OldTokenExchangeGet", this::exchangeToken);
        r.put("/api/techlogin/logout.aspx", this::logout);
        r.put("/api/techlogin/techinfo.aspx", this::techInfo);
        r.put("/api/techlogin/update_getui_token.aspx", this::pushToken);
        r.put("/api/techinfo/power.aspx", this::power);
        r.put("/api/techinfo/modify_tech_info.aspx", this::modifyInfo);
        r.put("/api/techinfo/change_pwd.aspx", this::changePassword);
        r.put("/api/techinfo/tech_auth_code.aspx", this::authCode);
        r.put("/api/techinfo/change_mobile.aspx", this::changeMobile);
        r.put("/api/techinfo/reset_pwd.aspx", this::resetPassword);
        r.put("/api/tech_app/v1_8/technician/get_invite_code", this::inviteCode);
        r.put("/api/tech_app/v1_8/technician/activate_account", this::activate);
        r.put("/api/tech_app/v1_3/technician/ask_for_leave", this::askLeave);
        r.put("/api/tech_app/v1_3/technician/revoke_leave", this::revokeLeave);
        r.put("/api/tech_app/v1_5/technician/remind_setting", this::remindSetting);
        r.put("/api/app/V1_2/engineer/image_list", this::albumList);
        r.put("/api/tech_app/v1_8/technician/modify_technician_image", this::albumUpload);
        r.put("/api/tech_app/v1_8/technician/delete_technician_image", this::albumDelete);
    }

    static JSONObject obj() {
        return new JSONObject(new LinkedHashMap<String, Object>());
    }

    static JSONObject techByPhone(Store s, String phone) {
        return phone == null ? null : s.find("technicians", "telephone", phone.trim());
    }

    Object login(Call c) {
        Store s = c.store;
        String shopCode = c.str("shopcode");
        if (shopCode == null || !shopCode.trim().equals(s.shop().getString("shop_code"))) {
            return c.fail(-100, "门店编码不存在");
        }
        JSONObject t = techByPhone(s, c.str("user_no", "username", "telephone"));
        if (t == null) {
            return c.fail(-100, "该手机号未注册");
        }
        if (!t.getString("password").equals(c.str("pass_word", "password"))) {
            return c.fail(-100, "密码错误");
        }
        // one session per technician: an earlier device's session ends
        s.endTokens(t, 151010502);
        String token = s.issueToken(t);
        if (c.has("postserviceid")) {
            t.put("push_token", c.str("postserviceid"));
        }
        JSONObject shop = s.shop();
        JSONObject d = obj();
        d.put("token", token);
        d.put("user_token", token);
        d.put("RelativeID", t.getIntValue("technician_id"));
        d.put("RealName", t.getString("technician_name"));
        d.put("DeptName", t.getString("dept_name"));
        d.put("HeadPic", c.url(t.getString("tech_min_image")));
        d.put("CorpId", shop.getIntValue("corp_id"));
        d.put("CorpName", shop.getString("corp_name"));
        d.put("ShopID", shop.getString("shop_id"));
        d.put("Rank", t.getIntValue("rank"));
        d.put("UserType", t.getIntValue("user_type"));
        d.put("DeptID", t.getIntValue("dept_id"));
        d.put("ShopName", shop.getString("shop_name"));
        d.put("Address", shop.getString("address"));
        d.put("DefaultBedStatus", shop.getIntValue("default_bed_status"));
        d.put("DefaultCustomerNameStatus", shop.getIntValue("default_customer_name_status"));
        return c.ok(d);
    }

    Object checkLogin(Call c) {
        String token = c.token();
        if (token != null && c.store.techByToken(token) != null) {
            return c.ok(null);
        }
        Integer why = token == null ? null : c.store.ended.get(token);
        return c.fail(why == null ? 151010501 : why, why == null ? "未登录" : why == 151010502
                ? "您的账号已在其他设备登录" : "密码已修改，请重新登录");
    }

    Object exchangeToken(Call c) {
        JSONObject t = c.store.techByToken(c.str("oldToken"));
        if (t == null) {
            return c.noSession();
        }
        if (!String.valueOf(c.str("shopcode")).equals(c.store.shop().getString("shop_code"))) {
            return c.fail(-100, "门店编码不存在");
        }
        JSONObject d = obj();
        d.put("newToken", c.store.issueToken(t));
        return c.ok(d);
    }

    Object logout(Call c) {
        String token = c.token();
        if (token == null || c.store.techByToken(token) == null) {
            return c.noSession();
        }
        c.store.tokens.remove(token);
        return c.ok(null);
    }

    /** The technician, the shop and the technician's projects, as TechnicianInfo reads them; remain_time as the phone number change reads it. */
    Object techInfo(Call c) {
        JSONObject t = c.tech();
        if (t == null) {
            return c.noSession();
        }
        JSONObject shop = c.store.shop();
        JSONObject d = obj();
        for (String f : new String[]{"technician_id", "technician_no", "recommend_code", "technician_name", "birthday",
                "gender_code", "birthplace", "telephone", "technician_intro", "technician_status", "shift_no"}) {
            d.put(f, t.get(f));
        }
        for (String f : new String[]{"tech_min_image", "tech_max_image", "tech_min_qrcode", "tech_max_qrcode"}) {
            d.put(f, c.url(t.get(f)));
        }
        JSONArray projects = new JSONArray();
        for (Object id : t.getJSONArray("commodity_ids")) {
            JSONObject p = c.store.find("projects", "commodity_id", id);
            if (p != null) {
                JSONObject q = p.clone();
                q.put("commodity_image", c.url(p.get("commodity_image")));
                projects.add(q);
            }
        }
        d.put("commodity_list", projects);
        d.put("shop_id", shop.get("shop_id"));
        d.put("shop_no", shop.get("shop_no"));
        d.put("shop_name", shop.get("shop_name"));
        d.put("shop_type", shop.get("shop_type"));
        d.put("address", shop.get("address"));
        d.put("phone", shop.get("phone"));
        // whole hours until the shop's cooldown after the last number change ends
        long left = t.getLongValue("mobile_changed_at") + shop.getIntValue("mobile_change_hours") * 3600000L
                - System.currentTimeMillis();
        d.put("remain_time", left > 0 ? (left + 3599999) / 3600000 : 0);
        return c.ok(d);
    }

    Object pushToken(Call c) {
        JSONObject t = c.has("telephone") ? techByPhone(c.store, c.str("telephone")) : c.tech();
        if (t == null) {
            return c.fail(-100, "该手机号未注册");
        }
        if (!c.has("push_token")) {
            return c.fail(-100, "push_token 为空");
        }
        t.put("push_token", c.str("push_token"));
        return c.ok(null);
    }

    /** The modules the technician may use: top modules in the shop's order, each with its granted children. */
    Object power(Call c) {
        JSONObject t = c.tech();
        if (t == null) {
            return c.noSession();
        }
        List<Object> granted = t.getJSONArray("purview");
        JSONArray list = new JSONArray();
        for (JSONObject m : c.store.list("modules")) {
            if (m.get("parent_id") != null || !granted.contains(m.get("module_id"))) {
                continue;
            }
            JSONObject p = module(c, m);
            JSONArray children = new JSONArray();
            for (JSONObject ch : c.store.where("modules", "parent_id", m.get("module_id"))) {
                if (granted.contains(ch.get("module_id"))) {
                    children.add(module(c, ch));
                }
            }
            p.put("child_list", children);
            list.add(p);
        }
        JSONObject d = obj();
        d.put("purview_list", list);
        return c.ok(d);
    }

    /** A module as PowerInfo reads it; a home grid module also names its screen (ArdClass) and tile title / icon. */
    static JSONObject module(Call c, JSONObject m) {
        JSONObject p = obj();
        p.put("parent_module_id", m.get("module_id"));
        p.put("parent_module_name", m.get("module_name"));
        p.put("IsMenuNode", true);
        if (m.containsKey("ArdClass")) {
            p.put("ArdClass", m.get("ArdClass"));
        }
        if (m.containsKey("MenuIconTitle")) {
            p.put("MenuIconTitle", m.get("MenuIconTitle"));
        }
        if (m.containsKey("MenuIconUrl")) {
            p.put("MenuIconUrl", c.url(m.get("MenuIconUrl")));
        }
        return p;
    }

    /** Changes the fields sent non-empty (sex_code -1 or empty leaves the gender); image_data (Base64) is the new avatar. */
    Object modifyInfo(Call c) {
        JSONObject t = c.tech();
        if (t == null) {
            return c.noSession();
        }
        if (c.has("nick_name")) {
            // the app keeps the nickname as technician_name (login's RealName, techInfo)
            t.put("technician_name", c.str("nick_name"));
            t.put("nick_name", c.str("nick_name"));
        }
        if (c.has("birthday")) {
            if (!c.str("birthday").matches("\\d{4}-\\d{1,2}-\\d{1,2}.*")) {
                return c.fail(-100, "生日格式不正确");
            }
            t.put("birthday", c.str("birthday"));
        }
        int sex = c.num("sex_code", -1);
        if (sex >= 0) {
            t.put("gender_code", sex);
        }
        if (c.has("province")) {
            t.put("birthplace", c.str("province"));
        }
        if (c.has("intro")) {
            t.put("technician_intro", c.str("intro"));
        }
        if (c.has("image_data")) {
            byte[] bytes = MomentApi.base64(c.str("image_data"));
            if (bytes == null || bytes.length == 0) {
                return c.fail(-100, "图片数据有误");
            }
            String path = c.store.putImage(bytes, "jpg");
            t.put("tech_min_image", path);
            t.put("tech_max_image", path);
            JSONObject d = obj();
            d.put("image_url", c.url(path));
            return c.ok(d);
        }
        return c.ok(null);
    }

    Object changePassword(Call c) {
        JSONObject t = c.tech();
        if (t == null) {
            return c.noSession();
        }
        if (!t.getString("password").equals(c.str("old_pwd"))) {
            return c.fail(18024401, "原密码错误");
        }
        String pwd = c.str("new_pwd");
        if (pwd == null || !pwd.matches("[_a-zA-Z0-9]{6,20}")) {
            return c.fail(23002, "新密码格式不正确");
        }
        t.put("password", pwd);
        c.store.endTokens(t, 151010503);
        return c.ok(null);
    }

    /**
     * An SMS code for a phone: auth_type 1 forgot password (the phone must be a technician's of the shop),
     * 2 binding a new phone (the phone must be free). The code is kept in the store ("auth_codes") and printed.
     */
    Object authCode(Call c) {
        String phone = c.str("phone_num");
        if (phone == null || !phone.matches("1\\d{10}")) {
            return c.fail(-100, "手机号格式不正确");
        }
        int type = c.num("auth_type", 1);
        if (type == 2 && techByPhone(c.store, phone) != null) {
            return c.fail(3003, "该手机号已注册");
        }
        if (type == 1) {
            if (c.has("shopcode") && !c.str("shopcode").equals(c.store.shop().getString("shop_code"))) {
                return c.fail(-100, "门店编码不存在");
            }
            if (techByPhone(c.store, phone) == null) {
                return c.fail(-100, "该手机号未注册");
            }
        }
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        c.store.list("auth_codes").removeAll(c.store.where("auth_codes", "phone", phone));
        JSONObject a = obj();
        a.put("phone", phone);
        a.put("auth_type", type);
        a.put("code", code);
        a.put("time", Store.now());
        c.store.list("auth_codes").add(a);
        System.out.println("shop server: SMS code for " + phone + ": " + code);
        return c.ok(null);
    }

    /** True when code is the last one sent to phone; it is used up then. */
    static boolean takeCode(Store s, String phone, String code) {
        JSONObject a = phone == null ? null : s.find("auth_codes", "phone", phone);
        if (a == null || !a.getString("code").equals(code)) {
            return false;
        }
        s.list("auth_codes").remove(a);
        return true;
    }

    Object changeMobile(Call c) {
        JSONObject t = c.tech();
        if (t == null) {
            return c.noSession();
        }
        String phone = c.str("new_telephone");
        if (!takeCode(c.store, phone, c.str("auth_code"))) {
            return c.fail(51001, "验证码错误");
        }
        if (techByPhone(c.store, phone) != null) {
            return c.fail(3003, "该手机号已注册");
        }
        t.put("telephone", phone);
        t.put("mobile_changed_at", System.currentTimeMillis());
        return c.ok(null);
    }

    /**
     * Forgotten password (ForgotPasswordActivity's NewPasswordTask, whose path the app doesn't show): phone_num,
     * auth_code (from tech_auth_code.aspx, auth_type 1) and new_pwd.
     */
    Object resetPassword(Call c) {
        String phone = c.str("phone_num", "telephone");
        JSONObject t = techByPhone(c.store, phone);
        if (t == null) {
            return c.fail(-100, "该手机号未注册");
        }
        String pwd = c.str("new_pwd", "password");
        if (pwd == null || !pwd.matches("[_a-zA-Z0-9]{6,20}")) {
            return c.fail(23002, "新密码格式不正确");
        }
        if (!takeCode(c.store, phone, c.str("auth_code"))) {
            return c.fail(51001, "验证码错误");
        }
        t.put("password", pwd);
        c.store.endTokens(t, 151010503);
        return c.ok(null);
    }

    Object inviteCode(Call c) {
        JSONObject t = techByPhone(c.store, c.str("phone_num"));
        if (t == null) {
            return c.fail(15010601, "该手机号未绑定");
        }
        if (t.getBooleanValue("activated")) {
            return c.fail(15010602, "该账号已激活");
        }
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        t.put("invite_code", code);
        System.out.println("shop server: activation code for " + t.getString("telephone") + ": " + code);
        return c.ok(null);
    }

    Object activate(Call c) {
        JSONObject t = techByPhone(c.store, c.str("phone_num"));
        if (t == null) {
            return c.fail(15010703, "该手机号未绑定");
        }
        if (t.getBooleanValue("activated")) {
            return c.fail(15010701, "该账号已激活");
        }
        String code = c.str("invite_code");
        if (code == null || !code.equals(t.getString("invite_code"))) {
            return c.fail(15010702, "激活码错误");
        }
        String pwd = c.str("phone_pwd");
        if (pwd == null || !pwd.matches("[_a-zA-Z0-9]{6,20}")) {
            return c.fail(-100, "密码格式不正确");
        }
        t.put("activated", true);
        t.put("invite_code", "");
        t.put("password", pwd);
        return c.ok(null);
    }

    /** Hours a technician waits after revoking a leave application before applying again. */
    static final int LEAVE_WAIT_HOURS = 24;

    Object askLeave(Call c) {
        JSONObject t = c.tech();
        if (t == null) {
            return c.noSession();
        }
        if (t.getIntValue("technician_status") != 0) {
            return c.fail(1321502, "申请异常");
        }
        long since = System.currentTimeMillis() - t.getLongValue("leave_revoked_at");
        long waitMs = LEAVE_WAIT_HOURS * 3600000L;
        if (since < waitMs) {
            JSONObject d = obj();
            d.put("remain_time", (waitMs - since + 3599999L) / 3600000L);
            return c.fail(1321501, "请稍后重新申请", d);
        }
        t.put("technician_status", 1);
        return c.ok(null);
    }

    Object revokeLeave(Call c) {
        JSONObject t = c.tech();
        if (t == null) {
            return c.noSession();
        }
        if (t.getIntValue("technician_status") != 1) {
            return c.fail(1321502, "没有待审核的离职申请");
        }
        t.put("technician_status", 0);
        t.put("leave_revoked_at", System.currentTimeMillis());
        return c.ok(null);
    }

    Object remindSetting(Call c) {
        JSONObject t = c.tech();
        if (t == null) {
            return c.noSession();
        }
        int open = c.num("is_open", -1);
        if (open != 0 && open != 1) {
            return c.fail(-100, "is_open 只能是 0 或 1");
        }
        t.put("remind_open", open);
        return c.ok(null);
    }

    Object albumList(Call c) {
        JSONObject t = c.store.find("technicians", "technician_id", c.str("engineer_id", "tech_id"));
        if (t == null) {
            return c.fail(-100, "技师不存在");
        }
        List<Object> images = new ArrayList<Object>();
        for (Object o : t.getJSONArray("album")) {
            JSONObject a = (JSONObject) o;
            JSONObject i = obj();
            i.put("image_id", a.get("image_id"));
            i.put("min_url", c.url(a.get("min_url")));
            i.put("max_url", c.url(a.get("max_url")));
            images.add(i);
        }
        return c.ok(c.listPage(images, c.page(images, 1, 100)));
    }

    /**
     * image_id 0 (or unknown) adds an image to the album, a known one replaces it; image_data is base64. FileUploadTask
     * sends them as the JSON text of the form field data, beside id, timestamp and sign; that signed form carries no
     * session token and speaks for the data's tech_id.
     */
    Object albumUpload(Call c) {
        JSONObject in = c.params;
        if (c.has("data")) {
            try {
                in = JSON.parseObject(c.str("data"));
            } catch (RuntimeException e) {
                return c.fail(-100, "参数有误");
            }
        }
        JSONObject t = c.tech();
        if (t == null && c.token() == null && c.has("sign")) {
            t = c.store.find("technicians", "technician_id", in.get("tech_id"));
        }
        if (t == null) {
            return c.noSession();
        }
        byte[] bytes;
        try {
            bytes = Base64.getMimeDecoder().decode(String.valueOf(in.get("image_data")));
        } catch (IllegalArgumentException e) {
            bytes = new byte[0];
        }
        if (bytes.length == 0) {
            return c.fail(-100, "图片数据为空");
        }
        String path = c.store.putImage(bytes, "jpg");
        JSONArray album = t.getJSONArray("album");
        JSONObject a = null;
        int max = 0;
        for (Object o : album) {
            JSONObject x = (JSONObject) o;
            max = Math.max(max, x.getIntValue("image_id"));
            if (x.getIntValue("image_id") == in.getIntValue("image_id")) {
                a = x;
            }
        }
        if (a == null) {
            a = obj();
            a.put("image_id", max + 1);
            album.add(a);
        }
        a.put("min_url", path);
        a.put("max_url", path);
        JSONObject d = obj();
        d.put("image_id", a.get("image_id"));
        d.put("min_image_url", c.url(path));
        d.put("max_image_url", c.url(path));
        return c.ok(d);
    }

    Object albumDelete(Call c) {
        JSONObject t = c.tech();
        if (t == null) {
            return c.noSession();
        }
        JSONArray album = t.getJSONArray("album");
        for (Object o : album) {
            if (((JSONObject) o).getIntValue("image_id") == c.num("image_id", -1)) {
                album.remove(o);
                return c.ok(null);
            }
        }
        return c.fail(-100, "图片不存在");
    }
}
