package app.ar.recognition

import app.collection.model.Combination
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun finalCombCoroutine(
    combiner: ArVideoViewModel,
    combAll: List<Combination>,
): Combination? {
    // An empty list gives null, and a single combination is returned without computing any
    // distance.
    return when {
        combAll.isEmpty() -> {
            null
        }

        combAll.size <= 1 -> {
            combAll[0]
        }

        else -> {
            // the combination with the smallest distance wins; ties keep the earlier one
            var mix1: Combination? = null
            var mix2 = 0.0
            combAll.forEach { comb ->
                val comb1Distance = withContext(Dispatchers.Default) {
                    MinDistanceCheckCoroutine(combiner, comb).invoke()
                }
                // The first combination always seeds the minimum, so the 0.0 start never wins.
                // Distances 3.0, 1.5, 1.5 select the second.
                if (mix1 == null) {
                    mix1 = comb
                    mix2 = comb1Distance
                } else if (mix2 > comb1Distance) {
                    mix2 = comb1Distance
                    mix1 = comb
                }
            }
            mix1
        }
    }
}
