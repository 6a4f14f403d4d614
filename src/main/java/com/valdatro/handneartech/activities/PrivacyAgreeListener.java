package com.valdatro.handneartech.activities;

import android.content.DialogInterface;
import android.os.Build;
import android.support.annotation.RequiresApi;

import com.valdatro.handneartech.utils.PreferenceUtils;

/**
 * 用户同意法律声明
 */
class PrivacyAgreeListener implements DialogInterface.OnClickListener {

	final LoadingHandler owner;

	PrivacyAgreeListener(LoadingHandler owner) {
		this.owner = owner;
	}

	@Override
	@RequiresApi(api = Build.VERSION_CODES.M)
	public void onClick(DialogInterface dialog, int args1) {
		dialog.dismiss();
		// The pending flag is cleared and isAgree stored before navigateToLogin runs, so
		// that step sees the agreement already recorded.
		owner.activity.privacyDialogShown = false;
		PreferenceUtils.getInstance().putBoolean("isAgree", true);
		owner.activity.navigateToLogin();
	}
}
