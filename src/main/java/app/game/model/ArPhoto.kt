/*
 * Holds one AR photo entry with a dalvaRioId, media strings, yes-or-no style flags stored as
 * strings, and two nullable encrypted media strings.
 */
package app.game.model

/**
 * Data class equality and hashCode cover all twenty properties, so changing a var alters the hash
 * of an instance already held in a hash set or map.
 */
data class ArPhoto(
    @JvmField
    var arPhotoId: Int,
    @JvmField
    var dalvaRioId: Int,
    @JvmField
    var idolName: String,
    @JvmField
    var groupTitle: String,
    @JvmField
    var photo: String,
    @JvmField
    var video: String,
    @JvmField
    var detectImageA: String,
    @JvmField
    var detectImageI: String,
    @JvmField
    var isCombination: String,
    @JvmField
    var isRounding: String,
    @JvmField
    var isPart: String,
    @JvmField
    var isRenewable: String,
    @JvmField
    var renewalVideo: String,
    @JvmField
    var combinations: String,
    @JvmField
    var contentType: String,
    @JvmField
    var updatedAt: Long,
    @JvmField
    var isAdded: Boolean,
    @JvmField
    var addedAt: Long,
    @JvmField
    var encryptVideo: String?,
    @JvmField
    var encryptPhoto: String?
)
