/*
 * On the IO dispatcher, it loads photo 479, marks it added with the current time and content type
 * "P", and saves it. It then returns to the caller's context and posts Event(479) to
 * arVideoLiveData.
 */
package app.ar.recognition

import app.ui.Event
import com.orhanobut.logger.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CloseButtonClickCoroutine(private val viewModel: ArVideoViewModel) {
    suspend fun invoke() {
        withContext(Dispatchers.IO) {
            Logger.d("arcard update start")
            val entity = viewModel.arPhotoRepository.findPhotoById(479)
            // If no photo is found, nothing is saved, but the event below is still posted.
            if (entity != null) {
                entity.isAdded = true
                entity.addedAt = System.currentTimeMillis()
                entity.contentType = "P"
                viewModel.arPhotoRepository.savePhoto(entity)
            }
        }
        Logger.d("arcard update finish")
        // This assignment runs after withContext returns, on the caller's dispatcher; LiveData's
        // value setter requires the main thread, so invoke must be called from it.
        viewModel.arVideoLiveData.value = Event(479)
    }
}
