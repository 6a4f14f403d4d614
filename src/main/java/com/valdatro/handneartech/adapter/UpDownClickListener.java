package com.valdatro.handneartech.adapter;

import android.content.Intent;
import android.view.View;

import com.google.zxing.client.android.CaptureActivity;
import com.valdatro.handneartech.fragments.UpOrDownClockFragment;
import com.valdatro.handneartech.utils.ScreenUtils;

/**
 * Handles a click on the clock row at the given position, and only when the fragment is an
 * UpOrDownClockFragment. It calls setVoice(0) when upClockOpenMode is on and stores the row's item
 * as the adapter's pendingBean. If IsQRCode and QRCode are both 1, it opens the scanner; if
 * IsQRCode is 1 with any other QRCode, nothing more happens; otherwise the lock-card dialog is
 * shown.
 */
class UpDownClickListener implements View.OnClickListener{
	final UpOrDownClockAdapter owner;
	final int position;
	
	UpDownClickListener(UpOrDownClockAdapter owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (owner.fragment instanceof UpOrDownClockFragment) {
			if (owner.fragment.upClockOpenMode) {
				owner.fragment.setVoice(0);
			}
			owner.pendingBean = owner.items.get(position);
			if (owner.pendingBean.getIsQRCode() == 1) {
				if (owner.pendingBean.getQRCode() == 1) {

					Intent openCameraIntent = new Intent(
							owner.fragment.getActivity(),
							CaptureActivity.class);
					openCameraIntent.putExtra(
							"SCAN_WIDTH",
							ScreenUtils.getDisplayWidth(owner.fragment.getActivity()) * 1 / 2);
					openCameraIntent.putExtra(
							"SCAN_HEIGHT",
							ScreenUtils.getDisplayWidth(owner.fragment.getActivity()) * 1 / 2);
					openCameraIntent
							.setAction("com.google.zxing.client.android.SCAN");
					// Started from the fragment, so the result with request code 10086 goes to the
					// fragment's onActivityResult.
					owner.fragment.startActivityForResult(openCameraIntent,
	                        10086);
				}
			} else {
				owner.showLockCardDialog(owner.items.get(position));
			}
		}

	}
}
