/*
 * Click handler for an UpOrDownClockAdapter row. When the adapter's fragment is an
 * UpOrDownClockFragment, it asks the fragment to run RequestCheckXuzhong on the row's item, first
 * calling setVoice(0) if upClockOpenMode is set.
 */
package com.valdatro.handneartech.adapter;

import android.view.View;

import com.valdatro.handneartech.fragments.UpOrDownClockFragment;

/**
 * 续钟事件监听
 */
class ClockXuzhongClickListener implements View.OnClickListener {
    final int                                 position;
    final com.valdatro.handneartech.adapter.UpOrDownClockAdapter owner;

    ClockXuzhongClickListener(UpOrDownClockAdapter upOrDownClockAdapter, int position) {
        this.owner = upOrDownClockAdapter;
        this.position = position;
    }

    @Override public void onClick(View view) {
        // With any other fragment type the click does nothing.
        if (owner.fragment instanceof UpOrDownClockFragment) {
            //停止播放时钟铃声
            if (owner.fragment.upClockOpenMode) {
                owner.fragment.setVoice(0);
            }
            owner.fragment.RequestCheckXuzhong(owner.items.get(position));
        } else {
            return;
        }
    }
}
