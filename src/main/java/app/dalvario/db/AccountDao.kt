/*
 * Room access to the account table: inserting one Account and reading rows back directly or as an
 * RxJava Single.
 */
package app.dalvario.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import app.game.model.Account
import io.reactivex.Single

@Dao
interface AccountDao {

    @Insert
    fun insert(account: Account)

    @Query("SELECT * FROM account")
    fun observeAll(): Single<Account>

    @Query("SELECT * FROM account")
    fun getFirst(): Account
}
