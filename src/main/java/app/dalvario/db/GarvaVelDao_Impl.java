package app.dalvario.db;

import android.database.Cursor;

import app.game.model.GarvaVelEntity;
import app.json.types.IntegerListJson;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import v.s.v_2;

/**
 * Room-style DAO for the StaringContests table. Columns are matched by name when reading, so their
 * order in the table does not matter to the queries.
 */
public final class GarvaVelDao_Impl implements GarvaVelDao {
  public final v.v.i __db;

  public final v.v.c<GarvaVelEntity> __insertionAdapterOfGarvaVelEntity;

  public GarvaVelDao_Impl(v.v.i __db) {
    this.__db = __db;
    this.__insertionAdapterOfGarvaVelEntity = new v.v.c<GarvaVelEntity>(__db) {
      // SQL used by the insertion adapter
      @Override
      public String b() {
        // INSERT OR REPLACE overwrites a row with a conflicting key instead of failing. The 11
        // placeholders must stay in the same order as the indices bound in d().
        return "INSERT OR REPLACE INTO `StaringContests` (`id`,`dalvaRioId`,`arPhotoIds`,`thumbnail`,`videoStart`,`videoStaring`,`videoLoop1`,`videoLoop2`,`videoWin`,`videoLose`,`createdAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      // binds the entity's columns to the statement
      @Override
      public void d(v.y.a.f stmt, GarvaVelEntity value) {
        stmt.n1(1, value.id);
        stmt.n1(2, value.dalvaRioId);
        // arPhotoIds has no null branch. It is always bound as the text returned by
        // IntegerListJson.toJson2, and the readers decode it with fromJson2.
        stmt.T(3, IntegerListJson.toJson2(value.arPhotoIds));
        // Columns 4 to 10 may be null. Each one has its own branch, so a null value never reaches
        // T.
        if (value.thumbnail == null) {
          stmt.q0(4);
        } else {
          stmt.T(4, value.thumbnail);
        }
        if (value.videoStart == null) {
          stmt.q0(5);
        } else {
          stmt.T(5, value.videoStart);
        }
        if (value.videoStaring == null) {
          stmt.q0(6);
        } else {
          stmt.T(6, value.videoStaring);
        }
        if (value.videoLoop1 == null) {
          stmt.q0(7);
        } else {
          stmt.T(7, value.videoLoop1);
        }
        if (value.videoLoop2 == null) {
          stmt.q0(8);
        } else {
          stmt.T(8, value.videoLoop2);
        }
        if (value.videoWin == null) {
          stmt.q0(9);
        } else {
          stmt.T(9, value.videoWin);
        }
        if (value.videoLose == null) {
          stmt.q0(10);
        } else {
          stmt.T(10, value.videoLose);
        }
        // createdAt is the only sort key used by both queries below.
        stmt.n1(11, value.createdAt);
      }
    };
    new AtomicBoolean(false);
    new AtomicBoolean(false);
    new AtomicBoolean(false);
  }

  @Override
  public void insert(final GarvaVelEntity contest) {
    // runs the insert inside a database transaction
    __db.b();
    __db.c();
    try {
      __insertionAdapterOfGarvaVelEntity.f(contest);
      __db.m();
    } finally {
      __db.g();
    }
  }

  @Override
  public GarvaVelEntity getById(final int id) {
    // Only the first row is read. If several rows match, ORDER BY createdAt DESC makes that the
    // newest one.
    final String _sql = "SELECT * FROM StaringContests WHERE id = ? ORDER BY createdAt DESC";
    // The 1 is the number of arguments and must match the single placeholder bound just below.
    final v.v.k _statement = v.v.k.c(_sql, 1);
    int _argIndex = 1;
    _statement.n1(_argIndex, id);
    __db.b();
    final Cursor _cursor = v.v.s.b_2.c(__db, _statement, false, null);
    try {
      // Indices are looked up once by column name, so the column order of SELECT * can change
      // without breaking the reads.
      final int _cursorIndexOfId = v_2.h(_cursor, "id");
      final int _cursorIndexOfDalvaRioId = v_2.h(_cursor, "dalvaRioId");
      final int _cursorIndexOfArPhotoIds = v_2.h(_cursor, "arPhotoIds");
      final int _cursorIndexOfThumbnail = v_2.h(_cursor, "thumbnail");
      final int _cursorIndexOfVideoStart = v_2.h(_cursor, "videoStart");
      final int _cursorIndexOfVideoStaring = v_2.h(_cursor, "videoStaring");
      final int _cursorIndexOfVideoLoop1 = v_2.h(_cursor, "videoLoop1");
      final int _cursorIndexOfVideoLoop2 = v_2.h(_cursor, "videoLoop2");
      final int _cursorIndexOfVideoWin = v_2.h(_cursor, "videoWin");
      final int _cursorIndexOfVideoLose = v_2.h(_cursor, "videoLose");
      final int _cursorIndexOfCreatedAt = v_2.h(_cursor, "createdAt");
      final GarvaVelEntity _result;
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpDalvaRioId;
        _tmpDalvaRioId = _cursor.getInt(_cursorIndexOfDalvaRioId);
        final List<Integer> _tmpArPhotoIds;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfArPhotoIds);
        _tmpArPhotoIds = IntegerListJson.fromJson2(_tmp);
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
        _result = new GarvaVelEntity(_tmpId,_tmpDalvaRioId,_tmpArPhotoIds,_tmpThumbnail,_tmpVideoStart,_tmpVideoStaring,_tmpVideoLoop1,_tmpVideoLoop2,_tmpVideoWin,_tmpVideoLose,_tmpCreatedAt);
      } else {
        // No matching row gives null, not an exception. Callers must check for it.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.f();
    }
  }

  @Override
  public List<GarvaVelEntity> getAll() {
    final String _sql = "SELECT * FROM StaringContests ORDER BY createdAt DESC";
    final v.v.k _statement = v.v.k.c(_sql, 0);
    __db.b();
    final Cursor _cursor = v.v.s.b_2.c(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = v_2.h(_cursor, "id");
      final int _cursorIndexOfDalvaRioId = v_2.h(_cursor, "dalvaRioId");
      final int _cursorIndexOfArPhotoIds = v_2.h(_cursor, "arPhotoIds");
      final int _cursorIndexOfThumbnail = v_2.h(_cursor, "thumbnail");
      final int _cursorIndexOfVideoStart = v_2.h(_cursor, "videoStart");
      final int _cursorIndexOfVideoStaring = v_2.h(_cursor, "videoStaring");
      final int _cursorIndexOfVideoLoop1 = v_2.h(_cursor, "videoLoop1");
      final int _cursorIndexOfVideoLoop2 = v_2.h(_cursor, "videoLoop2");
      final int _cursorIndexOfVideoWin = v_2.h(_cursor, "videoWin");
      final int _cursorIndexOfVideoLose = v_2.h(_cursor, "videoLose");
      final int _cursorIndexOfCreatedAt = v_2.h(_cursor, "createdAt");
      // getCount only sizes the list up front. An empty table returns an empty list, never null.
      final List<GarvaVelEntity> _result = new ArrayList<GarvaVelEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final GarvaVelEntity _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpDalvaRioId;
        _tmpDalvaRioId = _cursor.getInt(_cursorIndexOfDalvaRioId);
        final List<Integer> _tmpArPhotoIds;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfArPhotoIds);
        _tmpArPhotoIds = IntegerListJson.fromJson2(_tmp);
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
      _statement.f();
    }
  }
}
