/*
 * getInstance creates the holder once, using double-checked locking. The queue itself is built
 * from the application context the first time requestQueue.value is read.
 */
package db

import android.content.Context
import com.android.volley.RequestQueue
import com.android.volley.toolbox.HurlStack
import com.android.volley.toolbox.Volley

/** The one Volley request queue of the app, made on first use. */
class VolleySingleton private constructor(context: Context) {
    @JvmField
    val requestQueue: Lazy<RequestQueue> = lazy { Volley.newRequestQueue(context.applicationContext, HurlStack()) }

    companion object {
        @Volatile
        private var instance: VolleySingleton? = null

        fun getInstance(context: Context): VolleySingleton =
            instance ?: synchronized(this) {
                // The second check inside the lock stops two threads that both passed the first
                // check from each creating an instance. The context given on later calls is
                // ignored.
                instance ?: VolleySingleton(context).also { instance = it }
            }
    }
}
