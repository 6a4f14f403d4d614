/*
 * Handles messages for the profile screen's avatar upload. One code shows a server-timeout toast.
 * Another records the uploaded image URL, saves and shows the new avatar and sets the activity's
 * result to OK. A third restores the previous avatar and asks the user to retry. It reads and
 * writes fields of the activity it was built with.
 */
package com.valdatro.handneartech.activities;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.valdatro.handneartech.R;
import com.valdatro.handneartech.utils.HeadBitmapManager;
import com.valdatro.handneartech.utils.ImageFileUtil;
import com.valdatro.handneartech.utils.LogUtil;
import com.valdatro.handneartech.utils.ToastUtils;

import org.json.JSONObject;

class InformationMessageHandler extends Handler {
    final InformationActivity activity;

    InformationMessageHandler(InformationActivity informationActivity) {
        this.activity = informationActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 2:
                ToastUtils.show(this.activity, "TOAST_MSG_SERVER_TIME_OUT");
                return;
            case 5:
                try {
                    // msg.obj must be the response JSONObject; the URL comes from data.image_url,
                    // and a missing key or wrong type is only logged.
                    this.activity.maxImageUrl = ((JSONObject) msg.obj).getJSONObject("data")
                            .getString("image_url");
                } catch (Exception ex) {
                    LogUtil.e("InformationActivity", "上传图片成功之后，解析异常异常：" + ex);
                }
                // These steps run even when parsing failed, so the local bitmap is still saved,
                // shown and reported as RESULT_OK, with maxImageUrl left as it was.
                ImageFileUtil.setPicToView(this.activity.avatarBitmap, this.activity.imageDirectory);
                this.activity.avatarImage.setImageBitmap(this.activity.avatarBitmap);
                this.activity.setResult(Activity.RESULT_OK);
                return;
            case 6:
                // The cached head bitmap for headImageUrl is used when present; otherwise the
                // default icon is shown.
                if (HeadBitmapManager.getinstance(this.activity.headImageUrl).getHeadbitmap() != null) {
                    this.activity.avatarImage.setImageBitmap(
                            HeadBitmapManager.getinstance(this.activity.headImageUrl).getHeadbitmap());
                } else {
                    this.activity.avatarImage.setImageResource(R.drawable.icon_head_default);
                }

                ToastUtils.show(this.activity, "TOAST_MSG_ACTION_EXCEPTION_PLEASE_RETRY");
                return;
            // Any other code is ignored.
            default:
        }
    }
}
