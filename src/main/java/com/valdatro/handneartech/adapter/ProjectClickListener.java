/*
 * Click listener that stores the bean's commodity id as the adapter's chosenId, then redraws the
 * whole ProjectChooseAdapter list so every row is rebound against the new id.
 */
package com.valdatro.handneartech.adapter;

import android.view.View;

import com.valdatro.handneartech.bean.ProjectBean;

class ProjectClickListener implements View.OnClickListener {
    final ProjectChooseAdapter adapter;
    final ProjectBean bean;

    ProjectClickListener(ProjectChooseAdapter adapter, ProjectBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        adapter.chosenId = bean.getCommodity_id();
        adapter.notifyDataSetChanged();
    }
}
