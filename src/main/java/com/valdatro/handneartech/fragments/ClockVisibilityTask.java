/*
 * A Runnable that shows the fragment's hint text while upClockOpenMode is true and sets it to GONE
 * otherwise, reading the flag only when run.
 */
package com.valdatro.handneartech.fragments;

import android.view.View;

class ClockVisibilityTask implements Runnable {
        final UpOrDownClockFragment fragment;

        ClockVisibilityTask(UpOrDownClockFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void run() {
            fragment.hintText.setVisibility((fragment.upClockOpenMode) ? View.VISIBLE : View.GONE);
        }
    }
