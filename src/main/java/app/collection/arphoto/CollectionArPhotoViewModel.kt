/*
 * Holds the loading flag that the list observer writes. The repository's paged AR photo list is
 * loaded lazily, once per view model.
 */
package app.collection.arphoto

import androidx.databinding.ObservableBoolean
import ar.repository.ArPhotoRepository
import app.ui.base.BaseViewModel

class CollectionArPhotoViewModel(
    private val arPhotoRepository: ArPhotoRepository
) : BaseViewModel() {

    @JvmField
    val loadingState = ObservableBoolean(false)

    val arPhotoList by lazy {
        arPhotoRepository.loadPhotoPages()
    }
}
