/*
 * Declares a subclass of EpisodeInfo that adds no members of its own.
 */
package belrovan.video.kidtube.fragment

import model.EpisodeInfo

class PlayerFragmentStateD : EpisodeInfo()
