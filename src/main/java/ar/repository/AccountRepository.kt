package ar.repository

import app.collection.model.Login
import app.game.model.Account
import io.reactivex.Single

/**
 * The signed-in account, kept as the single Account row.
 */
interface AccountRepository {
    fun loadAccount(): Single<Account>
    fun saveLogin(login: Login): Single<Boolean>

    /**
     * Null while no account is stored.
     */
    val account: Account?
}
