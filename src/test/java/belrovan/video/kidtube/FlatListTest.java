/*
 * Runs with the mcc999 resource qualifier and checks the flat list the player screen shows under
 * it. The season scroller is GONE and listVideos has four rows. Row 1 plays its episode, row 2
 * opens a store page for another app, and row 3 navigates to belroVanFragment. The second test
 * checks that the contact email and the download request use the row being played rather than the
 * first episode.
 */
package belrovan.video.kidtube;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.offline.DownloadRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import belrovan.tube.blue_lock_v1.R;
import belrovan.video.kidtube.fragment.PlayerFragment;
import belrovan.video.kidtube.utils.MyApp;

/** The flat list of a playlist build. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "mcc999")
public class FlatListTest {

    @Before
    public void setUp() {
        TestApp.reset();
    }

    @Test
    public void rowsPlayOpenTheirAppOrOpenTheShelf() {
        MainActivity main = TestApp.startMain().get();
        assertEquals(View.GONE, PlayerFragment.binding.listSeasonsScroll.getVisibility());
        RecyclerView list = PlayerFragment.binding.listVideos;
        assertEquals(4, list.getAdapter().getItemCount());

        // Clicking row 1 sets currentPlaylistIndex to 1 and loads PLAYLIST entry 1's URL into the
        // player.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.card).performClick();
        assertEquals(1, PlayerFragment.currentPlaylistIndex);
        assertEquals(MyApp.PLAYLIST.get(1).getUrl(),
                MyApp.playerManager.player.getCurrentMediaItem().localConfiguration.uri.toString());

        list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.card).performClick();
        // Row 2 opens the market details link for the songs_v2 package.
        assertEquals("market://details?id=belrovan.tube.songs_v2", shadowOf(main).getNextStartedActivity().getDataString());

        list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.card).performClick();
        // Idling lets the navigation finish before the current destination is read.
        ShadowLooper.idleMainLooper();
        NavHostFragment host = (NavHostFragment) main.getSupportFragmentManager().getPrimaryNavigationFragment();
        assertEquals(R.id.belroVanFragment, host.getNavController().getCurrentDestination().getId());
    }

    @Test
    public void contactAndDownloadTakeThePlayingVideo() {
        PlayerFragment.PlaybackHelper.setPremiumStatus(true);
        MainActivity main = TestApp.startMain().get();
        View root = PlayerFragment.binding.getRoot();
        // Row 1 is chosen first, so both actions below should refer to it.
        PlayerFragment.binding.listVideos.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.card).performClick();

        root.findViewById(R.id.btnContactUs).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent email = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(email.getStringExtra(Intent.EXTRA_TEXT).contains("Ep: Counting song"));

        Application app = main.getApplication();
        while (shadowOf(app).getNextStartedService() != null) ;
        root.findViewById(R.id.imageDownload).performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        DownloadRequest request = shadowOf(app).getNextStartedService().getParcelableExtra("download_request");
        // Id "1" matches the index of the playing row.
        assertEquals("1", request.id);
        assertEquals(MyApp.PLAYLIST.get(1).getUrl(), request.uri.toString());
    }
}
