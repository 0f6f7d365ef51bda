/*
 * Wraps a list of collections in a data class extending ErrorHolder.
 */
package app.data.response

import app.data.repo.ErrorHolder
import app.collection.model.Collection

data class CollectionResponse(val collections: List<Collection>) : ErrorHolder()
