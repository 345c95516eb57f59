/*
 * Reads and writes Paper rows through Room. Writes run one reusable statement or adapter per call
 * inside a transaction. One-time reads run a row-mapping callable directly, and observed reads
 * wrap the same kind of callable in RxRoom flowables that re-query whenever papers_table changes,
 * and also tag_relations for tag lookups. Visibility rests on two flags: most list queries keep
 * isHidden = 0 and choose the live or trash set through isDeleted, while getAllPapers,
 * getPapersWithBlobs, getPaperList and the single-paper lookups look past one or both.
 */
package me.gardavia.papers.dao;

import android.database.Cursor;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import java.util.ArrayList;
import java.util.List;
import me.gardavia.domain.papers.Paper;

/**
 * Room implementation of PaperStore over papers_table, in the generated style: the statements and
 * row mappers are the classes of this package. A paper in the trash has isDeleted = 1; a hidden
 * one (isHidden = 1) is gone from every list and waits for its removal on the server.
 */
@SuppressWarnings("unchecked")
public final class PaperDaoImpl extends PaperStore {
  /**
   * Package-private so the row-mapping callables, which receive this DAO, can open transactions
   * and run queries on the same database.
   */
  final RoomDatabase database;

  private final EntityInsertionAdapter<Paper> __insertionAdapterOfPaper;

  private final EntityDeletionOrUpdateAdapter<Paper> __updateAdapterOfPaper;

  private final SharedSQLiteStatement __preparedStmtOfMoveToTrash;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAndHide;

  private final SharedSQLiteStatement __preparedStmtOfHide;

  private final SharedSQLiteStatement __preparedStmtOfRestore;

  private final SharedSQLiteStatement __preparedStmtOfReset;

  private final SharedSQLiteStatement __preparedStmtOfOptionalJson;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Each adapter and statement is created once and reused for the DAO's lifetime.
   * SharedSQLiteStatement reuses one compiled statement across acquire/release pairs that do not
   * overlap.
   */
  public PaperDaoImpl(RoomDatabase database) {
    this.database = database;
    this.__insertionAdapterOfPaper = new PaperInsertAdapter(this, database);
    this.__updateAdapterOfPaper = new PaperUpdateAdapter(this, database);
    this.__preparedStmtOfMoveToTrash = new PaperDeleteTimestampUpdate(this, database);
    this.__preparedStmtOfDeleteAndHide = new PaperDeleteAndHideUpdate(this, database);
    this.__preparedStmtOfHide = new PaperHideUpdate(this, database);
    this.__preparedStmtOfRestore = new PaperRestoreUpdate(this, database);
    this.__preparedStmtOfReset = new PaperResetUpdate(this, database);
    this.__preparedStmtOfOptionalJson = new PaperOptionalJsonUpdate(this, database);
    this.__preparedStmtOfDelete = new PaperDeleteStatement(this, database);
    this.__preparedStmtOfDeleteAll = new DeleteAllPapersStatement(this, database);
  }

  // ------------------------------------------------------------ writes

