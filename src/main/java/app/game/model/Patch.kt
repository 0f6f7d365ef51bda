/*
 * Describes one video patch keyed by DalvaRio, AR photo and combination ids.
 */
package app.game.model

/**
 * isPatched, patchedAt and signedUrl default to false, 0 and an empty string, so callers may omit
 * them.
 */
data class Patch(
    @JvmField
    var video: String,
    @JvmField
    var patchType: Int,
    @JvmField
    var dalvaRioId: Int,
    @JvmField
    var arPhotoId: Int,
    @JvmField
    var combinationId: Int,
    @JvmField
    var renewalDate: Long,
    @JvmField
    var updatedAt: Long,
    @JvmField
    var isPatched: Boolean = false,
    @JvmField
    var patchedAt: Long = 0L,
    @JvmField
    var signedUrl: String = ""
)
