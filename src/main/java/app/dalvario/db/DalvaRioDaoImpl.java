/*
 * Stores and reads DalvaRio rows in the ArPacks table through the Room database passed to the
 * constructor. The write methods insertAll, update and deleteAllExcept run synchronously. Each
 * first asserts that no suspending transaction is active, then opens and ends its own transaction.
 * Reads come in four shapes: a blocking lookup, RxJava Singles that run their query when
 * subscribed, LiveData that reruns its query when ArPacks is invalidated, and a paging factory
 * whose sources use DalvaRioDataSource to turn rows into objects. Every entity read passes the
 * eleven columns to the DalvaRio constructor in the same order the adapters bind them.
 */
package app.dalvario.db;

import android.database.Cursor;

import androidx.paging.DataSource;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import io.reactivex.Single;
import androidx.room.util.CursorUtil;
import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.game.model.DalvaRio;

/**
 * Maps DalvaRio objects to and from rows of the ArPacks table. Every read looks columns up by name,
 * and every write binds the eleven columns in one fixed order.
 */
public final class DalvaRioDaoImpl implements DalvaRioDao {
    /**
     * Shared by every method and both adapters. Each write method opens its own transaction on it,
     * and each read queries it through DBUtil.
     */
    public final RoomDatabase database;

    /**
     * Built once in the constructor. insertAll hands it the whole list, and it binds and runs its
     * INSERT once for each element.
     */
    public final EntityInsertionAdapter<DalvaRio> insertionAdapter;

    /**
     * Used only by update(). Its statement matches rows by id, so an entity whose id has no row
     * changes nothing and raises no error.
     */
    public final EntityDeletionOrUpdateAdapter<DalvaRio> updateAdapter;

