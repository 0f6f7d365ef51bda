package app.ar.recognition

import com.google.ar.sceneform.math.Vector3

/**
 * Straight-line distance between two world positions, in metres.
 */
fun Vector3.distanceTo(other: Vector3): Double = Vector3.subtract(this, other).length().toDouble()
