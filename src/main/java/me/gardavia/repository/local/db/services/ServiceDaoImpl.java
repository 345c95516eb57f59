/*
 * Stores and reads services and their links to papers in a Room database, using services_table and
 * service_relations, which pairs a paper_id with a service_uid. Writes go through insertion and
 * deletion adapters or through shared prepared statements that the constructor sets up. Reads bind
 * their arguments into a RoomSQLiteQuery, walk the cursor and rebuild Service or ServiceKey
 * objects column by column. Each method that runs SQL itself, and each call into the base class,
 * is bracketed by beginTransaction and endTransaction on the same database, so its writes commit
 * together or not at all.
 */
package me.gardavia.repository.local.db.services;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.StringUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import me.gardavia.accounts.Service;
import me.gardavia.domain.papers.Paper;
import me.gardavia.repository.local.db.DatabaseConverters;

/**
 * Every adapter and statement below is bound to the single database handle given at construction,
 * so an instance serves that database for its whole lifetime.
 */
public final class ServiceDaoImpl extends ServiceDao {
    final RoomDatabase __db;

    /**
     * Writes a full fourteen-column Service row; insertServices and insertService both go through
     * it.
     */
    private final EntityInsertionAdapter __insertionAdapterOfService2;

    /**
     * Writes one service_relations row per ServiceKey; only insertServiceKey uses it.
     */
    private final EntityInsertionAdapter __insertionAdapterOfServiceKey;

    /**
     * Removes a Service row by its id; used by deleteService.
     */
    private final EntityDeletionOrUpdateAdapter __deletionAdapterOfService2;

    /**
     * Its query removes only rows with isCustom = 1, so deleteAllServices leaves every row with
     * isCustom = 0 in place.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAllServices;

    /**
     * Its query has no WHERE clause, so deleteAllKeys empties service_relations completely.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAllKeys;

    // Prepared here but not used by any method of this class.
    private final SharedSQLiteStatement __preparedStmtOfDeleteService;

    /**
     * The first placeholder is the new service_uid and the second is the old one; updateServiceId
     * binds its arguments in that order.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateServiceId;

    /**
     * The words column is written with serializeStringList and read back with parseStringList, so the two
     * must round-trip for a saved list to come back unchanged.
     */
    final DatabaseConverters converter = new DatabaseConverters();

