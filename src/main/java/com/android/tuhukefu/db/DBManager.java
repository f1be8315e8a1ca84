/*
 * Holds a single DBHelper behind a singleton that the DAOs use to obtain ORMLite Daos. init must
 * run first: it replaces the instance with one that owns a helper. getInstance on its own builds
 * an instance without a helper, and getDao and close need a helper.
 */
package com.android.tuhukefu.db;

import android.content.Context;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

public class DBManager {

    private static volatile DBManager instance;

    private DBHelper dbHelper;

    /**
     * 初始化DbManager
     *
     * @param context 待初始化的context
     * @param dbName  数据库名
     */
    public static void init(Context context, String dbName) {
        // Each call replaces any earlier instance without closing its helper.
        instance = new DBManager(context, dbName);
    }

    /**
     * 生成DbManager实例，单例模式
     *
     * @return DbManager的实例
     */
    public static DBManager getInstance() {
        // double checked locking
        if (instance == null) {
            synchronized (DBManager.class) {
                if (instance == null) {
                    instance = new DBManager();
                }
            }
        }
        return instance;
    }

    private DBManager() {
    }

    private DBManager(Context context, String dbName) {
        dbHelper = new DBHelper(context, dbName);
    }

    // 关闭数据库连接句柄,销毁dbHelper对象
    public void close() {

        // After close, getInstance builds a new instance without a helper until init runs again.
        dbHelper.close();
        dbHelper = null;
        instance = null;
    }

    public <D extends Dao<T, String>, T> D getDao(Class<T> clazz)
            throws SQLException {

        return dbHelper.getDao(clazz);
    }

}
