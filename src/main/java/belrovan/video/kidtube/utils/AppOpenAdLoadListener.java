/*
 * Records the result of an app-open ad load in the shared ad state. Both outcomes clear the
 * loading flag. Success also stores the ad, sets the global AppHelper.showAppOpenAd flag and
 * stamps the load time; failure only logs the message.
 */
package belrovan.video.kidtube.utils;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

public final class AppOpenAdLoadListener extends AppOpenAd.AppOpenAdLoadCallback {
    public final MyApp.AppOpenAdManager state;

    public AppOpenAdLoadListener(MyApp.AppOpenAdManager state) {
        this.state = state;
    }

    @Override // belrovan.video.kidtube.utils.AdLoadCallback
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        Intrinsics.checkNotNullParameter(loadAdError, "loadAdError");
        this.state.isLoadingAd = false;
        Log.d("AdAppOpen", "onAdFailedToLoad: " + loadAdError.getMessage());
    }

    @Override
    public final void onAdLoaded(AppOpenAd appOpenAd) {
        Intrinsics.checkNotNullParameter(appOpenAd, "ad");
        this.state.appOpenAd = appOpenAd;
        this.state.isLoadingAd = false;
        z7.AppHelper.showAppOpenAd = true;
        Log.d("AdAppOpen", "onAdLoaded.");
        // Milliseconds since the Unix epoch, taken after the ad is stored, so loadTime marks when
        // this ad became available.
        this.state.loadTime = new Date().getTime();
    }
}
