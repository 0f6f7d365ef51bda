/*
 * Pack storage contract. Observed lists come as LiveData, while writes, counts and single loads
 * are one-shot Singles.
 */
package ar.repository

import androidx.lifecycle.LiveData
import androidx.paging.PagedList
import app.game.model.DalvaRio
import io.reactivex.Single

interface DalvaRioRepository {
    fun updatePack(dalvaRio: DalvaRio): Single<Boolean>
    fun loadNewestPacks(): LiveData<List<DalvaRio>>
    fun insertPacks(list: List<DalvaRio>): Single<Boolean>
    /**
     * Single counterpart of findPackById, for use inside an Rx chain.
     */
    fun loadPack(id: Int): Single<DalvaRio>
    fun savePack(dalvaRio: DalvaRio)
    fun findPackById(id: Int): DalvaRio?
    fun loadPackList(): LiveData<List<DalvaRio>>
    fun countPacks(): Single<Int>
    fun loadPackPages(): LiveData<PagedList<DalvaRio>>
    fun removePacksExcept(newIds: List<Int?>): Single<Boolean>
}
