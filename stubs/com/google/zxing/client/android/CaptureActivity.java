package com.google.zxing.client.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Stand-in for the zxing barcode scanner screen (a camera device, not here). Started for a result
 * with the SCAN_WIDTH/SCAN_HEIGHT extras; it returns as SCAN_RESULT the text it is given instead of
 * a scanned one: the SCAN_TEXT extra, else the text set with setNextResult (what a test or the start
 * puts in front of the camera). With no text it returns RESULT_CANCELED, as when the user backs out.
 */
public class CaptureActivity extends Activity {
	public static final String EXTRA_SCAN_TEXT = "SCAN_TEXT";
	public static final String SCAN_RESULT = "SCAN_RESULT";

	private static String nextResult;

	/** The text the next scan reads. */
	public static void setNextResult(String text) {
		nextResult = text;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		String text = intent.getStringExtra(EXTRA_SCAN_TEXT);
		if (text == null) {
			text = nextResult;
		}
		nextResult = null;
		if (text == null) {
			setResult(RESULT_CANCELED);
		} else {
			Intent data = new Intent(intent.getAction());
			data.putExtra(SCAN_RESULT, text);
			data.putExtra("SCAN_RESULT_FORMAT", "QR_CODE");
			setResult(RESULT_OK, data);
		}
		finish();
	}
}
