/*
 * Supplies the reusable statement that empties the paper keywords table; the keyword DAO's
 * deleteAllKeywords acquires and releases it around a transaction.
 */
package me.gardavia.data.keyword;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class PaperKeywordDeleteAllQuery extends SharedSQLiteStatement {
	final PaperKeywordDaoImpl dao;

	PaperKeywordDeleteAllQuery(PaperKeywordDaoImpl paperKeywordDao, RoomDatabase database) {
		super(database);
		dao = paperKeywordDao;
	}

	@Override
	public String createQuery() {
		return "DELETE FROM paper_keywords_table";
	}
}
