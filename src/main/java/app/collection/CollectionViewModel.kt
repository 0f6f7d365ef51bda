package app.collection

import androidx.lifecycle.MutableLiveData
import androidx.viewpager2.widget.ViewPager2
import app.ui.base.BaseViewModel
import androidx.databinding.ObservableInt

class CollectionViewModel : BaseViewModel() {
    val sceneData: MutableLiveData<CollectionSceneData> = MutableLiveData()
    val pageIndex: MutableLiveData<Int> = MutableLiveData()
    val pageState = ObservableInt()

    val pageChangeCallback: ViewPager2.OnPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            // pageState changes and notifies only for a new position; pageIndex is published on
            // every call, repeats included.
            pageState.set(position)
            pageIndex.value = position
        }
    }

    data class CollectionSceneData(var isFinishAnim: Boolean = false)

    /**
     * Starts with isFinishAnim false, so observers first see an unfinished scene.
     */
    init {
        sceneData.value = CollectionSceneData(false)
    }
}
