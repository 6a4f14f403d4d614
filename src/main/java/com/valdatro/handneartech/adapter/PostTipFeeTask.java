/*
 * Builds and posts the tip fee request. run() wraps the type and the first entry of the tip list
 * into a JSON body with a one-element servicefee_list array. It places that JSON string in the
 * parameter map and sends it as a POST, whose result goes to PostTipCallback.
 */
package com.valdatro.handneartech.adapter;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.valdatro.handneartech.bean.PostTipListBean;
import com.valdatro.handneartech.utils.HttpClientConnector;

import java.util.HashMap;
import java.util.List;

class PostTipFeeTask implements Runnable {
    final ConsumptionListAdapter adapter;
    final int type;
    /**
     * Raw list. Only element 0 is read, and it must be a PostTipListBean. An empty list throws
     * IndexOutOfBoundsException before any request is sent.
     */
    final List tipList;

    PostTipFeeTask(ConsumptionListAdapter consumptionListAdapter, int i, List list) {
        adapter = consumptionListAdapter;
        type = i;
        tipList = list;
    }

    @Override
    public void run() {
        HashMap<String, Object> params = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("type", type);
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject1 = new JSONObject();
        jsonObject1.put("servicetitle", ((PostTipListBean) tipList.get(0)).getServicetitle());
        jsonObject1.put("orderserviceid", ((PostTipListBean) tipList.get(0)).getOrderserviceid());
        jsonObject1.put("fee", ((PostTipListBean) tipList.get(0)).getFee());
        jsonArray.add(jsonObject1);
        jsonObject.put("servicefee_list", jsonArray);
        params.put("1111", jsonObject.toJSONString());
        HttpClientConnector.HttpClientRequestCommon("https://apptech.example/api2.1/order/insertfee.aspx", params, null,
                HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_1,
                new PostTipCallback(this));
    }
}
