package connector;

import android.os.Bundle;

/** Connects measurement events to a receiver outside analytics. */
public interface EventConnector {
    /**
     * The id tells which of the two Bundle layouts extras holds.
     */
    interface Listener {
        /** id 3: one event with its name, timestamp and params; id 2: the name of an allowed event. */
        void send(int id, Bundle extras);
    }
}
