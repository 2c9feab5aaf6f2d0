package c8;

import android.util.Log;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.List;

import belrovan.video.kidtube.fragment.PlayerFragment;
import common.Utils;

/** The billing client's purchase listener and its ready callback. */
public final class BillingHelper implements PurchasesUpdatedListener {

    /** The billing client is connected and the no-ads product was asked for. */
    public static void onBillingReady() {
        // Only logs the state; nothing else happens on ready.
        Log.d("BILLING", "billing ready, premium " + Utils.isPremium);
    }

    /** A bought no-ads product makes the app premium; any other result changes nothing. */
    @Override
    public final void onPurchasesUpdated(BillingResult billingResult, List<Object> purchases) {
        // Only a equal to 0 with at least one purchase counts; a null or empty list is taken as no
        // purchase.
        if (billingResult.a == 0 && purchases != null && !purchases.isEmpty()) {
            PlayerFragment.PlaybackHelper.setPremiumStatus(true);
        } else {
            // Logs both result fields so a failed or cancelled purchase can be told apart.
            Log.d("BILLING", "purchase not made: " + billingResult.a + " " + billingResult.b);
        }
    }
}
