package app.dalvario.db;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import app.game.model.Patch;
import v.s.v_2;
import v.v.c;
import v.v.i;
import v.v.k;
import v.v.m;
import v.v.s.b_2;
import v.y.a.f;
import x.a.j;

/**
 * Stores Patch rows in the Patches table, looked up and deleted by video. Reads come as one-shot
 * lists and as observable results returned through m.a.
 */
public final class PatchDaoImpl implements ShelfDao {
  public final i __db;

  public final c<Patch> __insertionAdapterOfPatch;

  public PatchDaoImpl(final i __db) {
    this.__db = __db;
    // The adapter's SQL and its binder must agree. There are ten columns, bound to positions 1 to
    // 10 in the same order as the column list.
    this.__insertionAdapterOfPatch = new c<Patch>(__db) {
      @Override
      public String b() {
        // With INSERT OR REPLACE, a row that collides on a primary key or unique constraint is
        // deleted and the new one written. Inserting an existing patch therefore overwrites it
        // instead of failing.
        return "INSERT OR REPLACE INTO `Patches` (`video`,`patchType`,`dalvaRioId`,`arPhotoId`,`combinationId`,`renewalDate`,`updatedAt`,`isPatched`,`patchedAt`,`signedUrl`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void d(final f stmt, final Patch value) {
        // video and signedUrl are the only reference fields and may be null, so they are bound as
        // SQL NULL. Every other field is a primitive and is bound directly.
        if (value.video == null) {
          stmt.q0(1);
        } else {
          stmt.T(1, value.video);
        }
        stmt.n1(2, value.patchType);
        stmt.n1(3, value.dalvaRioId);
        stmt.n1(4, value.arPhotoId);
        stmt.n1(5, value.combinationId);
        stmt.n1(6, value.renewalDate);
        stmt.n1(7, value.updatedAt);
        final int _tmp;
        // isPatched is stored as 1 or 0. The readers below turn any nonzero value back into true.
        _tmp = value.isPatched ? 1 : 0;
        stmt.n1(8, _tmp);
        stmt.n1(9, value.patchedAt);
        if (value.signedUrl == null) {
          stmt.q0(10);
        } else {
          stmt.T(10, value.signedUrl);
        }
      }
    };
    // allocated but never used
    new AtomicBoolean(false);
    new AtomicBoolean(false);
    new AtomicBoolean(false);
  }

  /**
   * __db.g() sits in finally, so it pairs with __db.c() even when e(patches) throws. __db.m() is
   * reached only when e returns normally.
   */
  @Override
  public void insertAll(final List<Patch> patches) {
    this.__db.b();
    this.__db.c();
    try {
      this.__insertionAdapterOfPatch.e(patches);
      this.__db.m();
    } finally {
      this.__db.g();
    }
  }

