/*
 * Gives Room-backed access to the search history table. It builds an insertion adapter, a deletion
 * adapter and a shared clear statement over one database. Each write runs in its own transaction,
 * and reads come back as a Flowable that queries again whenever the table changes. A write commits
 * only if setTransactionSuccessful runs before endTransaction, so an exception partway through
 * leaves the table unchanged.
 */
package me.gardavia.data.history;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Flowable;

import java.util.List;

import me.gardavia.papers.SearchQuery;

public final class SearchHistoryDaoImpl implements SearchHistoryDao {
	final RoomDatabase database;
	private final EntityInsertionAdapter insertAdapter;
	private final EntityDeletionOrUpdateAdapter deleteAdapter;
	private final SharedSQLiteStatement clearStatement;

	public SearchHistoryDaoImpl(RoomDatabase database) {
		this.database = database;
		this.insertAdapter = new SearchHistoryInsertAdapter(this, database);
		this.deleteAdapter = new SearchHistoryDeleteAdapter(this, database);
		this.clearStatement = new ClearSearchHistoryQuery(this, database);
	}

	@Override public void clear() {
		SupportSQLiteStatement deleteStmt = clearStatement.acquire();
		database.beginTransaction();
		try {
			deleteStmt.executeUpdateDelete();
			database.setTransactionSuccessful();
		} finally {
			database.endTransaction();
			// Released after the transaction has ended so the next clear call can reuse the shared
			// statement.
			clearStatement.release(deleteStmt);
		}
	}

	@Override public long insert(SearchQuery newItem) {
		database.beginTransaction();
		try {
			// Returns the row id of the insert; the adapter's query lets SQLite choose the id when
			// the timestamp is 0.
			long id = insertAdapter.insertAndReturnId(newItem);
			database.setTransactionSuccessful();
			return id;
		} finally {
			database.endTransaction();
		}
	}

	@Override public Flowable<List<SearchQuery>> getQueries() {
		// The query has no parameters, so nothing is bound before handing it to the callable,
		// which holds it until release.
		final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM search_history_table", 0);
		return RxRoom.createFlowable(database, new String[]{"search_history_table"}, new SearchHistoryQueryCallable(this, statement));
	}
}
