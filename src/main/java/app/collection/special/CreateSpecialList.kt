/*
 * Builds one list of Special items from contests and AR photos and publishes it on the view model.
 * A contest is kept only when the photo repository confirms its photo ids. Kept contests are then
 * wrapped next to every loaded photo. The merged list is sorted newest first and assigned to
 * specialsLiveData on the caller's dispatcher, once the IO blocks return.
 */
package app.collection.special

import app.game.model.Special
import com.orhanobut.logger.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CreateSpecialList(private val viewModel: SpecialViewModel) {
    suspend operator fun invoke() {
        val garvaVelSpecialList = withContext(Dispatchers.IO) {
            viewModel.garvaVelRepository.getContests().filter {
                val arPhotos = withContext(Dispatchers.IO) {
                    viewModel.arPhotoRepository.filterPhotos(
                        it.arPhotoIds
                    )
                }

                // This is list equality, so a contest passes only when the repository returns
                // exactly its ids in ascending order; a different order or any missing id drops
                // it.
                it.arPhotoIds.sorted() == arPhotos
            }.map {
                Special(arPhoto = null, garvaVelEntity = it)
            }
        }
        Logger.d("stareDownToSpecialList : $garvaVelSpecialList")
        val arPhotoList = withContext(Dispatchers.IO) {
            viewModel.arPhotoRepository.loadPhotoList().map {
                Special(arPhoto = it, garvaVelEntity = null)
            }
        }
        Logger.d("arPhotoToSpecialList : $arPhotoList")
        val mergeList = ArrayList<Special>().apply {
            addAll(garvaVelSpecialList)
            addAll(arPhotoList)
        }
        if (mergeList.size > 1) {
            mergeList.sortWith(SpecialComparator())
        }
        Logger.d("mergeList : $mergeList")
        viewModel.specialsLiveData.value = mergeList
    }

    private class SpecialComparator : Comparator<Special> {
        override fun compare(o1: Special, o2: Special): Int {
            // The operands are swapped, so larger timestamps come first: 200 sorts before 100. An
            // item with neither timestamp counts as 0 and sorts last.
            val time1 = o2.garvaVelEntity?.createdAt ?: o2.arPhoto?.addedAt ?: 0L
            val time2 = o1.garvaVelEntity?.createdAt ?: o1.arPhoto?.addedAt ?: 0L
            return time1.compareTo(time2)
        }
    }
}
