/*
 * Copies each incoming bundle, tags the copy with its id, and appends it to an unsynchronized
 * list.
 */
package sink;

import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import connector.EventConnector;

/** Keeps the measurement events handed to it, in arrival order. */
public final class EventData implements EventConnector.Listener {
    public final List<Bundle> received = new ArrayList<>();

    @Override
    public void send(int id, Bundle extras) {
        // The copy keeps the caller's bundle free of the "id" entry; an "id" key already in extras
        // is overwritten in the copy.
        Bundle entry = new Bundle(extras);
        entry.putInt("id", id);
        received.add(entry);
        // The log shows the original extras, without the added id.
        Log.d("EventData", id + " " + extras);
    }
}
