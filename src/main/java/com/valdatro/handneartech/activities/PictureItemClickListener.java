/*
 * Opens PictureBrowserActivity when an item in MomentInfoActivity's adapter view is tapped. It
 * passes all images, the tapped position and the list image cache type.
 */
package com.valdatro.handneartech.activities;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.valdatro.handneartech.constants.ImageCacheType;

class PictureItemClickListener implements AdapterView.OnItemClickListener {
    final MomentInfoActivity activity;

    PictureItemClickListener(MomentInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        // The whole images list goes as a Parcelable list under datas. The tapped position is sent
        // as currentPosition, an index into that list.
        intent.putParcelableArrayListExtra("datas", activity.images);
        intent.putExtra("currentPosition",position);
        intent.setClass(activity, PictureBrowserActivity.class);
        intent.putExtra("imageCacheType", ImageCacheType.IMAGE_CACHE_TYPE_LIST.getValue());
        activity.startActivity(intent);
    }
}