  /**
   * Deletes every row whose video is not in keys, so keys lists the rows to keep. Under SQL NOT IN
   * rules a null in keys makes the test never true, so nothing is deleted. Rows whose video is
   * null are never deleted either.
   */
  @Override
  public void deleteByKeys(final List<String> keys) {
    this.__db.b();
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("DELETE FROM Patches WHERE video NOT IN(");
    final int _inputSize = keys.size();
    v.v.s.c.a(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final f _stmt = this.__db.d(_sql);
    // Positions start at 1 and advance once per key in list order, so the placeholder count
    // written from _inputSize must equal keys.size(). For example, three keys bind positions 1, 2
    // and 3.
    int _argIndex = 1;
    for (String _item : keys) {
      if (_item == null) {
        _stmt.q0(_argIndex);
      } else {
        _stmt.T(_argIndex, _item);
      }
      _argIndex++;
    }
    // All keys are bound before __db.c(). __db.m() follows only a normal return from e0(), and
    // __db.g() runs either way.
    this.__db.c();
    try {
      _stmt.e0();
      this.__db.m();
    } finally {
      this.__db.g();
    }
  }

  @Override
  public j<List<Patch>> observeByCategory(int category) {
    // The argument is compared with ArPacks.id, which the join ties to dalvaRioId. The WHERE on
    // ArPacks drops patches with no matching pack, so this LEFT JOIN keeps only matched rows.
    final String _sql = "SELECT * FROM Patches LEFT JOIN ArPacks ON ArPacks.id = dalvaRioId WHERE ArPacks.id = ?";
    final k _statement = k.c(_sql, 1);
    int _argIndex = 1;
    _statement.n1(_argIndex, category);
    // _statement is captured once and reused by every run of call(). It is released in finalize,
    // while call's finally closes only the cursor.
    return m.a(new Callable<List<Patch>>() {
      @Override
      public List<Patch> call() {
        // The cursor is closed in finally, so it is released even if mapping a row throws.
        final Cursor _cursor = b_2.c(PatchDaoImpl.this.__db, _statement, false, null);
        try {
          final int _cursorIndexOfVideo = v_2.h(_cursor, "video");
          final int _cursorIndexOfPatchType = v_2.h(_cursor, "patchType");
          final int _cursorIndexOfDalvaRioId = v_2.h(_cursor, "dalvaRioId");
          final int _cursorIndexOfArPhotoId = v_2.h(_cursor, "arPhotoId");
          final int _cursorIndexOfCombinationId = v_2.h(_cursor, "combinationId");
          final int _cursorIndexOfRenewalDate = v_2.h(_cursor, "renewalDate");
          final int _cursorIndexOfUpdatedAt = v_2.h(_cursor, "updatedAt");
          final int _cursorIndexOfIsPatched = v_2.h(_cursor, "isPatched");
          final int _cursorIndexOfPatchedAt = v_2.h(_cursor, "patchedAt");
          final int _cursorIndexOfSignedUrl = v_2.h(_cursor, "signedUrl");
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
            // Any nonzero isPatched value reads as true.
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
        }
      }

      @Override
      public void finalize() {
        _statement.f();
      }
    });
  }

  @Override
  public j<List<Patch>> observeAll() {
    // Only patches whose pack has isDownloaded equal to '1' are returned. Patches without a
    // matching pack are dropped by the same WHERE.
    final String _sql = "SELECT * FROM Patches LEFT JOIN ArPacks ON ArPacks.id = dalvaRioId WHERE ArPacks.isDownloaded = '1'";
    final k _statement = k.c(_sql, 0);
    // As in observeByCategory, the statement outlives each call() and is released only in
    // finalize.
    return m.a(new Callable<List<Patch>>() {
      @Override
      public List<Patch> call() {
        final Cursor _cursor = b_2.c(PatchDaoImpl.this.__db, _statement, false, null);
        try {
          final int _cursorIndexOfVideo = v_2.h(_cursor, "video");
          final int _cursorIndexOfPatchType = v_2.h(_cursor, "patchType");
          final int _cursorIndexOfDalvaRioId = v_2.h(_cursor, "dalvaRioId");
          final int _cursorIndexOfArPhotoId = v_2.h(_cursor, "arPhotoId");
          final int _cursorIndexOfCombinationId = v_2.h(_cursor, "combinationId");
          final int _cursorIndexOfRenewalDate = v_2.h(_cursor, "renewalDate");
          final int _cursorIndexOfUpdatedAt = v_2.h(_cursor, "updatedAt");
          final int _cursorIndexOfIsPatched = v_2.h(_cursor, "isPatched");
          final int _cursorIndexOfPatchedAt = v_2.h(_cursor, "patchedAt");
          final int _cursorIndexOfSignedUrl = v_2.h(_cursor, "signedUrl");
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
        }
      }

      @Override
      public void finalize() {
        _statement.f();
      }
    });
  }

  /**
   * Uses the constructor's INSERT OR REPLACE adapter for a single patch, with the same __db call
   * pairing as insertAll.
   */
  @Override
  public void update(final Patch patch) {
    this.__db.b();
    this.__db.c();
    try {
      this.__insertionAdapterOfPatch.f(patch);
      this.__db.m();
    } finally {
      this.__db.g();
    }
  }

  /**
   * Runs on the calling thread. Both the cursor and this call's own statement are released in
   * finally, so nothing is kept between calls.
   */
  @Override
  public List<Patch> getAll() {
    final String _sql = "SELECT * FROM Patches";
    final k _statement = k.c(_sql, 0);
    this.__db.b();
    final Cursor _cursor = b_2.c(__db, _statement, false, null);
    try {
      final int _cursorIndexOfVideo = v_2.h(_cursor, "video");
      final int _cursorIndexOfPatchType = v_2.h(_cursor, "patchType");
      final int _cursorIndexOfDalvaRioId = v_2.h(_cursor, "dalvaRioId");
      final int _cursorIndexOfArPhotoId = v_2.h(_cursor, "arPhotoId");
      final int _cursorIndexOfCombinationId = v_2.h(_cursor, "combinationId");
      final int _cursorIndexOfRenewalDate = v_2.h(_cursor, "renewalDate");
      final int _cursorIndexOfUpdatedAt = v_2.h(_cursor, "updatedAt");
      final int _cursorIndexOfIsPatched = v_2.h(_cursor, "isPatched");
      final int _cursorIndexOfPatchedAt = v_2.h(_cursor, "patchedAt");
      final int _cursorIndexOfSignedUrl = v_2.h(_cursor, "signedUrl");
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
      _statement.f();
    }
  }

  /**
   * Applies the pack-id filter of observeByCategory together with the isDownloaded filter of
   * observeAll.
   */
  @Override
  public j<List<Patch>> observeByParent(int categoryId) {
    final String _sql = "SELECT * FROM Patches LEFT JOIN ArPacks ON ArPacks.id = dalvaRioId WHERE ArPacks.id = ? AND ArPacks.isDownloaded = '1'";
    final k _statement = k.c(_sql, 1);
    int _argIndex = 1;
    _statement.n1(_argIndex, categoryId);
    return m.a(new Callable<List<Patch>>() {
      @Override
      public List<Patch> call() {
        final Cursor _cursor = b_2.c(PatchDaoImpl.this.__db, _statement, false, null);
        try {
          final int _cursorIndexOfVideo = v_2.h(_cursor, "video");
          final int _cursorIndexOfPatchType = v_2.h(_cursor, "patchType");
          final int _cursorIndexOfDalvaRioId = v_2.h(_cursor, "dalvaRioId");
          final int _cursorIndexOfArPhotoId = v_2.h(_cursor, "arPhotoId");
          final int _cursorIndexOfCombinationId = v_2.h(_cursor, "combinationId");
          final int _cursorIndexOfRenewalDate = v_2.h(_cursor, "renewalDate");
          final int _cursorIndexOfUpdatedAt = v_2.h(_cursor, "updatedAt");
          final int _cursorIndexOfIsPatched = v_2.h(_cursor, "isPatched");
          final int _cursorIndexOfPatchedAt = v_2.h(_cursor, "patchedAt");
          final int _cursorIndexOfSignedUrl = v_2.h(_cursor, "signedUrl");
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
        }
      }

      @Override
      public void finalize() {
        _statement.f();
      }
    });
  }

  /**
   * Same SQL as getAll, with no order or limit, but delivered through m.a with the statement
   * released in finalize.
   */
  @Override
  public j<List<Patch>> observeRecent() {
    final String _sql = "SELECT * FROM Patches";
    final k _statement = k.c(_sql, 0);
    return m.a(new Callable<List<Patch>>() {
      @Override
      public List<Patch> call() {
        final Cursor _cursor = b_2.c(PatchDaoImpl.this.__db, _statement, false, null);
        try {
          final int _cursorIndexOfVideo = v_2.h(_cursor, "video");
          final int _cursorIndexOfPatchType = v_2.h(_cursor, "patchType");
          final int _cursorIndexOfDalvaRioId = v_2.h(_cursor, "dalvaRioId");
          final int _cursorIndexOfArPhotoId = v_2.h(_cursor, "arPhotoId");
          final int _cursorIndexOfCombinationId = v_2.h(_cursor, "combinationId");
          final int _cursorIndexOfRenewalDate = v_2.h(_cursor, "renewalDate");
          final int _cursorIndexOfUpdatedAt = v_2.h(_cursor, "updatedAt");
          final int _cursorIndexOfIsPatched = v_2.h(_cursor, "isPatched");
          final int _cursorIndexOfPatchedAt = v_2.h(_cursor, "patchedAt");
          final int _cursorIndexOfSignedUrl = v_2.h(_cursor, "signedUrl");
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
        }
      }

      @Override
      public void finalize() {
        _statement.f();
      }
    });
  }

  /**
   * Returns null when no row has this video. If several rows match, only the first one read is
   * mapped.
   */
  @Override
  public Patch getByName(String name) {
    final String _sql = "SELECT * FROM Patches WHERE video = ?";
    final k _statement = k.c(_sql, 1);
    int _argIndex = 1;
    _statement.T(_argIndex, name);
    this.__db.b();
    final Cursor _cursor = b_2.c(__db, _statement, false, null);
    try {
      final int _cursorIndexOfVideo = v_2.h(_cursor, "video");
      final int _cursorIndexOfPatchType = v_2.h(_cursor, "patchType");
      final int _cursorIndexOfDalvaRioId = v_2.h(_cursor, "dalvaRioId");
      final int _cursorIndexOfArPhotoId = v_2.h(_cursor, "arPhotoId");
      final int _cursorIndexOfCombinationId = v_2.h(_cursor, "combinationId");
      final int _cursorIndexOfRenewalDate = v_2.h(_cursor, "renewalDate");
      final int _cursorIndexOfUpdatedAt = v_2.h(_cursor, "updatedAt");
      final int _cursorIndexOfIsPatched = v_2.h(_cursor, "isPatched");
      final int _cursorIndexOfPatchedAt = v_2.h(_cursor, "patchedAt");
      final int _cursorIndexOfSignedUrl = v_2.h(_cursor, "signedUrl");
      final Patch _result;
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
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.f();
    }
  }


}
