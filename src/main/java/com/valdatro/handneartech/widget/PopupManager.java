package com.valdatro.handneartech.widget;

/**
 * Told when a cast has been picked, so the list that shows the casts can close.
 */
public interface PopupManager {
	void closeWindows();
}
