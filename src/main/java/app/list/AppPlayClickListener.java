/*
 * Handles a tap on an app card in the episode list. It plays the click animation on the card, then
 * reads the package stored on the episode at the captured position. It passes that package, with
 * the adapter's activity, to PlaybackHelper.openApp. EpisodeAdapter attaches this listener to
 * cards whose type is app.
 */
package app.list;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import belrovan.tube.blue_lock_v1.R;
import belrovan.video.kidtube.fragment.PlayerFragment;

import kotlin.jvm.internal.Intrinsics;

public final class AppPlayClickListener implements View.OnClickListener {

    public final EpisodeAdapter.EpisodeViewHolder viewHolder;

    public final EpisodeAdapter adapter;

    public final int position;

    public AppPlayClickListener(EpisodeAdapter.EpisodeViewHolder episodeViewHolder, EpisodeAdapter episodeAdapter, int i) {
        this.viewHolder = episodeViewHolder;
        this.adapter = episodeAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        EpisodeAdapter.EpisodeViewHolder episodeViewHolder = this.viewHolder;
        EpisodeAdapter episodeAdapter = this.adapter;
        Activity activity = episodeAdapter.context;
        Animation loadAnimation = AnimationUtils.loadAnimation(activity, R.anim.image_click);
        episodeViewHolder.card.startAnimation(loadAnimation);

        String appPackage = episodeAdapter.episodes.get(this.position).getAppPackage();
        // A null package name makes this check throw before openApp is called.
        Intrinsics.checkNotNull(appPackage);
        PlayerFragment.PlaybackHelper.openApp(activity, appPackage);
    }
}
