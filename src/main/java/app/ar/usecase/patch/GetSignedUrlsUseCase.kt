/*
 * Builds the download plan for one collection: its stored patches that isPatch accepts for the
 * account's currentTime, each given a signed URL. It adds a map holding the collection signed URL
 * and the image DB URL. Set dalvaRioId before subscribing. All requests run one after another, and
 * a failure in any of them ends the whole Single.
 */
package app.ar.usecase.patch

import android.annotation.SuppressLint
import app.ar.usecase.base.UseCase
import app.game.model.Patch
import com.orhanobut.logger.Logger
import app.util.isPatch
import ar.repository.AccountRepository
import ar.repository.ArPhotoRepository
import ar.repository.PatchRepository
import ar.repository.UrlRepository
import io.reactivex.Observable
import io.reactivex.Single

/**
 * collection 의 Patch 목록 중 다운로드 해야할 Patch 를 구하고
 * 각 Patch 의 url 과 signed url, image db url 을 구한다
 *
 */
class GetSignedUrlsUseCase(
    private val accountRepository: AccountRepository,
    @Suppress("unused") private val arPhotoRepository: ArPhotoRepository,
    private val patchRepository: PatchRepository,
    private val downloadRepository: UrlRepository
) : UseCase<Pair<HashMap<String, String>, List<Patch>>>() {

    /**
     * Keys of the map in the result; the map holds exactly these two entries.
     */
    companion object {
        const val SIGNED_URL_KEY = "SIGNED_URL_KEY"
        const val IMAGE_DB_URL_KEY = "IMAGE_DB_URL_KEY"
    }

    /**
     * Read inside the chain when it runs, not when create is called; used as the collection id for
     * loadPatchesByCollection and as the key for getCollectionSignedUrl.
     */
    var dalvaRioId = 0

    @SuppressLint("CheckResult")
    override fun create(): Single<Pair<HashMap<String, String>, List<Patch>>> {
        // The current time comes from the stored account, not from the device clock.
        return accountRepository.loadAccount().flatMap { account ->
            val now = account.currentTime
            patchRepository.loadPatchesByCollection(dalvaRioId).flatMap {
                Logger.i("loadSinglePatchListByDalvaRioId collectionId : $dalvaRioId patchFileList : $it")
                Observable.fromIterable(it).filter { patch ->
                    Logger.i("loadSinglePatchListByDalvaRioId isPatch : ${patch.isPatch(now)}")
                    patch.isPatch(now) }.toList()
            }
        }.flatMap {  patchFileList ->
            Single.just(patchFileList).flatMap {
                // concatMap requests URLs in list order, one at a time: patchType 0 looks up by
                // arPhotoId, any other type by combinationId. An empty list emits an empty list
                // and skips these requests.
                Observable.fromIterable(it).concatMap { patch ->
                    (if (patch.patchType == 0)
                        downloadRepository.getContentRenewalUrl(patch.arPhotoId)
                    else
                        downloadRepository.getCombinationRenewalUrl(patch.combinationId))
                    .toObservable()
                    .map {
                        // Sets signedUrl on the loaded patch object itself.
                        patch.signedUrl = it
                        patch
                    }
                }.toList()
            }
        }.flatMap { patchFileList ->
            Logger.i("GetSignedUrlsUseCase patchFileList : $patchFileList")
            val urls = HashMap<String, String>()
            // Runs even when no patch qualifies, so both map entries are filled whenever the
            // Single succeeds.
            downloadRepository.getCollectionSignedUrl(dalvaRioId).flatMap {
                urls[SIGNED_URL_KEY] = it
                downloadRepository.getImageDbUrl().flatMap {
                    urls[IMAGE_DB_URL_KEY] = it
                    Observable.just(Pair(urls, patchFileList)).singleOrError()
                }
            }
        }
    }

}
