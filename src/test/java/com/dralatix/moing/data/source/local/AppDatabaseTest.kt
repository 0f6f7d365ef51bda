/*
 * Builds the app database through DatabaseProvider with the Robolectric application, then writes
 * and reads each table inside onIo, comparing whole entities for equality. The first test runs
 * every DAO step in order on one database. The second test asks for a pack id that no row has and
 * expects the query's Single to fail.
 */
package com.dralatix.moing.data.source.local

import android.app.Application
import app.di.module.DatabaseModule
import app.di.module.DatabaseProvider
import app.dalvario.db.EmptyResultSetException
import app.game.model.Account
import app.game.model.ArPhoto
import app.game.model.DalvaRio
import app.game.model.GarvaVelEntity
import app.game.model.Patch
import com.dralatix.moing.onIo
import javax.inject.Provider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The database as the graph's DatabaseProvider builds it, through each DAO the repositories use. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppDatabaseTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * Field initialisers run for each test instance, so each test asks the provider for its own
     * database.
     */
    private val db = DatabaseProvider(DatabaseModule(), Provider { app }).get() as AppDatabase

    /**
     * Pack 1 starts not downloaded; a copy with id 2 gives a second row to check that the update
     * touches only row 1.
     */
    private val pack = DalvaRio(1, "Starter", "t.png", "Group", "g.png", 2, 0, 1, 10L, 20L, false)
    /**
     * Strings are keyed by id so that rows differ, and packId decides which pack a photo belongs
     * to.
     */
    private fun photo(id: Int, packId: Int) = ArPhoto(id, packId, "idol$id", "group", "p$id", "v$id", "a$id", "i$id",
        "N", "Y", "N", "Y", "r$id", "3,4", "photo", 30L, true, 40L, null, "e$id")

    @Test
    fun everyTableGivesBackWhatItStored() {
        onIo {
            db.dalvaRioDao().insertAll(listOf(pack, pack.copy(id = 2)))
            db.dalvaRioDao().update(pack.copy(isDownloaded = true))
            assertEquals(pack.copy(isDownloaded = true), db.dalvaRioDao().getById(1))

            val photos = listOf(photo(1, 1), photo(2, 1), photo(3, 2))
            db.arPhotoDao().insertAll(photos)
            // Only photos 1 and 2 are in pack 1, so photo 3 must be left out.
            assertEquals(photos.take(2), db.arPhotoDao().getByDalvaRioId(1))
            // Owned means in a downloaded pack: photo 3 is in pack 2, which is not downloaded.
            assertEquals(listOf(1), db.arPhotoDao().filterDownloaded(listOf(1, 3, 9)))

            // The second patch also sets the trailing arguments, so both the default and the given
            // values must survive the round trip.
            val patches = listOf(Patch("r1", 1, 1, 1, 0, 50L, 60L), Patch("c5", 2, 1, 0, 5, 70L, 80L, true, 90L, "u"))
            db.patchDao.insertAll(patches)
            assertEquals(patches, db.patchDao.getAll())

            val game = GarvaVelEntity(7, 1, listOf(1, 2), "t", "s", "st", "l1", "l2", "w", "l", 99L)
            db.garvaVelDao.insert(game)
            assertEquals(game, db.garvaVelDao.getById(7))

            val account = Account(1, "uuid", "KR", "android", 1, 2L, 3L, "token", 4L)
            db.accountDao().insert(account)
            assertEquals(account, db.accountDao().getFirst())
        }
    }

    /**
     * The error from observeById's Single for id 9 must reach the test through blockingGet in both
     * this test and onIo.
     */
    @Test(expected = EmptyResultSetException::class)
    fun aMissingPackFailsItsSingle() {
        onIo { db.dalvaRioDao().observeById(9).blockingGet() }
    }
}
