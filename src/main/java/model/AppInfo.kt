package model

/** One app of the app list that the shelf and the suggestion tiles show. */
class AppInfo {
    var appId: String? = null
    /**
     * Nullable, so an entry without enabled stays null, not false.
     */
    var enabled: Boolean? = null
    /** cartoon, anime, series, films or playlist */
    var category: String? = null
    /** "all" or a language code */
    var language: String? = null
    var packageName: String? = null
    /** "@drawable/<name>": the icon file on the image server */
    var icon: String? = null
    var name: String? = null
}
