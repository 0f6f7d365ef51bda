/*
 * Confirm action for removing a pack's downloaded collection. It is passed where a
 * (MaterialDialog) -> Unit callback is expected, and on invoke it runs the deletion with
 * repositories taken from the activity's view model.
 */
package app.download.handler

import app.game.model.DalvaRio
import app.ar.usecase.patch.DeleteDirectoryUseCase
import app.util.getCollectionFile
import com.afollestad.materialdialogs.MaterialDialog
import com.dralatix.moing.ui.main.MainActivity

class DeleteCollectionAction(
    private val activity: MainActivity,
    private val dalvaRio: DalvaRio,
    private val listener: () -> Unit
) : (MaterialDialog) -> Unit {

    /**
     * Runs as a dialog callback. It deletes this pack's collection directory through
     * DeleteDirectoryUseCase.
     */
    override fun invoke(dialog: MaterialDialog) {
        val viewModel = activity.viewModel

        val collectionFile = getCollectionFile(activity, dalvaRio.id)
        // The same listener is handed to both the success handler and the error handler, and the
        // error handler also receives the view model.
        DeleteDirectoryUseCase(
            dalvaRio = dalvaRio,
            dir = collectionFile,
            dalvaRioRepository = viewModel.dalvaRioRepository,
            arPhotoRepository = viewModel.arPhotoRepository,
            patchRepository = viewModel.patchRepository
        ).subscribe(
            InvokeOnResult(listener),
            ErrorHandler(viewModel, listener)
        )
    }
}
