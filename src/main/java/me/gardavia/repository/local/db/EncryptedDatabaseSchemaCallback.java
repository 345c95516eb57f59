/*
 * Builds the encrypted Room database's schema and checks it against what is on disk. The CREATE
 * pass makes eighteen app tables plus Room's bookkeeping table, and the DROP pass removes the same
 * eighteen. The validation pass rebuilds each table's expected layout in memory and compares it
 * with the layout SQLite reports for that table. Room's open helper drives these hooks through the
 * Delegate it is given, and the class keeps no state besides the database object passed to its
 * constructor. The open hook switches on foreign keys for the connection before anything else uses
 * it, so the CASCADE and NO ACTION rules in the CREATE statements apply from then on.
 */
package me.gardavia.repository.local.db;

import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Schema hooks for the encrypted database: creating and dropping its tables, running the
 * registered hooks in the database callbacks, and comparing each table on disk with the layout written out in
 * e. The CREATE statements in a and the expected layouts in e describe the same schema, so a
 * change to one must be made to the other.
 */
class EncryptedDatabaseSchemaCallback extends RoomOpenHelper.Delegate {
    /**
     * Database object this delegate serves. onCreate and onOpen read its callback list through it,
     * and onOpen hands it the open connection. The create, drop and validate hooks work only on
     * the connection passed to them and never read this field.
     */
    final EncryptedDatabase_Impl database;

    /**
     * Keeps the database object for the callback hooks and hands the schema version to the base
     * Delegate.
     */
    EncryptedDatabaseSchemaCallback(EncryptedDatabase_Impl _db, int version) {
        super(version);
        this.database = _db;
    }

