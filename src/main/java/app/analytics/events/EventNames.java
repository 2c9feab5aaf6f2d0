/*
 * Holds one package-visible set of reserved event names, built once when the class loads, as a
 * static constant that code in this package reads.
 */
package app.analytics.events;

import com.google.android.gms.internal.measurement.zzjb;

/** Event names that the measurement service logs itself; they are not forwarded. */
final class EventNames {
    static final zzjb RESERVED = new zzjb(
            "ad_activeview", "ad_click", "ad_exposure", "ad_impression", "ad_query", "ad_reward",
            "adunit_exposure", "app_background", "app_clear_data", "app_exception", "app_remove",
            "app_store_refund", "app_store_subscription_cancel", "app_store_subscription_convert",
            "app_store_subscription_renew", "app_upgrade", "app_update", "error", "first_open",
            "first_visit", "in_app_purchase", "notification_dismiss", "notification_foreground",
            "notification_open", "notification_receive", "os_update", "session_start",
            "session_start_with_rollout", "user_engagement");

    /**
     * The private constructor keeps instances from being made, since the class only carries the
     * constant.
     */
    private EventNames() {
    }
}
