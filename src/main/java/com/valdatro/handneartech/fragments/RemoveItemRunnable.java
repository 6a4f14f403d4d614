/*
 * Task that closes the builder's dialog and then removes the item with the fragment's
 * orderServiceId from its list adapter.
 */
package com.valdatro.handneartech.fragments;

import com.valdatro.handneartech.widget.DialogHelper;

class RemoveItemRunnable implements Runnable {
    private final UpOrDownClockFragment fragment;
    private final DialogHelper.TaskDialogBuilder dialog;

    RemoveItemRunnable(UpOrDownClockFragment fragment, DialogHelper.TaskDialogBuilder dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.getDialog().dismiss();
        // orderServiceId is read when the task runs, not when it is built, so the id current at
        // that moment is the one removed.
        fragment.listAdapter.removiewItemByid(fragment.orderServiceId);
    }
}
