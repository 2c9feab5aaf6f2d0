/*
 * Wraps the fragment_player view tree, finding every view once when bind builds the object. The
 * alias fields hold the same objects as the main fields, so a change made through one name shows
 * through the other. An id absent from the tree leaves its field null, and nothing here checks for
 * that.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.StyledPlayerView;

import belrovan.tube.blue_lock_v1.R;

/**
 * View binding of fragment_player. The episode lists and scroll views also stand under the
 * names the scroll tasks use: episodeList1..6 are the season grids, episodeList7 the flat list,
 * scrollView and player the season scroll view, secondScrollView the flat list's.
 */
public final class PlayerBinding {
    /**
     * This is the view passed to bind, returned unchanged by getRoot.
     */
    private final View rootView;
    /**
     * Six grids in numbered slots; the cardSeason, textSeason and imgInfo fields use the same
     * numbering.
     */
    public final RecyclerView listEpisode1, listEpisode2, listEpisode3, listEpisode4, listEpisode5, listEpisode6;
    public final RecyclerView listVideos;
    public final NestedScrollView listSeasonsScroll, listVideosScroll;
    public final CardView cardSeason1, cardSeason2, cardSeason3, cardSeason4, cardSeason5, cardSeason6;
    public final TextView textSeason1, textSeason2, textSeason3, textSeason4, textSeason5, textSeason6;
    public final ImageView imgInfo1, imgInfo2, imgInfo3, imgInfo4, imgInfo5, imgInfo6;
    public final TextView moreApps;
    public final CardView cardPlayer;
    public final StyledPlayerView playerView;
    public final LinearLayout sidePanel;
    public final FrameLayout playerLayout;

    /**
     * Alias names for listEpisode1 to listEpisode6 and listVideos.
     */
    public final RecyclerView episodeList1, episodeList2, episodeList3, episodeList4, episodeList5, episodeList6, episodeList7;
    /**
     * scrollView and player both alias listSeasonsScroll; secondScrollView aliases
     * listVideosScroll.
     */
    public final NestedScrollView scrollView, secondScrollView, player;

    private PlayerBinding(View rootView) {
        this.rootView = rootView;
        // A chained assignment performs one lookup and stores the same reference in both fields,
        // so the pair can never differ.
        listEpisode1 = episodeList1 = rootView.findViewById(R.id.listEpisode1);
        listEpisode2 = episodeList2 = rootView.findViewById(R.id.listEpisode2);
        listEpisode3 = episodeList3 = rootView.findViewById(R.id.listEpisode3);
        listEpisode4 = episodeList4 = rootView.findViewById(R.id.listEpisode4);
        listEpisode5 = episodeList5 = rootView.findViewById(R.id.listEpisode5);
        listEpisode6 = episodeList6 = rootView.findViewById(R.id.listEpisode6);
        listVideos = episodeList7 = rootView.findViewById(R.id.listVideos);
        // Three fields receive one lookup result here.
        listSeasonsScroll = scrollView = player = rootView.findViewById(R.id.listSeasonsScroll);
        listVideosScroll = secondScrollView = rootView.findViewById(R.id.listVideosScroll);
        // The remaining fields have no aliases.
        cardSeason1 = rootView.findViewById(R.id.cardSeason1);
        cardSeason2 = rootView.findViewById(R.id.cardSeason2);
        cardSeason3 = rootView.findViewById(R.id.cardSeason3);
        cardSeason4 = rootView.findViewById(R.id.cardSeason4);
        cardSeason5 = rootView.findViewById(R.id.cardSeason5);
        cardSeason6 = rootView.findViewById(R.id.cardSeason6);
        textSeason1 = rootView.findViewById(R.id.textSeason1);
        textSeason2 = rootView.findViewById(R.id.textSeason2);
        textSeason3 = rootView.findViewById(R.id.textSeason3);
        textSeason4 = rootView.findViewById(R.id.textSeason4);
        textSeason5 = rootView.findViewById(R.id.textSeason5);
        textSeason6 = rootView.findViewById(R.id.textSeason6);
        imgInfo1 = rootView.findViewById(R.id.imgInfo1);
        imgInfo2 = rootView.findViewById(R.id.imgInfo2);
        imgInfo3 = rootView.findViewById(R.id.imgInfo3);
        imgInfo4 = rootView.findViewById(R.id.imgInfo4);
        imgInfo5 = rootView.findViewById(R.id.imgInfo5);
        imgInfo6 = rootView.findViewById(R.id.imgInfo6);
        moreApps = rootView.findViewById(R.id.moreApps);
        cardPlayer = rootView.findViewById(R.id.cardPlayer);
        playerView = rootView.findViewById(R.id.playerView);
        sidePanel = rootView.findViewById(R.id.sidePanel);
        playerLayout = rootView.findViewById(R.id.playerLayout);
    }

    public View getRoot() {
        return rootView;
    }

    /**
     * Inflates nothing: the caller passes a view it has already inflated.
     */
    public static PlayerBinding bind(View rootView) {
        return new PlayerBinding(rootView);
    }
}
