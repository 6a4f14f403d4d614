package com.valdatro.handneartech.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The one-tab filter bar of the appointment screens.
 */
public class NewPopSelectionView extends PopSelectionView {

	public NewPopSelectionView(Context context) {
		super(context);
	}

	public NewPopSelectionView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
