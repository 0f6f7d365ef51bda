/*
 * Holds a type code, an optional title and subtitle, and an arrow flag, exposed to Java through
 * getters and setters.
 */
package app.game.model

data class InfoData(
    var type: Int,
    var title: String?,
    var subTitle: String?,
    var isArrow: Boolean
)
