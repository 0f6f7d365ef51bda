/*
 * Exposes a signed-URL use case and the pack, photo and patch repositories as public vals. It adds
 * no behaviour to BaseViewModel.
 */
package app.download.handler

import app.ar.usecase.patch.GetSignedUrlsUseCase
import app.ui.base.BaseViewModel
import ar.repository.DalvaRioRepository
import ar.repository.ArPhotoRepository
import ar.repository.PatchRepository

class MainViewModel(
    val getSignedUrlsUseCase: GetSignedUrlsUseCase,
    val dalvaRioRepository: DalvaRioRepository,
    val arPhotoRepository: ArPhotoRepository,
    val patchRepository: PatchRepository
) : BaseViewModel()
