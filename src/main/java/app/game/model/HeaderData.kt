/*
 * Pairs an optional integer logo with an optional title.
 */
package app.game.model

data class HeaderData(
    @JvmField
    var logo: Int?,
    @JvmField
    var title: String?
) {
    /**
     * Builds a header from a title alone and sets logo to null.
     */
    constructor(title: String?) : this(null, title)
}
