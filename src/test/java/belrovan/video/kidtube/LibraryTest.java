/*
 * Exercises the library classes the app bundles: integer ranges and progressions, Random2's
 * bounded ints, GeneratorSequence, the theme tint on MaterialRadioButton, and the OkHttp platform
 * class Android10Platform from package ta. Most tests check plain values. The radio-button test
 * builds a SplashActivity because the button needs a theme and a window to attach to.
 */
package belrovan.video.kidtube;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.core.widget.CompoundButtonCompat;

import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Protocol;
import okhttp3.internal.platform.android.AndroidCertificateChainCleaner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.random.Random2;
import app.range.IntProgression;
import app.range.IntRange;
import app.sequence.GeneratorSequence;
import app.ui.material.MaterialRadioButton;
import belrovan.tube.blue_lock_v1.R;

/** The library pieces the app carries. */
@RunWith(RobolectricTestRunner.class)
public class LibraryTest {

    /**
     * Copies any Iterable<Integer> into a List so that ranges and progressions can be compared
     * with List.of.
     */
    private static List<Integer> list(Iterable<Integer> values) {
        List<Integer> result = new ArrayList<>();
        values.forEach(result::add);
        return result;
    }

    @Test
    public void rangesCompareByBoundsAndEmptyRangesAreAllEqual() {
        assertEquals(new IntRange(3, 7), new IntRange(3, 7));
        // The expected 100 equals 31 * 3 + 7.
        assertEquals(100, new IntRange(3, 7).hashCode());
        assertNotEquals(new IntRange(3, 7), new IntRange(3, 8));
        // A range whose first bound is above its last is empty. Every empty range equals
        // IntRange.EMPTY whatever its bounds and hashes to -1.
        assertTrue(new IntRange(5, 1).isEmpty());
        assertEquals(IntRange.EMPTY, new IntRange(9, 2));
        assertEquals(-1, new IntRange(9, 2).hashCode());
        assertEquals("3..7", new IntRange(3, 7).toString());
    }

    @Test
    public void progressionsStepToTheLastValueTheyReach() {
        // The stepping stops at the last value inside the bound. From 1 to 6 by 2 gives 1, 3, 5
        // because 7 is past 6, and from 10 to 0 by -3 gives 10, 7, 4, 1 because -2 is past 0.
        assertEquals(List.of(1, 3, 5), list(new IntProgression(1, 6, 2)));
        assertEquals(List.of(10, 7, 4, 1), list(new IntProgression(10, 0, -3)));
        assertEquals(List.of(), list(new IntRange(2, 1)));
        // An empty range yields nothing, and nextInt on its iterator throws
        // NoSuchElementException.
        assertThrows(java.util.NoSuchElementException.class, () -> new IntRange(2, 1).iterator().nextInt());
    }

    @Test
    public void nextIntInRangeStaysInsideSmallPowerOfTwoAndWideRanges() {
        // Repeated 200 times because the values are random. The upper bound is exclusive, so (4,
        // 5) can only give 4. The widths are 8 (a power of two), 7, and 4,000,000,000, which is
        // above Integer.MAX_VALUE.
        for (int i = 0; i < 200; i++) {
            assertEquals(4, Random2.DEFAULT.nextIntInRange(4, 5));
            int eight = Random2.DEFAULT.nextIntInRange(8, 16);
            assertTrue(eight >= 8 && eight < 16);
            int odd = Random2.DEFAULT.nextIntInRange(-3, 4);
            assertTrue(odd >= -3 && odd < 4);
            int wide = Random2.DEFAULT.nextIntInRange(-2_000_000_000, 2_000_000_000);
            assertTrue(wide >= -2_000_000_000 && wide < 2_000_000_000);
        }
        // An empty range such as (3, 3) is rejected with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> Random2.DEFAULT.nextIntInRange(3, 3));
    }

    @Test
    public void generatorSequenceEndsAtTheFirstNull() {
        // The seed 1 is followed by 2 and 3, and the function returns null after 3, ending the
        // sequence. A null seed gives an empty sequence.
        GeneratorSequence<Integer> sequence = new GeneratorSequence<>(() -> 1, value -> value < 3 ? value + 1 : null);
        List<Integer> values = new ArrayList<>();
        sequence.iterator().forEachRemaining(values::add);
        assertEquals(List.of(1, 2, 3), values);
        assertFalse(new GeneratorSequence<Integer>(() -> null, value -> value).iterator().hasNext());
    }

    @Test
    public void radioButtonTakesTheThemeTintWhenAttachedAndDropsItWhenTurnedOff() {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.useMaterialThemeColors, "true").build();
        MaterialRadioButton button = new MaterialRadioButton(activity, attrs);
        // The tint is absent until the button is attached. After addView it has four colors, and
        // turning useMaterialThemeColors off clears it again.
        assertNull(CompoundButtonCompat.getButtonTintList(button));
        ((FrameLayout) activity.findViewById(android.R.id.content)).addView(button);
        assertEquals(4, CompoundButtonCompat.getButtonTintList(button).getColors().length);
        button.setUseMaterialThemeColors(false);
        assertNull(CompoundButtonCompat.getButtonTintList(button));
    }

    @Test
    public void okHttpPlatformChoosesNoAdapterOffAndroidAndCleansChainsTheAndroidWay() throws Exception {
        ta.Android10Platform platform = new ta.Android10Platform();
        // Under Robolectric isSupported is false. Configuring TLS extensions with HTTP/2 and
        // HTTP/1.1 then selects no protocol, and cleartext is permitted.
        assertFalse(ta.Android10Platform.isSupported);
        SSLSocket socket = (SSLSocket) SSLContext.getDefault().getSocketFactory().createSocket();
        platform.configureTlsExtensions(socket, "example.com", List.of(Protocol.HTTP_2, Protocol.HTTP_1_1));
        assertNull(platform.getSelectedProtocol(socket));
        assertTrue(platform.isCleartextTrafficPermitted("example.com"));

        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // init with a null KeyStore makes the factory use the platform's default trust store.
        factory.init((KeyStore) null);
        X509TrustManager trustManager = (X509TrustManager) factory.getTrustManagers()[0];
        assertTrue(platform.buildCertificateChainCleaner(trustManager) instanceof AndroidCertificateChainCleaner);
    }
}
