/*
 * Holds one content entry as a mutable data class that nests a RenewalVideo and a list of
 * Combination values.
 */
package app.collection.model

/**
 * The is-prefixed flags are typed String, not Boolean, so callers compare text values.
 */
data class Content(
    var id: Int,
    var collectionId: Int,
    var idolName: String,
    var groupName: String,
    var photo: String,
    var video: String,
    var detectImageA: String,
    var detectImageI: String,
    var isCombination: String,
    var isRounding: String,
    var isPart: String,
    var isRenewable: String,
    var renewalVideo: RenewalVideo,
    var combinations: List<Combination>,
    var contentType: String,
    var updatedAt: Long
)
