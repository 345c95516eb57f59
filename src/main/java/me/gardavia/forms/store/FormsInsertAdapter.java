/*
 * Converts a FormEntity into an INSERT OR REPLACE on forms_table, binding kindId, resource, hash
 * and updatedAt to placeholders 1 through 4 in the column order of the SQL.
 */
package me.gardavia.forms.store;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

class FormsInsertAdapter extends EntityInsertionAdapter<FormEntity> {
  final FormsDao_Impl dao;

  FormsInsertAdapter(FormsDao_Impl dao,RoomDatabase database) {
    super(database);
    this.dao=dao;
  }

  @Override
  public String createQuery() {
    return "INSERT OR REPLACE INTO `forms_table`(`kindId`,`resource`,`hash`,`updatedAt`) VALUES (?,?,?,?)";
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, FormEntity value) {
    // Each string field is bound as NULL when it is absent; updatedAt is a primitive long, so it
    // is always bound as a number.
    if (value.getKindId() == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindString(1, value.getKindId());
    }
    if (value.getResource() == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.getResource());
    }
    if (value.getHash() == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.getHash());
    }
    stmt.bindLong(4, value.getUpdatedAt());
  }
}
