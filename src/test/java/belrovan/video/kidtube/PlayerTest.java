/*
 * Drives the player screen end to end under Robolectric, reading PlayerFragment's static binding,
 * its static episode and season fields and the ExoPlayer held by MyApp.playerManager. Each test
 * first clears shared statics through TestApp.reset, then start() runs the splash into
 * MainActivity; nothing on the screen or the player can be read before that. Playback tests point
 * a playlist entry at a local HTTP server or at a socket that never answers, so the player reaches
 * its end, error or buffering states without outside media. Because this state lives in statics,
 * skipping reset would let one test's episode and flags leak into the next.
 */
package belrovan.video.kidtube;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;

import com.google.gson.Gson;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import belrovan.tube.blue_lock_v1.R;
import belrovan.video.kidtube.fragment.PlayerFragment;
import belrovan.video.kidtube.utils.MyApp;
import common.Utils;
import databinding.PlayerBinding;
import model.AppInfo;

/** The season grids and playback on the player screen. */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
    /** A WAV file with no samples: it plays to its end without a decoder. */
    private static final byte[] EMPTY_WAV = {
            'R', 'I', 'F', 'F', 36, 0, 0, 0, 'W', 'A', 'V', 'E', 'f', 'm', 't', ' ', 16, 0, 0, 0, 1, 0, 1, 0,
            0x44, (byte) 0xAC, 0, 0, (byte) 0x88, 0x58, 1, 0, 2, 0, 16, 0, 'd', 'a', 't', 'a', 0, 0, 0, 0};

    /**
     * Assigned by start() or the background test once MainActivity is up; it is null before that,
     * so tests read it only after the launch.
     */
    private ExoPlayer player;

    @Before
    public void setUp() {
        // Restores the static flags earlier tests may have changed (episode indexes, internet and
        // premium flags, ad state), so each test starts from the same defaults.
        TestApp.reset();
    }

    private MainActivity start() {
        MainActivity main = TestApp.startMain().get();
        // Read only after the launch, so the tests check the player instance that the screen
        // actually drives.
        player = MyApp.playerManager.player;
        return main;
    }

    private static String playingUrl(ExoPlayer player) {
        // If the player holds no item, getCurrentMediaItem returns null and this throws a
        // NullPointerException, which fails the test instead of returning null.
        return player.getCurrentMediaItem().localConfiguration.uri.toString();
    }

    private static View card(RecyclerView list, int position) {
        // Works only for positions the RecyclerView has laid out; for any other position the view
        // holder is null and the call throws.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.card);
    }

    @Test
    public void seasonCardsShowTheirNamesGridsAndTheLockedSeasonsInfo() {
        start();
        PlayerBinding binding = PlayerFragment.binding;
        assertEquals("The Tryout", binding.textSeason1.getText().toString());
        assertEquals("Season 2", binding.textSeason2.getText().toString());
        assertEquals(View.VISIBLE, binding.cardSeason3.getVisibility());
        // The playlist has three seasons, so the fourth card is hidden.
        assertEquals(View.GONE, binding.cardSeason4.getVisibility());
        // Season 1 holds 12 episodes at 3 per row, which gives four full rows.
        assertEquals(12, binding.listEpisode1.getAdapter().getItemCount());
        assertEquals(3, ((GridLayoutManager) binding.listEpisode1.getLayoutManager()).getSpanCount());
        assertEquals(View.GONE, binding.imgInfo1.getVisibility());
        // Only the locked third season shows the info icon.
        assertEquals(View.VISIBLE, binding.imgInfo3.getVisibility());

        binding.imgInfo3.performClick();
        // The dialog's text is read through the platform's standard message id.
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("Episodes 100 and 101 come soon.", message.getText().toString());
    }

    @Test
    public void appTilesPadTheGridOnceTheAppWasOpenedOftenEnough() {
        AppInfo app = new AppInfo();
        app.setName("Songs");
        app.setPackageName("belrovan.tube.songs_v2");
        app.setIcon("@drawable/songs");
        MyApp.prefs.edit().putString("app_list", new Gson().toJson(List.of(app))).apply();
        // Both a non-empty app list and this open count are set, so the grids may pad with app
        // tiles.
        MyApp.prefs.edit().putInt("open_count", 4).apply();
        start();
        // full last rows (12 and 6 episodes) get no tiles; 4 episodes get 2
        assertEquals(12, PlayerFragment.binding.listEpisode1.getAdapter().getItemCount());
        assertEquals(6, PlayerFragment.binding.listEpisode2.getAdapter().getItemCount());
        RecyclerView grid = PlayerFragment.binding.listEpisode3;
        // Season 3 has 4 episodes, and 4 mod 3 leaves 1 item in the last row, so 2 tiles fill it
        // to 6 items.
        assertEquals(4 + 2, grid.getAdapter().getItemCount());
        // Position 4 is the first tile, directly after episodes 0 to 3.
        RecyclerView.ViewHolder tile = grid.findViewHolderForAdapterPosition(4);
        assertEquals(View.VISIBLE, tile.itemView.findViewById(R.id.appImage).getVisibility());
    }

    @Test
    public void gridsOpenWithoutTilesWhileTheAppListIsEmpty() {
        MyApp.prefs.edit().putInt("open_count", 4).apply();
        start();
        // The open count is the same, but no app_list is stored, so the grid keeps exactly its 4
        // episodes.
        assertEquals(4, PlayerFragment.binding.listEpisode3.getAdapter().getItemCount());
    }

    @Test
    public void tappedEpisodePlaysAndNextAndPreviousMoveAndStopAtTheEnds() {
        MainActivity main = start();
        assertEquals(MyApp.PLAYLIST.get(0).getUrl(), playingUrl(player));
        // With no saved position, playback starts at playlist index 0, where there is nothing to
        // rewind to.
        assertFalse(PlayerFragment.imageRewind.isEnabled());

        // Adapter position 4 in season 1's grid maps to playlist index 4, and the tap starts
        // playback at once.
        card(PlayerFragment.binding.listEpisode1, 4).performClick();
        assertEquals(4, PlayerFragment.currentEpisode);
        assertEquals(MyApp.PLAYLIST.get(4).getUrl(), playingUrl(player));
        assertTrue(player.getPlayWhenReady());
        // Idling lets the adapter rebind, so the card's foreground switches to the selected
        // drawable.
        ShadowLooper.idleMainLooper();
        assertEquals(R.drawable.card_view_episode_selected,
                shadowOf(card(PlayerFragment.binding.listEpisode1, 4).getForeground()).getCreatedFromResId());

        PlayerFragment.imageForward.performClick();
        assertEquals(MyApp.PLAYLIST.get(5).getUrl(), playingUrl(player));
        PlayerFragment.imageRewind.performClick();
        PlayerFragment.imageRewind.performClick();
        // Forward moves 4 to 5, and two rewinds move 5 to 4 to 3, which is still inside season 1
        // (indexes 0 to 11).
        assertEquals(3, PlayerFragment.currentEpisode);
        assertEquals(Integer.valueOf(1), MyApp.PLAYLIST.get(PlayerFragment.currentEpisode).getSeason());

        int last = MyApp.PLAYLIST.size() - 1;
        PlayerFragment.PlaybackHelper.playEpisode(main, 3, last, 3);
        // At the last index forward is disabled, so the click that follows leaves currentEpisode
        // unchanged.
        assertFalse(PlayerFragment.imageForward.isEnabled());
        PlayerFragment.imageForward.performClick();
        assertEquals(last, PlayerFragment.currentEpisode);
    }

    @Test
    public void savedEpisodeAndPositionResumeAtStart() {
        // Index 13 is the second episode of season 2, because season 1 fills indexes 0 to 11;
        // 30000 is the saved position in milliseconds.
        MyApp.prefs.edit().putInt("v_seek_position", 1).putInt("v_seek_season", 2)
                .putInt("v_seek_episode", 13).putLong("v_seek_time", 30000L).apply();
        start();
        assertEquals(13, PlayerFragment.currentEpisode);
        assertEquals(2, PlayerFragment.currentSeason);
        assertEquals(MyApp.PLAYLIST.get(13).getUrl(), playingUrl(player));
        assertEquals(30000L, player.getCurrentPosition());
    }

    @Test
    public void endedEpisodeIsMarkedDoneAndTheNextOnePlays() throws Exception {
        try (TestApp.LocalServer server = new TestApp.LocalServer()) {
            // The empty WAV lets episode 11 play to its end almost at once, so the ended handling
            // runs without a real video.
            server.files.put("/empty.wav", EMPTY_WAV);
            MainActivity main = start();
            // Index 11 is the last episode of season 1, so when it ends playback crosses into
            // season 2 at index 12.
            MyApp.PLAYLIST.get(11).setUrl(server.url("/empty.wav"));
            PlayerFragment.PlaybackHelper.playEpisode(main, 1, 11, 11);
            // waitFor pumps the main looper while the player thread reaches the end, and fails
            // after 15 seconds.
            TestApp.waitFor(() -> PlayerFragment.currentEpisode == 12);
            // The ended episode is recorded under a key built from its playlist index.
            assertTrue(MyApp.prefs.getBoolean("v_isdone_11", false));
            assertEquals(MyApp.PLAYLIST.get(12).getUrl(), playingUrl(player));
            ShadowLooper.idleMainLooper();
            // After a rebind, the ended episode's card shows the done drawable.
            assertEquals(R.drawable.card_view_episode_done,
                    shadowOf(card(PlayerFragment.binding.listEpisode1, 11).getForeground()).getCreatedFromResId());
        }
    }

    @Test
    public void afterTheShelfAndBackAnEndedEpisodeStillAdvancesByOne() throws Exception {
        try (TestApp.LocalServer server = new TestApp.LocalServer()) {
            server.files.put("/empty.wav", EMPTY_WAV);
            MainActivity main = start();
            // Opening the shelf and pressing back rebuilds the player screen before the episode is
            // played.
            shadowOf(main).clickMenuItem(R.id.action_more_apps);
            ShadowLooper.idleMainLooper();
            main.getOnBackPressedDispatcher().onBackPressed();
            ShadowLooper.idleMainLooper();
            MyApp.PLAYLIST.get(11).setUrl(server.url("/empty.wav"));
            PlayerFragment.PlaybackHelper.playEpisode(main, 1, 11, 11);
            // The test waits for any change and then asserts 12, so a jump past the next episode
            // would fail here.
            TestApp.waitFor(() -> PlayerFragment.currentEpisode != 11);
            assertEquals(12, PlayerFragment.currentEpisode);
        }
    }

    @Test
    public void playerIsPreparedAgainWhenTheAppComesBackFromTheBackground() throws Exception {
        // a server that takes the connection and never answers keeps the player buffering
        try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            ActivityController<MainActivity> controller = TestApp.startMain();
            player = MyApp.playerManager.player;
            // Port 0 picks a free port; the socket accepts the connection but nothing ever reads
            // from it or answers.
            MyApp.PLAYLIST.get(0).setUrl("http://127.0.0.1:" + silent.getLocalPort() + "/0.mp4");
            PlayerFragment.PlaybackHelper.playEpisode(controller.get(), 1, 0, 0);
            // Pausing and stopping the activity leaves the player idle.
            controller.pause().stop();
            assertEquals(Player.STATE_IDLE, player.getPlaybackState());
            controller.start().resume();
            // After start and resume the player must be prepared again, and against the silent
            // server that means buffering.
            assertEquals(Player.STATE_BUFFERING, player.getPlaybackState());
        }
    }

    /** Plays the first episode from a URL that answers 404. */
    private MainActivity playMissingVideo(TestApp.LocalServer server, boolean online) {
        MainActivity main = start();
        // The server has no file at this path, so the request gets a 404 and the player reports an
        // error.
        MyApp.PLAYLIST.get(0).setUrl(server.url("/gone.mp4"));
        // The flag is set directly, so the error branch taken does not depend on the machine's
        // real network.
        Utils.isInternetAvailable = online;
        PlayerFragment.PlaybackHelper.playEpisode(main, 1, 0, 0);
        return main;
    }

    @Test
    public void missingVideoShowsTheToastWithoutInternet() throws Exception {
        try (TestApp.LocalServer server = new TestApp.LocalServer()) {
            MainActivity main = playMissingVideo(server, false);
            // Offline, the player error ends in the check-connection toast.
            TestApp.waitFor(() -> ShadowToast.getLatestToast() != null);
            assertEquals(main.getString(R.string.check_internet_connection), ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void missingVideoRefreshesTheContentWithInternet() throws Exception {
        try (TestApp.LocalServer server = new TestApp.LocalServer()) {
            MainActivity main = playMissingVideo(server, true);
            // Online, the same error finishes MainActivity and starts SplashActivity, which loads
            // the content again.
            TestApp.waitFor(main::isFinishing);
            assertEquals(SplashActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void restReminderShowsAfterAboutSeventyFiveMinutes() {
        start();
        Utils.COUNTER_TIME_IN_APP = 900L;
        // 75 minutes is 900 ticks of 5 seconds; the in-app counter is set to 900 and the alert
        // counter to 0, so the next 5-second tick shows the alert.
        Utils.COUNTER_TIME_ALERT = 0L;
        View alert = PlayerFragment.binding.getRoot().findViewById(R.id.linearLayoutAlertImportant);
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, alert.getVisibility());
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        // each tick hides it first and shows it again while the time is over
        assertEquals(View.VISIBLE, alert.getVisibility());
    }
}