    /**
     * Every statement uses IF NOT EXISTS, so running this on a database where some tables already
     * exist skips those tables without failing. It also leaves their old layout as it is, and such
     * a leftover only shows up when validateMigration compares layouts.
     */
    @Override
    public void createAllTables(SupportSQLiteDatabase _db) {
        // Single TEXT key blob_id. serverUid, serverTimestamp and errorObjectName are the only
        // columns that allow NULL, which is why they carry false in the expected layout for this
        // table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `blobs_table` (`blob_id` TEXT NOT NULL, `owner_id` TEXT NOT NULL, `serverUid` TEXT, `serverTimestamp` INTEGER, `isCompleted` INTEGER NOT NULL, `isDeleted` INTEGER NOT NULL, `isRemoteDeleted` INTEGER NOT NULL, `type` TEXT NOT NULL, `size` INTEGER NOT NULL, `isSyncError` INTEGER NOT NULL, `timeCreated` INTEGER NOT NULL, `orientation` INTEGER NOT NULL, `contentType` TEXT NOT NULL, `restoreErrorCount` INTEGER NOT NULL, `accessErrorCount` INTEGER NOT NULL, `errorObjectName` TEXT, PRIMARY KEY(`blob_id`))");
        // paper_id is the key, and paperId is a separate nullable column, so the two must not be
        // merged when editing. This is the parent of four link tables: tag_relations,
        // brand_relations, service_relations and loyalty_relations all reference paper_id and
        // delete their rows when a paper row is deleted while foreign keys are on.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `papers_table` (`paper_id` TEXT NOT NULL, `json` TEXT NOT NULL, `kindId` TEXT NOT NULL, `tab` TEXT NOT NULL, `optionalJson` TEXT NOT NULL, `isModified` INTEGER NOT NULL, `isDeleted` INTEGER NOT NULL, `deleteTimestamp` INTEGER, `paperId` TEXT, `serverTimestamp` INTEGER, `isRemoteDeleted` INTEGER NOT NULL, `isHidden` INTEGER NOT NULL, `isSyncError` INTEGER NOT NULL, `timeCreated` INTEGER NOT NULL, `restoreErrorCount` INTEGER NOT NULL, `accessErrorCount` INTEGER NOT NULL, `errorObjectName` TEXT, `isValid` INTEGER NOT NULL, `isSync` INTEGER NOT NULL, PRIMARY KEY(`paper_id`))");
        // Composite key (kindId, prefillHash). For example, rows (K, 1) and (K, 2) can both exist,
        // but a second row (K, 1) conflicts with the first. formData is the only BLOB column in
        // the whole schema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `form_cache_table` (`kindId` TEXT NOT NULL, `prefillHash` INTEGER NOT NULL, `formHash` INTEGER NOT NULL, `formData` BLOB NOT NULL, `scans` TEXT NOT NULL, `tags` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`kindId`, `prefillHash`))");
        // The key is tag_uid, the third column. Both tag_relations.tag_id and prefill_table.tag_id
        // point at it with ON DELETE CASCADE, so deleting a tag removes its links and its
        // prefilled fields. country may be NULL here but is NOT NULL in prefill_table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tags_table` (`name` TEXT NOT NULL, `type` TEXT NOT NULL, `tag_uid` TEXT NOT NULL, `version` INTEGER NOT NULL, `country` TEXT, PRIMARY KEY(`tag_uid`))");
        // Composite key (paper_id, tag_id), so each paper and tag pair is stored once. Deletes
        // cascade from either parent, but updates take NO ACTION: while foreign keys are on,
        // changing a paper_id or tag_uid that still has links here fails at the end of the
        // statement instead of being carried over.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tag_relations` (`paper_id` TEXT NOT NULL, `tag_id` TEXT NOT NULL, PRIMARY KEY(`paper_id`, `tag_id`), FOREIGN KEY(`paper_id`) REFERENCES `papers_table`(`paper_id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`tag_id`) REFERENCES `tags_table`(`tag_uid`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Composite key (field, tag_id), giving one stored value per field per tag. Deleting the
        // tag from tags_table removes these rows.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `prefill_table` (`field` TEXT NOT NULL, `value` TEXT NOT NULL, `papersIds` TEXT NOT NULL, `tag_id` TEXT NOT NULL, `country` TEXT NOT NULL, PRIMARY KEY(`field`, `tag_id`), FOREIGN KEY(`tag_id`) REFERENCES `tags_table`(`tag_uid`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Parent of brand_relations.brand_uid. Only baseColor and bank allow NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `bank_brands_table` (`brand_id` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `name` TEXT NOT NULL, `logoFile` TEXT NOT NULL, `baseColor` TEXT, `bank` TEXT, PRIMARY KEY(`brand_id`))");
        // The key is paper_uid alone, so a paper links to at most one brand. Both foreign keys
        // cascade on update and on delete, so renaming a paper_id or brand_id rewrites the link,
        // and deleting either parent removes it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `brand_relations` (`paper_uid` TEXT NOT NULL, `brand_uid` TEXT NOT NULL, PRIMARY KEY(`paper_uid`), FOREIGN KEY(`paper_uid`) REFERENCES `papers_table`(`paper_id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`brand_uid`) REFERENCES `bank_brands_table`(`brand_id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        // fontColor is the only column that allows NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `services_table` (`service_id` TEXT NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `url` TEXT NOT NULL, `image` TEXT NOT NULL, `bgColor` TEXT NOT NULL, `fontColor` TEXT, `isUniqueIcon` INTEGER NOT NULL, `weight` INTEGER NOT NULL, `category` TEXT NOT NULL, `hidden` INTEGER NOT NULL, `words` TEXT NOT NULL, `timeCreate` INTEGER NOT NULL, `isCustom` INTEGER NOT NULL, PRIMARY KEY(`service_id`))");
        // The key is paper_id alone, so at most one service per paper. Unlike the paper side, the
        // service side uses ON DELETE NO ACTION. While foreign keys are on, deleting a
        // services_table row still named here fails at the end of the statement, so these link
        // rows have to be removed first.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `service_relations` (`paper_id` TEXT NOT NULL, `service_uid` TEXT NOT NULL, PRIMARY KEY(`paper_id`), FOREIGN KEY(`paper_id`) REFERENCES `papers_table`(`paper_id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`service_uid`) REFERENCES `services_table`(`service_id`) ON UPDATE CASCADE ON DELETE NO ACTION )");
        // AUTOINCREMENT makes SQLite hand out ids that are never reused, tracking the highest one
        // in sqlite_sequence. Apart from id, only isResident is NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `personal_info_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `additionalEmails` TEXT, `sex` TEXT, `isResident` INTEGER NOT NULL, `emailAddress` TEXT, `patronymic` TEXT, `lastName` TEXT, `firstName` TEXT, `number` TEXT, `innerCode` TEXT, `countryCode` TEXT)");
        // A single INTEGER column declared as PRIMARY KEY aliases SQLite's rowid even in this
        // table-constraint form, but there is no AUTOINCREMENT, so ids of deleted rows can come
        // back. isRestricted is the only nullable column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `quota_table` (`id` INTEGER NOT NULL, `allocAttachmentPerPaperNumber` INTEGER NOT NULL, `allocAttachmentNumber` INTEGER NOT NULL, `allocAttachmentSize` INTEGER NOT NULL, `allocPaperNumber` INTEGER NOT NULL, `limitAttachmentPerPaperNumber` INTEGER NOT NULL, `limitAttachmentNumber` INTEGER NOT NULL, `limitAttachmentSize` INTEGER NOT NULL, `limitPaperNumber` INTEGER NOT NULL, `isRestricted` INTEGER, PRIMARY KEY(`id`))");
        // Integer key id. actualSession may be NULL, while oldSession and pinHash may not.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `auth_data` (`id` INTEGER NOT NULL, `oldSession` TEXT NOT NULL, `actualSession` TEXT, `pinHash` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // The key is the integer uid. suggest_id is an ordinary TEXT column with no uniqueness
        // rule, so two rows can share it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `suggest_table` (`uid` INTEGER NOT NULL, `suggest_id` TEXT NOT NULL, `updates_count` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `value` TEXT NOT NULL, `country` TEXT NOT NULL, PRIMARY KEY(`uid`))");
        // Keyed by paper_id but with no foreign key to papers_table, so deleting a paper leaves
        // its keyword row in place unless code removes it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `paper_keywords_table` (`paper_id` TEXT NOT NULL, `paper_keywords` TEXT NOT NULL, PRIMARY KEY(`paper_id`))");
        // Keyed by paperId, with no foreign key to papers_table either.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `validation_results` (`paperId` TEXT NOT NULL, `jsonHash` TEXT NOT NULL, `formHash` TEXT NOT NULL, `invalidFields` TEXT NOT NULL, PRIMARY KEY(`paperId`))");
        // The key is paper_uid, with one foreign key that cascades on both update and delete.
        // design_hash may be NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `loyalty_relations` (`paper_uid` TEXT NOT NULL, `design_hash` TEXT, PRIMARY KEY(`paper_uid`), FOREIGN KEY(`paper_uid`) REFERENCES `papers_table`(`paper_id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        // Keyed by campaignId. All four counters are NOT NULL, so an insert has to supply each of
        // them.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `offer_usage_counters` (`campaignId` TEXT NOT NULL, `local_displayCount` INTEGER NOT NULL, `local_closeCount` INTEGER NOT NULL, `synced_displayCount` INTEGER NOT NULL, `synced_closeCount` INTEGER NOT NULL, PRIMARY KEY(`campaignId`))");
        // Room's bookkeeping table. It is neither dropped in dropAllTables nor checked in
        // validateMigration, so IF NOT EXISTS lets it survive repeated runs.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed id keeps a single row. Running createAllTables again
        // overwrites the stored hash instead of adding a second row.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"5062074f07f14ff73db3edb6b6a74a6e\")");
    }

