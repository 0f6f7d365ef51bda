/*
 * Data class for a user: integer id and status, four strings, two Long timestamps.
 */
package app.collection.model

data class User (
    var id: Int,
    var uuid: String,
    var countryCode: String,
    var os: String,
    var status: Int,
    var updatedAt: Long,
    var createdAt: Long
)
