/*
 * Deletes one technician album image on the server and, on success, removes it from both the
 * shared user-info image store and the activity's albumImages list. Runs off the UI thread and
 * reports back through activity.mHandler: what 1 on success, what 2 on a nonzero server code or
 * any exception. The image to remove is taken from activity.selectedPosition when the response
 * arrives. That position must therefore still point at the image whose id was sent.
 */
package com.valdatro.handneartech.activities;

import android.os.Message;

import com.valdatro.handneartech.AppLoader;
import com.valdatro.handneartech.bean.TechAlbumImageBean;
import com.valdatro.handneartech.utils.HandNearUserInfo;
import com.valdatro.handneartech.utils.HttpClientConnector;
import com.valdatro.handneartech.utils.LogUtil;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONObject;

class DeleteAlbumImageTask implements Runnable {
    final com.valdatro.handneartech.activities.AlbumActivity activity;    final int imageId;

    DeleteAlbumImageTask(com.valdatro.handneartech.activities.AlbumActivity albumactivity, int i)
    {
        activity = albumactivity;
        imageId = i;
    }

    public void run()
    {
        try
        {
            JSONObject json = new JSONObject();
            // The request body is a JSON object with a single "image_id" field, for example
            // {"image_id":42}.
            json.put("image_id", imageId);
            String result = HttpClientConnector.httpPost1("https://app.service.example/api/tech_app/v1_8/technician/delete_technician_image", json.toString());
            LogUtil.debugWithTag("AlbumActivity", (new StringBuilder("--->delete image result="))
                .append(result).toString());
            JSONObject jsonobject1 = new JSONObject(result);
            int code = jsonobject1.getInt("code");
            // Only a server code of 0 counts as a deletion. Any other code leaves both lists
            // unchanged.
            if(code == 0)
            {
                TechAlbumImageBean currentImageBean = activity.albumImages.get(activity.selectedPosition);
                ArrayList storeImages = HandNearUserInfo.getInstance(AppLoader.getInstance()).getAlbunmImages();
                for(Iterator iterator = storeImages.iterator(); iterator.hasNext();)
                {
                    TechAlbumImageBean item = (TechAlbumImageBean)iterator.next();
                    // Entries are matched by tag, not by image id or position, and only the first
                    // match is removed.
                    if(!item.getTag().equals(currentImageBean.getTag()))
                        continue;
                    storeImages.remove(item);
                    // Breaking right after remove() is required, since continuing the iterator
                    // over a list changed directly would throw ConcurrentModificationException.
                    break;
                }

                activity.albumImages.remove(activity.selectedPosition);
                Message msg = new Message();
                msg.what = 1;
                activity.mHandler.sendMessage(msg);
            } else
            {
                LogUtil.debugWithTag("AlbumActivity", (new StringBuilder("--->delete image result="))
                    .append(result).append(", code=").append(code).toString());
                activity.mHandler.sendEmptyMessage(2);
            }
        }
        catch(Exception e)
        {
            LogUtil.debugWithTag("AlbumActivity", (new StringBuilder("--->delete image exception="))
                .append(e.toString()).toString());
            // Parse errors and a missing "code" field land here too, so the activity sees the same
            // what 2 as for a server-side refusal.
            activity.mHandler.sendEmptyMessage(2);
            LogUtil.errorWithTag("AlbumActivity", e.toString());
        }
    }
}
