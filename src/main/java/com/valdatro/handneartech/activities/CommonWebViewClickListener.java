/*
 * Butter Knife click binding for CommonWebViewActivity. DebouncingOnClickListener drops rapid
 * repeated clicks and passes each accepted click to the activity's onClick.
 */
package com.valdatro.handneartech.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CommonWebViewClickListener extends DebouncingOnClickListener {
    final CommonWebViewActivity_ViewBinding binding;
    final CommonWebViewActivity activity;

    CommonWebViewClickListener(CommonWebViewActivity_ViewBinding binding, CommonWebViewActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        this.activity.onClick(view);
    }
}
