/*
 * Drops any measurement event whose name is not in the filter's allowed set; otherwise sends the
 * filter's sink, with code 2, a bundle holding the event name under "events".
 */
package app.analytics.events;

import android.os.Bundle;

import com.google.android.gms.measurement.api.AppMeasurementSdk;
import com.google.android.gms.measurement.internal.zzhb;

/** Forwards measurement events whose names are registered in the filter to the sink. */
public final class FilteredEventListener implements AppMeasurementSdk.OnEventListener {
    public final EventFilter eventFilter;

    public FilteredEventListener(EventFilter filter){
        this.eventFilter = filter;
    }

    @Override
    public final void onEvent(String origin, String name, Bundle params, long timestampMillis) {
        if(!eventFilter.allowedEvents.contains(name)) {
            return;
        }
        Bundle extras = new Bundle();
        // If this lookup returns null, the raw event name is stored instead.
        String eventName = zzhb.zza(name);
        extras.putString("events", eventName != null ? eventName : name);
        eventFilter.sink.send(2, extras);
    }
}
