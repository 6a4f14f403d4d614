/*
 * Keeps the photo picker's done button in step with the number of chosen photos.
 */
package com.valdatro.handneartech.activities;

import com.valdatro.handneartech.adapter.ImageSelectAdapter;

class PhotoSelectListener implements ImageSelectAdapter.TextCallback{

    final PhotoMultiSelctActivity activity;
    PhotoSelectListener(PhotoMultiSelctActivity act){
        activity = act;
    }

    @Override
    public void onListen(int count) {
        // Enabled only with at least one pick; for example, 3 picks with maxSelect 9 reads
        // (3/9)完成.
        if(count > 0) {
            activity.okButton.setEnabled(true);
            activity.okButton.setText("(" + count + "/" + activity.maxSelect + ")" + "完成");
        } else{
            activity.okButton.setEnabled(false);
            activity.okButton.setText("完成");
        }
    }
}
