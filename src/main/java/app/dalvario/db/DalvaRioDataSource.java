package app.dalvario.db;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import app.game.model.DalvaRio;
import v.s.v_2;

/**
 * Turns cursor rows into DalvaRio objects. The database, statement, flag and table names go to the
 * superclass unchanged.
 */
public class DalvaRioDataSource extends v.v.r.a<DalvaRio> {
    // The creating factory is passed in but not kept.
    public DalvaRioDataSource(v.t.d.b_2<Integer, DalvaRio> sourceFactory, v.v.i db, v.v.k statement, boolean inTransaction, String... tableNames) {
        super(db, statement, inTransaction, tableNames);
    }


    /**
     * Maps every row after the cursor's current position, in cursor order. A cursor positioned
     * before the first row yields all of its rows.
     */
    @Override
    public List<DalvaRio> c(Cursor cursor) {
        // Columns are looked up by name, so this works for any query that selects all eleven
        // ArPacks columns.
        final int _cursorIndexOfId = v_2.h(cursor, "id");
        final int _cursorIndexOfProductName = v_2.h(cursor, "productName");
        final int _cursorIndexOfThumbnail = v_2.h(cursor, "thumbnail");
        final int _cursorIndexOfGroupName = v_2.h(cursor, "groupName");
        final int _cursorIndexOfGroupNameImg = v_2.h(cursor, "groupNameImg");
        final int _cursorIndexOfContentCount = v_2.h(cursor, "contentCount");
        final int _cursorIndexOfPaymentType = v_2.h(cursor, "paymentType");
        final int _cursorIndexOfHoldType = v_2.h(cursor, "holdType");
        final int _cursorIndexOfOldUpdatedAt = v_2.h(cursor, "oldUpdatedAt");
        final int _cursorIndexOfNewUpdatedAt = v_2.h(cursor, "newUpdatedAt");
        final int _cursorIndexOfIsDownloaded = v_2.h(cursor, "isDownloaded");
        final List<DalvaRio> _result = new ArrayList<>(cursor.getCount());
        while(cursor.moveToNext()) {
            final DalvaRio _item;
            final int _tmpId;
            _tmpId = cursor.getInt(_cursorIndexOfId);
            final String _tmpProductName;
            _tmpProductName = cursor.getString(_cursorIndexOfProductName);
            final String _tmpThumbnail;
            _tmpThumbnail = cursor.getString(_cursorIndexOfThumbnail);
            final String _tmpGroupName;
            _tmpGroupName = cursor.getString(_cursorIndexOfGroupName);
            final String _tmpGroupNameImg;
            _tmpGroupNameImg = cursor.getString(_cursorIndexOfGroupNameImg);
            final int _tmpContentCount;
            _tmpContentCount = cursor.getInt(_cursorIndexOfContentCount);
            final int _tmpPaymentType;
            _tmpPaymentType = cursor.getInt(_cursorIndexOfPaymentType);
            final int _tmpHoldType;
            _tmpHoldType = cursor.getInt(_cursorIndexOfHoldType);
            final long _tmpOldUpdatedAt;
            _tmpOldUpdatedAt = cursor.getLong(_cursorIndexOfOldUpdatedAt);
            final long _tmpNewUpdatedAt;
            _tmpNewUpdatedAt = cursor.getLong(_cursorIndexOfNewUpdatedAt);
            final boolean _tmpIsDownloaded;
            final int _tmp;
            _tmp = cursor.getInt(_cursorIndexOfIsDownloaded);
            // Any nonzero stored value counts as downloaded, matching how the DAO reads it.
            _tmpIsDownloaded = _tmp != 0;
            _item = new DalvaRio(_tmpId,_tmpProductName,_tmpThumbnail,_tmpGroupName,_tmpGroupNameImg,_tmpContentCount,_tmpPaymentType,_tmpHoldType,_tmpOldUpdatedAt,_tmpNewUpdatedAt,_tmpIsDownloaded);
            _result.add(_item);
        }
        return _result;
    }
}
