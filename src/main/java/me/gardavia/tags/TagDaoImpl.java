/*
 * Implements the tag DAO over a Room database. Writes run inside a begin,
 * setTransactionSuccessful, end transaction. Reads build a RoomSQLiteQuery and bind arguments at
 * 1-based positions, with null arguments bound through bindNull. They then either read the cursor
 * at once or hand the statement to a callable that a Flowable or Single runs later. Flowables come
 * from RxRoom and re-query when a listed table changes, while Singles run their callable on
 * subscription. Package callables reach back through the database field and loadPrefillFieldsFor,
 * which fills per-tag sets of prefill fields in batches of at most 999 ids.
 */
package me.gardavia.tags;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.room.util.StringUtil;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import io.reactivex.Single;
import me.gardavia.prefill.PrefilledField;
import me.gardavia.prefill.PrefilledTag;
import me.gardavia.prefill.Tag;
import me.gardavia.repository.local.db.DatabaseConverters;

// 标签数据库访问对象的实现
public final class TagDaoImpl extends TagDao {
    // 数据库对象
    final RoomDatabase database;
    // papersIds字段的转换器
    final DatabaseConverters converter = new DatabaseConverters();
    // 数据库操作时可用的对象
    private final EntityInsertionAdapter tagInsertAdapter;
    /**
     * Field names and classes do not line up. deleteRelationsAdapter holds a PrefillInsertAdapter
     * used by insertPrefillFields. tagUpsertAdapter holds a TagDeleteAdapter used by deleteTag.
     * clearAllStatement holds a TagDeletePersonQuery used by deleteAllTags. Go by the class when
     * changing a caller.
     */
    private final EntityInsertionAdapter deleteRelationsAdapter;
    /**
     * Holds a PrefillDeleteAdapter; deletePrefillFields passes the whole set to it in one
     * handleMultiple call.
     */
    private final EntityDeletionOrUpdateAdapter deletePrefillsAdapter;
    private final EntityDeletionOrUpdateAdapter tagUpsertAdapter;
    /**
     * Holds a TagUpdateAdapter; both insertNewTag and insertTags go through it, for a single tag
     * and for a list.
     */
    private final EntityDeletionOrUpdateAdapter tagUpdateAdapter;
    /**
     * Used only by deleteAllPaperTags.
     */
    private final SharedSQLiteStatement clearRelationsStatement;
    private final SharedSQLiteStatement clearAllStatement;

    // 创建数据库对象
    public TagDaoImpl(RoomDatabase db) {
        // Adapters and statements are built once here and each receives this DAO and the same
        // database, so every write below reuses these instances instead of creating new ones.
        this.database = db;
        this.tagInsertAdapter = new TagInsertAdapter(this, db);
        this.deleteRelationsAdapter = new PrefillInsertAdapter(this, db);
        this.deletePrefillsAdapter = new PrefillDeleteAdapter(this, db);
        this.tagUpsertAdapter = new TagDeleteAdapter(this, db);
        this.tagUpdateAdapter = new TagUpdateAdapter(this, db);
        this.clearRelationsStatement = new TagDeleteAllQuery(this, db);
        this.clearAllStatement = new TagDeletePersonQuery(this, db);
    }

