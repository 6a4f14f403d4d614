/*
 * Handles the server's reply to a logout request made from NewMineFragment. It first closes the
 * fragment's loading view if it is still showing. It then stops GetNewMessageService, finishes
 * this activity and every activity AppLoader tracks, opens LoginActivity and clears the stored
 * logged-on flag. Both branches of handleMessage run the same steps, so the result does not depend
 * on msg.what.
 */
package com.valdatro.handneartech.fragments;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.valdatro.handneartech.AppLoader;
import com.valdatro.handneartech.activities.LoginActivity;
import com.valdatro.handneartech.service.GetNewMessageService;
import com.valdatro.handneartech.utils.HandNearUserInfo;

/**
 * Holds the fragment so the reply can reach its loadingView and its host activity.
 */
class LogoutHandler extends Handler{
    final NewMineFragment fragment;

    LogoutHandler(NewMineFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // Dismissed before any activity is finished, so the spinner is not left attached to a
        // window that is going away.
        if (fragment.loadingView.isShowing()) {
            fragment.loadingView.dismiss();
        }
        // Code 4 and every other code lead to the same sign-out sequence.
        if (msg.what == 4) {
            Intent i = new Intent(fragment.getActivity(), GetNewMessageService.class);
            fragment.getActivity().stopService(i);
            // Finishes the host activity directly, then asks AppLoader to finish the rest of the
            // activity stack it keeps.
            fragment.getActivity().finish();
            AppLoader.getInstance().finishAllActivity();
            Intent intent = new Intent(fragment.getActivity(), LoginActivity.class);
            // CLEAR_TOP with SINGLE_TOP reuses a LoginActivity already in the task, clearing the
            // activities above it, instead of stacking a new copy.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            fragment.getActivity().startActivity(intent);
            // Cleared only after the login screen has been started.
            HandNearUserInfo.getInstance(fragment.getActivity()).setLogon(false);
        } else {
            Intent i = new Intent(fragment.getActivity(), GetNewMessageService.class);
            fragment.getActivity().stopService(i);
            fragment.getActivity().finish();
            AppLoader.getInstance().finishAllActivity();
            Intent intent = new Intent(fragment.getActivity(), LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            fragment.getActivity().startActivity(intent);
            HandNearUserInfo.getInstance(fragment.getActivity()).setLogon(false);
        }
    }
}
