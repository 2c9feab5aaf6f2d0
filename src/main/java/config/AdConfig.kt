package config

import common.Utils
import z7.AppHelper

/** State of the interstitial ad loop in MainActivity. */
object AdConfig {
    /** The no-ads purchase turns the ads off. */
    val adsDisabled: Boolean
        get() = Utils.isPremium
    var adPending = false
    /** Which ad unit of the tier comes next (1 or 2). */
    var adIndex = 1
    var highCount = 0
    /**
     * The tier starts at low; adIndex counts ad units within the current tier.
     */
    var adTier = "low"
    /** The next ad loop start waits 90 s instead of 9 s. */
    var shortDelay = false
    /**
     * Separate from Utils.isInternetAvailable; nothing here keeps the two in step.
     */
    var hasNetwork = false

    /** The app id that the app list uses for the app with this package. */
    fun toAppId(packageName: String): String = AppHelper.shortAppName(packageName)
}
