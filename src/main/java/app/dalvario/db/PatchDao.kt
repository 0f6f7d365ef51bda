/*
 * Room queries over shelf_table, whose rows map to Patch, mostly wrapped in RxJava Singles. It
 * also provides a bulk insert, a single-row update and a bulk flag that marks rows unusable by
 * key.
 */
package app.dalvario.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.RoomWarnings
import androidx.room.Update
import app.game.model.Patch
import io.reactivex.Single

@Dao
interface PatchDao {

    @Query("SELECT * FROM shelf_table")
    fun observeDownloaded(): Single<List<Patch>>

    @Query("SELECT * FROM shelf_table")
    fun getAll(): List<Patch>

    @Query("SELECT * FROM shelf_table WHERE parent_id = -1 AND is_usable = 1")
    fun observeByDalvaRioId(dalvaRioId: Int): Single<List<Patch>>

    @Query("SELECT * FROM shelf_table WHERE parent_id = :parentId")
    fun observeDownloadedByDalvaRioId(parentId: Int): Single<List<Patch>>

    @Query("SELECT * FROM shelf_table WHERE name = :name")
    fun getByVideo(name: String): Patch

    /**
     * Selects top-level rows (parent_id -1) with item_recent above zero; the suppression stops
     * Room warning when result columns differ from Patch's fields.
     */
    @Query("SELECT * FROM shelf_table WHERE parent_id = -1 AND item_recent > 0")
    @SuppressWarnings(RoomWarnings.CURSOR_MISMATCH)
    fun observeAll(): Single<List<Patch>>

    @Insert
    fun insertAll(patches: List<Patch>)

    @Update
    fun update(patch: Patch)

    /**
     * Sets is_usable to 0 for rows whose key is listed; the rows stay in the table.
     */
    @Query("UPDATE shelf_table SET is_usable = 0 WHERE key IN (:key)")
    fun deleteAllExcept(key: List<String>)
}
