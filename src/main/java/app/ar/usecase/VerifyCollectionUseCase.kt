package app.ar.usecase

import app.ar.usecase.base.UseCase
import app.collection.model.CouponTransfer
import ar.repository.VerificationRepository
import io.reactivex.Single

/**
 * Transfers the coupon verificationContentKey to the pack verificationDalvaRioId. Set both vars
 * before subscribing.
 */
class VerifyCollectionUseCase(val verificationRepository: VerificationRepository) : UseCase<CouponTransfer>() {
    var verificationDalvaRioId = -1
    var verificationContentKey = ""

    override fun create(): Single<CouponTransfer> {
        return verificationRepository.verifyContent(verificationDalvaRioId, verificationContentKey)
    }
}
