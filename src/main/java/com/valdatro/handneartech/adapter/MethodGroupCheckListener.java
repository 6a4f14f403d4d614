/*
 * Checking a group in MethodExpandableAdapter first unchecks every group and every child in all
 * groups, then marks that group; unchecking clears only that group. The adapter is then redrawn.
 */
package com.valdatro.handneartech.adapter;

import android.widget.CompoundButton;

class MethodGroupCheckListener implements CompoundButton.OnCheckedChangeListener {
	final MethodExpandableAdapter owner;
	final int groupIndex;

	MethodGroupCheckListener(MethodExpandableAdapter owner, int groupIndex) {
		this.owner = owner;
		this.groupIndex = groupIndex;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

		if (isChecked) {
			for (int index1 = 0; index1 < owner.groupList.size(); index1++) {
				owner.groupList.get(index1).setCheck(false);
				// childList must have an entry for every group index, or get(index1) throws.
				for (int index2 = 0; index2 < owner.childList.get(index1)
						.size(); index2++) {
					owner.childList.get(index1).get(index2).setCheck(false);
				}
			}
		}
		owner.groupList.get(groupIndex).setCheck(isChecked);
		owner.notifyDataSetChanged();
	}
}
