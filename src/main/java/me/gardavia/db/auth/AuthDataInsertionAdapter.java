/*
 * Binds an AuthData to the four placeholders of the auth_data insert that AuthDaoImpl uses to save
 * authentication data.
 */
package me.gardavia.db.auth;

import androidx.sqlite.db.SupportSQLiteStatement;

import me.gardavia.domain.auth.AuthData;

/**
 * Writes an AuthData into auth_data. INSERT OR REPLACE overwrites a row with a conflicting key
 * instead of failing.
 */
class AuthDataInsertionAdapter extends androidx.room.EntityInsertionAdapter<AuthData> {
    AuthDataInsertionAdapter(AuthDaoImpl dao, androidx.room.RoomDatabase database) {
        super(database);
    }

    @Override
    public String createQuery() {
        // The column order here sets the bind indexes below: 1 id, 2 oldSession, 3 actualSession,
        // 4 pinHash.
        return "INSERT OR REPLACE INTO `auth_data`(`id`,`oldSession`,`actualSession`,`pinHash`) VALUES (?,?,?,?)";
    }

    @Override
    public void bind(SupportSQLiteStatement statement, AuthData auth) {
        // id is a primitive and is always bound; each string field that is null is written as SQL
        // NULL.
        statement.bindLong(1, auth.getId());
        if (auth.getOldSession() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, auth.getOldSession());
        }

        if (auth.getActualSession() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, auth.getActualSession());
        }

        if (auth.getPinHash() == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, auth.getPinHash());
        }

    }
}
