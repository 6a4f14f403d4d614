/*
 * Message 0 carries a tapped grid position; the module at that position in authorityModules is
 * opened by its id.
 */
package com.valdatro.handneartech.fragments;

import android.os.Handler;
import android.os.Message;

class TopModuleClickHandler extends Handler {

	final TopFragment fragment;

	TopModuleClickHandler(TopFragment target) {this.fragment = target;}
	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0) {
			int position = (Integer) msg.obj;
			// The emptiness check does not bound position, which must be below the list size.
			if (fragment.authorityModules.size() > 0) {
				fragment.openModule(fragment.authorityModules.get(position).getModule_id(), position);
			}
		}
	}
}
