package belrovan.video.kidtube.utils

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import billing.BillingManager
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.measurement.api.AppMeasurementSdk
import common.Utils
import java.util.Date
import model.AppInfo
import model.EpisodeInfo
import belrovan.tube.blue_lock_v1.R

/**
 * The application: creates what every screen shares (preferences, event log, player, billing
 * client, notification manager) and loads the app open ad at start.
 */
class MyApp : Application() {

    @JvmField
    var appOpenAdManager: AppOpenAdManager? = null

    override fun onCreate() {
        super.onCreate()
        // Must come first: the premium flag below reads prefs, and prefs is lateinit.
        prefs = getSharedPreferences(packageName, Context.MODE_PRIVATE)
        tracker = Tracker(AppMeasurementSdk.getInstance(this))
        Utils.isPremium = prefs.getBoolean("iap_premium", false)
        playerManager = BillingManager(this)
        // Loading starts at app start so an ad may be ready on the first resume.
        appOpenAdManager = AppOpenAdManager().also { it.loadAd(this) }
    }

    /** Called when a full screen ad is gone, shown or not. */
    interface OnAdDismissedListener {
        fun onAdDismissed()
    }

    /** The app's event log: each event goes to the measurement service. */
    class Tracker(private val sdk: AppMeasurementSdk) {
        fun trackEvent(name: String) {
            sdk.logEvent("app", name, Bundle())
        }
    }

    class AppOpenAdManager {
        @JvmField var appOpenAd: AppOpenAd? = null
        @JvmField var isShowingAd = false
        @JvmField var isLoadingAd = false
        @JvmField var loadTime = 0L

        fun loadAd(context: Context) {
            // Stops a second request while one is in flight or a fresh ad is already held.
            if (isLoadingAd || isAdAvailable()) return
            isLoadingAd = true
            AppOpenAd.load(
                context,
                context.getString(R.string.ad_app_open_id),
                AdRequest.Builder().build(),
                AppOpenAdLoadListener(this)
            )
        }

        /** An app open ad expires four hours after it was loaded. */
        fun isAdAvailable(): Boolean = appOpenAd != null && Date().time - loadTime < 4 * 3600 * 1000L
    }

    companion object {
        /**
         * Reading either field before onCreate throws UninitializedPropertyAccessException.
         */
        lateinit var prefs: SharedPreferences
        lateinit var tracker: Tracker

        /** Series: every episode of every season; playlist and films: the videos and the more item. */
        @JvmField var PLAYLIST: ArrayList<EpisodeInfo>? = null
        @JvmField var SEASONS: ArrayList<EpisodeInfo>? = null
        @JvmField var APP_LIST_TEMP: ArrayList<AppInfo>? = null
        @JvmField var playerManager: BillingManager? = null
        /**
         * Both lists stay null until content is loaded; readers must check or they throw.
         */
        @JvmField var resumed = false
    }
}
