/*
 * Times the splash countdown with and without an app open ad. Each test resets the AppHelper and
 * AdRequest statics, may force a simulated ad load error, launches SplashActivity and advances the
 * main looper clock in steps. It checks that MainActivity has not started just before the expected
 * moment and has started just after it.
 */
package belrovan.video.kidtube;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import belrovan.video.kidtube.utils.MyApp;
import z7.AppHelper;

/** The splash countdown and the app open ad on the way to MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() {
        TestApp.reset();
    }

    private SplashActivity launch() {
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    @Test
    public void withoutAdTheSplashOpensMainAfterTwoSeconds() {
        // The simulated no-fill error leaves no ad, so the countdown is 2 seconds: nothing has
        // started at 1.9 s, and MainActivity has by 2.1 s.
        AdRequest.simulatedLoadError = new LoadAdError(3, "No fill.", "test");
        SplashActivity splash = launch();
        ShadowLooper.idleMainLooper(1900, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void anAdLoadedBeforeTheSplashMakesTheCountdownFiveSeconds() {
        // Idling before launch lets the ad load finish first and sets showAppOpenAd, which
        // stretches the countdown to 5 seconds (checked at 4.9 s and 5.1 s).
        ShadowLooper.idleMainLooper();
        assertTrue(AppHelper.showAppOpenAd);
        SplashActivity splash = launch();
        ShadowLooper.idleMainLooper(4900, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void appOpenAdIsShownWhenTheCountdownEndsAndItsDismissalContinues() {
        MyApp app = (MyApp) RuntimeEnvironment.getApplication();
        SplashActivity splash = launch();
        assertTrue(app.appOpenAdManager.isAdAvailable());
        ShadowLooper.idleMainLooper(2100, TimeUnit.MILLISECONDS);
        // After 2.1 seconds the ad has been shown and dismissed, which clears the reference and
        // the showing flag, and the dismissal starts MainActivity.
        assertNull(app.appOpenAdManager.appOpenAd);
        assertFalse(app.appOpenAdManager.isShowingAd);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
