/*
 * Fetches a signed URL for each patch in patchList, one request at a time in list order, writes it
 * into that patch's signedUrl and emits the same patch objects. patchList is read when create
 * runs, so it must be set before subscribe, and an empty list emits an empty list.
 */
package app.ar.usecase.patch

import app.ar.usecase.base.UseCase
import app.game.model.Patch
import ar.repository.UrlRepository
import io.reactivex.Observable
import io.reactivex.Single

class LoadPatchesUseCase(private val downloadRepository: UrlRepository) : UseCase<List<Patch>>() {
    var patchList = listOf<Patch>()

    override fun create(): Single<List<Patch>> {

        return Single.just(patchList).flatMap {
            Observable.fromIterable(it).concatMap { patch ->
                (if (patch.patchType == 0)
                    downloadRepository.getContentRenewalUrl(patch.arPhotoId)
                else
                    downloadRepository.getCombinationRenewalUrl(patch.combinationId))
                .toObservable()
                .map {
                    patch.signedUrl = it
                    patch
                }
            }.toList()
        }
    }
}
