/*
 * Data class pairing an integer id and a thumbnail string with six video strings.
 */
package app.collection.model

data class GarvaVel(
    var id: Int,
    var thumbnail: String,
    var videoStart: String,
    var videoStaring: String,
    var videoLoop1: String,
    var videoLoop2: String,
    var videoWin: String,
    var videoLose: String
)
