/*
 * Opens the app's xUtils database session from a config built once, and wraps dropping a table,
 * adding a column and creating a table so that a DbException is reported and printed instead of
 * thrown. The first getDbSession call builds dbBuilder and captures whatever upgrade listener
 * setDbConfig has stored by then. An SQLiteException while opening sets dbFull, notifies the
 * registered listener and is rethrown as a DbException. AppHolder keeps the Application and an
 * enabled flag as process-wide static state.
 */
package app.database;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Build;

import cn.DorteMex.ui.DTReportAPI;

import java.lang.reflect.Method;

import org.xutils.ex.DbException;

import org.xutils.db.table.TableEntity;
import org.xutils.x;

public final class DbManager {

    /**
     * Passed to xUtils as the schema version; when the version on disk differs, the upgrade
     * listener from dbConfig runs as the session opens.
     */
    public final static int DB_VERSION      = 23;
    public final static String DB_NAME      = "new_autoshop.db";

    public static org.xutils.DbManager.DbUpgradeListener dbConfig;

    public static org.xutils.DbManager.DaoConfig dbBuilder;

    /**
     * Must be called before the first getDbSession: the listener is copied into dbBuilder only
     * when that config is built, and the config is never rebuilt.
     */
    public static void setDbConfig(org.xutils.DbManager.DbUpgradeListener dbConfig) {
        DbManager.dbConfig = dbConfig;
    }

    /**
     * Wraps a plain Context as its base so that getApplication can return an Application when only
     * a Context is available.
     */
    public static class StubApplication extends Application {
        public StubApplication(Context context) {
            attachBaseContext(context);
        }
    }

    /**
     * Returns the stored Application. If none is stored, it loads a class by name, calls that
     * class's static getCurrentContext through reflection and stores a StubApplication around the
     * result; any failure there is reported and turned into a RuntimeException asking for init at
     * Application start.
     */
    public static Application getApplication() {
        if (AppHolder.getApp() == null) {
            try {
                @SuppressLint("PrivateApi")
                final Class<?> ActivityThread = Class.forName("com.android.layoutlib.bridge.impl.RenderAction");
                final Method currentApplication = ActivityThread.getDeclaredMethod("getCurrentContext");
                final Context context = (Context) currentApplication.invoke(null);
                AppHolder.setApp(new StubApplication(context));
            } catch (Throwable throwable) {
                DTReportAPI.reportException(throwable,null);
                throw new RuntimeException("please invoke x.Ext.init(app) on Application#onCreate() " +
                        "and register your Application in manifest.");
            }
        }
        return AppHolder.getApp();
    }

    /**
     * The failure is reported but not rethrown, so the caller goes on to its next step without
     * knowing the table was not dropped.
     */
    public static void dropTable(org.xutils.DbManager db, Class<?> entityType) {
        try {
            db.dropTable(entityType);
        } catch (DbException e) {
            DTReportAPI.reportException(e,null);
            e.getLocalizedMessage();
            e.printStackTrace();
        }
    }

    /**
     * Uses the same report-and-continue handling as dropTable, so a failed add leaves the table
     * without the column.
     */
    public static void addColumn(org.xutils.DbManager db, Class<?> entityType, String column) {
        try {
            db.addColumn(entityType, column);
        } catch (DbException e) {
            DTReportAPI.reportException(e,null);
            e.getLocalizedMessage();
            e.printStackTrace();
        }
    }

    /** Creates the entity's table when it does not exist yet (used by the upgrade steps). */
    public static void addTable(org.xutils.DbManager db, Class<?> entityType) {
        try {
            db.getTable(entityType).createTableIfNotExists();
        } catch (DbException e) {
            DTReportAPI.reportException(e,null);
            e.printStackTrace();
        }
    }

    /**
     * Reset to false at the start of every open attempt and set to true only when that attempt
     * throws SQLiteException, so it reflects the latest attempt.
     */
    public static boolean dbFull = false;

    /** Hears when opening the database fails; set once at start (StartupInitializer). */
    public static volatile database.DbWriter.Listener listener;

    public static void setListener(database.DbWriter.Listener dbListener) {
        listener = dbListener;
    }

    /**
     * The app database session, as getDbSession opens it.
     */
    public static org.xutils.DbManager getDb() throws DbException {
        return getDbSession();
    }

    public static org.xutils.DbManager getDbSession() throws DbException {

        if (dbBuilder == null) {
            dbBuilder = new org.xutils.DbManager.DaoConfig()
                    .setDbName(DB_NAME)
                    .setDbVersion(DB_VERSION)
                    .setDbOpenListener(new org.xutils.DbManager.DbOpenListener() {
                        @Override
                        public void onDbOpened(org.xutils.DbManager db) {
                            // API 26 及以上开启 WAL 模式
                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
                                SQLiteDatabase d = db.getDatabase();
                                d.enableWriteAheadLogging();
                            }
                        }
                    })
                    .setDbUpgradeListener(dbConfig)
                    .setTableCreateListener(new org.xutils.DbManager.TableCreateListener() {
                        @Override
                        public void onTableCreated(org.xutils.DbManager db, TableEntity<?> tableEntity) {
                            String tableName = tableEntity.getName();
                        }
                    });
        }

        org.xutils.DbManager db = null;
        try {
            if (dbBuilder != null) {
                dbFull = false;
                db = x.getDb(dbBuilder);
            }
        } catch (SQLiteException e) {
            DTReportAPI.reportException(e,null);
            e.printStackTrace();
            dbFull = true;
            if (listener != null) {
                listener.onDbError(e);
            }
            throw new DbException("磁盘已满");
        }
        return db;
    }

    public static class AppHolder {

        public static Application app;

        public static Application getApp() {
            return app;
        }

        public static boolean enabled = false;

        public static boolean isEnabled() {
            return enabled;
        }

        public static void setApp(Application app) {
            AppHolder.app = app;
        }

        public static void setEnabled(boolean enabled) {
            AppHolder.enabled = enabled;
        }

        /**
         * Keeps the first Application it is given and ignores later calls, unlike setApp, which
         * always overwrites.
         */
        public static void init(Application app) {
            if (AppHolder.getApp() == null) {
                AppHolder.setApp(app);
            }
        }

    }

    public static boolean isEnabled() {
        return AppHolder.isEnabled();
    }

    public static final String DB_TAG = "XDB";
}