    /**
     * IF EXISTS means a table that is already gone is skipped without an error. room_master_table
     * stays, and createAllTables can still run afterwards because it creates that table only if
     * missing and replaces its one row.
     */
    @Override
    public void dropAllTables(SupportSQLiteDatabase _db) {
        // The drops follow the order of createAllTables, so parent tables go before the link
        // tables that reference them. With foreign keys on, SQLite empties a table before dropping
        // it, so dropping papers_table here first deletes matching link rows through their ON
        // DELETE CASCADE rules.
        _db.execSQL("DROP TABLE IF EXISTS `blobs_table`");
        _db.execSQL("DROP TABLE IF EXISTS `papers_table`");
        _db.execSQL("DROP TABLE IF EXISTS `form_cache_table`");
        _db.execSQL("DROP TABLE IF EXISTS `tags_table`");
        _db.execSQL("DROP TABLE IF EXISTS `tag_relations`");
        _db.execSQL("DROP TABLE IF EXISTS `prefill_table`");
        _db.execSQL("DROP TABLE IF EXISTS `bank_brands_table`");
        _db.execSQL("DROP TABLE IF EXISTS `brand_relations`");
        _db.execSQL("DROP TABLE IF EXISTS `services_table`");
        _db.execSQL("DROP TABLE IF EXISTS `service_relations`");
        _db.execSQL("DROP TABLE IF EXISTS `personal_info_table`");
        _db.execSQL("DROP TABLE IF EXISTS `quota_table`");
        _db.execSQL("DROP TABLE IF EXISTS `auth_data`");
        _db.execSQL("DROP TABLE IF EXISTS `suggest_table`");
        _db.execSQL("DROP TABLE IF EXISTS `paper_keywords_table`");
        _db.execSQL("DROP TABLE IF EXISTS `validation_results`");
        _db.execSQL("DROP TABLE IF EXISTS `loyalty_relations`");
        _db.execSQL("DROP TABLE IF EXISTS `offer_usage_counters`");
    }

    /**
     * Passes the database to each entry of the database callbacks, in list order. When there are none,
     * nothing runs.
     */
    @Override
    protected void onCreate(SupportSQLiteDatabase _db) {
        // callbacks() may return null, and in that case the loop is skipped. The size is read
        // once, so entries appended while the loop runs are not reached.
        if (this.database.callbacks() != null) {
            int _size = this.database.callbacks().size();
            for (int _i = 0; _i < _size; _i++) {
                // Every callback gets the same connection. If one throws, the loop ends there and
                // later callbacks do not run.
                this.database.callbacks().get(_i).onCreate(_db);
            }
        }
    }

    /**
     * The order matters here. The field is set first, then foreign keys are turned on, and only
     * after that the invalidation tracker is set up and the callbacks run. This way every later step
     * sees the CASCADE and NO ACTION rules above enforced.
     */
    @Override
    public void onOpen(SupportSQLiteDatabase _db) {
        this.database.openDatabase(_db);
        _db.execSQL("PRAGMA foreign_keys = ON");
        this.database.initInvalidationTracker(_db);
        // Same null check and fixed-size loop as in onCreate, but calling each callback's onOpen.
        if (this.database.callbacks() != null) {
            int _size = this.database.callbacks().size();
            for (int _i = 0; _i < _size; _i++) {
                this.database.callbacks().get(_i).onOpen(_db);
            }
        }
    }

