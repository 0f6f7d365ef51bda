/*
 * Loads the user's collection holdings and submits coupon codes for verification or transfer
 * against ApiService, returning each result as a Single. Each method checks the response's error
 * field and throws ApiException if it is set. It then logs the passing response, maps it to the
 * model it carries and hands failures to RetryWithLogin. The filters throw rather than return
 * false, so they never empty the Maybe before toSingle.
 */
package app.data.local

import android.app.Application
import app.collection.model.CollectionHolding
import app.collection.model.CouponTransfer
import app.collection.model.CouponVerification
import app.data.repo.ApiService
import app.data.repo.RetryWithLogin
import app.data.response.CollectionHoldingsResponse
import app.data.response.CouponTransferResponse
import app.data.response.CouponVerifyResponse
import com.orhanobut.logger.Logger
import com.dralatix.moing.data.source.local.AppDatabase
import com.dralatix.moing.data.source.remote.ApiException
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

class CouponRepository(
    private val application: Application,
    private val appDatabase: AppDatabase,
    private val retrofitService: ApiService
) : ar.repository.VerificationRepository {

    override fun loadVerificationList(): Single<List<CollectionHolding>> {

        return retrofitService.getHoldings()
            .filter(CollectionListErrorFilter)
            .doOnSuccess(CollectionListLogger)
            .toSingle()
            .flatMap(CollectionHoldingsMapper)
            .retryWhen(RetryWithLogin(application, appDatabase, retrofitService))
    }

    /**
     * Sends the collection id with the coupon code; a retry from RetryWithLogin resends the same
     * code, since retryWhen resubscribes to the whole chain.
     */
    override fun verifyCollection(id: Int, couponCode: String): Single<CouponVerification> {

        return retrofitService.verifyCoupon(id, couponCode)
            .filter(CouponRedeemErrorFilter)
            .doOnSuccess(CouponRedeemLogger)
            .toSingle()
            .flatMap(CouponRedeemResultMapper)
            .retryWhen(RetryWithLogin(application, appDatabase, retrofitService))
    }

    /**
     * Calls transferCoupon and yields a CouponTransfer. It uses CouponErrorFilter, CouponLogger
     * and CouponResultMapper, not the CouponRedeem objects used by verifyCollection.
     */
    override fun verifyContent(id: Int, couponCode: String): Single<CouponTransfer> {

        return retrofitService.transferCoupon(id, couponCode)
            .filter(CouponErrorFilter)
            .doOnSuccess(CouponLogger)
            .toSingle()
            .flatMap(CouponResultMapper)
            .retryWhen(RetryWithLogin(application, appDatabase, retrofitService))
    }

    object CouponRedeemResultMapper : Function<CouponVerifyResponse, Single<CouponVerification>> {
        override fun apply(response: CouponVerifyResponse): Single<CouponVerification> {
           // Wraps result directly with Single.just, without the Observable step the list mappers
           // use; RxJava 2 rejects a null result with NullPointerException.
           return Single.just(response.result)
        }

    }

    object CouponRedeemErrorFilter : Predicate<CouponVerifyResponse> {

        override fun test(result: CouponVerifyResponse): Boolean {

            // An error here becomes onError before doOnSuccess runs, so CouponRedeemLogger never
            // logs failed verifications.
            if (result.error != null) {
                throw ApiException(result)
            }
            return true
        }

    }

    object CouponRedeemLogger : Consumer<CouponVerifyResponse> {
        override fun accept(response: CouponVerifyResponse) {
            Logger.d("doOnSuccess : $response")
        }
    }



    object CouponResultMapper : Function<CouponTransferResponse, Single<CouponTransfer>> {
        override fun apply(response: CouponTransferResponse): Single<CouponTransfer> {
            return Single.just(response.result)
        }

    }

    object CouponErrorFilter : Predicate<CouponTransferResponse> {

        override fun test(result: CouponTransferResponse): Boolean {

            if (result.error != null) {
                throw ApiException(result)
            }
            return true
        }

    }

    object CouponLogger : Consumer<CouponTransferResponse> {
        override fun accept(response: CouponTransferResponse) {
            Logger.d("doOnSuccess : $response")
        }
    }

    object CollectionHoldingsMapper : Function<CollectionHoldingsResponse, Single<List<CollectionHolding>>> {
        override fun apply(response: CollectionHoldingsResponse): Single<List<CollectionHolding>> {
            // fromArray receives the whole holdings list as one vararg item, so exactly one List
            // is emitted and singleOrError forwards it.
            return Observable.fromArray(response.collectionHoldings).singleOrError()
        }
    }

    object CollectionListErrorFilter : Predicate<CollectionHoldingsResponse> {

        override fun test(result: CollectionHoldingsResponse): Boolean {
            if (result.error != null) {
                throw ApiException(result)
            }
            return true
        }
    }

    object CollectionListLogger : Consumer<CollectionHoldingsResponse> {
        override fun accept(response: CollectionHoldingsResponse) {
            // Logs the full holdings response through its string form at debug level.
            Logger.d("doOnSuccess : $response")
        }
    }

}
