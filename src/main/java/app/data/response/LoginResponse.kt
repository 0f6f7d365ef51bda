/*
 * Wraps one Login value in a data class extending ErrorHolder.
 */
package app.data.response

import app.data.repo.ErrorHolder
import app.collection.model.Login

data class LoginResponse(val login: Login) : ErrorHolder()
