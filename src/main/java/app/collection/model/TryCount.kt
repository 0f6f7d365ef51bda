/*
 * Data class holding an integer count together with an integer expire value.
 */
package app.collection.model

data class TryCount (
    var count: Int,
    var expire: Int
)
