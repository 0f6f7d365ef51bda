/*
 * Storage contract for AR photos. Bulk writes and pruning report through Single<Boolean>, paged
 * lists come as LiveData<PagedList>, and single look-ups have nullable ArPhoto results.
 */
package ar.repository

import androidx.lifecycle.LiveData
import androidx.paging.PagedList
import app.game.model.ArPhoto
import io.reactivex.Single

interface ArPhotoRepository {
    fun insertPhotos(list: List<ArPhoto>): Single<Boolean>
    fun savePhoto(arPhoto: ArPhoto)
    fun loadPhotoList(): List<ArPhoto>
    fun loadPhotoPages(): LiveData<PagedList<ArPhoto>>
    /**
     * The list of ids allows null elements.
     */
    fun removePhotosExcept(newIds: List<Int?>): Single<Boolean>
    fun loadPhotosByCollection(collectionId: Int): List<ArPhoto>
    fun findPhotoByDetectImage(imageName: String): ArPhoto?
    fun findPhotoById(id: Int): ArPhoto?
    fun countPhotos(): Single<Int>
    fun loadPhotoPagesByCollection(collectionId: Int): LiveData<PagedList<ArPhoto>>
    fun filterPhotos(ids: List<Int>): List<Int>
}
