package app.ar.usecase

import app.ar.usecase.base.UseCase
import app.game.model.DalvaRio
import ar.repository.DalvaRioRepository
import io.reactivex.Single

/**
 * Loads the pack dalvaRioId, sets its holdType, saves it and emits it. Set both vars before
 * subscribing.
 */
class DalvaRioLoadUseCase(val dalvaRioRepository: DalvaRioRepository) : UseCase<DalvaRio>() {
    var dalvaRioId = -1
    var holdType = 0

    override fun create(): Single<DalvaRio> {
        return dalvaRioRepository.loadPack(dalvaRioId).flatMap { dalvaRio ->
            dalvaRio.holdType = holdType
            dalvaRioRepository.updatePack(dalvaRio).map { dalvaRio }
        }
    }
}
