/*
 * Pairs an optional ArPhoto with an optional GarvaVelEntity, and either may be null.
 */
package app.game.model

data class Special(val arPhoto: ArPhoto?, val garvaVelEntity: GarvaVelEntity?)
