package com.valdatro.handneartech.g;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Screen state listener of LiveService: a(b) registers a receiver for the screen broadcasts on
 * the context given here and calls b.Lw() when the screen turns on, b.Lx() when it turns off.
 */
public class t {
    private final Context context;
    private b listener;

    public interface b {
        void Lw();

        void Lx();
    }

    public t(Context context) {
        this.context = context;
    }

    public void a(b listener) {
        this.listener = listener;
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
                    t.this.listener.Lw();
                } else if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
                    t.this.listener.Lx();
                }
            }
        }, filter);
    }
}
