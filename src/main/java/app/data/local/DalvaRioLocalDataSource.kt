/*
 * Reads and writes DalvaRio packs in the local database for DalvaRioRepository. The same dao
 * update is offered two ways: updatePack defers it inside a Single that emits true, while savePack
 * runs it at once. List queries return dao LiveData, and loadPackPages wraps the dao's paged
 * factory in a 10-item page config.
 */
package app.data.local

import androidx.lifecycle.LiveData
import androidx.paging.DataSource
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.game.model.DalvaRio
import ar.repository.DalvaRioRepository
import com.dralatix.moing.data.source.local.AppDatabase
import io.reactivex.Single

class DalvaRioLocalDataSource internal constructor(
  private val database: AppDatabase
) : DalvaRioRepository {

  override fun updatePack(dalvaRio: DalvaRio): Single<Boolean> {
    return Single.fromCallable { database.dalvaRioDao().update(dalvaRio); true }
  }
  /**
   * newestThree is a dao property read on each call; its LiveData comes straight from the dao.
   */
  override fun loadNewestPacks(): LiveData<List<DalvaRio>> = database.dalvaRioDao().newestThree
  override fun insertPacks(list: List<DalvaRio>): Single<Boolean> {
    return Single.fromCallable { database.dalvaRioDao().insertAll(list); true }
  }

  override fun loadPack(id: Int): Single<DalvaRio> = database.dalvaRioDao().observeById(id)
  /**
   * Runs synchronously, so a thrown exception reaches the caller directly rather than through a
   * Single.
   */
  override fun savePack(dalvaRio: DalvaRio) = database.dalvaRioDao().update(dalvaRio)

  override fun findPackById(id: Int): DalvaRio? = database.dalvaRioDao().getById(id)

  override fun loadPackList(): LiveData<List<DalvaRio>> = database.dalvaRioDao().observeAllButNewest()

  override fun countPacks(): Single<Int> = database.dalvaRioDao().observeDownloadedCount()

  override fun loadPackPages(): LiveData<PagedList<DalvaRio>> {
    // Ten per page, thirty on first load, prefetch ten ahead, with no upper size, matching the
    // photo paging config.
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

    // pagedList is read from the dao each time a new LiveData is built.
    val dataSourceFactory: DataSource.Factory<Int, DalvaRio> = database.dalvaRioDao().pagedList

    return LivePagedListBuilder(dataSourceFactory, config).build()
  }

  /**
   * The id list may contain nulls; it is passed to deleteAllExcept as given.
   */
  override fun removePacksExcept(newIds: List<Int?>): Single<Boolean> {
    return Single.fromCallable { database.dalvaRioDao().deleteAllExcept(newIds); true }
  }
}
