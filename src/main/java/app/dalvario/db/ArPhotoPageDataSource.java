/*
 * Maps the cursor for each page of a Room limit-offset paged query into ArPhoto objects, reading
 * the same twenty columns with the same conversions as ArPhotoDataSource. For each page the
 * superclass issues the query with a limit and offset, then calls convertRows on the cursor it
 * gets back. Each row becomes one ArPhoto, in cursor order. A change to the tables named at
 * construction invalidates the source, and the next source reloads from the database.
 */
package app.dalvario.db;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import app.game.model.ArPhoto;
import androidx.paging.DataSource;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;

public class ArPhotoPageDataSource extends LimitOffsetDataSource<ArPhoto> {
    /**
     * The last four arguments are handed to the superclass unchanged. inTransaction controls
     * whether its loads are wrapped in a transaction, and tables lists what the superclass watches
     * for changes.
     */
    public ArPhotoPageDataSource(DataSource.Factory<Integer, ArPhoto> queryBuilder, RoomDatabase db, RoomSQLiteQuery sqLiteQuery, boolean inTransaction, String... tables) {
        super(db, sqLiteQuery, inTransaction, tables);
    }

    /**
     * Gets one page's cursor from the superclass and does not close it, because the superclass
     * closes it after this returns. A page with no rows yields an empty list.
     */
    @Override
    public List<ArPhoto> convertRows(Cursor cursor) {
        // Each name is resolved to a position once, before the loop, so every row reuses the same
        // twenty indexes. If the query result lacks one of these names, the lookup throws before
        // any ArPhoto is built.
        final int _cursorIndexOfArPhotoId = CursorUtil.getColumnIndexOrThrow(cursor, "arPhotoId");
        final int _cursorIndexOfDalvaRioId = CursorUtil.getColumnIndexOrThrow(cursor, "dalvaRioId");
        final int _cursorIndexOfIdolName = CursorUtil.getColumnIndexOrThrow(cursor, "idolName");
        final int _cursorIndexOfGroupTitle = CursorUtil.getColumnIndexOrThrow(cursor, "groupTitle");
        final int _cursorIndexOfPhoto = CursorUtil.getColumnIndexOrThrow(cursor, "photo");
        final int _cursorIndexOfVideo = CursorUtil.getColumnIndexOrThrow(cursor, "video");
        final int _cursorIndexOfDetectImageA = CursorUtil.getColumnIndexOrThrow(cursor, "detectImageA");
        final int _cursorIndexOfDetectImageI = CursorUtil.getColumnIndexOrThrow(cursor, "detectImageI");
        final int _cursorIndexOfIsCombination = CursorUtil.getColumnIndexOrThrow(cursor, "isCombination");
        final int _cursorIndexOfIsRounding = CursorUtil.getColumnIndexOrThrow(cursor, "isRounding");
        final int _cursorIndexOfIsPart = CursorUtil.getColumnIndexOrThrow(cursor, "isPart");
        final int _cursorIndexOfIsRenewable = CursorUtil.getColumnIndexOrThrow(cursor, "isRenewable");
        final int _cursorIndexOfRenewalVideo = CursorUtil.getColumnIndexOrThrow(cursor, "renewalVideo");
        final int _cursorIndexOfCombinations = CursorUtil.getColumnIndexOrThrow(cursor, "combinations");
        final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(cursor, "contentType");
        final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt");
        final int _cursorIndexOfIsAdded = CursorUtil.getColumnIndexOrThrow(cursor, "isAdded");
        final int _cursorIndexOfAddedAt = CursorUtil.getColumnIndexOrThrow(cursor, "addedAt");
        final int _cursorIndexOfEncryptVideo = CursorUtil.getColumnIndexOrThrow(cursor, "encryptVideo");
        final int _cursorIndexOfEncryptPhoto = CursorUtil.getColumnIndexOrThrow(cursor, "encryptPhoto");
        // Pre-sizing to getCount means a page of, say, fifty rows is added without the list
        // regrowing.
        final List<ArPhoto> result = new ArrayList<ArPhoto>(cursor.getCount());
        // Reads forward from wherever the cursor stands, so it covers the whole page only when the
        // cursor starts before the first row.
        while(cursor.moveToNext()) {
            final ArPhoto _item;
            final int _tmpArPhotoId;
            _tmpArPhotoId = cursor.getInt(_cursorIndexOfArPhotoId);
            final int _tmpDalvaRioId;
            _tmpDalvaRioId = cursor.getInt(_cursorIndexOfDalvaRioId);
            final String _tmpIdolName;
            _tmpIdolName = cursor.getString(_cursorIndexOfIdolName);
            final String _tmpGroupTitle;
            _tmpGroupTitle = cursor.getString(_cursorIndexOfGroupTitle);
            final String _tmpPhoto;
            _tmpPhoto = cursor.getString(_cursorIndexOfPhoto);
            final String _tmpVideo;
            _tmpVideo = cursor.getString(_cursorIndexOfVideo);
            final String _tmpDetectImageA;
            _tmpDetectImageA = cursor.getString(_cursorIndexOfDetectImageA);
            final String _tmpDetectImageI;
            _tmpDetectImageI = cursor.getString(_cursorIndexOfDetectImageI);
            // These four flag-like columns stay Strings all the way into ArPhoto. Nothing here
            // converts them to booleans.
            final String _tmpIsCombination;
            _tmpIsCombination = cursor.getString(_cursorIndexOfIsCombination);
            final String _tmpIsRounding;
            _tmpIsRounding = cursor.getString(_cursorIndexOfIsRounding);
            final String _tmpIsPart;
            _tmpIsPart = cursor.getString(_cursorIndexOfIsPart);
            final String _tmpIsRenewable;
            _tmpIsRenewable = cursor.getString(_cursorIndexOfIsRenewable);
            final String _tmpRenewalVideo;
            _tmpRenewalVideo = cursor.getString(_cursorIndexOfRenewalVideo);
            final String _tmpCombinations;
            _tmpCombinations = cursor.getString(_cursorIndexOfCombinations);
            final String _tmpContentType;
            _tmpContentType = cursor.getString(_cursorIndexOfContentType);
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = cursor.getLong(_cursorIndexOfUpdatedAt);
            final boolean _tmpIsAdded;
            // The integer column becomes a boolean by testing for non-zero: 0 gives false, while 1
            // or any other value gives true.
            final int _tmp;
            _tmp = cursor.getInt(_cursorIndexOfIsAdded);
            _tmpIsAdded = _tmp != 0;
            final long _tmpAddedAt;
            _tmpAddedAt = cursor.getLong(_cursorIndexOfAddedAt);
            final String _tmpEncryptVideo;
            _tmpEncryptVideo = cursor.getString(_cursorIndexOfEncryptVideo);
            final String _tmpEncryptPhoto;
            _tmpEncryptPhoto = cursor.getString(_cursorIndexOfEncryptPhoto);
            // Thirteen consecutive String arguments, from idolName to contentType, mean a
            // misplaced value still compiles. Keep this order aligned with the ArPhoto
            // constructor.
            _item = new ArPhoto(_tmpArPhotoId, _tmpDalvaRioId, _tmpIdolName, _tmpGroupTitle, _tmpPhoto, _tmpVideo, _tmpDetectImageA, _tmpDetectImageI, _tmpIsCombination, _tmpIsRounding, _tmpIsPart, _tmpIsRenewable, _tmpRenewalVideo, _tmpCombinations, _tmpContentType, _tmpUpdatedAt, _tmpIsAdded, _tmpAddedAt, _tmpEncryptVideo, _tmpEncryptPhoto);
            result.add(_item);
        }
        return result;
    }
}