    @Override
    // 在事务中执行clearAllStatement语句
    public void deleteAllTags() {
        // The statement is taken before beginTransaction() and handed back in finally after endTransaction(), so it is
        // returned even when executeUpdateDelete() throws.
        final androidx.sqlite.db.SupportSQLiteStatement statement = clearAllStatement.acquire();
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            clearAllStatement.release(statement);
        }
    }

    @Override
    // 在事务中用tagUpdateAdapter处理一个标签
    public void insertNewTag(Tag tag) {
        // If handle throws, setTransactionSuccessful is skipped and endTransaction rolls the write
        // back.
        database.beginTransaction();
        try {
            tagUpdateAdapter.handle(tag);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    // 插入标签列表，返回各标签的行id
    public List<Long> findRowIds(List<Tag> tags) {
        // Returns one row id per tag, in the order of the input list.
        database.beginTransaction();
        try {
            // The result is captured before setTransactionSuccessful(). The finally block still
            // runs endTransaction() before the value reaches the caller.
            List<Long> result = tagInsertAdapter.insertAndReturnIdsList(tags);
            database.setTransactionSuccessful();
            return result;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    // 在事务中用tagUpdateAdapter处理一个标签列表
    public void insertTags(List<Tag> tags) {
        database.beginTransaction();
        try {
            // handleMultiple applies the adapter to every tag inside this one transaction, so
            // either all updates commit or, on an exception, none do.
            tagUpdateAdapter.handleMultiple(tags);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    // 在事务中调用父类的实现
    public void addTagIfMissing(Tag tag) {
        database.beginTransaction();
        try {
            // Everything super.addTagIfMissing does runs between this beginTransaction() and endTransaction(). If it throws,
            // setTransactionSuccessful() is skipped.
            super.addTagIfMissing(tag);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    // 插入提供的预填充字段
    public void insertPrefillFields(Set<PrefilledField> fields) {
        database.beginTransaction();
        try {
            // The raw cast to Iterable matches the raw adapter type; insert iterates the set, so
            // rows go in in the set's iteration order, which a Set does not fix.
            deleteRelationsAdapter.insert((Iterable) fields);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    // 观察未删除卡片使用的标签，按使用次数、类型和名称排序
    public io.reactivex.Flowable<List<Tag>> observeTagsInUse() {
        // Joins tag to relation to paper, drops deleted papers, then groups to one row per tag.
        // Tags with the most non-deleted links come first, so a tag on 3 papers precedes one on 1.
        // Ties go by type: 'person' maps to 0, 'user' to 1 and any other type to NULL, which
        // SQLite sorts before both in ascending order. Remaining ties go by name.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT tags_table.* FROM tag_relations\n        INNER JOIN tags_table ON tag_relations.tag_id = tags_table.tag_uid\n        INNER JOIN papers_table ON tag_relations.paper_id = papers_table.paper_id\n        WHERE papers_table.isDeleted = 0\n        GROUP BY tag_uid\n        ORDER BY\n            COUNT(tag_id) DESC,\n            CASE type\n                WHEN 'person' THEN 0\n                WHEN 'user' THEN 1\n                END ASC,\n            name ASC\n        ", 0);
        // RxRoom re-runs TagListLoader and emits a new list whenever any of the three listed
        // tables is invalidated; the list must name every table the query reads, or changes to an
        // omitted one would not trigger a refresh.
        return RxRoom.createFlowable(database, new String[] {"tag_relations","tags_table","papers_table"}, new TagListLoader(this, statement));
    }

    @Override
    // 在事务中执行clearRelationsStatement语句
    public void deleteAllPaperTags() {
        // clearRelationsStatement holds a TagDeleteAllQuery. The statement is handed back after
        // endTransaction() even if executeUpdateDelete() throws.
        final androidx.sqlite.db.SupportSQLiteStatement statement = clearRelationsStatement.acquire();
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            clearRelationsStatement.release(statement);
        }
    }

    @Override
    // 在事务中用tagUpsertAdapter处理一个标签
    public void deleteTag(Tag tag) {
        database.beginTransaction();
        try {
            tagUpsertAdapter.handle(tag);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    // 按标签uid查询预填充字段
    public Single<List<PrefilledField>> observeFieldsByUids(List<String> tagIds) {
        final StringBuilder stringBuilder = StringUtil.newStringBuilder();
        // appendPlaceholders writes inputSize comma-separated question marks, so 3 ids give IN
        // (?,?,?); the bind loop below must fill exactly that many positions.
        stringBuilder.append("SELECT * FROM prefill_table WHERE tag_id IN (");
        final int inputSize = tagIds.size();
        StringUtil.appendPlaceholders(stringBuilder, inputSize);
        stringBuilder.append(")");
        final int statementSize = 0 + inputSize;
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(stringBuilder.toString(), statementSize);
        // SQLite bind positions start at 1; for ['a', null, 'b'] this binds 'a' at 1, NULL at 2
        // and 'b' at 3. A NULL entry matches no row, because tag_id IN (NULL) is never true.
        int inputIndex = 1;
        for (String item: tagIds) {
            if (item == null) {
                statement.bindNull(inputIndex);
            } else {
                statement.bindString(inputIndex, item);
            }
            inputIndex ++;
        }
        // Nothing touches the database until the Single is subscribed; PrefillLoader then runs the
        // bound statement.
        return Single.fromCallable(new PrefillLoader(this, statement));
    }

    @Override
    // 删除提供的预填充字段
    public void deletePrefillFields(Set<PrefilledField> fields) {
        database.beginTransaction();
        try {
            deletePrefillsAdapter.handleMultiple(fields);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    // 观察未删除卡片使用的所有标签
    public io.reactivex.Flowable<List<Tag>> observeAllTags() {
        // DISTINCT collapses a tag linked to several non-deleted papers into one row; unlike
        // observeTagsInUse, no ORDER BY is given, so rows come back in whatever order SQLite
        // produces.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT DISTINCT tags_table.* FROM tag_relations\n        INNER JOIN tags_table ON tag_relations.tag_id = tags_table.tag_uid\n        INNER JOIN papers_table ON tag_relations.paper_id = papers_table.paper_id\n        WHERE papers_table.isDeleted = 0", 0);
        return RxRoom.createFlowable(database, new String[] {"tag_relations","tags_table","papers_table"}, new TagsQuery(this, statement));
    }

    @Override
    // 插入标签，返回其行id
    public long findRowId(Tag tag) {
        database.beginTransaction();
        try {
            // Returns the row id SQLite assigns to the inserted row.
            long result = tagInsertAdapter.insertAndReturnId(tag);
            database.setTransactionSuccessful();
            return result;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    // 在事务中调用父类的实现
    public void addMissingTags(List<Tag> tags) {
        database.beginTransaction();
        try {
            // Any writes super.addMissingTags makes are committed together, or rolled back
            // together if it throws.
            super.addMissingTags(tags);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    // 供同包中的查询类调用
    static void loadPrefillFieldsFor(TagDaoImpl dao, ArrayMap fieldsByTagId) {
        // Exposes the private loader to package callables; the raw ArrayMap is passed through
        // unchecked, so callers must key it by tag id with HashSet<PrefilledField> values, which
        // are filled in place.
        dao.loadPrefillFields(fieldsByTagId);
    }

    @Override
    // 查询标签关联的未删除卡片的kindId
    public Single<List<String>> observeKindIdsForTag(String tagUid) {
        // DISTINCT returns each kindId once, even when several non-deleted papers with the same
        // kindId carry the tag.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT DISTINCT papers_table.kindId FROM papers_table\n        INNER JOIN tag_relations ON tag_relations.paper_id = papers_table.paper_id\n        INNER JOIN tags_table ON tag_relations.tag_id = tags_table.tag_uid\n        WHERE tags_table.tag_uid = ?\n        AND papers_table.isDeleted = 0\n        ", 1);
        // A null tagUid is bound as NULL, and tag_uid = NULL is never true, so the result is an
        // empty list.
        if (tagUid == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, tagUid);
        }
        return Single.fromCallable(new KindIdsQuery(this, statement));
    }

    @Override
    // 观察某张卡片的标签，按类型和名称排序
    public io.reactivex.Flowable<List<Tag>> observeTagsForPaper(String paperId) {
        // No isDeleted filter here, so tags of a paper marked deleted are still returned; sorting
        // is by type ('person', then 'user', with other types as NULL sorted first) and then by
        // name.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT tags_table.* FROM tag_relations\n        INNER JOIN tags_table ON tag_relations.tag_id = tags_table.tag_uid\n        WHERE tag_relations.paper_id = ?\n        ORDER BY\n            CASE type\n                WHEN 'person' THEN 0\n                WHEN 'user' THEN 1\n                END ASC,\n            name ASC", 1);
        if (paperId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, paperId);
        }
        // Only tag_relations and tags_table are watched, matching the two tables the query reads,
        // so edits to papers_table do not re-emit.
        return RxRoom.createFlowable(database, new String[] {"tag_relations","tags_table"}, new TagListFetcher(this, statement));
    }

    @Override
    // 查询多张卡片的标签及其卡片id
    public Single<List<PaperTag>> observePaperTagsByPaperUids(List<String> paperIds) {
        final StringBuilder stringBuilder = StringUtil.newStringBuilder();
        // The query selects paper_id before tags_table.*, so a tag attached to two of the
        // requested papers comes back as two rows, one per paper.
        stringBuilder.append("SELECT");
        stringBuilder.append("\n");
        stringBuilder.append("        tag_relations.paper_id,");
        stringBuilder.append("\n");
        stringBuilder.append("        tags_table.*");
        stringBuilder.append("\n");
        stringBuilder.append("        FROM tag_relations");
        stringBuilder.append("\n");
        stringBuilder.append("        INNER JOIN tags_table ON tag_relations.tag_id = tags_table.tag_uid");
        stringBuilder.append("\n");
        stringBuilder.append("        WHERE tag_relations.paper_id in (");
        final int inputSize = paperIds.size();
        StringUtil.appendPlaceholders(stringBuilder, inputSize);
        stringBuilder.append(")");
        final int statementSize = 0 + inputSize;
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(stringBuilder.toString(), statementSize);
        // Same 1-based binding as observeFieldsByUids; a null id binds NULL and matches nothing.
        int inputIndex = 1;
        for (String item: paperIds) {
            if (item == null) {
                statement.bindNull(inputIndex);
            } else {
                statement.bindString(inputIndex, item);
            }
            inputIndex ++;
        }
        return Single.fromCallable(new PaperTagsLoader(this, statement));
    }

    @Override
    // 在给定uid中查询未删除卡片使用的标签
    public List<Tag> findTagsByUids(List<String> tagUids) {
        final StringBuilder stringBuilder = StringUtil.newStringBuilder();
        // Keeps tags whose uid is in the list and that are linked to at least one non-deleted
        // paper; a tag with no such link is left out even if its uid was passed, and DISTINCT
        // removes the repeats the joins produce.
        stringBuilder.append("SELECT DISTINCT tags_table.* FROM tags_table");
        stringBuilder.append("\n");
        stringBuilder.append("        INNER JOIN tag_relations ON tag_relations.tag_id = tags_table.tag_uid");
        stringBuilder.append("\n");
        stringBuilder.append("        INNER JOIN papers_table ON papers_table.paper_id = tag_relations.paper_id");
        stringBuilder.append("\n");
        stringBuilder.append("        WHERE tag_uid in (");
        final int inputSize = tagUids.size();
        StringUtil.appendPlaceholders(stringBuilder, inputSize);
        stringBuilder.append(") AND papers_table.isDeleted = 0");
        final int statementSize = 0 + inputSize;
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(stringBuilder.toString(), statementSize);
        int inputIndex = 1;
        for (String item: tagUids) {
            if (item == null) {
                statement.bindNull(inputIndex);
            } else {
                statement.bindString(inputIndex, item);
            }
            inputIndex ++;
        }
        // Runs synchronously on the calling thread, unlike the Flowable and Single methods.
        database.beginTransaction();
        final List<Tag> list;
        try {
            final Cursor cursor = database.query(statement);
            try {
                // Column positions are looked up by name once before the loop;
                // getColumnIndexOrThrow throws if the result lacks one, which ends the method
                // before any row is read.
                final int nameIndex = cursor.getColumnIndexOrThrow("name");
                final int typeIndex = cursor.getColumnIndexOrThrow("type");
                final int tagUidIndex = cursor.getColumnIndexOrThrow("tag_uid");
                final int versionIndex = cursor.getColumnIndexOrThrow("version");
                final int countryIndex = cursor.getColumnIndexOrThrow("country");
                list = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    final String name = cursor.getString(nameIndex);
                    final String type = cursor.getString(typeIndex);
                    final String tagUid = cursor.getString(tagUidIndex);
                    final int version = cursor.getInt(versionIndex);
                    final String country = cursor.getString(countryIndex);
                    list.add(new Tag(name, type, tagUid, version, country));
                }
                database.setTransactionSuccessful();
            } finally {
                cursor.close();
                // The statement is released here rather than in a finalizer, right after the
                // cursor closes, so it goes back even if reading a row throws.
                statement.release();
            }
        } finally {
            database.endTransaction();
        }
        return list;
    }

    @Override
    // 查询未删除卡片使用的、指定类型和国家的预填充标签
    public Single<List<PrefilledTag>> observePaperTagsByTypeCountry(String tagType, String tagCountry) {
        // A tag qualifies only if its type matches, it has a prefill row for the given country,
        // and it is linked through tag_relations to a non-deleted paper.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT DISTINCT tags_table.* FROM tags_table\n        INNER JOIN prefill_table ON prefill_table.tag_id =  tags_table.tag_uid\n        INNER JOIN tag_relations ON tag_relations.tag_id = tags_table.tag_uid\n        INNER JOIN papers_table ON papers_table.paper_id = tag_relations.paper_id\n        WHERE type = ? AND papers_table.isDeleted = 0 AND prefill_table.country = ?\n        GROUP BY papers_table.paper_id\n        HAVING count(papers_table.paper_id) > 0\n        ", 2);
        // Binding order follows the placeholders: type at 1, country at 2; a null for either one
        // yields no rows.
        if (tagType == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, tagType);
        }
        if (tagCountry == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, tagCountry);
        }
        return Single.fromCallable(new PaperTagSetLoader(this, statement));
    }

    @Override
    // 按名称模式、类型和国家搜索预填充标签
    public Single<List<PrefilledTag>> observePaperTagsByNameTypeCountry(String namePattern, String tagType, String tagCountry) {
        // The LIKE pattern is bound as given, so wildcards must come from the caller: 'ab%'
        // matches names starting with ab, and SQLite's LIKE ignores ASCII case, so it also matches
        // 'Abc'. Unlike the previous query, paper links are not checked.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT DISTINCT tags_table.* FROM tags_table\n        INNER JOIN prefill_table ON prefill_table.tag_id =  tags_table.tag_uid\n        WHERE name LIKE ? AND type = ? AND prefill_table.country = ?\n        ", 3);
        if (namePattern == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, namePattern);
        }
        if (tagType == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, tagType);
        }
        if (tagCountry == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, tagCountry);
        }
        return Single.fromCallable(new PaperTagSetFetcher(this, statement));
    }

    @Override
    // 按名称和类型查询标签
    public List<Tag> findTagsByNameAndType(String tagName, String tagType) {
        // Exact match on both columns; a null name or type never matches because = NULL is not
        // true in SQL.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM tags_table WHERE name = ? AND type = ?", 2);
        if (tagName == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, tagName);
        }
        if (tagType == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, tagType);
        }
        // Reads the cursor on this thread inside a transaction and releases the statement in the
        // inner finally, the same way as findTagsByUids.
        database.beginTransaction();
        final List<Tag> list;
        try {
            final Cursor cursor = database.query(statement);
            try {
                final int nameIndex = cursor.getColumnIndexOrThrow("name");
                final int typeIndex = cursor.getColumnIndexOrThrow("type");
                final int tagUidIndex = cursor.getColumnIndexOrThrow("tag_uid");
                final int versionIndex = cursor.getColumnIndexOrThrow("version");
                final int countryIndex = cursor.getColumnIndexOrThrow("country");
                list = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    final String name = cursor.getString(nameIndex);
                    final String type = cursor.getString(typeIndex);
                    final String tagUid = cursor.getString(tagUidIndex);
                    final int version = cursor.getInt(versionIndex);
                    final String country = cursor.getString(countryIndex);
                    list.add(new Tag(name, type, tagUid, version, country));
                }
                database.setTransactionSuccessful();
            } finally {
                cursor.close();
                statement.release();
            }
        } finally {
            database.endTransaction();
        }
        return list;
    }

    @Override
    // 按名称、类型和国家查询标签
    public List<Tag> findTagsByNameTypeCountry(String tagName, String tagType, String tagCountry) {
        // Same as findTagsByNameAndType with country added; a null tagCountry returns nothing,
        // even for rows whose country is NULL.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM tags_table WHERE name = ? AND type = ? AND country = ?", 3);
        if (tagName == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, tagName);
        }
        if (tagType == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, tagType);
        }
        if (tagCountry == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, tagCountry);
        }
        database.beginTransaction();
        final List<Tag> list;
        try {
            final Cursor cursor = database.query(statement);
            try {
                final int nameIndex = cursor.getColumnIndexOrThrow("name");
                final int typeIndex = cursor.getColumnIndexOrThrow("type");
                final int tagUidIndex = cursor.getColumnIndexOrThrow("tag_uid");
                final int versionIndex = cursor.getColumnIndexOrThrow("version");
                final int countryIndex = cursor.getColumnIndexOrThrow("country");
                list = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    final String name = cursor.getString(nameIndex);
                    final String type = cursor.getString(typeIndex);
                    final String tagUid = cursor.getString(tagUidIndex);
                    final int version = cursor.getInt(versionIndex);
                    final String country = cursor.getString(countryIndex);
                    list.add(new Tag(name, type, tagUid, version, country));
                }
                database.setTransactionSuccessful();
            } finally {
                cursor.close();
                statement.release();
            }
        } finally {
            database.endTransaction();
        }
        return list;
    }

    // 按tag_id加载预填充字段，放入对应的集合中
    private void loadPrefillFields(ArrayMap<String, HashSet<PrefilledField>> fieldsByTagId) {
        // The map's key set is both the list of ids to bind and the lookup used when rows come
        // back; an empty map returns without a query.
        final Set<String> tagIds = fieldsByTagId.keySet();
        if (tagIds.isEmpty()) {
            return;
        }
        // 超过999个参数时分批查询
        if (fieldsByTagId.size() > 999) {
            ArrayMap batch = new ArrayMap<>(999);
            final int totalSize = fieldsByTagId.size();
            int index = 0;
            outer: while (true) {
                int batchSize = 0;
                while (index < totalSize) {
                    batch.put(fieldsByTagId.keyAt(index), fieldsByTagId.valueAt(index));
                    index++;
                    // After a full batch the outer loop restarts with batchSize reset to 0 while
                    // index keeps its place; with exactly 1998 ids the second pass finds no
                    // entries left, so the batchSize check below skips an empty call.
                    if (++batchSize == 999) {
                        loadPrefillFields(batch);
                        // The batch holds the same HashSet objects as the full map, so rows loaded
                        // through it fill the caller's sets directly.
                        batch = new ArrayMap<>(999);
                        continue outer;
                    }
                }
                if (batchSize > 0) {
                    loadPrefillFields(batch);
                }
                return;
            }
        }
        final StringBuilder stringBuilder = StringUtil.newStringBuilder();
        stringBuilder.append("SELECT `field`,`value`,`papersIds`,`tag_id`,`country` FROM `prefill_table` WHERE `tag_id` IN (");
        final int inputSize = tagIds.size();
        StringUtil.appendPlaceholders(stringBuilder, inputSize);
        stringBuilder.append(")");
        final int statementSize = 0 + inputSize;
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(stringBuilder.toString(), statementSize);
        int inputIndex = 1;
        for (String item: tagIds) {
            if (item == null) {
                statement.bindNull(inputIndex);
            } else {
                statement.bindString(inputIndex, item);
            }
            inputIndex ++;
        }
        // Opens no transaction of its own.
        final Cursor cursor = database.query(statement);
        try {
            // getColumnIndex returns -1 rather than throwing when tag_id is absent; the early
            // return then leaves every set unchanged, and the finally still closes the cursor.
            final int keyIndex = cursor.getColumnIndex("tag_id");
            if (keyIndex == -1) {
                return;
            }
            final int fieldIndex = cursor.getColumnIndexOrThrow("field");
            final int valueIndex = cursor.getColumnIndexOrThrow("value");
            final int papersIdsIndex = cursor.getColumnIndexOrThrow("papersIds");
            final int tagIdIndex = cursor.getColumnIndexOrThrow("tag_id");
            final int countryIndex = cursor.getColumnIndexOrThrow("country");
            while (cursor.moveToNext()) {
                // Rows with a NULL tag_id, or a tag_id not in the map, are skipped; a matching row
                // becomes one PrefilledField added to that tag's set.
                if (!cursor.isNull(keyIndex)) {
                    final HashSet<PrefilledField> fields = fieldsByTagId.get(cursor.getString(keyIndex));
                    if (fields != null) {
                        final String field = cursor.getString(fieldIndex);
                        final String value = cursor.getString(valueIndex);
                        final String papersIdsValue = cursor.getString(papersIdsIndex);
                        // papersIds is stored as one string column and turned back into a set by
                        // the DAO's DatabaseConverters.
                        final Set<String> papersIds = converter.parseStringSet(papersIdsValue);
                        final String tagId = cursor.getString(tagIdIndex);
                        final String country = cursor.getString(countryIndex);
                        final PrefilledField item;
                        item = new PrefilledField(field, value, papersIds, tagId, country);
                        fields.add(item);
                    }
                }
            }
        } finally {
            cursor.close();
        }
    }
}
