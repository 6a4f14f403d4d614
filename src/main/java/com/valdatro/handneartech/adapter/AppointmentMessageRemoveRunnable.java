/*
 * Removes from the adapter's message list the first entry whose id matches the callback owner's
 * messageId, then refreshes the list. At most one entry is removed per run.
 */
package com.valdatro.handneartech.adapter;

class AppointmentMessageRemoveRunnable implements Runnable {
    final NewMessageCallback callback;

    AppointmentMessageRemoveRunnable(NewMessageCallback messageCallback) {
        callback = messageCallback;
    }

    @Override
    public void run() {
        int i = 0;
        while (i < callback.owner.owner.messages.size() && callback.owner.owner.messages != null) {
            if (callback.owner.messageId == callback.owner.owner.messages.get(i).getMessage_id()) {
                callback.owner.owner.messages.remove(i);
                callback.owner.owner.notifyDataSetChanged();
                return;
            }
            i++;
        }
    }
}
