package app.ar.usecase

import app.game.model.ArPhoto
import app.game.model.Patch
import io.reactivex.Single
import io.reactivex.functions.Function

class SyncStepTwo(private val owner: ArSyncUseCase, private val dalvaRioIds : List<ArPhoto>,
private val patchIds : List<Patch>) : Function<Boolean,Single<Boolean>>{

    /**
     * The incoming flag is ignored; photos are inserted first, and only the patch insert result is
     * emitted.
     */
    override fun apply(it : Boolean): Single<Boolean> {
        return owner.arPhotoRepository.insertPhotos(dalvaRioIds).flatMap {
            owner.patchRepository.insertPatches(patchIds)
        }
    }
}
