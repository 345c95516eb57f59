/*
 * Runs a prepared query on the brand DAO's database and turns the first result row into a
 * PaperWithBrand, which pairs a Paper with a BrandWithDesignHash that in turn wraps a BankBrand.
 * The callable reads dao.__db, so it always works on the database of the DAO it was given. The
 * read runs inside a transaction that is marked successful only after mapping, and the cursor is
 * closed before the transaction ends. Any part whose columns are all NULL comes back as null
 * rather than as an object filled with defaults.
 */
package me.gardavia.papers.sync;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import java.util.concurrent.Callable;

import me.gardavia.currency.BankBrand;
import me.gardavia.currency.BrandWithDesignHash;
import me.gardavia.currency.PaperWithBrand;
import me.gardavia.domain.papers.Paper;
import me.gardavia.domain.papers.PaperStatus;

class BankBrandQueryCallable implements Callable<PaperWithBrand> {
  /**
   * DAO whose __db field supplies the database used for both the transaction and the query.
   */
  private final PaperBrandDaoImpl dao;

  /**
   * Query with its arguments already bound; call never releases it, so it stays usable until
   * finalize.
   */
  private final RoomSQLiteQuery _statement;

  BankBrandQueryCallable(PaperBrandDaoImpl dao, RoomSQLiteQuery _statement) {
    this.dao = dao;
    this._statement = _statement;
  }

  // Returns the query to Room's shared pool once this callable is collected.
  @Override
  protected void finalize() {
    _statement.release();
  }

