/*
 * Runs the bound keyword search inside a transaction and turns each cursor row into a
 * PaperSearchData built from its paper_id and paper_keywords columns.
 */
package me.gardavia.data.keyword;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import me.gardavia.papers.source.PaperSearchData;

class PaperKeywordQueryCallable implements Callable<List<PaperSearchData>> {
	final RoomSQLiteQuery statement;
	final PaperKeywordDaoImpl dao;

	PaperKeywordQueryCallable(PaperKeywordDaoImpl paperKeywordDao, RoomSQLiteQuery statement) {
		dao = paperKeywordDao;
		this.statement = statement;
	}

	@Override protected void finalize() {
		// The pooled statement goes back only at garbage collection, since the Flowable can run
		// call again on every table change.
		statement.release();
	}

	@Override public List<PaperSearchData> call() throws Exception {
		dao.database.beginTransaction();
		try {
			Cursor cursor = dao.database.query(statement);
			try {
				// getColumnIndexOrThrow throws at once if the SELECT * result lacks either column,
				// instead of reading a wrong index.
				int paperIdIndex = cursor.getColumnIndexOrThrow("paper_id");
				int keywordsIndex = cursor.getColumnIndexOrThrow("paper_keywords");
				// Sized from the row count so the list never has to grow while rows are added.
				List<PaperSearchData> list = new ArrayList<>(cursor.getCount());
				while (cursor.moveToNext()) {
					String paperId = cursor.getString(paperIdIndex);
					String keywords = cursor.getString(keywordsIndex);
					PaperSearchData paperKeywordEntity = new PaperSearchData(paperId, keywords);
					list.add(paperKeywordEntity);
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
