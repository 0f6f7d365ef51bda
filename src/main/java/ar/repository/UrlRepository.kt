package ar.repository

import io.reactivex.Single

/**
 * URL look-ups; each emits one URL string.
 */
interface UrlRepository {
    fun getCollectionSignedUrl(id: Int): Single<String>
    fun getImageDbUrl(): Single<String>
    fun getCombinationRenewalUrl(id: Int): Single<String>
    fun getContentRenewalUrl(id: Int): Single<String>
}
