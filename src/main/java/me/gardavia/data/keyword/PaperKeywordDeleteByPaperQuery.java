/*
 * Supplies the reusable statement that removes the keyword rows for one paper id; the keyword
 * DAO's delete binds that id at position 1 before running it.
 */
package me.gardavia.data.keyword;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class PaperKeywordDeleteByPaperQuery extends SharedSQLiteStatement {
	final PaperKeywordDaoImpl dao;

	PaperKeywordDeleteByPaperQuery(PaperKeywordDaoImpl paperKeywordDao, RoomDatabase database) {
		super(database);
		dao = paperKeywordDao;
	}

	@Override
	public String createQuery() {
		return "DELETE FROM paper_keywords_table WHERE paper_id = ?";
	}
}
