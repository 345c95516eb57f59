/*
 * Flattens a UserProfile and its nested email, name and phone-number parts into one INSERT OR
 * REPLACE row of personal_info_table. The list of additional e-mails becomes a single string
 * through the owning QuotaDao_Impl's typeConverters, so bind depends on that field of the dao. A
 * nested part that is null fills all of its columns with NULL, the same result as a part whose own
 * fields are all null.
 */
package me.gardavia.quota.store;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import me.gardavia.injection.scan.UserProfile;
import me.gardavia.injection.scan.UserProfile.Email;
import me.gardavia.injection.scan.UserProfile.FullName;
import me.gardavia.injection.scan.UserProfile.PhoneNumber;

class PersonalInfoInsertAdapter extends EntityInsertionAdapter<UserProfile> {
  final QuotaDao_Impl dao;

  PersonalInfoInsertAdapter(QuotaDao_Impl dao,RoomDatabase database) {
    super(database);
    this.dao=dao;
  }

  @Override
  public String createQuery() {
    // nullif(?, 0) turns an id of 0 into SQL NULL, so a profile with id 0 is inserted with a NULL
    // id, while id 7 is stored as 7.
    return "INSERT OR REPLACE INTO `personal_info_table`(`id`,`additionalEmails`,`sex`,`isResident`,`emailAddress`,`patronymic`,`lastName`,`firstName`,`number`,`innerCode`,`countryCode`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public void bind(SupportSQLiteStatement stmt, UserProfile value) {
    stmt.bindLong(1, value.getId());
    final String _tmp;
    // typeConverters is set by a field initializer, which runs before the dao's constructor body
    // creates this adapter, so it is in place before any bind.
    _tmp = dao.typeConverters.serializeStringList(value.getAdditionalEmails());
    if (_tmp == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, _tmp);
    }
    if (value.getSex() == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.getSex());
    }
    final int _tmp_1;
    // The boolean is stored as an integer: true becomes 1 and false becomes 0.
    _tmp_1 = value.isResident() ? 1 : 0;
    stmt.bindLong(4, _tmp_1);
    final Email _tmpEmail = value.getEmail();
    if (_tmpEmail != null) {
      if (_tmpEmail.getAddress() == null) {
        stmt.bindNull(5);
      } else {
        stmt.bindString(5, _tmpEmail.getAddress());
      }
    } else {
      stmt.bindNull(5);
    }
    final FullName _tmpFullName = value.getFullName();
    if (_tmpFullName != null) {
      if (_tmpFullName.getPatronymic() == null) {
        stmt.bindNull(6);
      } else {
        stmt.bindString(6, _tmpFullName.getPatronymic());
      }
      if (_tmpFullName.getLastName() == null) {
        stmt.bindNull(7);
      } else {
        stmt.bindString(7, _tmpFullName.getLastName());
      }
      if (_tmpFullName.getFirstName() == null) {
        stmt.bindNull(8);
      } else {
        stmt.bindString(8, _tmpFullName.getFirstName());
      }
    } else {
      // With no FullName at all, placeholders 6 to 8 are still bound, here to NULL, so each call
      // binds all 11 placeholders of the statement.
      stmt.bindNull(6);
      stmt.bindNull(7);
      stmt.bindNull(8);
    }
    final PhoneNumber _tmpMobilePhoneNumber = value.getMobilePhoneNumber();
    if (_tmpMobilePhoneNumber != null) {
      if (_tmpMobilePhoneNumber.getNumber() == null) {
        stmt.bindNull(9);
      } else {
        stmt.bindString(9, _tmpMobilePhoneNumber.getNumber());
      }
      if (_tmpMobilePhoneNumber.getInnerCode() == null) {
        stmt.bindNull(10);
      } else {
        stmt.bindString(10, _tmpMobilePhoneNumber.getInnerCode());
      }
      if (_tmpMobilePhoneNumber.getCountryCode() == null) {
        stmt.bindNull(11);
      } else {
        stmt.bindString(11, _tmpMobilePhoneNumber.getCountryCode());
      }
    } else {
      stmt.bindNull(9);
      stmt.bindNull(10);
      stmt.bindNull(11);
    }
  }
}
