/*
 * Picks the combination to play for a recognised photo. The photo's combinations JSON is parsed,
 * entries that fail isWithinDistance are dropped, and getFinalComb chooses among the rest.
 */
package app.ar.recognition

import app.collection.model.Combination
import app.game.model.ArPhoto
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object GetCombinationCoroutine {
    /**
     * Subclassing TypeToken keeps the generic List<Combination> type available to Gson at runtime.
     */
    private class CombinationListType : TypeToken<List<Combination>>()

    suspend fun getCombination(viewModel: ArViewModel, item: ArPhoto): Combination? {
        /**
         * Only photos flagged exactly "Y" are treated as combinations.
         */
        if (item.isCombination != "Y") {
            return null
        }
        val combArList: MutableList<Combination> = Gson().fromJson(item.combinations, CombinationListType().type)

        val newCombArList = combArList.filter { combination ->
            withContext(Dispatchers.Default) {
                DistanceCheckCoroutine(viewModel, combination).isWithinDistance()
            }
        }

        /**
         * Returns null when no combination passes the distance check.
         */
        if (newCombArList.isEmpty()) {
            return null
        }

        return withContext(Dispatchers.Default) {
            getFinalComb(viewModel, newCombArList)
        }
    }
}
