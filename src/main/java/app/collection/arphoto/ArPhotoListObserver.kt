/*
 * Sends each new paged AR photo list to the fragment's adapter and mirrors whether the list is
 * empty in the view model's loadingState.
 */
package app.collection.arphoto

import androidx.lifecycle.Observer
import androidx.paging.PagedList
import app.game.model.ArPhoto

class ArPhotoListObserver(
    private val viewModel: CollectionArPhotoViewModel,
    val fragment: CollectionArPhotoFragment
) : Observer<PagedList<ArPhoto>> {

    override fun onChanged(pagedList: PagedList<ArPhoto>?) {
        val arPhotoCollectionAdapter = fragment.arPhotoCollectionAdapter
        // DelayedRefreshTask runs after this list is committed, not right away.
        arPhotoCollectionAdapter.submitList(
            pagedList,
            DelayedRefreshTask(
                this
            )
        )
        // A null or empty list sets loadingState to true. Any list with at least one photo sets it
        // to false.
        if (pagedList?.isEmpty() == false) {
            viewModel.loadingState.set(false)
        } else {
            viewModel.loadingState.set(true)
        }
    }
}
