/*
 * Runs the prepared search history select inside a transaction and turns each cursor row into a
 * SearchQuery whose timestamp is set from the id column.
 */
package me.gardavia.data.history;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import me.gardavia.papers.SearchQuery;

class SearchHistoryQueryCallable implements Callable<List<SearchQuery>> {
	final RoomSQLiteQuery statement;
	final SearchHistoryDaoImpl dao;

	SearchHistoryQueryCallable(SearchHistoryDaoImpl searchHistoryDao, RoomSQLiteQuery statement) {
		dao = searchHistoryDao;
		this.statement = statement;
	}

	@Override protected void finalize() {
		// The pooled statement goes back only when this callable is garbage-collected, because the
		// Flowable may run call again on every table change.
		statement.release();
	}

	@Override public List<SearchQuery> call() throws Exception {
		dao.database.beginTransaction();
		try {
			Cursor cursor = dao.database.query(statement);
			try {
				int idIndex = cursor.getColumnIndexOrThrow("id");
				int valueIndex = cursor.getColumnIndexOrThrow("value");
				List<SearchQuery> list = new ArrayList<>(cursor.getCount());
				while (cursor.moveToNext()) {
					String value = cursor.getString(valueIndex);
					SearchQuery searchHistoryEntity = new SearchQuery(value);
					// The id column holds the timestamp, matching the insert and delete adapters,
					// which both bind getTimestamp to id.
					searchHistoryEntity.setTimestamp(cursor.getLong(idIndex));
					list.add(searchHistoryEntity);
				}
				dao.database.setTransactionSuccessful();
				return list;
			} finally {
				cursor.close();
			}
		} finally {
			dao.database.endTransaction();
		}
	}
}
