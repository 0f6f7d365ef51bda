package app.ar.usecase

import ar.repository.ArCollectionRepository
import ar.repository.DalvaRioRepository
import ar.repository.ArPhotoRepository
import ar.repository.CollectionRepository
import ar.repository.LoginRepository
import ar.repository.PatchRepository
import app.ar.usecase.base.UseCase
import app.game.model.Patch
import io.reactivex.Single
import java.util.concurrent.TimeUnit

/**
 * 1초 지연 후 AR팩 업데이트
 */
class ArSyncUseCase(
    val loginRepository: LoginRepository,
    val accountRepository: ArCollectionRepository,
    val collectionRepository: CollectionRepository,
    val dalvaRioRepository: DalvaRioRepository,
    val arPhotoRepository: ArPhotoRepository,
    val patchRepository: PatchRepository
) : UseCase<List<Patch>>() {
    override fun create(): Single<List<Patch>> {
        // The delay runs on RxJava's computation scheduler, so the repository calls after it start
        // there, not on io.
        return Single.just(true).delay(1000, TimeUnit.MILLISECONDS)
            .flatMap {
                // The login result is ignored; it only has to succeed before all patches load.
                loginRepository.loadLogin().flatMap {
                    patchRepository.loadAllPatches()
                }
            }
    }
}
