/*
 * Gives Room-backed access to the paper keywords table. Inserts replace conflicting rows, deletes
 * target one paper or all rows, and reads come back as a Flowable. Each write runs in its own
 * transaction that commits only when setTransactionSuccessful is reached before endTransaction.
 * The shared delete statements are acquired before the transaction starts and released in finally
 * after it ends.
 */
package me.gardavia.data.keyword;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Flowable;

import java.util.List;

import me.gardavia.papers.source.PaperSearchData;

public final class PaperKeywordDaoImpl implements PaperKeywordsDao {
	final RoomDatabase database;
	private final EntityInsertionAdapter insertAdapter;
	private final SharedSQLiteStatement deleteAllStatement;
	private final SharedSQLiteStatement deleteByPaperStatement;

	public PaperKeywordDaoImpl(RoomDatabase database) {
		this.database = database;
		this.insertAdapter = new PaperKeywordInsertAdapter(this, database);
		this.deleteByPaperStatement = new PaperKeywordDeleteByPaperQuery(this, database);
		this.deleteAllStatement = new PaperKeywordDeleteAllQuery(this, database);
	}

	@Override public void delete(String paperId) {
		SupportSQLiteStatement deleteStmt = deleteByPaperStatement.acquire();
		database.beginTransaction();
		try {
			// A null id binds NULL, and paper_id = NULL is never true in SQL, so nothing is
			// deleted.
			if (paperId == null) {
				deleteStmt.bindNull(1);
			} else {
				deleteStmt.bindString(1, paperId);
			}
			deleteStmt.executeUpdateDelete();
			database.setTransactionSuccessful();
		} finally {
			database.endTransaction();
			deleteByPaperStatement.release(deleteStmt);
		}
	}

	@Override public long insertKeywords(PaperSearchData keyword) {
		database.beginTransaction();
		try {
			long insertId = insertAdapter.insertAndReturnId(keyword);
			database.setTransactionSuccessful();
			return insertId;
		} finally {
			database.endTransaction();
		}
	}

	@Override public void deleteAllKeywords() {
		SupportSQLiteStatement deleteStmt = deleteAllStatement.acquire();
		database.beginTransaction();
		try {
			deleteStmt.executeUpdateDelete();
			database.setTransactionSuccessful();
		} finally {
			database.endTransaction();
			deleteAllStatement.release(deleteStmt);
		}
	}

	@Override public Flowable<List<PaperSearchData>> observeKeywords(String keyword) {
		// Substring match: for the keyword "graph" the pattern becomes '%graph%', matching any
		// stored keywords containing it; a null keyword makes the whole pattern NULL, so no rows
		// match.
		final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM paper_keywords_table WHERE paper_keywords LIKE '%' || ? || '%'", 1);
		if (keyword == null) {
			statement.bindNull(1);
		} else {
			statement.bindString(1, keyword);
		}
		// The Flowable runs the callable again whenever paper_keywords_table changes.
		return RxRoom.createFlowable(database, new String[]{"paper_keywords_table"}, new PaperKeywordQueryCallable(this, statement));
	}
}
