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

/**
 * Builds one ArPhoto per cursor row. Columns are looked up by name, so the query's column order
 * does not matter to this mapping.
 */
public class ArPhotoDataSource extends LimitOffsetDataSource<ArPhoto> {
    public ArPhotoDataSource(DataSource.Factory<Integer, ArPhoto> queryBuilder, RoomDatabase db, RoomSQLiteQuery sqLiteQuery, boolean inTransaction, String... tables) {
        super(db, sqLiteQuery, inTransaction, tables);
    }

    /**
     * Reads forward from the cursor's current position with moveToNext, so rows already passed are
     * left out. This method does not close the cursor.
     */
    @Override
    public List<ArPhoto> convertRows(Cursor on) {
        // Column indices are resolved once, before the loop, and reused for every row.
        final int _cursorIndexOfArPhotoId = CursorUtil.getColumnIndexOrThrow(on, "arPhotoId");
        final int _cursorIndexOfDalvaRioId = CursorUtil.getColumnIndexOrThrow(on, "dalvaRioId");
        final int _cursorIndexOfIdolName = CursorUtil.getColumnIndexOrThrow(on, "idolName");
        final int _cursorIndexOfGroupTitle = CursorUtil.getColumnIndexOrThrow(on, "groupTitle");
        final int _cursorIndexOfPhoto = CursorUtil.getColumnIndexOrThrow(on, "photo");
        final int _cursorIndexOfVideo = CursorUtil.getColumnIndexOrThrow(on, "video");
        final int _cursorIndexOfDetectImageA = CursorUtil.getColumnIndexOrThrow(on, "detectImageA");
        final int _cursorIndexOfDetectImageI = CursorUtil.getColumnIndexOrThrow(on, "detectImageI");
        final int _cursorIndexOfIsCombination = CursorUtil.getColumnIndexOrThrow(on, "isCombination");
        final int _cursorIndexOfIsRounding = CursorUtil.getColumnIndexOrThrow(on, "isRounding");
        final int _cursorIndexOfIsPart = CursorUtil.getColumnIndexOrThrow(on, "isPart");
        final int _cursorIndexOfIsRenewable = CursorUtil.getColumnIndexOrThrow(on, "isRenewable");
        final int _cursorIndexOfRenewalVideo = CursorUtil.getColumnIndexOrThrow(on, "renewalVideo");
        final int _cursorIndexOfCombinations = CursorUtil.getColumnIndexOrThrow(on, "combinations");
        final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(on, "contentType");
        final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(on, "updatedAt");
        final int _cursorIndexOfIsAdded = CursorUtil.getColumnIndexOrThrow(on, "isAdded");
        final int _cursorIndexOfAddedAt = CursorUtil.getColumnIndexOrThrow(on, "addedAt");
        final int _cursorIndexOfEncryptVideo = CursorUtil.getColumnIndexOrThrow(on, "encryptVideo");
        final int _cursorIndexOfEncryptPhoto = CursorUtil.getColumnIndexOrThrow(on, "encryptPhoto");
        // getCount only presizes the list. An empty cursor gives an empty list, never null.
        final List<ArPhoto> result = new ArrayList<ArPhoto>(on.getCount());
        while(on.moveToNext()) {
            final ArPhoto _item;
            final int _tmpArPhotoId;
            _tmpArPhotoId = on.getInt(_cursorIndexOfArPhotoId);
            final int _tmpDalvaRioId;
            _tmpDalvaRioId = on.getInt(_cursorIndexOfDalvaRioId);
            final String _tmpIdolName;
            _tmpIdolName = on.getString(_cursorIndexOfIdolName);
            final String _tmpGroupTitle;
            _tmpGroupTitle = on.getString(_cursorIndexOfGroupTitle);
            final String _tmpPhoto;
            _tmpPhoto = on.getString(_cursorIndexOfPhoto);
            final String _tmpVideo;
            _tmpVideo = on.getString(_cursorIndexOfVideo);
            final String _tmpDetectImageA;
            _tmpDetectImageA = on.getString(_cursorIndexOfDetectImageA);
            final String _tmpDetectImageI;
            _tmpDetectImageI = on.getString(_cursorIndexOfDetectImageI);
            // The isCombination, isRounding, isPart and isRenewable flags stay as raw column text
            // and reach ArPhoto unconverted.
            final String _tmpIsCombination;
            _tmpIsCombination = on.getString(_cursorIndexOfIsCombination);
            final String _tmpIsRounding;
            _tmpIsRounding = on.getString(_cursorIndexOfIsRounding);
            final String _tmpIsPart;
            _tmpIsPart = on.getString(_cursorIndexOfIsPart);
            final String _tmpIsRenewable;
            _tmpIsRenewable = on.getString(_cursorIndexOfIsRenewable);
            final String _tmpRenewalVideo;
            _tmpRenewalVideo = on.getString(_cursorIndexOfRenewalVideo);
            final String _tmpCombinations;
            _tmpCombinations = on.getString(_cursorIndexOfCombinations);
            final String _tmpContentType;
            _tmpContentType = on.getString(_cursorIndexOfContentType);
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = on.getLong(_cursorIndexOfUpdatedAt);
            final boolean _tmpIsAdded;
            final int _tmp;
            // Only isAdded becomes a boolean. Any nonzero value is true, so 2 or -1 both give true
            // and only 0 gives false.
            _tmp = (int) (on.getInt(_cursorIndexOfIsAdded));
            _tmpIsAdded = (_tmp != 0);
            final long _tmpAddedAt;
            _tmpAddedAt = on.getLong(_cursorIndexOfAddedAt);
            final String _tmpEncryptVideo;
            _tmpEncryptVideo = on.getString(_cursorIndexOfEncryptVideo);
            final String _tmpEncryptPhoto;
            _tmpEncryptPhoto = on.getString(_cursorIndexOfEncryptPhoto);
            // Arguments must follow the ArPhoto constructor's parameter order. Many neighbours are
            // Strings, so a swapped pair would still compile.
            _item = new ArPhoto(_tmpArPhotoId, _tmpDalvaRioId, _tmpIdolName, _tmpGroupTitle, _tmpPhoto, _tmpVideo, _tmpDetectImageA, _tmpDetectImageI, _tmpIsCombination, _tmpIsRounding, _tmpIsPart, _tmpIsRenewable, _tmpRenewalVideo, _tmpCombinations, _tmpContentType, _tmpUpdatedAt, _tmpIsAdded, _tmpAddedAt, _tmpEncryptVideo, _tmpEncryptPhoto);
            result.add(_item);
        }
        return result;
    }
}
