// Stand-in for Firebase measurement (Google Analytics SDK), not the real library.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

import com.google.android.gms.measurement.api.AppMeasurementSdk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The measurement client: keeps event listeners, screen, ids, conditional user properties and
 * active ad units in memory only. Nothing is sent anywhere.
 */
public class zzef {
    private static final int MAX_USER_PROPERTIES = 25;

    private final List<AppMeasurementSdk.OnEventListener> listeners = new CopyOnWriteArrayList<>();
    private final AtomicLong nextEventId = new AtomicLong(1);
    private final Map<String, Bundle> conditionalUserProperties = new LinkedHashMap<>();
    private final Set<String> activeAdUnits = new LinkedHashSet<>();
    private final String gmpAppId;
    private final String appInstanceId;
    private String screenName;
    private String screenClass;

    public zzef() {
        Random random = new Random();
        // This id is made up at random. The real SDK takes the gmp app id from the app's Firebase
        // configuration.
        gmpAppId = String.format("1:%012d:android:%016x",
                random.nextInt(Integer.MAX_VALUE), random.nextLong());
        // This id is new for each client. In the real SDK the app instance id lasts across
        // launches until app data is cleared.
        appInstanceId = UUID.randomUUID().toString().replace("-", "");
    }

    /** Adds a listener that receives every event logged through zzz. */
    public void registerOnEventListener(AppMeasurementSdk.OnEventListener listener) {
        listeners.add(listener);
    }

    /** Max user properties for the origin. */
    public int zza(String origin) {
        return MAX_USER_PROPERTIES;
    }

    /** A new event id; ids increase. */
    public long zzb() {
        return nextEventId.getAndIncrement();
    }

    /** Current screen name. */
    public synchronized String zzm() {
        return screenName;
    }

    /** Current screen class. */
    public synchronized String zzn() {
        return screenClass;
    }

    /** Gmp app id, generated once per client. */
    public String zzo() {
        return gmpAppId;
    }

    /** App instance id, generated once per client. */
    public String zzp() {
        return appInstanceId;
    }

    /**
     * Copies of the conditional user properties whose name starts with prefix (all of them when
     * prefix is null or empty). The origin is not used.
     */
    public synchronized List<Bundle> zzq(String origin, String prefix) {
        List<Bundle> result = new ArrayList<>();
        for (Map.Entry<String, Bundle> entry : conditionalUserProperties.entrySet()) {
            if (matches(entry.getKey(), prefix)) {
                result.add(new Bundle(entry.getValue()));
            }
        }
        return result;
    }

    /**
     * User properties (name to "value") from the conditional user properties whose name starts
     * with prefix; names starting with "_" only when includeInternal. The origin is not used.
     */
    @SuppressWarnings("deprecation") // Bundle.get: the value may be of any type
    public synchronized Map<String, Object> zzr(String origin, String prefix,
            boolean includeInternal) {
        Map<String, Object> result = new HashMap<>();
        for (Map.Entry<String, Bundle> entry : conditionalUserProperties.entrySet()) {
            String name = entry.getKey();
            if (matches(name, prefix) && (includeInternal || !name.startsWith("_"))) {
                result.put(name, entry.getValue().get("value"));
            }
        }
        return result;
    }

    /** Begins ad unit exposure. */
    public synchronized void zzv(String adUnitId) {
        activeAdUnits.add(adUnitId);
    }

    /** Clears the conditional user property with this name. */
    public synchronized void zzw(String name, String origin, Bundle clearParams) {
        conditionalUserProperties.remove(name);
    }

    /** Ends ad unit exposure. */
    public synchronized void zzx(String adUnitId) {
        activeAdUnits.remove(adUnitId);
    }

    /** Logs an event: hands it to every registered listener with the current time in millis. */
    public void zzz(String origin, String name, Bundle params) {
        long timestampInMillis = System.currentTimeMillis();
        for (AppMeasurementSdk.OnEventListener listener : listeners) {
            listener.onEvent(origin, name, params, timestampInMillis);
        }
    }

    /** Stores a copy of a conditional user property under its "name"; ignored without a name. */
    public synchronized void zzE(Bundle conditionalUserProperty) {
        String name = conditionalUserProperty.getString("name");
        if (name != null) {
            conditionalUserProperties.put(name, new Bundle(conditionalUserProperty));
        }
    }

    private static boolean matches(String name, String prefix) {
        return prefix == null || prefix.isEmpty() || name.startsWith(prefix);
    }
}
