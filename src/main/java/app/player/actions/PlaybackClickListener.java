package app.player.actions;

import android.content.SharedPreferences;
import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;

import dialog.DialogBuilder;
import model.EpisodeInfo;
import navigation.NavigationController;
import player.PlayerCompanion;
import belrovan.tube.blue_lock_v1.R;
import belrovan.video.kidtube.fragment.PlayerFragment;
import belrovan.video.kidtube.utils.MyApp;

/**
 * Runs one of several player actions chosen by index. Every case except 2 plays the click
 * animation first.
 */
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
        switch(this.index){
            case 0: {
                PlayerCompanion companion = PlayerFragment.companion;
                SharedPreferences prefs = MyApp.prefs;
                // Logs "btn_more_apps" and then navigates back, like the default case.
                MyApp.Events.getInstance().log("btn_more_apps");
                animation = R.anim.image_click;
                view.startAnimation(AnimationUtils.loadAnimation(fragment.requireContext(), animation));
                companion = PlayerFragment.companion;
                NavigationController navController = PlayerFragment.navController;
                navController.goBack();
                return;
            }
            case 1: {
                PlayerCompanion companion = PlayerFragment.companion;
                animation = R.anim.image_click;
                view.startAnimation(AnimationUtils.loadAnimation(fragment.requireContext(), animation));
                // Advancing is skipped for the playlist and films tube types.
                if(!"playlist".equals(fragment.getString(R.string.tube_type)) && !"films".equals(fragment.getString(R.string.tube_type))){
                    // A currentIndex of -1 means no episode is selected.
                    if(PlayerFragment.currentIndex != -1){
                        int next = PlayerFragment.currentIndex + 1;
                        ArrayList<EpisodeInfo> episodes = MyApp.episodes;
                        // Only launches when a next episode exists. On the last episode the click
                        // just animates.
                        if(next < episodes.size()){
                            FragmentActivity activity = fragment.requireActivity();
                            episodes = MyApp.episodes;
                            // The id comes from the episode at currentIndex, while the index and
                            // position passed are each one ahead.
                            Integer id = episodes.get(PlayerFragment.currentIndex).getId();
                            PlayerFragment.Launcher.launch(activity, id, PlayerFragment.currentIndex + 1, PlayerFragment.currentPosition + 1, true, 32);
                        }
                    }
                }
                return;
            }
            case 2: {
                PlayerCompanion companion = PlayerFragment.companion;
                DialogBuilder alertDialogBuilder = new DialogBuilder(fragment.requireContext())
                        .setTitle(fragment.getString(R.string.dialog_season_info));
                ArrayList<EpisodeInfo> seasons = MyApp.seasons;
                // Requires at least three seasons. With fewer, get(2) throws
                // IndexOutOfBoundsException.
                alertDialogBuilder.params.message = seasons.get(2).getDescription();
                String positiveButtonText0 = fragment.getString(R.string.dialog_copyright_button);
                alertDialogBuilder.addButton(positiveButtonText0, new EmptyDialogClickListener(2));
                alertDialogBuilder.show();
                return;
            }
            default: {
                // Any index other than 0, 1 or 2 animates and goes back without logging.
                PlayerCompanion companion = PlayerFragment.companion;
                animation = R.anim.image_click;
                view.startAnimation(AnimationUtils.loadAnimation(fragment.requireContext(), animation));
                companion = PlayerFragment.companion;
                NavigationController navController = PlayerFragment.navController;
                navController.goBack();
                return;
            }
        }
    }
}
