package app.game.model

/**
 * The is* flags are Strings rather than Booleans. Only encryptVideo and encryptPhoto may be null;
 * every other field must be given.
 */
data class ArPhoto(
    var arPhotoId: Int,
    var dalvaRioId: Int,
    var idolName: String,
    var groupTitle: String,
    var photo: String,
    var video: String,
    var detectImageA: String,
    var detectImageI: String,
    var isCombination: String,
    var isRounding: String,
    var isPart: String,
    var isRenewable: String,
    var renewalVideo: String,
    var combinations: String,
    var contentType: String,
    var updatedAt: Long,
    var isAdded: Boolean,
    var addedAt: Long,
    var encryptVideo: String?,
    var encryptPhoto: String?
)
