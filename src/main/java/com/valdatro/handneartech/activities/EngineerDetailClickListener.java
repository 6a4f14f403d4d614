/*
 * Click handler that opens EngineerDetailActivity from the album activity with an intent that
 * carries no extras.
 */
package com.valdatro.handneartech.activities;

import android.content.Intent;
import android.view.View;

class EngineerDetailClickListener implements View.OnClickListener {
	final AlbumActivity activity;

	EngineerDetailClickListener(AlbumActivity artisteActivity) {
		activity = artisteActivity;
	}

	public void onClick(View view) {
		Intent intent = new Intent(activity, EngineerDetailActivity.class);
		activity.startActivity(intent);
	}

}
