package app.ar.recognition

import app.ui.Event
import kotlinx.coroutines.withContext

class CloseButtonClickCoroutine(private val viewModel: ArVideoViewModel) {
    suspend fun invoke() {
        // The read and update finish inside withContext before the event below is posted.
        withContext(o.a.e0_2.b) {
            b.k.a.e.c("arcard update start")
            val entity = viewModel.arPhotoRepository.findById(479)
            // A missing entity skips the update, but the event is still posted.
            if (entity != null) {
                entity.isAdded = true
                entity.addedAt = System.currentTimeMillis()
                entity.contentType = "P"
                viewModel.arPhotoRepository.update(entity)
            }
        }
        b.k.a.e.c("arcard update finish")
        viewModel.arVideoLiveData.h(Event(479))
    }
}
