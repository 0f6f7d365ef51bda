package ar.repository

import app.game.model.GarvaVelEntity

interface ArPreviewRepository {
    fun savePreview(garvaVelEntity: GarvaVelEntity)
    fun findPreviewById(id: Int): GarvaVelEntity?
    fun getPreviews(): List<GarvaVelEntity>
}