  /**
   * INSERT OR IGNORE: -1 when a row with this uid is already stored.
   */
  @Override
  public long findId(final Paper paper) {
    // A single insert is wrapped in a transaction, so a throw from the adapter commits nothing;
    // the id is returned only after setTransactionSuccessful.
    database.beginTransaction();
    try {
      final long _result = __insertionAdapterOfPaper.insertAndReturnId(paper);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void updatePaper(final Paper paper) {
    database.beginTransaction();
    try {
      // handle() updates the row whose primary key matches the paper's. The row count it returns
      // is dropped, so an absent row changes nothing and raises no error.
      __updateAdapterOfPaper.handle(paper);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void savePapers(final List<Paper> papers) {
    // One transaction covers the whole list: if insertIfAbsent throws for any paper,
    // endTransaction rolls back the ones already inserted.
    database.beginTransaction();
    try {
      for (Paper paper : papers) {
        insertIfAbsent(paper);
      }
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * To the trash.
   */
  @Override
  public void updatePaperDate(final String id, final long date) {
    // The date is bound as argument 1 and the id as argument 2, following runUpdate's
    // timestamp-then-uid order.
    runUpdate(__preparedStmtOfMoveToTrash, date, id);
  }

  @Override
  public void setPaperTimestamp(final String uid, final long timestamp) {
    runUpdate(__preparedStmtOfDeleteAndHide, timestamp, uid);
  }

  @Override
  public void markPaperSynced(final String paperId) {
    runUpdate(__preparedStmtOfHide, null, paperId);
  }

  @Override
  public void markPapersSynced(final List<String> paperIds) {
    // Each id gets its own transaction through markPaperSynced, so a failure midway leaves the
    // earlier ids already updated, unlike savePapers.
    for (String paperId : paperIds) {
      markPaperSynced(paperId);
    }
  }

  /**
   * Out of the trash.
   */
  @Override
  public void clearKeywords(final String paperId) {
    runUpdate(__preparedStmtOfRestore, null, paperId);
  }

  @Override
  public void deletePapers(final String... ids) {
    for (String id : ids) {
      runUpdate(__preparedStmtOfReset, null, id);
    }
  }

  @Override
  public void renamePaper(final String oldUid, final String newUid) {
    // Acquired before the transaction and released after endTransaction in the finally block, so
    // the shared statement is handed back even when the update throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfOptionalJson.acquire();
    database.beginTransaction();
    try {
      // newUid fills the first placeholder and oldUid the second; swapping them would change a
      // different row.
      _stmt.bindString(1, newUid);
      _stmt.bindString(2, oldUid);
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      __preparedStmtOfOptionalJson.release(_stmt);
    }
  }

  @Override
  public void removePaper(final String uid) {
    runUpdate(__preparedStmtOfDelete, null, uid);
  }

  @Override
  public void removePapers(final List<String> uids) {
    for (String uid : uids) {
      removePaper(uid);
    }
  }

  @Override
  public void clearPapers() {
    // Both arguments are null, so runUpdate binds nothing and the statement runs with no
    // arguments.
    runUpdate(__preparedStmtOfDeleteAll, null, null);
  }

  /**
   * Binds the timestamp (when given) before the uid, as the statements order them.
   */
  private void runUpdate(final SharedSQLiteStatement statement, final Long timestamp, final String uid) {
    final SupportSQLiteStatement _stmt = statement.acquire();
    database.beginTransaction();
    try {
      // Positions start at 1. Example: updatePaperDate(id, 42) binds 42 at 1 and id at 2, while
      // markPaperSynced(id) skips the timestamp and binds id at 1.
      int _argIndex = 1;
      if (timestamp != null) {
        _stmt.bindLong(_argIndex++, timestamp);
      }
      if (uid != null) {
        _stmt.bindString(_argIndex, uid);
      }
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      statement.release(_stmt);
    }
  }

  // ------------------------------------------------------------ observed reads

  @Override
  public Flowable<List<Paper>> observePapers(final String tab, final boolean archive) {
    // archive picks the trash (isDeleted = 1) or the live list (0). The second acquire argument,
    // 2, is the number of placeholders to bind.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(
        "SELECT * FROM papers_table WHERE tab = ? AND isDeleted = ? AND isHidden = 0 ORDER BY timeCreated DESC", 2);
    _statement.bindString(1, tab);
    _statement.bindLong(2, archive ? 1 : 0);
    return RxRoom.createFlowable(database, new String[]{"papers_table"}, new AllPapersCallable(this, _statement));
  }

  @Override
  public Maybe<List<Paper>> observePaperList(final String tab, final boolean archive) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(
        "SELECT * FROM papers_table WHERE tab = ? AND isDeleted = ? AND isHidden = 0 ORDER BY timeCreated DESC", 2);
    _statement.bindString(1, tab);
    _statement.bindLong(2, archive ? 1 : 0);
    // Unlike observePapers, this runs the query once on subscription and does not follow later
    // table changes.
    return Maybe.fromCallable(new PaperListQueryCallable(this, _statement));
  }

  @Override
  public Flowable<List<Paper>> observePapersByState(final boolean archive) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(
        "SELECT * FROM papers_table WHERE isDeleted = ? AND isHidden = 0 ORDER BY timeCreated DESC", 1);
    _statement.bindLong(1, archive ? 1 : 0);
    return RxRoom.createFlowable(database, new String[]{"papers_table"}, new PapersSnapshotCallable(this, _statement));
  }

  @Override
  public Flowable<List<Paper>> observePapersByIds(final List<String> ids) {
    final RoomSQLiteQuery _statement = queryIn(
        "SELECT * FROM papers_table WHERE isDeleted = 0 AND isHidden = 0 AND paper_id IN (", ids, ")");
    return RxRoom.createFlowable(database, new String[]{"papers_table"}, new PapersByQueryCallable(this, _statement));
  }

  @Override
  public Flowable<List<Paper>> observePapersForIds(final List<String> ids) {
    // Here the ids are tag ids: the subquery maps them to paper_ids through tag_relations.
    // Observing tag_relations as well makes relinking a tag re-emit the list.
    final RoomSQLiteQuery _statement = queryIn(
        "SELECT * FROM papers_table WHERE isDeleted = 0 AND isHidden = 0 AND paper_id IN (SELECT paper_id FROM tag_relations WHERE tag_id IN (",
        ids, "))");
    return RxRoom.createFlowable(database, new String[]{"papers_table", "tag_relations"},
        new PapersByTagIdsCallable(this, _statement));
  }

  @Override
  public Flowable<Paper> observePaper(final String uid) {
    // No isDeleted or isHidden filter, so a trashed or hidden paper is still emitted by its key.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM papers_table WHERE paper_id = ?", 1);
    _statement.bindString(1, uid);
    return RxRoom.createFlowable(database, new String[]{"papers_table"}, new SinglePaperCallable(this, _statement));
  }

  @Override
  public Flowable<Integer> observePaperCount() {
    // Counts the same rows that observePapersByState(false) lists: live and not hidden.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(
        "SELECT COUNT(*) FROM papers_table WHERE isDeleted = 0 AND isHidden = 0", 0);
    return RxRoom.createFlowable(database, new String[]{"papers_table"}, new PaperScalarIntQuery(this, _statement));
  }

  // ------------------------------------------------------------ one-time reads

  /**
   * The papers the server has deleted that are kept here again (taken back from the trash): the sync resends them
   * as restores (PaperSyncManager.resyncAllPapers).
   */
  @Override
  public List<Paper> getPaperList() {
    return readPapers(RoomSQLiteQuery.acquire("SELECT * FROM papers_table WHERE isRemoteDeleted = 1 AND isDeleted = 0", 0));
  }

  /**
   * Every row, the trashed and hidden ones too: the sync reads its local papers here (allPapersWithBlobs) and
   * pushes the deletions among them.
   */
  @Override
  public List<Paper> getAllPapers() {
    return readPapers(RoomSQLiteQuery.acquire("SELECT * FROM papers_table", 0));
  }

  @Override
  public List<Paper> getPapersWithBlobs() {
    // Papers that own at least one row in blobs_table, whatever their deleted or hidden flags.
    return readPapers(RoomSQLiteQuery.acquire(
        "SELECT * FROM papers_table WHERE paper_id IN (SELECT owner_id FROM blobs_table)", 0));
  }

  @Override
  public List<Paper> getPapersFiltered(final boolean archive) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(
        "SELECT * FROM papers_table WHERE isDeleted = ? AND isHidden = 0", 1);
    _statement.bindLong(1, archive ? 1 : 0);
    return readPapers(_statement);
  }

  /**
   * Papers in the trash since before the timestamp.
   */
  @Override
  public List<Paper> getPapersSince(final long timestamp) {
    // The comparison is strict, so a paper trashed exactly at timestamp is left out, and a NULL
    // deleteTimestamp never matches.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(
        "SELECT * FROM papers_table WHERE isDeleted = 1 AND isHidden = 0 AND deleteTimestamp < ?", 1);
    _statement.bindLong(1, timestamp);
    return readPapers(_statement);
  }

