package app.data.local

import android.app.Application
import app.data.repo.ApiService
import app.data.repo.AuthRepository
import app.data.response.ImageDBUrlResponse
import app.data.response.SignedUrlResponse
import com.orhanobut.logger.Logger
import com.dralatix.moing.data.source.local.AppDatabase
import com.dralatix.moing.data.source.remote.ApiException
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

/**
 * Each method fetches one URL string. Every endpoint has its own filter, logger and mapper, though
 * the SignedUrlResponse ones behave alike.
 */
class ContentRepository(
    private val application: Application,
    private val appDatabase: AppDatabase,
    private val retrofitService: ApiService
) : ar.repository.TextRepository {

    override fun getText(id: Int): Single<String> {

        // Order matters: the filter throws before doOnSuccess, so only responses without an error
        // are logged and mapped.
        return retrofitService.getCollectionSignedUrl(id)
            .filter(SignedUrlErrorFilter)
            .doOnSuccess(SignedUrlLogger)
            .toSingle()
            .flatMap(SignedUrlMapper)
            .retryWhen(AuthRepository(application, appDatabase, retrofitService))
    }

    override fun getAllTexts(): Single<String> {

        // This one reads ImageDBUrlResponse and emits its url field instead of signedUrl.
        return retrofitService.getImageDbUrl()
            .filter(InfoErrorFilter)
            .doOnSuccess(InfoLogger)
            .toSingle()
            .flatMap(InfoUrlMapper)
            .retryWhen(AuthRepository(application, appDatabase, retrofitService))
    }


    override fun getTextOne(id: Int): Single<String> {

        return retrofitService.getCombinationRenewalUrl(id)
            .filter(ReplayErrorFilter)
            .doOnSuccess(ReplayLogger)
            .toSingle()
            .flatMap(ReplayUrlMapper)
            .retryWhen(AuthRepository(application, appDatabase, retrofitService))
    }

    override fun getTextTwo(id: Int): Single<String> {

        return retrofitService.getContentRenewalUrl(id)
            .filter(SignedReplayErrorFilter)
            .doOnSuccess(SignedReplayLogger)
            .toSingle()
            .flatMap(SignedReplayUrlMapper)
            .retryWhen(AuthRepository(application, appDatabase, retrofitService))
    }

    object SignedUrlMapper: Function<SignedUrlResponse, Single<String>> {
        override fun apply(response: SignedUrlResponse): Single<String> {
            // This behaves the same as Single.just(response.signedUrl).
            return Observable.just(response.signedUrl).singleOrError()
        }
    }

    object SignedUrlErrorFilter: Predicate<SignedUrlResponse> {
        override fun test(result: SignedUrlResponse): Boolean {
            // Throwing instead of returning false sends the error to retryWhen as ApiException.
            // Since true is the only return value, toSingle never gets an empty result.
            if (result.error != null) {
                throw ApiException(result)
            }
            return true
        }
    }

    object SignedUrlLogger: Consumer<SignedUrlResponse> {
        override fun accept(response: SignedUrlResponse) {
            // Logs the whole response through its toString, signed URL included.
            Logger.d("doOnSuccess : $response")
        }
    }

    object ReplayUrlMapper: Function<SignedUrlResponse, Single<String>> {
        override fun apply(response: SignedUrlResponse): Single<String> {
            return Observable.just(response.signedUrl).singleOrError()
        }
    }

    object ReplayErrorFilter: Predicate<SignedUrlResponse> {
        override fun test(result: SignedUrlResponse): Boolean {
            if (result.error != null) {
                throw ApiException(result)
            }
            return true
        }
    }

    object ReplayLogger: Consumer<SignedUrlResponse> {
        override fun accept(response: SignedUrlResponse) {
            Logger.d("doOnSuccess : $response")
        }
    }

    object SignedReplayUrlMapper: Function<SignedUrlResponse, Single<String>> {
        override fun apply(response: SignedUrlResponse): Single<String> {
            return Observable.just(response.signedUrl).singleOrError()
        }
    }

    object SignedReplayErrorFilter: Predicate<SignedUrlResponse> {
        override fun test(result: SignedUrlResponse): Boolean {
            if (result.error != null) {
                throw ApiException(result)
            }
            return true
        }

    }

    object SignedReplayLogger: Consumer<SignedUrlResponse> {
        override fun accept(response: SignedUrlResponse) {
            Logger.d("doOnSuccess : $response")
        }
    }

    object InfoUrlMapper: Function<ImageDBUrlResponse, Single<String>> {
        override fun apply(response: ImageDBUrlResponse): Single<String> {
            return Observable.just(response.url).singleOrError()
        }
    }

    object InfoErrorFilter: Predicate<ImageDBUrlResponse> {
        override fun test(result: ImageDBUrlResponse): Boolean {
            if (result.error != null) {
                throw ApiException(result)
            }
            return true
        }
    }
    object InfoLogger: Consumer<ImageDBUrlResponse> {
        override fun accept(response: ImageDBUrlResponse) {
            Logger.d("doOnSuccess : $response")
        }
    }



}
