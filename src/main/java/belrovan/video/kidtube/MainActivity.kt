/*
 * Hosts the main screen and runs a repeating interstitial-ad loader on a main-thread handler.
 * onResume records whether a Wi-Fi, cellular or Ethernet network is active, shows any loaded
 * interstitial, and posts the ad task. onPause removes that task, so the loop runs only while the
 * activity is in the foreground. The task limits requests through a timestamp in MyApp.prefs and
 * picks ad unit ids from AdConfig's tier and index. onCreate registers a connectivity receiver and
 * starts a Play update check that reports back through onActivityResult. onDestroy unregisters the
 * receiver and releases the player.
 */
package belrovan.video.kidtube

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Menu
import android.view.MenuItem

import androidx.appcompat.app.AppCompatActivity

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.play.core.appupdate.AppUpdateManagerFactory

import ads.AdLoadCallback

import config.AdConfig

import databinding.ActivityMainBinding

import belrovan.tube.blue_lock_v1.R
import belrovan.video.kidtube.fragment.PlayerFragment
import belrovan.video.kidtube.receivers.NetworkChangeReceiver
import belrovan.video.kidtube.utils.MyApp

class MainActivity : AppCompatActivity() {

    private lateinit var mainHandler: Handler
    var interstitialAd: InterstitialAd? = null

    /**
     * Each run re-posts itself 45 seconds later, but it sends a request only when six minutes have
     * passed since the stored timestamp. If ads are disabled, it returns before re-posting, which
     * ends the loop.
     */
    private val updateAdTask = object : Runnable {
        override fun run() {
            if (AdConfig.adsDisabled) {
                return
            }
            Log.d("AD_MOB", "updateTextTask - run")
            val activity = this@MainActivity
            AdConfig.adPending = false
            if (!AdConfig.adsDisabled) {
                Log.d("AD_MOB", "loadAd")
                val timeNow = java.util.Calendar.getInstance().timeInMillis
                // A new ad is requested at most once every six minutes
                if(timeNow - MyApp.prefs.getLong("AD_MOB", 0) <= 1000 * 60 * 6) {
                    Log.d("AD_MOB", "cacheStoppedAd")
                }
                else {
                    // The timestamp is stored before the load starts, so any load blocks new
                    // requests for six minutes whatever its outcome. A missing key reads as 0, so
                    // the first run loads.
                    MyApp.prefs.edit()?.putLong("AD_MOB", timeNow)?.apply()
                    // An index above 2 wraps to 1, and each wrap increments highCount. When
                    // highCount is a multiple of 10 before the increment (0, 10, 20), the tier
                    // becomes "high". Nothing here sets the tier back.
                    if (AdConfig.adIndex>2) {
                        AdConfig.adIndex = 1
                        if (AdConfig.highCount % 10 == 0) {
                            AdConfig.adTier = "high"
                        }
                        AdConfig.highCount++
                    }
                    // For example, tier "low" and index 2 give "ad_low_id_2". getIdentifier
                    // returns 0 when no string resource has that name, and R.string.ad_low_id_1 is
                    // then used instead.
                    val identifyString = "ad_" + AdConfig.adTier + "_id_" + AdConfig.adIndex
                    var resId = resources.getIdentifier(identifyString, "string", packageName)
                    if (resId == 0) {
                        resId = R.string.ad_low_id_1
                    }
                    Log.d("AD_MOB", identifyString)
                    val adRequest = AdRequest.Builder().build()
                    val adUnitId = getString(resId)
                    Log.d("AD_MOB", identifyString + " - " + getString(resId))
                    InterstitialAd.load(activity, adUnitId, adRequest,
                        AdLoadCallback(
                            timeNow, activity
                        )
                    )
                }
            }
            mainHandler.postDelayed(this, 1000L * 1 * 45)
        }
    }

    private var networkReceiver: NetworkChangeReceiver? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 321 && resultCode != Activity.RESULT_OK) {
            MyApp.tracker.trackEvent("APP_UPDATED")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mainHandler = Handler(Looper.getMainLooper())
        val mActivityMainBinding = ActivityMainBinding.inflate(layoutInflater)
        val view = mActivityMainBinding.root
        setContentView(view)
        try {
            // The receiver is kept in a field so onDestroy can unregister the same instance. If
            // registration fails here, the later unregister lands in its IllegalArgumentException
            // catch.
            networkReceiver = NetworkChangeReceiver()
            registerReceiver(
                networkReceiver,
                IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
            )
        } catch (_: Exception) {
        }
        try {
            val updateManager = AppUpdateManagerFactory.create(this)
            // The info request is asynchronous and only success is handled, so a failed request
            // starts no update flow.
            val updateTask = updateManager.appUpdateInfo
            updateTask.addOnSuccessListener(AppUpdateListener(updateManager, this)::invoke)
        } catch (_: Exception) {
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_more_apps) {
            // navController is held statically by PlayerFragment. When it is null nothing
            // navigates, yet the item is still reported as handled.
            PlayerFragment.navController?.navigate(R.id.action_playerFragment_to_belroVanFragment)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            MyApp.playerManager?.billingClient?.h()
        } catch (_: Exception) { }
        try {
            unregisterReceiver(networkReceiver)
        } catch (_: IllegalArgumentException) { }
        MyApp.playerManager?.player?.release()
    }

    override fun onPause() {
        super.onPause()
        MyApp.resumed = false
        if (!AdConfig.adsDisabled) {
            Log.d("AD_MOB", "updateTextTask - pause")
            // Removing the pending post stops the loop, because only each run posts the next one.
            mainHandler.removeCallbacks(updateAdTask)
        }
    }

    override fun onResume() {
        super.onResume()
        MyApp.resumed = true

        val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = connectivityManager.activeNetwork
        val networkCapabilities = activeNetwork?.let { connectivityManager.getNetworkCapabilities(it) }
        // This is true only when there is an active network whose capabilities include Wi-Fi,
        // cellular or Ethernet transport. Any other transport counts as no network.
        AdConfig.hasNetwork = activeNetwork != null
                && networkCapabilities != null
                && (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || networkCapabilities.hasTransport(
            NetworkCapabilities.TRANSPORT_CELLULAR) || networkCapabilities.hasTransport(
            NetworkCapabilities.TRANSPORT_ETHERNET))

        // A loaded ad is shown again on each resume until the dismiss or failure callback clears
        // the field.
        if (interstitialAd != null) {
            interstitialAd?.show(this)
            interstitialAd?.fullScreenContentCallback =
                object : FullScreenContentCallback() {

                    override fun onAdClicked() {
                    }

                    override fun onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.
                        interstitialAd = null
                    }

                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        // Called when fullscreen content failed to show.
                        interstitialAd = null
                    }

                    override fun onAdImpression() {
                    }

                    override fun onAdShowedFullScreenContent() {
                        // Called when fullscreen content is shown.
                    }
                }
        }

        if (!AdConfig.adsDisabled) {
            Log.d("AD_MOB", "updateTextTask - resume")
            // When shortDelay is true, this one post waits 90 seconds instead of 9. The flag is
            // then reset, so later resumes wait 9 seconds.
            if (AdConfig.shortDelay) {
                mainHandler.postDelayed(updateAdTask, 1000L * 1 * 90)
                AdConfig.shortDelay = false
            } else {
                mainHandler.postDelayed(updateAdTask, 1000L * 1 * 9)
            }
        }
    }
}
