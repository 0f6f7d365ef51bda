/*
 * Fetches the company's collection list from ApiService and returns it as a Single of Collection
 * list. CollectionErrorFilter turns a set error field into an ApiException, CollectionMapper
 * unwraps the collections, and RetryWithLogin receives any failure through retryWhen, which
 * resubscribes to the whole chain, network call included.
 */
package app.data.local

import android.app.Application
import app.collection.model.Collection
import app.data.repo.ApiService
import app.data.repo.RetryWithLogin
import app.data.response.CollectionResponse
import com.dralatix.moing.data.source.local.AppDatabase
import com.dralatix.moing.data.source.remote.ApiException
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

/**
 * Each call has its own error filter and mapper, and RetryWithLogin sees every failure.
 */
class CollectionRepository(
    private val application: Application,
    private val appDatabase: AppDatabase,
    private val retrofitService: ApiService
) : ar.repository.CollectionRepository {

    override fun loadCollectionList(): Single<List<Collection>> {

        return retrofitService.getCompanyCollections()
            .filter(CollectionErrorFilter)
            .toSingle()
            .flatMap(CollectionMapper)
            .retryWhen(RetryWithLogin(application, appDatabase, retrofitService))

    }

    object CollectionMapper: Function<CollectionResponse, Single<List<Collection>>> {
        override fun apply(response: CollectionResponse): Single<List<Collection>> {
            // fromArray gets the whole list as a single vararg item, so it emits exactly one List
            // and singleOrError passes it on.
            return Observable.fromArray(response.collections).singleOrError()
        }
    }

    object CollectionErrorFilter: Predicate<CollectionResponse> {
        override fun test(result: CollectionResponse): Boolean {
            if (result.error != null) {
                throw ApiException(result)
            }
            return true
        }

    }

}
