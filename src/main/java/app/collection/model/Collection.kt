/*
 * Mutable collection record whose generated equality compares every field, including the nested
 * Content list.
 */
package app.collection.model

data class Collection(
    var id: Int,
    var productName: String,
    var thumbnail: String,
    var groupName: String,
    var groupNameImg: String,
    var contentCount: Int,
    var paymentType: Int,
    var holdType: Int,
    var updatedAt: Long,
    var contents: List<Content>
)
