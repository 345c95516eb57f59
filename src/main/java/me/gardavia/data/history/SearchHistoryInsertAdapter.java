/*
 * Binds a search query into an insert on the search history table. The timestamp goes to id and
 * the text to value, and a null text is stored as SQL NULL.
 */
package me.gardavia.data.history;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import me.gardavia.papers.SearchQuery;

class SearchHistoryInsertAdapter extends EntityInsertionAdapter<SearchQuery> {
	final SearchHistoryDaoImpl dao;

	SearchHistoryInsertAdapter(SearchHistoryDaoImpl searchHistoryDao, RoomDatabase database) {
		super(database);
		dao = searchHistoryDao;
	}

	@Override
	public void bind(SupportSQLiteStatement statement, SearchQuery value) {
		statement.bindLong(1, value.getTimestamp());
		if (value.getValue() == null) {
			statement.bindNull(2);
		} else {
			statement.bindString(2, value.getValue());
		}
	}

	// An id of 0 becomes NULL, so SQLite assigns a new row id
	@Override
	public String createQuery() {
		// With OR IGNORE, a row that breaks a constraint, such as a duplicate id, is skipped
		// instead of failing or overwriting.
		return "INSERT OR IGNORE INTO `search_history_table`(`id`,`value`) VALUES (nullif(?, 0),?)";
	}
}
