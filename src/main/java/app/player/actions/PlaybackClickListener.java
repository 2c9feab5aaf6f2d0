/*
 * Handles clicks on player controls, choosing the action by the index given at construction. Index
 * 0 and any index other than 1 or 2 animate the view and navigate to the shelf screen, with 0 also
 * logging an event. Index 1 animates and plays the next playlist episode when one exists, and
 * index 2 shows a dialog with the description of the third season entry. Episode state comes from
 * static fields of PlayerFragment and lists in MyApp, so those must be set before a click arrives.
 */
package app.player.actions;

import android.content.SharedPreferences;
import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.ArrayList;

import model.EpisodeInfo;
import belrovan.tube.blue_lock_v1.R;
import belrovan.video.kidtube.fragment.PlayerFragment;
import belrovan.video.kidtube.utils.MyApp;

public final class PlaybackClickListener implements android.view.View.OnClickListener {
    public final int index;
    public final PlayerFragment fragment;

    public PlaybackClickListener(PlayerFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Fragment fragment = this.fragment;
        int animation;
        // Each branch returns at its end, so no case falls through into the next.
        switch(this.index){
            case 0: {
                PlayerFragment.PlaybackHelper companion = PlayerFragment.PlaybackHelper;
                SharedPreferences prefs = MyApp.prefs;
                // Logs "btn_more_apps" and then opens the shelf, like the default case.
                MyApp.Companion.getTracker().trackEvent("btn_more_apps");
                animation = R.anim.image_click;
                view.startAnimation(AnimationUtils.loadAnimation(fragment.requireContext(), animation));
                companion = PlayerFragment.PlaybackHelper;
                NavController navController = PlayerFragment.navController;
                // Navigation uses the NavController stored statically on PlayerFragment; if that
                // field is null, this throws NullPointerException.
                navController.navigate(R.id.action_playerFragment_to_belroVanFragment);
                return;
            }
            case 1: {
                PlayerFragment.PlaybackHelper companion = PlayerFragment.PlaybackHelper;
                animation = R.anim.image_click;
                view.startAnimation(AnimationUtils.loadAnimation(fragment.requireContext(), animation));
                // Next-episode playback is skipped when the tube_type string is playlist or films,
                // though the click still animates.
                if(!"playlist".equals(fragment.getString(R.string.tube_type)) && !"films".equals(fragment.getString(R.string.tube_type))){
                    // A currentEpisode of -1 means no episode is selected.
                    if(PlayerFragment.currentEpisode != -1){
                        int next = PlayerFragment.currentEpisode + 1;
                        ArrayList<EpisodeInfo> episodes = MyApp.PLAYLIST;
                        // For example, with currentEpisode 4 and a playlist of 6, next is 5 and
                        // playback goes ahead; at currentEpisode 5, next equals the size and
                        // nothing plays.
                        if(next < episodes.size()){
                            FragmentActivity activity = fragment.requireActivity();
                            episodes = MyApp.PLAYLIST;
                            // The season comes from the next episode; the first of a new season
                            // is at position 0.
                            Integer season = episodes.get(next).getSeason();
                            // If episodes 4 and 5 share a season and currentSeasonPosition is 2,
                            // position becomes 3; otherwise position resets to 0.
                            int position = season.equals(episodes.get(PlayerFragment.currentEpisode).getSeason()) ? PlayerFragment.currentSeasonPosition + 1 : 0;
                            // The third argument is the playlist index of the next episode, the
                            // same value as next.
                            PlayerFragment.PlaybackHelper.playEpisode(activity, season, PlayerFragment.currentEpisode + 1, position, true);
                        }
                    }
                }
                return;
            }
            case 2: {
                PlayerFragment.PlaybackHelper companion = PlayerFragment.PlaybackHelper;
                MaterialAlertDialogBuilder alertDialogBuilder = new MaterialAlertDialogBuilder(fragment.requireContext())
                        .setTitle(fragment.getString(R.string.dialog_season_info));
                ArrayList<EpisodeInfo> seasons = MyApp.SEASONS;
                // Reads the entry at index 2, so MyApp.SEASONS must hold at least three entries or
                // get throws IndexOutOfBoundsException.
                alertDialogBuilder.setMessage(seasons.get(2).getDescription());
                String positiveButtonText0 = fragment.getString(R.string.dialog_copyright_button);
                alertDialogBuilder.setPositiveButton(positiveButtonText0, new EmptyDialogClickListener(2));
                alertDialogBuilder.show();
                return;
            }
            default: {
                // Any index other than 0, 1 or 2 animates and opens the shelf without logging.
                PlayerFragment.PlaybackHelper companion = PlayerFragment.PlaybackHelper;
                animation = R.anim.image_click;
                view.startAnimation(AnimationUtils.loadAnimation(fragment.requireContext(), animation));
                companion = PlayerFragment.PlaybackHelper;
                NavController navController = PlayerFragment.navController;
                navController.navigate(R.id.action_playerFragment_to_belroVanFragment);
                return;
            }
        }
    }
}
