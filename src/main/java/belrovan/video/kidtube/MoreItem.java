/*
 * EpisodeInfo type for the trailing "App Shelf" entry appended to flat playlists.
 */
package belrovan.video.kidtube;

import model.EpisodeInfo;

public final class MoreItem extends EpisodeInfo {
}
