/*
 * Room queries over page_table, whose rows map to ArPhoto: lists, a count, lookups by id,
 * parent_id or name, and paging factories for all rows or one parent's rows. Writes insert lists,
 * update one row, or flag rows unusable.
 */
package app.dalvario.db

import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import app.game.model.ArPhoto
import io.reactivex.Single

@Dao
interface ArPhotoDao {

    @Query("SELECT * FROM page_table")
    fun getAddedPhotos(): List<ArPhoto>

    @Query("SELECT COUNT(*) FROM page_table")
    fun observeAddedCount(): Single<Int>

    @Query("SELECT * FROM page_table WHERE parent_id = :parentId")
    fun getByDalvaRioId(parentId: Int): List<ArPhoto>

    /**
     * Returns only those of the given ids that already have a row, e.g. ids [3, 7, 9] with rows 3
     * and 9 stored gives [3, 9].
     */
    @Query("SELECT id FROM page_table WHERE id in (:ids)")
    fun filterDownloaded(ids: List<Int>): List<Int>

    @Query("SELECT * FROM page_table WHERE id = :id")
    fun getById(id: Int): ArPhoto

    @Query("SELECT * FROM page_table")
    fun getPagingFactory(): DataSource.Factory<Int, ArPhoto>

    @Query("SELECT * FROM page_table WHERE parent_id = :parentId")
    fun getVideoPagingFactoryByDalvaRioId(parentId: Int): DataSource.Factory<Int, ArPhoto>

    @Query("SELECT * FROM page_table WHERE name = :name")
    fun getByDetectImage(name: String): ArPhoto

    @Insert
    fun insertAll(photos: List<ArPhoto>)

    /**
     * Sets is_usable to 0 for the listed ids; no row is removed.
     */
    @Query("UPDATE page_table SET is_usable=0 WHERE id IN (:id)")
    fun deleteAllExcept(id: List<Int?>)

    @Update
    fun update(photo: ArPhoto)
}
