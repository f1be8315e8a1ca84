package com.netease.nimlib.g;

import android.database.Cursor;

/**
 * Stand-in for NetEase NIM SDK internals (missing from the served basesdk 3.2.0)'s e_2: no IM service here. The IM database manager under its minified name; there is no IM database here, so queries answer null.
 */
public class e_2 {
    private static final e_2 INSTANCE = new e_2();
    private final Database database = new Database();

    /** getInstance */
    public static e_2 a() {
        return INSTANCE;
    }

    /** The message database. */
    public Database d() {
        return database;
    }

    /** The IM database: there is none here. */
    public static final class Database {
        /** rawQuery: answers null (no database). */
        public Cursor b(String sql) {
            return null;
        }
    }
}
