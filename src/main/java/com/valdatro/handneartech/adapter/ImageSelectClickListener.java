/*
 * Toggles the selection of one image in ImageSelectAdapter and keeps the adapter's selected count,
 * its list of selected images and the row's check icon in step. Below maxSelect, a click flips the
 * item either way. At or above maxSelect, a click can only deselect, and trying to select another
 * image sends message 0 to the adapter's handler. Each change reports the new count to
 * textCallback when one is set.
 */
package com.valdatro.handneartech.adapter;

import android.os.Message;
import android.view.View;

import com.valdatro.handneartech.R;
import com.valdatro.handneartech.bean.ImageItem;

class ImageSelectClickListener implements View.OnClickListener {
        /**
         * This is the holder of the row whose check icon this listener updates.
         */
        final ImageSelectAdapter.ImageHolder holder;
        final ImageSelectAdapter adapter;

        /**
         * Construct the listener class.
         *
         * @param adapter0  source adapter.
         * @param holder1   image holder.
         */
        ImageSelectClickListener(ImageSelectAdapter adapter0, ImageSelectAdapter.ImageHolder holder1) {
            super();
            adapter = adapter0;
            holder = holder1;
        }

        /**
         * {@inheritDoc}.
         */
        @Override
        public void onClick(View v) {
            // The clicked view's tag must be the ImageItem for that row.
            ImageItem item = (ImageItem) v.getTag();
            //如果还能继续添加选择图片项
            if (adapter.position < adapter.maxSelect) {

                //取反当前项的选择状态
                item.isSelected = !item.isSelected;

                //根据当前项的选择状态标志，更新界面上的图片状态
                if (item.isSelected) {
                    //已经被选择，更新界面上的图片为勾上
                    holder.selectedView.setImageResource(R.drawable.photo_selected_icon);
                    // adapter.position counts selected images and is not a list index. For
                    // example, with maxSelect 9 and 8 already selected, a ninth selection raises
                    // it to 9, and further unselected items are then refused.
                    adapter.position++;
                    //将当前选择的图片数量回调给监听者
                    if (adapter.textCallback != null) {
                        adapter.textCallback.onListen(adapter.position);
                    }
                    adapter.images.add(item);
                } else if (!item.isSelected) {
                    //没有被选择，更新界面上的图片为没勾上
                    holder.selectedView.setImageResource(R.drawable.photo_unselected_icon);
                    adapter.position--;
                    //将当前选择的图片数量回调给监听者
                    if (adapter.textCallback != null) {
                        adapter.textCallback.onListen(adapter.position);
                    }
                    // The item is removed from the selected list by equality, which undoes the add
                    // made when it was selected.
                    adapter.images.remove(item);
                }
            } else if (adapter.position >= adapter.maxSelect) {

                // At the limit, a selected item can still be deselected, which drops the count
                // below maxSelect and allows new selections again.
                if (item.isSelected) {
                    item.isSelected = !item.isSelected;
                    holder.selectedView.setImageResource(R.drawable.photo_unselected_icon);
                    adapter.position--;
                    if (adapter.textCallback != null) {
                        adapter.textCallback.onListen(adapter.position);
                    }
                    adapter.images.remove(item);
                } else {
                    //alert用户，已经超过了允许选择的最大数  maxSelect
                    Message.obtain(adapter.handler, 0).sendToTarget();
                }
            }
        }
    }
