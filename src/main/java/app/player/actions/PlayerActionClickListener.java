package app.player.actions;

import android.content.Intent;
import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.ArrayList;
import java.util.Objects;

import model.EpisodeInfo;
import belrovan.tube.blue_lock_v1.R;
import belrovan.video.kidtube.fragment.PlayerFragment;
import belrovan.video.kidtube.utils.MyApp;

public final class PlayerActionClickListener implements View.OnClickListener {
    public final int action;
    public final PlayerFragment fragment;

    public PlayerActionClickListener(PlayerFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        PlayerFragment fragment = this.fragment;
        switch (action) {
            case 0:
                {
                    MyApp.Companion.getTracker().trackEvent("btn_share");
                    view.startAnimation(AnimationUtils.loadAnimation(fragment.requireContext(), R.anim.image_click));
                    Intent intent = new Intent();
                    // The send intent is started directly rather than through a chooser, so the
                    // system's own resolver picks the receiving app.
                    intent.setAction("android.intent.action.SEND");
                    // The shared text is the app name, a period and a space, then the store page
                    // link ending in this app's package name.
                    intent.putExtra("android.intent.extra.TEXT",
                            fragment.getString(R.string.app_name) + ". https://play.google.com/store/apps/details?id="
                            + fragment.requireActivity().getPackageName());
                    intent.setType("text/plain");
                    fragment.startActivity(intent);
                    return;
                }
            case 1:
                {
                    view.startAnimation(AnimationUtils.loadAnimation(fragment.requireContext(), R.anim.image_click));
                    // Going back one episode is only offered for plain series.
                    if (!fragment.getString(R.string.tube_type).equals("playlist")
                            && !fragment.getString(R.string.tube_type).equals("films")) {
                        // -1 means no episode is current, and the next check also rules out index
                        // 0, so only index 1 or higher goes back. For example, episode 3 at season
                        // position 5 plays index 2 at position 4 with episode 3's season.
                        int index = PlayerFragment.currentEpisode;
                        if (index != -1 && index - 1 >= 0) {
                            FragmentActivity activity = fragment.requireActivity();
                            ArrayList<EpisodeInfo> episodes = MyApp.PLAYLIST;
                            // The season passed is the current episode's, while the index and
                            // number passed are both one lower.
                            Integer season = episodes.get(PlayerFragment.currentEpisode).getSeason();
                            // A null season throws here, before playback is requested.
                            Objects.requireNonNull(season);
                            PlayerFragment.PlaybackHelper.playEpisode(activity, season,
                                    PlayerFragment.currentEpisode - 1, PlayerFragment.currentSeasonPosition - 1, true);
                        }
                    }
                    return;
                }
            case 2:
                {
                    // Unlike the other branches, this one neither tracks the tap nor plays the
                    // click animation.
                    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(fragment.requireContext()).setTitle(fragment.getString(R.string.dialog_season_info));
                    ArrayList<EpisodeInfo> seasonInfo = MyApp.SEASONS;
                    // The fixed index 3 needs at least four entries in SEASONS, or get throws.
                    String description = seasonInfo.get(3).getDescription();
                    builder.setMessage(description);
                    builder.setPositiveButton(fragment.getString(R.string.dialog_copyright_button), new EmptyDialogClickListener(0));
                    builder.show();
                    return;
                }
            default:
                {
                    // The tap is tracked before the animation and the dialog.
                    MyApp.Companion.getTracker().trackEvent("btn_copyright");
                    view.startAnimation(AnimationUtils.loadAnimation(fragment.requireContext(), R.anim.image_click));
                    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(fragment.requireContext()).setTitle(fragment.getString(R.string.dialog_copyright_title));
                    String text = fragment.getString(R.string.dialog_copyright_text);
                    builder.setMessage(text);
                    builder.setPositiveButton(fragment.getString(R.string.dialog_copyright_button), new EmptyDialogClickListener(4));
                    builder.show();
                    return;
                }
        }
    }
}
