/*
 * A click listener for one row of UpOrDownClockAdapter that opens the project selection activity
 * from the adapter's fragment. The intent carries the row's card number, its room number, and the
 * row item itself as a Parcelable. It also carries fixed values for technician way, entry type,
 * source, position number and item id.
 */
package com.valdatro.handneartech.adapter;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;

import com.valdatro.handneartech.activities.OrderSelectProjectActivity;
import com.valdatro.handneartech.bean.UpdownitemBean;

/**
     * 列表项点击后打开项目选择页面。
     */
    class OrderProjectClickListener implements View.OnClickListener {
        final UpOrDownClockAdapter owner;
        /**
         * The position is fixed when the listener is made, so the adapter's list must still hold
         * that index at click time.
         */
        final int position;

        OrderProjectClickListener(UpOrDownClockAdapter adapter1, int position1) {
            owner = adapter1;
            position = position1;
        }

        /**
         * {@inheritDoc}.
         */
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(owner.fragment.getActivity(), OrderSelectProjectActivity.class);
            intent.putExtra("KEY_TECHNICIAN_WAY", 0);
            intent.putExtra("KEY_CARD_NO", owner.items.get(position).getHand_card_no());
            intent.putExtra("entry_type", 1);
            intent.putExtra("KEY_FROM_WHAT", 1);
            intent.putExtra("KEY_POSITION_NO", "");
            intent.putExtra("KEY_ROOM_NO", owner.items.get(position).getRoom_no());
            intent.putExtra("KEY_ITEM_ID", 0);
            // The cast requires the list element to implement Parcelable; otherwise it throws
            // ClassCastException before the activity starts.
            intent.putExtra("KEY_DATA_BEAN", (Parcelable) owner.items.get(position));
            owner.fragment.getActivity().startActivity(intent);
        }
    }
