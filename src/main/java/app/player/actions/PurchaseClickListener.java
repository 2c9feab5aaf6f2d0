/*
 * Builds BillingFlowParams for the single product in Utils.productDetails, taking the offer token
 * from its a() value, and validates them. It then runs the billing client's launch steps inline.
 * First comes a chain of gates on client flags; the first gate that fails records a result and
 * posts it to the client's handler. Next it assembles the extra-params bundle and runs a
 * buy-intent call through billingClient.l with a 5000 ms limit. It ends by starting
 * ProxyBillingActivity with the returned BUY_INTENT. The state it reads is the static
 * Utils.productDetails and MyApp.playerManager. Both must be set before the click, or the purchase
 * silently does nothing or only shows a retry toast.
 */
package app.player.actions;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.SkuDetails;
import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zzm;
import com.google.android.gms.internal.play_billing.zzu;
import com.google.android.gms.internal.play_billing.zzz;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import billing.BillingManager;
import common.Utils;
import databinding.PlayerBinding;
import belrovan.tube.blue_lock_v1.R;
import belrovan.video.kidtube.fragment.PlayerFragment;
import belrovan.video.kidtube.service.ExoDownloadService;
import belrovan.video.kidtube.utils.MyApp;

import com.google.android.exoplayer2.util.Util;

/**
 * Dialog button handler whose behaviour is picked by kind: 0 starts a Play Billing purchase for
 * the product held in Utils.productDetails, and any other value asks ExoDownloadService to
 * pause downloads.
 */
