package app.analytics.events;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.zzjb;
import com.google.android.gms.measurement.api.AppMeasurementSdk;
import com.google.android.gms.measurement.internal.zzhb;

import sink.EventData;

/** Forwards measurement events whose names are registered in the filter to the sink. */
public final class FilteredEventListener implements AppMeasurementSdk.OnEventListener {
    public final EventFilter eventFilter;

    public FilteredEventListener(EventFilter filter){
        this.eventFilter = filter;
    }

    @Override
    public final void onEvent(String str, String str2, Bundle bundle, long j) {
        EventFilter eventFilter = this.eventFilter;
        // Only events whose name is in the allowed set are forwarded. The origin, params and
        // timestamp are dropped.
        if(!eventFilter.allowedEvents.contains(str2)) {
            return;
        }
        Bundle bundle2 = new Bundle();
        zzjb measurementConfig = EventNames.RESERVED;
        // Falls back to the raw event name when this lookup returns null.
        String eventName = zzhb.zza(str2);
        bundle2.putString("events", eventName != null ? eventName : str2);
        ((EventData) eventFilter.sink).send(2, bundle2);
    }
}
