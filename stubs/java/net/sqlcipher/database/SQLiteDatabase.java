// Stand-in for SQLCipher (net.sqlcipher:android-database-sqlcipher; its native libraries can't load on a JVM):
// there is nothing to load, the databases go through the framework SQLite (see SafeHelperFactory), not encrypted here.
package net.sqlcipher.database;

import android.content.Context;

public class SQLiteDatabase {
  public static void loadLibs(Context context) {
  }
}
