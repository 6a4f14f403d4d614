/*
 * Routes a tap in the album grid by its position. A position one past the last image opens the add
 * sheet, a failed upload opens the reupload-or-delete sheet, and a successful upload opens the
 * picture browser. It reads and writes the owning AlbumActivity's fields directly.
 */
package com.valdatro.handneartech.activities;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.valdatro.handneartech.R;
import com.valdatro.handneartech.bean.TechAlbumImageBean;
import com.valdatro.handneartech.constants.ImageCacheType;
import com.valdatro.handneartech.constants.State;

import java.util.ArrayList;

/**
 * @description： 相册图片点击监听器
 */
class AlbumItemClickListener implements AdapterView.OnItemClickListener {
    final AlbumActivity outerActivity;

    AlbumItemClickListener(AlbumActivity outerActivity) {
        this.outerActivity = outerActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Written for every tap, the add button included, before any sheet or the browser is
        // opened.
        outerActivity.selectedPosition = position;
        if (position == outerActivity.albumImages.size()) {
            // The action-sheet style is set on the activity theme right before each sheet is
            // shown.
            outerActivity.setTheme(R.style.ActionSheetStyleIOS7);
            outerActivity.showAddSheet();//点击位置等于图片数量时，点中的是列表末尾的添加按钮
        } else {
            TechAlbumImageBean imageBean = outerActivity.albumImages.get(position);
            // An image in any state other than failure or success falls through both branches, and
            // the tap does nothing.
            if (imageBean.getState() == State.FAILURE.getValue()) {
                //点击上传失败的图片时，弹出重新上传或者删除的选项
                outerActivity.setTheme(R.style.ActionSheetStyleIOS7);
                outerActivity.showReuploadOrDeleteSheet();
            } else if (imageBean.getState() == State.SUCCESS.getValue()) {
                //点击上传成功的图片，跳转到图片浏览页
                ArrayList images = outerActivity.buildImageBeans(outerActivity.albumImages, outerActivity.imagesUploadedByTag);
                Intent intent = new Intent(outerActivity, PictureBrowserActivity.class);
                intent.putExtra("currentPosition", position);
                intent.putParcelableArrayListExtra("datas", images);
                intent.putExtra("imageCacheType", ImageCacheType.IMAGE_CACHE_TYPE_PERSISTANT.getValue());
                outerActivity.startActivity(intent);
            }
        }
    }
}
