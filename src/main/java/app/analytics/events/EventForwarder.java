package app.analytics.events;

import android.os.Bundle;

import com.google.android.gms.measurement.api.AppMeasurementSdk;

import sink.EventData;

/** Forwards measurement events that are not reserved to the sink of the owning bridge. */
public final class EventForwarder implements AppMeasurementSdk.OnEventListener {
    public final EventBridge owner;
    public EventForwarder(EventBridge eventListener){
        owner = eventListener; // Reference to parent
    }

    @Override
    public final void onEvent(String str, String str2, Bundle bundle, long j) {
        // Events with a null origin and events with a reserved name are never forwarded.
        if (str != null) {
            if(!EventNames.RESERVED.contains(str2)) {
                Bundle bundle2 = new Bundle();
                bundle2.putString("name", str2);
                bundle2.putLong("timestampInMillis", j);
                // The incoming params bundle is nested under "params" alongside the event name and
                // the timestamp j.
                bundle2.putBundle("params", bundle);
                ((EventData) owner.sink).send(3, bundle2);
            }
        }
    }
}
