package app.dalvario.db;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import app.game.model.ArPhoto;
import v.s.v_2;
import v.v.i;
import v.v.k;
import v.v.r.a;

/**
 * Builds one ArPhoto per cursor row. Columns are looked up by name, so the query's column order
 * does not matter to this mapping.
 */
public class ArPhotoPageDataSource extends a<ArPhoto> {
    public ArPhotoPageDataSource(ArPhotoPageQueryBuilder queryBuilder, i db, k sqLiteQuery, boolean inTransaction, String... tables) {
        super(db, sqLiteQuery, inTransaction, tables);
    }

    /**
     * Reads forward from the cursor's current position with moveToNext, so rows already passed are
     * left out. This method does not close the cursor.
     */
    @Override
    public List<ArPhoto> c(Cursor on) {
        // Column indices are resolved once, before the loop, and reused for every row.
        final int _cursorIndexOfArPhotoId = v_2.h(on, "arPhotoId");
        final int _cursorIndexOfDalvaRioId = v_2.h(on, "dalvaRioId");
        final int _cursorIndexOfIdolName = v_2.h(on, "idolName");
        final int _cursorIndexOfGroupTitle = v_2.h(on, "groupTitle");
        final int _cursorIndexOfPhoto = v_2.h(on, "photo");
        final int _cursorIndexOfVideo = v_2.h(on, "video");
        final int _cursorIndexOfDetectImageA = v_2.h(on, "detectImageA");
        final int _cursorIndexOfDetectImageI = v_2.h(on, "detectImageI");
        final int _cursorIndexOfIsCombination = v_2.h(on, "isCombination");
        final int _cursorIndexOfIsRounding = v_2.h(on, "isRounding");
        final int _cursorIndexOfIsPart = v_2.h(on, "isPart");
        final int _cursorIndexOfIsRenewable = v_2.h(on, "isRenewable");
        final int _cursorIndexOfRenewalVideo = v_2.h(on, "renewalVideo");
        final int _cursorIndexOfCombinations = v_2.h(on, "combinations");
        final int _cursorIndexOfContentType = v_2.h(on, "contentType");
        final int _cursorIndexOfUpdatedAt = v_2.h(on, "updatedAt");
        final int _cursorIndexOfIsAdded = v_2.h(on, "isAdded");
        final int _cursorIndexOfAddedAt = v_2.h(on, "addedAt");
        final int _cursorIndexOfEncryptVideo = v_2.h(on, "encryptVideo");
        final int _cursorIndexOfEncryptPhoto = v_2.h(on, "encryptPhoto");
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
            _tmp = on.getInt(_cursorIndexOfIsAdded);
            _tmpIsAdded = _tmp != 0;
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
