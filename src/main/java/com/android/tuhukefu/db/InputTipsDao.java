/*
 * Singleton DAO for InputTipsBean rows. It inherits the CRUD methods from BaseDAO and resolves its
 * Dao through DBManager on every call, so it depends on DBManager having been initialised.
 */
package com.android.tuhukefu.db;

import com.android.tuhukefu.bean.InputTipsBean;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

public class InputTipsDao extends BaseDAO<InputTipsBean> {
    private static volatile InputTipsDao instance;

    private InputTipsDao() {
    }

    public static InputTipsDao getInstance() {
        // double lock
        if (instance == null) {
            // Double-checked locking on the volatile field creates at most one instance.
            synchronized (InputTipsDao.class) {
                if (instance == null) {
                    instance = new InputTipsDao();
                }
            }
        }
        return instance;
    }

    @Override
    public Dao<InputTipsBean, String> getDao() throws SQLException {
        return DBManager.getInstance().getDao(InputTipsBean.class);
    }
}