    /**
     * Checks the tables in the order createAllTables creates them and throws on the first one
     * whose layout differs. The IllegalStateException message carries both the expected and the
     * found layout, and tables after the failing one are not examined. The method returns normally
     * only when all eighteen match.
     */
    @Override
    protected void validateMigration(SupportSQLiteDatabase _db) {
        // TableInfo.Column takes the name, the SQLite type, whether the column is NOT NULL, and
        // its 1-based position in the primary key, with 0 meaning outside the key. Here blob_id
        // has 1 and every other column 0, matching PRIMARY KEY(`blob_id`). The map's initial
        // capacity equals the column count and only sizes the map.
        HashMap<String, TableInfo.Column> _columnsBlobsTable = new HashMap(16);
        _columnsBlobsTable.put("blob_id", new TableInfo.Column("blob_id", "TEXT", true, 1));
        _columnsBlobsTable.put("owner_id", new TableInfo.Column("owner_id", "TEXT", true, 0));
        _columnsBlobsTable.put("serverUid", new TableInfo.Column("serverUid", "TEXT", false, 0));
        _columnsBlobsTable.put("serverTimestamp", new TableInfo.Column("serverTimestamp", "INTEGER", false, 0));
        _columnsBlobsTable.put("isCompleted", new TableInfo.Column("isCompleted", "INTEGER", true, 0));
        _columnsBlobsTable.put("isDeleted", new TableInfo.Column("isDeleted", "INTEGER", true, 0));
        _columnsBlobsTable.put("isRemoteDeleted", new TableInfo.Column("isRemoteDeleted", "INTEGER", true, 0));
        _columnsBlobsTable.put("type", new TableInfo.Column("type", "TEXT", true, 0));
        _columnsBlobsTable.put("size", new TableInfo.Column("size", "INTEGER", true, 0));
        _columnsBlobsTable.put("isSyncError", new TableInfo.Column("isSyncError", "INTEGER", true, 0));
        _columnsBlobsTable.put("timeCreated", new TableInfo.Column("timeCreated", "INTEGER", true, 0));
        _columnsBlobsTable.put("orientation", new TableInfo.Column("orientation", "INTEGER", true, 0));
        _columnsBlobsTable.put("contentType", new TableInfo.Column("contentType", "TEXT", true, 0));
        _columnsBlobsTable.put("restoreErrorCount", new TableInfo.Column("restoreErrorCount", "INTEGER", true, 0));
        _columnsBlobsTable.put("accessErrorCount", new TableInfo.Column("accessErrorCount", "INTEGER", true, 0));
        _columnsBlobsTable.put("errorObjectName", new TableInfo.Column("errorObjectName", "TEXT", false, 0));
        // Empty sets declare that the expected layout has no foreign keys and no indices for this
        // table.
        HashSet<TableInfo.ForeignKey> _foreignKeysBlobsTable = new HashSet(0);
        HashSet<TableInfo.Index> _indicesBlobsTable = new HashSet(0);
        TableInfo _infoBlobsTable = new TableInfo("blobs_table", _columnsBlobsTable, _foreignKeysBlobsTable, _indicesBlobsTable);
        // read queries SQLite on this same connection for the table as it now stands, so it
        // reflects any migration already run on it.
        TableInfo _existingBlobsTable = TableInfo.read(_db, "blobs_table");
        if (!_infoBlobsTable.equals(_existingBlobsTable)) {
            // Both layouts are printed in the message, so the differing column or key can be
            // spotted by comparing the two blocks.
            throw new IllegalStateException("Migration didn't properly handle blobs_table(me.gardavia.domain.papers.blobs.LocalBlob).\n Expected:\n" + _infoBlobsTable + "\n Found:\n" + _existingBlobsTable);
        }
        // Nineteen columns. The false flags here fall on exactly deleteTimestamp, paperId,
        // serverTimestamp and errorObjectName, the four columns written without NOT NULL in the
        // CREATE statement.
        HashMap<String, TableInfo.Column> _columnsPapersTable = new HashMap(19);
        _columnsPapersTable.put("paper_id", new TableInfo.Column("paper_id", "TEXT", true, 1));
        _columnsPapersTable.put("json", new TableInfo.Column("json", "TEXT", true, 0));
        _columnsPapersTable.put("kindId", new TableInfo.Column("kindId", "TEXT", true, 0));
        _columnsPapersTable.put("tab", new TableInfo.Column("tab", "TEXT", true, 0));
        _columnsPapersTable.put("optionalJson", new TableInfo.Column("optionalJson", "TEXT", true, 0));
        _columnsPapersTable.put("isModified", new TableInfo.Column("isModified", "INTEGER", true, 0));
        _columnsPapersTable.put("isDeleted", new TableInfo.Column("isDeleted", "INTEGER", true, 0));
        _columnsPapersTable.put("deleteTimestamp", new TableInfo.Column("deleteTimestamp", "INTEGER", false, 0));
        _columnsPapersTable.put("paperId", new TableInfo.Column("paperId", "TEXT", false, 0));
        _columnsPapersTable.put("serverTimestamp", new TableInfo.Column("serverTimestamp", "INTEGER", false, 0));
        _columnsPapersTable.put("isRemoteDeleted", new TableInfo.Column("isRemoteDeleted", "INTEGER", true, 0));
        _columnsPapersTable.put("isHidden", new TableInfo.Column("isHidden", "INTEGER", true, 0));
        _columnsPapersTable.put("isSyncError", new TableInfo.Column("isSyncError", "INTEGER", true, 0));
        _columnsPapersTable.put("timeCreated", new TableInfo.Column("timeCreated", "INTEGER", true, 0));
        _columnsPapersTable.put("restoreErrorCount", new TableInfo.Column("restoreErrorCount", "INTEGER", true, 0));
        _columnsPapersTable.put("accessErrorCount", new TableInfo.Column("accessErrorCount", "INTEGER", true, 0));
        _columnsPapersTable.put("errorObjectName", new TableInfo.Column("errorObjectName", "TEXT", false, 0));
        _columnsPapersTable.put("isValid", new TableInfo.Column("isValid", "INTEGER", true, 0));
        _columnsPapersTable.put("isSync", new TableInfo.Column("isSync", "INTEGER", true, 0));
        // papers_table references nothing itself; its links are declared in the relation tables
        // that point at it.
        HashSet<TableInfo.ForeignKey> _foreignKeysPapersTable = new HashSet(0);
        HashSet<TableInfo.Index> _indicesPapersTable = new HashSet(0);
        TableInfo _infoPapersTable = new TableInfo("papers_table", _columnsPapersTable, _foreignKeysPapersTable, _indicesPapersTable);
        TableInfo _existingPapersTable = TableInfo.read(_db, "papers_table");
        if (!_infoPapersTable.equals(_existingPapersTable)) {
            throw new IllegalStateException("Migration didn't properly handle papers_table(me.gardavia.domain.papers.Paper).\n Expected:\n" + _infoPapersTable + "\n Found:\n" + _existingPapersTable);
        }
        HashMap<String, TableInfo.Column> _columnsFormCacheTable = new HashMap(7);
        // Positions 1 and 2 record the order inside PRIMARY KEY(`kindId`, `prefillHash`). Swapping
        // that order in the CREATE statement would require swapping these two numbers as well.
        _columnsFormCacheTable.put("kindId", new TableInfo.Column("kindId", "TEXT", true, 1));
        _columnsFormCacheTable.put("prefillHash", new TableInfo.Column("prefillHash", "INTEGER", true, 2));
        _columnsFormCacheTable.put("formHash", new TableInfo.Column("formHash", "INTEGER", true, 0));
        // The single BLOB column; every other non-INTEGER column in the schema is TEXT.
        _columnsFormCacheTable.put("formData", new TableInfo.Column("formData", "BLOB", true, 0));
        _columnsFormCacheTable.put("scans", new TableInfo.Column("scans", "TEXT", true, 0));
        _columnsFormCacheTable.put("tags", new TableInfo.Column("tags", "TEXT", true, 0));
        _columnsFormCacheTable.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0));
        HashSet<TableInfo.ForeignKey> _foreignKeysFormCacheTable = new HashSet(0);
        HashSet<TableInfo.Index> _indicesFormCacheTable = new HashSet(0);
        TableInfo _infoFormCacheTable = new TableInfo("form_cache_table", _columnsFormCacheTable, _foreignKeysFormCacheTable, _indicesFormCacheTable);
        TableInfo _existingFormCacheTable = TableInfo.read(_db, "form_cache_table");
        if (!_infoFormCacheTable.equals(_existingFormCacheTable)) {
            throw new IllegalStateException("Migration didn't properly handle form_cache_table(me.gardavia.domain.documents.cache.FormCacheData).\n Expected:\n" + _infoFormCacheTable + "\n Found:\n" + _existingFormCacheTable);
        }
        HashMap<String, TableInfo.Column> _columnsTagsTable = new HashMap(5);
        _columnsTagsTable.put("name", new TableInfo.Column("name", "TEXT", true, 0));
        _columnsTagsTable.put("type", new TableInfo.Column("type", "TEXT", true, 0));
        // Key position 1 even though tag_uid is the third column, because the number counts key
        // order, not column order.
        _columnsTagsTable.put("tag_uid", new TableInfo.Column("tag_uid", "TEXT", true, 1));
        _columnsTagsTable.put("version", new TableInfo.Column("version", "INTEGER", true, 0));
        _columnsTagsTable.put("country", new TableInfo.Column("country", "TEXT", false, 0));
        HashSet<TableInfo.ForeignKey> _foreignKeysTagsTable = new HashSet(0);
        HashSet<TableInfo.Index> _indicesTagsTable = new HashSet(0);
        TableInfo _infoTagsTable = new TableInfo("tags_table", _columnsTagsTable, _foreignKeysTagsTable, _indicesTagsTable);
        TableInfo _existingTagsTable = TableInfo.read(_db, "tags_table");
        if (!_infoTagsTable.equals(_existingTagsTable)) {
            throw new IllegalStateException("Migration didn't properly handle tags_table(me.gardavia.domain.documents.tags.Tag).\n Expected:\n" + _infoTagsTable + "\n Found:\n" + _existingTagsTable);
        }
        HashMap<String, TableInfo.Column> _columnsTagRelations = new HashMap(2);
        // paper_id is 1 and tag_id is 2, the order of PRIMARY KEY(`paper_id`, `tag_id`).
        _columnsTagRelations.put("paper_id", new TableInfo.Column("paper_id", "TEXT", true, 1));
        _columnsTagRelations.put("tag_id", new TableInfo.Column("tag_id", "TEXT", true, 2));
        HashSet<TableInfo.ForeignKey> _foreignKeysTagRelations = new HashSet(2);
        // TableInfo.ForeignKey takes the referenced table, the ON DELETE action, the ON UPDATE
        // action, then the local and referenced column lists. So CASCADE here is the delete rule
        // and NO ACTION the update rule, matching ON UPDATE NO ACTION ON DELETE CASCADE.
        _foreignKeysTagRelations.add(new TableInfo.ForeignKey("papers_table", "CASCADE", "NO ACTION", Arrays.asList(new String[]{"paper_id"}), Arrays.asList(new String[]{"paper_id"})));
        // The two column lists pair by position: local tag_id maps to tag_uid in tags_table.
        _foreignKeysTagRelations.add(new TableInfo.ForeignKey("tags_table", "CASCADE", "NO ACTION", Arrays.asList(new String[]{"tag_id"}), Arrays.asList(new String[]{"tag_uid"})));
        HashSet<TableInfo.Index> _indicesTagRelations = new HashSet(0);
        TableInfo _infoTagRelations = new TableInfo("tag_relations", _columnsTagRelations, _foreignKeysTagRelations, _indicesTagRelations);
        TableInfo _existingTagRelations = TableInfo.read(_db, "tag_relations");
        if (!_infoTagRelations.equals(_existingTagRelations)) {
            throw new IllegalStateException("Migration didn't properly handle tag_relations(me.gardavia.repository.local.tags.relation.PaperTagRelation).\n Expected:\n" + _infoTagRelations + "\n Found:\n" + _existingTagRelations);
        }
        HashMap<String, TableInfo.Column> _columnsPrefillTable = new HashMap(5);
        _columnsPrefillTable.put("field", new TableInfo.Column("field", "TEXT", true, 1));
        _columnsPrefillTable.put("value", new TableInfo.Column("value", "TEXT", true, 0));
        _columnsPrefillTable.put("papersIds", new TableInfo.Column("papersIds", "TEXT", true, 0));
        // Second column of the key and also the column of the foreign key below.
        _columnsPrefillTable.put("tag_id", new TableInfo.Column("tag_id", "TEXT", true, 2));
        _columnsPrefillTable.put("country", new TableInfo.Column("country", "TEXT", true, 0));
        HashSet<TableInfo.ForeignKey> _foreignKeysPrefillTable = new HashSet(1);
        // Cascades on delete and takes no action on update, the same rule as tag_relations uses
        // toward tags_table.
        _foreignKeysPrefillTable.add(new TableInfo.ForeignKey("tags_table", "CASCADE", "NO ACTION", Arrays.asList(new String[]{"tag_id"}), Arrays.asList(new String[]{"tag_uid"})));
        HashSet<TableInfo.Index> _indicesPrefillTable = new HashSet(0);
        TableInfo _infoPrefillTable = new TableInfo("prefill_table", _columnsPrefillTable, _foreignKeysPrefillTable, _indicesPrefillTable);
        TableInfo _existingPrefillTable = TableInfo.read(_db, "prefill_table");
        if (!_infoPrefillTable.equals(_existingPrefillTable)) {
            throw new IllegalStateException("Migration didn't properly handle prefill_table(me.gardavia.domain.documents.tags.PrefilledField).\n Expected:\n" + _infoPrefillTable + "\n Found:\n" + _existingPrefillTable);
        }
        HashMap<String, TableInfo.Column> _columnsBankBrandsTable = new HashMap(6);
        _columnsBankBrandsTable.put("brand_id", new TableInfo.Column("brand_id", "TEXT", true, 1));
        _columnsBankBrandsTable.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0));
        _columnsBankBrandsTable.put("name", new TableInfo.Column("name", "TEXT", true, 0));
        _columnsBankBrandsTable.put("logoFile", new TableInfo.Column("logoFile", "TEXT", true, 0));
        _columnsBankBrandsTable.put("baseColor", new TableInfo.Column("baseColor", "TEXT", false, 0));
        _columnsBankBrandsTable.put("bank", new TableInfo.Column("bank", "TEXT", false, 0));
        HashSet<TableInfo.ForeignKey> _foreignKeysBankBrandsTable = new HashSet(0);
        HashSet<TableInfo.Index> _indicesBankBrandsTable = new HashSet(0);
        TableInfo _infoBankBrandsTable = new TableInfo("bank_brands_table", _columnsBankBrandsTable, _foreignKeysBankBrandsTable, _indicesBankBrandsTable);
        TableInfo _existingBankBrandsTable = TableInfo.read(_db, "bank_brands_table");
        if (!_infoBankBrandsTable.equals(_existingBankBrandsTable)) {
            throw new IllegalStateException("Migration didn't properly handle bank_brands_table(me.gardavia.domain.finance.BankBrand).\n Expected:\n" + _infoBankBrandsTable + "\n Found:\n" + _existingBankBrandsTable);
        }
        HashMap<String, TableInfo.Column> _columnsBrandRelations = new HashMap(2);
        _columnsBrandRelations.put("paper_uid", new TableInfo.Column("paper_uid", "TEXT", true, 1));
        // Position 0 because only paper_uid forms the key, which is what limits a paper to one
        // brand link.
        _columnsBrandRelations.put("brand_uid", new TableInfo.Column("brand_uid", "TEXT", true, 0));
        HashSet<TableInfo.ForeignKey> _foreignKeysBrandRelations = new HashSet(2);
        // CASCADE in both the delete and update slots, matching ON UPDATE CASCADE ON DELETE
        // CASCADE.
        _foreignKeysBrandRelations.add(new TableInfo.ForeignKey("papers_table", "CASCADE", "CASCADE", Arrays.asList(new String[]{"paper_uid"}), Arrays.asList(new String[]{"paper_id"})));
        _foreignKeysBrandRelations.add(new TableInfo.ForeignKey("bank_brands_table", "CASCADE", "CASCADE", Arrays.asList(new String[]{"brand_uid"}), Arrays.asList(new String[]{"brand_id"})));
        HashSet<TableInfo.Index> _indicesBrandRelations = new HashSet(0);
        TableInfo _infoBrandRelations = new TableInfo("brand_relations", _columnsBrandRelations, _foreignKeysBrandRelations, _indicesBrandRelations);
        TableInfo _existingBrandRelations = TableInfo.read(_db, "brand_relations");
        if (!_infoBrandRelations.equals(_existingBrandRelations)) {
            throw new IllegalStateException("Migration didn't properly handle brand_relations(me.gardavia.repository.local.finance.brands.relation.PaperBrandRelation).\n Expected:\n" + _infoBrandRelations + "\n Found:\n" + _existingBrandRelations);
        }
        HashMap<String, TableInfo.Column> _columnsServicesTable = new HashMap(14);
        _columnsServicesTable.put("service_id", new TableInfo.Column("service_id", "TEXT", true, 1));
        _columnsServicesTable.put("name", new TableInfo.Column("name", "TEXT", true, 0));
        _columnsServicesTable.put("description", new TableInfo.Column("description", "TEXT", true, 0));
        _columnsServicesTable.put("url", new TableInfo.Column("url", "TEXT", true, 0));
        _columnsServicesTable.put("image", new TableInfo.Column("image", "TEXT", true, 0));
        _columnsServicesTable.put("bgColor", new TableInfo.Column("bgColor", "TEXT", true, 0));
        _columnsServicesTable.put("fontColor", new TableInfo.Column("fontColor", "TEXT", false, 0));
        _columnsServicesTable.put("isUniqueIcon", new TableInfo.Column("isUniqueIcon", "INTEGER", true, 0));
        _columnsServicesTable.put("weight", new TableInfo.Column("weight", "INTEGER", true, 0));
        _columnsServicesTable.put("category", new TableInfo.Column("category", "TEXT", true, 0));
        _columnsServicesTable.put("hidden", new TableInfo.Column("hidden", "INTEGER", true, 0));
        _columnsServicesTable.put("words", new TableInfo.Column("words", "TEXT", true, 0));
        _columnsServicesTable.put("timeCreate", new TableInfo.Column("timeCreate", "INTEGER", true, 0));
        _columnsServicesTable.put("isCustom", new TableInfo.Column("isCustom", "INTEGER", true, 0));
        HashSet<TableInfo.ForeignKey> _foreignKeysServicesTable = new HashSet(0);
        HashSet<TableInfo.Index> _indicesServicesTable = new HashSet(0);
        TableInfo _infoServicesTable = new TableInfo("services_table", _columnsServicesTable, _foreignKeysServicesTable, _indicesServicesTable);
        TableInfo _existingServicesTable = TableInfo.read(_db, "services_table");
        if (!_infoServicesTable.equals(_existingServicesTable)) {
            throw new IllegalStateException("Migration didn't properly handle services_table(me.gardavia.domain.accounts.Service).\n Expected:\n" + _infoServicesTable + "\n Found:\n" + _existingServicesTable);
        }
        // Same shape as brand_relations: a two-column link keyed by the paper column alone.
        HashMap<String, TableInfo.Column> _columnsServiceRelations = new HashMap(2);
        _columnsServiceRelations.put("paper_id", new TableInfo.Column("paper_id", "TEXT", true, 1));
        _columnsServiceRelations.put("service_uid", new TableInfo.Column("service_uid", "TEXT", true, 0));
        HashSet<TableInfo.ForeignKey> _foreignKeysServiceRelations = new HashSet(2);
        _foreignKeysServiceRelations.add(new TableInfo.ForeignKey("papers_table", "CASCADE", "CASCADE", Arrays.asList(new String[]{"paper_id"}), Arrays.asList(new String[]{"paper_id"})));
        // The argument order matters here: NO ACTION is the delete rule and CASCADE the update
        // rule, the reverse of the paper key above. This matches ON UPDATE CASCADE ON DELETE NO
        // ACTION in the CREATE statement.
        _foreignKeysServiceRelations.add(new TableInfo.ForeignKey("services_table", "NO ACTION", "CASCADE", Arrays.asList(new String[]{"service_uid"}), Arrays.asList(new String[]{"service_id"})));
        HashSet<TableInfo.Index> _indicesServiceRelations = new HashSet(0);
        TableInfo _infoServiceRelations = new TableInfo("service_relations", _columnsServiceRelations, _foreignKeysServiceRelations, _indicesServiceRelations);
        TableInfo _existingServiceRelations = TableInfo.read(_db, "service_relations");
        if (!_infoServiceRelations.equals(_existingServiceRelations)) {
            throw new IllegalStateException("Migration didn't properly handle service_relations(me.gardavia.repository.local.accounts.AccountServiceRelation).\n Expected:\n" + _infoServiceRelations + "\n Found:\n" + _existingServiceRelations);
        }
        HashMap<String, TableInfo.Column> _columnsPersonalInfoTable = new HashMap(11);
        // NOT NULL with key position 1, as declared in the CREATE statement. TableInfo.Column has
        // no slot for AUTOINCREMENT, so that keyword is not part of what this comparison checks.
        _columnsPersonalInfoTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsPersonalInfoTable.put("additionalEmails", new TableInfo.Column("additionalEmails", "TEXT", false, 0));
        _columnsPersonalInfoTable.put("sex", new TableInfo.Column("sex", "TEXT", false, 0));
        _columnsPersonalInfoTable.put("isResident", new TableInfo.Column("isResident", "INTEGER", true, 0));
        _columnsPersonalInfoTable.put("emailAddress", new TableInfo.Column("emailAddress", "TEXT", false, 0));
        _columnsPersonalInfoTable.put("patronymic", new TableInfo.Column("patronymic", "TEXT", false, 0));
        _columnsPersonalInfoTable.put("lastName", new TableInfo.Column("lastName", "TEXT", false, 0));
        _columnsPersonalInfoTable.put("firstName", new TableInfo.Column("firstName", "TEXT", false, 0));
        _columnsPersonalInfoTable.put("number", new TableInfo.Column("number", "TEXT", false, 0));
        _columnsPersonalInfoTable.put("innerCode", new TableInfo.Column("innerCode", "TEXT", false, 0));
        _columnsPersonalInfoTable.put("countryCode", new TableInfo.Column("countryCode", "TEXT", false, 0));
        HashSet<TableInfo.ForeignKey> _foreignKeysPersonalInfoTable = new HashSet(0);
        HashSet<TableInfo.Index> _indicesPersonalInfoTable = new HashSet(0);
        TableInfo _infoPersonalInfoTable = new TableInfo("personal_info_table", _columnsPersonalInfoTable, _foreignKeysPersonalInfoTable, _indicesPersonalInfoTable);
        TableInfo _existingPersonalInfoTable = TableInfo.read(_db, "personal_info_table");
        if (!_infoPersonalInfoTable.equals(_existingPersonalInfoTable)) {
            throw new IllegalStateException("Migration didn't properly handle personal_info_table(me.gardavia.domain.info.PersonalInfo).\n Expected:\n" + _infoPersonalInfoTable + "\n Found:\n" + _existingPersonalInfoTable);
        }
        // Ten columns, nine NOT NULL. Any new quota column has to appear both in the CREATE
        // statement and in this map.
        HashMap<String, TableInfo.Column> _columnsQuotaTable = new HashMap(10);
        _columnsQuotaTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsQuotaTable.put("allocAttachmentPerPaperNumber", new TableInfo.Column("allocAttachmentPerPaperNumber", "INTEGER", true, 0));
        _columnsQuotaTable.put("allocAttachmentNumber", new TableInfo.Column("allocAttachmentNumber", "INTEGER", true, 0));
        _columnsQuotaTable.put("allocAttachmentSize", new TableInfo.Column("allocAttachmentSize", "INTEGER", true, 0));
        _columnsQuotaTable.put("allocPaperNumber", new TableInfo.Column("allocPaperNumber", "INTEGER", true, 0));
        _columnsQuotaTable.put("limitAttachmentPerPaperNumber", new TableInfo.Column("limitAttachmentPerPaperNumber", "INTEGER", true, 0));
        _columnsQuotaTable.put("limitAttachmentNumber", new TableInfo.Column("limitAttachmentNumber", "INTEGER", true, 0));
        _columnsQuotaTable.put("limitAttachmentSize", new TableInfo.Column("limitAttachmentSize", "INTEGER", true, 0));
        _columnsQuotaTable.put("limitPaperNumber", new TableInfo.Column("limitPaperNumber", "INTEGER", true, 0));
        // The only false flag in this table, mirroring the one column of quota_table written
        // without NOT NULL.
        _columnsQuotaTable.put("isRestricted", new TableInfo.Column("isRestricted", "INTEGER", false, 0));
        HashSet<TableInfo.ForeignKey> _foreignKeysQuotaTable = new HashSet(0);
        HashSet<TableInfo.Index> _indicesQuotaTable = new HashSet(0);
        TableInfo _infoQuotaTable = new TableInfo("quota_table", _columnsQuotaTable, _foreignKeysQuotaTable, _indicesQuotaTable);
        TableInfo _existingQuotaTable = TableInfo.read(_db, "quota_table");
        if (!_infoQuotaTable.equals(_existingQuotaTable)) {
            throw new IllegalStateException("Migration didn't properly handle quota_table(me.gardavia.domain.info.QuotaLocal).\n Expected:\n" + _infoQuotaTable + "\n Found:\n" + _existingQuotaTable);
        }
        HashMap<String, TableInfo.Column> _columnsAuthData = new HashMap(4);
        _columnsAuthData.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsAuthData.put("oldSession", new TableInfo.Column("oldSession", "TEXT", true, 0));
        // actualSession is the one nullable column of auth_data.
        _columnsAuthData.put("actualSession", new TableInfo.Column("actualSession", "TEXT", false, 0));
        _columnsAuthData.put("pinHash", new TableInfo.Column("pinHash", "TEXT", true, 0));
        HashSet<TableInfo.ForeignKey> _foreignKeysAuthData = new HashSet(0);
        HashSet<TableInfo.Index> _indicesAuthData = new HashSet(0);
        TableInfo _infoAuthData = new TableInfo("auth_data", _columnsAuthData, _foreignKeysAuthData, _indicesAuthData);
        TableInfo _existingAuthData = TableInfo.read(_db, "auth_data");
        if (!_infoAuthData.equals(_existingAuthData)) {
            throw new IllegalStateException("Migration didn't properly handle auth_data(me.gardavia.domain.auth.AuthData).\n Expected:\n" + _infoAuthData + "\n Found:\n" + _existingAuthData);
        }
        HashMap<String, TableInfo.Column> _columnsSuggestTable = new HashMap(6);
        // The integer uid is the key. suggest_id has position 0, so the layout does not require it
        // to be unique.
        _columnsSuggestTable.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1));
        _columnsSuggestTable.put("suggest_id", new TableInfo.Column("suggest_id", "TEXT", true, 0));
        _columnsSuggestTable.put("updates_count", new TableInfo.Column("updates_count", "INTEGER", true, 0));
        _columnsSuggestTable.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", true, 0));
        _columnsSuggestTable.put("value", new TableInfo.Column("value", "TEXT", true, 0));
        _columnsSuggestTable.put("country", new TableInfo.Column("country", "TEXT", true, 0));
        HashSet<TableInfo.ForeignKey> _foreignKeysSuggestTable = new HashSet(0);
        HashSet<TableInfo.Index> _indicesSuggestTable = new HashSet(0);
        TableInfo _infoSuggestTable = new TableInfo("suggest_table", _columnsSuggestTable, _foreignKeysSuggestTable, _indicesSuggestTable);
        TableInfo _existingSuggestTable = TableInfo.read(_db, "suggest_table");
        if (!_infoSuggestTable.equals(_existingSuggestTable)) {
            throw new IllegalStateException("Migration didn't properly handle suggest_table(me.gardavia.repository.local.suggests.Suggest).\n Expected:\n" + _infoSuggestTable + "\n Found:\n" + _existingSuggestTable);
        }
        HashMap<String, TableInfo.Column> _columnsPaperKeywordsTable = new HashMap(2);
        _columnsPaperKeywordsTable.put("paper_id", new TableInfo.Column("paper_id", "TEXT", true, 1));
        _columnsPaperKeywordsTable.put("paper_keywords", new TableInfo.Column("paper_keywords", "TEXT", true, 0));
        // No foreign key expected, consistent with the CREATE statement, which declares none for
        // this table.
        HashSet<TableInfo.ForeignKey> _foreignKeysPaperKeywordsTable = new HashSet(0);
        HashSet<TableInfo.Index> _indicesPaperKeywordsTable = new HashSet(0);
        TableInfo _infoPaperKeywordsTable = new TableInfo("paper_keywords_table", _columnsPaperKeywordsTable, _foreignKeysPaperKeywordsTable, _indicesPaperKeywordsTable);
        TableInfo _existingPaperKeywordsTable = TableInfo.read(_db, "paper_keywords_table");
        if (!_infoPaperKeywordsTable.equals(_existingPaperKeywordsTable)) {
            throw new IllegalStateException("Migration didn't properly handle paper_keywords_table(me.gardavia.domain.search.keywords.PaperKeywords).\n Expected:\n" + _infoPaperKeywordsTable + "\n Found:\n" + _existingPaperKeywordsTable);
        }
        HashMap<String, TableInfo.Column> _columnsValidationResults = new HashMap(4);
        // paperId is the key here, spelled in camel case unlike paper_id in the other tables.
        _columnsValidationResults.put("paperId", new TableInfo.Column("paperId", "TEXT", true, 1));
        _columnsValidationResults.put("jsonHash", new TableInfo.Column("jsonHash", "TEXT", true, 0));
        _columnsValidationResults.put("formHash", new TableInfo.Column("formHash", "TEXT", true, 0));
        _columnsValidationResults.put("invalidFields", new TableInfo.Column("invalidFields", "TEXT", true, 0));
        HashSet<TableInfo.ForeignKey> _foreignKeysValidationResults = new HashSet(0);
        HashSet<TableInfo.Index> _indicesValidationResults = new HashSet(0);
        TableInfo _infoValidationResults = new TableInfo("validation_results", _columnsValidationResults, _foreignKeysValidationResults, _indicesValidationResults);
        TableInfo _existingValidationResults = TableInfo.read(_db, "validation_results");
        if (!_infoValidationResults.equals(_existingValidationResults)) {
            throw new IllegalStateException("Migration didn't properly handle validation_results(me.gardavia.domain.documents.ValidationResult).\n Expected:\n" + _infoValidationResults + "\n Found:\n" + _existingValidationResults);
        }
        HashMap<String, TableInfo.Column> _columnsLoyaltyRelations = new HashMap(2);
        _columnsLoyaltyRelations.put("paper_uid", new TableInfo.Column("paper_uid", "TEXT", true, 1));
        // design_hash is nullable, matching the CREATE statement, where it lacks NOT NULL.
        _columnsLoyaltyRelations.put("design_hash", new TableInfo.Column("design_hash", "TEXT", false, 0));
        HashSet<TableInfo.ForeignKey> _foreignKeysLoyaltyRelations = new HashSet(1);
        // A single foreign key that cascades on both delete and update, the same rule as
        // brand_relations uses toward papers_table.
        _foreignKeysLoyaltyRelations.add(new TableInfo.ForeignKey("papers_table", "CASCADE", "CASCADE", Arrays.asList(new String[]{"paper_uid"}), Arrays.asList(new String[]{"paper_id"})));
        HashSet<TableInfo.Index> _indicesLoyaltyRelations = new HashSet(0);
        TableInfo _infoLoyaltyRelations = new TableInfo("loyalty_relations", _columnsLoyaltyRelations, _foreignKeysLoyaltyRelations, _indicesLoyaltyRelations);
        TableInfo _existingLoyaltyRelations = TableInfo.read(_db, "loyalty_relations");
        if (!_infoLoyaltyRelations.equals(_existingLoyaltyRelations)) {
            throw new IllegalStateException("Migration didn't properly handle loyalty_relations(me.gardavia.domain.finance.PaperLoyaltyRelation).\n Expected:\n" + _infoLoyaltyRelations + "\n Found:\n" + _existingLoyaltyRelations);
        }
        HashMap<String, TableInfo.Column> _columnsOfferUsageCounters = new HashMap(5);
        _columnsOfferUsageCounters.put("campaignId", new TableInfo.Column("campaignId", "TEXT", true, 1));
        _columnsOfferUsageCounters.put("local_displayCount", new TableInfo.Column("local_displayCount", "INTEGER", true, 0));
        _columnsOfferUsageCounters.put("local_closeCount", new TableInfo.Column("local_closeCount", "INTEGER", true, 0));
        _columnsOfferUsageCounters.put("synced_displayCount", new TableInfo.Column("synced_displayCount", "INTEGER", true, 0));
        _columnsOfferUsageCounters.put("synced_closeCount", new TableInfo.Column("synced_closeCount", "INTEGER", true, 0));
        HashSet<TableInfo.ForeignKey> _foreignKeysOfferUsageCounters = new HashSet(0);
        HashSet<TableInfo.Index> _indicesOfferUsageCounters = new HashSet(0);
        TableInfo _infoOfferUsageCounters = new TableInfo("offer_usage_counters", _columnsOfferUsageCounters, _foreignKeysOfferUsageCounters, _indicesOfferUsageCounters);
        TableInfo _existingOfferUsageCounters = TableInfo.read(_db, "offer_usage_counters");
        if (!_infoOfferUsageCounters.equals(_existingOfferUsageCounters)) {
            // The last table checked. If this comparison passes, every table matched and the
            // method returns without throwing.
            throw new IllegalStateException("Migration didn't properly handle offer_usage_counters(me.gardavia.models.offers.OfferUsageCounter).\n Expected:\n" + _infoOfferUsageCounters + "\n Found:\n" + _existingOfferUsageCounters);
        }
    }
}
