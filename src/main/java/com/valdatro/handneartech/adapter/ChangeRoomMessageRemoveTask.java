/*
 * Removes the first change-room message whose id equals the read task's messageId, reached through
 * the callback's task, then refreshes the adapter. The null check runs before each size read.
 */
package com.valdatro.handneartech.adapter;

class ChangeRoomMessageRemoveTask implements Runnable {

    final RemindCountCallback owner;

    ChangeRoomMessageRemoveTask(RemindCountCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        for (int i = 0; owner.task.owner.messages != null && i < owner.task.owner.messages.size(); i++) {
            if (owner.task.messageId == owner.task.owner.messages.get(i).getMessage_id()) {
                owner.task.owner.messages.remove(i);
                owner.task.owner.notifyDataSetChanged();
                break;
            }
        }
    }
}