  @Override
  public List<Paper> getPapersByIds(final List<String> uids) {
    // The values are matched against kindId, so this returns every live, visible paper of the
    // given kinds.
    return readPapers(queryIn("SELECT * FROM papers_table WHERE isDeleted = 0 AND isHidden = 0 AND kindId IN (", uids, ")"));
  }

  /**
   * By the server's id of the paper.
   */
  @Override
  public Paper getPaper(final String uid) {
    return readPaper("SELECT * FROM papers_table WHERE paperId = ?", uid);
  }

  @Override
  public Paper findPaper(final String uid) {
    // Matches the local key paper_id, whereas getPaper matches the paperId column; neither filters
    // out trashed or hidden rows.
    return readPaper("SELECT * FROM papers_table WHERE paper_id = ?", uid);
  }

  @Override
  public List<TabCount> getPapersByState(final boolean archive) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(
        "SELECT tab, COUNT(*) FROM papers_table WHERE isDeleted = ? AND isHidden = 0 GROUP BY tab", 1);
    _statement.bindLong(1, archive ? 1 : 0);
    final Cursor _cursor = database.query(_statement);
    try {
      // Columns are read by position in SELECT order: 0 is the tab and 1 is the count. An empty
      // set yields an empty list.
      final List<TabCount> _result = new ArrayList<>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(new TabCount(_cursor.getString(0), _cursor.getInt(1)));
      }
      return _result;
    } finally {
      _cursor.close();
      // The cursor is closed and the pooled query released even when mapping throws.
      _statement.release();
    }
  }

  @Override
  public List<KindCount> getAllKeywords() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(
        "SELECT kindId, COUNT(*) FROM papers_table WHERE isDeleted = 0 AND isHidden = 0 GROUP BY kindId", 0);
    final Cursor _cursor = database.query(_statement);
    try {
      final List<KindCount> _result = new ArrayList<>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(new KindCount(_cursor.getString(0), _cursor.getInt(1)));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * The callables release their statement when they are collected.
   */
  private List<Paper> readPapers(final RoomSQLiteQuery statement) {
    try {
      return new PapersSnapshotCallable(this, statement).call();
    } catch (Exception e) {
      // Checked exceptions from call() are rethrown unchecked, so callers see an
      // IllegalStateException carrying the cause.
      throw new IllegalStateException(e);
    }
  }

  private Paper readPaper(final String sql, final String arg) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 1);
    _statement.bindString(1, arg);
    try {
      return new SinglePaperCallable(this, _statement).call();
    } catch (Exception e) {
      throw new IllegalStateException(e);
    }
  }

  private static RoomSQLiteQuery queryIn(final String head, final List<String> args, final String tail) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append(head);
    // Example: three args produce "IN (?,?,?)" and are bound at positions 1 to 3; the query's
    // argument count always equals args.size().
    StringUtil.appendPlaceholders(_stringBuilder, args.size());
    _stringBuilder.append(tail);
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), args.size());
    int _argIndex = 1;
    for (String _item : args) {
      _statement.bindString(_argIndex++, _item);
    }
    return _statement;
  }
}
