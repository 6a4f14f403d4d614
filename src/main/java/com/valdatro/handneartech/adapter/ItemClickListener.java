/*
 * Click listener for one TechnicianListAdapter row. It sends the row position to the adapter's
 * handler as the message what, stores that position as the selected index and redraws the list.
 * When no handler is set, the tap does nothing.
 */
package com.valdatro.handneartech.adapter;

import android.os.Message;
import android.view.View;

class ItemClickListener implements View.OnClickListener {
    final TechnicianListAdapter adapter;
    final int position;

    ItemClickListener(TechnicianListAdapter techniciallistadapter, int i) {
        adapter = techniciallistadapter;
        position = i;

    }

    public void onClick(View view) {
        if (adapter.handler != null) {
            Message message = new Message();
            message.what = position;
            adapter.handler.sendMessage(message);
            adapter.selectedIndex = position;
            adapter.notifyDataSetChanged();
        }
    }
}
