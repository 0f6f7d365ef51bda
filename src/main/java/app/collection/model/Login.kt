/*
 * Bundles a token, a User and a currentTime value in one mutable data class.
 */
package app.collection.model

data class Login(
    var token: String,
    var user: User,
    var currentTime : Long
)
