/*
 * Fetches the login response once as an Rx Single.
 */
package ar.repository

import app.data.response.LoginResponse
import io.reactivex.Single

interface LoginRepository {
    fun loadLogin(): Single<LoginResponse>
}
