/*
 * Groups content ids with video data; isRounding and isRenewable are Strings, not Booleans.
 */
package app.collection.model

data class Combination(
    var direction: String,
    var contentIds: List<Int>,
    var video: String,
    var isRounding: String,
    var contentType: String,
    var garvaVel: GarvaVel,
    var isRenewable: String,
    var renewalVideo: RenewalVideo
)
