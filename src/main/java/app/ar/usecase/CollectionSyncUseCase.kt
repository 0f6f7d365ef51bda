package app.ar.usecase

import app.ar.usecase.base.UseCase
import ar.repository.DalvaRioRepository
import ar.repository.VerificationRepository
import io.reactivex.Single

/**
 * Fetches the account's collection holdings and writes each one's payment and hold type into the
 * stored pack of the same id. Packs that are not stored are skipped.
 */
class CollectionSyncUseCase(
    val verificationRepository: VerificationRepository,
    val dalvaRioRepository: DalvaRioRepository
) : UseCase<Boolean>() {
    override fun create(): Single<Boolean> {
        return verificationRepository.loadVerificationList().map { holdings ->
            holdings.forEach { holding ->
                dalvaRioRepository.findPackById(holding.id)?.let { dalvaRio ->
                    dalvaRio.paymentType = holding.paymentType
                    dalvaRio.holdType = holding.holdType
                    dalvaRioRepository.savePack(dalvaRio)
                }
            }
            true
        }
    }
}
