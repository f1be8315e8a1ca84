/*
 * Creates and migrates the SQLite schema for the KeFuSession and InputTipsBean tables through
 * ORMLite. onCreate builds both tables at the current version, and onUpgrade brings older
 * databases forward by adding text columns built by addColumn and creating the input tips table.
 */
package kefu.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.android.tuhukefu.KeFuManager;
import com.android.tuhukefu.bean.InputTipsBean;
import com.android.tuhukefu.bean.KeFuSession;

import java.sql.SQLException;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

public class DatabaseHelper extends OrmLiteSqliteOpenHelper
{

    /**
     * Raising this number makes the platform call onUpgrade on databases stored with a lower
     * version.
     */
    public static final int DATABASE_VERSION = 5;

    /*
     * 两个参数 :
     * 1、数据库上下文环境Context
     * 2、数据库名字
     */
    public DatabaseHelper(Context context, String dbName) {
        super(context, dbName, null, DATABASE_VERSION);
    }


    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource db) {
        try
        {
            TableUtils.createTable(db, KeFuSession.class);
            TableUtils.createTable(db, InputTipsBean.class);
        }
        catch (SQLException e)
        {
            if(KeFuManager.getInstance().getTracker() != null){
                KeFuManager.getInstance().getTracker().onError(e);
            }
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource db, int oldVersion, int newVersion) {
        // Every step runs inside one try, so an exception in one ALTER or createTable skips the
        // steps after it. Example: from version 1 all five columns are added and the input tips
        // table is created; from version 3 keFuName, the three business line columns and the
        // table; from version 4 only the three business line columns.
        try {
            // The column changes go through the KeFuSessionStore Dao, which comes from the
            // KeFuDatabase singleton rather than from the db argument, so that singleton must
            // already hold a helper.
            if (oldVersion < 2) {
                //版本2，新增sdkKey 字段
                KeFuSessionStore.getInstance().getDao().executeRaw(
                        addColumn("kefusession", "sdkKey"));
            }

            if (oldVersion < 4) {
                //版本4，新增keFuName 字段
                KeFuSessionStore.getInstance().getDao().executeRaw(
                        addColumn("kefusession", "keFuName"));
            }

            if (oldVersion < 5) {
                //版本5，新增业务线 字段
                KeFuSessionStore.getInstance().getDao().executeRaw(
                        addColumn("kefusession", "businessLineUrl"));
                KeFuSessionStore.getInstance().getDao().executeRaw(
                        addColumn("kefusession", "businessLineTag"));
                KeFuSessionStore.getInstance().getDao().executeRaw(
                        addColumn("kefusession", "businessLineName"));
            }

            if (oldVersion < 4) {
                TableUtils.createTable(db, InputTipsBean.class);
            }
        } catch (SQLException e) {
            if(KeFuManager.getInstance().getTracker() != null){
                KeFuManager.getInstance().getTracker().onError(e);
            }
            e.printStackTrace();
        }
    }

    public String addColumn(String table, String column) {
        StringBuffer buffer = new StringBuffer();
        // Example: addColumn("kefusession", "sdkKey") gives ALTER TABLE kefusession ADD COLUMN
        // sdkKey TEXT DEFAULT ''; so existing rows get an empty string in the new column.
        buffer.append("ALTER TABLE ").append(table)
                .append(" ADD COLUMN ").append(column)
                .append(" TEXT DEFAULT '';");
        return buffer.toString();
    }
}
