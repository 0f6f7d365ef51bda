package app.game.model

/**
 * The last three fields have defaults, so callers need to pass only the first seven.
 */
data class Patch(
    var video: String,
    var patchType: Int,
    var dalvaRioId: Int,
    var arPhotoId: Int,
    var combinationId: Int,
    var renewalDate: Long,
    var updatedAt: Long,
    var isPatched: Boolean = false,
    var patchedAt: Long = 0L,
    var signedUrl: String = ""
)
