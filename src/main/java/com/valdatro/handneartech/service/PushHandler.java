package com.valdatro.handneartech.service;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.valdatro.handneartech.bean.OrderDetailsBean;

/**
 * PushIntentService's handler on the main looper: message 1 carries an OrderDetailsBean and shows
 * the appointment reminder dialog over the current activity.
 */
class PushHandler extends Handler {
    final PushIntentService service;

    PushHandler(PushIntentService service) {
        super(Looper.getMainLooper());
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1 && msg.obj instanceof OrderDetailsBean) {
            service.showOrderAlertDialog(service, (OrderDetailsBean) msg.obj);
        }
    }
}
