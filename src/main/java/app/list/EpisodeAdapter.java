/*
 * Binds a list of EpisodeInfo into cards that show either an app thumbnail or an episode title.
 * Items of type app hide the text, load a remote thumbnail through Glide with full disk caching,
 * and get an AppPlayClickListener. Other items show a title and an optional subtitle, choose a
 * card foreground from player state and saved preferences, and get an EpisodeClickListener. Both
 * listeners read the episodes list and context back from this adapter at tap time, so the list
 * must still hold the bound item at that position.
 */
package app.list;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;

import model.EpisodeInfo;

import belrovan.tube.blue_lock_v1.R;
import belrovan.video.kidtube.fragment.PlayerFragment;
import belrovan.video.kidtube.utils.MyApp;

import kotlin.jvm.internal.Intrinsics;

public final class EpisodeAdapter extends RecyclerView.Adapter {


    public final Activity context;
    public final ArrayList<EpisodeInfo> episodes;

    public EpisodeAdapter(FragmentActivity activity, ArrayList<EpisodeInfo> episodes) {
        this.context = activity;
        this.episodes = episodes;
    }

    @Override
    public final int getItemCount() {
        ArrayList<EpisodeInfo> arrayList = this.episodes;
        // A null list is shown as an empty list instead of failing.
        return arrayList != null ? arrayList.size() : 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        EpisodeViewHolder episodeViewHolder = (EpisodeViewHolder)holder;
        ArrayList<EpisodeInfo> arrayList = this.episodes;
        // Binding only happens for positions below the count, which is zero for a null list, so
        // the list is non-null here.
        Intrinsics.checkNotNull(arrayList);

        // areEqual tolerates a null type, which counts as an episode.
        boolean isApp = Intrinsics.areEqual(arrayList.get(i).getType(), "app");
        TextView textView = episodeViewHolder.title;
        TextView textView2 = episodeViewHolder.subtitle;
        RoundedImageView roundedImageView = episodeViewHolder.image;
        View view = episodeViewHolder.card;

        View.OnClickListener clickListener;
        if (isApp) {
            // Rows are recycled between both kinds, so every visibility and the foreground are set
            // again on each bind.
            textView.setVisibility(View.GONE);
            textView2.setVisibility(View.GONE);
            roundedImageView.setVisibility(View.VISIBLE);
            view.setForeground(null);

            RequestManager requestManager = Glide.with(roundedImageView.getContext());
            String url = "https://images.example/apps/" + arrayList.get(i).getThumbnail() + ".png";

            RequestBuilder<Drawable> request2 = requestManager.load(url);
            // ALL keeps both the downloaded data and the decoded result on disk.
            RequestBuilder<Drawable> apply = request2.diskCacheStrategy(DiskCacheStrategy.ALL);
            apply.into(roundedImageView);

            clickListener = new AppPlayClickListener(episodeViewHolder, this, i);

        } else {
            roundedImageView.setVisibility(View.GONE);
            textView.setVisibility(View.VISIBLE);
            textView.setText(arrayList.get(i).getTitle());

            if (arrayList.get(i).getSubtitle() != null) {
                textView2.setText(arrayList.get(i).getSubtitle());
                textView2.setVisibility(View.VISIBLE);
            } else {
                textView2.setVisibility(View.GONE);
            }

            // Picks the foreground: selected when the id equals PlayerFragment.currentEpisode,
            // done when the preference v_isdone_ plus the id is true, and plain otherwise. For
            // example, with currentEpisode 7, id 7 gets the selected card and id 8 with v_isdone_8
            // set gets the done card.
            Integer episodeId = arrayList.get(i).getId();
            int trackId = PlayerFragment.currentEpisode;
            int foregroundRes = R.drawable.card_view_episode;
            // A null id also enters this branch and then makes the check below throw.
            if (episodeId == null || episodeId != trackId) {
                Integer doneId = arrayList.get(i).getId();
                Intrinsics.checkNotNull(doneId);
                SharedPreferences prefs = MyApp.prefs;

                if (MyApp.Companion.getPrefs().getBoolean("v_isdone_" + doneId, false))
                    foregroundRes = R.drawable.card_view_episode_done;
            } else foregroundRes = R.drawable.card_view_episode_selected;
            Drawable foreground = ContextCompat.getDrawable(context, foregroundRes);
            view.setForeground(foreground);

            clickListener = new EpisodeClickListener(episodeViewHolder, this, i);
        }
        // One listener is set per bind, replacing the one from the row's previous item.
        view.setOnClickListener(clickListener);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int viewType) {
        View inflate = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.item_episode, recyclerView, false);
        return new EpisodeViewHolder(inflate);
    }

    /**
     * Looks up the card, title, subtitle and image views once per inflated row.
     */
    public static final class EpisodeViewHolder extends RecyclerView.ViewHolder {
        public final RoundedImageView image;
        public final CardView card;
        public final TextView title;
        public final TextView subtitle;

        public EpisodeViewHolder(View view) {
            super(view);
            View findViewById = view.findViewById(R.id.card);
            this.card = (CardView)findViewById;
            View findViewById2 = view.findViewById(R.id.epTitle);
            this.title = (TextView)findViewById2;
            View findViewById3 = view.findViewById(R.id.epSubTitle);
            this.subtitle = (TextView)findViewById3;
            View findViewById4 = view.findViewById(R.id.appImage);
            this.image = (RoundedImageView)findViewById4;
        }
    }
}
