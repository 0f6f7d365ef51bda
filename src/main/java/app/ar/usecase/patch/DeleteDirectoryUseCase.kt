/*
 * Deletes a pack's download directory and then resets its download state. A null directory or a
 * failed delete ends the Single with FileOperationException before any database write. Otherwise
 * each downloaded patch of the collection is marked unpatched and re-inserted, and all patches are
 * reloaded only to be logged. The pack is then saved with isDownloaded false, and the result of
 * that update is emitted.
 */
package app.ar.usecase.patch

import android.annotation.SuppressLint
import app.ar.usecase.base.UseCase
import app.file.FileUtils
import app.game.model.DalvaRio
import com.orhanobut.logger.Logger
import ar.repository.DalvaRioRepository
import ar.repository.ArPhotoRepository
import ar.repository.PatchRepository
import com.dralatix.moing.util.file.FileOperationException
import io.reactivex.Observable
import io.reactivex.Single
import java.io.File

class DeleteDirectoryUseCase(
    private val dalvaRio: DalvaRio,
    private val dir: File?,
    private val dalvaRioRepository: DalvaRioRepository,
    private val arPhotoRepository: ArPhotoRepository,
    private val patchRepository: PatchRepository
) : UseCase<Boolean>() {

    companion object {
        const val TAG = "DeleteDirectoryUseCase"
    }

    @SuppressLint("CheckResult")
    override fun create(): Single<Boolean> {
        Logger.d("file operation start")
        return Single.fromCallable<Boolean>{
            // Checked inside the callable so that a null dir reaches onError instead of throwing
            // from create.
            dir ?: throw FileOperationException("delete dir is null(deleteDir : $dir)")
            try {
                if (!FileUtils.deleteDirectory(dir.absolutePath)) {
                    throw FileOperationException("FAIL DELETE ")
                }
            } catch (e: Exception) {
                // The catch also takes the exception thrown just above, so every failure leaves
                // re-wrapped, with the first message appended.
                e.message?.let { Logger.d(it) }
                throw FileOperationException("FAIL DELETE : ${e.message}")
            }
            true
        }.flatMap {
            patchRepository.loadDownloadedPatchesByCollection(dalvaRio.id)
                .flatMap {
                    Logger.i("$TAG dalvaRioId가 ${dalvaRio.id}인 패치리스트: $it")
                    Observable.fromIterable(it).map { patch ->
                        patch.apply {
                            isPatched = false
                            patchedAt = 0L
                        }
                    }.toList()
                }
        }.flatMap {
            Logger.i("$TAG 업데이트 할 패치 라스트 : $it")
            patchRepository.insertPatches(it).flatMap {
                patchRepository.loadAllPatches().flatMap { patches ->
                    Logger.i("$TAG 작업 완료 후 모든 패치 라스트 : $patches")
                    // Changes the caller's DalvaRio instance before updatePack runs, whether or
                    // not the update succeeds.
                    dalvaRio.isDownloaded = false
                    dalvaRioRepository.updatePack(dalvaRio)
                }
            }
        }
    }
}
