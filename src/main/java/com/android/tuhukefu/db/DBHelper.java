/*
 * ORMLite SQLite helper for the session and input-tips tables at schema version 4. onCreate builds
 * both tables for a fresh install. onUpgrade adds the later session columns with raw ALTER TABLE
 * statements and creates the input-tips table when the target version is 4.
 */
package com.android.tuhukefu.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.android.tuhukefu.bean.InputTipsBean;
import com.android.tuhukefu.bean.KeFuSession;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

public class DBHelper extends OrmLiteSqliteOpenHelper {

    private static final int DATABASE_VERSION = 4;

    public DBHelper(Context context, String dbname) {
        super(context, dbname, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource) {

        try {
            TableUtils.createTable(connectionSource,KeFuSession.class);
            TableUtils.createTable(connectionSource, InputTipsBean.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        // 版本 2 新增 sdkKey 列
        try {
            // Each step has its own try, so a failing ALTER, such as one for a column that already
            // exists, does not skip later steps. From version 1 this adds sdkKey, then keFuName,
            // then the tips table; from version 3 it adds keFuName and the tips table.
            if (oldVersion < 2) {
                // The Dao is reached through KeFuSessionDao and DBManager, not through the
                // connectionSource passed in.
                Dao<KeFuSession,String> dao = KeFuSessionDao.getInstance().getDao();
                dao.executeRaw(buildAddColumnSql("kefusession", "sdkKey"));
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }

        // 版本 4 新增 keFuName 列
        try {
            if(oldVersion < 4){
                Dao<KeFuSession,String> sessionDao = KeFuSessionDao.getInstance().getDao();
                sessionDao.executeRaw(buildAddColumnSql("kefusession", "keFuName"));
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }

        try {
            // Keyed on the target version rather than the old one, so it runs on any upgrade into
            // version 4.
            if (newVersion == 4){
                TableUtils.createTable(connectionSource, InputTipsBean.class);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }


    String buildAddColumnSql(String tableName, String columnName) {
        // Example: (kefusession, sdkKey) gives ALTER TABLE kefusession ADD COLUMN sdkKey TEXT
        // DEFAULT ''; so existing rows get an empty string in the new column.
        return "ALTER TABLE " + tableName + " ADD COLUMN " + columnName + " TEXT DEFAULT '';";
    }
}
