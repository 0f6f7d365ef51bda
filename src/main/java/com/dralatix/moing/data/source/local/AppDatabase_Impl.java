/*
 * Defines the SQLite schema behind AppDatabase and hands out its data access objects.
 * createOpenHelper wires a RoomOpenHelper delegate that creates the five tables at schema version
 * 9, turns on foreign keys and starts change tracking on every open, and checks that each live
 * table matches the expected columns and keys after it is created or migrated.
 * createInvalidationTracker names the same five tables so observers hear about writes to them. The
 * DAO getters each build one instance lazily, bound to this database, and clearAllTables empties
 * every table in a single transaction.
 */
package com.dralatix.moing.data.source.local;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.dalvario.db.AccountDao;
import app.dalvario.db.AccountDaoImpl;
import app.dalvario.db.DalvaRioDaoImpl;
import app.dalvario.db.ArPhotoDaoImpl;
import app.dalvario.db.DalvaRioDao;
import app.dalvario.db.ArPhotoDao;
import app.dalvario.db.PatchDaoImpl;
import app.dalvario.db.PatchDao;
import app.dalvario.db.GarvaVelDaoImpl;
import app.dalvario.db.GarvaVelDao;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Extends AppDatabase by supplying the open helper, the invalidation tracker, the converter map
 * and the DAO instances through the overrides below.
 */
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Holds the account DAO once accountDao has built it and is null before that; volatile so a
     * thread reading it outside the lock sees a fully constructed object.
     */
    public volatile AccountDao _accountDao;

    /**
     * Filled on the first dalvaRioDao call in the same way and kept for later calls.
     */
    public volatile DalvaRioDao _dalvaRioDao;

    /**
     * Filled on the first arPhotoDao call and kept for later calls.
     */
    public volatile ArPhotoDao _arPhotoDao;

    /**
     * Filled on the first getPatchDao call and kept for later calls.
     */
    public volatile PatchDao _patchDao;

    /**
     * Filled on the first getGarvaVelDao call and kept for later calls.
     */
    public volatile GarvaVelDao _garvaVelDao;

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // No FTS shadow tables and no views are declared, so both maps stay empty and the tracker
        // watches only the five named tables.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // These names must match the CREATE TABLE names in createAllTables exactly; a table left
        // out here could change without observers being told.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Account","ArPhotos","ArPacks","StaringContests","Patches");
    }

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Delegate(9) sets schema version 9, which RoomOpenHelper compares with the version stored
        // in the file to choose between creating, migrating or leaving the schema alone. The first
        // string passed after the delegate must equal the hash inserted into room_master_table in
        // createAllTables, or opening fails the identity check.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(9) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Runs when the database file is new; each statement uses IF NOT EXISTS, so a
                // repeated run leaves existing tables and their rows alone.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Account` (`id` INTEGER NOT NULL, `uuid` TEXT NOT NULL, `countryCode` TEXT NOT NULL, `os` TEXT NOT NULL, `status` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `token` TEXT NOT NULL, `currentTime` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // ArPhotos is created before the ArPacks table it references; SQLite looks up a
                // parent table only when rows are written, so this order is accepted.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `ArPhotos` (`arPhotoId` INTEGER NOT NULL, `dalvaRioId` INTEGER NOT NULL, `idolName` TEXT NOT NULL, `groupTitle` TEXT NOT NULL, `photo` TEXT NOT NULL, `video` TEXT NOT NULL, `detectImageA` TEXT NOT NULL, `detectImageI` TEXT NOT NULL, `isCombination` TEXT NOT NULL, `isRounding` TEXT NOT NULL, `isPart` TEXT NOT NULL, `isRenewable` TEXT NOT NULL, `renewalVideo` TEXT NOT NULL, `combinations` TEXT NOT NULL, `contentType` TEXT NOT NULL, `updatedAt` INTEGER NOT NULL, `isAdded` INTEGER NOT NULL, `addedAt` INTEGER NOT NULL, `encryptVideo` TEXT, `encryptPhoto` TEXT, PRIMARY KEY(`arPhotoId`), FOREIGN KEY(`dalvaRioId`) REFERENCES `ArPacks`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `ArPacks` (`id` INTEGER NOT NULL, `productName` TEXT NOT NULL, `thumbnail` TEXT NOT NULL, `groupName` TEXT NOT NULL, `groupNameImg` TEXT NOT NULL, `contentCount` INTEGER NOT NULL, `paymentType` INTEGER NOT NULL, `holdType` INTEGER NOT NULL, `oldUpdatedAt` INTEGER NOT NULL, `newUpdatedAt` INTEGER NOT NULL, `isDownloaded` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // dalvaRioId in this table is not declared as a foreign key, so nothing ties it to
                // ArPacks.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `StaringContests` (`id` INTEGER NOT NULL, `dalvaRioId` INTEGER NOT NULL, `arPhotoIds` TEXT NOT NULL, `thumbnail` TEXT NOT NULL, `videoStart` TEXT NOT NULL, `videoStaring` TEXT NOT NULL, `videoLoop1` TEXT NOT NULL, `videoLoop2` TEXT NOT NULL, `videoWin` TEXT NOT NULL, `videoLose` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // Patches is keyed by its video text rather than a number, so at most one row can
                // exist per video value.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Patches` (`video` TEXT NOT NULL, `patchType` INTEGER NOT NULL, `dalvaRioId` INTEGER NOT NULL, `arPhotoId` INTEGER NOT NULL, `combinationId` INTEGER NOT NULL, `renewalDate` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `isPatched` INTEGER NOT NULL, `patchedAt` INTEGER NOT NULL, `signedUrl` TEXT NOT NULL, PRIMARY KEY(`video`))");
                // Holds the schema identity string that the open helper reads back on later opens.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on a fixed id keeps exactly one row, so rerunning this
                // overwrites the stored hash instead of adding another.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '92feabee9bda43e32cadeb3e159a8ba9')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Used when the version changes and no migration covers it, wiping every table so
                // createAllTables can rebuild them.
                _db.execSQL("DROP TABLE IF EXISTS `Account`");
                // ArPhotos goes before ArPacks: with foreign keys on, dropping a parent first
                // deletes its rows, which would fail while ArPhotos rows still pointed at them.
                _db.execSQL("DROP TABLE IF EXISTS `ArPhotos`");
                _db.execSQL("DROP TABLE IF EXISTS `ArPacks`");
                _db.execSQL("DROP TABLE IF EXISTS `StaringContests`");
                _db.execSQL("DROP TABLE IF EXISTS `Patches`");
                // Callbacks are told only after all five drops have finished.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                // Runs after createAllTables on a new file; nothing is added here beyond
                // forwarding to each registered callback in registration order.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                mDatabase = _db;
                // SQLite turns foreign keys off on every new connection, so this must run on each
                // open. Without it the ArPhotos to ArPacks key is never enforced. With it,
                // inserting an ArPhotos row whose dalvaRioId has no ArPacks row fails. So does
                // deleting an ArPacks row that ArPhotos still points to, since both actions are NO
                // ACTION.
                _db.execSQL("PRAGMA foreign_keys = ON");
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Runs before any migration step and removes FTS sync triggers from the file.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Checks Account, ArPhotos, ArPacks, StaringContests and Patches in that order and
                // returns at the first mismatch, so a failure names just one table even if several
                // differ.
                final HashMap<String, TableInfo.Column> _columnsAccount = new HashMap<String, TableInfo.Column>(9);
                // Each Column holds the name, SQL type, not-null flag and position in the primary
                // key (1 for the single key column, 0 for the rest), with no default value.
                _columnsAccount.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsAccount.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 0, null, 1));
                _columnsAccount.put("countryCode", new TableInfo.Column("countryCode", "TEXT", true, 0, null, 1));
                _columnsAccount.put("os", new TableInfo.Column("os", "TEXT", true, 0, null, 1));
                _columnsAccount.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
                _columnsAccount.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0, null, 1));
                _columnsAccount.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, 1));
                _columnsAccount.put("token", new TableInfo.Column("token", "TEXT", true, 0, null, 1));
                _columnsAccount.put("currentTime", new TableInfo.Column("currentTime", "INTEGER", true, 0, null, 1));
                // Account has no foreign keys; the empty set still takes part in the comparison,
                // so a foreign key found on the live table fails validation.
                final HashSet<TableInfo.ForeignKey> _foreignKeysAccount = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesAccount = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoAccount = new TableInfo("Account", _columnsAccount, _foreignKeysAccount, _indicesAccount);
                // Reads the live table's columns and keys from the open file to compare against
                // the expected description.
                final TableInfo _existingAccount = TableInfo.read(_db, "Account");
                if (! _infoAccount.equals(_existingAccount)) {
                    // Expected and found descriptions sit side by side so the differing column or
                    // key can be spotted; RoomOpenHelper turns a false result into an exception.
                    return new RoomOpenHelper.ValidationResult(false, "Account(com.dralatix.moing.domain.model.Account).\n"
                            + " Expected:\n" + _infoAccount + "\n"
                            + " Found:\n" + _existingAccount);
                }
                final HashMap<String, TableInfo.Column> _columnsArPhotos = new HashMap<String, TableInfo.Column>(20);
                _columnsArPhotos.put("arPhotoId", new TableInfo.Column("arPhotoId", "INTEGER", true, 1, null, 1));
                _columnsArPhotos.put("dalvaRioId", new TableInfo.Column("dalvaRioId", "INTEGER", true, 0, null, 1));
                _columnsArPhotos.put("idolName", new TableInfo.Column("idolName", "TEXT", true, 0, null, 1));
                _columnsArPhotos.put("groupTitle", new TableInfo.Column("groupTitle", "TEXT", true, 0, null, 1));
                _columnsArPhotos.put("photo", new TableInfo.Column("photo", "TEXT", true, 0, null, 1));
                _columnsArPhotos.put("video", new TableInfo.Column("video", "TEXT", true, 0, null, 1));
                _columnsArPhotos.put("detectImageA", new TableInfo.Column("detectImageA", "TEXT", true, 0, null, 1));
                _columnsArPhotos.put("detectImageI", new TableInfo.Column("detectImageI", "TEXT", true, 0, null, 1));
                _columnsArPhotos.put("isCombination", new TableInfo.Column("isCombination", "TEXT", true, 0, null, 1));
                _columnsArPhotos.put("isRounding", new TableInfo.Column("isRounding", "TEXT", true, 0, null, 1));
                _columnsArPhotos.put("isPart", new TableInfo.Column("isPart", "TEXT", true, 0, null, 1));
                _columnsArPhotos.put("isRenewable", new TableInfo.Column("isRenewable", "TEXT", true, 0, null, 1));
                _columnsArPhotos.put("renewalVideo", new TableInfo.Column("renewalVideo", "TEXT", true, 0, null, 1));
                _columnsArPhotos.put("combinations", new TableInfo.Column("combinations", "TEXT", true, 0, null, 1));
                _columnsArPhotos.put("contentType", new TableInfo.Column("contentType", "TEXT", true, 0, null, 1));
                _columnsArPhotos.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0, null, 1));
                _columnsArPhotos.put("isAdded", new TableInfo.Column("isAdded", "INTEGER", true, 0, null, 1));
                _columnsArPhotos.put("addedAt", new TableInfo.Column("addedAt", "INTEGER", true, 0, null, 1));
                // encryptVideo and encryptPhoto are the only nullable columns in the schema,
                // matching the two ArPhotos columns without NOT NULL in createAllTables; changing
                // either side alone makes validation fail.
                _columnsArPhotos.put("encryptVideo", new TableInfo.Column("encryptVideo", "TEXT", false, 0, null, 1));
                _columnsArPhotos.put("encryptPhoto", new TableInfo.Column("encryptPhoto", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysArPhotos = new HashSet<TableInfo.ForeignKey>(1);
                // Must match the CREATE statement exactly: parent ArPacks, child column dalvaRioId
                // pointing at id, NO ACTION for both update and delete.
                _foreignKeysArPhotos.add(new TableInfo.ForeignKey("ArPacks", "NO ACTION", "NO ACTION", Arrays.asList("dalvaRioId"), Arrays.asList("id")));
                final HashSet<TableInfo.Index> _indicesArPhotos = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoArPhotos = new TableInfo("ArPhotos", _columnsArPhotos, _foreignKeysArPhotos, _indicesArPhotos);
                final TableInfo _existingArPhotos = TableInfo.read(_db, "ArPhotos");
                if (! _infoArPhotos.equals(_existingArPhotos)) {
                    return new RoomOpenHelper.ValidationResult(false, "ArPhotos(com.dralatix.moing.domain.model.ArPhoto).\n"
                            + " Expected:\n" + _infoArPhotos + "\n"
                            + " Found:\n" + _existingArPhotos);
                }
                final HashMap<String, TableInfo.Column> _columnsArPacks = new HashMap<String, TableInfo.Column>(11);
                _columnsArPacks.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsArPacks.put("productName", new TableInfo.Column("productName", "TEXT", true, 0, null, 1));
                _columnsArPacks.put("thumbnail", new TableInfo.Column("thumbnail", "TEXT", true, 0, null, 1));
                _columnsArPacks.put("groupName", new TableInfo.Column("groupName", "TEXT", true, 0, null, 1));
                _columnsArPacks.put("groupNameImg", new TableInfo.Column("groupNameImg", "TEXT", true, 0, null, 1));
                _columnsArPacks.put("contentCount", new TableInfo.Column("contentCount", "INTEGER", true, 0, null, 1));
                _columnsArPacks.put("paymentType", new TableInfo.Column("paymentType", "INTEGER", true, 0, null, 1));
                _columnsArPacks.put("holdType", new TableInfo.Column("holdType", "INTEGER", true, 0, null, 1));
                _columnsArPacks.put("oldUpdatedAt", new TableInfo.Column("oldUpdatedAt", "INTEGER", true, 0, null, 1));
                _columnsArPacks.put("newUpdatedAt", new TableInfo.Column("newUpdatedAt", "INTEGER", true, 0, null, 1));
                _columnsArPacks.put("isDownloaded", new TableInfo.Column("isDownloaded", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysArPacks = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesArPacks = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoArPacks = new TableInfo("ArPacks", _columnsArPacks, _foreignKeysArPacks, _indicesArPacks);
                final TableInfo _existingArPacks = TableInfo.read(_db, "ArPacks");
                if (! _infoArPacks.equals(_existingArPacks)) {
                    return new RoomOpenHelper.ValidationResult(false, "ArPacks(com.dralatix.moing.domain.model.DalvaRio).\n"
                            + " Expected:\n" + _infoArPacks + "\n"
                            + " Found:\n" + _existingArPacks);
                }
                final HashMap<String, TableInfo.Column> _columnsStaringContests = new HashMap<String, TableInfo.Column>(11);
                _columnsStaringContests.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsStaringContests.put("dalvaRioId", new TableInfo.Column("dalvaRioId", "INTEGER", true, 0, null, 1));
                // arPhotoIds is a single TEXT column, so any list of ids is kept as one string
                // whose format is set by the code that writes it.
                _columnsStaringContests.put("arPhotoIds", new TableInfo.Column("arPhotoIds", "TEXT", true, 0, null, 1));
                _columnsStaringContests.put("thumbnail", new TableInfo.Column("thumbnail", "TEXT", true, 0, null, 1));
                _columnsStaringContests.put("videoStart", new TableInfo.Column("videoStart", "TEXT", true, 0, null, 1));
                _columnsStaringContests.put("videoStaring", new TableInfo.Column("videoStaring", "TEXT", true, 0, null, 1));
                _columnsStaringContests.put("videoLoop1", new TableInfo.Column("videoLoop1", "TEXT", true, 0, null, 1));
                _columnsStaringContests.put("videoLoop2", new TableInfo.Column("videoLoop2", "TEXT", true, 0, null, 1));
                _columnsStaringContests.put("videoWin", new TableInfo.Column("videoWin", "TEXT", true, 0, null, 1));
                _columnsStaringContests.put("videoLose", new TableInfo.Column("videoLose", "TEXT", true, 0, null, 1));
                _columnsStaringContests.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysStaringContests = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesStaringContests = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoStaringContests = new TableInfo("StaringContests", _columnsStaringContests, _foreignKeysStaringContests, _indicesStaringContests);
                final TableInfo _existingStaringContests = TableInfo.read(_db, "StaringContests");
                if (! _infoStaringContests.equals(_existingStaringContests)) {
                    return new RoomOpenHelper.ValidationResult(false, "StaringContests(com.dralatix.moing.domain.model.GarvaVelEntity).\n"
                            + " Expected:\n" + _infoStaringContests + "\n"
                            + " Found:\n" + _existingStaringContests);
                }
                final HashMap<String, TableInfo.Column> _columnsPatches = new HashMap<String, TableInfo.Column>(10);
                // Here the text column video is the primary key, unlike the other four tables,
                // whose key is an integer column.
                _columnsPatches.put("video", new TableInfo.Column("video", "TEXT", true, 1, null, 1));
                _columnsPatches.put("patchType", new TableInfo.Column("patchType", "INTEGER", true, 0, null, 1));
                _columnsPatches.put("dalvaRioId", new TableInfo.Column("dalvaRioId", "INTEGER", true, 0, null, 1));
                _columnsPatches.put("arPhotoId", new TableInfo.Column("arPhotoId", "INTEGER", true, 0, null, 1));
                _columnsPatches.put("combinationId", new TableInfo.Column("combinationId", "INTEGER", true, 0, null, 1));
                _columnsPatches.put("renewalDate", new TableInfo.Column("renewalDate", "INTEGER", true, 0, null, 1));
                _columnsPatches.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0, null, 1));
                _columnsPatches.put("isPatched", new TableInfo.Column("isPatched", "INTEGER", true, 0, null, 1));
                _columnsPatches.put("patchedAt", new TableInfo.Column("patchedAt", "INTEGER", true, 0, null, 1));
                _columnsPatches.put("signedUrl", new TableInfo.Column("signedUrl", "TEXT", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPatches = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesPatches = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoPatches = new TableInfo("Patches", _columnsPatches, _foreignKeysPatches, _indicesPatches);
                final TableInfo _existingPatches = TableInfo.read(_db, "Patches");
                if (! _infoPatches.equals(_existingPatches)) {
                    return new RoomOpenHelper.ValidationResult(false, "Patches(com.dralatix.moing.domain.model.Patch).\n"
                            + " Expected:\n" + _infoPatches + "\n"
                            + " Found:\n" + _existingPatches);
                }
                // Reached only when all five tables match their expected descriptions.
                return new RoomOpenHelper.ValidationResult(true, null);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }
        }, "92feabee9bda43e32cadeb3e159a8ba9", "fc6aed70700ebe917d46e452386e949b");
        // Combines the app context, the database name from Room's configuration and the
        // RoomOpenHelper callback, so every create, upgrade and open event passes through the
        // delegate above.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        // The factory from the configuration picks the concrete helper; it is returned unopened,
        // so the tables appear only when a connection is first requested.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Maps each of the five DAO interfaces to the converter classes it needs, which Room
        // checks against the converters supplied when the database is built.
        final HashMap<Class<?>, List<Class<?>>> _daoMap = new HashMap<>();
        // None of the DAOs needs a type converter
        _daoMap.put(AccountDao.class, Collections.emptyList());
        _daoMap.put(DalvaRioDao.class, Collections.emptyList());
        _daoMap.put(ArPhotoDao.class, Collections.emptyList());
        _daoMap.put(GarvaVelDao.class, Collections.emptyList());
        _daoMap.put(PatchDao.class, Collections.emptyList());
        return _daoMap;
    }

    @Override
    public void clearAllTables() {
        // Throws on the main thread unless the builder allowed main-thread queries, since the
        // deletes and VACUUM below can take a while.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        // From Lollipop on, foreign key checks are deferred inside the transaction; older versions
        // instead turn foreign keys off for the whole operation.
        boolean _supportsDeferForeignKeys = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP;
        try {
            if (!_supportsDeferForeignKeys) {
                _db.execSQL("PRAGMA foreign_keys = FALSE");
            }
            super.beginTransaction();
            if (_supportsDeferForeignKeys) {
                // Defers the ArPhotos to ArPacks key check until commit, when both tables are
                // already empty; the setting lapses on its own when this transaction ends.
                _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
            }
            // All five deletes share one transaction, so if one throws, nothing is committed and
            // every table keeps its rows.
            _db.execSQL("DELETE FROM `Account`");
            _db.execSQL("DELETE FROM `ArPhotos`");
            _db.execSQL("DELETE FROM `ArPacks`");
            _db.execSQL("DELETE FROM `StaringContests`");
            _db.execSQL("DELETE FROM `Patches`");
            super.setTransactionSuccessful();
        } finally {
            // Runs even on failure, so the transaction never stays open and older versions always
            // get foreign keys turned back on.
            super.endTransaction();
            if (!_supportsDeferForeignKeys) {
                _db.execSQL("PRAGMA foreign_keys = TRUE");
            }
            // Forces a full WAL checkpoint so the deletions reach the main file before VACUUM; the
            // cursor is closed at once since only the side effect is wanted.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM fails inside a transaction, so it is skipped while a caller's outer
            // transaction is still open, and the freed space then stays unreclaimed by this call.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public AccountDao accountDao() {
        // Fast path: once the DAO exists, the volatile read returns it without taking the lock.
        if (_accountDao != null) {
            return _accountDao;
        } else {
            // Locks on this database and checks again, so two threads that both saw null still
            // build only one AccountDaoImpl.
            synchronized(this) {
                if(_accountDao == null) {
                    _accountDao = new AccountDaoImpl(this);
                }
                return _accountDao;
            }
        }
    }

    /**
     * Same lazy single-instance pattern, using DalvaRioDaoImpl.
     */
    @Override
    public DalvaRioDao dalvaRioDao() {
        // Every getter locks on the same object, this, so building one DAO briefly holds up the
        // first call to another getter.
        if (_dalvaRioDao != null) {
            return _dalvaRioDao;
        } else {
            synchronized(this) {
                if(_dalvaRioDao == null) {
                    _dalvaRioDao = new DalvaRioDaoImpl(this);
                }
                return _dalvaRioDao;
            }
        }
    }

    @Override
    public ArPhotoDao arPhotoDao() {
        // After the first call all threads share the same ArPhotoDaoImpl instance.
        if (_arPhotoDao != null) {
            return _arPhotoDao;
        } else {
            synchronized(this) {
                if(_arPhotoDao == null) {
                    _arPhotoDao = new ArPhotoDaoImpl(this);
                }
                return _arPhotoDao;
            }
        }
    }

    @Override
    public PatchDao getPatchDao() {
        // The get prefix follows the name declared in the base class; the instance is still built
        // lazily under the same lock.
        if (_patchDao != null) {
            return _patchDao;
        } else {
            synchronized(this) {
                if(_patchDao == null) {
                    _patchDao = new PatchDaoImpl(this);
                }
                return _patchDao;
            }
        }
    }

    /**
     * Same lazy single-instance pattern, using GarvaVelDaoImpl.
     */
    @Override
    public GarvaVelDao getGarvaVelDao() {
        // The field is never reset after the first call, including by clearAllTables, which
        // empties rows but keeps every DAO object.
        if (_garvaVelDao != null) {
            return _garvaVelDao;
        } else {
            synchronized(this) {
                if(_garvaVelDao == null) {
                    _garvaVelDao = new GarvaVelDaoImpl(this);
                }
                return _garvaVelDao;
            }
        }
    }
}
