/*
 * Stores and reads GarvaVelEntity rows in the StaringContests table through Room. The constructor
 * builds an insertion adapter whose createQuery and bind methods turn one entity into an INSERT OR
 * REPLACE statement, and insert runs that statement inside a transaction. getById and getAll run
 * SELECT queries, look up each column's index by name, and rebuild entities field by field. On
 * reads, arPhotoIds is decoded with IntegerListJson.fromJson, the reverse of the toJson call used
 * on write. Each read closes its cursor and releases its pooled statement in a finally block, even
 * when reading fails.
 */
package app.dalvario.db;

import android.database.Cursor;

import app.game.model.GarvaVelEntity;
import app.json.types.IntegerListJson;

import java.util.ArrayList;
import java.util.List;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.util.CursorUtil;

public final class GarvaVelDaoImpl implements GarvaVelDao {
  /**
   * Database handle used by the insertion adapter and by every query below.
   */
  public final RoomDatabase __db;

  /**
   * Built once in the constructor and reused by every insert call, so the INSERT statement is not
   * rebuilt for each entity.
   */
  public final EntityInsertionAdapter<GarvaVelEntity> __insertionAdapterOfGarvaVelEntity;

  public GarvaVelDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGarvaVelEntity = new EntityInsertionAdapter<GarvaVelEntity>(__db) {
      // SQL used by the insertion adapter
      @Override
      public String createQuery() {
        // INSERT OR REPLACE overwrites a row with a conflicting key instead of failing. The 11
        // placeholders must stay in the same order as the indices bound in bind().
        return "INSERT OR REPLACE INTO `StaringContests` (`id`,`dalvaRioId`,`arPhotoIds`,`thumbnail`,`videoStart`,`videoStaring`,`videoLoop1`,`videoLoop2`,`videoWin`,`videoLose`,`createdAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      // binds the entity's columns to the statement
      @Override
      public void bind(SupportSQLiteStatement stmt, GarvaVelEntity value) {
        // Bind indices start at 1 and follow the placeholder order in createQuery: 1 is id, 2 is
        // dalvaRioId, up to 11 for createdAt.
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.dalvaRioId);
        // arPhotoIds has no null branch. It is always bound as the text returned by
        // IntegerListJson.toJson, and the readers decode it with fromJson.
        stmt.bindString(3, IntegerListJson.toJson(value.arPhotoIds));
        // Columns 4 to 10 may be null. Each one has its own branch, so a null value never reaches
        // bindString.
        if (value.thumbnail == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.thumbnail);
        }
        if (value.videoStart == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.videoStart);
        }
        if (value.videoStaring == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.videoStaring);
        }
        if (value.videoLoop1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.videoLoop1);
        }
        if (value.videoLoop2 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.videoLoop2);
        }
        if (value.videoWin == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.videoWin);
        }
        if (value.videoLose == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.videoLose);
        }
        // Both queries sort on createdAt, newest first.
        stmt.bindLong(11, value.createdAt);
      }
    };
  }

  @Override
  public void insert(final GarvaVelEntity contest) {
    // runs the insert inside a database transaction
    __db.assertNotSuspendingTransaction();
    // If the adapter throws, setTransactionSuccessful is skipped, and endTransaction in the
    // finally block then rolls the insert back instead of committing it.
    __db.beginTransaction();
    try {
      __insertionAdapterOfGarvaVelEntity.insert(contest);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public GarvaVelEntity getById(final int id) {
    // Only the first row of the result is read, so if several rows have this id, the DESC order
    // makes the one with the latest createdAt win.
    final String _sql = "SELECT * FROM StaringContests WHERE id = ? ORDER BY createdAt DESC";
    // The 1 is the number of bind arguments. Acquired statements are pooled and must be released,
    // which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indices are looked up once, before any row is read. getColumnIndexOrThrow throws if the
      // table lacks a column.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDalvaRioId = CursorUtil.getColumnIndexOrThrow(_cursor, "dalvaRioId");
      final int _cursorIndexOfArPhotoIds = CursorUtil.getColumnIndexOrThrow(_cursor, "arPhotoIds");
      final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
      final int _cursorIndexOfVideoStart = CursorUtil.getColumnIndexOrThrow(_cursor, "videoStart");
      final int _cursorIndexOfVideoStaring = CursorUtil.getColumnIndexOrThrow(_cursor, "videoStaring");
      final int _cursorIndexOfVideoLoop1 = CursorUtil.getColumnIndexOrThrow(_cursor, "videoLoop1");
      final int _cursorIndexOfVideoLoop2 = CursorUtil.getColumnIndexOrThrow(_cursor, "videoLoop2");
      final int _cursorIndexOfVideoWin = CursorUtil.getColumnIndexOrThrow(_cursor, "videoWin");
      final int _cursorIndexOfVideoLose = CursorUtil.getColumnIndexOrThrow(_cursor, "videoLose");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final GarvaVelEntity _result;
      // If moveToFirst is false, no row matched and the method returns null, so callers must
      // handle a null result.
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpDalvaRioId;
        _tmpDalvaRioId = _cursor.getInt(_cursorIndexOfDalvaRioId);
        final List<Integer> _tmpArPhotoIds;
        final String _tmp;
        // Rows written by this DAO always hold text here, because bind() never binds NULL to this
        // column.
        _tmp = _cursor.getString(_cursorIndexOfArPhotoIds);
        _tmpArPhotoIds = IntegerListJson.fromJson(_tmp);
        final String _tmpThumbnail;
        // getString returns null for an SQL NULL, so the nullable columns 4 to 10 come back as the
        // null they were stored as.
        _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
        final String _tmpVideoStart;
        _tmpVideoStart = _cursor.getString(_cursorIndexOfVideoStart);
        final String _tmpVideoStaring;
        _tmpVideoStaring = _cursor.getString(_cursorIndexOfVideoStaring);
        final String _tmpVideoLoop1;
        _tmpVideoLoop1 = _cursor.getString(_cursorIndexOfVideoLoop1);
        final String _tmpVideoLoop2;
        _tmpVideoLoop2 = _cursor.getString(_cursorIndexOfVideoLoop2);
        final String _tmpVideoWin;
        _tmpVideoWin = _cursor.getString(_cursorIndexOfVideoWin);
        final String _tmpVideoLose;
        _tmpVideoLose = _cursor.getString(_cursorIndexOfVideoLose);
        final long _tmpCreatedAt;
        _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
        // Arguments must follow the constructor's parameter order, which matches the column order
        // of the INSERT.
        _result = new GarvaVelEntity(_tmpId,_tmpDalvaRioId,_tmpArPhotoIds,_tmpThumbnail,_tmpVideoStart,_tmpVideoStaring,_tmpVideoLoop1,_tmpVideoLoop2,_tmpVideoWin,_tmpVideoLose,_tmpCreatedAt);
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
  public List<GarvaVelEntity> getAll() {
    final String _sql = "SELECT * FROM StaringContests ORDER BY createdAt DESC";
    // No placeholders, so 0 bind arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDalvaRioId = CursorUtil.getColumnIndexOrThrow(_cursor, "dalvaRioId");
      final int _cursorIndexOfArPhotoIds = CursorUtil.getColumnIndexOrThrow(_cursor, "arPhotoIds");
      final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
      final int _cursorIndexOfVideoStart = CursorUtil.getColumnIndexOrThrow(_cursor, "videoStart");
      final int _cursorIndexOfVideoStaring = CursorUtil.getColumnIndexOrThrow(_cursor, "videoStaring");
      final int _cursorIndexOfVideoLoop1 = CursorUtil.getColumnIndexOrThrow(_cursor, "videoLoop1");
      final int _cursorIndexOfVideoLoop2 = CursorUtil.getColumnIndexOrThrow(_cursor, "videoLoop2");
      final int _cursorIndexOfVideoWin = CursorUtil.getColumnIndexOrThrow(_cursor, "videoWin");
      final int _cursorIndexOfVideoLose = CursorUtil.getColumnIndexOrThrow(_cursor, "videoLose");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      // Capacity is taken from the row count. An empty table gives an empty list, never null.
      final List<GarvaVelEntity> _result = new ArrayList<GarvaVelEntity>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits every row, including the
      // first.
      while(_cursor.moveToNext()) {
        final GarvaVelEntity _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpDalvaRioId;
        _tmpDalvaRioId = _cursor.getInt(_cursorIndexOfDalvaRioId);
        final List<Integer> _tmpArPhotoIds;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfArPhotoIds);
        _tmpArPhotoIds = IntegerListJson.fromJson(_tmp);
        final String _tmpThumbnail;
        _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
        final String _tmpVideoStart;
        _tmpVideoStart = _cursor.getString(_cursorIndexOfVideoStart);
        final String _tmpVideoStaring;
        _tmpVideoStaring = _cursor.getString(_cursorIndexOfVideoStaring);
        final String _tmpVideoLoop1;
        _tmpVideoLoop1 = _cursor.getString(_cursorIndexOfVideoLoop1);
        final String _tmpVideoLoop2;
        _tmpVideoLoop2 = _cursor.getString(_cursorIndexOfVideoLoop2);
        final String _tmpVideoWin;
        _tmpVideoWin = _cursor.getString(_cursorIndexOfVideoWin);
        final String _tmpVideoLose;
        _tmpVideoLose = _cursor.getString(_cursorIndexOfVideoLose);
        final long _tmpCreatedAt;
        _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
        _item = new GarvaVelEntity(_tmpId,_tmpDalvaRioId,_tmpArPhotoIds,_tmpThumbnail,_tmpVideoStart,_tmpVideoStaring,_tmpVideoLoop1,_tmpVideoLoop2,_tmpVideoWin,_tmpVideoLose,_tmpCreatedAt);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
