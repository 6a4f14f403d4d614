package com.valdatro.handneartech.activities;

import com.google.zxing.client.android.CaptureActivity;

/**
 * Scans the lock card for the order form (ReceptionistOrderDetailActivity): the card scanner
 * screen, which returns SCAN_RESULT.
 */
public class ShowCardActivity extends CaptureActivity {
}