  @Override
  public PaperWithBrand call() throws Exception {
    final PaperWithBrand _result;
    // If mapping throws, setTransactionSuccessful is skipped, yet the outer finally still ends the
    // transaction.
    dao.__db.beginTransaction();
    try {
      final Cursor _cursor = dao.__db.query(_statement);
      try {
        // Each column index is looked up by name once, before any row is read.
        // getColumnIndexOrThrow throws IllegalArgumentException when a name is absent, so the
        // query must select every column listed here. paper_id and paperId are distinct columns;
        // they feed the Paper's first and ninth constructor arguments.
        final int _cursorIndexOfPaperId = _cursor.getColumnIndexOrThrow("paper_id");
        final int _cursorIndexOfJson = _cursor.getColumnIndexOrThrow("json");
        final int _cursorIndexOfKindId = _cursor.getColumnIndexOrThrow("kindId");
        final int _cursorIndexOfTab = _cursor.getColumnIndexOrThrow("tab");
        final int _cursorIndexOfOptionalJson = _cursor.getColumnIndexOrThrow("optionalJson");
        final int _cursorIndexOfIsModified = _cursor.getColumnIndexOrThrow("isModified");
        final int _cursorIndexOfIsDeleted = _cursor.getColumnIndexOrThrow("isDeleted");
        final int _cursorIndexOfDeleteTimestamp = _cursor.getColumnIndexOrThrow("deleteTimestamp");
        final int _cursorIndexOfPaperId_1 = _cursor.getColumnIndexOrThrow("paperId");
        final int _cursorIndexOfServerTimestamp = _cursor.getColumnIndexOrThrow("serverTimestamp");
        final int _cursorIndexOfIsRemoteDeleted = _cursor.getColumnIndexOrThrow("isRemoteDeleted");
        final int _cursorIndexOfIsHidden = _cursor.getColumnIndexOrThrow("isHidden");
        final int _cursorIndexOfIsSyncError = _cursor.getColumnIndexOrThrow("isSyncError");
        final int _cursorIndexOfTimeCreated = _cursor.getColumnIndexOrThrow("timeCreated");
        final int _cursorIndexOfRestoreErrorCount = _cursor.getColumnIndexOrThrow("restoreErrorCount");
        final int _cursorIndexOfAccessErrorCount = _cursor.getColumnIndexOrThrow("accessErrorCount");
        final int _cursorIndexOfErrorObjectName = _cursor.getColumnIndexOrThrow("errorObjectName");
        final int _cursorIndexOfIsValid = _cursor.getColumnIndexOrThrow("isValid");
        final int _cursorIndexOfIsSync = _cursor.getColumnIndexOrThrow("isSync");
        // Brand columns start here, with the brand uid read from brand_id; design_hash is the
        // extra column that belongs to the BrandWithDesignHash wrapper.
        final int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("brand_id");
        final int _cursorIndexOfTimestamp = _cursor.getColumnIndexOrThrow("timestamp");
        final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
        final int _cursorIndexOfLogoFile = _cursor.getColumnIndexOrThrow("logoFile");
        final int _cursorIndexOfBaseColor = _cursor.getColumnIndexOrThrow("baseColor");
        final int _cursorIndexOfBank = _cursor.getColumnIndexOrThrow("bank");
        final int _cursorIndexOfDesignHash = _cursor.getColumnIndexOrThrow("design_hash");
        // Only the first row is mapped and any later rows are ignored; an empty result makes call
        // return null instead of a PaperWithBrand.
        if (_cursor.moveToFirst()) {
          final Paper _tmpPaper;
          // The Paper is null only when all nineteen of its columns are NULL. A single non-null
          // column, say isHidden = 1, is enough to build a full Paper, with its other fields read
          // as they are.
          if (_cursor.isNull(_cursorIndexOfPaperId) && _cursor.isNull(_cursorIndexOfJson)
              && _cursor.isNull(_cursorIndexOfKindId) && _cursor.isNull(_cursorIndexOfTab)
              && _cursor.isNull(_cursorIndexOfOptionalJson) && _cursor.isNull(_cursorIndexOfIsModified)
              && _cursor.isNull(_cursorIndexOfIsDeleted) && _cursor.isNull(_cursorIndexOfDeleteTimestamp)
              && _cursor.isNull(_cursorIndexOfPaperId_1) && _cursor.isNull(_cursorIndexOfServerTimestamp)
              && _cursor.isNull(_cursorIndexOfIsRemoteDeleted) && _cursor.isNull(_cursorIndexOfIsHidden)
              && _cursor.isNull(_cursorIndexOfIsSyncError) && _cursor.isNull(_cursorIndexOfTimeCreated)
              && _cursor.isNull(_cursorIndexOfRestoreErrorCount)
              && _cursor.isNull(_cursorIndexOfAccessErrorCount)
              && _cursor.isNull(_cursorIndexOfErrorObjectName) && _cursor.isNull(_cursorIndexOfIsValid)
              && _cursor.isNull(_cursorIndexOfIsSync)) {
            _tmpPaper = null;
          } else {
            final String _tmpPaper_id;
            _tmpPaper_id = _cursor.getString(_cursorIndexOfPaperId);
            final String _tmpPaper_json;
            _tmpPaper_json = _cursor.getString(_cursorIndexOfJson);
            final String _tmpPaper_kindId;
            _tmpPaper_kindId = _cursor.getString(_cursorIndexOfKindId);
            final String _tmpPaper_tab;
            _tmpPaper_tab = _cursor.getString(_cursorIndexOfTab);
            final String _tmpPaper_optionalJson;
            _tmpPaper_optionalJson = _cursor.getString(_cursorIndexOfOptionalJson);
            final boolean _tmpPaper_isModified;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsModified);
            // Booleans are stored as integers and any non-zero value counts as true: 0 gives
            // false, while 1 or 2 give true.
            _tmpPaper_isModified = _tmp != 0;
            final boolean _tmpPaper_isDeleted;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsDeleted);
            _tmpPaper_isDeleted = _tmp_1 != 0;
            final Long _tmpPaper_deleteTimestamp;
            // deleteTimestamp and serverTimestamp map to a nullable Long, so a NULL column stays
            // null instead of turning into a number; timeCreated is a primitive long and has no
            // such check.
            if (_cursor.isNull(_cursorIndexOfDeleteTimestamp)) {
              _tmpPaper_deleteTimestamp = null;
            } else {
              _tmpPaper_deleteTimestamp = _cursor.getLong(_cursorIndexOfDeleteTimestamp);
            }
            final String _tmpPaper_paperId;
            _tmpPaper_paperId = _cursor.getString(_cursorIndexOfPaperId_1);
            final Long _tmpPaper_serverTimestamp;
            if (_cursor.isNull(_cursorIndexOfServerTimestamp)) {
              _tmpPaper_serverTimestamp = null;
            } else {
              _tmpPaper_serverTimestamp = _cursor.getLong(_cursorIndexOfServerTimestamp);
            }
            final boolean _tmpPaper_isRemoteDeleted;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsRemoteDeleted);
            _tmpPaper_isRemoteDeleted = _tmp_2 != 0;
            final boolean _tmpPaper_isHidden;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsHidden);
            _tmpPaper_isHidden = _tmp_3 != 0;
            final boolean _tmpPaper_isSyncError;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsSyncError);
            _tmpPaper_isSyncError = _tmp_4 != 0;
            final long _tmpPaper_timeCreated;
            _tmpPaper_timeCreated = _cursor.getLong(_cursorIndexOfTimeCreated);
            final Paper.SyncErrorData _tmpPaper_error;
            // Sync error data is built if at least one of its three columns is non-NULL. For
            // example, restoreErrorCount = 3 with the other two NULL still yields a SyncErrorData,
            // whose remaining two values are read straight from the cursor.
            if (_cursor.isNull(_cursorIndexOfRestoreErrorCount)
                && _cursor.isNull(_cursorIndexOfAccessErrorCount)
                && _cursor.isNull(_cursorIndexOfErrorObjectName)) {
              _tmpPaper_error = null;
            } else {
              final int _tmpRestoreAttempts;
              _tmpRestoreAttempts = _cursor.getInt(_cursorIndexOfRestoreErrorCount);
              final int _tmpAccessAttempts;
              _tmpAccessAttempts = _cursor.getInt(_cursorIndexOfAccessErrorCount);
              final String _tmpErrorObject;
              _tmpErrorObject = _cursor.getString(_cursorIndexOfErrorObjectName);
              _tmpPaper_error = new Paper.SyncErrorData(_tmpRestoreAttempts,_tmpAccessAttempts,_tmpErrorObject);
            }
            final PaperStatus _tmpPaper_status;
            // The status follows the same rule: PaperStatus is null only when both isValid and
            // isSync are NULL.
            if (_cursor.isNull(_cursorIndexOfIsValid) && _cursor.isNull(_cursorIndexOfIsSync)) {
              _tmpPaper_status = null;
            } else {
              final boolean _tmpIsValid;
              final int _tmp_5;
              _tmp_5 = _cursor.getInt(_cursorIndexOfIsValid);
              _tmpIsValid = _tmp_5 != 0;
              final boolean _tmpIsSync;
              final int _tmp_6;
              _tmp_6 = _cursor.getInt(_cursorIndexOfIsSync);
              _tmpIsSync = _tmp_6 != 0;
              _tmpPaper_status = new PaperStatus(_tmpIsValid,_tmpIsSync);
            }
            // Arguments follow Paper's constructor order; swapping two values of the same type,
            // such as the two ids or the two Long timestamps, would still compile but store them
            // in the wrong fields.
            _tmpPaper = new Paper(_tmpPaper_id,_tmpPaper_json,_tmpPaper_kindId,_tmpPaper_tab,_tmpPaper_optionalJson,_tmpPaper_isModified,_tmpPaper_isDeleted,_tmpPaper_deleteTimestamp,_tmpPaper_paperId,_tmpPaper_serverTimestamp,_tmpPaper_isRemoteDeleted,_tmpPaper_isHidden,_tmpPaper_isSyncError,_tmpPaper_timeCreated,_tmpPaper_error,_tmpPaper_status);
          }
          final BrandWithDesignHash _tmpBundleB;
          // The wrapper is null only if design_hash and all six brand columns are NULL. The inner
          // BankBrand test leaves out design_hash, so a row where only design_hash is set yields a
          // BrandWithDesignHash holding a null brand and that hash.
          if (_cursor.isNull(_cursorIndexOfDesignHash) && _cursor.isNull(_cursorIndexOfUid)
              && _cursor.isNull(_cursorIndexOfTimestamp) && _cursor.isNull(_cursorIndexOfName)
              && _cursor.isNull(_cursorIndexOfLogoFile) && _cursor.isNull(_cursorIndexOfBaseColor)
              && _cursor.isNull(_cursorIndexOfBank)) {
            _tmpBundleB = null;
          } else {
            final BankBrand _tmpBrand;
            if (_cursor.isNull(_cursorIndexOfUid) && _cursor.isNull(_cursorIndexOfTimestamp)
                && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfLogoFile)
                && _cursor.isNull(_cursorIndexOfBaseColor) && _cursor.isNull(_cursorIndexOfBank)) {
              _tmpBrand = null;
            } else {
              final String _tmpBrand_uid;
              _tmpBrand_uid = _cursor.getString(_cursorIndexOfUid);
              final long _tmpBrand_timestamp;
              _tmpBrand_timestamp = _cursor.getLong(_cursorIndexOfTimestamp);
              final String _tmpBrand_name;
              _tmpBrand_name = _cursor.getString(_cursorIndexOfName);
              final String _tmpBrand_logoFile;
              _tmpBrand_logoFile = _cursor.getString(_cursorIndexOfLogoFile);
              final String _tmpBrand_baseColor;
              _tmpBrand_baseColor = _cursor.getString(_cursorIndexOfBaseColor);
              final String _tmpBrand_bank;
              _tmpBrand_bank = _cursor.getString(_cursorIndexOfBank);
              _tmpBrand = new BankBrand(_tmpBrand_uid,_tmpBrand_timestamp,_tmpBrand_name,_tmpBrand_logoFile,_tmpBrand_baseColor,_tmpBrand_bank);
            }
            final String _tmpBundleB_designHash;
            _tmpBundleB_designHash = _cursor.getString(_cursorIndexOfDesignHash);
            _tmpBundleB = new BrandWithDesignHash(_tmpBrand,_tmpBundleB_designHash);
          }
          // Either half may be null, so a row whose columns are all NULL still gives a non-null
          // PaperWithBrand with two null parts.
          _result = new PaperWithBrand(_tmpPaper,_tmpBundleB);
        } else {
          _result = null;
        }
        dao.__db.setTransactionSuccessful();
        return _result;
      } finally {
        // The inner finally closes the cursor before the outer one ends the transaction, and it
        // does so even when mapping throws.
        _cursor.close();
      }
    } finally {
      dao.__db.endTransaction();
    }
  }
}
