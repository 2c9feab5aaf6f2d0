/* Stand-in for the Play Billing client (service not available here): the bound store service connection. */
package h2;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.f_2;
import com.google.android.gms.internal.play_billing.zzb;

public final class BillingServiceConnection implements ServiceConnection {
    private static final String TAG = "BillingClient";

    private final BillingClientImpl client;
    private final BillingClientStateListener listener;

    public BillingServiceConnection(BillingClientImpl client, BillingClientStateListener listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        zzb.zzi(TAG, "Billing service connected.");
        if (client.a == 3) {
            return; // closed meanwhile
        }
        client.a = 2;
        // The connected service is taken to support these features; alternative billing (s) is an
        // app opt-in and stays off. The service is never actually called (see k_2 / l_2).
        client.i = true;
        client.k = true;
        client.l = true;
        client.m = true;
        client.n = true;
        client.o = true;
        client.p = true;
        client.j().post(() -> listener.onBillingSetupFinished(f_2.g));
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        zzb.zzj(TAG, "Billing service disconnected.");
        if (client.a != 3) {
            client.a = 0;
        }
        listener.onBillingServiceDisconnected();
    }
}
