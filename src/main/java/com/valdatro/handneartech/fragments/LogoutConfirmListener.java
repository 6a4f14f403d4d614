/*
 * Confirm button listener that reads the current user token and passes it, together with the
 * fragment, to NewMineFragment.doLogout, then dismisses the dialog.
 */
package com.valdatro.handneartech.fragments;

import android.content.DialogInterface;

import com.valdatro.handneartech.utils.HandNearUserInfo;

class LogoutConfirmListener implements DialogInterface.OnClickListener {
    private final NewMineFragment fragment;

    LogoutConfirmListener(NewMineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The token is read at click time, so doLogout receives the value stored at that moment.
        String token = HandNearUserInfo.getInstance(fragment.getActivity()).getUser_token();
        NewMineFragment.doLogout(fragment, token);
        dialogInterface.dismiss();
    }
}
