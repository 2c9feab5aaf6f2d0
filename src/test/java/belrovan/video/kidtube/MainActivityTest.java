/*
 * Covers the main screen: the nav host's first child fragment is a PlayerFragment, the
 * interstitial ad loads on a timer, the in-app update flow starts, and the connectivity broadcast
 * sets a flag. Time is advanced by idling Robolectric's main looper for set durations. The
 * "AD_MOB" preference stamp shows when an ad load happened.
 */
package belrovan.video.kidtube;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.google.android.gms.measurement.api.AppMeasurementSdk;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import belrovan.video.kidtube.fragment.PlayerFragment;
import belrovan.video.kidtube.utils.MyApp;
import common.Utils;

/** The main screen's interstitial loop, app update, network flag and player host. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        TestApp.reset();
    }

    @Test
    public void interstitialLoadsAfterNineSecondsAtMostOncePerSixMinutesAndShowsOnResume() {
        ActivityController<MainActivity> controller = TestApp.startMain();
        MainActivity main = controller.get();
        assertNotNull(main.getSupportFragmentManager().getPrimaryNavigationFragment()
                .getChildFragmentManager().getFragments().get(0));
        assertTrue(main.getSupportFragmentManager().getPrimaryNavigationFragment()
                .getChildFragmentManager().getFragments().get(0) instanceof PlayerFragment);

        // No stamp exists after 8 seconds, and one more second (9 in total) writes it and loads ad
        // unit ad_low_id_1.
        ShadowLooper.idleMainLooper(8, TimeUnit.SECONDS);
        assertEquals(0, MyApp.prefs.getLong("AD_MOB", 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        long stamp = MyApp.prefs.getLong("AD_MOB", 0);
        assertTrue(stamp > 0);
        assertEquals(main.getString(belrovan.tube.blue_lock_v1.R.string.ad_low_id_1), main.getInterstitialAd().getAdUnitId());

        // the next runs come every 45 s, but a new load waits six minutes
        ShadowLooper.idleMainLooper(90, TimeUnit.SECONDS);
        // The two 45-second runs within the 90 seconds leave the stamp unchanged, because six
        // minutes have not passed.
        assertEquals(stamp, MyApp.prefs.getLong("AD_MOB", 0));
        // The stamp is moved back by 360,001 ms, one more than six minutes, so the next 45-second
        // run loads again. The stamp must then be at least the old value rather than the
        // moved-back one.
        MyApp.prefs.edit().putLong("AD_MOB", stamp - 6 * 60 * 1000L - 1).apply();
        ShadowLooper.idleMainLooper(45, TimeUnit.SECONDS);
        assertTrue(MyApp.prefs.getLong("AD_MOB", 0) > stamp - 1);

        // Pausing and then resuming shows the loaded ad, after which getInterstitialAd returns
        // null.
        controller.pause().resume();
        ShadowLooper.idleMainLooper();
        assertNull(main.getInterstitialAd());
    }

    @Test
    public void updateFlowStartsForAnAvailableUpdateAndACancelledResultIsLogged() {
        MainActivity main = TestApp.startMain().get();
        FakeAppUpdateManager updates = new FakeAppUpdateManager(main);
        // The fake reports an update with version code 400; passing its info to AppUpdateListener
        // must start the immediate flow.
        updates.setUpdateAvailable(400);
        AppUpdateInfo info = updates.getAppUpdateInfo().getResult();
        new AppUpdateListener(updates, main).invoke(info);
        assertTrue(updates.isImmediateFlowVisible());

        List<String> events = new ArrayList<>();
        AppMeasurementSdk.getInstance(main).registerOnMeasurementEventListener((origin, name, params, time) -> events.add(name));
        // A cancelled result with request code 321 logs nothing, and only code 320 logs
        // APP_UPDATED.
        main.onActivityResult(321, Activity.RESULT_CANCELED, null);
        main.onActivityResult(320, Activity.RESULT_CANCELED, null);
        assertEquals(List.of("APP_UPDATED"), events);
    }

    @Test
    public void networkReceiverKeepsTheInternetFlag() {
        MainActivity main = TestApp.startMain().get();
        ConnectivityManager connectivity = main.getSystemService(ConnectivityManager.class);
        // With no active network, the CONNECTIVITY_ACTION broadcast is delivered while the looper
        // idles, and the receiver clears Utils.isInternetAvailable.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();
        assertFalse(Utils.isInternetAvailable);
    }
}
