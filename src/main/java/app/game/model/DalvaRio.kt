package app.game.model

/**
 * Nothing here ties oldUpdatedAt to newUpdatedAt; any ordering between them is up to callers.
 */
data class DalvaRio(
    var id: Int,
    var productName: String,
    var thumbnail: String,
    var groupName: String,
    var groupNameImg: String,
    var contentCount: Int,
    var paymentType: Int,
    var holdType: Int,
    var oldUpdatedAt: Long,
    var newUpdatedAt: Long,
    var isDownloaded: Boolean
)
