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
    private BroadcastReceiver receiver;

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
        c();
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
                    t.this.listener.Lw();
                } else if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
                    t.this.listener.Lx();
                }
            }
        };
        context.registerReceiver(receiver, filter);
    }

    public void c() {
        if (receiver != null) {
            context.unregisterReceiver(receiver);
            receiver = null;
        }
    }
}
