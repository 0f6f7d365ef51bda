/*
 * Supplies the app's Room database to Dagger and carries the SQL that upgrades an older on-device
 * schema step by step up to version 9. Each nested Migration subclass takes its start and end
 * version from its constructor, and the fields below bind each one to exactly one step.
 * provideDatabase registers all eight steps with Room's builder, and Room runs the needed steps
 * when the database is first opened. Because the builder sets no fallback, a stored version that
 * no registered path reaches makes Room throw on open. Steps that only add a column use ALTER
 * TABLE, while steps that change keys or drop columns rebuild a table by copy, drop and rename.
 */
package app.di.module

import android.app.Application
import androidx.room.Room
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.dralatix.moing.data.source.local.AppDatabase
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

/**
 * Migrations are instance fields, so a caller needs a DatabaseModule instance to reach them.
 * Together they form a contiguous chain from version 1 to 9; Room walks it step by step, so a gap
 * fails the upgrade.
 */
@Module
class DatabaseModule {
    /**
     * Adds three columns to two tables; the version pair is not fixed here but comes from the
     * field that constructs it.
     */
    class Migration1To2(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // SQLite only accepts ADD COLUMN with NOT NULL when a non-null default is given, and
            // it fills that 0 or '' into every existing row.
            database.execSQL("ALTER TABLE ArPacks ADD COLUMN holdType INTEGER NOT NULL default 0")
            database.execSQL("ALTER TABLE ArPhotos ADD COLUMN detectImageA TEXT NOT NULL default ''")
            database.execSQL("ALTER TABLE ArPhotos ADD COLUMN detectImageI TEXT NOT NULL default ''")
        }
    }

    /**
     * Two text columns, each read as an empty string for rows written before this step.
     */
    class Migration2To3(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE ArPhotos ADD COLUMN isCombination TEXT NOT NULL default ''")
            database.execSQL("ALTER TABLE ArPhotos ADD COLUMN combinationIds TEXT NOT NULL default ''")
        }
    }

    /**
     * Same pattern as the previous step: text columns defaulting to '' so old rows stay valid
     * under NOT NULL.
     */
    class Migration3To4(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE ArPhotos ADD COLUMN isRounding TEXT NOT NULL default ''")
            database.execSQL("ALTER TABLE ArPhotos ADD COLUMN isPart TEXT NOT NULL default ''")
        }
    }

    /**
     * Rebuilds ArPhotos, since SQLite's ALTER TABLE cannot attach a foreign key to an existing
     * table; the new copy links dalvaRioId to ArPacks(id).
     */
    class Migration4To5(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // The replacement lists only the columns to keep; combinationIds from the 2-to-3 step
            // is absent, so its values are not carried over.
            database.execSQL(
                """CREATE TABLE new_ArPhotos (
    arPhotoId INTEGER PRIMARY KEY NOT NULL,
    dalvaRioId INTEGER NOT NULL DEFAULT 0,
    idolName TEXT NOT NULL DEFAULT '',
    groupTitle TEXT NOT NULL DEFAULT '',
    photo TEXT NOT NULL DEFAULT '',
    video TEXT NOT NULL DEFAULT '',
    detectImageA TEXT NOT NULL DEFAULT '',
    detectImageI TEXT NOT NULL DEFAULT '',
    isCombination TEXT NOT NULL DEFAULT '',
    isRounding TEXT NOT NULL DEFAULT '',
    isPart TEXT NOT NULL DEFAULT '',
    combinations TEXT NOT NULL DEFAULT '',
    updatedAt INTEGER NOT NULL DEFAULT 0,
    isAdded INTEGER NOT NULL DEFAULT 0,
    addedAt INTEGER NOT NULL DEFAULT 0,
    FOREIGN KEY (dalvaRioId) REFERENCES ArPacks(id) ON UPDATE NO ACTION ON DELETE NO ACTION
)"""
            )
            // Adds combinations to the old table first because the INSERT below selects it by
            // name; without it the SELECT fails with no such column.
            database.execSQL("ALTER TABLE ArPhotos ADD COLUMN combinations TEXT NOT NULL default ''")
            // Both column lists name the same fields in the same order, so each value lands in its
            // matching column of the new table.
            database.execSQL(
                """INSERT INTO new_ArPhotos (arPhotoId, dalvaRioId, idolName, groupTitle, photo, video, detectImageA, detectImageI, isCombination, isRounding, isPart, combinations, updatedAt, isAdded, addedAt)
SELECT arPhotoId, dalvaRioId, idolName, groupTitle, photo, video, detectImageA, detectImageI, isCombination, isRounding, isPart, combinations, updatedAt, isAdded, addedAt FROM ArPhotos"""
            )
            database.execSQL(
                "DROP TABLE ArPhotos"
            )
            // The old table is dropped first because SQLite refuses to rename onto a name that is
            // still in use.
            database.execSQL(
                "ALTER TABLE new_ArPhotos RENAME TO ArPhotos"
            )
        }
    }

    /**
     * Touches three tables; a failing statement throws from execSQL and the exception propagates
     * out of migrate.
     */
    class Migration5To6(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE Account ADD COLUMN currentTime INTEGER NOT NULL DEFAULT 0")
            // IF NOT EXISTS lets this statement succeed when a StaringContests table is already
            // present; id is the sole primary key.
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `StaringContests` (`id` INTEGER NOT NULL, `dalvaRioId` INTEGER NOT NULL, `arPhotoIds` TEXT NOT NULL DEFAULT '', `thumbnail` TEXT NOT NULL DEFAULT '', `videoStart` TEXT NOT NULL DEFAULT '', `videoStaring` TEXT NOT NULL DEFAULT '', `videoLoop1` TEXT NOT NULL, `videoLoop2` TEXT NOT NULL DEFAULT '', `videoWin` TEXT NOT NULL DEFAULT '', `videoLose` TEXT NOT NULL DEFAULT '', `createdAt` INTEGER NOT NULL DEFAULT 0 ,PRIMARY KEY(`id`))"
            )
            database.execSQL("ALTER TABLE ArPhotos ADD COLUMN isRenewable TEXT NOT NULL default ''")
            database.execSQL("ALTER TABLE ArPhotos ADD COLUMN renewalVideo TEXT NOT NULL default ''")
            // These two are integers defaulting to 0, unlike the text columns just above.
            database.execSQL("ALTER TABLE ArPhotos ADD COLUMN isPatch INTEGER NOT NULL DEFAULT 0")
            database.execSQL("ALTER TABLE ArPhotos ADD COLUMN patchedAt INTEGER NOT NULL DEFAULT 0")
        }
    }

    /**
     * Creates Patches keyed by video, then rebuilds ArPhotos again with isRenewable and
     * renewalVideo in its column set.
     */
    class Migration6To7(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("CREATE TABLE IF NOT EXISTS `Patches` (`video` TEXT NOT NULL, `patchType` INTEGER NOT NULL, `dalvaRioId` INTEGER NOT NULL, `arPhotoId` INTEGER NOT NULL, `combinationId` INTEGER NOT NULL, `renewalDate` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `isPatched` INTEGER NOT NULL DEFAULT 0, `patchedAt` INTEGER NOT NULL DEFAULT 0, `signedUrl` TEXT NOT NULL DEFAULT '', PRIMARY KEY(`video`))")
            // isPatch and patchedAt, added in the 5-to-6 step, are not in this column list, so the
            // rebuild leaves them out of ArPhotos.
            database.execSQL(
                """CREATE TABLE new_ArPhotos (
    arPhotoId INTEGER PRIMARY KEY NOT NULL,
    dalvaRioId INTEGER NOT NULL DEFAULT 0,
    idolName TEXT NOT NULL DEFAULT '',
    groupTitle TEXT NOT NULL DEFAULT '',
    photo TEXT NOT NULL DEFAULT '',
    video TEXT NOT NULL DEFAULT '',
    detectImageA TEXT NOT NULL DEFAULT '',
    detectImageI TEXT NOT NULL DEFAULT '',
    isCombination TEXT NOT NULL DEFAULT '',
    isRounding TEXT NOT NULL DEFAULT '',
    isPart TEXT NOT NULL DEFAULT '',
    isRenewable TEXT NOT NULL DEFAULT '',
    renewalVideo TEXT NOT NULL DEFAULT '',
    combinations TEXT NOT NULL DEFAULT '',
    updatedAt INTEGER NOT NULL DEFAULT 0,
    isAdded INTEGER NOT NULL DEFAULT 0,
    addedAt INTEGER NOT NULL DEFAULT 0,
    FOREIGN KEY (dalvaRioId) REFERENCES ArPacks(id) ON UPDATE NO ACTION ON DELETE NO ACTION
)"""
            )
            // isRenewable, renewalVideo and combinations were added by earlier steps, so unlike
            // the 4-to-5 step no ALTER TABLE has to precede this copy.
            database.execSQL(
                """INSERT INTO new_ArPhotos (arPhotoId, dalvaRioId, idolName, groupTitle, photo, video, detectImageA, detectImageI, isCombination, isRounding, isPart, isRenewable, renewalVideo, combinations, updatedAt, isAdded, addedAt)
SELECT arPhotoId, dalvaRioId, idolName, groupTitle, photo, video, detectImageA, detectImageI, isCombination, isRounding, isPart, isRenewable, renewalVideo, combinations, updatedAt, isAdded, addedAt FROM ArPhotos"""
            )
            database.execSQL(
                "DROP TABLE ArPhotos"
            )
            database.execSQL(
                "ALTER TABLE new_ArPhotos RENAME TO ArPhotos"
            )
        }
    }

    /**
     * Rebuilds ArPacks with an explicit column set, then adds two ArPhotos columns.
     */
    class Migration7To8(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Any ArPacks column not named here is discarded when the old table is dropped;
            // holdType from the 1-to-2 step is kept.
            database.execSQL(
                """CREATE TABLE new_ArPacks (
    id INTEGER PRIMARY KEY NOT NULL,
    productName TEXT NOT NULL DEFAULT '',
    thumbnail TEXT NOT NULL DEFAULT '',
    groupName TEXT NOT NULL DEFAULT '',
    groupNameImg TEXT NOT NULL DEFAULT '',
    contentCount INTEGER NOT NULL DEFAULT 0,
    paymentType INTEGER NOT NULL DEFAULT 0,
    holdType INTEGER NOT NULL DEFAULT 0,
    oldUpdatedAt INTEGER NOT NULL DEFAULT 0,
    newUpdatedAt INTEGER NOT NULL DEFAULT 0,
    isDownloaded INTEGER NOT NULL DEFAULT 0
)"""
            )
            database.execSQL(
                """INSERT INTO new_ArPacks (id, productName, thumbnail, groupName, groupNameImg, contentCount, paymentType, holdType, oldUpdatedAt, newUpdatedAt, isDownloaded)
SELECT id, productName, thumbnail, groupName, groupNameImg, contentCount, paymentType, holdType, oldUpdatedAt, newUpdatedAt, isDownloaded FROM ArPacks"""
            )
            database.execSQL(
                "DROP TABLE ArPacks"
            )
            database.execSQL(
                "ALTER TABLE new_ArPacks RENAME TO ArPacks"
            )
            // No NOT NULL and no default, so existing rows read NULL for encryptVideo and, below,
            // encryptPhoto.
            database.execSQL(
                "ALTER TABLE ArPhotos ADD COLUMN encryptVideo TEXT"
            )
            database.execSQL(
                "ALTER TABLE ArPhotos ADD COLUMN encryptPhoto TEXT"
            )
        }
    }

    /**
     * A single column add; rows stored at version 8 get an empty contentType.
     */
    class Migration8To9(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE ArPhotos ADD COLUMN contentType TEXT NOT NULL default ''")
        }
    }

    @JvmField
    val migration1To2: Migration = Migration1To2(1, 2)
    @JvmField
    val migration2To3: Migration = Migration2To3(2, 3)
    @JvmField
    val migration3To4: Migration = Migration3To4(3, 4)
    @JvmField
    val migration4To5: Migration = Migration4To5(4, 5)
    @JvmField
    val migration5To6: Migration = Migration5To6(5, 6)
    @JvmField
    val migration6To7: Migration = Migration6To7(6, 7)
    @JvmField
    val migration7To8: Migration = Migration7To8(7, 8)
    @JvmField
    val migration8To9: Migration = Migration8To9(8, 9)

    /**
     * The database module's one binding; DatabaseProvider carries the same body inline.
     */
    @Provides
    @Singleton
    fun provideDatabase(application: Application): AppDatabase =
        Room.databaseBuilder(application, AppDatabase::class.java, "moing.db")
            .addMigrations(
                migration1To2, migration2To3, migration3To4, migration4To5,
                migration5To6, migration6To7, migration7To8, migration8To9
            )
            .build()
}
