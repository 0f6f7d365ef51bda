/*
 * Receives each emitted Special list and hands it to the adapter's differ with a refresh callback
 * that runs after the commit. It sets the view model's loadingState to true exactly when the list
 * is null or empty.
 */
package app.collection.special

import androidx.lifecycle.Observer
import app.game.model.Special
import com.orhanobut.logger.Logger

class SpecialListObserver(private val viewModel: SpecialViewModel, val fragment: SpecialFragment) :
    Observer<List<Special>> {
    override fun onChanged(list: List<Special>?) {
        Logger.d("specialList : "+list)
        fragment.specialAdapter.differ.submitList(list, DelayedRefreshRunnable(this))
        if (list.isNullOrEmpty())
            viewModel.loadingState.set(true)
        else
            viewModel.loadingState.set(false)

    }
}
