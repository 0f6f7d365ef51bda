package app.game.model

/**
 * Every field is a var and counts toward equals/hashCode, so changing one changes equality.
 */
data class Account(
    var id: Int,
    var uuid: String,
    var countryCode: String,
    var os: String,
    var status: Int,
    var updatedAt: Long,
    var createdAt: Long,
    var token: String,
    var currentTime: Long
)
