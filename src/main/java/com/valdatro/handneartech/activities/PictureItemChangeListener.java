/*
 * Forwards each page change of the picture gallery to the browser activity's handler as a message
 * with what 1 and the new position in arg1. The position is then handled through that handler's
 * queue rather than in this callback.
 */
package com.valdatro.handneartech.activities;

import android.os.Message;
import android.util.Log;

import com.valdatro.handneartech.thirdpart.touchgallery.GalleryWidget.BasePagerAdapter;

class PictureItemChangeListener implements BasePagerAdapter.OnItemChangeListener {
    final PictureBrowserActivity activity;

    PictureItemChangeListener(PictureBrowserActivity pictureBrowserActivity) {
        this.activity = pictureBrowserActivity;
    }

    @Override
    public void onItemChange(int arg1) {
        Log.d("[debug]", "[onItemChange] currentPosition" + arg1);
        Message msg = new Message();
        msg.what = 1;
        msg.arg1 = arg1;
        this.activity.handler.sendMessage(msg);
    }
}
