/*
 * Room queries over the item table, whose rows map to DalvaRio: a count, rows by id, LiveData
 * lists and a paging factory.
 */
package app.dalvario.db

import androidx.lifecycle.LiveData
import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import app.game.model.DalvaRio
import io.reactivex.Single

@Dao
interface DalvaRioDao {
    @Query("SELECT COUNT(*) FROM item")
    fun observeDownloadedCount(): Single<Int>

    @Insert
    fun insertAll(packs: List<DalvaRio>)

    @Query("SELECT * FROM item")
    fun observeAllButNewest(): LiveData<List<DalvaRio>>

    @Query("SELECT * FROM item WHERE id =:id")
    fun observeById(id: Int): Single<DalvaRio>

    @Query("SELECT * FROM item WHERE id =:id")
    fun getById(id: Int): DalvaRio

    /**
     * This property and observeAllButNewest run the same query over every row; neither filters or
     * limits.
     */
    @get:Query("SELECT * FROM item")
    val newestThree: LiveData<List<DalvaRio>>

    /**
     * Unlike the same-named methods in the other DAOs, this removes the listed rows rather than
     * flagging them.
     */
    @Query("DELETE FROM item WHERE id in (:ids)")
    fun deleteAllExcept(ids: List<Int?>)

    @Update
    fun update(dalvaRio: DalvaRio)

    @get:Query("SELECT * FROM item")
    val pagedList: DataSource.Factory<Int, DalvaRio>
}
