/*
 * Supplies the reusable SQL statement that deletes every row of the search history table, which
 * the history DAO's clear method acquires and releases.
 */
package me.gardavia.data.history;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class ClearSearchHistoryQuery extends SharedSQLiteStatement {
	final SearchHistoryDaoImpl dao;

	ClearSearchHistoryQuery(SearchHistoryDaoImpl searchHistoryDao, RoomDatabase database) {
		super(database);
		dao = searchHistoryDao;
	}

	@Override
	public String createQuery() {
		return "DELETE FROM search_history_table";
	}
}
