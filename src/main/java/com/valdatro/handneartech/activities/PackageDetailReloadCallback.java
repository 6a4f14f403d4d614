/*
 * Reload hook for the package detail screen that calls the activity's firstLoadData again, holding
 * no state beyond the activity reference.
 */
package com.valdatro.handneartech.activities;

import com.valdatro.handneartech.ReloadCallback;

/**
 * 重新加载数据
 */
class PackageDetailReloadCallback implements ReloadCallback
{

    final private PackageDetailActivity activity;
    
    PackageDetailReloadCallback( PackageDetailActivity activity )
    {
        this.activity = activity;
    }
    
    @Override
    public void reload()
    {
        this.activity.firstLoadData();
    }
    
}
