/*
 * Responds to a dialog button according to kind. Kind 0 opens an app chooser for an email: the
 * subject joins the welcome text and the app name, and the body lists the app name, a fixed
 * version text, the current episode title and a write-message prompt. Any other kind passes the
 * current item's id and URL to Utils.cacheVideo, then starts ExoDownloadService with the
 * resume-downloads action. Both branches index the shared static MyApp.PLAYLIST with a position
 * picked from the tube_type string resource, so that list and the static indexes in PlayerFragment
 * must agree when the click arrives.
 */
package app.player.actions;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;

import common.Utils;
import databinding.PlayerBinding;
import model.EpisodeInfo;
import belrovan.tube.blue_lock_v1.R;
import belrovan.video.kidtube.fragment.PlayerFragment;
import belrovan.video.kidtube.service.ExoDownloadService;
import belrovan.video.kidtube.utils.MyApp;

import com.google.android.exoplayer2.util.Util;

public final class ContactClickListener implements DialogInterface.OnClickListener {
    /**
     * Chooses the branch in onClick: 0 builds the contact email, and every other value caches the
     * current item and resumes downloads.
     */
    public final int kind;
    /**
     * Supplies the context and string resources for both branches; it must be attached when the
     * click arrives.
     */
    public final PlayerFragment fragment;

    public ContactClickListener(PlayerFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Playlist and films builds play an item of the flat list; the other builds an episode.
        String tubeType = fragment.getString(R.string.tube_type);
        // Example: tube_type "films" reads PlayerFragment.currentPlaylistIndex, and any value
        // other than "playlist" or "films" reads PlayerFragment.currentEpisode. The match is on
        // the exact literal, so the resource text must equal it exactly.
        int playing = "playlist".equals(tubeType) || "films".equals(tubeType) ? PlayerFragment.currentPlaylistIndex : PlayerFragment.currentEpisode;
        switch (kind) {
            case 0: {
                PlayerBinding layout = PlayerFragment.binding;
                PlayerFragment playerFragment = this.fragment;
                Context requireContext = playerFragment.requireContext();
                String string = playerFragment.getString(R.string.welcome);
                String string2 = playerFragment.getString(R.string.app_name);
                // Subject example: welcome text "Hi" and app name "Tube" give "Hi Tube", joined by
                // one space.
                String str = string + ' ' + string2;
                StringBuilder sb = new StringBuilder();
                String string3 = playerFragment.getString(R.string.app);
                sb.append(string3);
                sb.append(": ");
                String string4 = playerFragment.getString(R.string.app_name);
                sb.append(string4);
                sb.append('\n');
                String string5 = playerFragment.getString(R.string.version);
                sb.append(string5);
                sb.append(": ");
                // The version line is a fixed literal, so it does not follow the installed
                // package's version.
                sb.append("blue_lock_v1.72.363\n");
                String string6 = playerFragment.getString(R.string.ep);
                sb.append(string6);
                sb.append(": ");
                ArrayList<EpisodeInfo> arrayList = MyApp.PLAYLIST;
                // With a null playlist, "null" is written for the episode title. A
                // playing index outside the list's range throws
                // IndexOutOfBoundsException.
                EpisodeInfo currentEpisode = arrayList != null ? arrayList.get(playing) : null;
                sb.append(currentEpisode != null ? currentEpisode.getTitle() : null);
                sb.append('\n');
                sb.append("--------------------\n");
                String string7 = playerFragment.getString(R.string.write_msg);
                sb.append(string7);
                String sb2 = sb.toString();
                // The SENDTO intent with a mailto URI serves only as the selector, so the chooser
                // offers apps that handle mailto. The SEND intent carries the recipient array,
                // subject and body as extras.
                Intent data = new Intent("android.intent.action.SENDTO").setData(Uri.parse("mailto:support@mail.example"));
                Intent intent = new Intent("android.intent.action.SEND");
                intent.putExtra("android.intent.extra.EMAIL", new String[]{"support@mail.example"});
                intent.putExtra("android.intent.extra.SUBJECT", str);
                intent.putExtra("android.intent.extra.TEXT", sb2);
                intent.setSelector(data);
                // requireContext throws IllegalStateException when the fragment is detached.
                requireContext.startActivity(Intent.createChooser(intent, requireContext.getString(R.string.dialog_contact_us_title)));
                return;
            }
            default: {
                PlayerBinding layout2 = PlayerFragment.binding;
                PlayerFragment playerFragment = this.fragment;
                Context requireContext2 = playerFragment.requireContext();
                ArrayList<EpisodeInfo> arrayList2 = MyApp.PLAYLIST;
                EpisodeInfo episodeInfo2;
                // The entry's id is turned into its decimal string and passed as the id argument
                // of Utils.cacheVideo, together with the parsed URL of the same playlist entry.
                Integer episodeId = (arrayList2 == null || (episodeInfo2 = arrayList2.get(playing)) == null) ? null : episodeInfo2.getId();
                String valueOf = String.valueOf(episodeId.intValue());
                ArrayList<EpisodeInfo> arrayList3 = MyApp.PLAYLIST;
                EpisodeInfo episodeInfo;
                Uri parse = Uri.parse((arrayList3 == null || (episodeInfo = arrayList3.get(playing)) == null) ? null : episodeInfo.getUrl());
                Utils.cacheVideo(requireContext2, valueOf, parse);
                Context requireContext3 = playerFragment.requireContext();
                Intent action = new Intent(requireContext3, ExoDownloadService.class).setAction("com.google.android.exoplayer.downloadService.action.RESUME_DOWNLOADS");
                Intent putExtra = action.putExtra("foreground", true);
                // From API 26 the platform restricts starting services from the background, so
                // startForegroundService is used there and startService on older releases.
                if (Util.SDK_INT >= 26) {
                    requireContext3.startForegroundService(putExtra);
                    return;
                } else {
                    requireContext3.startService(putExtra);
                    return;
                }
            }
        }
    }
}
