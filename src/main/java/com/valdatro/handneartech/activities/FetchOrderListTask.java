/*
 * Fetches an online order list in the background and reports the outcome to
 * OnlineOrderListActivity's handler. The activity's request parameters are built first, then a GET
 * request is made and the reply is parsed into a NetInfo and then into a list of OrderBean. The
 * flag picks one of two sets of message codes: true uses 0 for error, 1 for empty and 2 for a
 * list; false uses 3, 4 and 5. Exceptions and a null reply become an error message carrying a
 * network-check string.
 */
package com.valdatro.handneartech.activities;

import android.os.Message;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.valdatro.handneartech.R;
import com.valdatro.handneartech.bean.OrderBean;
import com.valdatro.handneartech.info.NetInfo;
import com.valdatro.handneartech.utils.HttpOperation;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

class FetchOrderListTask implements Runnable {
    /**
     * The flag is passed through to every send helper and is the only thing that decides which
     * code set the handler receives.
     */
    final boolean flag;    final OnlineOrderListActivity activity;

    FetchOrderListTask(OnlineOrderListActivity onlineorderlistactivity, boolean flag1)
    {
        activity = onlineorderlistactivity;
        flag = flag1;
    }

    /**
     * Sends the parsed list as msg.obj, with what 2 when the flag is true and what 5 when it is
     * false.
     */
    private void sendOrderList(boolean flag, ArrayList arrayList)
    {
        if(flag)
        {
            int status = activity.ordersStatus;
            final Message msg = activity.handler.obtainMessage();
            msg.obj = arrayList;
            msg.what = 2;
            activity.handler.sendMessage(msg);
        } else
        {
            Message msg1 = activity.handler.obtainMessage();
            msg1.obj = arrayList;
            msg1.what = 5;
            activity.handler.sendMessage(msg1);
        }
    }

    public void run()
    {
        try
        {
            Log.i("OrderListActivity", (new StringBuilder("\u7EBF\u7A0Bid:")).append(Thread.currentThread().getId()).toString());
            // This must run before requestMap is read on the next line, because it fills that map.
            activity.buildRequestParams();
            String s = (String)(new HttpOperation(activity.handler, activity)).OperationGet(activity.requestMap);
            Log.i("OrderListActivity", (new StringBuilder("result:")).append(s).toString());
            // A null reply is treated as a network failure and sends the localized check_network
            // text.
            if(s == null)
            {
                sendErrorMessage(flag, activity.getString(R.string.check_network));
                return;
            }
            NetInfo netInfo = JSON.parseObject(s, NetInfo.class);
            if(netInfo != null)
            {
                int code = netInfo.getCode();
                if(code == 0)
                {
                    JSONObject data = new JSONObject(netInfo.getData());
                    int totlePage = data.getInt("totle_page");
                    // A total page count of 0 is reported as empty without reading result_list at
                    // all.
                    if(totlePage == 0)
                    {
                        sendEmptyResult(flag);
                        return;
                    }
                    JSONArray ordersJsonArray = data.getJSONArray("result_list");
                    String ordersJsonArrayStr = ordersJsonArray.toString();
                    ArrayList orders = (ArrayList)JSON.parseArray(ordersJsonArrayStr, OrderBean.class);
                    // A list that parses to null or to zero items is also reported as empty,
                    // through the same codes as a zero page count.
                    if(orders == null || orders.size() == 0)
                    {
                        sendEmptyResult(flag);
                    } else
                    {
                        sendOrderList(flag, orders);
                    }
                } else
                {
                    // For a nonzero code, the server's own msg text is what the handler gets as
                    // msg.obj.
                    String msg = netInfo.getMsg();
                    sendErrorMessage(flag, msg);
                }
            }
        }
        catch(Exception e)
        {
            Log.e("OrderListActivity", (new StringBuilder("\u8BF7\u6C42\u51FA\u9519:")).append(e.toString()).toString());
            sendErrorMessage(flag, activity.getString(R.string.check_network));
        }
    }

    /**
     * Empty result: what 1 for a true flag and what 4 for a false one. No obj is attached.
     */
    private void sendEmptyResult(boolean flag)
    {
        if(flag)
            activity.handler.sendEmptyMessage(1);
        else
            activity.handler.sendEmptyMessage(4);
    }

    /**
     * Error: the text s goes in msg.obj, with what 0 for a true flag and what 3 for a false one.
     */
    private void sendErrorMessage(boolean flag, String s)
    {
        Message msg = activity.handler.obtainMessage();
        msg.obj = s;
        if(flag)
        {
            msg.what = 0;
            activity.handler.sendMessage(msg);
        } else
        {
            msg.what = 3;
            activity.handler.sendMessage(msg);
        }
    }
}
