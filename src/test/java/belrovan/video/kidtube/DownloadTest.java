/*
 * Checks episode downloads. A download click without premium status only shows a toast. With
 * premium status, the confirm dialog's positive button sends ADD_DOWNLOAD and then
 * RESUME_DOWNLOADS to the download service, and its negative button sends PAUSE_DOWNLOADS. Pausing
 * the activity also pauses downloads, and resuming on Wi-Fi resumes them. The last test runs
 * ExoDownloadService against a local server and waits until the episode's bytes sit in the
 * player's cache. Robolectric keeps started service intents in a queue, so tests drain it before
 * the step under test to skip intents from startup.
 */
package belrovan.video.kidtube;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import com.google.android.exoplayer2.offline.Download;
import com.google.android.exoplayer2.offline.DownloadRequest;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import belrovan.tube.blue_lock_v1.R;
import belrovan.video.kidtube.fragment.PlayerFragment;
import belrovan.video.kidtube.service.ExoDownloadService;
import belrovan.video.kidtube.utils.MyApp;
import common.Utils;

/** Downloads of episodes into the player's cache. */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestApp.reset();
    }

    /** The actions of the download service intents started so far, oldest first. */
    private List<Intent> startedServices() {
        List<Intent> intents = new ArrayList<>();
        // getNextStartedService removes each intent it returns, so each call yields only intents
        // started since the previous call; calls whose result is ignored just discard them.
        for (Intent intent = shadowOf(app).getNextStartedService(); intent != null; intent = shadowOf(app).getNextStartedService()) {
            intents.add(intent);
        }
        return intents;
    }

    /** Makes the active network a validated Wi-Fi connection. */
    private void useWifi() {
        // Wi-Fi transport, internet and validated capabilities are set on the current active
        // network.
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(wifi).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(wifi).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), wifi);
    }

    private static String action(Intent intent) {
        // Keeps the text after the last dot, so "a.b.PAUSE_DOWNLOADS" becomes "PAUSE_DOWNLOADS".
        return intent.getAction().substring(intent.getAction().lastIndexOf('.') + 1);
    }

    @Test
    public void downloadNeedsPremium() {
        MainActivity main = TestApp.startMain().get();
        PlayerFragment.binding.getRoot().findViewById(R.id.imageDownload).performClick();
        assertEquals(main.getString(R.string.need_premium_membership), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void premiumDownloadQueuesTheEpisodeAndStopPausesDownloads() {
        // Premium status is set before the screen starts, so the download click opens the dialog
        // instead of the toast.
        PlayerFragment.PlaybackHelper.setPremiumStatus(true);
        TestApp.startMain();
        startedServices();
        PlayerFragment.binding.getRoot().findViewById(R.id.imageDownload).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        List<Intent> intents = startedServices();
        assertEquals("ADD_DOWNLOAD", action(intents.get(0)));
        DownloadRequest request = intents.get(0).getParcelableExtra("download_request");
        // The request id "0" is the index of the first playlist entry, and the uri is that entry's
        // URL.
        assertEquals("0", request.id);
        assertEquals(Uri.parse(MyApp.PLAYLIST.get(0).getUrl()), request.uri);
        assertEquals("RESUME_DOWNLOADS", action(intents.get(1)));

        // A second click opens the dialog again; its negative button sends the pause action.
        PlayerFragment.binding.getRoot().findViewById(R.id.imageDownload).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("PAUSE_DOWNLOADS", action(startedServices().get(0)));
    }

    @Test
    public void pausingThePlayerPausesDownloadsAndResumingOnWifiResumesThem() {
        ActivityController<MainActivity> main = TestApp.startMain();
        startedServices();
        main.pause();
        assertEquals("PAUSE_DOWNLOADS", action(startedServices().get(0)));

        useWifi();
        main.resume();
        // anyMatch is used, so other services started on resume do not affect the check.
        assertTrue(startedServices().stream().anyMatch(intent -> action(intent).equals("RESUME_DOWNLOADS")));
    }

    @Test
    public void episodeDownloadCompletesInThePlayersCache() throws Exception {
        // 4096 zero bytes stand in as the episode file served locally.
        byte[] video = new byte[4096];
        try (TestApp.LocalServer server = new TestApp.LocalServer()) {
            server.files.put("/ep1.mp4", video);
            Robolectric.buildActivity(SplashActivity.class).create();
            // SplashActivity fills MyApp.PLAYLIST, and the first entry is then pointed at the
            // local server.
            MyApp.PLAYLIST.get(0).setUrl(server.url("/ep1.mp4"));
            useWifi();
            // Robolectric only records started service intents and does not deliver them, so the
            // intent from cacheVideo is handed to onStartCommand by hand.
            ExoDownloadService service = Robolectric.buildService(ExoDownloadService.class).create().get();
            startedServices();
            Utils.cacheVideo(app, "0", Uri.parse(MyApp.PLAYLIST.get(0).getUrl()));
            service.onStartCommand(startedServices().get(0), 0, 1);
            TestApp.waitFor(() -> {
                try {
                    Download download = service.downloadManager.getDownloadIndex().getDownload("0");
                    return download != null && download.state == Download.STATE_COMPLETED;
                } catch (java.io.IOException e) {
                    throw new AssertionError(e);
                }
            });
            // All 4096 bytes are cached under key "0" from offset 0 in the player's cache, so the
            // download wrote into the same cache the player reads.
            assertEquals(video.length, MyApp.playerManager.cache.getCachedBytes("0", 0, video.length));
        }
    }
}
