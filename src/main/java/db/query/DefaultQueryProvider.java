/*
 * Base provider with no cancellation: createSignal returns null, and query runs rawQuery without
 * using any handle it is given.
 */
package db.query;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class DefaultQueryProvider implements QueryProvider {

    @Override
    public Cursor query(SQLiteDatabase db, String sql, String[] args, CancelHandle signal) {
        return db.rawQuery(sql, args);
    }

    @Override
    public CancelHandle createSignal() {
        return null;
    }
}
