/*
 * Receives broadcasts and does nothing with them, since its onReceive is empty.
 */
package com.valdatro.handneartech.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class Receiver2 extends BroadcastReceiver{
	@Override
	public void onReceive(Context context, Intent intent) {
	}
}
