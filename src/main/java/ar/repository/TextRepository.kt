package ar.repository

import io.reactivex.Single

/**
 * URL look-ups; each emits one URL string.
 */
interface TextRepository {
    fun getText(id: Int): Single<String>
    fun getAllTexts(): Single<String>
    fun getTextOne(id: Int): Single<String>
    fun getTextTwo(id: Int): Single<String>
}
