/*
 * Holds the sink and a set of allowed event names that a FilteredEventListener, registered with
 * the measurement API, reads to decide what to forward.
 */
package app.analytics.events;

import com.google.android.gms.measurement.api.AppMeasurementSdk;

import java.util.HashSet;

import connector.EventConnector;
import sink.EventData;

public final class EventFilter{
    public final EventConnector.Listener sink;
    public final HashSet allowedEvents;

    public EventFilter(AppMeasurementSdk api, EventData sink) {
        this.sink = sink;
        this.allowedEvents = new HashSet();
        api.registerOnMeasurementEventListener(new FilteredEventListener(this));
    }
}
