/*
 * Asks the server to remove one fan from the logged-in technician's list. When the response parses
 * with code 0, the change is mirrored locally: the cached fan list loses the entry at the given
 * position, the stored fan count drops by one, and the activity's title handler gets message 1.
 * Network or parsing errors are only printed, so a failed delete leaves the cache, the count and
 * the screen unchanged.
 */
package com.valdatro.handneartech.activities;

import com.alibaba.fastjson.JSON;
import com.valdatro.handneartech.AppLoader;
import com.valdatro.handneartech.cache.FansListCache;
import com.valdatro.handneartech.info.NetInfo;
import com.valdatro.handneartech.utils.HandNearUserInfo;
import com.valdatro.handneartech.utils.HttpClientConnector;

import org.json.JSONObject;

class FanDeleteTask implements Runnable {

    final FansListActivity activity;
    final int userId;
    final int position;
    FanDeleteTask(FansListActivity activity, int userId, int position) {
        super();
        this.activity = activity;
        this.userId = userId;
        this.position = position;
    }

    @Override
    public void run() {
        try {
            final JSONObject jsonObject = new JSONObject();
            // Both ids are sent as strings, not numbers.
            jsonObject.put("tech_id", String.valueOf(HandNearUserInfo.getInstance(AppLoader.getInstance()).getTechnician_id()));
            jsonObject.put("user_id", String.valueOf(userId));
            final String response = HttpClientConnector.httpPost1("https://apptech.vendor.example/api/tech_app/v1_5/technician/delete_fans", jsonObject.toString());
            // A null response skips every local update.
            if (response != null) {
                final NetInfo netInfo = JSON.parseObject(response, NetInfo.class);
                if (netInfo != null && netInfo.getCode()== 0) {
                    // An out-of-range position skips the removal, but the count below is still
                    // decremented.
                    if (this.position < FansListCache.getInstance(AppLoader.getInstance()).getDatas().size()) {
                        FansListCache.getInstance(AppLoader.getInstance()).getDatas().remove(this.position);
                    }
                    HandNearUserInfo.getInstance(AppLoader.getInstance()).setFansCount(HandNearUserInfo.getInstance(AppLoader.getInstance()).getFansCount() - 1);
                    this.activity.titleHandler.sendEmptyMessage(1);
                }
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
