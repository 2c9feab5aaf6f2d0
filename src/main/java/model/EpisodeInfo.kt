package model

/**
 * One entry of a playlist: a season header, an episode, a flat-list video, an app tile or the
 * trailing more item. Gson fills it from the raw playlist; the splash fills the series lists.
 */
open class EpisodeInfo {
    var id: Int? = null
    var name: String? = null
    var title: String? = null
    var fullTitle: String? = null
    var subtitle: String? = null
    var url: String? = null
    var fileName: String? = null
    /** Series number of the season this entry belongs to (1 for the first season). */
    var season: Int? = null
    var hoster: String? = null
    var langId: String? = null
    var thumbnail: String? = null
    var appPackage: String? = null
    /** "app" marks an app suggestion tile. */
    var type: String? = null
    /** Package of the app that a flat-list row opens instead of playing. */
    var link: String? = null
    var missed: Boolean? = null
    var locked: Boolean? = null
    /** Info text of a season, shown by the season info dialogs. */
    var description: String? = null
    /**
     * These are plain booleans that start false, so a Gson-read entry is neither a header nor a
     * more item unless its JSON says so.
     */
    var isSeasonHeader = false
    var isMoreItem = false
    /** Text id of a flat-list entry; the trailing more item carries "BelroVanMore". */
    var key: String? = null

    /**
     * Sets only the header flag; the season number stays in season.
     */
    fun setSeason(isSeason: Boolean) {
        isSeasonHeader = isSeason
    }

    /**
     * Stores the text key; the numeric id is left unchanged.
     */
    fun setId(key: String) {
        this.key = key
    }

    fun markAsMoreItem() {
        isMoreItem = true
    }
}
