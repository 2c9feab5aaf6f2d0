package helpers

import belrovan.video.kidtube.utils.MyApp

/** Marks the episode (series) or video (playlist) at this index as watched to the end part. */
fun finishWatchVideo(index: Int) {
    // The key takes the index as it is; for example, index 3 gives v_isdone_3.
    MyApp.prefs.edit().putBoolean("v_isdone_$index", true).apply()
}

/** How often the app was opened; with increment, this start is counted first. */
fun getOpenCount(increment: Boolean): Int {
    // This is 0 before the first counted start, so the first start with increment returns 1.
    var count = MyApp.prefs.getInt("open_count", 0)
    if (increment) {
        count++
        MyApp.prefs.edit().putInt("open_count", count).apply()
    }
    return count
}
