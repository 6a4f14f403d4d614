/*
 * Sends a service-fee list request for one order service. run builds a JSON object whose
 * servicefee_list array holds a single entry with the card code, service title, service id and
 * order service id. It serializes that object into a form map under a fixed key and posts it
 * through HttpClientConnector. The reply goes to a FeeListCallback that holds this task.
 */
package com.valdatro.handneartech.adapter;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.valdatro.handneartech.utils.HttpClientConnector;

import java.util.HashMap;

class ServiceFeeTask implements Runnable {
    final ConsumptionListAdapter adapter;

    final String lcardCode;

    final int serviceId;

    final String serviceTitle;

    final String orderServiceId;

    /**
     * The arguments do not follow the field order: the second string is the service title, the int
     * is the service id, and the last string is the order service id.
     */
    ServiceFeeTask(ConsumptionListAdapter consumptionlistadapter, String s, String s1, int i,
                   String s2) {
        adapter = consumptionlistadapter;
        lcardCode = s;
        serviceTitle = s1;
        serviceId = i;
        orderServiceId = s2;

    }

    public void run() {
        HashMap<String, Object> hashmap = new HashMap<>();
        JSONObject jsonobject = new JSONObject();
        JSONArray jsonarray = new JSONArray();
        JSONObject jsonobject1 = new JSONObject();
        jsonobject1.put("lcardcode", lcardCode);
        jsonobject1.put("servicetitle", serviceTitle);
        jsonobject1.put("serviceid", Integer.valueOf(serviceId));
        jsonobject1.put("orderserviceid", orderServiceId);
        jsonarray.add(jsonobject1);
        jsonobject.put("servicefee_list", jsonarray);
        hashmap.put("1111", jsonobject.toJSONString());
        HttpClientConnector.HttpClientRequestCommon("https://api.server.example/api2.1/order/servicefeelist.aspx", hashmap, null, HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_1, new FeeListCallback(this));

    }
}
