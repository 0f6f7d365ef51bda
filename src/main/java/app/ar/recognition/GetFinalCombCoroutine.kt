/*
 * Returns the combination with the smallest MinDistanceCoroutine distance. Each distance is
 * computed on Dispatchers.Default, one after another.
 */
package app.ar.recognition

import app.collection.model.Combination
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun getFinalComb(
    viewModel: ArViewModel,
    combArList: List<Combination>
): Combination? {
    if (combArList.isEmpty()) return null

    // With a single entry, no distance is computed at all.
    if (combArList.size <= 1) return combArList[0]

    val iterator = combArList.iterator()
    var minCombItem = iterator.next()

    if (!iterator.hasNext()) {
        return minCombItem
    } else {
        var minDistance = withContext(Dispatchers.Default) { MinDistanceCoroutine(viewModel, minCombItem).minDistance() }
        do {
            val tempCombItem = iterator.next()
            val tempDistance = withContext(Dispatchers.Default) { MinDistanceCoroutine(viewModel, tempCombItem).minDistance() }

            // Because the comparison is strict, ties keep the earlier item. For example, distances
            // 3, 1, 1 pick the second combination.
            if (minDistance > tempDistance) {
                minCombItem = tempCombItem
                minDistance = tempDistance
            }
        } while (iterator.hasNext())
    }
    return minCombItem
}
