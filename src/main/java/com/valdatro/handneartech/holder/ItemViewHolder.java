/*
 * Bundles three text views and a layout as public fields for direct access.
 */
package com.valdatro.handneartech.holder;

import android.widget.RelativeLayout;
import android.widget.TextView;

public class ItemViewHolder{
	public TextView firstText;
	public TextView secondText;
	public TextView thirdText;
	public RelativeLayout layout;
}
