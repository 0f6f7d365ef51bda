/*
 * Coupon checks. verifyCollection and verifyContent take the same id and coupon code but return
 * different types, CouponVerification and CouponTransfer.
 */
package ar.repository

import app.collection.model.CollectionHolding
import app.collection.model.CouponTransfer
import app.collection.model.CouponVerification
import io.reactivex.Single

interface VerificationRepository {
    fun loadVerificationList(): Single<List<CollectionHolding>>
    fun verifyCollection(id: Int, couponCode: String): Single<CouponVerification>
    fun verifyContent(id: Int, couponCode: String): Single<CouponTransfer>
}
