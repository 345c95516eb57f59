/*
 * Saves and loads AuthData in the auth_data table through Room. toKeyHandle writes an AuthData
 * with the insertion adapter and returns the SQLite row id. getAuth reads back the row with id 0,
 * or null when that row is absent. Each method runs in its own transaction, marks it successful
 * only if its body completes, and ends it in a finally block.
 */
package me.gardavia.db.auth;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import me.gardavia.domain.auth.AuthData;

public final class AuthDaoImpl implements AuthKeyProvider {
    private final androidx.room.RoomDatabase database;
    /**
     * Built once in the constructor and reused by each toKeyHandle call.
     */
    private final androidx.room.EntityInsertionAdapter insertionAdapter;

    public AuthDaoImpl(androidx.room.RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new AuthDataInsertionAdapter(this, database);
    }

    @Override
    public long toKeyHandle(AuthData auth) {
        this.database.beginTransaction();

        long rowId;
        try {
            // insertAndReturnId gives the row id SQLite assigns to this write; if an exception
            // escapes, the transaction ends without being marked successful.
            rowId = this.insertionAdapter.insertAndReturnId(auth);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }

        return rowId;
    }

    @Override
    public AuthData getAuth() {
        // Only the row with id 0 is read, so an AuthData saved under another id is never returned
        // by this method.
        String sql = "SELECT * FROM auth_data WHERE id=0";
        RoomSQLiteQuery stmt = RoomSQLiteQuery.acquire(sql, 0);
        this.database.beginTransaction();

        AuthData auth;
        try {
            Cursor cursor = this.database.query(stmt);

            try {
                int idColumnIndex = cursor.getColumnIndexOrThrow("id");
                int oldSessionColumnIndex = cursor.getColumnIndexOrThrow("oldSession");
                int sessionColumnIndex = cursor.getColumnIndexOrThrow("actualSession");
                int pinColumnIndex = cursor.getColumnIndexOrThrow("pinHash");

                AuthData result;
                // At most the first matching row is read; with no row, result stays null.
                if (cursor.moveToFirst()) {
                    long id = cursor.getLong(idColumnIndex);
                    String oldSession = cursor.getString(oldSessionColumnIndex);
                    String session = cursor.getString(sessionColumnIndex);
                    String pin = cursor.getString(pinColumnIndex);
                    result = new AuthData(id, oldSession, session, pin);
                } else {
                    result = null;
                }

                // The transaction is marked successful even when no row was found, because an
                // empty result is a valid outcome.
                this.database.setTransactionSuccessful();
                auth = result;
            } finally {
                cursor.close();
                // The pooled query object is released in the same finally as the cursor, so a
                // failing column lookup still releases it.
                stmt.release();
            }
        } finally {
            this.database.endTransaction();
        }

        return auth;
    }
}
