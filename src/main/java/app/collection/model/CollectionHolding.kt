/*
 * Pairs a collection id with its payment and hold type codes.
 */
package app.collection.model

data class CollectionHolding(
    var id: Int,
    var paymentType: Int,
    var holdType: Int
)
