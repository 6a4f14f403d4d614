/*
 * Handles the visitor list request result. Both known codes first hide the loading view. Code 1024
 * logs a failure; code 512 stores the guest list, shows the count with red digits and hands the
 * list to the adapter. Other codes are ignored.
 */
package com.valdatro.handneartech.activities;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;

import java.util.List;

/**
 * 访客列表请求结果处理
 */
class MomentsGuestsHandler extends Handler
{
    MomentsGuestsHandler(MomentsGuestsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg)
    {
        super.handleMessage(msg);
        switch (msg.what)
        {
            case 1024:
                searchComplete();
                Log.e("[error]","访客列表请求失败!");
                break;
            case 512:
                searchComplete();
                activity.guests = (List) msg.obj;
                SpannableString ss = new SpannableString(msg.arg1 + "人");
                // End index length - 1 leaves out the final character: for arg1 = 12 the text
                // "12人" has length 3, so the span covers indices 0 to 2, the digits only. Flag 33
                // is Spanned.SPAN_INCLUSIVE_INCLUSIVE.
                ss.setSpan(new ForegroundColorSpan(Color.parseColor("#ff0000")), 0, ss.length() - 1, 33);
                activity.guestsCountView.setText(ss);
                activity.adapter.setDatas(activity.guests);
                break;
        }
    }

    private void searchComplete()
    {
        // Dismiss is called only while the view is showing.
        if (activity.loadingView.isShowing())
        {
            activity.loadingView.dismiss();
        }
    }

    final MomentsGuestsActivity activity;
}
