// Stand-in for the refused Play billing library, not rebuilt (no purchase ever succeeds by itself): only the members this app calls.
package com.android.billingclient.api;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/** The connection to the store's billing service; it reports the setup result to {@link #c}. */
public final class m_2 implements ServiceConnection {

    /** Guards {@link #b} and {@link #c}. */
    public final Object a = new Object();
    /** Set when the client ended the connection; later callbacks are dropped. */
    public boolean b;
    /** The setup listener, cleared when the client ends the connection. */
    public c_2 c;
    private final b_2 client;

    public m_2(b_2 client, c_2 listener) {
        this.client = client;
        this.c = listener;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        client.i = service;
        client.c = 2;
        report(n_2.f);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Only resets state; the Play Billing library also calls the listener's
        // onBillingServiceDisconnected, which c_2 here lacks.
        client.i = null;
        client.c = 0;
    }

    private void report(d_2 result) {
        synchronized (a) {
            if (!b && c != null) {
                c.a(result);
            }
        }
    }
}
