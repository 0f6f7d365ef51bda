package app.game.model

/**
 * Both fields are nullable, so a header may carry a logo, a title, both, or neither.
 */
data class HeaderData(
    var logo: Int?,
    var title: String?
)
