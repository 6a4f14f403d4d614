/*
 * Reload callback for UnDutyClassFragment that only checks connectivity. It requests nothing.
 */
package com.valdatro.handneartech.fragments;

import com.valdatro.handneartech.ReloadCallback;
import com.valdatro.handneartech.utils.NetworkUtils;
import com.valdatro.handneartech.utils.ToastUtils;

class UnDutyReloadCallback implements ReloadCallback {
    final UnDutyClassFragment fragment;

    UnDutyReloadCallback(UnDutyClassFragment undutyclassfragment)
    {
        fragment = undutyclassfragment;
    }

    @Override
    public void reload()
    {
        // When offline, passes the literal text TOAST_MSG_NO_NET to ToastUtils.show. When online,
        // it does nothing.
        if (!NetworkUtils.isNetworkerConnect())
            ToastUtils.show(fragment.getActivity(), "TOAST_MSG_NO_NET");
    }
}
