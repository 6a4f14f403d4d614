/*
 * Reload callback for the replaceable-project list: it requests the list data again only when
 * NetworkUtils' network check passes; when the check fails, no request is made.
 */
package com.valdatro.handneartech.activities;

import com.valdatro.handneartech.ReloadCallback;
import com.valdatro.handneartech.utils.NetworkUtils;

class ProjReplaceableReloadListener
        implements ReloadCallback
{
    final ProjReplaceableListActivity activity;
    
    ProjReplaceableReloadListener(ProjReplaceableListActivity projreplaceablelistactivity)
    {
        activity = projreplaceablelistactivity;
    }

    public void reload()
    {
        if (NetworkUtils.checkNetWorkWithToast())
        {
            activity.requestDatas();
        }
    }
}
