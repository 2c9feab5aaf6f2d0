/*
 * EpisodeInfo type for the season header rows that loadPlaylist adds to MyApp.SEASONS.
 */
package belrovan.video.kidtube;

import model.EpisodeInfo;

public final class SeasonEntry extends EpisodeInfo {}
