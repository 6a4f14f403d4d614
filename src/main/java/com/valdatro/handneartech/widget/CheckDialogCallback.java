/*
 * Passes a choice from the check-type chooser back to its CheckUserDialog. An item object closes
 * the chooser and goes to the dialog's auth callback; all other events are ignored.
 */
package com.valdatro.handneartech.widget;

import com.valdatro.handneartech.ClickActionListener;

class CheckDialogCallback implements ClickActionListener {
    final CheckUserDialog dialog;

    CheckDialogCallback(CheckUserDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void clickItem(int position) {
    }

    @Override
    public void clickItem(Object obj) {
        // The chooser is closed even when no callback is set.
        dialog.chooseDialog.dismiss();
        if (dialog.callback != null) {
            dialog.callback.onAuthOp(obj);
        }
    }

    @Override
    public void clickCancel() {}

    @Override
    public void clickOperation1() {}

    @Override
    public void clickOperation2() {}
}
