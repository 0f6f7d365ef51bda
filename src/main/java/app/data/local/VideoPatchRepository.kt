/*
 * Stores and queries video patch records through the database's PatchDao. Writes that return
 * Single are deferred with fromCallable, and the observe methods hand back the DAO's own Single.
 * savePatch, getPatches and findPatchByVideo call the DAO synchronously on the caller's thread.
 */
package app.data.local

import app.dalvario.db.PatchDao
import app.game.model.Patch
import com.dralatix.moing.data.source.local.AppDatabase
import io.reactivex.Single

class VideoPatchRepository(private val database: AppDatabase) : ar.repository.PatchRepository {

    override fun insertPatches(list: List<Patch>): Single<Boolean> {
        // Nothing is written until subscription, and true is emitted only after insertAll returns;
        // a DAO exception becomes onError instead of being thrown to the caller.
        return Single.fromCallable {
            patchDao.insertAll(list)
            true
        }
    }

    override fun removePatchesExcept(newVideo: List<String>): Single<Boolean> {
        return Single.fromCallable {
            // Uses the same deferral as insertPatches: the delete runs once per subscription, so
            // subscribing twice runs it twice.
            patchDao.deleteAllExcept(newVideo)
            true
        }
    }

    override fun loadPatchesByCollection(collectionId: Int): Single<List<Patch>> {
        return patchDao.observeByDalvaRioId(collectionId)
    }

    override fun loadDownloadedPatches(): Single<List<Patch>> {
        return patchDao.observeDownloaded()
    }

    override fun savePatch(patch: Patch) {
        patchDao.update(patch)
    }

    override fun getPatches(): List<Patch> {
        return patchDao.getAll()
    }

    override fun loadDownloadedPatchesByCollection(collectionId: Int): Single<List<Patch>> {
        return patchDao.observeDownloadedByDalvaRioId(collectionId)
    }

    override fun loadAllPatches(): Single<List<Patch>> {
        return patchDao.observeAll()
    }

    override fun findPatchByVideo(video: String): Patch {
        return patchDao.getByVideo(video)
    }

    /**
     * Lazy, so patchDao is read from the database on first use rather than at construction.
     */
    private val patchDao: PatchDao by lazy {
        database.patchDao
    }

}
