/*
 * Key listener for a TipActivity dialog that consumes only the search key; returning false lets
 * every other key reach the dialog's default handling.
 */
package com.valdatro.handneartech.activities;

import android.content.DialogInterface;
import android.view.KeyEvent;

class TipUpClockKeyListener implements DialogInterface.OnKeyListener
{
	final TipActivity activity;

	TipUpClockKeyListener(TipActivity tipactivity)
	{
		activity = tipactivity;
	}

	public boolean onKey(DialogInterface dialoginterface, int i,
			KeyEvent keyevent)
	{
		return i == KeyEvent.KEYCODE_SEARCH;
	}
}
