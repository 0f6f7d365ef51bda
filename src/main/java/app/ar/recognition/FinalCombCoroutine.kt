/*
 * Picks one Combination from a list by scoring each with MinDistanceCheckCoroutine on the Default
 * dispatcher. The scores are computed one after another, and the lowest one is returned. An empty
 * list gives null, and a single element is returned without being scored.
 */
package app.ar.recognition

import app.collection.model.Combination
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun finalCombCoroutine(
    viewModel: ArVideoViewModel,
    combinations: List<Combination>,
): Combination? {
    return when {
        combinations.isEmpty() -> {
            null
        }

        combinations.size <= 1 -> {
            combinations[0]
        }

        else -> {
            // the combination with the smallest distance wins; ties keep the earlier one
            var minComb: Combination? = null
            var minDistance = 0.0
            combinations.forEach { comb ->
                val distance = withContext(Dispatchers.Default) {
                    MinDistanceCheckCoroutine(viewModel, comb).invoke()
                }
                // The first scored combination seeds the minimum, so the initial 0.0 never wins.
                // For example, distances 3.0, 1.5, 1.5 return the second combination.
                if (minComb == null) {
                    minComb = comb
                    minDistance = distance
                } else if (minDistance > distance) {
                    minDistance = distance
                    minComb = comb
                }
            }
            minComb
        }
    }
}
