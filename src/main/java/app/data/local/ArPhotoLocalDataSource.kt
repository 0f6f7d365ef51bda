/*
 * Serves ArPhoto rows from the local database to ArPhotoRepository callers. Bulk writes are
 * wrapped in Single.fromCallable, so they run only on subscription and emit true, while lookups
 * return dao results directly. Both paging methods build the same config over different dao
 * factories and hand back LiveData of paged lists.
 */
package app.data.local

import androidx.lifecycle.LiveData
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.game.model.ArPhoto
import ar.repository.ArPhotoRepository
import com.dralatix.moing.data.source.local.AppDatabase
import io.reactivex.Single

class ArPhotoLocalDataSource internal constructor(
  private val database: AppDatabase
) : ArPhotoRepository {

  /**
   * An exception from insertAll becomes the Single's error instead of the true value.
   */
  override fun insertPhotos(list: List<ArPhoto>): Single<Boolean> {
    return Single.fromCallable { database.arPhotoDao().insertAll(list); true }
  }

  /**
   * Unlike the Single-wrapped writes, this update runs at once on the calling thread.
   */
  override fun savePhoto(arPhoto: ArPhoto) = database.arPhotoDao().update(arPhoto)


  override fun loadPhotoList(): List<ArPhoto> = database.arPhotoDao().getAddedPhotos()

  override fun loadPhotoPages(): LiveData<PagedList<ArPhoto>> {
    // With pageSize 10, the first load asks for 30 items, and the next page is fetched once access
    // comes within 10 items of the loaded edge. Placeholders let the list report its full size
    // with null slots, and Int.MAX_VALUE means loaded pages are never dropped.
    val pageSize = 10 // 페이지 크기 설정
    val initialLoadSize = pageSize * 3 // 초기 로드 크기 설정
    val prefetchDistance = pageSize // 미리 로딩할 데이터 양 설정
    val maxSize = Int.MAX_VALUE

    val config = PagedList.Config.Builder()
      .setPageSize(pageSize)
      .setInitialLoadSizeHint(initialLoadSize)
      .setEnablePlaceholders(true)
      .setPrefetchDistance(prefetchDistance)
      .setMaxSize(maxSize)
      .build()

    val dataSourceFactory: DataSource.Factory<Int, ArPhoto> = database.arPhotoDao().getPagingFactory()

    return LivePagedListBuilder(dataSourceFactory, config).build()
  }

  /**
   * Rows whose ids are in newIds are kept; nulls in the list are passed to the dao unchanged.
   */
  override fun removePhotosExcept(newIds: List<Int?>): Single<Boolean> {
    return Single.fromCallable { database.arPhotoDao().deleteAllExcept(newIds); true }
  }
  override fun loadPhotosByCollection(collectionId: Int): List<ArPhoto>  =
    database.arPhotoDao().getByDalvaRioId(collectionId)

  override fun findPhotoByDetectImage(imageName: String): ArPhoto? = database.arPhotoDao().getByDetectImage(imageName)
  override fun findPhotoById(id: Int): ArPhoto? = database.arPhotoDao().getById(id)
  /**
   * The count and its emissions come straight from observeAddedCount; nothing is counted here.
   */
  override fun countPhotos(): Single<Int> = database.arPhotoDao().observeAddedCount()

  override fun loadPhotoPagesByCollection(collectionId: Int): LiveData<PagedList<ArPhoto>> {
    val pageSize = 10 // 페이지 크기 설정
    val initialLoadSize = pageSize * 3 // 초기 로드 크기 설정
    val prefetchDistance = pageSize // 미리 로딩할 데이터 양 설정
    val maxSize = Int.MAX_VALUE

    val config = PagedList.Config.Builder()
      .setPageSize(pageSize)
      .setInitialLoadSizeHint(initialLoadSize)
      .setEnablePlaceholders(true)
      .setPrefetchDistance(prefetchDistance)
      .setMaxSize(maxSize)
      .build()

    // Same config as loadPhotoPages; only the source differs, narrowed to one collection id.
    val dataSourceFactory: DataSource.Factory<Int, ArPhoto> = database.arPhotoDao().getVideoPagingFactoryByDalvaRioId(collectionId)

    return LivePagedListBuilder(dataSourceFactory, config).build()
  }

  /**
   * Returns the ids that filterDownloaded yields for the given list, synchronously on the calling
   * thread.
   */
  override fun filterPhotos(ids: List<Int>): List<Int> = database.arPhotoDao().filterDownloaded(ids)

}
