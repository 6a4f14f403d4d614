package com.valdatro.handneartech.activities;

import Decoder.BASE64Encoder;

import com.valdatro.handneartech.utils.HttpClientConnector;
import com.valdatro.handneartech.utils.CachedImageLoader;
import com.valdatro.handneartech.utils.LogUtil;

import org.json.JSONObject;

/**
 * Uploads the picked avatar as Base64 with the other profile fields empty, and reports to the activity's handler
 * as message 5 (obj: the reply, holding data.image_url), 6 (refused) or 2 (failed).
 */
class AvatarUploadTask implements Runnable {

    final InformationActivity activity;

    AvatarUploadTask(InformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("nick_name", "");
            jsonObject.put("birthday", "");
            jsonObject.put("sex_code", "");
            jsonObject.put("province", "");
            jsonObject.put("intro", "");
            // As the cover upload: '+' goes as %2b, so that URL decoding keeps it.
            jsonObject.put("image_data", new BASE64Encoder().encode(CachedImageLoader.compressBmpToBytes(activity.avatarBitmap, 200)).replace("+", "%2b"));

            JSONObject responseObject = new JSONObject(HttpClientConnector.httpPost1("https://tech.example/api/techinfo/modify_tech_info.aspx", jsonObject.toString()));
            if (responseObject.getInt("code") == 0) {
                activity.handler.obtainMessage(5, responseObject).sendToTarget();
            } else {
                activity.handler.sendEmptyMessage(6);
            }
        } catch (Exception e) {
            activity.handler.sendEmptyMessage(2);
            LogUtil.e("InformationActivity", e);
        }
    }
}
