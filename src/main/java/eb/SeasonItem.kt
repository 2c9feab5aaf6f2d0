package eb

/** One season of the raw series playlist, as Gson reads it. */
class SeasonItem {
    var name: String? = null
    var hoster: String? = null
    var langId: String? = null
    /**
     * A season without these values keeps 0, because Gson starts from the initial values.
     */
    var firstEpisode: Int = 0
    var lastEpisode: Int = 0
    var folder: String? = null
    /** "archive", "belrovan-1" to "belrovan-4", "dp", or anything else for the default host. */
    var server: String? = null
    var dpItems: List<DpItem>? = null
    /** File name with _NUMBER_ where the episode number goes. */
    var urlPattern: String? = null
    var isZeroPadded: Boolean = false
    var extension: String? = null
    /**
     * Nullable, so a missing value stays null rather than false.
     */
    var locked: Boolean? = null
    var description: String? = null
}
