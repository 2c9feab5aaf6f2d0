package events

import android.app.Activity
import belrovan.video.kidtube.utils.MyApp

/** Playback milestones of the player screen, for the app's event log. */
object PlaybackEvents {
    /** A break in playback: the screen resumed, or a video is in its end part or ended. */
    @JvmStatic
    fun onPlaybackEvent(activity: Activity) {
        // Every break logs the same event name, whatever caused it.
        MyApp.tracker.trackEvent("video_break")
    }

    /** Another video starts. */
    @JvmStatic
    fun onVideoSwitch() {
        MyApp.tracker.trackEvent("video_switch")
    }
}
