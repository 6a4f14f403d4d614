/*
 * A click listener bound to one row of UpOrDownClockAdapter that asks the adapter's fragment to
 * request a technician change for that row's item.
 */
package com.valdatro.handneartech.adapter;

import android.view.View;

/**
     * 列表项上的换钟工按钮监听器。
     */
    class ChangeTechClickListener implements View.OnClickListener {
        final UpOrDownClockAdapter owner;
        /**
         * The position is captured when the listener is created, so the adapter's item list must
         * still hold that index when the click arrives.
         */
        final int position;

        /**
         * Construct the listener class.
         *
         * @param adapter0  source adapter.
         * @param position1 item position.
         */
        ChangeTechClickListener(UpOrDownClockAdapter adapter0, int position1) {
            super();
            owner = adapter0;
            position = position1;
        }

        /**
         * {@inheritDoc}.
         */
        @Override
        public void onClick(View v) {
            // In up-clock open mode, the voice setting is set to 0 before the change request is
            // made.
            if(owner.fragment.upClockOpenMode){
                owner.fragment.setVoice(0);
            }
            // 点击换钟工
            owner.fragment.RequestChangeTech(owner.items.get(position), position);
        }
    }
