package app.analytics.events;

import android.os.Bundle;

import com.google.android.gms.measurement.api.AppMeasurementSdk;

/** Forwards measurement events that are not reserved to the sink of the owning bridge. */
public final class EventForwarder implements AppMeasurementSdk.OnEventListener {
    public final EventBridge owner;
    public EventForwarder(EventBridge bridge){
        owner = bridge; // Reference to parent
    }

    @Override
    public final void onEvent(String origin, String name, Bundle params, long timestampMillis) {
        // Events with a null origin and events with a reserved name are never forwarded.
        if (origin != null) {
            if(!EventNames.RESERVED.contains(name)) {
                Bundle event = new Bundle();
                event.putString("name", name);
                event.putLong("timestampInMillis", timestampMillis);
                // The incoming params bundle is nested under "params" alongside the event name and
                // the timestamp.
                event.putBundle("params", params);
                owner.sink.send(3, event);
            }
        }
    }
}
