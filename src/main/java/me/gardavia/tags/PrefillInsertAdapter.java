/*
 * Writes a PrefilledField into prefill_table with INSERT OR REPLACE, so a row that clashes with an
 * existing key or unique constraint replaces the old row instead of failing. The set of paper ids
 * is stored as one string made by the DAO's converter.
 */
package me.gardavia.tags;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import me.gardavia.prefill.PrefilledField;

class PrefillInsertAdapter extends EntityInsertionAdapter<PrefilledField>
{
    final TagDaoImpl database;
    
    PrefillInsertAdapter(final TagDaoImpl dao, final RoomDatabase db) {
        super(db);
        this.database = dao;
    }
    
    @Override
    public void bind(final SupportSQLiteStatement statement, final PrefilledField prefilledField) {
        // Slots 1 to 5 follow the column list in createQuery, and each null string binds SQL NULL
        // because bindString does not accept null.
        if (prefilledField.getField() == null) {
            statement.bindNull(1);
        }
        else {
            statement.bindString(1, prefilledField.getField());
        }
        if (prefilledField.getValue() == null) {
            statement.bindNull(2);
        }
        else {
            statement.bindString(2, prefilledField.getValue());
        }
        // The set is serialized with the same converter whose parseStringSet reads this column in
        // PrefillLoader. A null result is stored as SQL NULL.
        final String papersIds = this.database.converter.serializeStringSet(prefilledField.getPapersIds());
        if (papersIds == null) {
            statement.bindNull(3);
        }
        else {
            statement.bindString(3, papersIds);
        }
        if (prefilledField.getTagId() == null) {
            statement.bindNull(4);
        }
        else {
            statement.bindString(4, prefilledField.getTagId());
        }
        if (prefilledField.getCountry() == null) {
            statement.bindNull(5);
        }
        else {
            statement.bindString(5, prefilledField.getCountry());
        }
    }
    
    @Override
    public String createQuery() {
        return "INSERT OR REPLACE INTO `prefill_table`(`field`,`value`,`papersIds`,`tag_id`,`country`) VALUES (?,?,?,?,?)";
    }
}
