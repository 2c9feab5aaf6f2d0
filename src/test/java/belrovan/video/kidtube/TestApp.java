package belrovan.video.kidtube;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import belrovan.video.kidtube.fragment.PlayerFragment;
import common.Utils;
import config.AdConfig;
import z7.AppHelper;

/** Starts the app as a phone does, resets the app-wide state between tests, serves local HTTP. */
public final class TestApp {
    private TestApp() {
    }

    /** Clears the process-wide flags that one test's run leaves for the next. */
    public static void reset() {
        // These are static fields, so their values outlive a single test.
        AppHelper.showAppOpenAd = false;
        AppHelper.playlistUpdated = false;
        AdConfig.INSTANCE.setShortDelay(false);
        AdConfig.INSTANCE.setAdIndex(1);
        Utils.isInternetAvailable = true;
        Utils.productDetails = null;
        Utils.needResume = false;
        PlayerFragment.currentEpisode = -1;
        PlayerFragment.currentSeasonPosition = -1;
        PlayerFragment.currentPlaylistIndex = -1;
        com.google.android.gms.ads.AdRequest.simulatedLoadError = null;
    }

    /** Launches SplashActivity, lets its countdown end and starts the MainActivity it opens. */
    public static ActivityController<MainActivity> startMain() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Six seconds covers both the 2 s and the 5 s countdowns.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup();
        ShadowLooper.idleMainLooper();
        return main;
    }

    /** The player screen that MainActivity hosts. */
    public static PlayerFragment player(MainActivity main) {
        // Assumes the player is the first child fragment of the primary navigation fragment; any
        // other order throws ClassCastException.
        return (PlayerFragment) main.getSupportFragmentManager().getPrimaryNavigationFragment()
                .getChildFragmentManager().getFragments().get(0);
    }

    /** Runs the main looper until the condition holds (background threads answer meanwhile). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The 15 s limit is wall-clock time. Each pass advances the looper clock 10 ms and sleeps
        // 10 ms, so background threads get real time to answer.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
    }

    /** An HTTP server on 127.0.0.1 answering the given paths; any other path is a 404. */
    public static final class LocalServer implements AutoCloseable {
        /**
         * A concurrent map, because the handler reads it on the server thread while the test fills
         * it.
         */
        public final Map<String, byte[]> files = new ConcurrentHashMap<>();
        private final HttpServer server;

        public LocalServer() throws Exception {
            // Port 0 lets the system pick a free port; url() reads the bound one.
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", exchange -> {
                byte[] body = files.get(exchange.getRequestURI().getPath());
                // A length of -1 sends no body; 0 would mean chunked.
                exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
                if (body != null) exchange.getResponseBody().write(body);
                exchange.close();
            });
            server.start();
        }

        public String url(String path) {
            return "http://127.0.0.1:" + server.getAddress().getPort() + path;
        }

        @Override
        public void close() {
            // Zero means the server stops without waiting for open exchanges.
            server.stop(0);
        }
    }
}
