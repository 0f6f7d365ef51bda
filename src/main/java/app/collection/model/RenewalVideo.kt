/*
 * Links a video string to a combinationId, with renewalDate and updatedAt kept as Long values.
 */
package app.collection.model

data class RenewalVideo(
    var combinationId: Int,
    var renewalDate: Long,
    var video: String,
    var updatedAt: Long
)
