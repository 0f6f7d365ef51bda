/*
 * Supplies the paging library with pages of DalvaRio objects for one query. The superclass
 * LimitOffsetDataSource runs the statement one page at a time, using LIMIT and OFFSET. It hands
 * each page's cursor to convertRows, which builds one object per row, in the same column order the
 * DAO reads.
 */
package app.dalvario.db;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import app.game.model.DalvaRio;
import androidx.paging.DataSource;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;

/**
 * Turns cursor rows into DalvaRio objects. The database, statement, flag and table names go to the
 * superclass unchanged.
 */
public class DalvaRioDataSource extends LimitOffsetDataSource<DalvaRio> {
    // The creating factory is passed in but not kept.
    public DalvaRioDataSource(DataSource.Factory<Integer, DalvaRio> sourceFactory, RoomDatabase db, RoomSQLiteQuery statement, boolean inTransaction, String... tableNames) {
        // Room's LimitOffsetDataSource watches the given tables and invalidates this source when
        // they change. The inTransaction flag sets whether its count and page queries share one
        // transaction.
        super(db, statement, inTransaction, tableNames);
    }


    @Override
    public List<DalvaRio> convertRows(Cursor cursor) {
        // Indexes are looked up by name for every page, since each page arrives as a new cursor. A
        // missing column throws IllegalArgumentException.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
        final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(cursor, "productName");
        final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(cursor, "thumbnail");
        final int _cursorIndexOfGroupName = CursorUtil.getColumnIndexOrThrow(cursor, "groupName");
        final int _cursorIndexOfGroupNameImg = CursorUtil.getColumnIndexOrThrow(cursor, "groupNameImg");
        final int _cursorIndexOfContentCount = CursorUtil.getColumnIndexOrThrow(cursor, "contentCount");
        final int _cursorIndexOfPaymentType = CursorUtil.getColumnIndexOrThrow(cursor, "paymentType");
        final int _cursorIndexOfHoldType = CursorUtil.getColumnIndexOrThrow(cursor, "holdType");
        final int _cursorIndexOfOldUpdatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "oldUpdatedAt");
        final int _cursorIndexOfNewUpdatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "newUpdatedAt");
        final int _cursorIndexOfIsDownloaded = CursorUtil.getColumnIndexOrThrow(cursor, "isDownloaded");
        final List<DalvaRio> _result = new ArrayList<>(cursor.getCount());
        // Starting before the first row, moveToNext visits each row of the page once, keeping the
        // query's order.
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
            // Any nonzero stored value counts as downloaded, matching the 1 or 0 written by the
            // DAO's adapters.
            _tmpIsDownloaded = _tmp != 0;
            _item = new DalvaRio(_tmpId,_tmpProductName,_tmpThumbnail,_tmpGroupName,_tmpGroupNameImg,_tmpContentCount,_tmpPaymentType,_tmpHoldType,_tmpOldUpdatedAt,_tmpNewUpdatedAt,_tmpIsDownloaded);
            _result.add(_item);
        }
        return _result;
    }
}
