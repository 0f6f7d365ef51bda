/*
 * Pairs a verification status code with a TryCount.
 */
package app.collection.model

data class CouponVerification(
    var status: Int,
    var tryCount: TryCount
) {
    /**
     * Status is expected to hold one of these four codes, and other values have no named meaning
     * here.
     */
    companion object {
        const val COUPON_VERIFY_RESULT_FAIL = 0
        const val COUPON_VERIFY_RESULT_SUCCESS = 1
        const val COUPON_VERIFY_RESULT_DUPLICATION = 2
        const val COUPON_VERIFY_RESULT_MYSELF_RE_VERIFY = 3
    }
}
