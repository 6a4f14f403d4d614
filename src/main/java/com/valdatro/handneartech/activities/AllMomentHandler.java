/*
 * Handles main-thread messages for AllMomentActivity. Message 1024 marks loading as pending and
 * may close the loading view. Message 512 carries a CoverBean, which is cached under the
 * technician id and used to refresh the head image and the stored moments cover. Both branches set
 * loadingPending and dismiss the loading view only when it is showing and the activity has cache.
 */
package com.valdatro.handneartech.activities;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.valdatro.handneartech.AppLoader;
import com.valdatro.handneartech.bean.CoverBean;
import com.valdatro.handneartech.cache.TechInfoCacheStroe;
import com.valdatro.handneartech.utils.HandNearUserInfo;
import com.valdatro.handneartech.utils.HeadBitmapManager;

class AllMomentHandler extends Handler {
    final AllMomentActivity activity;

    AllMomentHandler(AllMomentActivity allMomentActivity) {
        this.activity = allMomentActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 1024) {
            activity.loadingPending = true;
            if (activity.loadingView.isShowing() && activity.hasCache) {
                activity.loadingView.dismiss();
            }
        } else if (msg.what == 512) {
            // Only arg1 23 redraws the cover; the caching, head-image and cover steps below run
            // for every 512 message.
            if (msg.arg1 == 23) {
                CoverBean bean = (CoverBean) msg.obj;
                activity.showCover(bean);
            }
            activity.loadingPending = true;
            CoverBean coverBean = (CoverBean) msg.obj;
            // A caching failure is only printed, so the head image and cover update still run.
            try {
                TechInfoCacheStroe.getInstance(activity).cacheTechInfo
                        (activity, coverBean, activity.technicianId);
            } catch (Exception e) {
                e.printStackTrace();
            }
            Bitmap hBitmap = HeadBitmapManager.getinstance(HandNearUserInfo.getInstance(AppLoader.getInstance()).getTech_min_image())
                    .getHeadbitmap();
            activity.headImage.setImageBitmap(hBitmap);
            String coverUrl = HandNearUserInfo.getInstance(activity).getMoments_cover();
            // The stored cover is rewritten only when isSameFileName reports that the new
            // background differs from the saved URL.
            if (!activity.isSameFileName(coverBean.getBackground(), coverUrl)) {
                HandNearUserInfo.getInstance(activity).setMoments_cover(coverBean.getBackground());
            }
            if (activity.loadingView.isShowing() && activity.hasCache) {
                activity.loadingView.dismiss();
            }
        }
    }
}
