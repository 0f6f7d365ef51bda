/*
 * Loads the collection list once; the Single emits one list or an error.
 */
package ar.repository

import app.collection.model.Collection
import io.reactivex.Single

interface CollectionRepository {
    fun loadCollectionList(): Single<List<Collection>>
}
