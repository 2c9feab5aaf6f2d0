// Stand-in for Firebase measurement (Google Analytics SDK), not the real library.
package com.google.android.gms.measurement.internal;

import java.util.HashMap;
import java.util.Map;

/** Maps public event names to internal short names. */
public final class zzhb {
    private static final Map<String, String> SHORT_NAMES = new HashMap<>();

    static {
        SHORT_NAMES.put("app_exception", "_ae");
        SHORT_NAMES.put("first_open", "_f");
        SHORT_NAMES.put("session_start", "_s");
        SHORT_NAMES.put("screen_view", "_vs");
        SHORT_NAMES.put("user_engagement", "_e");
    }

    private zzhb() {
    }

    /** The internal short name of a reserved event, or null for any other name. */
    public static String zza(String eventName) {
        return eventName == null ? null : SHORT_NAMES.get(eventName);
    }
}
