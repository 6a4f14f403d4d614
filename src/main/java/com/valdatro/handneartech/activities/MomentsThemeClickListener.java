/*
 * Click handler that switches the moments activity to the iOS 7 action-sheet style and then opens
 * its action sheet, so the style is applied when the sheet is shown.
 */
package com.valdatro.handneartech.activities;

import android.view.View;

import com.valdatro.handneartech.R;

/**
 * 
 * 修改主题或者封面的点击响应实现类
 * 
 */
class MomentsThemeClickListener implements View.OnClickListener
{
    
    final private MomentsActivity activity;
    
    MomentsThemeClickListener( MomentsActivity activity )
    {this.activity = activity;}
    
    @Override
    public void onClick( View v )
    {
        activity.setTheme( R.style.ActionSheetStyleIOS7 );
        activity.showActionSheet();
    }
}
