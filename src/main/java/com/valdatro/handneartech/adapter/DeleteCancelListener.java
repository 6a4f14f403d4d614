/*
 * Negative-button handler for the delete confirmation from DeleteMomentClickListener. It only
 * dismisses the dialog, leaving the moment and the list unchanged.
 */
package com.valdatro.handneartech.adapter;

import android.content.DialogInterface;

class DeleteCancelListener implements DialogInterface.OnClickListener {
    final DeleteMomentClickListener listener;

    DeleteCancelListener(DeleteMomentClickListener deletemomentclicklistener) {
        super();
        this.listener = deletemomentclicklistener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
