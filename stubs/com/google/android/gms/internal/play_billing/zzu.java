/* Stand-in for the Play Billing client (service not available here): immutable list copies. */
package com.google.android.gms.internal.play_billing;

import com.google.common.collect.ImmutableList;

import java.util.Collection;
import java.util.List;

public final class zzu {
    private zzu() {
    }

    /** Immutable copy of the collection (no null elements allowed). */
    public static <E> List<E> zzj(Collection<? extends E> items) {
        return ImmutableList.copyOf(items);
    }
}
