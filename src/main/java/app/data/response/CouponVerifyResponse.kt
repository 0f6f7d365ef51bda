/*
 * Wraps one CouponVerification result in a data class extending ErrorHolder.
 */
package app.data.response

import app.data.repo.ErrorHolder
import app.collection.model.CouponVerification

data class CouponVerifyResponse(val result: CouponVerification) : ErrorHolder()
