/*
 * Loads the album image list for one engineer on a worker thread and stores it in the shared
 * HandNearUserInfo. Each JSON entry becomes a TechAlbumImageBean marked with State.SUCCESS. When
 * the run is over, activity.mGetAlbumsHandler gets what 1 whether the load worked or not. The
 * activity then reads the images from the shared store, not from the message.
 */
package com.valdatro.handneartech.activities;

import com.valdatro.handneartech.AppLoader;
import com.valdatro.handneartech.bean.TechAlbumImageBean;
import com.valdatro.handneartech.constants.State;
import com.valdatro.handneartech.utils.HandNearUserInfo;
import com.valdatro.handneartech.utils.HttpClientConnector;
import com.valdatro.handneartech.utils.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

class LoadAlbumImagesTask implements Runnable {
    final com.valdatro.handneartech.activities.AlbumActivity activity;    final int engineerId;

    LoadAlbumImagesTask(com.valdatro.handneartech.activities.AlbumActivity albumactivity, int i)
    {
        activity = albumactivity;
        engineerId = i;
    }

    public void run()
    {
        try
        {
            Map map = new HashMap();
            // The only query parameter is engineer_id, taken from the constructor argument.
            map.put("engineer_id", Integer.valueOf(engineerId));
            String result = HttpClientConnector.httpGetnoThread("https://app.service.example/api/app/V1_2/engineer/image_list", map, false, false);
            JSONObject obj = new JSONObject(result);
            int code = obj.getInt("code");
            LogUtil.debugWithTag("LoginActivity", (new StringBuilder("--->getEngineerAlbumImageList: result="))
                .append(result).toString());
            // The stored list is replaced only for code 0. On any other code it keeps whatever it
            // held before.
            if(code == 0)
            {
                JSONObject jobj = obj.getJSONObject("data");
                JSONArray jarray = jobj.getJSONArray("result_list");
                ArrayList list = new ArrayList();
                for(int i = 0; i < jarray.length(); i++)
                {
                    JSONObject jdata = jarray.getJSONObject(i);
                    TechAlbumImageBean bean = new TechAlbumImageBean();
                    // Each entry must carry image_id, min_url and max_url. A missing key throws,
                    // and the catch below drops the whole list.
                    bean.setImage_id(jdata.getInt("image_id"));
                    bean.setMin_image_url(jdata.getString("min_url"));
                    bean.setMax_image_url(jdata.getString("max_url"));
                    bean.setState(State.SUCCESS.getValue());
                    list.add(bean);
                }
                // Replaces the stored album list as a whole rather than merging it, so images
                // missing from the reply disappear from the store.
                HandNearUserInfo.getInstance(AppLoader.getInstance()).setAlbunmImages(list);
            }
        }
        catch(Exception ex)
        {
            LogUtil.error("AlbumActivity", ex);
        }
        // Sits outside the try, so the activity is notified after success, a nonzero code and an
        // exception alike.
        activity.mGetAlbumsHandler.sendEmptyMessage(1);
    }
}
