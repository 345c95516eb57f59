/*
 * Binds an AddressSuggest to a six-slot INSERT OR IGNORE on suggest_table, which
 * SuggestDaoImpl.getRowId uses. A row that breaks a key or unique constraint is skipped instead of
 * overwriting the stored row.
 */
package me.gardavia.address.suggest;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

class SuggestInsertAdapter extends EntityInsertionAdapter<AddressSuggest> {
    final SuggestDaoImpl dao;

    SuggestInsertAdapter(final SuggestDaoImpl dao, final RoomDatabase database) {
        super(database);
        this.dao = dao;
    }

    @Override
    public void bind(final SupportSQLiteStatement statement, final AddressSuggest addressSuggest) {
        // Slots follow the column list in createQuery. Numeric getters go through bindLong, and
        // each string getter binds SQL NULL when it returns null, because bindString does not
        // accept null.
        statement.bindLong(1, addressSuggest.getType());
        if (addressSuggest.getSuggestId() == null) {
            statement.bindNull(2);
        }
        else {
            statement.bindString(2, addressSuggest.getSuggestId());
        }
        statement.bindLong(3, addressSuggest.getRank());
        statement.bindLong(4, addressSuggest.getTimestamp());
        if (addressSuggest.getValue() == null) {
            statement.bindNull(5);
        }
        else {
            statement.bindString(5, addressSuggest.getValue());
        }
        if (addressSuggest.getCountry() == null) {
            statement.bindNull(6);
        }
        else {
            statement.bindString(6, addressSuggest.getCountry());
        }
    }
    
    @Override
    public String createQuery() {
        return "INSERT OR IGNORE INTO `suggest_table`(`uid`,`suggest_id`,`updates_count`,`updated_at`,`value`,`country`) VALUES (?,?,?,?,?,?)";
    }
}
