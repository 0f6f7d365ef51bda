/*
 * Wraps one CouponTransfer result in a data class extending ErrorHolder.
 */
package app.data.response

import app.data.repo.ErrorHolder
import app.collection.model.CouponTransfer

data class CouponTransferResponse(val result: CouponTransfer) : ErrorHolder()
