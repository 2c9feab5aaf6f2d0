// Stand-in for Firebase measurement (Google Analytics SDK), not the real library.
package com.google.android.gms.measurement.internal;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

/** The measurement interface that a client wrapper implements. */
public interface zzik {
    int zza(String origin);

    long zzb();

    String zzh();

    String zzi();

    String zzj();

    String zzk();

    List<Bundle> zzm(String origin, String prefix);

    Map<String, Object> zzo(String origin, String prefix, boolean includeInternal);

    void zzp(String adUnitId);

    void zzq(String name, String origin, Bundle clearParams);

    void zzr(String adUnitId);

    void zzs(String origin, String name, Bundle params);

    void zzv(Bundle conditionalUserProperty);
}
