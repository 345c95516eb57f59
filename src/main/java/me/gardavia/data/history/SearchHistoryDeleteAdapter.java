/*
 * Deletes a single search history row by primary key. It binds the entry's timestamp as the id,
 * matching the callable that reads the id column back into the timestamp.
 */
package me.gardavia.data.history;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import me.gardavia.papers.SearchQuery;

class SearchHistoryDeleteAdapter extends EntityDeletionOrUpdateAdapter<SearchQuery> {
	final SearchHistoryDaoImpl dao;

	SearchHistoryDeleteAdapter(SearchHistoryDaoImpl searchHistoryDao, RoomDatabase database) {
		super(database);
		dao = searchHistoryDao;
	}

	@Override
	public void bind(SupportSQLiteStatement statement, SearchQuery value) {
		statement.bindLong(1, value.getTimestamp());
	}

	@Override
	public String createQuery() {
		return "DELETE FROM `search_history_table` WHERE `id` = ?";
	}
}
