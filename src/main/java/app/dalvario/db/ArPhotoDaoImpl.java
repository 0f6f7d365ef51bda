/*
 * Stores and reads ArPhoto rows in the ArPhotos table through one Room database, and several reads
 * join ArPacks on ArPacks.id = dalvaRioId so that only photos whose pack is downloaded come back.
 * Writes go through two adapters built once in the constructor: an INSERT OR REPLACE for batches
 * and an UPDATE keyed by arPhotoId, both binding the same twenty columns in the same order. List
 * and single-row reads turn cursor rows into ArPhoto objects by column name. The two paging
 * methods and the count method instead return a prepared statement wrapped for later runs. Every
 * method shares the RoomDatabase held in __db.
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

import app.game.model.ArPhoto;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Maps ArPhoto objects to the ArPhotos table. Writes run between __db.beginTransaction() and
 * __db.endTransaction(), with __db.setTransactionSuccessful() reached only on success, and reads
 * close their cursor in a finally block.
 */
@SuppressWarnings("unchecked")
public final class ArPhotoDaoImpl implements ArPhotoDao {
    /**
     * Shared by every read, every write and both adapters, so all statements and transactions in
     * this class run against the same database.
     */
    public final RoomDatabase __db;
    /**
     * Created once and reused by insertAll. Its twenty placeholders are filled by bind() in the
     * exact column order listed in createQuery().
     */
    public final EntityInsertionAdapter<ArPhoto> __insertionAdapterOfArPhoto;
    /**
     * Used only by update(). handle() binds the twenty SET values plus the key, then runs the
     * UPDATE for one object.
     */
    public final EntityDeletionOrUpdateAdapter<ArPhoto> __updateAdapterOfArPhoto;

