/*
 * Uploads a new moments cover image from a worker runnable and reports back through the activity's
 * uploadHandler. The bitmap is compressed to bytes with a limit of 200 passed to the compressor,
 * Base64-encoded and posted as JSON together with the technician id. A reply with code 0 sends
 * message 5 carrying data.image_url. Any other code, or any exception, sends an empty message 6.
 */
package com.valdatro.handneartech.activities;

import Decoder.BASE64Encoder;

import android.graphics.Bitmap;
import android.os.Message;

import com.valdatro.handneartech.utils.HandNearUserInfo;
import com.valdatro.handneartech.utils.HttpClientConnector;
import com.valdatro.handneartech.utils.CachedImageLoader;
import com.valdatro.handneartech.utils.LogUtil;

import org.json.JSONObject;

class CoverUploadRunnable implements Runnable{

    final ChangeMomentsCoverActivity activity;
    final Bitmap bitmap;

    CoverUploadRunnable(ChangeMomentsCoverActivity holder, Bitmap bitmap){
        activity = holder;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        try {
            JSONObject obj = new JSONObject();

            //1. 图片压缩比较大
            byte[] bufferCompress = CachedImageLoader.compressBmpToBytes(bitmap, 200);
            //2. 编码
            BASE64Encoder encoder = new BASE64Encoder();
            String image = encoder.encode(bufferCompress);
            // Each '+' in the Base64 text becomes %2b, its percent-encoded form; '/' and '=' are
            // sent unchanged.
            image = image.replace("+", "%2b");
            obj.put("tech_id", HandNearUserInfo.getInstance(activity.activity).getTechnician_id());
            obj.put("image_data", image);

            //3. 调接口上传到后台
            String result = HttpClientConnector.httpPost1("https://apptech.example/api/tech_app/v1_3/blog/modify_background", obj.toString());
            // The reply is parsed as JSON, so a non-JSON body throws and ends in the catch below
            // as message 6.
            obj = new JSONObject(result);
            if (obj.getInt("code") == 0) {
                // 4.1 成功返回拿到图片URL
                Message msg = new Message();
                msg.what = 5;
                // data must be a JSON object holding image_url, or the cast or the lookup throws
                // into the same failure path.
                msg.obj = ((JSONObject) obj.get("data")).getString("image_url");
                activity.uploadHandler.sendMessage(msg);
            } else {
                // 4.2 图片保存失败
                LogUtil.debugWithTag("ChangeMomentsCoverActivity", "--->uploadCoverImage: falied, result=" + result);
                activity.uploadHandler.sendEmptyMessage(6);
            }
        } catch (Exception localJSONException) {
            localJSONException.printStackTrace();
            LogUtil.debugWithTag("ChangeMomentsCoverActivity", "--->uploadCoverImage: exception=" + localJSONException.toString());
            activity.uploadHandler.sendEmptyMessage(6);
        }
    }
}
