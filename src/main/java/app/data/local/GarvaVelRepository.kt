/*
 * Stores and reads contest entities through the database's GarvaVelDao. Each call goes to the DAO
 * directly on the caller's thread with no Rx wrapping, so it blocks until the DAO returns.
 */
package app.data.local

import app.dalvario.db.GarvaVelDao
import app.game.model.GarvaVelEntity
import com.dralatix.moing.data.source.local.AppDatabase

class GarvaVelRepository(private val database: AppDatabase) : ar.repository.ContestRepository {

    override fun saveContest(garvaVelEntity: GarvaVelEntity) {
        garvaVelDao.insert(garvaVelEntity)
    }

    override fun findContestById(id: Int): GarvaVelEntity {
        return garvaVelDao.getById(id)
    }

    override fun getContests(): List<GarvaVelEntity> {
        return garvaVelDao.getAll()
    }

    /**
     * Fetched from garvaVelDao once, on first use.
     */
    private val garvaVelDao: GarvaVelDao by lazy {
        database.garvaVelDao
    }

}
