/*
 * Pairs a transfer status code with a TryCount, and status is compared against the companion
 * constants.
 */
package app.collection.model

data class CouponTransfer(
    var status: Int,
    var tryCount: TryCount
) {
    companion object {
        const val COUPON_TRANSFER_RESULT_FAIL = 0
        const val COUPON_TRANSFER_RESULT_SUCCESS = 1
    }
}
