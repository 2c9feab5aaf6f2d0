package belrovan.video.kidtube;

import eb.VideoItem;

/**
 * A single episode in series playlists.
 */
public final class EpisodeEntry extends VideoItem {}
