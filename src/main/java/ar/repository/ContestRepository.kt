/*
 * Saves and looks up GarvaVelEntity contests; findContestById has a nullable result.
 */
package ar.repository

import app.game.model.GarvaVelEntity

interface ContestRepository {
    fun saveContest(garvaVelEntity: GarvaVelEntity)
    fun findContestById(id: Int): GarvaVelEntity?
    fun getContests(): List<GarvaVelEntity>
}
