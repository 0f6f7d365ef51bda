package app.di.settings

import app.game.model.DalvaRio
import app.game.usecase.base.subscribe
import app.ar.usecase.patch.DeleteDirectoryUseCase
import app.util.getCollectionFile
import b.a.a.f
import com.dralatix.moing.ui.main.MainActivity

class CollectionDownloadAction(
    private val activity: MainActivity,
    private val dalvaRio: DalvaRio,
    private val listener: () -> Unit
) : (f) -> Unit {

    /**
     * Runs as a dialog callback. It deletes this pack's collection directory through
     * DeleteDirectoryUseCase.
     */
    override fun invoke(dialog: f) {
        val binding = activity.getBinding()

        val collectionFile = getCollectionFile(activity, dalvaRio.id)
        DeleteDirectoryUseCase(
            item = dalvaRio,
            file = collectionFile,
            dalvaRioRepository = binding.dalvaRioRepository,
            arPhotoRepository = binding.arPhotoRepository,
            patchRepository = binding.patchRepository
        ).subscribe(
            InvokeOnResult(listener),
            ErrorHandler(binding, listener)
        )
    }
}
