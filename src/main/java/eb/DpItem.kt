package eb

/** An entry of a "dp" season; the playlist reads none of its members. */
class DpItem
