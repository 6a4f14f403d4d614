/*
 * Part of the stand-in shop server (see ShopServer): the shop in memory, the JSON tree of stubs/server/shop.json
 * ("shop" object plus one list per kind of record), and the session tokens it has issued. Handlers read and change
 * the records in place.
 */
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class Store {

    final JSONObject root;
    /** token -> technician_id */
    final Map<String, String> tokens = new HashMap<String, String>();
    /** ended token -> the code checklogin answers for it */
    final Map<String, Integer> ended = new HashMap<String, Integer>();
    /** uploaded files by path (/img/...) */
    final Map<String, byte[]> images = new HashMap<String, byte[]>();

    /** the folder of the data file (files the store serves, e.g. download/) */
    final File dir;

    Store(File data) throws Exception {
        dir = data.getAbsoluteFile().getParentFile();
        root = JSON.parseObject(new String(Files.readAllBytes(data.toPath()), StandardCharsets.UTF_8),
                Feature.OrderedField);
    }

    public JSONObject shop() {
        return root.getJSONObject("shop");
    }

    /** The records of one kind (an empty list is made when the file has none). */
    @SuppressWarnings("unchecked")
    public List<JSONObject> list(String kind) {
        JSONArray a = root.getJSONArray(kind);
        if (a == null) {
            a = new JSONArray();
            root.put(kind, a);
        }
        return (List<JSONObject>) (List<?>) a;
    }

    /** The first record of the kind whose key equals value (compared as text), or null. */
    public JSONObject find(String kind, String key, Object value) {
        for (JSONObject o : list(kind)) {
            if (o.get(key) != null && String.valueOf(o.get(key)).equals(String.valueOf(value))) {
                return o;
            }
        }
        return null;
    }

    /** All records of the kind whose key equals value (compared as text). */
    public List<JSONObject> where(String kind, String key, Object value) {
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (JSONObject o : list(kind)) {
            if (o.get(key) != null && String.valueOf(o.get(key)).equals(String.valueOf(value))) {
                out.add(o);
            }
        }
        return out;
    }

    /** One more than the largest numeric key of the kind. */
    public int nextId(String kind, String key) {
        int max = 0;
        for (JSONObject o : list(kind)) {
            max = Math.max(max, o.getIntValue(key));
        }
        return max + 1;
    }

    public String issueToken(JSONObject tech) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, tech.getString("technician_id"));
        return token;
    }

    public JSONObject techByToken(String token) {
        String id = tokens.get(token);
        return id == null ? null : find("technicians", "technician_id", id);
    }

    /** The technician's tokens end; checklogin then answers code for them (0: just forget them). */
    public void endTokens(JSONObject tech, int code) {
        for (Map.Entry<String, String> e : new HashMap<String, String>(tokens).entrySet()) {
            if (e.getValue().equals(tech.getString("technician_id"))) {
                tokens.remove(e.getKey());
                if (code != 0) {
                    ended.put(e.getKey(), code);
                }
            }
        }
    }

    /** Keeps an uploaded file; returns the path it is served under. */
    public String putImage(byte[] bytes, String ext) {
        String path = "/img/up" + (images.size() + 1) + "." + ext;
        images.put(path, bytes);
        return path;
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
