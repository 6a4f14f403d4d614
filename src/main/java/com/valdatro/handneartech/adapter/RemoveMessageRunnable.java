/*
 * Removes the first message whose id equals the task's message id from the owner's list, refreshes
 * the owner and stops; a null list or no match changes nothing.
 */
package com.valdatro.handneartech.adapter;

class RemoveMessageRunnable
    implements Runnable
{

    @Override
    public void run()
    {
        for( int i = 0; holder.task.owner.messages != null && i < holder.task.owner.messages.size(); i++)
            if(holder.task.messageId == holder.task.owner.messages.get(i).getMessage_id())
            {
            	holder.task.owner.messages.remove(i);
            	holder.task.owner.notifyDataSetChanged();
                break;
            }

    }

    final MessageReadCallback holder;

    RemoveMessageRunnable(MessageReadCallback messagereadcallback)
    {
        holder = messagereadcallback;
    }
}
