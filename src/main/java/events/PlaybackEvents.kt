package events

import android.app.Activity
import belrovan.video.kidtube.utils.MyApp
import config.AdConfig

/** Playback milestones of the player screen. */
object PlaybackEvents {
    /** A break in playback (resume, the end part or the end of a video), for the event log. */
    @JvmStatic
    fun onPlaybackEvent(activity: Activity) {
        MyApp.tracker.trackEvent("video_break")
    }

    /** Another video starts: the ad loop waits its longer first delay before it interrupts. */
    @JvmStatic
    fun onVideoSwitch() {
        AdConfig.shortDelay = true
    }
}