public final class PurchaseClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final PlayerFragment fragment;

    /**
     * kind is fixed here; onClick branches on it on every click.
     */
    public PurchaseClickListener(PlayerFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0: {
                PlayerBinding layout = PlayerFragment.binding;
                PlayerFragment playerFragment = this.fragment;
                ProductDetails skuDetails = Utils.productDetails;
                // When no product details are loaded, control goes to the else branch, which shows
                // a long please-try-again toast and makes no billing call.
                if (skuDetails != null) {
                    BillingFlowParams.ProductDetailsParams.Builder productDetailsParamsBuilder = new BillingFlowParams.ProductDetailsParams.Builder();
                    productDetailsParamsBuilder.a = skuDetails;
                    // The offer token is copied only when a() is non-null. Otherwise builder.b
                    // stays null and is passed unchanged to the offerToken check below.
                    if (skuDetails.a() != null) {
                        skuDetails.a().getClass();
                        productDetailsParamsBuilder.b = skuDetails.a().a;
                    }
                    zzm.zzc(productDetailsParamsBuilder.a, "ProductDetails is required for constructing ProductDetailsParams.");
                    zzm.zzc(productDetailsParamsBuilder.b, "offerToken is required for constructing ProductDetailsParams.");
                    // The list always has exactly one element. So hasProducts is true, the type
                    // loop below runs only for index 0 and skips its comparison, and the package
                    // loop compares the first product with itself.
                    List productDetailsParamsList = kotlin.collections.CollectionsKt.listOf(new BillingFlowParams.ProductDetailsParams(productDetailsParamsBuilder));
                    ArrayList productDetailsParamsList2 = new ArrayList(productDetailsParamsList);
                    boolean hasProducts = !productDetailsParamsList2.isEmpty();
                    if (!hasProducts) {
                        throw new IllegalArgumentException("Details of the products must be provided.");
                    }
                    BillingFlowParams.ProductDetailsParams productDetailsParams = (BillingFlowParams.ProductDetailsParams) productDetailsParamsList2.get(0);
                    for (int i = 0; i < productDetailsParamsList2.size(); i++) {
                        BillingFlowParams.ProductDetailsParams productDetailsParams2 = (BillingFlowParams.ProductDetailsParams) productDetailsParamsList2.get(i);
                        if (productDetailsParams2 == null) {
                            throw new IllegalArgumentException("ProductDetailsParams cannot be null.");
                        }
                        if (i != 0) {
                            ProductDetails productDetails2 = productDetailsParams2.a;
                            // Rule for multi-product lists: every later product must have the
                            // first product's type, unless its own type is "play_pass_subs".
                            if (!productDetails2.d.equals(productDetailsParams.a.d) && !productDetails2.d.equals("play_pass_subs")) {
                                throw new IllegalArgumentException("All products should have same ProductType.");
                            }
                        }
                    }
                    // optString yields an empty string when the key is absent, so packageName is
                    // never null and the equals calls below cannot throw on it.
                    String packageName = productDetailsParams.a.b.optString("packageName");
                    Iterator it = productDetailsParamsList2.iterator();
                    while (it.hasNext()) {
                        BillingFlowParams.ProductDetailsParams productDetailsParams3 = (BillingFlowParams.ProductDetailsParams) it.next();
                        // The same-package rule is waived when either the first product or the
                        // current one has type "play_pass_subs".
                        if (!productDetailsParams.a.d.equals("play_pass_subs") && !productDetailsParams3.a.d.equals("play_pass_subs") && !packageName.equals(productDetailsParams3.a.b.optString("packageName"))) {
                            throw new IllegalArgumentException("All products must have the same package name.");
                        }
                    }
                    BillingFlowParams billingFlowParams = new BillingFlowParams();
                    // Flag a is true only when the first product has a non-empty packageName. It
                    // later counts as an extra parameter in the hasExtraParams test.
                    billingFlowParams.a = hasProducts && !((BillingFlowParams.ProductDetailsParams) productDetailsParamsList2.get(0)).a.b.optString("packageName").isEmpty();
                    billingFlowParams.b = null;
                    billingFlowParams.c = null;
                    // TextUtils.isEmpty(null) is true, so hasOldPurchase is false and the "not
                    // both" exception below can never fire with these inputs.
                    boolean hasOldPurchase = !TextUtils.isEmpty(null) || !TextUtils.isEmpty(null);
                    boolean isEmpty = TextUtils.isEmpty(null);
                    if (hasOldPurchase && !isEmpty) {
                        throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
                    }
                    // All subscription-update values are empty or zero. So no proration mode, old
                    // purchase token or external transaction id reaches the bundle.
                    BillingFlowParams.SubscriptionUpdateParams subscriptionUpdateParamsBuilder = new BillingFlowParams.SubscriptionUpdateParams();
                    subscriptionUpdateParamsBuilder.a = null;
                    subscriptionUpdateParamsBuilder.c = 0;
                    subscriptionUpdateParamsBuilder.d = 0;
                    subscriptionUpdateParamsBuilder.b = null;
                    billingFlowParams.d = subscriptionUpdateParamsBuilder;
                    // f is set to an empty list, so the SKU-details path below never runs; only
                    // the ProductDetails list in e drives the request.
                    billingFlowParams.f = new ArrayList();
                    billingFlowParams.g = false;
                    billingFlowParams.e = zzu.zzj(productDetailsParamsList2);
                    BillingManager billingManager = MyApp.playerManager;
                    // With no billing manager, or a manager without a client, the click does
                    // nothing and shows no message.
                    if (billingManager != null) {
                        BillingClientImpl billingClient = billingManager.billingClient;
                        if (billingClient != null) {
                            Activity activity = playerFragment.requireActivity();
                            boolean isReady = billingClient.i();
                            Handler handler = billingClient.c;
                            // Each rejection from here on has the same shape. It records a result
                            // through billingClient.f.d with a distinct first argument to m7.d.h0
                            // (2 here, then 9, 18, 19, 20, 21, 3, 4 and 5). It returns early if
                            // Thread.interrupted() reports an interrupt, which also clears the
                            // flag. Otherwise it posts h2.n with that result to the client's
                            // handler.
                            if (!isReady) {
                                l1.a_2 logger = billingClient.f;
                                BillingResult result = com.android.billingclient.api.f_2.h;
                                logger.d(m7.d.h0(2, 2, result));
                                if (Thread.interrupted()) {
                                    return;
                                }
                                handler.post(new h2.n(billingClient, result));
                                return;
                            }
                            // skuDetailsList copies f, which was just set to an empty list, so it
                            // is empty here.
                            ArrayList skuDetailsList = new ArrayList();
                            skuDetailsList.addAll(billingFlowParams.f);
                            List requestedProducts = billingFlowParams.e;
                            SkuDetails skuDetails2 = (SkuDetails) zzz.zza(skuDetailsList, null);
                            BillingFlowParams.ProductDetailsParams productDetailsParams4 = (BillingFlowParams.ProductDetailsParams) zzz.zza(requestedProducts, null);
                            if (skuDetails2 != null) {
                                throw null;
                            }
                            ProductDetails productDetails3 = productDetailsParams4.a;
                            // productId and productType are taken from the first requested product
                            // and go unchanged into whichever buy-intent call is built below.
                            String productId = productDetails3.c;
                            String productType = productDetails3.d;
                            // A product of type "subs" is rejected when the client's i flag is
                            // false; other types pass this gate.
                            if (productType.equals("subs") && !billingClient.i) {
                                zzb.zzj("BillingClient", "Current client doesn't support subscriptions.");
                                l1.a_2 logger = billingClient.f;
                                BillingResult result = com.android.billingclient.api.f_2.j;
                                logger.d(m7.d.h0(9, 2, result));
                                if (Thread.interrupted()) {
                                    return;
                                }
                                handler.post(new h2.n(billingClient, result));
                                return;
                            }
                            BillingFlowParams.SubscriptionUpdateParams subscriptionUpdateParams = billingFlowParams.d;
                            // Worked case: with b, c and subscriptionUpdateParams.b null, both
                            // proration values 0 and g false, hasExtraParams equals
                            // billingFlowParams.a. It is therefore true exactly when the product
                            // has a non-empty packageName, and the client's k flag must then be
                            // set.
                            boolean hasExtraParams = billingFlowParams.b != null || billingFlowParams.c != null || subscriptionUpdateParams.b != null || subscriptionUpdateParams.c != 0 || subscriptionUpdateParams.d != 0 || billingFlowParams.a || billingFlowParams.g;
                            if (hasExtraParams && !billingClient.k) {
                                zzb.zzj("BillingClient", "Current client doesn't support extra params for buy intent.");
                                l1.a_2 logger = billingClient.f;
                                BillingResult result = com.android.billingclient.api.f_2.e;
                                logger.d(m7.d.h0(18, 2, result));
                                if (Thread.interrupted()) {
                                    return;
                                }
                                handler.post(new h2.n(billingClient, result));
                                return;
                            }
                            // skuDetailsList has size 0 here, so this multi-item gate cannot
                            // reject.
                            if (skuDetailsList.size() > 1 && !billingClient.o) {
                                zzb.zzj("BillingClient", "Current client doesn't support multi-item purchases.");
                                l1.a_2 logger = billingClient.f;
                                BillingResult result = com.android.billingclient.api.f_2.k;
                                logger.d(m7.d.h0(19, 2, result));
                                if (Thread.interrupted()) {
                                    return;
                                }
                                handler.post(new h2.n(billingClient, result));
                                return;
                            }
                            // requestedProducts holds one product, so the client's p flag must be
                            // true to get past this gate. That fact fixes apiVersion further down.
                            if (!requestedProducts.isEmpty() && !billingClient.p) {
                                zzb.zzj("BillingClient", "Current client doesn't support purchases with ProductDetails.");
                                l1.a_2 logger = billingClient.f;
                                BillingResult result = com.android.billingclient.api.f_2.m;
                                logger.d(m7.d.h0(20, 2, result));
                                if (Thread.interrupted()) {
                                    return;
                                }
                                handler.post(new h2.n(billingClient, result));
                                return;
                            }
                            Callable buyIntentCall;
                            // When the client's k flag is set, a full extra-params bundle is built
                            // and sent through h2.k_2. Otherwise h2.l_2 receives only productId,
                            // productType and 0.
                            if (billingClient.k) {
                                boolean enablePendingPurchases = billingClient.l;
                                boolean enableAlternativeBilling = billingClient.s;
                                // Extra parameters sent along with the buy intent request
                                Bundle extraParams = new Bundle();
                                extraParams.putString("playBillingLibraryVersion", billingClient.b);
                                // A non-zero d takes precedence over c for prorationMode. Both are
                                // 0 here, so the key is left out.
                                if (subscriptionUpdateParams.d != 0) {
                                    extraParams.putInt("prorationMode", subscriptionUpdateParams.d);
                                } else if (subscriptionUpdateParams.c != 0) {
                                    extraParams.putInt("prorationMode", subscriptionUpdateParams.c);
                                }
                                // Optional keys are written only when their value is non-empty.
                                // The fields set to null above, and the literal null arguments,
                                // leave all of them out.
                                if (!TextUtils.isEmpty(billingFlowParams.b)) {
                                    extraParams.putString("accountId", billingFlowParams.b);
                                }
                                if (!TextUtils.isEmpty(billingFlowParams.c)) {
                                    extraParams.putString("obfuscatedProfileId", billingFlowParams.c);
                                }
                                if (billingFlowParams.g) {
                                    extraParams.putBoolean("isOfferPersonalizedByDeveloper", true);
                                }
                                if (!TextUtils.isEmpty(null)) {
                                    extraParams.putStringArrayList("skusToReplace", new ArrayList<>(Arrays.asList(new String[]{null})));
                                }
                                if (!TextUtils.isEmpty(billingFlowParams.d.a)) {
                                    extraParams.putString("oldSkuPurchaseToken", billingFlowParams.d.a);
                                }
                                if (!TextUtils.isEmpty(null)) {
                                    extraParams.putString("oldSkuPurchaseId", null);
                                }
                                if (!TextUtils.isEmpty(billingFlowParams.d.b)) {
                                    extraParams.putString("originalExternalTransactionId", billingFlowParams.d.b);
                                }
                                if (!TextUtils.isEmpty(null)) {
                                    extraParams.putString("paymentsPurchaseParams", null);
                                }
                                // These two booleans come from the client's l and s flags read
                                // above, and each key is added only when its flag is true.
                                if (enablePendingPurchases) {
                                    extraParams.putBoolean("enablePendingPurchases", true);
                                }
                                if (enableAlternativeBilling) {
                                    extraParams.putBoolean("enableAlternativeBilling", true);
                                }
                                // skuDetailsList is always empty here, so the else branch that
                                // walks requestedProducts is the one that runs.
                                if (!skuDetailsList.isEmpty()) {
                                    ArrayList<String> skuDetailsTokens = new ArrayList<>();
                                    Iterator iterator = skuDetailsList.iterator();
                                    if (iterator.hasNext()) {
                                        ((SkuDetails) iterator.next()).getClass();
                                        throw null;
                                    }
                                    if (!skuDetailsTokens.isEmpty()) {
                                        extraParams.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                                    }
                                    if (skuDetailsList.size() > 1) {
                                        ArrayList<String> additionalSkus = new ArrayList<>(skuDetailsList.size() - 1);
                                        ArrayList<String> additionalSkuTypes = new ArrayList<>(skuDetailsList.size() - 1);
                                        if (1 < skuDetailsList.size()) {
                                            ((SkuDetails) skuDetailsList.get(1)).getClass();
                                            throw null;
                                        }
                                        extraParams.putStringArrayList("additionalSkus", additionalSkus);
                                        extraParams.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                    }
                                } else {
                                    // Capacity is size minus one because index 0 is the primary
                                    // product and only later ones are additional. One product
                                    // gives capacity 0.
                                    ArrayList<String> additionalSkus = new ArrayList<>(requestedProducts.size() - 1);
                                    ArrayList<String> additionalSkuTypes = new ArrayList<>(requestedProducts.size() - 1);
                                    ArrayList<String> skuDetailsTokens = new ArrayList<>();
                                    ArrayList<String> offerIdTokens = new ArrayList<>();
                                    ArrayList<String> serializedDocIds = new ArrayList<>();
                                    // Per product: f goes to skuDetailsTokens when non-empty, the
                                    // offer token b is always appended, and a non-empty g goes to
                                    // the serialized doc ids. From index 1 on, the id c and type d
                                    // also go to the additional lists. Example: one product yields
                                    // one offer token and no additional SKUs.
                                    for (int index = 0; index < requestedProducts.size(); index++) {
                                        BillingFlowParams.ProductDetailsParams params = (BillingFlowParams.ProductDetailsParams) requestedProducts.get(index);
                                        ProductDetails details = params.a;
                                        if (!details.f.isEmpty()) {
                                            skuDetailsTokens.add(details.f);
                                        }
                                        offerIdTokens.add(params.b);
                                        String serializedDocId = details.g;
                                        if (!TextUtils.isEmpty(serializedDocId)) {
                                            serializedDocIds.add(serializedDocId);
                                        }
                                        if (index > 0) {
                                            additionalSkus.add(((BillingFlowParams.ProductDetailsParams) requestedProducts.get(index)).a.c);
                                            additionalSkuTypes.add(((BillingFlowParams.ProductDetailsParams) requestedProducts.get(index)).a.d);
                                        }
                                    }
                                    // This key is always written on this path, so the gate below
                                    // then requires the client's m flag.
                                    extraParams.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                                    if (!skuDetailsTokens.isEmpty()) {
                                        extraParams.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                                    }
                                    if (!serializedDocIds.isEmpty()) {
                                        extraParams.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocIds);
                                    }
                                    // The additional lists are written only when there is more
                                    // than one product, and always as a pair, so both lists keep
                                    // the same length and order.
                                    if (!additionalSkus.isEmpty()) {
                                        extraParams.putStringArrayList("additionalSkus", additionalSkus);
                                        extraParams.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                    }
                                }
                                // Fires whenever offer tokens were sent and the client's m flag is
                                // false. The result is recorded with first argument 21.
                                if (extraParams.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !billingClient.m) {
                                    l1.a_2 logger = billingClient.f;
                                    BillingResult result = com.android.billingclient.api.f_2.l;
                                    logger.d(m7.d.h0(21, 2, result));
                                    if (Thread.interrupted()) {
                                        return;
                                    }
                                    handler.post(new h2.n(billingClient, result));
                                    return;
                                }
                                if (skuDetails2 != null) {
                                    throw null;
                                }
                                ProductDetails productDetails4 = productDetailsParams4.a;
                                boolean hasSkuPackageName;
                                // hasSkuPackageName records whether skuPackageName went into the
                                // bundle; it feeds the apiVersion choice below.
                                if (!TextUtils.isEmpty(productDetails4.b.optString("packageName"))) {
                                    extraParams.putString("skuPackageName", productDetails4.b.optString("packageName"));
                                    hasSkuPackageName = true;
                                } else {
                                    hasSkuPackageName = false;
                                }
                                if (!TextUtils.isEmpty(null)) {
                                    extraParams.putString("accountName", null);
                                }
                                // The proxy package comes from the launching activity's intent
                                // extra PROXY_PACKAGE. A null intent is only logged, and the flow
                                // goes on without proxy keys.
                                Intent activityIntent = activity.getIntent();
                                if (activityIntent == null) {
                                    zzb.zzj("BillingClient", "Activity's intent is null.");
                                } else if (!TextUtils.isEmpty(activityIntent.getStringExtra("PROXY_PACKAGE"))) {
                                    String proxyPackage = activityIntent.getStringExtra("PROXY_PACKAGE");
                                    extraParams.putString("proxyPackage", proxyPackage);
                                    try {
                                        // The version is looked up through the package manager of
                                        // billingClient.e. A missing package stores "package not
                                        // found" instead of failing the purchase.
                                        extraParams.putString("proxyPackageVersion", billingClient.e.getPackageManager().getPackageInfo(proxyPackage, 0).versionName);
                                    } catch (PackageManager.NameNotFoundException e) {
                                        extraParams.putString("proxyPackageVersion", "package not found");
                                    }
                                }
                                // Priority is 17 if p is set and there are products, else 15 if n
                                // is set and a package name was sent, else 9 if l is set, else 6.
                                // Example: the gate at 315 already returned when p is false, so
                                // with this one product the value here is always 17.
                                int apiVersion = billingClient.p && !requestedProducts.isEmpty() ? 17 : billingClient.n && hasSkuPackageName ? 15 : billingClient.l ? 9 : 6;
                                buyIntentCall = new h2.k_2(billingClient, apiVersion, productId, productType, billingFlowParams, extraParams);
                            } else {
                                buyIntentCall = new h2.l_2(billingClient, productId, productType, 0);
                            }
                            // The call runs through billingClient.l with 5000 ms, and get then
                            // waits at most another 5000 ms, so the click thread can block for
                            // about five seconds.
                            Future future = billingClient.l(buyIntentCall, 5000L, null, handler);
                            try {
                                Bundle bundle = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                                // Response code and debug message are read from the returned
                                // bundle. Any code other than 0 is wrapped in a new BillingResult,
                                // recorded with first argument 3 and posted to the handler.
                                int responseCode = zzb.zzb(bundle, "BillingClient");
                                String debugMessage = zzb.zzf(bundle, "BillingClient");
                                if (responseCode != 0) {
                                    zzb.zzj("BillingClient", "Unable to buy item, Error response code: " + responseCode);
                                    BillingResult billingResult = new BillingResult();
                                    billingResult.a = responseCode;
                                    billingResult.b = debugMessage;
                                    billingClient.f.d(m7.d.h0(3, 2, billingResult));
                                    if (Thread.interrupted()) {
                                        return;
                                    }
                                    handler.post(new h2.n(billingClient, billingResult));
                                    return;
                                }
                                // Code 0 starts ProxyBillingActivity with the bundle's BUY_INTENT
                                // PendingIntent from the fragment's activity.
                                Intent intent = new Intent(activity, ProxyBillingActivity.class);
                                intent.putExtra("BUY_INTENT", (PendingIntent) bundle.getParcelable("BUY_INTENT"));
                                activity.startActivity(intent);
                                BillingResult okResult = com.android.billingclient.api.f_2.a;
                            } catch (TimeoutException e) {
                                zzb.zzk("BillingClient", "Time out while launching billing flow. Try to reconnect", e);
                                l1.a_2 logger = billingClient.f;
                                BillingResult result = com.android.billingclient.api.f_2.i;
                                logger.d(m7.d.h0(4, 2, result));
                                if (Thread.interrupted()) {
                                    return;
                                }
                                handler.post(new h2.n(billingClient, result));
                            } catch (CancellationException e2) {
                                zzb.zzk("BillingClient", "Time out while launching billing flow. Try to reconnect", e2);
                                l1.a_2 logger = billingClient.f;
                                BillingResult result = com.android.billingclient.api.f_2.i;
                                logger.d(m7.d.h0(4, 2, result));
                                if (Thread.interrupted()) {
                                    return;
                                }
                                handler.post(new h2.n(billingClient, result));
                            } catch (Exception e3) {
                                zzb.zzk("BillingClient", "Exception while launching billing flow. Try to reconnect", e3);
                                l1.a_2 logger = billingClient.f;
                                BillingResult result = com.android.billingclient.api.f_2.h;
                                logger.d(m7.d.h0(5, 2, result));
                                if (Thread.interrupted()) {
                                    return;
                                }
                                handler.post(new h2.n(billingClient, result));
                            }
                        }
                    }
                } else {
                    Context requireContext = playerFragment.requireContext();
                    String string = playerFragment.getString(R.string.please_try_again_later);
                    // Duration 1 equals Toast.LENGTH_LONG.
                    Toast.makeText(requireContext, string, 1).show();
                }
                return;
            }
            default: {
                PlayerBinding layout2 = PlayerFragment.binding;
                PlayerFragment playerFragment = this.fragment;
                Context requireContext2 = playerFragment.requireContext();
                // Any kind other than 0 pauses downloads. It uses the same foreground extra and
                // API-26 split as the resume request elsewhere in this package.
                Intent action = new Intent(requireContext2, ExoDownloadService.class).setAction("com.google.android.exoplayer.downloadService.action.PAUSE_DOWNLOADS");
                Intent putExtra = action.putExtra("foreground", true);
                // On API 26 and above startForegroundService is needed because background service
                // starts are restricted there.
                if (Util.SDK_INT >= 26) {
                    requireContext2.startForegroundService(putExtra);
                    return;
                } else {
                    requireContext2.startService(putExtra);
                    return;
                }
            }
        }
    }
}
