/*
 * Loads one page of a technician's comments through ProviderTool. It posts the list to
 * CommentListActivity's handler in a message whose what is 2.
 */
package com.valdatro.handneartech.activities;

import android.os.Message;

import com.valdatro.handneartech.bean.CommentBean;
import com.valdatro.handneartech.contentprovider.ProviderTool;

import java.util.ArrayList;

class CommentLoadRunnable
        implements Runnable
{
    final CommentListActivity activity;
    
    final int type;
    
    final int techId;
    
    final int pageIndex;
    
    final int pageSize;
    
    /**
     * The arguments map in order: i to type, j to techId, k to pageIndex and l to pageSize.
     */
    CommentLoadRunnable(CommentListActivity commentlistactivity, int i, int j, int k, int l)
    {
        activity = commentlistactivity;
        type = i;
        techId = j;
        pageIndex = k;
        pageSize = l;
    }

    public void run()
    {
        ProviderTool providerTool = new ProviderTool(activity);
        // A type of -1 means no type filter.
        ArrayList<CommentBean> list = providerTool.getTechComments(techId, type, pageIndex, pageSize);
        Message msg = new Message();
        msg.obj = list;
        msg.what = 2;
        // The page size goes in arg1, next to the list in obj.
        msg.arg1 = pageSize;
        activity.handler.sendMessage(msg);
    }
}
