/*
 * Wraps a list of collection holdings in a data class extending ErrorHolder.
 */
package app.data.response

import app.data.repo.ErrorHolder
import app.collection.model.CollectionHolding

data class CollectionHoldingsResponse(val collectionHoldings: List<CollectionHolding>) : ErrorHolder()
