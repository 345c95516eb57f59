/*
 * Maps each row of the paper–brand join to a PaperWithBrand and returns them as a list, serving as
 * the repeating source of the Flowable built in PaperBrandDaoImpl. Each call opens a transaction
 * on the DAO's database and runs the bound query. It resolves every column index by name once,
 * then walks the cursor, turning each row into an optional Paper and an optional
 * BrandWithDesignHash. A group of columns that is entirely null yields a null object rather than
 * one filled with defaults. The cursor is closed before the transaction ends, and the query itself
 * lives as long as this object.
 */
package me.gardavia.papers.sync;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import me.gardavia.currency.BankBrand;
import me.gardavia.currency.BrandWithDesignHash;
import me.gardavia.currency.PaperWithBrand;
import me.gardavia.domain.papers.Paper;
import me.gardavia.domain.papers.PaperStatus;

class PaperBrandsQuery implements Callable<List<PaperWithBrand>> {
    /**
     * Bound once by the DAO and executed on every call, so it must stay valid between calls.
     */
    final RoomSQLiteQuery roomQuery;
    /**
     * Supplies the database handle; no other part of the DAO is used.
     */
    final PaperBrandDaoImpl dao;

    PaperBrandsQuery(PaperBrandDaoImpl dao, RoomSQLiteQuery roomQuery) {
        this.dao = dao;
        this.roomQuery = roomQuery;
    }

    /**
     * The same query is run on each call, so it cannot be released after a call; it is returned to
     * Room's pool only when this object is collected.
     */
    @Override
    protected void finalize() {
        roomQuery.release();
    }

