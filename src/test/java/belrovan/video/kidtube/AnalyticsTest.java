/*
 * Checks how analytics events travel from a player button to an EventData sink, and how the
 * measurement classes forward calls. EventBridge and EventFilter are each built over the shared
 * AppMeasurementSdk instance and the sink. Events logged through the SDK are then read back from
 * sink.received. The delegate test drives AppMeasurementDelegate over a fresh zzef client and
 * compares the delegate's answers with the client's own. setUp calls TestApp.reset() so state left
 * by earlier tests does not carry over.
 */
package belrovan.video.kidtube;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.zzef;
import com.google.android.gms.measurement.api.AppMeasurementSdk;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.analytics.events.EventBridge;
import app.analytics.events.EventFilter;
import app.measurement.AppMeasurementDelegate;
import belrovan.tube.blue_lock_v1.R;
import belrovan.video.kidtube.fragment.PlayerFragment;
import sink.EventData;

/** Button events in the event log, and the measurement pieces that pass events on. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {
    /**
     * Taken from the Robolectric application; the bridge and the filter built in the tests are
     * both constructed over this instance.
     */
    private final AppMeasurementSdk sdk = AppMeasurementSdk.getInstance(RuntimeEnvironment.getApplication());
    private final EventData sink = new EventData();

    @Before
    public void setUp() {
        TestApp.reset();
    }

    @Test
    public void buttonTapReachesTheBridgeWhichDropsReservedAndOriginlessEvents() {
        new EventBridge(sdk, sink);
        TestApp.startMain();
        // Events logged while the main screen starts are cleared, so index 0 is the event produced
        // by the share click.
        sink.received.clear();
        PlayerFragment.binding.getRoot().findViewById(R.id.btnShare).performClick();
        Bundle event = sink.received.get(0);
        // The share button's event is expected to carry id 3, its name, a positive timestamp and a
        // params entry.
        assertEquals(3, event.getInt("id"));
        assertEquals("btn_share", event.getString("name"));
        assertTrue(event.getLong("timestampInMillis") > 0);
        assertTrue(event.containsKey("params"));

        // The count is kept so the next two logs can be shown to add nothing: one uses the name
        // "session_start" under origin "app", the other has a null origin.
        int count = sink.received.size();
        sdk.logEvent("app", "session_start", new Bundle());
        sdk.logEvent(null, "btn_rate", new Bundle());
        assertEquals(count, sink.received.size());
    }

    @Test
    public void filterPassesOnlyAllowedNamesUnderTheirInternalName() {
        // Only names added to allowedEvents pass; the set starts without the three names logged
        // below.
        EventFilter filter = new EventFilter(sdk, sink);
        filter.allowedEvents.add("app_exception");
        filter.allowedEvents.add("btn_rate");
        sdk.logEvent("app", "app_exception", new Bundle());
        sdk.logEvent("app", "btn_rate", new Bundle());
        sdk.logEvent("app", "btn_share", new Bundle());
        // Two of the three logs arrive, because "btn_share" was never allowed.
        assertEquals(2, sink.received.size());
        // "app_exception" arrives under "_ae", while "btn_rate" keeps its own name and carries id
        // 2.
        assertEquals("_ae", sink.received.get(0).getString("events"));
        assertEquals("btn_rate", sink.received.get(1).getString("events"));
        assertEquals(2, sink.received.get(1).getInt("id"));
    }

    @Test
    public void delegateForwardsEachCallToTheClient() {
        zzef client = new zzef();
        AppMeasurementDelegate delegate = new AppMeasurementDelegate(client);
        Bundle property = new Bundle();
        property.putString("name", "level");
        property.putString("value", "3");
        // A property bundle named "level" with value "3" set through zzv is then found by
        // zzm("app", "lev") and by zzo as a map entry. zzq with the same name removes it, so zzm
        // with an empty second argument then returns nothing.
        delegate.zzv(property);
        assertEquals(1, delegate.zzm("app", "lev").size());
        assertEquals("3", delegate.zzo("app", "lev", false).get("level"));
        delegate.zzq("level", "app", null);
        assertTrue(delegate.zzm("app", "").isEmpty());

        // zza, zzj and zzk must match the client's zza, zzo and zzp, while two zzb calls must
        // differ.
        assertEquals(client.zza("app"), delegate.zza("app"));
        assertNotEquals(delegate.zzb(), delegate.zzb());
        assertEquals(client.zzo(), delegate.zzj());
        assertEquals(client.zzp(), delegate.zzk());

        List<String> logged = new ArrayList<>();
        // The listener on the client records "origin/name", which shows that zzs reaches the
        // client's event logging.
        client.registerOnEventListener((origin, name, params, time) -> logged.add(origin + "/" + name));
        delegate.zzs("app", "level_up", new Bundle());
        assertEquals(List.of("app/level_up"), logged);
    }
}
