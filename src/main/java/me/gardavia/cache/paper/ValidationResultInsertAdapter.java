/*
 * Supplies the insert SQL and per-row binding that ValidationResultDaoImpl.savePaper runs; each
 * absent string field is bound as SQL NULL instead of a value.
 */
package me.gardavia.cache.paper;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import me.gardavia.documents.ValidationResult;

/**
 * Binds a ValidationResult into validation_results; parameters 1–4 follow the column list in
 * createQuery.
 */
class ValidationResultInsertAdapter extends EntityInsertionAdapter<ValidationResult> {
    final ValidationResultDaoImpl dao;

    ValidationResultInsertAdapter(ValidationResultDaoImpl dao, RoomDatabase database) {
        super(database);
        this.dao = dao;
    }

    @Override
    public void bind(SupportSQLiteStatement stmt, ValidationResult value) {
        if (value.getPaperId() == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, value.getPaperId());
        }
        if (value.getJsonHash() == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, value.getJsonHash());
        }
        if (value.getFormHash() == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, value.getFormHash());
        }
        // invalidFields goes through the DAO's shared converter, the same one findPaper uses to
        // parse it back; a null serialization is stored as NULL.
        String _tmp = this.dao.listConverter.serializeStringList(value.getInvalidFields());
        if (_tmp == null) {
            stmt.bindNull(4);
        } else {
            stmt.bindString(4, _tmp);
        }
    }

    @Override
    public String createQuery() {
        // OR REPLACE means that on a uniqueness conflict the old row is removed and this one
        // written, so savePaper behaves as an upsert.
        return "INSERT OR REPLACE INTO `validation_results`(`paperId`,`jsonHash`,`formHash`,`invalidFields`) VALUES (?,?,?,?)";
    }
}
