/* Stand-in for the Play Billing client (service not available here): connection state and a task runner. */
package com.android.billingclient.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.internal.play_billing.zzb;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;

import h2.BillingBroadcastManager;
import h2.BillingBroadcastReceiver;
import h2.BillingServiceConnection;
import l1.a_2;

public class BillingClientImpl {
    private static final String TAG = "BillingClient";

    /** Connection state: 0 disconnected, 1 connecting, 2 connected, 3 closed. */
    public volatile int a;
    /** Library version sent to the service. */
    public String b = "6.0.1";
    /** Main-looper handler for results. */
    public Handler c;
    public BillingBroadcastManager d_3;
    /** Application context. */
    public Context e;
    public a_2 f;
    /** Current service connection, null before the first connect. */
    public BillingServiceConnection h;
    // Feature flags, all false until a service connects.
    /** Subscriptions. */
    public boolean i;
    /** Extra params for the buy intent. */
    public boolean k;
    /** Pending purchases. */
    public boolean l;
    /** Offer-token lists. */
    public boolean m;
    /** Sku package name. */
    public boolean n;
    /** Multi-item purchases. */
    public boolean o;
    /** Product details. */
    public boolean p;
    /** Alternative billing. */
    public boolean s;
    /** Receives purchase-flow results (see h2.n and h2.BillingBroadcastReceiver). */
    public final PurchasesUpdatedListener purchasesUpdatedListener;

    private final ExecutorService executor = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "PlayBillingStandIn");
        thread.setDaemon(true);
        return thread;
    });

    public BillingClientImpl(Context context, PurchasesUpdatedListener listener) {
        Context app = context.getApplicationContext();
        this.e = app != null ? app : context;
        this.c = new Handler(Looper.getMainLooper());
        this.f = new a_2();
        this.d_3 = new BillingBroadcastManager(this.e, this);
        this.purchasesUpdatedListener = listener;
    }

    /** Ready when connected and a connection exists. */
    public boolean i() {
        return a == 2 && h != null;
    }

    /** Handler results are delivered on. */
    public Handler j() {
        return c != null ? c : new Handler(Looper.getMainLooper());
    }

    /**
     * Runs task in the background. If onTimeout is set and the task has not finished after
     * timeoutMs, the task is cancelled and onTimeout runs on handler. Returns null when the task
     * could not be scheduled.
     */
    public <T> Future<T> l(Callable<T> task, long timeoutMs, Runnable onTimeout, Handler handler) {
        final Future<T> future;
        try {
            future = executor.submit(task);
        } catch (RejectedExecutionException ex) {
            zzb.zzk(TAG, "Could not schedule billing task.", ex);
            return null;
        }
        if (onTimeout != null) {
            handler.postDelayed(() -> {
                if (!future.isDone()) {
                    future.cancel(true);
                    zzb.zzj(TAG, "Billing task timed out, cancelled.");
                    onTimeout.run();
                }
            }, timeoutMs);
        }
        return future;
    }

    /** Ends the connection for good: unbinds, unregisters the receiver, stops the executor. */
    public void h() {
        a = 3;
        if (h != null) {
            try {
                e.unbindService(h);
            } catch (IllegalArgumentException ex) {
                // Was never bound.
            }
            h = null;
        }
        BillingBroadcastReceiver receiver = (BillingBroadcastReceiver) d_3.receiver;
        if (receiver.registered) {
            try {
                ((Context) d_3.context).unregisterReceiver(receiver);
            } catch (IllegalArgumentException ex) {
                // Already gone.
            }
            receiver.registered = false;
        }
        executor.shutdownNow();
    }
}
