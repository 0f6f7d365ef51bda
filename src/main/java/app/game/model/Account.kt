/*
 * Carries an account record as a mutable data class, and @JvmField makes each property a plain
 * public field for Java callers.
 */
package app.game.model

data class Account(
    @JvmField
    var id: Int,
    @JvmField
    var uuid: String,
    @JvmField
    var countryCode: String,
    @JvmField
    var os: String,
    @JvmField
    var status: Int,
    @JvmField
    var updatedAt: Long,
    @JvmField
    var createdAt: Long,
    @JvmField
    var token: String,
    @JvmField
    var currentTime: Long
)
