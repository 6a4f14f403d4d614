package com.valdatro.handneartech.adapter;

class RemoveMessageTask2 implements Runnable {

    final RemindCountCallback owner;

    RemoveMessageTask2(RemindCountCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Removes only the first message with a matching id, then refreshes; a null list does
        // nothing.
        for (int i = 0; owner.owner.owner.messages != null && i < owner.owner.owner.messages.size(); i++) {
            if (owner.owner.messageId == owner.owner.owner.messages.get(i).getMessage_id()) {
                owner.owner.owner.messages.remove(i);
                owner.owner.owner.notifyDataSetChanged();
                break;
            }
        }
    }
}
