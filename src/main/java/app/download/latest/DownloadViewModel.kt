package app.download.latest

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.ar.usecase.ArSyncUseCase
import app.game.model.DalvaRio
import app.game.model.Patch
import app.ui.base.BaseViewModel
import ar.repository.AccountRepository
import ar.repository.DalvaRioRepository
import ar.repository.PatchRepository

/**
 * The download screen's state: the latest packs, all packs, and the patches a pull-to-refresh
 * sync found due.
 */
class DownloadViewModel(
    val arSyncUseCase: ArSyncUseCase,
    val accountRepository: AccountRepository,
    val dalvaRioRepository: DalvaRioRepository,
    val patchRepository: PatchRepository
) : BaseViewModel() {

    @JvmField
    val isLoading = ObservableBoolean(false)

    @JvmField
    val isEmpty = ObservableBoolean(false)

    // loadNewestPacks reads the three newest packs
    val latestDalvaRioList: LiveData<List<DalvaRio>> = dalvaRioRepository.loadNewestPacks()

    val dalvaRioList: LiveData<List<DalvaRio>> = dalvaRioRepository.loadPackList()

    val needPatchList = MutableLiveData<List<Patch>>()

    /**
     * Syncs the packs again; the patches due afterwards go to needPatchList.
     */
    fun reload() {
        isLoading.set(true)
        arSyncUseCase.subscribe({
            needPatchList.value = it
        }, {
            error.value = it
        }, {
            isLoading.set(false)
        })
    }
}
