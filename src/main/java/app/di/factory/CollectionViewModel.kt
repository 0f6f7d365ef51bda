package app.di.factory

import androidx.lifecycle.MutableLiveData
import androidx.viewpager2.widget.ViewPager2
import app.ui.base.BaseViewModel
import v.k.j

class CollectionViewModel : BaseViewModel() {
    val sceneData: MutableLiveData<CollectionSceneData> = MutableLiveData()
    val pageIndex: MutableLiveData<Int> = MutableLiveData()
    val pageState = j()

    val pageChangeCallback: ViewPager2.e = object : ViewPager2.e() {
        override fun c(position: Int) {
            // pageState changes and d() runs only for a new position; pageIndex is published on
            // every call, repeats included.
            if (position != pageState.g) {
                pageState.g = position
                pageState.d()
            }
            pageIndex.h(position)
        }
    }

    data class CollectionSceneData(var isFinishAnim: Boolean = false)

    /**
     * Starts with isFinishAnim false, so observers first see an unfinished scene.
     */
    init {
        sceneData.h(CollectionSceneData(false))
    }
}
