/*
 * Turns a list of EpisodeInfo entries into item_episode cards for a RecyclerView. Each bind sets
 * the title and the subtitle, and picks the card frame from the player's current index and a
 * per-position watched flag in MyApp.prefs. It also attaches a MultiModeClickListener that is told
 * whether the row has a link and whether it is the more item. The list is held by reference, so
 * changes to it show only after the adapter is notified.
 */
package app.list;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import model.EpisodeInfo;

import belrovan.tube.blue_lock_v1.R;
import belrovan.video.kidtube.fragment.PlayerFragment;
import belrovan.video.kidtube.utils.MyApp;

/**
 * The flat video list of playlist and film apps: a row with a link opens that app, the more item
 * opens the shelf, any other row plays its video.
 */
public final class PlaylistAdapter extends RecyclerView.Adapter {
    public final Activity context;
    public final ArrayList<EpisodeInfo> episodes;

    public PlaylistAdapter(FragmentActivity activity, ArrayList<EpisodeInfo> episodes) {
        this.context = activity;
        this.episodes = episodes;
    }

    @Override
    public final int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before any list exists.
        return episodes != null ? episodes.size() : 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates PlaylistViewHolder.
        PlaylistViewHolder viewHolder = (PlaylistViewHolder) holder;
        EpisodeInfo item = episodes.get(position);
        viewHolder.title.setText(item.getTitle());
        if (item.getSubtitle() != null) {
            viewHolder.subtitle.setText(item.getSubtitle());
            viewHolder.subtitle.setVisibility(View.VISIBLE);
        } else {
            // Both branches set visibility because holders are recycled; otherwise a row without a
            // subtitle could keep a previous row's visible subtitle.
            viewHolder.subtitle.setVisibility(View.GONE);
        }
        // The playing video is framed selected, watched ones done.
        int frame = R.drawable.card_view_episode;
        // Selected wins over done: if position 3 is playing and v_isdone_3 is true, the selected
        // frame is used. Marks are keyed by position, so reordering the list moves them to other
        // videos.
        if (position == PlayerFragment.currentPlaylistIndex) frame = R.drawable.card_view_episode_selected;
        else if (MyApp.prefs.getBoolean("v_isdone_" + position, false)) frame = R.drawable.card_view_episode_done;
        viewHolder.card.setForeground(ContextCompat.getDrawable(context, frame));
        // A fresh listener replaces the old one on every bind, capturing this bind's position and
        // flags.
        viewHolder.card.setOnClickListener(
                new MultiModeClickListener(viewHolder, this, position, item.getLink() != null, item.isMoreItem()));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_episode, parent, false);
        return new PlaylistViewHolder(inflate);
    }

    /**
     * Looks up the three row views once, so binds do no view searches.
     */
    public static final class PlaylistViewHolder extends RecyclerView.ViewHolder {
        public final CardView card;
        public final TextView title;
        public final TextView subtitle;

        public PlaylistViewHolder(View view) {
            super(view);
            card = view.findViewById(R.id.card);
            title = view.findViewById(R.id.epTitle);
            subtitle = view.findViewById(R.id.epSubTitle);
        }
    }
}
