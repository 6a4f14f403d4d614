/*
 * Handles the technician cover reply for the moments screen. Message 512 carries a CoverBean,
 * which is bound to the page only when arg1 is 23. For any 512 it is cached for techId, and its
 * background becomes the stored moments cover. Both 512 and 1024 set loadingShown. The mask is
 * dismissed only if MomentsListHandler has already set hasCache, so the later of the two replies
 * closes it.
 */
package com.valdatro.handneartech.activities;

import android.os.Handler;
import android.os.Message;

import com.valdatro.handneartech.bean.CoverBean;
import com.valdatro.handneartech.cache.TechInfoCacheStroe;
import com.valdatro.handneartech.utils.HandNearUserInfo;

class MomentsTechInfoHandler extends Handler {
    final MomentsActivity activity;

    MomentsTechInfoHandler(MomentsActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch(message.what) {
            case 512:
                if(message.arg1 == 23) {
                    CoverBean cover = (CoverBean)message.obj;
                    this.activity.bindCover(cover);
                }

                this.activity.loadingShown = true;
                // obj is cast to CoverBean for every 512 message, not only when arg1 is 23.
                CoverBean coverBean = (CoverBean)message.obj;

                // A failure while caching is printed, and the cover update and mask handling still
                // run.
                try {
                    TechInfoCacheStroe cacheStore = TechInfoCacheStroe.getInstance(this.activity);
                    cacheStore.cacheTechInfo(this.activity, coverBean, this.activity.techId);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                String momentsCover = HandNearUserInfo.getInstance(this.activity).getMoments_cover();
                // The stored cover is written only when isSameFileName reports a different file
                // from the one already saved.
                if(!this.activity.isSameFileName(coverBean.getBackground(), momentsCover)) {
                    HandNearUserInfo.getInstance(this.activity).setMoments_cover(coverBean.getBackground());
                }

                // The list reply dismisses the mask in the reverse case, when this reply arrives
                // first.
                if(this.activity.loadingView.isShowing() && this.activity.hasCache) {
                    this.activity.loadingView.dismiss();
                }
                break;
            case 1024:
                this.activity.loadingShown = true;
                if(this.activity.loadingView.isShowing() && this.activity.hasCache) {
                    this.activity.loadingView.dismiss();
                }
        }

    }
}
