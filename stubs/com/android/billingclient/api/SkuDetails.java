/* Stand-in for the Play Billing client (service not available here): legacy SKU details, never created. */
package com.android.billingclient.api;

/**
 * The library class is built from JSON and has getters; this one has neither.
 */
public final class SkuDetails {
}
