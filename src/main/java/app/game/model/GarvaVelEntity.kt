package app.game.model

/**
 * Equality compares arPhotoIds by content, because data-class equals uses List.equals.
 */
data class GarvaVelEntity(
    var id: Int,
    var dalvaRioId: Int,
    var arPhotoIds: List<Int>,
    var thumbnail: String,
    var videoStart: String,
    var videoStaring: String,
    var videoLoop1: String,
    var videoLoop2: String,
    var videoWin: String,
    var videoLose: String,
    var createdAt: Long
)
