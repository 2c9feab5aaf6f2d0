/*
 * Exercises the no-ads purchase path and the billing client's connection outcomes under
 * Robolectric. Tests either boot the whole app or build only SplashActivity, whose create starts
 * the billing connection, then inspect the client on MyApp.playerManager, the reasons logged under
 * the BillingLogger tag, toasts and Utils.isPremium. registerBillingService makes the package
 * manager resolve the billing bind intent so a bind can be refused or completed; without it no
 * service resolves. ShadowLog is cleared in setUp so the reason checks see only the current test's
 * log.
 */
package belrovan.video.kidtube;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Binder;
import android.view.View;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.ProductDetails;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import belrovan.tube.blue_lock_v1.R;
import belrovan.video.kidtube.fragment.PlayerFragment;
import belrovan.video.kidtube.utils.MyApp;
import common.Utils;

/** No ads and premium, and the billing client's result branches. */
@RunWith(RobolectricTestRunner.class)
public class PremiumTest {
    /**
     * Just enough JSON for ProductDetails to parse a one-time in-app product with a single offer
     * token.
     */
    private static final String PREMIUM = "{\"productId\":\"iap_premium\",\"type\":\"inapp\","
            + "\"oneTimePurchaseOfferDetails\":{\"offerIdToken\":\"offer-1\"}}";

    @Before
    public void setUp() {
        TestApp.reset();
        ShadowLog.clear();
    }

    private static View view(int id) {
        return PlayerFragment.binding.getRoot().findViewById(id);
    }

    /** The reasons the billing client logged for its failures. */
    private static List<String> loggedFailures() {
        return ShadowLog.getLogsForTag("BillingLogger").stream().map(log -> log.msg).collect(Collectors.toList());
    }

    /** Lets the package manager resolve the billing service intent to a service of this package. */
    private static ComponentName registerBillingService() {
        ResolveInfo info = new ResolveInfo();
        info.serviceInfo = new ServiceInfo();
        info.serviceInfo.packageName = "com.android.vending";
        info.serviceInfo.name = "BillingService";
        // Only an intent with exactly this action and package resolves to the registered service.
        Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(intent, info);
        // The returned name is what the tests mark unbindable or bind to a Binder.
        return new ComponentName("com.android.vending", "BillingService");
    }

    @Test
    public void noAdsDialogEndsInTryAgainLaterWhileUnpaid() {
        MainActivity main = TestApp.startMain().get();
        // No billing service is registered here, so the connection fails with reason=41 logged and
        // a left at 0.
        assertEquals(0, MyApp.playerManager.billingClient.a);
        assertTrue(loggedFailures().stream().anyMatch(m -> m.contains("reason=41")));

        view(R.id.btnNoAds).performClick();
        // Confirming the dialog starts the purchase; it cannot go ahead, so the try-again toast
        // appears and premium stays off.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(main.getString(R.string.please_try_again_later), ShadowToast.getTextOfLatestToast());
        assertTrue(!Utils.isPremium);
    }

    @Test
    public void premiumHidesBothNoAdsButtons() {
        // Premium is set before launch, so the screen is built with both no-ads buttons hidden,
        // and the flag is also written to prefs.
        PlayerFragment.PlaybackHelper.setPremiumStatus(true);
        TestApp.startMain();
        assertEquals(View.GONE, view(R.id.btnNoAds).getVisibility());
        assertEquals(View.GONE, view(R.id._btnNoAds).getVisibility());
        assertTrue(MyApp.prefs.getBoolean("iap_premium", false));
    }

    @Test
    public void refusedBindIsToldApartFromAMissingStore() {
        ComponentName store = registerBillingService();
        // The service resolves but the bind is refused, which must log reason=39 rather than the
        // 41 seen when nothing resolves.
        shadowOf(RuntimeEnvironment.getApplication()).declareComponentUnbindable(store);
        Robolectric.buildActivity(SplashActivity.class).create();
        assertTrue(loggedFailures().stream().anyMatch(m -> m.contains("reason=39")));
        assertEquals(0, MyApp.playerManager.billingClient.a);
    }

    @Test
    public void connectedStoreFindsNoProductAndQueriesNeedReadinessAndTheFeature() throws Exception {
        ComponentName store = registerBillingService();
        // The bind succeeds with an empty Binder, so the connection completes but finds no product
        // details.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(store, new Binder());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).create().get();
        BillingClientImpl client = MyApp.playerManager.billingClient;
        // Waits until two BILLING log lines exist, the point at which the start-up queries have
        // finished.
        TestApp.waitFor(() -> ShadowLog.getLogsForTag("BILLING").size() == 2);
        assertTrue(client.i());
        assertNull(Utils.productDetails);

        // With p set to false, calling connectBilling again must log reason=20.
        client.p = false;
        splash.connectBilling();
        assertTrue(loggedFailures().stream().anyMatch(m -> m.contains("reason=20")));

        client.h.onServiceConnected(store, new Binder());
        client.a = 0;
        ShadowLooper.idleMainLooper();
        // The trailing space in "reason=2 " keeps the match from accepting 20 or other codes that
        // begin with 2.
        assertTrue(loggedFailures().stream().anyMatch(m -> m.contains("reason=2 ")));
    }

    @Test
    public void purchaseIsRefusedUnpaidEvenWithProductDetails() throws Exception {
        TestApp.startMain();
        // The product details are injected directly, so the purchase gets as far as launching and
        // logs that it was not made, with -1.
        Utils.productDetails = new ProductDetails(PREMIUM);
        view(R.id.btnNoAds).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertNotNull(ShadowLog.getLogsForTag("BILLING").stream().filter(log -> log.msg.contains("purchase not made: -1")).findFirst().orElse(null));
        assertTrue(!Utils.isPremium);
    }
}
