/*
 * Adapts a zzef to the zzik interface so that callers of zzik reach it. Every method forwards its
 * arguments unchanged to one delegate method and returns that method's result. The class keeps no
 * state beyond the delegate. Several pairs differ in name, such as zzh to zzm, zzo to zzr and zzv
 * to zzE, so the mapping must be read method by method.
 */
package app.measurement;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.zzef;
import com.google.android.gms.measurement.internal.zzik;

import java.util.List;
import java.util.Map;

public final class AppMeasurementDelegate implements zzik {
    public final zzef delegate;

    public AppMeasurementDelegate(zzef delegate) {
        this.delegate = delegate;
    }

    @Override
    public final int zza(String str) {
        return delegate.zza(str);
    }

    @Override
    public final long zzb() {
        return delegate.zzb();
    }

    /**
     * zzh through zzk map in order to zzm through zzp.
     */
    @Override
    public final String zzh() {
        return delegate.zzm();
    }

    @Override
    public final String zzi() {
        return delegate.zzn();
    }

    @Override
    public final String zzj() {
        return delegate.zzo();
    }

    @Override
    public final String zzk() {
        return delegate.zzp();
    }

    @Override
    public final List zzm(String str, String str2) {
        return delegate.zzq(str, str2);
    }

    @Override
    public final Map zzo(String str, String str2, boolean z) {
        return delegate.zzr(str, str2, z);
    }

    @Override
    public final void zzp(String str) {
        delegate.zzv(str);
    }

    @Override
    public final void zzq(String str, String str2, Bundle bundle) {
        delegate.zzw(str, str2, bundle);
    }

    @Override
    public final void zzr(String str) {
        delegate.zzx(str);
    }

    /**
     * zzs forwards to zzz, not to a same-named method.
     */
    @Override
    public final void zzs(String str, String str2, Bundle bundle) {
        delegate.zzz(str, str2, bundle);
    }

    @Override
    public final void zzv(Bundle bundle) {
        delegate.zzE(bundle);
    }
}
