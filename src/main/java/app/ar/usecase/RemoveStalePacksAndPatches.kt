/*
 * Used as a flatMap step: the incoming Boolean is ignored, and the pack ids go to
 * removePacksExcept.
 */
package app.ar.usecase

import app.game.model.DalvaRio
import app.game.model.Patch
import io.reactivex.Single
import io.reactivex.functions.Function

class RemoveStalePacksAndPatches(private val owner: ArSyncUseCase,
                    private val packs : List<DalvaRio>,
                    private val patches : List<Patch>) : Function<Boolean,Single<Boolean>>{
    override fun apply(it: Boolean): Single<Boolean> {
        return owner.dalvaRioRepository.removePacksExcept(packs.map { it.id }).flatMap {
            // Patch removal is subscribed to only after pack removal emits. A failure there skips
            // this step.
            owner.patchRepository.removePatchesExcept(patches.map { it.video })
        }
    }
}
