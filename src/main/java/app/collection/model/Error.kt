/*
 * Carries a numeric error code and its message, with field names in snake_case.
 */
package app.collection.model

data class Error(
    var error_code: Int,
    var error_msg: String
)
