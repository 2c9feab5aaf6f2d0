package belrovan.video.kidtube;

import eb.VideoItem;

/**
 * A season header in series playlists.
 */
public final class SeasonEntry extends VideoItem {}
