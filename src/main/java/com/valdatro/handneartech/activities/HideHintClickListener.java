/*
 * Hides the select-technician hint layout on OrderSelectTechActivity and records that choice as a
 * boolean preference.
 */
package com.valdatro.handneartech.activities;

import android.view.View;
import android.widget.RelativeLayout;

import com.valdatro.handneartech.utils.PreferenceUtils;

class HideHintClickListener implements View.OnClickListener {
    final OrderSelectTechActivity activity;
    final RelativeLayout layout;

    HideHintClickListener(OrderSelectTechActivity activity, RelativeLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        // The key is spelled HIND_HINT_OF_SELECT_TECH, and any code reading this flag must use
        // that exact string.
        PreferenceUtils.getInstance().putBoolean("HIND_HINT_OF_SELECT_TECH", true);
        layout.setVisibility(View.GONE);
    }
}