    /**
     * Builds both adapters up front, so each write method only has to open a transaction and call
     * one of them. No query runs here.
     */
    public ArPhotoDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        // Each adapter compiles the SQL that createQuery() returns and then calls bind() for every
        // object it writes.
        this.__insertionAdapterOfArPhoto = new EntityInsertionAdapter<ArPhoto>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE means that when the new row breaks a uniqueness constraint, the
                // existing row is deleted and the new one is written. Inserting a photo that is
                // already stored therefore overwrites it instead of throwing. The column order
                // here sets the placeholder order that bind() follows.
                return "INSERT OR REPLACE INTO `ArPhotos` (`arPhotoId`,`dalvaRioId`,`idolName`,`groupTitle`,`photo`,`video`,`detectImageA`,`detectImageI`,`isCombination`,`isRounding`,`isPart`,`isRenewable`,`renewalVideo`,`combinations`,`contentType`,`updatedAt`,`isAdded`,`addedAt`,`encryptVideo`,`encryptPhoto`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ArPhoto value) {
                stmt.bindLong(1, value.arPhotoId);
                stmt.bindLong(2, value.dalvaRioId);
                if (value.idolName == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.idolName);
                }
                if (value.groupTitle == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.groupTitle);
                }
                if (value.photo == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.photo);
                }
                if (value.video == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.video);
                }
                if (value.detectImageA == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.detectImageA);
                }
                if (value.detectImageI == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.detectImageI);
                }
                if (value.isCombination == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.isCombination);
                }
                if (value.isRounding == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.isRounding);
                }
                if (value.isPart == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.isPart);
                }
                if (value.isRenewable == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.isRenewable);
                }
                if (value.renewalVideo == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.renewalVideo);
                }
                if (value.combinations == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.combinations);
                }
                if (value.contentType == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.contentType);
                }
                stmt.bindLong(16, value.updatedAt);
                // isAdded is stored as an integer, true as 1 and false as 0. The read methods turn
                // it back into a boolean with != 0.
                final int _tmp = value.isAdded ? 1 : 0;
                stmt.bindLong(17, _tmp);
                stmt.bindLong(18, value.addedAt);
                if (value.encryptVideo == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.encryptVideo);
                }
                if (value.encryptPhoto == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, value.encryptPhoto);
                }
            }
        };
        // The key bound at index 21 is the same arPhotoId that is bound at index 1. The UPDATE
        // therefore also rewrites arPhotoId with its own value and leaves the key unchanged.
        this.__updateAdapterOfArPhoto = new EntityDeletionOrUpdateAdapter<ArPhoto>(__db) {
            @Override
            public String createQuery() {
                // OR ABORT makes a constraint violation abort this statement and undo only its
                // changes. Earlier statements in the same beginTransaction()/endTransaction() span are not undone. The row is
                // matched by arPhotoId.
                return "UPDATE OR ABORT `ArPhotos` SET `arPhotoId` = ?,`dalvaRioId` = ?,`idolName` = ?,`groupTitle` = ?,`photo` = ?,`video` = ?,`detectImageA` = ?,`detectImageI` = ?,`isCombination` = ?,`isRounding` = ?,`isPart` = ?,`isRenewable` = ?,`renewalVideo` = ?,`combinations` = ?,`contentType` = ?,`updatedAt` = ?,`isAdded` = ?,`addedAt` = ?,`encryptVideo` = ?,`encryptPhoto` = ? WHERE `arPhotoId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ArPhoto value) {
                stmt.bindLong(1, value.arPhotoId);
                stmt.bindLong(2, value.dalvaRioId);
                if (value.idolName == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.idolName);
                }
                if (value.groupTitle == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.groupTitle);
                }
                if (value.photo == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.photo);
                }
                if (value.video == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.video);
                }
                if (value.detectImageA == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.detectImageA);
                }
                if (value.detectImageI == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.detectImageI);
                }
                if (value.isCombination == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.isCombination);
                }
                if (value.isRounding == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.isRounding);
                }
                if (value.isPart == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.isPart);
                }
                if (value.isRenewable == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.isRenewable);
                }
                if (value.renewalVideo == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.renewalVideo);
                }
                if (value.combinations == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.combinations);
                }
                if (value.contentType == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.contentType);
                }
                stmt.bindLong(16, value.updatedAt);
                // The same 1/0 encoding as in the insert adapter, so a row has the same isAdded
                // value whichever write path stored it.
                final int _tmp = value.isAdded ? 1 : 0;
                stmt.bindLong(17, _tmp);
                stmt.bindLong(18, value.addedAt);
                if (value.encryptVideo == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.encryptVideo);
                }
                if (value.encryptPhoto == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, value.encryptPhoto);
                }
                // key for the WHERE clause
                stmt.bindLong(21, value.arPhotoId);
            }
        };
    }

    /**
     * Every photo is passed to insert() between one beginTransaction() and endTransaction() pair.
     * setTransactionSuccessful() is reached only after the whole list has gone through insert(), so
     * a throw part-way skips it. endTransaction() runs in every case.
     */
    @Override
    public void insertAll(final List<ArPhoto> photos) {
        // Checked before beginTransaction(), so a call made from inside a suspending Room
        // transaction fails before anything is written.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // insert(Iterable) binds and runs the shared INSERT OR REPLACE once for each element.
            // An empty list runs no statement and still commits an empty transaction.
            __insertionAdapterOfArPhoto.insert(photos);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Deletes every photo whose id is not in the given list.
    @Override
    public void deleteAllExcept(final List<Integer> ids) {
        // The same check as insertAll, made before any SQL is built or compiled.
        __db.assertNotSuspendingTransaction();
        final StringBuilder stringBuilder = new StringBuilder();
        // appendPlaceholders writes one comma-separated '?' per id. For ids [4, 7] the SQL becomes
        // DELETE FROM ArPhotos WHERE arPhotoId NOT IN(?,?). For an empty list it becomes NOT IN(),
        // which SQLite treats as true for every row, so every photo is deleted.
        stringBuilder.append("DELETE FROM ArPhotos WHERE arPhotoId NOT IN(");
        StringUtil.appendPlaceholders(stringBuilder, ids.size());
        stringBuilder.append(")");
        final String _sql = stringBuilder.toString();
        // The statement is compiled for this exact number of placeholders, so the SQL has to be
        // complete before this call.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        // SQLite parameters are one-based. Ids are bound in list order to the placeholders written
        // above. A null id binds NULL, and NOT IN with a NULL in its list is never true. For ids
        // [4, null], row 7 compares as NULL and is kept, so nothing is deleted.
        int _argIndex = 1;
        for (Integer _item : ids) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindLong(_argIndex, _item);
            }
            _argIndex ++;
        }
        // The arguments are bound before beginTransaction(), so only executeUpdateDelete() runs
        // inside the transaction. setTransactionSuccessful() is skipped if it throws, and
        // endTransaction() still runs from the finally block.
        __db.beginTransaction();
        try {
            // The returned count of removed rows is not used.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Same transaction ordering as insertAll, for a single object. setTransactionSuccessful() is
     * skipped if handle() throws.
     */
    @Override
    public void update(final ArPhoto photo) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle() binds the object and runs UPDATE ... WHERE arPhotoId = ?. If no row has
            // that id, nothing changes and no exception is raised, so update() never creates a
            // row.
            __updateAdapterOfArPhoto.handle(photo);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public ArPhoto getById(final int id) {
        final String _sql = "SELECT * FROM ArPhotos WHERE arPhotoId = ?";
        // acquire() takes a query object sized for one argument from Room's shared pool. The
        // release() call in the finally block hands it back.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        // Checked after binding but before the query runs.
        __db.assertNotSuspendingTransaction();
        // The finally block closes the cursor and calls release() on the statement on every path,
        // including when reading a row throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Each column index is looked up by name once, before any row is read.
            // getColumnIndexOrThrow throws if a column is missing, so a renamed column fails here
            // instead of filling the wrong field.
            final int _cursorIndexOfArPhotoId = CursorUtil.getColumnIndexOrThrow(_cursor, "arPhotoId");
            final int _cursorIndexOfDalvaRioId = CursorUtil.getColumnIndexOrThrow(_cursor, "dalvaRioId");
            final int _cursorIndexOfIdolName = CursorUtil.getColumnIndexOrThrow(_cursor, "idolName");
            final int _cursorIndexOfGroupTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "groupTitle");
            final int _cursorIndexOfPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "photo");
            final int _cursorIndexOfVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "video");
            final int _cursorIndexOfDetectImageA = CursorUtil.getColumnIndexOrThrow(_cursor, "detectImageA");
            final int _cursorIndexOfDetectImageI = CursorUtil.getColumnIndexOrThrow(_cursor, "detectImageI");
            final int _cursorIndexOfIsCombination = CursorUtil.getColumnIndexOrThrow(_cursor, "isCombination");
            final int _cursorIndexOfIsRounding = CursorUtil.getColumnIndexOrThrow(_cursor, "isRounding");
            final int _cursorIndexOfIsPart = CursorUtil.getColumnIndexOrThrow(_cursor, "isPart");
            final int _cursorIndexOfIsRenewable = CursorUtil.getColumnIndexOrThrow(_cursor, "isRenewable");
            final int _cursorIndexOfRenewalVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "renewalVideo");
            final int _cursorIndexOfCombinations = CursorUtil.getColumnIndexOrThrow(_cursor, "combinations");
            final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "contentType");
            final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
            final int _cursorIndexOfIsAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "isAdded");
            final int _cursorIndexOfAddedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "addedAt");
            final int _cursorIndexOfEncryptVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "encryptVideo");
            final int _cursorIndexOfEncryptPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "encryptPhoto");
            final ArPhoto _result;
            // Only the first row is read. With no matching id the method returns null rather than
            // throwing.
            if (_cursor.moveToFirst()) {
                final int _tmpArPhotoId;
                _tmpArPhotoId = _cursor.getInt(_cursorIndexOfArPhotoId);
                final int _tmpDalvaRioId;
                _tmpDalvaRioId = _cursor.getInt(_cursorIndexOfDalvaRioId);
                final String _tmpIdolName;
                // For a NULL column getString returns null, so fields written with bindNull come
                // back as null.
                _tmpIdolName = _cursor.getString(_cursorIndexOfIdolName);
                final String _tmpGroupTitle;
                _tmpGroupTitle = _cursor.getString(_cursorIndexOfGroupTitle);
                final String _tmpPhoto;
                _tmpPhoto = _cursor.getString(_cursorIndexOfPhoto);
                final String _tmpVideo;
                _tmpVideo = _cursor.getString(_cursorIndexOfVideo);
                final String _tmpDetectImageA;
                _tmpDetectImageA = _cursor.getString(_cursorIndexOfDetectImageA);
                final String _tmpDetectImageI;
                _tmpDetectImageI = _cursor.getString(_cursorIndexOfDetectImageI);
                final String _tmpIsCombination;
                _tmpIsCombination = _cursor.getString(_cursorIndexOfIsCombination);
                final String _tmpIsRounding;
                _tmpIsRounding = _cursor.getString(_cursorIndexOfIsRounding);
                final String _tmpIsPart;
                _tmpIsPart = _cursor.getString(_cursorIndexOfIsPart);
                final String _tmpIsRenewable;
                _tmpIsRenewable = _cursor.getString(_cursorIndexOfIsRenewable);
                final String _tmpRenewalVideo;
                _tmpRenewalVideo = _cursor.getString(_cursorIndexOfRenewalVideo);
                final String _tmpCombinations;
                _tmpCombinations = _cursor.getString(_cursorIndexOfCombinations);
                final String _tmpContentType;
                _tmpContentType = _cursor.getString(_cursorIndexOfContentType);
                final long _tmpUpdatedAt;
                _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
                final boolean _tmpIsAdded;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsAdded);
                // Any nonzero stored value reads as true: 1 gives true and 0 gives false, matching
                // the 1/0 that both adapters write.
                _tmpIsAdded = _tmp != 0;
                final long _tmpAddedAt;
                _tmpAddedAt = _cursor.getLong(_cursorIndexOfAddedAt);
                final String _tmpEncryptVideo;
                _tmpEncryptVideo = _cursor.getString(_cursorIndexOfEncryptVideo);
                final String _tmpEncryptPhoto;
                _tmpEncryptPhoto = _cursor.getString(_cursorIndexOfEncryptPhoto);
                // Values go to the ArPhoto constructor by position. Swapping two String arguments
                // would still compile but would silently mix up those fields, so this order must
                // follow the constructor's parameter list.
                _result = new ArPhoto(_tmpArPhotoId,_tmpDalvaRioId,_tmpIdolName,_tmpGroupTitle,_tmpPhoto,_tmpVideo,_tmpDetectImageA,_tmpDetectImageI,_tmpIsCombination,_tmpIsRounding,_tmpIsPart,_tmpIsRenewable,_tmpRenewalVideo,_tmpCombinations,_tmpContentType,_tmpUpdatedAt,_tmpIsAdded,_tmpAddedAt,_tmpEncryptVideo,_tmpEncryptPhoto);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public DataSource.Factory<Integer, ArPhoto> getPagingFactory() {
        // Pages only video rows ('V') that are added and whose pack is downloaded, and where
        // either paymentType is 1 with holdType 1 or paymentType is 3. Rows come newest addedAt
        // first. A photo with no ArPacks row drops out, because ArPacks.isDownloaded is NULL for
        // it and the equality test fails.
        final String _sql = "SELECT * FROM ArPhotos LEFT JOIN ArPacks ON ArPacks.id = dalvaRioId WHERE isAdded = '1' AND ArPacks.isDownloaded = '1' AND contentType = 'V' AND ((paymentType = 1 AND ArPacks.holdType = 1) OR paymentType = 3) ORDER BY addedAt DESC";
        // The statement is built and bound once, and every data source that create() builds reuses
        // this same object.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return new DataSource.Factory<Integer, ArPhoto>() {
            @Override
            public DataSource create() {
                // Both joined table names are passed along with the statement, since this query
                // reads from ArPhotos and ArPacks.
                return new ArPhotoDataSource(this, __db, _statement, false, "ArPhotos", "ArPacks");
            }
        };
    }

    @Override
    public Single<Integer> observeAddedCount() {
        // COUNT with no GROUP BY always yields exactly one row. With no added photos the result is
        // 0, not an empty set.
        final String _sql = "SELECT COUNT(isAdded) FROM ArPhotos WHERE isAdded = '1'";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // fromCallable defers the query: nothing runs until something subscribes, and each
        // subscription runs call() again on the thread that subscribes.
        return Single.fromCallable(new Callable<Integer>() {
                    // The statement is reused by every call() and is not released after each run.
                    // release() runs only when this Callable is finalized.
                    @Override
                    public void finalize() {
                        _statement.release();
                    }

                    @Override
                    public Integer call() throws Exception {
                        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                        try {
                            final Integer _result;
                            if (_cursor.moveToFirst()) {
                                final Integer _tmp;
                                // isNull keeps a NULL aggregate from being read as 0 by getInt.
                                if (_cursor.isNull(0)) {
                                    _tmp = null;
                                } else {
                                    _tmp = _cursor.getInt(0);
                                }
                                _result = _tmp;
                            } else {
                                _result = null;
                            }
                            // A missing row or a NULL value leaves _result null. It is turned into
                            // EmptyResultSetException so the Single signals an error instead of
                            // trying to emit null.
                            if ((_result) == null) {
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
    public List<Integer> filterDownloaded(final List<Integer> possibleIds) {
        final StringBuilder stringBuilder = new StringBuilder();
        // Builds SELECT arPhotoId ... WHERE arPhotoId IN(?,?,?) AND ArPacks.isDownloaded = '1'
        // with one placeholder per candidate. For possibleIds [3, 5, 9], where only photo 5's pack
        // is downloaded and photo 9 has no row, the result is [5]. An empty list gives IN(), which
        // matches nothing and returns an empty list.
        stringBuilder.append("SELECT arPhotoId FROM ArPhotos LEFT JOIN ArPacks ON ArPacks.id = dalvaRioId WHERE arPhotoId IN(");
        final int _inputSize = possibleIds.size();
        StringUtil.appendPlaceholders(stringBuilder, _inputSize);
        stringBuilder.append(") AND ArPacks.isDownloaded = '1'");
        final String _sql = stringBuilder.toString();
        // The argument count equals the number of placeholders, so acquire() sizes the argument
        // array for exactly the ids bound below.
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // A null candidate binds NULL, which IN never matches, so it adds nothing to the result.
        for (Integer _item : possibleIds) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindLong(_argIndex, _item);
            }
            _argIndex ++;
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // The list is presized to the row count. The query has no ORDER BY, so the order of
            // ids is not tied to the order of possibleIds.
            final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final Integer _id;
                // Keeps a NULL arPhotoId as null instead of letting getInt turn it into 0.
                if (_cursor.isNull(0)) {
                    _id = null;
                } else {
                    _id = _cursor.getInt(0);
                }
                _result.add(_id);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<ArPhoto> getAddedPhotos() {
        // Returns photo rows ('P') that are added and come from downloaded packs, newest addedAt
        // first. As in the paging query, photos without a matching pack are excluded by the
        // isDownloaded test.
        final String _sql = "SELECT * FROM ArPhotos LEFT JOIN ArPacks ON ArPacks.id = dalvaRioId WHERE contentType = 'P' AND isAdded = '1' AND ArPacks.isDownloaded = '1' ORDER BY addedAt DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // SELECT * over the join also returns ArPacks columns. Only the named ArPhotos columns
            // below are read from each row.
            final int _cursorIndexOfArPhotoId = CursorUtil.getColumnIndexOrThrow(_cursor, "arPhotoId");
            final int _cursorIndexOfDalvaRioId = CursorUtil.getColumnIndexOrThrow(_cursor, "dalvaRioId");
            final int _cursorIndexOfIdolName = CursorUtil.getColumnIndexOrThrow(_cursor, "idolName");
            final int _cursorIndexOfGroupTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "groupTitle");
            final int _cursorIndexOfPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "photo");
            final int _cursorIndexOfVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "video");
            final int _cursorIndexOfDetectImageA = CursorUtil.getColumnIndexOrThrow(_cursor, "detectImageA");
            final int _cursorIndexOfDetectImageI = CursorUtil.getColumnIndexOrThrow(_cursor, "detectImageI");
            final int _cursorIndexOfIsCombination = CursorUtil.getColumnIndexOrThrow(_cursor, "isCombination");
            final int _cursorIndexOfIsRounding = CursorUtil.getColumnIndexOrThrow(_cursor, "isRounding");
            final int _cursorIndexOfIsPart = CursorUtil.getColumnIndexOrThrow(_cursor, "isPart");
            final int _cursorIndexOfIsRenewable = CursorUtil.getColumnIndexOrThrow(_cursor, "isRenewable");
            final int _cursorIndexOfRenewalVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "renewalVideo");
            final int _cursorIndexOfCombinations = CursorUtil.getColumnIndexOrThrow(_cursor, "combinations");
            final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "contentType");
            final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
            final int _cursorIndexOfIsAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "isAdded");
            final int _cursorIndexOfAddedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "addedAt");
            final int _cursorIndexOfEncryptVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "encryptVideo");
            final int _cursorIndexOfEncryptPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "encryptPhoto");
            // An empty result gives an empty list, never null.
            final List<ArPhoto> _result = new ArrayList<ArPhoto>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final ArPhoto _item;
                final int _tmpArPhotoId;
                _tmpArPhotoId = _cursor.getInt(_cursorIndexOfArPhotoId);
                final int _tmpDalvaRioId;
                _tmpDalvaRioId = _cursor.getInt(_cursorIndexOfDalvaRioId);
                final String _tmpIdolName;
                _tmpIdolName = _cursor.getString(_cursorIndexOfIdolName);
                final String _tmpGroupTitle;
                _tmpGroupTitle = _cursor.getString(_cursorIndexOfGroupTitle);
                final String _tmpPhoto;
                _tmpPhoto = _cursor.getString(_cursorIndexOfPhoto);
                final String _tmpVideo;
                _tmpVideo = _cursor.getString(_cursorIndexOfVideo);
                final String _tmpDetectImageA;
                _tmpDetectImageA = _cursor.getString(_cursorIndexOfDetectImageA);
                final String _tmpDetectImageI;
                _tmpDetectImageI = _cursor.getString(_cursorIndexOfDetectImageI);
                final String _tmpIsCombination;
                _tmpIsCombination = _cursor.getString(_cursorIndexOfIsCombination);
                final String _tmpIsRounding;
                _tmpIsRounding = _cursor.getString(_cursorIndexOfIsRounding);
                final String _tmpIsPart;
                _tmpIsPart = _cursor.getString(_cursorIndexOfIsPart);
                final String _tmpIsRenewable;
                _tmpIsRenewable = _cursor.getString(_cursorIndexOfIsRenewable);
                final String _tmpRenewalVideo;
                _tmpRenewalVideo = _cursor.getString(_cursorIndexOfRenewalVideo);
                final String _tmpCombinations;
                _tmpCombinations = _cursor.getString(_cursorIndexOfCombinations);
                final String _tmpContentType;
                _tmpContentType = _cursor.getString(_cursorIndexOfContentType);
                final long _tmpUpdatedAt;
                _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
                final boolean _tmpIsAdded;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsAdded);
                _tmpIsAdded = _tmp != 0;
                final long _tmpAddedAt;
                _tmpAddedAt = _cursor.getLong(_cursorIndexOfAddedAt);
                final String _tmpEncryptVideo;
                _tmpEncryptVideo = _cursor.getString(_cursorIndexOfEncryptVideo);
                final String _tmpEncryptPhoto;
                _tmpEncryptPhoto = _cursor.getString(_cursorIndexOfEncryptPhoto);
                // Built positionally, like getById, so this argument order must follow the ArPhoto
                // constructor too.
                _item = new ArPhoto(_tmpArPhotoId,_tmpDalvaRioId,_tmpIdolName,_tmpGroupTitle,_tmpPhoto,_tmpVideo,_tmpDetectImageA,_tmpDetectImageI,_tmpIsCombination,_tmpIsRounding,_tmpIsPart,_tmpIsRenewable,_tmpRenewalVideo,_tmpCombinations,_tmpContentType,_tmpUpdatedAt,_tmpIsAdded,_tmpAddedAt,_tmpEncryptVideo,_tmpEncryptPhoto);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<ArPhoto> getByDalvaRioId(final int dalvaRioId) {
        // Returns all rows of one pack in ascending arPhotoId order. There is no join here, so the
        // pack's download state is not checked.
        final String _sql = "SELECT * FROM ArPhotos WHERE dalvaRioId = ? ORDER BY arPhotoId ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, dalvaRioId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfArPhotoId = CursorUtil.getColumnIndexOrThrow(_cursor, "arPhotoId");
            final int _cursorIndexOfDalvaRioId = CursorUtil.getColumnIndexOrThrow(_cursor, "dalvaRioId");
            final int _cursorIndexOfIdolName = CursorUtil.getColumnIndexOrThrow(_cursor, "idolName");
            final int _cursorIndexOfGroupTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "groupTitle");
            final int _cursorIndexOfPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "photo");
            final int _cursorIndexOfVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "video");
            final int _cursorIndexOfDetectImageA = CursorUtil.getColumnIndexOrThrow(_cursor, "detectImageA");
            final int _cursorIndexOfDetectImageI = CursorUtil.getColumnIndexOrThrow(_cursor, "detectImageI");
            final int _cursorIndexOfIsCombination = CursorUtil.getColumnIndexOrThrow(_cursor, "isCombination");
            final int _cursorIndexOfIsRounding = CursorUtil.getColumnIndexOrThrow(_cursor, "isRounding");
            final int _cursorIndexOfIsPart = CursorUtil.getColumnIndexOrThrow(_cursor, "isPart");
            final int _cursorIndexOfIsRenewable = CursorUtil.getColumnIndexOrThrow(_cursor, "isRenewable");
            final int _cursorIndexOfRenewalVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "renewalVideo");
            final int _cursorIndexOfCombinations = CursorUtil.getColumnIndexOrThrow(_cursor, "combinations");
            final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "contentType");
            final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
            final int _cursorIndexOfIsAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "isAdded");
            final int _cursorIndexOfAddedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "addedAt");
            final int _cursorIndexOfEncryptVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "encryptVideo");
            final int _cursorIndexOfEncryptPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "encryptPhoto");
            // With no matching rows the loop never runs and an empty list is returned.
            final List<ArPhoto> _result = new ArrayList<ArPhoto>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final ArPhoto _item;
                final int _tmpArPhotoId;
                _tmpArPhotoId = _cursor.getInt(_cursorIndexOfArPhotoId);
                final int _tmpDalvaRioId;
                _tmpDalvaRioId = _cursor.getInt(_cursorIndexOfDalvaRioId);
                final String _tmpIdolName;
                _tmpIdolName = _cursor.getString(_cursorIndexOfIdolName);
                final String _tmpGroupTitle;
                _tmpGroupTitle = _cursor.getString(_cursorIndexOfGroupTitle);
                final String _tmpPhoto;
                _tmpPhoto = _cursor.getString(_cursorIndexOfPhoto);
                final String _tmpVideo;
                _tmpVideo = _cursor.getString(_cursorIndexOfVideo);
                final String _tmpDetectImageA;
                _tmpDetectImageA = _cursor.getString(_cursorIndexOfDetectImageA);
                final String _tmpDetectImageI;
                _tmpDetectImageI = _cursor.getString(_cursorIndexOfDetectImageI);
                final String _tmpIsCombination;
                _tmpIsCombination = _cursor.getString(_cursorIndexOfIsCombination);
                final String _tmpIsRounding;
                _tmpIsRounding = _cursor.getString(_cursorIndexOfIsRounding);
                final String _tmpIsPart;
                _tmpIsPart = _cursor.getString(_cursorIndexOfIsPart);
                final String _tmpIsRenewable;
                _tmpIsRenewable = _cursor.getString(_cursorIndexOfIsRenewable);
                final String _tmpRenewalVideo;
                _tmpRenewalVideo = _cursor.getString(_cursorIndexOfRenewalVideo);
                final String _tmpCombinations;
                _tmpCombinations = _cursor.getString(_cursorIndexOfCombinations);
                final String _tmpContentType;
                _tmpContentType = _cursor.getString(_cursorIndexOfContentType);
                final long _tmpUpdatedAt;
                _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
                final boolean _tmpIsAdded;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsAdded);
                _tmpIsAdded = _tmp != 0;
                final long _tmpAddedAt;
                _tmpAddedAt = _cursor.getLong(_cursorIndexOfAddedAt);
                final String _tmpEncryptVideo;
                _tmpEncryptVideo = _cursor.getString(_cursorIndexOfEncryptVideo);
                final String _tmpEncryptPhoto;
                _tmpEncryptPhoto = _cursor.getString(_cursorIndexOfEncryptPhoto);
                _item = new ArPhoto(_tmpArPhotoId,_tmpDalvaRioId,_tmpIdolName,_tmpGroupTitle,_tmpPhoto,_tmpVideo,_tmpDetectImageA,_tmpDetectImageI,_tmpIsCombination,_tmpIsRounding,_tmpIsPart,_tmpIsRenewable,_tmpRenewalVideo,_tmpCombinations,_tmpContentType,_tmpUpdatedAt,_tmpIsAdded,_tmpAddedAt,_tmpEncryptVideo,_tmpEncryptPhoto);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public ArPhoto getByDetectImage(final String name) {
        // detectImageA LIKE ? || '%' is a prefix match: name 'abc' matches 'abc' and 'abcd'.
        // SQLite's LIKE ignores ASCII case by default, and any % or _ inside name also acts as a
        // wildcard. The pack must also be downloaded and meet one payment condition: paymentType 0
        // or 3, or paymentType 1 or 2 with holdType 1.
        final String _sql = "SELECT * FROM ArPhotos LEFT JOIN ArPacks ON ArPacks.id = dalvaRioId WHERE detectImageA LIKE ? || '%' AND ArPacks.isDownloaded = '1' AND (ArPacks.paymentType = 0 OR (ArPacks.paymentType = 1 AND ArPacks.holdType = 1) OR (ArPacks.paymentType = 2 AND ArPacks.holdType = 1) OR (ArPacks.paymentType = 3))";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindString(_argIndex, name);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfArPhotoId = CursorUtil.getColumnIndexOrThrow(_cursor, "arPhotoId");
            final int _cursorIndexOfDalvaRioId = CursorUtil.getColumnIndexOrThrow(_cursor, "dalvaRioId");
            final int _cursorIndexOfIdolName = CursorUtil.getColumnIndexOrThrow(_cursor, "idolName");
            final int _cursorIndexOfGroupTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "groupTitle");
            final int _cursorIndexOfPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "photo");
            final int _cursorIndexOfVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "video");
            final int _cursorIndexOfDetectImageA = CursorUtil.getColumnIndexOrThrow(_cursor, "detectImageA");
            final int _cursorIndexOfDetectImageI = CursorUtil.getColumnIndexOrThrow(_cursor, "detectImageI");
            final int _cursorIndexOfIsCombination = CursorUtil.getColumnIndexOrThrow(_cursor, "isCombination");
            final int _cursorIndexOfIsRounding = CursorUtil.getColumnIndexOrThrow(_cursor, "isRounding");
            final int _cursorIndexOfIsPart = CursorUtil.getColumnIndexOrThrow(_cursor, "isPart");
            final int _cursorIndexOfIsRenewable = CursorUtil.getColumnIndexOrThrow(_cursor, "isRenewable");
            final int _cursorIndexOfRenewalVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "renewalVideo");
            final int _cursorIndexOfCombinations = CursorUtil.getColumnIndexOrThrow(_cursor, "combinations");
            final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "contentType");
            final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
            final int _cursorIndexOfIsAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "isAdded");
            final int _cursorIndexOfAddedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "addedAt");
            final int _cursorIndexOfEncryptVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "encryptVideo");
            final int _cursorIndexOfEncryptPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "encryptPhoto");
            final ArPhoto _result;
            // There is no ORDER BY. When several rows match the prefix, the row returned is
            // whichever one SQLite yields first. With no match the method returns null.
            if (_cursor.moveToFirst()) {
                final int _tmpArPhotoId;
                _tmpArPhotoId = _cursor.getInt(_cursorIndexOfArPhotoId);
                final int _tmpDalvaRioId;
                _tmpDalvaRioId = _cursor.getInt(_cursorIndexOfDalvaRioId);
                final String _tmpIdolName;
                _tmpIdolName = _cursor.getString(_cursorIndexOfIdolName);
                final String _tmpGroupTitle;
                _tmpGroupTitle = _cursor.getString(_cursorIndexOfGroupTitle);
                final String _tmpPhoto;
                _tmpPhoto = _cursor.getString(_cursorIndexOfPhoto);
                final String _tmpVideo;
                _tmpVideo = _cursor.getString(_cursorIndexOfVideo);
                final String _tmpDetectImageA;
                _tmpDetectImageA = _cursor.getString(_cursorIndexOfDetectImageA);
                final String _tmpDetectImageI;
                _tmpDetectImageI = _cursor.getString(_cursorIndexOfDetectImageI);
                final String _tmpIsCombination;
                _tmpIsCombination = _cursor.getString(_cursorIndexOfIsCombination);
                final String _tmpIsRounding;
                _tmpIsRounding = _cursor.getString(_cursorIndexOfIsRounding);
                final String _tmpIsPart;
                _tmpIsPart = _cursor.getString(_cursorIndexOfIsPart);
                final String _tmpIsRenewable;
                _tmpIsRenewable = _cursor.getString(_cursorIndexOfIsRenewable);
                final String _tmpRenewalVideo;
                _tmpRenewalVideo = _cursor.getString(_cursorIndexOfRenewalVideo);
                final String _tmpCombinations;
                _tmpCombinations = _cursor.getString(_cursorIndexOfCombinations);
                final String _tmpContentType;
                _tmpContentType = _cursor.getString(_cursorIndexOfContentType);
                final long _tmpUpdatedAt;
                _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
                final boolean _tmpIsAdded;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsAdded);
                _tmpIsAdded = _tmp != 0;
                final long _tmpAddedAt;
                _tmpAddedAt = _cursor.getLong(_cursorIndexOfAddedAt);
                final String _tmpEncryptVideo;
                _tmpEncryptVideo = _cursor.getString(_cursorIndexOfEncryptVideo);
                final String _tmpEncryptPhoto;
                _tmpEncryptPhoto = _cursor.getString(_cursorIndexOfEncryptPhoto);
                _result = new ArPhoto(_tmpArPhotoId,_tmpDalvaRioId,_tmpIdolName,_tmpGroupTitle,_tmpPhoto,_tmpVideo,_tmpDetectImageA,_tmpDetectImageI,_tmpIsCombination,_tmpIsRounding,_tmpIsPart,_tmpIsRenewable,_tmpRenewalVideo,_tmpCombinations,_tmpContentType,_tmpUpdatedAt,_tmpIsAdded,_tmpAddedAt,_tmpEncryptVideo,_tmpEncryptPhoto);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public DataSource.Factory<Integer, ArPhoto> getVideoPagingFactoryByDalvaRioId(final int dalvaRioId) {
        // Returns only video rows ('V') of the given pack, in ascending arPhotoId order.
        final String _sql = "SELECT * FROM ArPhotos WHERE dalvaRioId = ? AND contentType = 'V' ORDER BY arPhotoId ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // dalvaRioId is bound once here, and every data source that create() creates shares this bound
        // statement.
        _statement.bindLong(_argIndex, dalvaRioId);
        return new DataSource.Factory<Integer, ArPhoto>() {
            @Override
            public DataSource create() {
                // Only ArPhotos is named, as this query reads from that single table.
                return new ArPhotoPageDataSource(this, __db, _statement, false, "ArPhotos");
            }
        };
    }
}