    @Override
    public List<PaperWithBrand> call() throws Exception {
        dao.__db.beginTransaction();
        try {
            // The query runs through the DAO's database, the same one the transaction was opened
            // on.
            Cursor cursor = dao.__db.query(roomQuery);
            try {
                // Indices are looked up by column name once, before the loop;
                // getColumnIndexOrThrow throws IllegalArgumentException if the result lacks a
                // name, so renaming a column in the query breaks every call.
                final int paper_iduid = cursor.getColumnIndexOrThrow("paper_id");
                final int paper_idjson = cursor.getColumnIndexOrThrow("json");
                final int paper_idkindId = cursor.getColumnIndexOrThrow("kindId");
                final int paper_idtab = cursor.getColumnIndexOrThrow("tab");
                final int paper_idoptionalJson = cursor.getColumnIndexOrThrow("optionalJson");
                final int paper_idisModified = cursor.getColumnIndexOrThrow("isModified");
                final int paper_idisDeleted = cursor.getColumnIndexOrThrow("isDeleted");
                final int paper_iddeleteTimestamp = cursor.getColumnIndexOrThrow("deleteTimestamp");
                final int paper_idpaperId = cursor.getColumnIndexOrThrow("paperId");
                final int paper_idserverTimestamp = cursor.getColumnIndexOrThrow("serverTimestamp");
                final int paper_idisRemoteDeleted = cursor.getColumnIndexOrThrow("isRemoteDeleted");
                final int paper_idisHidden = cursor.getColumnIndexOrThrow("isHidden");
                final int paper_idisSyncError = cursor.getColumnIndexOrThrow("isSyncError");
                final int paper_idtimeCreated = cursor.getColumnIndexOrThrow("timeCreated");
                final int paper_idrestoreErrorCount = cursor.getColumnIndexOrThrow("restoreErrorCount");
                final int paper_idaccessErrorCount = cursor.getColumnIndexOrThrow("accessErrorCount");
                final int paper_iderrorObjectName = cursor.getColumnIndexOrThrow("errorObjectName");
                final int paper_idisValid = cursor.getColumnIndexOrThrow("isValid");
                final int paper_idisSync = cursor.getColumnIndexOrThrow("isSync");
                final int bankBrand_brand_idid = cursor.getColumnIndexOrThrow("brand_id");
                final int bankBrand_brand_idtimestamp = cursor.getColumnIndexOrThrow("timestamp");
                final int bankBrand_brand_idname = cursor.getColumnIndexOrThrow("name");
                final int bankBrand_brand_idlogo = cursor.getColumnIndexOrThrow("logoFile");
                final int bankBrand_brand_idbaseColor = cursor.getColumnIndexOrThrow("baseColor");
                final int bankBrand_brand_idbank = cursor.getColumnIndexOrThrow("bank");
                // design_hash comes from loyalty_relations, not from the brand table, yet it is
                // grouped with the brand below.
                final int brandWithDesign_idcolor = cursor.getColumnIndexOrThrow("design_hash");
                // getCount sizes the list to the number of rows, one element per row.
                List<PaperWithBrand> _result = new ArrayList<>(cursor.getCount());
                while(cursor.moveToNext()) {
                    final Paper _item;
                    // a row whose paper columns are all null carries no paper
                    if (cursor.isNull(paper_iduid) && cursor.isNull(paper_idjson)
                            && cursor.isNull(paper_idkindId) && cursor.isNull(paper_idtab)
                            && cursor.isNull(paper_idoptionalJson) && cursor.isNull(paper_idisModified)
                            && cursor.isNull(paper_idisDeleted) && cursor.isNull(paper_iddeleteTimestamp)
                            && cursor.isNull(paper_idpaperId) && cursor.isNull(paper_idserverTimestamp)
                            && cursor.isNull(paper_idisRemoteDeleted) && cursor.isNull(paper_idisHidden)
                            && cursor.isNull(paper_idisSyncError) && cursor.isNull(paper_idtimeCreated)
                            && cursor.isNull(paper_idrestoreErrorCount) && cursor.isNull(paper_idaccessErrorCount)
                            && cursor.isNull(paper_iderrorObjectName)
                            && cursor.isNull(paper_idisValid) && cursor.isNull(paper_idisSync)) {
                        // Such a row still produces an element, with a null paper, so the list
                        // keeps one entry per row.
                        _item = null;
                    } else {
                        final String _tmpUid;
                        _tmpUid = cursor.getString(paper_iduid);
                        final String _tmpJson;
                        _tmpJson = cursor.getString(paper_idjson);
                        final String _tmpKindId;
                        _tmpKindId = cursor.getString(paper_idkindId);
                        final String _tmpTab;
                        _tmpTab = cursor.getString(paper_idtab);
                        final String _tmpOptionalJson;
                        _tmpOptionalJson = cursor.getString(paper_idoptionalJson);
                        final boolean _tmpIsModified;
                        final int _tmp;
                        // Flags are stored as integers, and any nonzero value reads as true.
                        _tmp = cursor.getInt(paper_idisModified);
                        _tmpIsModified = _tmp != 0;
                        final boolean _tmpIsDeleted;
                        final int _tmp_1;
                        _tmp_1 = cursor.getInt(paper_idisDeleted);
                        _tmpIsDeleted = _tmp_1 != 0;
                        final Long _tmpDeleteTimestamp;
                        // getLong cannot express a missing value, so nullable columns are checked
                        // with isNull first and kept as boxed Long.
                        if (cursor.isNull(paper_iddeleteTimestamp)) {
                            _tmpDeleteTimestamp = null;
                        } else {
                            _tmpDeleteTimestamp = cursor.getLong(paper_iddeleteTimestamp);
                        }
                        final String _tmpPaperId;
                        _tmpPaperId = cursor.getString(paper_idpaperId);
                        final Long _tmpServerTimestamp;
                        if (cursor.isNull(paper_idserverTimestamp)) {
                            _tmpServerTimestamp = null;
                        } else {
                            _tmpServerTimestamp = cursor.getLong(paper_idserverTimestamp);
                        }
                        final boolean _tmpIsRemoteDeleted;
                        final int _tmp_2;
                        _tmp_2 = cursor.getInt(paper_idisRemoteDeleted);
                        _tmpIsRemoteDeleted = _tmp_2 != 0;
                        final boolean _tmpHidden;
                        final int _tmp_3;
                        _tmp_3 = cursor.getInt(paper_idisHidden);
                        _tmpHidden = _tmp_3 != 0;
                        final boolean _tmpIsSyncError;
                        final int _tmp_4;
                        _tmp_4 = cursor.getInt(paper_idisSyncError);
                        _tmpIsSyncError = _tmp_4 != 0;
                        final long _tmpTimeCreated;
                        _tmpTimeCreated = cursor.getLong(paper_idtimeCreated);
                        final Paper.SyncErrorData _tmpErrorData;
                        final int restoreError;
                        final int accessError;
                        final String lastObject;
                        // SyncErrorData exists only when at least one of its three columns is
                        // non-null. For example, restoreErrorCount 2 with the other two null still
                        // builds an object, with the error object name read as null.
                        if (cursor.isNull(paper_idrestoreErrorCount) && cursor.isNull(paper_idaccessErrorCount) && cursor.isNull(paper_iderrorObjectName)) {
                            _tmpErrorData = null;
                        } else {
                            restoreError = cursor.getInt(paper_idrestoreErrorCount);
                            accessError = cursor.getInt(paper_idaccessErrorCount);
                            lastObject = cursor.getString(paper_iderrorObjectName);
                            _tmpErrorData = new Paper.SyncErrorData(restoreError, accessError, lastObject);
                        }
                        final PaperStatus _tmpPaperStatus;
                        // PaperStatus follows the same rule: isValid 1 and isSync 0 give
                        // PaperStatus(true, false), while both null give no status at all.
                        if (cursor.isNull(paper_idisValid) && cursor.isNull(paper_idisSync)) {
                            _tmpPaperStatus = null;
                        } else {
                            final boolean _tmpIsValid;
                            final int _tmp_5;
                            _tmp_5 = cursor.getInt(paper_idisValid);
                            _tmpIsValid = _tmp_5 != 0;
                            final boolean _tmpIsSync;
                            final int _tmp_6;
                            _tmp_6 = cursor.getInt(paper_idisSync);
                            _tmpIsSync = _tmp_6 != 0;
                            _tmpPaperStatus = new PaperStatus(_tmpIsValid,_tmpIsSync);
                        }
                        // Arguments are passed in the constructor's positional order, so a change
                        // to Paper's parameters must be mirrored here.
                        _item = new Paper(_tmpUid,_tmpJson,_tmpKindId,_tmpTab,_tmpOptionalJson,_tmpIsModified,_tmpIsDeleted,_tmpDeleteTimestamp,_tmpPaperId,_tmpServerTimestamp,_tmpIsRemoteDeleted,_tmpHidden,_tmpIsSyncError,_tmpTimeCreated,_tmpErrorData,_tmpPaperStatus);
                    }
                    final me.gardavia.currency.BrandWithDesignHash _tmpBrandWithDesign;
                    // The outer test includes design_hash as well as the six brand columns, so a
                    // row with only a loyalty design and no brand relation still yields a
                    // BrandWithDesignHash.
                    if (cursor.isNull(brandWithDesign_idcolor) && cursor.isNull(bankBrand_brand_idid) && cursor.isNull(bankBrand_brand_idtimestamp) && cursor.isNull(bankBrand_brand_idname) && cursor.isNull(bankBrand_brand_idlogo) && cursor.isNull(bankBrand_brand_idbaseColor) && cursor.isNull(bankBrand_brand_idbank)) {
                        _tmpBrandWithDesign = null;
                    } else {
                        final String _tmpColor;
                        // The design hash is read even when null, since the outer test may have
                        // passed on brand columns alone.
                        _tmpColor = cursor.getString(brandWithDesign_idcolor);
                        final me.gardavia.currency.BankBrand _tmpBrand;
                        final String userId;
                        final long timestamp;
                        final String name;
                        final String logo;
                        final String baseColor;
                        final String bank;
                        // Here only the brand columns count. With all six null, the wrapper holds
                        // a null BankBrand beside whatever design hash was read, for example
                        // BrandWithDesignHash(null, hash) for a paper with a loyalty relation but
                        // no brand.
                        if (cursor.isNull(bankBrand_brand_idid) && cursor.isNull(bankBrand_brand_idtimestamp) && cursor.isNull(bankBrand_brand_idname) && cursor.isNull(bankBrand_brand_idlogo) && cursor.isNull(bankBrand_brand_idbaseColor) && cursor.isNull(bankBrand_brand_idbank)) {
                            _tmpBrand = null;
                        } else {
                            userId = cursor.getString(bankBrand_brand_idid);
                            timestamp = cursor.getLong(bankBrand_brand_idtimestamp);
                            name = cursor.getString(bankBrand_brand_idname);
                            logo = cursor.getString(bankBrand_brand_idlogo);
                            baseColor = cursor.getString(bankBrand_brand_idbaseColor);
                            bank = cursor.getString(bankBrand_brand_idbank);
                            // Brand columns map into the constructor in their query order:
                            // brand_id, timestamp, name, logoFile, baseColor, bank.
                            _tmpBrand = new BankBrand(userId,timestamp,name,logo,baseColor,bank);
                        }
                        _tmpBrandWithDesign = new BrandWithDesignHash(_tmpBrand,_tmpColor);
                    }
                    // Every row adds exactly one pair, and either half may be null.
                    _result.add(new PaperWithBrand(_item,_tmpBrandWithDesign));
                }
                // Marked successful only after every row has been mapped, so an exception while
                // mapping ends the transaction unmarked.
                dao.__db.setTransactionSuccessful();
                return _result;
            } finally {
                // The cursor closes before the outer finally ends the transaction.
                cursor.close();
            }
        } finally {
            // Runs on every exit, after the cursor is closed, whether the mapping finished or
            // threw.
            dao.__db.endTransaction();
        }
    }
}
