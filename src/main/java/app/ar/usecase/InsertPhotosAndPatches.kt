/*
 * Rx step that ArSyncUseCase runs after the packs are stored: it ignores its Boolean input,
 * inserts the photos, then the patches, and emits the patch insert's result.
 */
package app.ar.usecase

import app.game.model.ArPhoto
import app.game.model.Patch
import io.reactivex.Single
import io.reactivex.functions.Function

class InsertPhotosAndPatches(private val owner: ArSyncUseCase, private val photos : List<ArPhoto>,
private val patches : List<Patch>) : Function<Boolean,Single<Boolean>>{

    override fun apply(it : Boolean): Single<Boolean> {
        return owner.arPhotoRepository.insertPhotos(photos).flatMap {
            owner.patchRepository.insertPatches(patches)
        }
    }
}
