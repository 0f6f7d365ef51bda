package app.ar.usecase

import app.ar.usecase.base.UseCase
import app.collection.model.CouponVerification
import ar.repository.VerificationRepository
import io.reactivex.Single

/**
 * Verifies the coupon verificationCollectionKey for the pack verificationCollectionId. Set both
 * vars before subscribing.
 */
class VerifyContentUseCase(val verificationRepository: VerificationRepository) : UseCase<CouponVerification>() {
    var verificationCollectionId = -1
    var verificationCollectionKey = ""

    override fun create(): Single<CouponVerification> {
        return verificationRepository.verifyCollection(verificationCollectionId, verificationCollectionKey)
    }
}
