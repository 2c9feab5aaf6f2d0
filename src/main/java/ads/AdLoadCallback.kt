package ads

import android.util.Log
import belrovan.video.kidtube.MainActivity
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import config.AdConfig

/** Interstitial load result: a loaded ad waits in the activity until it resumes. */
class AdLoadCallback(private val time: Long, private val activity: MainActivity) : InterstitialAdLoadCallback() {

    /**
     * The ad is only stored here; showing it is left to the activity.
     */
    override fun onAdLoaded(ad: InterstitialAd) {
        // time is when the load was requested, so this logs the load latency, e.g. 1200 ms.
        Log.d("AD_MOB", "loaded in " + (System.currentTimeMillis() - time) + " ms")
        activity.interstitialAd = ad
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        Log.d("AD_MOB", "failed: " + error.message)
        // The next load tries the next ad unit of the tier.
        AdConfig.adIndex++
    }
}
