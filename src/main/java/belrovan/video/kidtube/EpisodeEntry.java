/*
 * Concrete EpisodeInfo type for the episode rows that SplashActivity.loadPlaylist builds for
 * series.
 */
package belrovan.video.kidtube;

import model.EpisodeInfo;

public final class EpisodeEntry extends EpisodeInfo {}
