/*
 * Appends three generated projects to the owning activity's list, then ends the list's
 * pull-to-refresh state. It reaches the activity through the listener it is given. Each project
 * gets a random id from 0 to 999999, a duration of 70 minus its index (70, 69, 68) and a name
 * ending in its index.
 */
package com.valdatro.handneartech.activities;

import com.valdatro.handneartech.bean.ProjectBean;

import java.util.ArrayList;
import java.util.Random;

class AddTestProjectsRunnable implements Runnable {
    final ProjectListRefreshListener outer;

    AddTestProjectsRunnable(ProjectListRefreshListener projectListRefreshListener) {
        outer = projectListRefreshListener;
    }

    public void run() {
        Random random = new Random();
        ArrayList<ProjectBean> arraylist = new ArrayList<ProjectBean>();
        for (int i = 0; i < 3; i++) {
            ProjectBean projectbean = new ProjectBean();
            projectbean.setCommodity_id(random.nextInt(1000000));
            projectbean.setDuration(70 - i);
            projectbean.setCommodity_name((new StringBuilder()).append("项目增加 ").append(i).toString());
            arraylist.add(projectbean);
        }

        outer.activity.adapter.addData(arraylist);
        // Runs after addData, so the refresh state ends only once the new rows are in the adapter.
        outer.activity.refreshList.onRefreshComplete();
    }
}
