/*
 * Fetches signed and renewal URLs for collections and content, plus the image database URL, from
 * ApiService, each as a Single of String. Every method runs the same chain. An error filter throws
 * ApiException when the response's error field is set, and a logger writes the passing response to
 * the debug log. A mapper then pulls out the URL string, and RetryWithLogin handles failures
 * through retryWhen. The three calls on SignedUrlResponse each use their own filter, logger and
 * mapper objects, whose bodies are identical.
 */
package app.data.local

import android.app.Application
import app.data.repo.ApiService
import app.data.repo.RetryWithLogin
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

class ContentRepository(
    private val application: Application,
    private val appDatabase: AppDatabase,
    private val retrofitService: ApiService
) : ar.repository.UrlRepository {

    override fun getCollectionSignedUrl(id: Int): Single<String> {

        return retrofitService.getCollectionSignedUrl(id)
            .filter(SignedUrlErrorFilter)
            .doOnSuccess(SignedUrlLogger)
            .toSingle()
            .flatMap(SignedUrlMapper)
            .retryWhen(RetryWithLogin(application, appDatabase, retrofitService))
    }

    override fun getImageDbUrl(): Single<String> {

        return retrofitService.getImageDbUrl()
            .filter(ImageDbUrlErrorFilter)
            .doOnSuccess(ImageDbUrlLogger)
            .toSingle()
            .flatMap(ImageDbUrlMapper)
            .retryWhen(RetryWithLogin(application, appDatabase, retrofitService))
    }


    override fun getCombinationRenewalUrl(id: Int): Single<String> {

        return retrofitService.getCombinationRenewalUrl(id)
            .filter(CombinationRenewalErrorFilter)
            .doOnSuccess(CombinationRenewalLogger)
            .toSingle()
            .flatMap(CombinationRenewalUrlMapper)
            .retryWhen(RetryWithLogin(application, appDatabase, retrofitService))
    }

    override fun getContentRenewalUrl(id: Int): Single<String> {

        return retrofitService.getContentRenewalUrl(id)
            .filter(ContentRenewalErrorFilter)
            .doOnSuccess(ContentRenewalLogger)
            .toSingle()
            .flatMap(ContentRenewalUrlMapper)
            .retryWhen(RetryWithLogin(application, appDatabase, retrofitService))
    }

    object SignedUrlMapper: Function<SignedUrlResponse, Single<String>> {
        override fun apply(response: SignedUrlResponse): Single<String> {
            // RxJava 2 rejects null items in just, so a null signedUrl would end the Single with
            // NullPointerException instead of emitting a value.
            return Observable.just(response.signedUrl).singleOrError()
        }
    }

    object SignedUrlErrorFilter: Predicate<SignedUrlResponse> {
        override fun test(result: SignedUrlResponse): Boolean {
            // Throwing from a Predicate fails the stream with ApiException, which is how API-level
            // errors reach RetryWithLogin; the false branch is never taken.
            if (result.error != null) {
                throw ApiException(result)
            }
            return true
        }
    }

    object SignedUrlLogger: Consumer<SignedUrlResponse> {
        override fun accept(response: SignedUrlResponse) {
            // The whole response goes into the debug log through its string form.
            Logger.d("doOnSuccess : $response")
        }
    }

    object CombinationRenewalUrlMapper: Function<SignedUrlResponse, Single<String>> {
        override fun apply(response: SignedUrlResponse): Single<String> {
            return Observable.just(response.signedUrl).singleOrError()
        }
    }

    object CombinationRenewalErrorFilter: Predicate<SignedUrlResponse> {
        override fun test(result: SignedUrlResponse): Boolean {
            if (result.error != null) {
                throw ApiException(result)
            }
            return true
        }
    }

    object CombinationRenewalLogger: Consumer<SignedUrlResponse> {
        override fun accept(response: SignedUrlResponse) {
            Logger.d("doOnSuccess : $response")
        }
    }

    object ContentRenewalUrlMapper: Function<SignedUrlResponse, Single<String>> {
        override fun apply(response: SignedUrlResponse): Single<String> {
            return Observable.just(response.signedUrl).singleOrError()
        }
    }

    object ContentRenewalErrorFilter: Predicate<SignedUrlResponse> {
        override fun test(result: SignedUrlResponse): Boolean {
            if (result.error != null) {
                throw ApiException(result)
            }
            return true
        }

    }

    object ContentRenewalLogger: Consumer<SignedUrlResponse> {
        override fun accept(response: SignedUrlResponse) {
            Logger.d("doOnSuccess : $response")
        }
    }

    object ImageDbUrlMapper: Function<ImageDBUrlResponse, Single<String>> {
        override fun apply(response: ImageDBUrlResponse): Single<String> {
            // As with the other mappers, only url is taken from ImageDBUrlResponse, and a null url
            // would make just fail.
            return Observable.just(response.url).singleOrError()
        }
    }

    object ImageDbUrlErrorFilter: Predicate<ImageDBUrlResponse> {
        override fun test(result: ImageDBUrlResponse): Boolean {
            if (result.error != null) {
                throw ApiException(result)
            }
            return true
        }
    }
    object ImageDbUrlLogger: Consumer<ImageDBUrlResponse> {
        override fun accept(response: ImageDBUrlResponse) {
            Logger.d("doOnSuccess : $response")
        }
    }



}