    /**
     * Only the SQL text of each adapter and statement is set here; nothing is executed until one
     * of the methods below acquires and runs them.
     */
    public ServiceDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfService2 = new EntityInsertionAdapter<Service>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE means that when a new row clashes with a stored one on a key or
                // unique constraint, the stored row is deleted and this one is written, so saving
                // a service that already exists overwrites it instead of failing.
                return "INSERT OR REPLACE INTO `services_table` (`service_id`,`name`,`description`,`url`,`image`,`bgColor`,`fontColor`,`isUniqueIcon`,`weight`,`category`,`hidden`,`words`,`timeCreate`,`isCustom`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Service value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
                if (value.getName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getName());
                }
                if (value.getDescription() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getDescription());
                }
                if (value.getUrl() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getUrl());
                }
                if (value.getImage() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getImage());
                }
                if (value.getBgColor() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getBgColor());
                }
                if (value.getFontColor() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getFontColor());
                }
                final int _tmp;
                // Booleans are stored as 1 or 0, and the readers turn any nonzero value back into
                // true.
                _tmp = value.isUniqueIcon() ? 1 : 0;
                stmt.bindLong(8, _tmp);
                stmt.bindLong(9, value.getWeight());
                if (value.getCategory() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getCategory());
                }
                final int _tmp_1;
                _tmp_1 = value.getHidden() ? 1 : 0;
                stmt.bindLong(11, _tmp_1);
                final String _tmp_2;
                // The word list is turned into one string by the converter. If the converter gives
                // null, the column stores NULL, and on read parseStringList receives that null.
                _tmp_2 = converter.serializeStringList(value.getWords());
                if (_tmp_2 == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, _tmp_2);
                }
                stmt.bindLong(13, value.getTimeCreate());
                final int _tmp_3;
                _tmp_3 = value.isCustom() ? 1 : 0;
                stmt.bindLong(14, _tmp_3);
            }
        };
        this.__insertionAdapterOfServiceKey = new EntityInsertionAdapter<ServiceKey>(__db) {
            @Override
            public String createQuery() {
                // paper_id is filled from getAccountId, so in a ServiceKey the account id is the
                // paper side of the link.
                return "INSERT OR REPLACE INTO `service_relations` (`paper_id`,`service_uid`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ServiceKey value) {
                // Position 1 must stay paper_id and position 2 service_uid, to match the column
                // order in the query above.
                if (value.getAccountId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getAccountId());
                }
                if (value.getServiceId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getServiceId());
                }
            }
        };
        this.__deletionAdapterOfService2 = new EntityDeletionOrUpdateAdapter<Service>(__db) {
            @Override
            public String createQuery() {
                // Only service_id is bound, so a Service is matched by its id alone. Its other
                // fields play no part in the delete.
                return "DELETE FROM `services_table` WHERE `service_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Service value) {
                // Only the id is bound, so a Service with a null id binds NULL. Since `service_id
                // = NULL` is never true in SQL, such a delete removes nothing.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
            }
        };
        this.__preparedStmtOfDeleteAllServices = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM services_table WHERE isCustom = 1";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteAllKeys = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM service_relations";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteService = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM services_table WHERE service_id = ?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateServiceId = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE service_relations SET service_uid = ?\n        WHERE service_uid = ? ";
                return _query;
            }
        };
    }

    /**
     * Runs the shared statement inside a transaction. It is released in the finally block after
     * endTransaction, so the compiled statement is handed back for reuse even when execution
     * throws.
     */
    @Override
    public void deleteAllServices() {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllServices.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAllServices.release(_stmt);
        }
    }

    @Override
    public List<Service> getServices() {
        // The result is every service with isCustom = 0, plus each custom service that at least
        // one relation ties to a paper with isDeleted = 0. For example, a custom service linked
        // only to a paper whose isDeleted is 1, or linked to no paper at all, is left out.
        final String _sql = "\n        SELECT * FROM services_table\n        WHERE isCustom = 0\n        OR service_id IN\n            (SELECT service_uid FROM service_relations\n                WHERE paper_id IN\n                    (SELECT paper_id FROM papers_table WHERE isDeleted = 0)) ";
        // The second argument is 0 because this query has no placeholders to bind.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The transaction is marked successful only after every row has been converted. The cursor
        // and the statement are closed in the inner finally block, before the transaction ends.
        __db.beginTransaction();
        try {
            final Cursor _cursor = __db.query(_statement);
            try {
                // Column positions are looked up by name once, before the loop.
                // getColumnIndexOrThrow throws if a name is missing from the result, so a renamed
                // column fails here rather than giving wrong fields.
                final int _cursorIndexOfServiceId = _cursor.getColumnIndexOrThrow("service_id");
                final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
                final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
                final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
                final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
                final int _cursorIndexOfBgColor = _cursor.getColumnIndexOrThrow("bgColor");
                final int _cursorIndexOfFontColor = _cursor.getColumnIndexOrThrow("fontColor");
                final int _cursorIndexOfIsUniqueIcon = _cursor.getColumnIndexOrThrow("isUniqueIcon");
                final int _cursorIndexOfWeight = _cursor.getColumnIndexOrThrow("weight");
                final int _cursorIndexOfCategory = _cursor.getColumnIndexOrThrow("category");
                final int _cursorIndexOfHidden = _cursor.getColumnIndexOrThrow("hidden");
                final int _cursorIndexOfWords = _cursor.getColumnIndexOrThrow("words");
                final int _cursorIndexOfTimeCreate = _cursor.getColumnIndexOrThrow("timeCreate");
                final int _cursorIndexOfIsCustom = _cursor.getColumnIndexOrThrow("isCustom");
                // The list is sized from the cursor's row count, so it holds exactly one Service
                // per returned row.
                final List<Service> _result = new ArrayList<Service>(_cursor.getCount());
                while(_cursor.moveToNext()) {
                    final Service _item;
                    final String _tmpServiceId;
                    _tmpServiceId = _cursor.getString(_cursorIndexOfServiceId);
                    final String _tmpName;
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                    final String _tmpDescription;
                    _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                    final String _tmpUrl;
                    _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                    final String _tmpImage;
                    _tmpImage = _cursor.getString(_cursorIndexOfImage);
                    final String _tmpBgColor;
                    _tmpBgColor = _cursor.getString(_cursorIndexOfBgColor);
                    final String _tmpFontColor;
                    _tmpFontColor = _cursor.getString(_cursorIndexOfFontColor);
                    final boolean _tmpIsUniqueIcon;
                    final int _tmp;
                    _tmp = _cursor.getInt(_cursorIndexOfIsUniqueIcon);
                    // Any nonzero stored value reads as true, so a stored 2 would also give true.
                    _tmpIsUniqueIcon = _tmp != 0;
                    final int _tmpWeight;
                    _tmpWeight = _cursor.getInt(_cursorIndexOfWeight);
                    final String _tmpCategory;
                    _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
                    final boolean _tmpHidden;
                    final int _tmp_1;
                    _tmp_1 = _cursor.getInt(_cursorIndexOfHidden);
                    _tmpHidden = _tmp_1 != 0;
                    final List<String> _tmpWords;
                    final String _tmp_2;
                    _tmp_2 = _cursor.getString(_cursorIndexOfWords);
                    _tmpWords = converter.parseStringList(_tmp_2);
                    final long _tmpTimeCreate;
                    _tmpTimeCreate = _cursor.getLong(_cursorIndexOfTimeCreate);
                    final boolean _tmpIsCustom;
                    final int _tmp_3;
                    _tmp_3 = _cursor.getInt(_cursorIndexOfIsCustom);
                    _tmpIsCustom = _tmp_3 != 0;
                    // The constructor arguments follow the same order as the columns written by
                    // the insertion adapter.
                    _item = new Service(_tmpServiceId,_tmpName,_tmpDescription,_tmpUrl,_tmpImage,_tmpBgColor,_tmpFontColor,_tmpIsUniqueIcon,_tmpWeight,_tmpCategory,_tmpHidden,_tmpWords,_tmpTimeCreate,_tmpIsCustom);
                    _result.add(_item);
                }
                __db.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
                _statement.release();
            }
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * The whole list is inserted in one transaction, so if any row throws, the entire batch is
     * rolled back. The returned list holds one row id for each input service, in input order.
     */
    @Override
    public List<Long> insertServices(List<Service> services) {
        __db.beginTransaction();
        try {
            List<Long> _result = __insertionAdapterOfService2.insertAndReturnIdsList(services);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Returns the row id of the single inserted or replaced row.
     */
    @Override
    public long insertService(Service service) {
        __db.beginTransaction();
        try {
            long _result = __insertionAdapterOfService2.insertAndReturnId(service);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Because of OR REPLACE, a clashing relation row is overwritten, and the id of the new row is
     * returned.
     */
    @Override
    public long insertServiceKey(ServiceKey serviceKey) {
        __db.beginTransaction();
        try {
            long _result = __insertionAdapterOfServiceKey.insertAndReturnId(serviceKey);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Only the id of the given Service is used. If no stored row has that id, nothing is deleted
     * and no error is raised.
     */
    @Override
    public void deleteService(Service service) {
        __db.beginTransaction();
        try {
            __deletionAdapterOfService2.handle(service);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * getServices includes custom services only through relations, so after this call every custom
     * service drops out of getServices until it is linked to a paper again.
     */
    @Override
    public void deleteAllKeys() {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllKeys.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAllKeys.release(_stmt);
        }
    }

    @Override
    public io.reactivex.Maybe<List<Service>> observeServices(final String paperId) {
        // `paper_id = (?)` compares against one value, so only relations of that exact paper
        // count.
        final String _sql = "SELECT * FROM services_table WHERE service_id IN(SELECT service_uid FROM service_relations WHERE paper_id = (?))";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null paperId binds NULL, and since `= NULL` never matches, the query can return no
        // service.
        if (paperId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, paperId);
        }
        // Maybe.fromCallable runs the callable only on subscription, so no query runs in this
        // method. The statement it receives keeps the value bound above.
        return io.reactivex.Maybe.fromCallable(new ServiceListCallable(this,_statement));
    }

    @Override
    public ServiceKey findServiceKey(String paperId) {
        final String _sql = "SELECT * FROM service_relations WHERE paper_id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (paperId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, paperId);
        }
        __db.beginTransaction();
        try {
            final Cursor _cursor = __db.query(_statement);
            try {
                final int _cursorIndexOfPaperId = _cursor.getColumnIndexOrThrow("paper_id");
                final int _cursorIndexOfServiceUid = _cursor.getColumnIndexOrThrow("service_uid");
                final ServiceKey _result;
                // Only the first row is read; any further rows for the same paper are ignored.
                if(_cursor.moveToFirst()) {
                    final String _tmpPaperId;
                    _tmpPaperId = _cursor.getString(_cursorIndexOfPaperId);
                    final String _tmpServiceUid;
                    _tmpServiceUid = _cursor.getString(_cursorIndexOfServiceUid);
                    _result = new ServiceKey(_tmpPaperId,_tmpServiceUid);
                } else {
                    _result = null;
                }
                __db.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
                _statement.release();
            }
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Runs the base-class bindService inside one transaction, so its writes either all commit or,
     * if it throws, are all rolled back.
     */
    @Override
    public void bindService(String paperId, Service service) {
        __db.beginTransaction();
        try {
            super.bindService(paperId, service);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void clearAll() {
        __db.beginTransaction();
        try {
            // Same bracket as bindService, with the base-class clearAll between the
            // paired calls.
            super.clearAll();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Runs the base implementation in a transaction and hands back its result.
    @Override
    public Service mergeServices(Service service, Service replacement) {
        __db.beginTransaction();
        try {
            Service _result = super.mergeServices(service, replacement);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateServiceId(String serviceId, String serviceUid) {
        // The statement is acquired before the transaction begins and released after it ends, the
        // same pairing deleteAllServices uses.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateServiceId.acquire();
        __db.beginTransaction();
        try {
            // The arguments bind in reverse of their parameter order: serviceUid fills the SET
            // placeholder and serviceId fills the WHERE one. So updateServiceId("a", "b") changes
            // every relation whose service_uid is "a" to "b".
            int _argIndex = 1;
            if (serviceUid == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, serviceUid);
            }
            _argIndex = 2;
            if (serviceId == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, serviceId);
            }
            // Only service_relations changes; services_table keeps its rows and ids. The count of
            // changed rows is discarded, so having no match is not an error.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateServiceId.release(_stmt);
        }
    }

    @Override
    public io.reactivex.Maybe<List<Paper>> observePapersByCategory(final String category) {
        // The result is the papers with isDeleted = 0 that have at least one relation to a service
        // in the given category. A paper linked to two services of that category still appears
        // once, because the join sits inside the IN subquery.
        final String _sql = "SELECT * FROM papers_table WHERE isDeleted = 0 AND paper_id in (SELECT service_relations.paper_id FROM service_relations INNER JOIN services_table ON service_relations.service_uid = services_table.service_id WHERE services_table.category = ?)";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // As in observeServices, a null category binds NULL, which matches no service.
        if (category == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, category);
        }
        // Deferred the same way as observeServices: nothing is queried until the Maybe is
        // subscribed.
        return io.reactivex.Maybe.fromCallable(new PaperListCallable(this, _statement));
    }

    @Override
    public Service findService(String name, String bgColor, String category) {
        // Only custom services (isCustom = 1) are searched, matched on the exact name, bgColor and
        // category. A row with isCustom = 0 is never returned, even when all three values match.
        final String _sql = "SELECT * FROM services_table WHERE name = ? AND bgColor = ? AND category = ? AND isCustom = 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        // Any null argument makes its comparison unknown in SQL, so no row matches and the method
        // returns null.
        if (name == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, name);
        }
        _argIndex = 2;
        if (bgColor == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, bgColor);
        }
        _argIndex = 3;
        if (category == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, category);
        }
        __db.beginTransaction();
        try {
            final Cursor _cursor = __db.query(_statement);
            try {
                final int _cursorIndexOfServiceId = _cursor.getColumnIndexOrThrow("service_id");
                final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
                final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
                final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
                final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
                final int _cursorIndexOfBgColor = _cursor.getColumnIndexOrThrow("bgColor");
                final int _cursorIndexOfFontColor = _cursor.getColumnIndexOrThrow("fontColor");
                final int _cursorIndexOfIsUniqueIcon = _cursor.getColumnIndexOrThrow("isUniqueIcon");
                final int _cursorIndexOfWeight = _cursor.getColumnIndexOrThrow("weight");
                final int _cursorIndexOfCategory = _cursor.getColumnIndexOrThrow("category");
                final int _cursorIndexOfHidden = _cursor.getColumnIndexOrThrow("hidden");
                final int _cursorIndexOfWords = _cursor.getColumnIndexOrThrow("words");
                final int _cursorIndexOfTimeCreate = _cursor.getColumnIndexOrThrow("timeCreate");
                final int _cursorIndexOfIsCustom = _cursor.getColumnIndexOrThrow("isCustom");
                final Service _result;
                // If several custom services share the same triple, only the first row is turned
                // into a Service. The query has no ORDER BY, so which one that is depends on the
                // database.
                if(_cursor.moveToFirst()) {
                    final String _tmpServiceId;
                    _tmpServiceId = _cursor.getString(_cursorIndexOfServiceId);
                    final String _tmpName;
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                    final String _tmpDescription;
                    _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                    final String _tmpUrl;
                    _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                    final String _tmpImage;
                    _tmpImage = _cursor.getString(_cursorIndexOfImage);
                    final String _tmpBgColor;
                    _tmpBgColor = _cursor.getString(_cursorIndexOfBgColor);
                    final String _tmpFontColor;
                    _tmpFontColor = _cursor.getString(_cursorIndexOfFontColor);
                    final boolean _tmpIsUniqueIcon;
                    final int _tmp;
                    _tmp = _cursor.getInt(_cursorIndexOfIsUniqueIcon);
                    _tmpIsUniqueIcon = _tmp != 0;
                    final int _tmpWeight;
                    _tmpWeight = _cursor.getInt(_cursorIndexOfWeight);
                    final String _tmpCategory;
                    _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
                    final boolean _tmpHidden;
                    final int _tmp_1;
                    _tmp_1 = _cursor.getInt(_cursorIndexOfHidden);
                    _tmpHidden = _tmp_1 != 0;
                    final List<String> _tmpWords;
                    final String _tmp_2;
                    _tmp_2 = _cursor.getString(_cursorIndexOfWords);
                    _tmpWords = converter.parseStringList(_tmp_2);
                    final long _tmpTimeCreate;
                    _tmpTimeCreate = _cursor.getLong(_cursorIndexOfTimeCreate);
                    final boolean _tmpIsCustom;
                    final int _tmp_3;
                    _tmp_3 = _cursor.getInt(_cursorIndexOfIsCustom);
                    _tmpIsCustom = _tmp_3 != 0;
                    _result = new Service(_tmpServiceId,_tmpName,_tmpDescription,_tmpUrl,_tmpImage,_tmpBgColor,_tmpFontColor,_tmpIsUniqueIcon,_tmpWeight,_tmpCategory,_tmpHidden,_tmpWords,_tmpTimeCreate,_tmpIsCustom);
                } else {
                    _result = null;
                }
                __db.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
                _statement.release();
            }
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deletePapers(String... ids) {
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM service_relations WHERE paper_id IN (");
        // One placeholder is written per id, so three ids give `IN (?,?,?)`. The statement is
        // compiled on each call rather than shared, because its text depends on ids.length.
        StringUtil.appendPlaceholders(_stringBuilder, ids.length);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        // Ids are bound at positions 1 to n in array order, and a null id binds NULL, which
        // matches no row.
        for (String _item : ids) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex ++;
        }
        // Compiling and binding happen before the transaction opens; only the delete itself runs
        // inside it.
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }
}
