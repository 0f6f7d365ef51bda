package app.ar.usecase

import app.game.model.DalvaRio
import app.game.model.Patch
import io.reactivex.Single
import io.reactivex.functions.Function

class SyncStepThree(private val owner: ArSyncUseCase,
                    private val dalvaRioIds : List<DalvaRio>,
                    private val patchIds : List<Patch>) : Function<Boolean,Single<Boolean>>{
    /**
     * The incoming flag is ignored; packs are removed by id before patches by video, and only the
     * patch result is emitted.
     */
    override fun apply(it: Boolean): Single<Boolean> {
        return owner.dalvaRioRepository.removePacks(dalvaRioIds.map { it.id }).flatMap {
            owner.patchRepository.removePatches(patchIds.map { it.video })
        }
    }
}
