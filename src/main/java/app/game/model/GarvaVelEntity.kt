/*
 * Groups a thumbnail and six video strings (start, staring, two loops, win, lose) under an id and
 * a dalvaRioId.
 */
package app.game.model

/**
 * Because arPhotoIds is a List, equality compares its elements in order.
 */
data class GarvaVelEntity(
    @JvmField
    var id: Int,
    @JvmField
    var dalvaRioId: Int,
    @JvmField
    var arPhotoIds: List<Int>,
    @JvmField
    var thumbnail: String,
    @JvmField
    var videoStart: String,
    @JvmField
    var videoStaring: String,
    @JvmField
    var videoLoop1: String,
    @JvmField
    var videoLoop2: String,
    @JvmField
    var videoWin: String,
    @JvmField
    var videoLose: String,
    @JvmField
    var createdAt: Long
)
