/*
 * Click listener that closes the package detail screen by finishing the activity it was given.
 */
package com.valdatro.handneartech.activities;

import android.view.View;

/**
 * 关闭当前activity
 */
class PackageDetailCloseListener implements View.OnClickListener
{
    final private PackageDetailActivity activity;
    
    PackageDetailCloseListener( PackageDetailActivity activity )
    {
        this.activity = activity;
    }
    
    @Override
    public void onClick( View v )
    {
        this.activity.finish();
    }
}
