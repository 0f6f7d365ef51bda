/*
 * Describes one DalvaRio item with display strings, a content count, payment and hold type codes,
 * old and new update timestamps, and a downloaded flag.
 */
package app.game.model

data class DalvaRio(
    @JvmField
    var id: Int,
    @JvmField
    var productName: String,
    @JvmField
    var thumbnail: String,
    @JvmField
    var groupName: String,
    @JvmField
    var groupNameImg: String,
    @JvmField
    var contentCount: Int,
    @JvmField
    var paymentType: Int,
    @JvmField
    var holdType: Int,
    @JvmField
    var oldUpdatedAt: Long,
    @JvmField
    var newUpdatedAt: Long,
    @JvmField
    var isDownloaded: Boolean
)
