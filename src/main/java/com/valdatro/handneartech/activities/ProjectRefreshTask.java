/*
 * Runnable that replaces the project chooser's adapter data with three locally built ProjectBean
 * items and then ends the pull-to-refresh. It is posted through the list view, so it runs on that
 * view's UI thread.
 */
package com.valdatro.handneartech.activities;

import com.valdatro.handneartech.bean.ProjectBean;

import java.util.ArrayList;

class ProjectRefreshTask implements Runnable {
    final ProjectListRefreshListener owner;

    ProjectRefreshTask(ProjectListRefreshListener listener)
    {
        owner = listener;
    }

    public void run()
    {
        ArrayList list = new ArrayList();
        for(int i = 0; i < 3; i++)
        {
            ProjectBean bean = new ProjectBean();
            // Items get ids 0, 1 and 2 and durations 60, 59 and 58, and each name ends with its
            // index.
            bean.setCommodity_id(i);
            bean.setDuration(60 - i);
            bean.setCommodity_name((new StringBuilder()).append("\u9879\u76EE\u5237\u65B0 ").append(i).toString());
            list.add(bean);
        }

        // resetData swaps in the new list before the refresh indicator closes.
        owner.activity.adapter.resetData(list);
        owner.activity.refreshList.onRefreshComplete();
    }
}
