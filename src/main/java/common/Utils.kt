package common

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import belrovan.video.kidtube.SplashActivity
import belrovan.video.kidtube.service.ExoDownloadService
import com.android.billingclient.api.ProductDetails
import com.google.android.exoplayer2.offline.DownloadRequest
import com.google.android.exoplayer2.offline.DownloadService
import z7.AppHelper

/** App-wide flags and counters of the player screen, and its download and refresh helpers. */
object Utils {
    /** Five-second ticks of the player screen, for the rest reminder. */
    @JvmField var COUNTER_TIME_IN_APP = 0L
    @JvmField var COUNTER_TIME_ALERT = 0L
    @JvmField var needResume = false
    /** Kept by NetworkChangeReceiver. */
    @JvmField var isInternetAvailable = true
    /** The no-ads purchase, stored as iap_premium. */
    @JvmField var isPremium = false
    /** The no-ads product, once the billing client found it. */
    @JvmField var productDetails: ProductDetails? = null

    /** Queues a download of uri into the player's cache under the given id (its cache key). */
    @JvmStatic
    fun cacheVideo(context: Context, id: String, uri: Uri) {
        // The id is also the cache key, so playback that asks for the same key reads this
        // download.
        DownloadService.sendAddDownload(
            context,
            ExoDownloadService::class.java,
            DownloadRequest.Builder(id, uri).setCustomCacheKey(id).build(),
            false
        )
    }

    /** Id of an app suggestion tile in an episode grid. */
    @JvmStatic
    fun idFromPackage(packageName: String): Int = packageName.hashCode()

    /**
     * The episode URLs failed: fetches the playlist again and restarts from the splash, which
     * waits for it and then plays the new list.
     */
    @JvmStatic
    fun refreshContent(force: Boolean, activity: Activity) {
        AppHelper.isPlaylistLoading(force, activity)
        // finish removes this screen, so back does not return to the failed list.
        activity.startActivity(Intent(activity, SplashActivity::class.java))
        activity.finish()
    }
}
