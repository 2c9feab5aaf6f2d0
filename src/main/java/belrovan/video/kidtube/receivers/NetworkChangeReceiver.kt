/*
 * Recomputes the shared connectivity flag from the system's active network on every broadcast it
 * receives.
 */
package belrovan.video.kidtube.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import common.Utils

/** Keeps Utils.isInternetAvailable up to date on every connectivity change. */
class NetworkChangeReceiver : BroadcastReceiver() {
    @Suppress("DEPRECATION")
    override fun onReceive(context: Context, intent: Intent) {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network the call yields null, which is not equal to true, so the flag
        // becomes false.
        Utils.isInternetAvailable = connectivityManager.activeNetworkInfo?.isConnected == true
    }
}
