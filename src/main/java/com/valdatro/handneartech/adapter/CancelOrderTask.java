/*
 * A Runnable that builds the cancel-order parameters, sends them as a POST request, and hands the
 * reply to a CancelOrderCallback holding this task. Card number, service id, package flag and
 * check flag come from the constructor. The id and order type are read from the adapter's selected
 * bean only when run() executes, so that bean must be set before the task runs.
 */
package com.valdatro.handneartech.adapter;

import com.valdatro.handneartech.utils.HttpClientConnector;

import java.util.HashMap;

class CancelOrderTask implements Runnable {
        /**
         * The callback reaches the activity through this adapter reference so it can do work on
         * the UI thread.
         */
        final CardConsumptionAdapter outer;
        final String cardNo;
        final int orderServiceId;
        final int isPackage;
        final int isCheck;

        CancelOrderTask(CardConsumptionAdapter adapter2,
                        String cardNo1,
                        int orderServiceId1,
                        int isPackage1,
                        int isCheck1) {
            outer = adapter2;
            cardNo = cardNo1;
            orderServiceId = orderServiceId1;
            isPackage = isPackage1;
            isCheck = isCheck1;
        }

        @Override
        public void run() {
            HashMap<String, Object> params = new HashMap<>();
            params.put("hand_card_no", cardNo);
            params.put("orderserviceid", orderServiceId);
            params.put("ispackage", isPackage);
            params.put("ischeck", isCheck);
            // This value is read at run time, not at construction, so if selectedBean changes
            // before the task runs, the request changes too; a null selectedBean throws here.
            params.put("id", outer.selectedBean.getId());
            params.put("ordertype", outer.selectedBean.getOrdertype());
            HttpClientConnector.HttpClientRequestCommon("https://apptech.service.example/api2.2.1/package/cancelorder.aspx", params, null,
                    HttpClientConnector.REQUSET_TYPE.REQUSET_TYPE_POST, HttpClientConnector.EXTEND_METHOD.METHOD_1, new CancelOrderCallback(this));

        }
    }
