/*
 * Holds the DatabaseHelper behind a static instance and hands out ORMLite Daos from it. init
 * replaces the instance with one that opens the helper, while getInstance alone builds one without
 * a helper, so init has to come before getDao.
 */
package kefu.storage;

import android.content.Context;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

/**
 * 维护数据库实例，单例模式，支持 getDao(Bean.class) 获取Dao
 */
public class KeFuDatabase {

    public static volatile KeFuDatabase instance;

    public DatabaseHelper databaseHelper;

    public KeFuDatabase() {
    }

    public static KeFuDatabase getInstance() {
        if (instance == null) {
            synchronized (KeFuDatabase.class) {
                if (instance == null) {
                    instance = new KeFuDatabase();

                }
            }
        }
        return instance;
    }

    public static void init(Context context, String dbName) {
        instance = new KeFuDatabase(context, dbName);
    }

    /**
     * 关闭数据库
     */
    public void close() {
        // The static instance is cleared as well, so the next use needs init again.
        databaseHelper.close();
        databaseHelper = null;
        instance = null;
    }

    public <D extends Dao<T, String>, T> D getDao(Class<T> clazz) throws SQLException {
        return databaseHelper.getDao(clazz);
    }

    public KeFuDatabase(Context context, String dbName) {
        databaseHelper = new DatabaseHelper(context, dbName);
    }

}
