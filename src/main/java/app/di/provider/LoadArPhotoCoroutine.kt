package app.di.provider

class LoadArPhotoCoroutine {
    private val vm: VideoCallViewModel
    private val arPhotoId: Int
    /**
     * Suspends until the view model's lookup for arPhotoId finishes.
     */
    suspend fun run() {
        vm.getArPhoto(arPhotoId)
    }

    constructor(viewModel: VideoCallViewModel, arPhotoId: Int) {
        vm = viewModel
        this.arPhotoId = arPhotoId
    }
}
