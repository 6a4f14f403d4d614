/*
 * Publishes a blog post. OperationPut copies tech_id and content from the given map into a JSON
 * object. It passes the JSON text, the images list and the stored context and handler to
 * HttpClientConnector.httpPosthasThread2 with a fixed endpoint. OperationPut returns 0 in every
 * case; OperationGet and ToDealWith return null.
 */
package com.valdatro.handneartech.utils;

import android.content.Context;
import android.os.Handler;


import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PublishBlogOperation extends HttpOperation {
    private Handler handler;
    private Context context;

    public PublishBlogOperation(Handler handler, Context context) {
        this.handler = handler;
        this.context = context;
    }

    @Override
    public int OperationPut(Object data) {
        // data must be a HashMap, or the unchecked cast throws ClassCastException. A missing key
        // yields null, and put with a null value leaves that field out of the JSON.
        HashMap<String, Object> p = (HashMap<String, Object>) data;

        JSONObject job = new JSONObject();
        try {
            job.put("tech_id", p.get("tech_id"));
            job.put("content", p.get("content"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        List<String> imageList = (List<String>) p.get("images");

        //最后把表单 提交到服务器
        byte[] entitydata = job.toString().getBytes();

        try {
            // entitydata only feeds this log line; the request sends job.toString() itself.
            LogUtil.debugWithTag("PublishMomentOperation", "--->OperationPut, content=" + new String(entitydata, "utf-8"));

            String url = "https://blog.service.example/api/tech_app/v1_5_1/blog/add_blog";

            HttpClientConnector.httpPosthasThread2(url, job.toString(), imageList, context, handler);
        } catch (UnsupportedEncodingException e) {
            LogUtil.debugWithTag("PublishMomentOperation", "--->OperationPut, exception=" + e.toString());
            e.printStackTrace();
        }

        return 0;
    }

    @Override
    public Object OperationGet(Object data) {
        return null;
    }

    @Override
    public Object ToDealWith(Object data) {
        return null;
    }
}
