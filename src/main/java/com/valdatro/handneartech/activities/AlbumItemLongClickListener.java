/*
 * Handles long presses in the album's list. It ignores presses that have no image or whose image
 * is not in SUCCESS state. Otherwise it records the position in AlbumActivity.selectedPosition and
 * opens an action sheet.
 */
package com.valdatro.handneartech.activities;

import android.view.View;
import android.widget.AdapterView;

import com.valdatro.handneartech.R;
import com.valdatro.handneartech.bean.TechAlbumImageBean;
import com.valdatro.handneartech.constants.State;

class AlbumItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final AlbumActivity album;

    AlbumItemLongClickListener(AlbumActivity album) {
        this.album = album;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions at or past albumImages' size have no image behind them; returning true still
        // consumes the press.
        if (position >= album.albumImages.size()) {
            return true;
        }

        TechAlbumImageBean techAlbumImageBean = album.albumImages.get(position);
        if (techAlbumImageBean.getState() != State.SUCCESS.getValue()) {
            return true;
        }

        album.selectedPosition = position;
        // With a single image, only the replace sheet is offered; with two or more, any position
        // gets the replace-or-delete sheet. Both paths set the same theme before showing.
        if (position == 0 && album.albumImages.size() == 1) {
            album.setTheme(R.style.ActionSheetStyleIOS7);
            album.showReplaceSheet();
        } else {
            album.setTheme(R.style.ActionSheetStyleIOS7);
            album.showReplaceOrDeleteSheet();
        }
        return true;
    }
}
