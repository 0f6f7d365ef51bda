/*
 * Writes Patch rows into the Patches table through one shared INSERT OR REPLACE adapter and reads
 * them back in two ways. getAll and getByVideo query at once on the caller's thread. The observe
 * methods bind their arguments immediately but defer the query to each subscription of a Single,
 * and three of them join ArPacks to filter by pack id or download state. Every method works
 * through the single __db handle. Writes wrap their statement in a transaction that commits only
 * when the statement returns normally.
 */
package app.dalvario.db;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.game.model.Patch;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import io.reactivex.Single;

/**
 * Stores Patch rows in the Patches table, looked up and deleted by video. Reads come as one-shot
 * lists and as observable results returned through Single.fromCallable.
 */
public final class PatchDaoImpl implements PatchDao {
  /**
   * Every method in this class goes through this handle: reads query it directly, and writes
   * begin, mark and end their transactions on it.
   */
  public final RoomDatabase __db;

  /**
   * Built once in the constructor and shared by insertAll and update. Its statement is INSERT OR
   * REPLACE, so a Patch that conflicts with an existing row on a unique or primary key overwrites
   * that row instead of failing.
   */
  public final EntityInsertionAdapter<Patch> __insertionAdapterOfPatch;

  public PatchDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    // The anonymous adapter supplies the SQL and the way one Patch is bound. The adapter compiles
    // the statement and binds each Patch into it in turn.
    this.__insertionAdapterOfPatch = new EntityInsertionAdapter<Patch>(__db) {
      @Override
      public String createQuery() {
        // Ten columns and ten placeholders: bind must fill positions 1 to 10 in exactly this
        // column order.
        return "INSERT OR REPLACE INTO `Patches` (`video`,`patchType`,`dalvaRioId`,`arPhotoId`,`combinationId`,`renewalDate`,`updatedAt`,`isPatched`,`patchedAt`,`signedUrl`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final Patch value) {
        // video and signedUrl are the two fields checked for null and bound as SQL NULL when
        // absent. The other eight go straight to bindLong.
        if (value.video == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.video);
        }
        stmt.bindLong(2, value.patchType);
        stmt.bindLong(3, value.dalvaRioId);
        stmt.bindLong(4, value.arPhotoId);
        stmt.bindLong(5, value.combinationId);
        stmt.bindLong(6, value.renewalDate);
        stmt.bindLong(7, value.updatedAt);
        final int _tmp;
        // isPatched is written as 1 or 0, and the readers below turn any non-zero value back into
        // true.
        _tmp = value.isPatched ? 1 : 0;
        stmt.bindLong(8, _tmp);
        stmt.bindLong(9, value.patchedAt);
        if (value.signedUrl == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.signedUrl);
        }
      }
    };
  }

  /**
   * __db.endTransaction() sits in finally, so it pairs with __db.beginTransaction() even when
   * insert(patches) throws. __db.setTransactionSuccessful() is reached only when insert returns
   * normally.
   */
  @Override
  public void insertAll(final List<Patch> patches) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      // All rows share one transaction. If the third of five rows fails, endTransaction runs
      // without the success mark, so none of the five remain inserted. An empty list commits an
      // empty transaction.
      this.__insertionAdapterOfPatch.insert(patches);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public void deleteAllExcept(final List<String> keys) {
    this.__db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = new StringBuilder();
    // One placeholder per key: keys "a" and "b" give DELETE FROM Patches WHERE video NOT IN(?,?),
    // with "a" bound at position 1 and "b" at position 2.
    _stringBuilder.append("DELETE FROM Patches WHERE video NOT IN(");
    final int _inputSize = keys.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = this.__db.compileStatement(_sql);
    // SQLite parameter positions start at 1, so the first key binds to position 1 and each later
    // key to the next position.
    int _argIndex = 1;
    for (String _item : keys) {
      // A null key is bound as NULL. Under SQL rules, NOT IN then yields NULL rather than true for
      // every video not matching another key, so no row is deleted. A row whose own video is NULL
      // is never deleted either.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // All keys are bound before __db.beginTransaction(). __db.setTransactionSuccessful() follows
    // only a normal return from executeUpdateDelete(), and __db.endTransaction() runs either way.
    this.__db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override
  public Single<List<Patch>> observeByDalvaRioId(int dalvaRioId) {
    // The argument is compared with ArPacks.id, which the join ties to dalvaRioId. The WHERE on
    // ArPacks drops patches with no matching pack, so this LEFT JOIN keeps only matched rows.
    final String _sql = "SELECT * FROM Patches LEFT JOIN ArPacks ON ArPacks.id = dalvaRioId WHERE ArPacks.id = ?";
    // acquire takes the SQL and its argument count, one here for the single ?, and returns a
    // pooled query object.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound now, when the method is called, so every later subscription queries for this
    // same id.
    _statement.bindLong(_argIndex, dalvaRioId);
    // Nothing reaches the database until the Single is subscribed. Each subscription runs call()
    // again on whatever thread subscribes and reads the rows current at that moment.
    return Single.fromCallable(new Callable<List<Patch>>() {
      @Override
      public List<Patch> call() {
        // The cursor covers the joined result, so it also carries ArPacks columns. Only the ten
        // Patch column names are looked up below.
        final Cursor _cursor = DBUtil.query(PatchDaoImpl.this.__db, _statement, false, null);
        try {
          final int _cursorIndexOfVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "video");
          final int _cursorIndexOfPatchType = CursorUtil.getColumnIndexOrThrow(_cursor, "patchType");
          final int _cursorIndexOfDalvaRioId = CursorUtil.getColumnIndexOrThrow(_cursor, "dalvaRioId");
          final int _cursorIndexOfArPhotoId = CursorUtil.getColumnIndexOrThrow(_cursor, "arPhotoId");
          final int _cursorIndexOfCombinationId = CursorUtil.getColumnIndexOrThrow(_cursor, "combinationId");
          final int _cursorIndexOfRenewalDate = CursorUtil.getColumnIndexOrThrow(_cursor, "renewalDate");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfIsPatched = CursorUtil.getColumnIndexOrThrow(_cursor, "isPatched");
          final int _cursorIndexOfPatchedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "patchedAt");
          final int _cursorIndexOfSignedUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "signedUrl");
          // An id with no matching pack leaves the cursor empty, and the Single then emits an
          // empty list rather than an error.
          final List<Patch> _result = new ArrayList<Patch>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Patch _item;
            final String _tmpVideo;
            _tmpVideo = _cursor.getString(_cursorIndexOfVideo);
            final int _tmpPatchType;
            _tmpPatchType = _cursor.getInt(_cursorIndexOfPatchType);
            final int _tmpDalvaRioId;
            _tmpDalvaRioId = _cursor.getInt(_cursorIndexOfDalvaRioId);
            final int _tmpArPhotoId;
            _tmpArPhotoId = _cursor.getInt(_cursorIndexOfArPhotoId);
            final int _tmpCombinationId;
            _tmpCombinationId = _cursor.getInt(_cursorIndexOfCombinationId);
            final long _tmpRenewalDate;
            _tmpRenewalDate = _cursor.getLong(_cursorIndexOfRenewalDate);
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            // Reverses the adapter's 1/0 binding: any non-zero stored value becomes true.
            final boolean _tmpIsPatched;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsPatched);
            _tmpIsPatched = _tmp != 0;
            final long _tmpPatchedAt;
            _tmpPatchedAt = _cursor.getLong(_cursorIndexOfPatchedAt);
            final String _tmpSignedUrl;
            _tmpSignedUrl = _cursor.getString(_cursorIndexOfSignedUrl);
            // Arguments follow the same ten-column order as the INSERT in the adapter.
            _item = new Patch(_tmpVideo,_tmpPatchType,_tmpDalvaRioId,_tmpArPhotoId,_tmpCombinationId,_tmpRenewalDate,_tmpUpdatedAt,_tmpIsPatched,_tmpPatchedAt,_tmpSignedUrl);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally keeps the cursor from leaking when a lookup throws. The statement
          // stays acquired for the next subscription.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Returns the statement to Room's pool once this callable is garbage-collected. Every
        // subscription until then reuses it.
        _statement.release();
      }
    });
  }

  @Override
  public Single<List<Patch>> observeDownloaded() {
    // The filter value is written into the SQL as the text '1', so no argument is bound.
    final String _sql = "SELECT * FROM Patches LEFT JOIN ArPacks ON ArPacks.id = dalvaRioId WHERE ArPacks.isDownloaded = '1'";
    // Zero arguments, to match the SQL above having no ? placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // As in observeByDalvaRioId, the statement outlives each call() and is released only in
    // finalize.
    return Single.fromCallable(new Callable<List<Patch>>() {
      @Override
      public List<Patch> call() {
        // Each subscription reruns the join, so a pack marked downloaded after this method was
        // called is seen by the next subscriber.
        final Cursor _cursor = DBUtil.query(PatchDaoImpl.this.__db, _statement, false, null);
        try {
          final int _cursorIndexOfVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "video");
          final int _cursorIndexOfPatchType = CursorUtil.getColumnIndexOrThrow(_cursor, "patchType");
          final int _cursorIndexOfDalvaRioId = CursorUtil.getColumnIndexOrThrow(_cursor, "dalvaRioId");
          final int _cursorIndexOfArPhotoId = CursorUtil.getColumnIndexOrThrow(_cursor, "arPhotoId");
          final int _cursorIndexOfCombinationId = CursorUtil.getColumnIndexOrThrow(_cursor, "combinationId");
          final int _cursorIndexOfRenewalDate = CursorUtil.getColumnIndexOrThrow(_cursor, "renewalDate");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfIsPatched = CursorUtil.getColumnIndexOrThrow(_cursor, "isPatched");
          final int _cursorIndexOfPatchedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "patchedAt");
          final int _cursorIndexOfSignedUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "signedUrl");
          // If no pack matches the downloaded filter, the result is an empty list.
          final List<Patch> _result = new ArrayList<Patch>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Patch _item;
            final String _tmpVideo;
            _tmpVideo = _cursor.getString(_cursorIndexOfVideo);
            final int _tmpPatchType;
            _tmpPatchType = _cursor.getInt(_cursorIndexOfPatchType);
            final int _tmpDalvaRioId;
            _tmpDalvaRioId = _cursor.getInt(_cursorIndexOfDalvaRioId);
            final int _tmpArPhotoId;
            _tmpArPhotoId = _cursor.getInt(_cursorIndexOfArPhotoId);
            final int _tmpCombinationId;
            _tmpCombinationId = _cursor.getInt(_cursorIndexOfCombinationId);
            final long _tmpRenewalDate;
            _tmpRenewalDate = _cursor.getLong(_cursorIndexOfRenewalDate);
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            final boolean _tmpIsPatched;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsPatched);
            // Non-zero becomes true, mirroring the 1/0 written by the adapter.
            _tmpIsPatched = _tmp != 0;
            final long _tmpPatchedAt;
            _tmpPatchedAt = _cursor.getLong(_cursorIndexOfPatchedAt);
            final String _tmpSignedUrl;
            _tmpSignedUrl = _cursor.getString(_cursorIndexOfSignedUrl);
            // Positional arguments, matching the adapter's column order from video to signedUrl.
            _item = new Patch(_tmpVideo,_tmpPatchType,_tmpDalvaRioId,_tmpArPhotoId,_tmpCombinationId,_tmpRenewalDate,_tmpUpdatedAt,_tmpIsPatched,_tmpPatchedAt,_tmpSignedUrl);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed on every exit from call(), whether it returns or throws.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // The release happens only when the callable is collected, not after each query.
        _statement.release();
      }
    });
  }

  @Override
  public void update(final Patch patch) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      // This uses the insertion adapter's INSERT OR REPLACE, so updating a Patch that has no
      // existing row inserts it rather than changing nothing.
      this.__insertionAdapterOfPatch.insert(patch);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  /**
   * Runs immediately on the caller's thread and returns a complete list, which is empty for an
   * empty table.
   */
  @Override
  public List<Patch> getAll() {
    final String _sql = "SELECT * FROM Patches";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.__db.assertNotSuspendingTransaction();
    // The query runs at once, unlike the observe methods, so calling this on a thread that must
    // not block on the database stalls that thread.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "video");
      final int _cursorIndexOfPatchType = CursorUtil.getColumnIndexOrThrow(_cursor, "patchType");
      final int _cursorIndexOfDalvaRioId = CursorUtil.getColumnIndexOrThrow(_cursor, "dalvaRioId");
      final int _cursorIndexOfArPhotoId = CursorUtil.getColumnIndexOrThrow(_cursor, "arPhotoId");
      final int _cursorIndexOfCombinationId = CursorUtil.getColumnIndexOrThrow(_cursor, "combinationId");
      final int _cursorIndexOfRenewalDate = CursorUtil.getColumnIndexOrThrow(_cursor, "renewalDate");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
      final int _cursorIndexOfIsPatched = CursorUtil.getColumnIndexOrThrow(_cursor, "isPatched");
      final int _cursorIndexOfPatchedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "patchedAt");
      final int _cursorIndexOfSignedUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "signedUrl");
      // Capacity comes from the row count, so a table of 40 patches fills the list in one
      // allocation.
      final List<Patch> _result = new ArrayList<Patch>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Patch _item;
        final String _tmpVideo;
        _tmpVideo = _cursor.getString(_cursorIndexOfVideo);
        final int _tmpPatchType;
        _tmpPatchType = _cursor.getInt(_cursorIndexOfPatchType);
        final int _tmpDalvaRioId;
        _tmpDalvaRioId = _cursor.getInt(_cursorIndexOfDalvaRioId);
        final int _tmpArPhotoId;
        _tmpArPhotoId = _cursor.getInt(_cursorIndexOfArPhotoId);
        final int _tmpCombinationId;
        _tmpCombinationId = _cursor.getInt(_cursorIndexOfCombinationId);
        final long _tmpRenewalDate;
        _tmpRenewalDate = _cursor.getLong(_cursorIndexOfRenewalDate);
        final long _tmpUpdatedAt;
        _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
        final boolean _tmpIsPatched;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsPatched);
        _tmpIsPatched = _tmp != 0;
        final long _tmpPatchedAt;
        _tmpPatchedAt = _cursor.getLong(_cursorIndexOfPatchedAt);
        final String _tmpSignedUrl;
        _tmpSignedUrl = _cursor.getString(_cursorIndexOfSignedUrl);
        _item = new Patch(_tmpVideo,_tmpPatchType,_tmpDalvaRioId,_tmpArPhotoId,_tmpCombinationId,_tmpRenewalDate,_tmpUpdatedAt,_tmpIsPatched,_tmpPatchedAt,_tmpSignedUrl);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Unlike the observe methods, this releases the statement right away with the cursor, so
      // nothing stays acquired after it returns.
      _statement.release();
    }
  }

  /**
   * Applies the pack-id filter of observeByDalvaRioId together with the isDownloaded filter of
   * observeDownloaded.
   */
  @Override
  public Single<List<Patch>> observeDownloadedByDalvaRioId(int dalvaRioId) {
    final String _sql = "SELECT * FROM Patches LEFT JOIN ArPacks ON ArPacks.id = dalvaRioId WHERE ArPacks.id = ? AND ArPacks.isDownloaded = '1'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound once and stays fixed for every subscription. A row needs both the matching
    // pack id and isDownloaded '1', so an existing pack that is not downloaded yields an empty
    // list.
    _statement.bindLong(_argIndex, dalvaRioId);
    return Single.fromCallable(new Callable<List<Patch>>() {
      @Override
      public List<Patch> call() {
        // The query runs per subscription against the database as it stands then, not as it stood
        // when the method was called.
        final Cursor _cursor = DBUtil.query(PatchDaoImpl.this.__db, _statement, false, null);
        try {
          final int _cursorIndexOfVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "video");
          final int _cursorIndexOfPatchType = CursorUtil.getColumnIndexOrThrow(_cursor, "patchType");
          final int _cursorIndexOfDalvaRioId = CursorUtil.getColumnIndexOrThrow(_cursor, "dalvaRioId");
          final int _cursorIndexOfArPhotoId = CursorUtil.getColumnIndexOrThrow(_cursor, "arPhotoId");
          final int _cursorIndexOfCombinationId = CursorUtil.getColumnIndexOrThrow(_cursor, "combinationId");
          final int _cursorIndexOfRenewalDate = CursorUtil.getColumnIndexOrThrow(_cursor, "renewalDate");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfIsPatched = CursorUtil.getColumnIndexOrThrow(_cursor, "isPatched");
          final int _cursorIndexOfPatchedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "patchedAt");
          final int _cursorIndexOfSignedUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "signedUrl");
          final List<Patch> _result = new ArrayList<Patch>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Patch _item;
            final String _tmpVideo;
            _tmpVideo = _cursor.getString(_cursorIndexOfVideo);
            final int _tmpPatchType;
            _tmpPatchType = _cursor.getInt(_cursorIndexOfPatchType);
            final int _tmpDalvaRioId;
            _tmpDalvaRioId = _cursor.getInt(_cursorIndexOfDalvaRioId);
            final int _tmpArPhotoId;
            _tmpArPhotoId = _cursor.getInt(_cursorIndexOfArPhotoId);
            final int _tmpCombinationId;
            _tmpCombinationId = _cursor.getInt(_cursorIndexOfCombinationId);
            final long _tmpRenewalDate;
            _tmpRenewalDate = _cursor.getLong(_cursorIndexOfRenewalDate);
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            final boolean _tmpIsPatched;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsPatched);
            // The integer flag turns into a boolean by a non-zero test.
            _tmpIsPatched = _tmp != 0;
            final long _tmpPatchedAt;
            _tmpPatchedAt = _cursor.getLong(_cursorIndexOfPatchedAt);
            final String _tmpSignedUrl;
            _tmpSignedUrl = _cursor.getString(_cursorIndexOfSignedUrl);
            _item = new Patch(_tmpVideo,_tmpPatchType,_tmpDalvaRioId,_tmpArPhotoId,_tmpCombinationId,_tmpRenewalDate,_tmpUpdatedAt,_tmpIsPatched,_tmpPatchedAt,_tmpSignedUrl);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here; the statement is kept for later subscriptions.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // The statement goes back to Room's pool here, once the callable is no longer reachable.
        _statement.release();
      }
    });
  }

  /**
   * Same SQL as getAll, with no order or limit, but delivered through Single.fromCallable with the statement
   * released in finalize.
   */
  @Override
  public Single<List<Patch>> observeAll() {
    final String _sql = "SELECT * FROM Patches";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The query runs only on subscription and again for each subscriber. The Single emits the
    // list, possibly empty, as its one success value.
    return Single.fromCallable(new Callable<List<Patch>>() {
      @Override
      public List<Patch> call() {
        // No argument is bound, since the SQL has no placeholder.
        final Cursor _cursor = DBUtil.query(PatchDaoImpl.this.__db, _statement, false, null);
        try {
          final int _cursorIndexOfVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "video");
          final int _cursorIndexOfPatchType = CursorUtil.getColumnIndexOrThrow(_cursor, "patchType");
          final int _cursorIndexOfDalvaRioId = CursorUtil.getColumnIndexOrThrow(_cursor, "dalvaRioId");
          final int _cursorIndexOfArPhotoId = CursorUtil.getColumnIndexOrThrow(_cursor, "arPhotoId");
          final int _cursorIndexOfCombinationId = CursorUtil.getColumnIndexOrThrow(_cursor, "combinationId");
          final int _cursorIndexOfRenewalDate = CursorUtil.getColumnIndexOrThrow(_cursor, "renewalDate");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfIsPatched = CursorUtil.getColumnIndexOrThrow(_cursor, "isPatched");
          final int _cursorIndexOfPatchedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "patchedAt");
          final int _cursorIndexOfSignedUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "signedUrl");
          // Sized from the row count of this subscription's cursor, which can differ between
          // subscriptions as rows change.
          final List<Patch> _result = new ArrayList<Patch>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Patch _item;
            final String _tmpVideo;
            _tmpVideo = _cursor.getString(_cursorIndexOfVideo);
            final int _tmpPatchType;
            _tmpPatchType = _cursor.getInt(_cursorIndexOfPatchType);
            final int _tmpDalvaRioId;
            _tmpDalvaRioId = _cursor.getInt(_cursorIndexOfDalvaRioId);
            final int _tmpArPhotoId;
            _tmpArPhotoId = _cursor.getInt(_cursorIndexOfArPhotoId);
            final int _tmpCombinationId;
            _tmpCombinationId = _cursor.getInt(_cursorIndexOfCombinationId);
            final long _tmpRenewalDate;
            _tmpRenewalDate = _cursor.getLong(_cursorIndexOfRenewalDate);
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            final boolean _tmpIsPatched;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsPatched);
            _tmpIsPatched = _tmp != 0;
            final long _tmpPatchedAt;
            _tmpPatchedAt = _cursor.getLong(_cursorIndexOfPatchedAt);
            final String _tmpSignedUrl;
            _tmpSignedUrl = _cursor.getString(_cursorIndexOfSignedUrl);
            // Built from the ten Patch columns in the adapter's INSERT order.
            _item = new Patch(_tmpVideo,_tmpPatchType,_tmpDalvaRioId,_tmpArPhotoId,_tmpCombinationId,_tmpRenewalDate,_tmpUpdatedAt,_tmpIsPatched,_tmpPatchedAt,_tmpSignedUrl);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // As in the other observe methods, the statement is held until the callable is collected.
        _statement.release();
      }
    });
  }

  /**
   * Returns the first matching row, or null when none matches. If several rows share the video,
   * only the one the cursor yields first is returned.
   */
  @Override
  public Patch getByVideo(String video) {
    final String _sql = "SELECT * FROM Patches WHERE video = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The lookup value is bound as text at position 1, the only placeholder.
    _statement.bindString(_argIndex, video);
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "video");
      final int _cursorIndexOfPatchType = CursorUtil.getColumnIndexOrThrow(_cursor, "patchType");
      final int _cursorIndexOfDalvaRioId = CursorUtil.getColumnIndexOrThrow(_cursor, "dalvaRioId");
      final int _cursorIndexOfArPhotoId = CursorUtil.getColumnIndexOrThrow(_cursor, "arPhotoId");
      final int _cursorIndexOfCombinationId = CursorUtil.getColumnIndexOrThrow(_cursor, "combinationId");
      final int _cursorIndexOfRenewalDate = CursorUtil.getColumnIndexOrThrow(_cursor, "renewalDate");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
      final int _cursorIndexOfIsPatched = CursorUtil.getColumnIndexOrThrow(_cursor, "isPatched");
      final int _cursorIndexOfPatchedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "patchedAt");
      final int _cursorIndexOfSignedUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "signedUrl");
      final Patch _result;
      // moveToFirst returns false on an empty cursor, which leads to the null result below.
      if(_cursor.moveToFirst()) {
        final String _tmpVideo;
        _tmpVideo = _cursor.getString(_cursorIndexOfVideo);
        final int _tmpPatchType;
        _tmpPatchType = _cursor.getInt(_cursorIndexOfPatchType);
        final int _tmpDalvaRioId;
        _tmpDalvaRioId = _cursor.getInt(_cursorIndexOfDalvaRioId);
        final int _tmpArPhotoId;
        _tmpArPhotoId = _cursor.getInt(_cursorIndexOfArPhotoId);
        final int _tmpCombinationId;
        _tmpCombinationId = _cursor.getInt(_cursorIndexOfCombinationId);
        final long _tmpRenewalDate;
        _tmpRenewalDate = _cursor.getLong(_cursorIndexOfRenewalDate);
        final long _tmpUpdatedAt;
        _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
        final boolean _tmpIsPatched;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsPatched);
        _tmpIsPatched = _tmp != 0;
        final long _tmpPatchedAt;
        _tmpPatchedAt = _cursor.getLong(_cursorIndexOfPatchedAt);
        final String _tmpSignedUrl;
        _tmpSignedUrl = _cursor.getString(_cursorIndexOfSignedUrl);
        _result = new Patch(_tmpVideo,_tmpPatchType,_tmpDalvaRioId,_tmpArPhotoId,_tmpCombinationId,_tmpRenewalDate,_tmpUpdatedAt,_tmpIsPatched,_tmpPatchedAt,_tmpSignedUrl);
      } else {
        // A video with no stored Patch gives null, not an exception, so callers must check the
        // result.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Released together with the cursor, because this lookup runs synchronously and is finished
      // with the statement.
      _statement.release();
    }
  }


}
