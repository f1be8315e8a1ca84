/*
 * Contract for raw SQL queries with optional cancellation; the handle from createSignal, which may
 * be null, goes back into the same provider's query.
 */
package db.query;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * 说明：用于数据库查询封装。
 */
public interface QueryProvider {

    /**
     * 执行查询
     */
    Cursor query(SQLiteDatabase db, String sql, String[] args, CancelHandle signal);

    /**
     * 获取信号
     */
    CancelHandle createSignal();

    interface CancelHandle {

        void cancel();
    }
}
