/*
 * Handles a tap on a playlist card in one of three modes fixed at construction. After the click
 * animation, a missed item only shows a warning. Otherwise playDirect opens the item's link as an
 * app, useNavigation moves to another screen through PlayerFragment's navigation controller, and
 * the remaining case plays the position as a single video. playDirect is checked first, so it wins
 * when both flags are true.
 */
package app.list;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import androidx.navigation.NavController;

import java.util.ArrayList;

import model.EpisodeInfo;

import belrovan.tube.blue_lock_v1.R;
import belrovan.video.kidtube.fragment.PlayerFragment;

import kotlin.jvm.internal.Intrinsics;

public final class MultiModeClickListener implements View.OnClickListener {
    public final PlaylistAdapter.PlaylistViewHolder viewHolder;
    public final PlaylistAdapter owner;
    public final int position;
    /**
     * When true, the tap opens the item's link instead of playing it.
     */
    public final boolean playDirect;
    public final boolean useNavigation;

    public MultiModeClickListener(PlaylistAdapter.PlaylistViewHolder playlistViewHolder, PlaylistAdapter playlistAdapter, int i, boolean z, boolean z2) {
        this.viewHolder = playlistViewHolder;
        this.owner = playlistAdapter;
        this.position = i;
        this.playDirect = z;
        this.useNavigation = z2;
    }

    @Override
    public final void onClick(View view) {
        PlaylistAdapter.PlaylistViewHolder playlistViewHolder = this.viewHolder;
        PlaylistAdapter playlistAdapter = this.owner;
        Activity activity = playlistAdapter.context;
        Animation loadAnimation = AnimationUtils.loadAnimation(activity, R.anim.image_click);
        playlistViewHolder.card.startAnimation(loadAnimation);

        int i = this.position;
        ArrayList<EpisodeInfo> arrayList = playlistAdapter.episodes;
        EpisodeInfo episodeInfo;
        boolean missed;
        // A null list or null item counts as not missed, leaving the chosen mode to fail on its
        // own null check.
        if (arrayList != null && (episodeInfo = arrayList.get(i)) != null) {
            missed = Intrinsics.areEqual(episodeInfo.getMissed(), Boolean.TRUE);
        } else {
            missed = false;
        }
        if (!missed) {
            if (this.playDirect) {
                String link = null;
                if (arrayList != null) {
                    EpisodeInfo item = arrayList.get(i);
                    if (item != null) {
                        link = item.getLink();
                    }
                }
                // A missing link throws here rather than opening anything.
                Intrinsics.checkNotNull(link);
                PlayerFragment.PlaybackHelper.openApp(activity, link);
                return;
            } else if (this.useNavigation) {
                NavController navController = PlayerFragment.navController;
                if (navController != null) {
                    // Opens the shelf, and throws if no controller has been set yet.
                    navController.navigate(R.id.action_playerFragment_to_belroVanFragment);
                    return;
                } else {
                    // throwUninitializedPropertyAccessException throws, so the following statement
                    // is never reached.
                    Intrinsics.throwUninitializedPropertyAccessException("navController");
                    throw null;
                }
            } else {
                // Only the item's presence is checked; playSingleVideo receives the position, not
                // the item.
                Intrinsics.checkNotNull(arrayList != null ? arrayList.get(i) : null);
                PlayerFragment.PlaybackHelper.playSingleVideo(activity, this.position, true, 0L);
                return;
            }
        }

        // Reached only for a missed item, since every other path returns or throws.
        String string = activity.getString(R.string.missed_ep);
        Toast.makeText(activity, string, Toast.LENGTH_LONG).show();
    }
}
