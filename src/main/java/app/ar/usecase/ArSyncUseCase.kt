/*
 * Rebuilds the local AR catalogue from the server and emits the stored patches that isPatch
 * accepts for the server time. After a one-second wait it loads and saves the login and loads the
 * collection list. It then maps collections to DalvaRio packs, and their contents to ArPhoto and
 * Patch rows, carrying over state stored under the same ids. Writes and pruning run in sequence
 * before the whole patch table is read back and filtered.
 */
package app.ar.usecase

import ar.repository.AccountRepository
import ar.repository.DalvaRioRepository
import ar.repository.ArPhotoRepository
import ar.repository.CollectionRepository
import ar.repository.LoginRepository
import ar.repository.PatchRepository
import app.ar.usecase.base.UseCase
import app.collection.model.Collection
import app.collection.model.Content
import app.collection.model.RenewalVideo
import app.game.model.ArPhoto
import app.game.model.DalvaRio
import app.game.model.Patch
import app.util.isPatch
import com.google.gson.Gson
import io.reactivex.Single
import java.util.concurrent.TimeUnit

/**
 * 1초 지연 후 AR팩 업데이트
 */
class ArSyncUseCase(
    val loginRepository: LoginRepository,
    val accountRepository: AccountRepository,
    val collectionRepository: CollectionRepository,
    val dalvaRioRepository: DalvaRioRepository,
    val arPhotoRepository: ArPhotoRepository,
    val patchRepository: PatchRepository
) : UseCase<List<Patch>>() {
    override fun create(): Single<List<Patch>> {
        // Without a scheduler argument, delay emits on RxJava's computation scheduler, so the rest
        // of the chain runs there, including the repository lookups inside the mappers.
        return Single.just(true).delay(1000, TimeUnit.MILLISECONDS)
            .flatMap {
                // The login is stored as the account row, then the catalogue replaces the stored
                // packs, photos and patches before all patches load.
                loginRepository.loadLogin().flatMap { response ->
                    accountRepository.saveLogin(response.login).flatMap {
                        collectionRepository.loadCollectionList()
                    }.flatMap { collections ->
                        val packs = collections.map { toDalvaRio(it) }
                        val photos = collections.flatMap { it.contents }.map { toArPhoto(it) }
                        // Each content yields from zero patches up to one plus its combination
                        // count, via toPatches.
                        val patches = collections.flatMap { it.contents }.flatMap { toPatches(it) }
                        // The order is packs, photos, patches, then removePhotosExcept with the
                        // ids built here, then RemoveStalePacksAndPatches; an error at any step
                        // ends the Single and skips loadAllPatches.
                        dalvaRioRepository.insertPacks(packs)
                            .flatMap(InsertPhotosAndPatches(this, photos, patches))
                            .flatMap { arPhotoRepository.removePhotosExcept(photos.map { it.arPhotoId }) }
                            .flatMap(RemoveStalePacksAndPatches(this, packs, patches))
                    }.flatMap {
                        // Reads every stored patch, not only this run's, and filters by the login
                        // response's currentTime rather than the device clock.
                        patchRepository.loadAllPatches()
                    }.map { list -> list.filter { it.isPatch(response.login.currentTime) } }
                }
            }
    }

    /**
     * A stored pack keeps its download state and the updatedAt it was downloaded at.
     */
    private fun toDalvaRio(collection: Collection): DalvaRio {
        // A collection not stored yet gives null, so a new pack starts with oldUpdatedAt 0 and
        // isDownloaded false.
        val stored = dalvaRioRepository.findPackById(collection.id)
        return DalvaRio(collection.id, collection.productName, collection.thumbnail, collection.groupName,
            collection.groupNameImg, collection.contentCount, collection.paymentType, collection.holdType,
            stored?.oldUpdatedAt ?: 0L, collection.updatedAt, stored?.isDownloaded ?: false)
    }

    /**
     * A stored photo keeps whether and when it was collected and its encrypted file names.
     */
    private fun toArPhoto(content: Content): ArPhoto {
        val stored = arPhotoRepository.findPhotoById(content.id)
        // The renewal video and the combinations are stored as Gson JSON strings; an unstored
        // content gets isAdded false, addedAt 0 and null encrypted names.
        return ArPhoto(content.id, content.collectionId, content.idolName, content.groupName, content.photo,
            content.video, content.detectImageA, content.detectImageI, content.isCombination, content.isRounding,
            content.isPart, content.isRenewable, Gson().toJson(content.renewalVideo), Gson().toJson(content.combinations),
            content.contentType, content.updatedAt, stored?.isAdded ?: false, stored?.addedAt ?: 0L,
            stored?.encryptVideo, stored?.encryptPhoto)
    }

    /**
     * One patch per renewable video: patchType 0 for the content's own video, 1 for a combination
     * video. A stored patch keeps when it was applied.
     */
    private fun toPatches(content: Content): List<Patch> {
        val renewals = ArrayList<Pair<Int, RenewalVideo>>()
        if (content.isRenewable == "Y") renewals.add(Pair(0, content.renewalVideo))
        // Example: a renewable content whose combinations are flagged Y, N, Y yields pairs typed
        // 0, 1, 1.
        content.combinations.filter { it.isRenewable == "Y" }.forEach { renewals.add(Pair(1, it.renewalVideo)) }
        return renewals.map { (type, renewal) ->
            val stored = patchRepository.findPatchByVideo(renewal.video)
            // Stored state is matched by renewal.video alone, which also becomes the Patch's first
            // field.
            Patch(renewal.video, type, content.collectionId, content.id, renewal.combinationId, renewal.renewalDate,
                renewal.updatedAt, stored?.isPatched ?: false, stored?.patchedAt ?: 0L)
        }
    }
}
