// Stand-in for Firebase measurement (Google Analytics SDK), not the real library.
package com.google.android.gms.measurement.api;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.internal.measurement.zzef;

/** The measurement API: logs events and hands them to registered listeners, through a zzef. */
public class AppMeasurementSdk {
    private static AppMeasurementSdk instance;

    private final zzef client;

    /** Receives every logged event. */
    public interface OnEventListener {
        void onEvent(String origin, String name, Bundle params, long timestampInMillis);
    }

    public AppMeasurementSdk(zzef client) {
        this.client = client;
    }

    /** The one instance of this process, created on first use over a new zzef. */
    public static synchronized AppMeasurementSdk getInstance(Context context) {
        if (instance == null) {
            instance = new AppMeasurementSdk(new zzef());
        }
        return instance;
    }

    public void registerOnMeasurementEventListener(OnEventListener listener) {
        client.registerOnEventListener(listener);
    }

    /** Hands the event to every registered listener, with the current time in millis. */
    public void logEvent(String origin, String name, Bundle params) {
        // Unlike the real SDK, nothing is stored or uploaded here.
        client.zzz(origin, name, params);
    }
}
