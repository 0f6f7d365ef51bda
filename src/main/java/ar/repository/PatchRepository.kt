/*
 * Patch storage contract, keyed by collection id and by video string. removePatchesExcept takes
 * video strings, the same key findPatchByVideo uses, where the other repositories prune by id.
 */
package ar.repository

import app.game.model.Patch
import io.reactivex.Single

interface PatchRepository {
    fun insertPatches(list: List<Patch>): Single<Boolean>
    fun removePatchesExcept(newVideo: List<String>): Single<Boolean>
    fun loadPatchesByCollection(collectionId: Int): Single<List<Patch>>
    fun loadDownloadedPatches(): Single<List<Patch>>
    fun savePatch(patch: Patch)
    fun getPatches(): List<Patch>
    fun loadDownloadedPatchesByCollection(collectionId: Int): Single<List<Patch>>
    fun loadAllPatches(): Single<List<Patch>>
    fun findPatchByVideo(video: String): Patch?
}
