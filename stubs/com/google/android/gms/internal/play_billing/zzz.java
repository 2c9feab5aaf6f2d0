/* Stand-in for the Play Billing client (service not available here): first-element helper. */
package com.google.android.gms.internal.play_billing;

import java.util.Iterator;

public final class zzz {
    private zzz() {
    }

    /** First element, or fallback when there is none. */
    public static <T> T zza(Iterable<? extends T> items, T fallback) {
        Iterator<? extends T> it = items.iterator();
        return it.hasNext() ? it.next() : fallback;
    }
}
