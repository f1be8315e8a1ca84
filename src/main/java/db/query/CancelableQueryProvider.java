/*
 * Extends the default provider so queries can be cancelled. createSignal hands out a wrapper
 * around an Android CancellationSignal, and query passes that signal to rawQuery.
 */
package db.query;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.CancellationSignal;

public class CancelableQueryProvider extends DefaultQueryProvider {

    @Override
    public CancelHandle createSignal() {
        return new CancelSignalImpl();
    }

    @Override
    public Cursor query(SQLiteDatabase db, String sql, String[] args, CancelHandle signal) {
        // A null handle runs an ordinary query that cannot be cancelled.
        if (signal == null) {
            return db.rawQuery(sql, args);
        } else {
            // The handle must come from this provider's createSignal, because any other
            // CancelHandle type fails this cast.
            CancellationSignal cs = ((CancelSignalImpl) signal).signal;
            return db.rawQuery(sql, args, cs);
        }
    }

    public static class CancelSignalImpl implements CancelHandle {

        public final CancellationSignal signal = new CancellationSignal();

        @Override
        public void cancel() {
            signal.cancel();
        }

        public static CancellationSignal getSignal(CancelSignalImpl holder) {
            return holder.signal;
        }
    }
}
