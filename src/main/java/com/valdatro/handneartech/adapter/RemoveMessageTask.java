/*
 * Runs on the main thread after a read-status update succeeds. It removes the first message in the
 * adapter's list whose id equals the task's messageId and refreshes the adapter. If no message
 * matches, the list is left unchanged.
 */
package com.valdatro.handneartech.adapter;

class RemoveMessageTask implements Runnable {
    public RemoveMessageTask(CommitResultCallback owner) {
        this.owner = owner;
    }

    final CommitResultCallback owner;

    @Override
    public void run() {
        for (int i = 0; i < owner.owner.adapter.messages.size() && owner.owner.adapter.messages != null; i++) {
            if (owner.owner.messageId == owner.owner.adapter.messages.get(i).getMessage_id()) {//找到已读的消息并从列表移除
                // The loop breaks right after removing, so only one entry goes even if ids repeat,
                // and the index never runs past the shortened list.
                owner.owner.adapter.messages.remove(i);
                owner.owner.adapter.notifyDataSetChanged();
                break;
            }
        }
    }
}
