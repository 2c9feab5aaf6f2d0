/*
 * Handles a tap on an episode card. It plays the click animation, then either warns that the
 * episode was missed or starts it. Starting passes the adapter's activity, the item's season and
 * id, and the list position to PlaybackHelper.playEpisode.
 */
package app.list;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import java.util.ArrayList;

import model.EpisodeInfo;

import belrovan.tube.blue_lock_v1.R;
import belrovan.video.kidtube.fragment.PlayerFragment;

import kotlin.jvm.internal.Intrinsics;

public final class EpisodeClickListener implements View.OnClickListener {


    public final EpisodeAdapter.EpisodeViewHolder viewHolder;
    public final EpisodeAdapter adapter;
    public final int position;

    public EpisodeClickListener(EpisodeAdapter.EpisodeViewHolder episodeViewHolder, EpisodeAdapter episodeAdapter, int i) {
        this.viewHolder = episodeViewHolder;
        this.adapter = episodeAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        int i = position;
        EpisodeAdapter.EpisodeViewHolder episodeViewHolder = viewHolder;
        EpisodeAdapter episodeAdapter = adapter;
        Context context = episodeAdapter.context;
        Animation loadAnimation = AnimationUtils.loadAnimation(context, R.anim.image_click);
        episodeViewHolder.card.startAnimation(loadAnimation);

        ArrayList<EpisodeInfo> arrayList = episodeAdapter.episodes;
        // Only an explicit TRUE blocks playback; a null missed flag is treated as playable.
        if (Intrinsics.areEqual(arrayList.get(i).getMissed(), Boolean.TRUE)) {
            String string = context.getString(R.string.missed_ep);
            Toast.makeText(context, string, Toast.LENGTH_LONG).show();
            // Returning here keeps a missed episode from reaching the player.
            return;
        }

        Activity activity = episodeAdapter.context;
        Integer season = arrayList.get(i).getSeason();
        // A null season or id makes these checks throw instead of starting playback.
        Intrinsics.checkNotNull(season);
        int intValue = season.intValue();
        Integer episodeId = arrayList.get(i).getId();
        Intrinsics.checkNotNull(episodeId);
        // The position is the bind-time index captured by EpisodeAdapter, not looked up again at
        // tap time.
        PlayerFragment.PlaybackHelper.playEpisode(activity, intValue, episodeId, i);
    }
}
