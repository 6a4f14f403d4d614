/*
 * Toggles single selection in a ClockTypeSelectAdapter: clicking the selected row clears the
 * selection, and clicking another row selects it alone. It updates both selectedIndex and each
 * bean's check_state, then redraws the list so the checkboxes match.
 */
package com.valdatro.handneartech.adapter;

import android.view.View;

import com.valdatro.handneartech.bean.ClockTypeBean;

class ClockTypeClickListener implements View.OnClickListener {
    final ClockTypeSelectAdapter owner;
    final int                    position;

    ClockTypeClickListener(ClockTypeSelectAdapter clockTypeSelectAdapter, int i) {
        owner = clockTypeSelectAdapter;
        position = i;
    }

    @Override public void onClick(View view) {
        int selectedIndex = owner.getmSelectedIndex();
        // Example: with row 2 selected, clicking row 2 sets the index to -1; clicking row 4
        // instead clears every bean's flag and marks only row 4.
        if (selectedIndex == position) {
            owner.setmSelectedIndex(-1);
            owner.clockTypes.get(position).setCheck_state(false);
        } else {
            owner.setmSelectedIndex(position);
            for (int j = 0; j < owner.clockTypes.size(); j++) {
                owner.clockTypes.get(j).setCheck_state(false);
            }
            owner.clockTypes.get(position).setCheck_state(true);
        }
        owner.notifyDataSetChanged();
    }
}
