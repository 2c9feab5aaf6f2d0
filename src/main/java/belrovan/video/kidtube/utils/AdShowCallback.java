/*
 * Handles display events for a full-screen app-open ad. Dismissal and failure to show both reset
 * the shared ad state and then let the waiting caller continue, so the flow moves on in either
 * case. A successful show only logs.
 */
package belrovan.video.kidtube.utils;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import belrovan.video.kidtube.SplashActivity.ContinueCallback;

import kotlin.jvm.internal.Intrinsics;

public final class AdShowCallback extends FullScreenContentCallback {
    public final MyApp.OnAdDismissedListener callback;
    public final MyApp.AppOpenAdManager state;

    public AdShowCallback(MyApp.AppOpenAdManager state, ContinueCallback continueCallback) {
        this.state = state;
        this.callback = continueCallback;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        // Drops the used ad so the shared state no longer holds it.
        this.state.appOpenAd = null;
        this.state.isShowingAd = false;
        Log.d("AdAppOpen", "onAdDismissedFullScreenContent.");
        // Called only after the state is reset, so the listener sees no ad showing.
        this.callback.onAdDismissed();
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        // Throws if the SDK passes a null error, before any state is touched.
        Intrinsics.checkNotNullParameter(adError, "adError");
        this.state.appOpenAd = null;
        this.state.isShowingAd = false;
        Log.d("AdAppOpen", "onAdFailedToShowFullScreenContent: " + adError.getMessage());
        // A show failure ends the same way as a dismissal, so the caller never waits on an ad that
        // did not appear.
        this.callback.onAdDismissed();
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        Log.d("AdAppOpen", "onAdShowedFullScreenContent.");
    }
}
