/*
 * Keeps a view model and an ArPhoto id so that run() can ask that view model to load the photo.
 */
package app.call

class LoadArPhotoCoroutine {
    private val viewModel: VideoCallViewModel
    private val arPhotoId: Int
    suspend fun run() {
        viewModel.getArPhoto(arPhotoId)
    }

    constructor(viewModel: VideoCallViewModel, arPhotoId: Int) {
        this.viewModel = viewModel
        this.arPhotoId = arPhotoId
    }
}
