/*
 * Binds a PaperSearchData into an insert on the paper keywords table. The paper uid goes to
 * paper_id and the keywords to paper_keywords, and each null field is stored as SQL NULL.
 */
package me.gardavia.data.keyword;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import me.gardavia.papers.source.PaperSearchData;

class PaperKeywordInsertAdapter extends EntityInsertionAdapter<PaperSearchData> {
	final PaperKeywordDaoImpl dao;

	PaperKeywordInsertAdapter(PaperKeywordDaoImpl paperKeywordDao, RoomDatabase database) {
		super(database);
		dao = paperKeywordDao;
	}

	@Override
	public void bind(SupportSQLiteStatement statement, PaperSearchData value) {
		if (value.getPaperUid() == null) {
			statement.bindNull(1);
		} else {
			statement.bindString(1, value.getPaperUid());
		}
		
		if (value.getKeywords() == null) {
			statement.bindNull(2);
		} else {
			statement.bindString(2, value.getKeywords());
		}
	}

	@Override
	public String createQuery() {
		// With OR REPLACE, an existing row that breaks a uniqueness constraint is deleted and the
		// new row is written, instead of the insert failing.
		return "INSERT OR REPLACE INTO `paper_keywords_table`(`paper_id`,`paper_keywords`) VALUES (?,?)";
	}
}
