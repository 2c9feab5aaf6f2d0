package z7

import android.content.Context
import android.util.Log
import belrovan.video.kidtube.utils.MyApp
import com.android.volley.toolbox.StringRequest
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import db.VolleySingleton
import model.AppInfo

/** Start-up state and helpers of the splash: playlist refresh, app open ad flag, app list. */
object AppHelper {
    /** Set when an app open ad has loaded; the splash then waits for it. */
    @JvmField var showAppOpenAd = false
    /** Set when a fresh playlist was stored; the splash then waits one more countdown. */
    @JvmField var playlistUpdated = false
    /**
     * Read and written without locks; by default Volley runs both answer callbacks on the main
     * thread.
     */
    private var playlistLoading = false

    /**
     * Whether a playlist fetch is running; with start, a fetch begins unless one runs. A valid
     * answer is stored as the cached playlist that the splash prefers.
     */
    @JvmStatic
    fun isPlaylistLoading(start: Boolean, context: Context): Boolean {
        // A call with start while a fetch runs only reports true and sends no second request.
        if (start && !playlistLoading) {
            playlistLoading = true
            // For example, a package ending in .blue_lock_v1 asks for playlists/blue_lock_v1.json.
            val url = "https://videos.example/playlists/" + shortAppName(context.packageName) + ".json"
            val request = StringRequest(url, { json ->
                playlistLoading = false
                try {
                    // Reading the answer as an array is the check: bad JSON, an object or a plain
                    // value throws, and the old playlist stays.
                    parseJson(json).asJsonArray
                    MyApp.prefs.edit().putString("playlist", json).apply()
                    playlistUpdated = true
                } catch (e: Exception) {
                    Log.d("APP_SHELF", "playlist answer is no list: $e")
                }
            }, { error ->
                playlistLoading = false
                Log.d("APP_SHELF", "playlist not loaded: $error")
            })
            VolleySingleton.getInstance(context).requestQueue.value.add(request)
        }
        // Right after a fetch starts this returns true; it turns false once either callback has
        // run.
        return playlistLoading
    }

    @JvmStatic
    fun parseJson(json: String): JsonElement = JsonParser.parseString(json)

    /** The last part of a package name, e.g. "blue_lock_v1". */
    @JvmStatic
    fun shortAppName(packageName: String): String = packageName.substringAfterLast('.')

    /**
     * The app list kept from the last fetch (empty before the first one); with reset, a kept
     * list that could not be read is dropped first.
     */
    @JvmStatic
    fun loadMainData(reset: Boolean, context: Context): ArrayList<AppInfo> {
        // apply updates memory at once, so with reset the read below finds nothing and returns an
        // empty list.
        if (reset) MyApp.prefs.edit().remove("app_list").apply()
        val json = MyApp.prefs.getString("app_list", null) ?: return ArrayList()
        // An unreadable string throws here; the caller can retry with reset to drop it.
        return Gson().fromJson(json, object : TypeToken<ArrayList<AppInfo>>() {}.type)
    }
}
