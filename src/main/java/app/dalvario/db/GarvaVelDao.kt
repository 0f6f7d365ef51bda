package app.dalvario.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import app.game.model.GarvaVelEntity

/**
 * DAO over the tag table; its rows map to GarvaVelEntity.
 */
@Dao
interface GarvaVelDao {

    @Query("SELECT * FROM tag")
    fun getAll(): List<GarvaVelEntity>

    @Query("SELECT * FROM tag WHERE id = (:id)")
    fun getById(id: Int): GarvaVelEntity

    @Insert
    fun insert(entity: GarvaVelEntity)
}
