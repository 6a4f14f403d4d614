package com.valdatro.handneartech.widget;

/**
 * Told when a deposit has been picked, so the list that shows the deposits can close.
 */
public interface ProjectSelectListener {
	void CloseWindows();
}
