/*
 * Turns a network reply into UI feedback: a null reply is ignored, otherwise
 * ShowSuccessToastRunnable or, when isIsError is true, ShowErrorMessageRunnable with the reply is
 * run on the UI thread of the holder's tip activity.
 */
package com.valdatro.handneartech.activities;

import com.valdatro.handneartech.ResultCallback;
import com.valdatro.handneartech.info.NetBaseInfo;

class NetResponseCallback implements ResultCallback {
	final CallingHandlerSetTask holder;

	NetResponseCallback(CallingHandlerSetTask holder) {
		this.holder = holder;
	}

	public void SynDealwithFunc(Object json) {
		NetBaseInfo netBaseInfo = (NetBaseInfo) json;
		if (null != netBaseInfo) {
			if (!netBaseInfo.isIsError()) {
				this.holder.source.tipActivity
						.runOnUiThread(new ShowSuccessToastRunnable(this));
			} else {
				holder.source.tipActivity
						.runOnUiThread(new ShowErrorMessageRunnable(this, netBaseInfo));
			}
		}
	}
}
