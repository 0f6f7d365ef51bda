/*
 * Backs AccountRepository with the local database: saveLogin flattens a Login's user fields, token
 * and currentTime into one Account row, and loadAccount or account read it back through the dao.
 */
package app.data.local

import app.collection.model.Login
import app.game.model.Account
import ar.repository.AccountRepository
import com.dralatix.moing.data.source.local.AppDatabase
import io.reactivex.Single

class AccountLocalDataSource internal constructor(
  private val database: AppDatabase
) : AccountRepository {

  /**
   * The dao's Single is returned as is, so when it emits and on which thread is decided by
   * observeAll.
   */
  override fun loadAccount(): Single<Account> =  database.accountDao().observeAll()

  override fun saveLogin(login: Login): Single<Boolean> {
    // The insert runs only on subscription. The Single emits true once insert returns, and
    // errors if it throws.
    return Single.fromCallable {
      database.accountDao()
      .insert(
        Account(
          login.user.id,
          login.user.uuid,
          login.user.countryCode,
          login.user.os,
          login.user.status,
          login.user.updatedAt,
          login.user.createdAt, login.token,
          login.currentTime
        )
      ); true }
  }

  /**
   * Each read calls getFirst again on the calling thread; nothing is cached here.
   */
  override val account: Account?
    get() = database.accountDao().getFirst()
}
