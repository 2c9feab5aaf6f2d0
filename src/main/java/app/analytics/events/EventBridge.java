package app.analytics.events;

import com.google.android.gms.measurement.api.AppMeasurementSdk;

import connector.EventConnector;
import sink.EventData;

/** Registers a listener that forwards measurement events to the sink. */
public final class EventBridge{
    public final EventConnector.Listener sink;
    public EventBridge(AppMeasurementSdk api, EventData sink){
        // The sink is set before registering, so the forwarder can reach it through this bridge.
        this.sink = sink;
        api.registerOnMeasurementEventListener(new EventForwarder(this));
    }

}
