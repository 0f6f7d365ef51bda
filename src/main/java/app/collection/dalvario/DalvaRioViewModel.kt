/*
 * Exposes the repository's paged DalvaRio items, requested only on the first read of arPacks,
 * together with a loading flag for the screen.
 */
package app.collection.dalvario

import ar.repository.DalvaRioRepository
import app.ui.base.BaseViewModel
import androidx.databinding.ObservableBoolean

class DalvaRioViewModel(val dalvaRioRepository: DalvaRioRepository) : BaseViewModel() {
    @JvmField
    val loadingState = ObservableBoolean(false)

    val arPacks by lazy { dalvaRioRepository.loadPackPages() }
}
