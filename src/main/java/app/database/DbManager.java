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

import table.TableInfo;

public final class DbManager {

    public final static int DB_VERSION      = 23;
    public final static String DB_NAME      = "new_autoshop.db";

    public static DbWriter.DbConfig dbConfig;

    public static DbWriter.DbSessionBuilder dbBuilder;

    public static void setDbConfig(DbWriter.DbConfig dbConfig) {
        DbManager.dbConfig = dbConfig;
    }

    /**
     * Application wrapper built around an existing Context, so a plain Context can be stored where
     * an Application is expected.
     */
    public static class StubApplication extends Application {
        public StubApplication(Context context) {
            attachBaseContext(context);
        }
    }

    /**
     * Returns the held Application, first trying to build a stub from the layout preview
     * renderer's current context when none was set; if that fails it reports and throws, so
     * callers never get null back from the fallback path.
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
                // Any failure in the reflective lookup ends here, including on a real device where
                // the renderer class does not exist.
                throw new RuntimeException("please invoke x.Ext.init(app) on Application#onCreate() " +
                        "and register your Application in manifest.");
            }
        }
        return AppHolder.getApp();
    }

    public static void dropTable(DbWriter db, Class<?> entityType) {
        try {
            db.dropTable(entityType);
        } catch (DbException e) {
            DTReportAPI.reportException(e,null);
            e.getLocalizedMessage();
            e.printStackTrace();
        }
    }

    public static void addColumn(DbWriter db, Class<?> entityType, String column) {
        try {
            db.addColumn(entityType, column);
        } catch (DbException e) {
            DTReportAPI.reportException(e,null);
            e.getLocalizedMessage();
            e.printStackTrace();
        }
    }

    public static boolean dbFull = false;

    /**
     * Builds the session builder once and reuses it; later changes to dbConfig are not seen after
     * the first call.
     */
    public static DbWriter getDbSession() throws DbException {

        if (dbBuilder == null) {
            dbBuilder = new DbWriter.DbSessionBuilder()
                    .setDbName(DB_NAME)
                    .setDbVersion(DB_VERSION)
                    .setUpgradeListener(new DbWriter.DbUpgradeListener() {
                        @Override
                        public void onUpgrade(DbWriter db) {
                            // API 26 及以上开启 WAL 模式
                            if (Build.VERSION.SDK_INT > 25) {
                                SQLiteDatabase d = db.getDatabase();
                                d.enableWriteAheadLogging();
                            }
                        }
                    })
                    .setConfig(dbConfig)
                    .setOpenListener(new DbWriter.DbOpenListener() {
                        @Override
                        public void onOpen(DbWriter db, TableInfo<?> tableEntity) {
                            String tableName = tableEntity.name;
                        }
                    });
        }

        DbWriter db = null;
        try {
            if (dbBuilder != null) {
                // Cleared before each attempt so the flag reflects only the latest open.
                dbFull = false;
                db = DbSessionFactory.getInstance(dbBuilder);
            }
        } catch (SQLiteException e) {
            DTReportAPI.reportException(e,null);
            e.printStackTrace();
            dbFull = true;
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
         * Keeps the first Application given; later calls with a different one are ignored.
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
