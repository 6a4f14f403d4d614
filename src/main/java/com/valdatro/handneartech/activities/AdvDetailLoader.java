/*
 * Looks up one advertisement by id and copies its title, share link, web link, image and share
 * image onto the owning AdvDetailActivity. run builds a signed parameter map from
 * HandNearUserInfo, fetches the whole ad list with one GET, parses the NetInfo envelope and then
 * its data array, and scans that array for the matching id. The only results are those field
 * writes and a bitmap load for the share image. Any failure leaves the fields as they were.
 */
package com.valdatro.handneartech.activities;

import com.alibaba.fastjson.JSON;
import com.valdatro.handneartech.AppLoader;
import com.valdatro.handneartech.R;
import com.valdatro.handneartech.info.AdvInfoEx;
import com.valdatro.handneartech.info.NetInfo;
import com.valdatro.handneartech.utils.HandNearUserInfo;
import com.valdatro.handneartech.utils.HttpClientConnector;
import com.valdatro.handneartech.utils.CachedImageLoader;
import com.valdatro.handneartech.utils.ImageOptions;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class AdvDetailLoader implements Runnable {
    final AdvDetailActivity activity;
    /**
     * Compared against each AdvInfoEx.getAd_id(); ads with any other id are ignored.
     */
    final int adId;

    AdvDetailLoader(AdvDetailActivity outerClass, int adId) {
        this.activity=outerClass;
        this.adId=adId;
    }

    @Override
    public void run() {
        Map<String, Object> maps = new HashMap<>();

        // sign is the literal text token=<token>&shopid=<shopid>&key=<key>. It is built from the
        // same getters as the separate parameters below, so the two must stay in step.
        String mSign = "token=" + HandNearUserInfo.getInstance(AppLoader.getInstance()).getUser_token() + "&shopid="
                + HandNearUserInfo.getInstance(AppLoader.getInstance()).getShopId()+"&key="+HandNearUserInfo.getInstance(AppLoader.getInstance()).getKey();
        maps.put("token", HandNearUserInfo.getInstance(AppLoader.getInstance()).getUser_token());
        maps.put("shopid", HandNearUserInfo.getInstance(AppLoader.getInstance()).getShopId());
        maps.put("sign", mSign);
        maps.put("key", HandNearUserInfo.getInstance(AppLoader.getInstance()).getKey());
        maps.put("serviceno", HandNearUserInfo.getInstance(AppLoader.getInstance()).getServiceno());

        String result = HttpClientConnector.httpGetnoThread("https://app.service.example/api/ad_list.aspx", maps, false, false);

        try {
            NetInfo mInfo = JSON.parseObject(result, NetInfo.class);
            // A null envelope or any non-zero code ends the run quietly and leaves the activity
            // untouched.
            if (mInfo == null || mInfo.getCode() != 0) {
                return;
            }

            List<AdvInfoEx> arrAdvInfo = JSON.parseArray(mInfo.getData(), AdvInfoEx.class);

            if (arrAdvInfo == null) {
                return;
            }

            // The loop has no break, so when several ads share adId the last one wins. For
            // example, ids [3, 7, 7] with adId 7 leave the third ad's values on the activity.
            for (int i = 0; i < arrAdvInfo.size(); i++) {
                if (arrAdvInfo.get(i).getAd_id() == adId ) {
                    activity.adTitle = arrAdvInfo.get(i).getAd_title();
                    activity.shareUrl = arrAdvInfo.get(i).getAd_share_url();
                    activity.webUrl = arrAdvInfo.get(i).getAd_web_url();
                    activity.imageUrl = arrAdvInfo.get(i).getAd_image();
                    if (activity.shareImageUrl != arrAdvInfo.get(i).getAd_share_img()) {
                        activity.shareImageUrl = arrAdvInfo.get(i).getAd_share_img();
                        // Starts a bitmap load for the new share image URL, using
                        // R.drawable.ic_launch2 and the shared ImageOptions instance.
                        CachedImageLoader.loadBitmap(activity, activity.shareImageUrl , R.drawable.ic_launch2, ImageOptions.getInstance(), null);
                    }
                }
            }

        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
