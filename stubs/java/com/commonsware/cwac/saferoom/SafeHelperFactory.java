// Stand-in for SafeRoom (com.commonsware.cwac:saferoom, SQLCipher for Room; its native libraries can't load on a
// JVM): hands the open helper on to the framework SQLite. The passphrase is kept but the database is not encrypted here.
package com.commonsware.cwac.saferoom;

import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

public class SafeHelperFactory implements SupportSQLiteOpenHelper.Factory {
  private final char[] passphrase;

  public SafeHelperFactory(char[] passphrase) {
    this.passphrase = passphrase;
  }

  @Override
  public SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
    return new FrameworkSQLiteOpenHelperFactory().create(configuration);
  }
}
