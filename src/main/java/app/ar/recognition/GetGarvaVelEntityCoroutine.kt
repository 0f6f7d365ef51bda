/*
 * Builds a GarvaVelEntity from the combination's garvaVel fields, the photo's dalvaRioId and the
 * combination's content ids, stamped with the current time. It saves the entity through the view
 * model's garvaVelRepository, a ContestRepository, and returns it.
 */
package app.ar.recognition

import app.collection.model.Combination
import app.game.model.ArPhoto
import app.game.model.GarvaVelEntity

fun getGarvaVelEntity(viewModel: ArViewModel, combItem: Combination, arPhoto: ArPhoto): GarvaVelEntity {
    val garvaVelEntity =
        GarvaVelEntity(
            combItem.garvaVel.id,
            arPhoto.dalvaRioId,
            combItem.contentIds,
            combItem.garvaVel.thumbnail,
            combItem.garvaVel.videoStart,
            combItem.garvaVel.videoStaring,
            combItem.garvaVel.videoLoop1,
            combItem.garvaVel.videoLoop2,
            combItem.garvaVel.videoWin,
            combItem.garvaVel.videoLose,
            System.currentTimeMillis()
        )
    viewModel.garvaVelRepository.saveContest(garvaVelEntity)
    return garvaVelEntity
}