    /**
     * Only builds the two adapters. No SQL is sent to the database until a method runs.
     */
    public DalvaRioDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<DalvaRio>(database) {
            @Override
            public String createQuery() {
                // The bind positions in bind() follow this column list, so a column added or moved
                // here must be added or moved there too. A row that collides with an existing one
                // on a unique column is replaced, not rejected.
                return "INSERT OR REPLACE INTO `ArPacks` (`id`,`productName`,`thumbnail`,`groupName`,`groupNameImg`,`contentCount`,`paymentType`,`holdType`,`oldUpdatedAt`,`newUpdatedAt`,`isDownloaded`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DalvaRio entity) {
                // The four text columns may be null and are bound as SQL NULL. The numeric fields
                // are bound straight through with no null handling.
                stmt.bindLong(1, entity.id);
                if (entity.productName == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, entity.productName);
                }
                if (entity.thumbnail == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, entity.thumbnail);
                }
                if (entity.groupName == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, entity.groupName);
                }
                if (entity.groupNameImg == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, entity.groupNameImg);
                }
                stmt.bindLong(6, entity.contentCount);
                stmt.bindLong(7, entity.paymentType);
                stmt.bindLong(8, entity.holdType);
                stmt.bindLong(9, entity.oldUpdatedAt);
                stmt.bindLong(10, entity.newUpdatedAt);
                final int _tmp;
                // SQLite has no boolean type, so true is stored as 1 and false as 0. Every reader
                // in these files turns any nonzero value back into true.
                _tmp = entity.isDownloaded ? 1 : 0;
                stmt.bindLong(11, _tmp);
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<DalvaRio>(database) {
            @Override
            public String createQuery() {
                // With OR ABORT, a constraint failure aborts the statement and throws, and
                // update() then rolls back its transaction. The id is both set at position 1 and
                // matched at position 12, so an update never moves a row to another id.
                return "UPDATE OR ABORT `ArPacks` SET `id` = ?,`productName` = ?,`thumbnail` = ?,`groupName` = ?,`groupNameImg` = ?,`contentCount` = ?,`paymentType` = ?,`holdType` = ?,`oldUpdatedAt` = ?,`newUpdatedAt` = ?,`isDownloaded` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DalvaRio entity) {
                // Positions 1 to 11 bind exactly as in the insertion adapter. A column changed in
                // either SQL string must be changed in both bind methods.
                stmt.bindLong(1, entity.id);
                if (entity.productName == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, entity.productName);
                }
                if (entity.thumbnail == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, entity.thumbnail);
                }
                if (entity.groupName == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, entity.groupName);
                }
                if (entity.groupNameImg == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, entity.groupNameImg);
                }
                stmt.bindLong(6, entity.contentCount);
                stmt.bindLong(7, entity.paymentType);
                stmt.bindLong(8, entity.holdType);
                stmt.bindLong(9, entity.oldUpdatedAt);
                stmt.bindLong(10, entity.newUpdatedAt);
                final int _tmp;
                _tmp = entity.isDownloaded ? 1 : 0;
                stmt.bindLong(11, _tmp);
                // id again for the WHERE clause
                stmt.bindLong(12, entity.id);
            }
        };
    }

    @Override
    public void insertAll(final List<DalvaRio> packs) {
        // Room throws here if a suspending transaction is in progress, since this blocking
        // transaction must not be mixed into it.
        this.database.assertNotSuspendingTransaction();
        // The whole list is inserted in one transaction. If any row throws, endTransaction runs
        // without setTransactionSuccessful, and every earlier row of the same call is rolled back.
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(packs);
            // Marks the transaction for commit. This must come after the last insert, or a failure
            // after it would still be committed.
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    // Removes every pack whose id is not in the given list.
    @Override
    public void deleteAllExcept(final List<Integer> ids) {
        this.database.assertNotSuspendingTransaction();
        // The IN list needs one placeholder per id, so the SQL is built fresh on each call. For
        // ids [4, 7] it becomes DELETE FROM ArPacks WHERE id NOT IN(?,?). An empty list gives NOT
        // IN(), which SQLite accepts and which matches every row.
        final StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("DELETE FROM ArPacks WHERE id NOT IN(");
        StringUtil.appendPlaceholders(_stringBuilder, ids.size());
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // Compiled on each call and not cached, because the placeholder count changes with the
        // list size.
        final SupportSQLiteStatement _stmt = this.database.compileStatement(_sql);
        int _argIndex = 1;
        for (final Integer _item : ids) {
            // A null element is bound as NULL. In SQL, id NOT IN(..., NULL) is never true, so one
            // null in the list means no row is deleted.
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindLong(_argIndex, _item);
            }
            _argIndex ++;
        }
        // Binding is done before the transaction opens. Only the execution runs inside it, so a
        // failed delete leaves the table as it was.
        this.database.beginTransaction();
        try {
            // Returns the number of deleted rows, which this method does not pass back.
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public DalvaRio getById(final int id) {
        // Takes a query object from Room's shared pool with one argument slot. It must be released
        // after use, which the finally block below does.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM ArPacks where id = ?", 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        this.database.assertNotSuspendingTransaction();
        DalvaRio _result = null;
        // Runs on the calling thread and blocks until the cursor is ready.
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            // Positions are looked up by column name before any row is read, so SELECT * may
            // return columns in any order. A missing column throws IllegalArgumentException before
            // any row is read.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
            final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
            final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "groupName");
            final int _cursorIndexOfGroupNameImg = CursorUtil.getColumnIndexOrThrow(_cursor, "groupNameImg");
            final int _cursorIndexOfContentCount = CursorUtil.getColumnIndexOrThrow(_cursor, "contentCount");
            final int _cursorIndexOfPaymentType = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentType");
            final int _cursorIndexOfHoldType = CursorUtil.getColumnIndexOrThrow(_cursor, "holdType");
            final int _cursorIndexOfOldUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "oldUpdatedAt");
            final int _cursorIndexOfNewUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "newUpdatedAt");
            final int _cursorIndexOfIsDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isDownloaded");
            // Only the first row is read. If no row has this id, the method returns null and does
            // not throw, unlike observeById.
            if (_cursor.moveToFirst()) {
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final String _tmpProductName;
                _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
                final String _tmpThumbnail;
                _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
                final String _tmpGroupName;
                _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
                final String _tmpGroupNameImg;
                _tmpGroupNameImg = _cursor.getString(_cursorIndexOfGroupNameImg);
                final int _tmpContentCount;
                _tmpContentCount = _cursor.getInt(_cursorIndexOfContentCount);
                final int _tmpPaymentType;
                _tmpPaymentType = _cursor.getInt(_cursorIndexOfPaymentType);
                final int _tmpHoldType;
                _tmpHoldType = _cursor.getInt(_cursorIndexOfHoldType);
                final long _tmpOldUpdatedAt;
                _tmpOldUpdatedAt = _cursor.getLong(_cursorIndexOfOldUpdatedAt);
                final long _tmpNewUpdatedAt;
                _tmpNewUpdatedAt = _cursor.getLong(_cursorIndexOfNewUpdatedAt);
                final boolean _tmpIsDownloaded;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsDownloaded);
                // Any nonzero stored value reads back as true, matching the 1 or 0 written by the
                // adapters.
                _tmpIsDownloaded = _tmp != 0;
                _result = new DalvaRio(_tmpId,_tmpProductName,_tmpThumbnail,_tmpGroupName,_tmpGroupNameImg,_tmpContentCount,_tmpPaymentType,_tmpHoldType,_tmpOldUpdatedAt,_tmpNewUpdatedAt,_tmpIsDownloaded);
            }
        } finally {
            // The cursor and the statement are both released even if building the DalvaRio throws.
            _cursor.close();
            _statement.release();
        }
        return _result;
    }

    @Override
    public Single<Integer> observeDownloadedCount() {
        // The statement is acquired once, when the Single is built, and reused by every
        // subscription. With no GROUP BY, COUNT returns exactly one row, holding 0 when no pack
        // matches.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(isDownloaded) FROM ArPacks WHERE isDownloaded = '1'", 0);
        return Single.fromCallable(new Callable<Integer>() {
            // Releases the query once the callable is collected.
            @Override
            public void finalize() {
                _statement.release();
            }

            @Override
            public Integer call() {
                Integer _result = null;
                // Runs on whatever thread subscribes. This method does not choose a scheduler.
                final Cursor _cursor = DBUtil.query(DalvaRioDaoImpl.this.database, _statement, false, null);
                try {
                    if (_cursor.moveToFirst()) {
                        final Integer _tmp;
                        // Reads column 0 by position, since the query selects only the count.
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(0);
                        }
                        _result = _tmp;
                    }
                    // The no-row case and the NULL-value case both end here. Subscribers get an
                    // error instead of a null item, which an RxJava Single cannot emit.
                    if (_result == null) {
                        throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }

    @Override
    public LiveData<List<DalvaRio>> observeAllButNewest() {
        // The subquery picks the single highest id, and the outer query returns every other row,
        // newest first. Example: ids 3, 5 and 9 give [5, 3], and an empty or one-row table gives
        // an empty list.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM ArPacks WHERE id NOT IN(SELECT id FROM ArPacks ORDER BY id DESC LIMIT 1) ORDER BY id DESC", 0);
        // Room reruns call() on a background thread whenever ArPacks changes while the LiveData is
        // observed. The false argument runs the query outside a transaction.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"ArPacks"}, false, new Callable<List<DalvaRio>>() {
            @Override
            public void finalize() {
                _statement.release();
            }

            @Override
            public List<DalvaRio> call() {
                final Cursor _cursor = DBUtil.query(DalvaRioDaoImpl.this.database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
                    final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
                    final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "groupName");
                    final int _cursorIndexOfGroupNameImg = CursorUtil.getColumnIndexOrThrow(_cursor, "groupNameImg");
                    final int _cursorIndexOfContentCount = CursorUtil.getColumnIndexOrThrow(_cursor, "contentCount");
                    final int _cursorIndexOfPaymentType = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentType");
                    final int _cursorIndexOfHoldType = CursorUtil.getColumnIndexOrThrow(_cursor, "holdType");
                    final int _cursorIndexOfOldUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "oldUpdatedAt");
                    final int _cursorIndexOfNewUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "newUpdatedAt");
                    final int _cursorIndexOfIsDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isDownloaded");
                    // Presized to the row count. The cursor starts before its first row, so
                    // moveToNext visits each row exactly once, in the query's id order.
                    final List<DalvaRio> _result = new ArrayList<DalvaRio>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final DalvaRio _item;
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final String _tmpProductName;
                        _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
                        final String _tmpThumbnail;
                        _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
                        final String _tmpGroupName;
                        _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
                        final String _tmpGroupNameImg;
                        _tmpGroupNameImg = _cursor.getString(_cursorIndexOfGroupNameImg);
                        final int _tmpContentCount;
                        _tmpContentCount = _cursor.getInt(_cursorIndexOfContentCount);
                        final int _tmpPaymentType;
                        _tmpPaymentType = _cursor.getInt(_cursorIndexOfPaymentType);
                        final int _tmpHoldType;
                        _tmpHoldType = _cursor.getInt(_cursorIndexOfHoldType);
                        final long _tmpOldUpdatedAt;
                        _tmpOldUpdatedAt = _cursor.getLong(_cursorIndexOfOldUpdatedAt);
                        final long _tmpNewUpdatedAt;
                        _tmpNewUpdatedAt = _cursor.getLong(_cursorIndexOfNewUpdatedAt);
                        final boolean _tmpIsDownloaded;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsDownloaded);
                        _tmpIsDownloaded = _tmp != 0;
                        _item = new DalvaRio(_tmpId,_tmpProductName,_tmpThumbnail,_tmpGroupName,_tmpGroupNameImg,_tmpContentCount,_tmpPaymentType,_tmpHoldType,_tmpOldUpdatedAt,_tmpNewUpdatedAt,_tmpIsDownloaded);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }

    // Writes the given pack through the update adapter.
    @Override
    public void update(final DalvaRio item) {
        // As in the other write methods, the assertion comes before beginTransaction, so a
        // rejected call never opens a transaction.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Binds all twelve positions from the item and runs the UPDATE. The count of changed
            // rows that handle returns is not used.
            this.updateAdapter.handle(item);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public DataSource.Factory<Integer, DalvaRio> getPagedList() {
        // Selects downloaded packs that either have paymentType 1 with holdType 1, or have
        // paymentType 3 with any holdType, ordered by newest id first. Example: a downloaded pack
        // with paymentType 1 and holdType 2 is left out, while one with paymentType 3 and holdType
        // 2 is kept.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM ArPacks WHERE isDownloaded = '1' AND ((paymentType = 1 AND holdType = 1) OR paymentType = 3) ORDER BY id DESC", 0);
        // The paging library calls create() again whenever a source is invalidated, so one factory
        // can produce many sources over its life.
        return new DataSource.Factory<Integer, DalvaRio>() {
            @Override
            public DataSource<Integer, DalvaRio> create() {
                // Each call builds a new DalvaRioDataSource. They all share this one statement and
                // name ArPacks as their table.
                return new DalvaRioDataSource(this, DalvaRioDaoImpl.this.database, _statement, false,"ArPacks");
            }
        };
    }

    @Override
    public Single<DalvaRio> observeById(final int id) {
        // The id is bound once here, so every subscription to the returned Single looks up the
        // same id.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM ArPacks where id = ?", 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        return Single.fromCallable(new Callable<DalvaRio>() {
            @Override
            public void finalize() {
                _statement.release();
            }

            @Override
            public DalvaRio call() {
                // Like the other Single, this runs on the subscribing thread and reuses the
                // statement bound above.
                final Cursor _cursor = DBUtil.query(DalvaRioDaoImpl.this.database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
                    final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
                    final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "groupName");
                    final int _cursorIndexOfGroupNameImg = CursorUtil.getColumnIndexOrThrow(_cursor, "groupNameImg");
                    final int _cursorIndexOfContentCount = CursorUtil.getColumnIndexOrThrow(_cursor, "contentCount");
                    final int _cursorIndexOfPaymentType = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentType");
                    final int _cursorIndexOfHoldType = CursorUtil.getColumnIndexOrThrow(_cursor, "holdType");
                    final int _cursorIndexOfOldUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "oldUpdatedAt");
                    final int _cursorIndexOfNewUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "newUpdatedAt");
                    final int _cursorIndexOfIsDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isDownloaded");
                    final DalvaRio _result;
                    // Only the first row is read. The id comparison can match at most one row only
                    // if id is unique in the table.
                    if (_cursor.moveToFirst()) {
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final String _tmpProductName;
                        _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
                        final String _tmpThumbnail;
                        _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
                        final String _tmpGroupName;
                        _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
                        final String _tmpGroupNameImg;
                        _tmpGroupNameImg = _cursor.getString(_cursorIndexOfGroupNameImg);
                        final int _tmpContentCount;
                        _tmpContentCount = _cursor.getInt(_cursorIndexOfContentCount);
                        final int _tmpPaymentType;
                        _tmpPaymentType = _cursor.getInt(_cursorIndexOfPaymentType);
                        final int _tmpHoldType;
                        _tmpHoldType = _cursor.getInt(_cursorIndexOfHoldType);
                        final long _tmpOldUpdatedAt;
                        _tmpOldUpdatedAt = _cursor.getLong(_cursorIndexOfOldUpdatedAt);
                        final long _tmpNewUpdatedAt;
                        _tmpNewUpdatedAt = _cursor.getLong(_cursorIndexOfNewUpdatedAt);
                        final boolean _tmpIsDownloaded;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsDownloaded);
                        _tmpIsDownloaded = _tmp != 0;
                        _result = new DalvaRio(_tmpId,_tmpProductName,_tmpThumbnail,_tmpGroupName,_tmpGroupNameImg,_tmpContentCount,_tmpPaymentType,_tmpHoldType,_tmpOldUpdatedAt,_tmpNewUpdatedAt,_tmpIsDownloaded);
                    } else {
                        _result = null;
                    }
                    // A missing id reaches subscribers as an EmptyResultSetException, unlike
                    // getById, which returns null.
                    if (_result == null) {
                        throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }

    /**
     * The three packs with the highest ids, or fewer if the table holds fewer. This overlaps
     * observeAllButNewest, which drops only the single highest id.
     */
    @Override
    public LiveData<List<DalvaRio>> getNewestThree() {
        final String _sql = "SELECT * FROM ArPacks ORDER BY id DESC LIMIT 3";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Reruns call() whenever ArPacks changes while observed, so inserts through insertAll
        // update the three-item list.
        return database.getInvalidationTracker().createLiveData(new String[]{"ArPacks"}, false, new Callable<List<DalvaRio>>() {
            @Override
            public void finalize() {
                _statement.release();
            }

            @Override
            public List<DalvaRio> call() {
                // Uses the database field directly, which is the same object
                // DalvaRioDaoImpl.this.database names in the other callables.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
                    final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
                    final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "groupName");
                    final int _cursorIndexOfGroupNameImg = CursorUtil.getColumnIndexOrThrow(_cursor, "groupNameImg");
                    final int _cursorIndexOfContentCount = CursorUtil.getColumnIndexOrThrow(_cursor, "contentCount");
                    final int _cursorIndexOfPaymentType = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentType");
                    final int _cursorIndexOfHoldType = CursorUtil.getColumnIndexOrThrow(_cursor, "holdType");
                    final int _cursorIndexOfOldUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "oldUpdatedAt");
                    final int _cursorIndexOfNewUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "newUpdatedAt");
                    final int _cursorIndexOfIsDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isDownloaded");
                    // Holds at most three items because of LIMIT 3, and is filled in descending id
                    // order.
                    final List<DalvaRio> _result = new ArrayList<DalvaRio>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final DalvaRio _item;
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final String _tmpProductName;
                        _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
                        final String _tmpThumbnail;
                        _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
                        final String _tmpGroupName;
                        _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
                        final String _tmpGroupNameImg;
                        _tmpGroupNameImg = _cursor.getString(_cursorIndexOfGroupNameImg);
                        final int _tmpContentCount;
                        _tmpContentCount = _cursor.getInt(_cursorIndexOfContentCount);
                        final int _tmpPaymentType;
                        _tmpPaymentType = _cursor.getInt(_cursorIndexOfPaymentType);
                        final int _tmpHoldType;
                        _tmpHoldType = _cursor.getInt(_cursorIndexOfHoldType);
                        final long _tmpOldUpdatedAt;
                        _tmpOldUpdatedAt = _cursor.getLong(_cursorIndexOfOldUpdatedAt);
                        final long _tmpNewUpdatedAt;
                        _tmpNewUpdatedAt = _cursor.getLong(_cursorIndexOfNewUpdatedAt);
                        final boolean _tmpIsDownloaded;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsDownloaded);
                        _tmpIsDownloaded = _tmp != 0;
                        _item = new DalvaRio(_tmpId,_tmpProductName,_tmpThumbnail,_tmpGroupName,_tmpGroupNameImg,_tmpContentCount,_tmpPaymentType,_tmpHoldType,_tmpOldUpdatedAt,_tmpNewUpdatedAt,_tmpIsDownloaded);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }
}
