/*
 * Singleton DAO for KeFuSession rows keyed by skill group id. It inherits the CRUD methods from
 * BaseDAO and resolves its Dao through DBManager on each call, which DBHelper also uses during
 * upgrades.
 */
package com.android.tuhukefu.db;

import com.android.tuhukefu.bean.KeFuSession;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

public class KeFuSessionDao extends BaseDAO<KeFuSession> {

    private static volatile KeFuSessionDao instance;

    private KeFuSessionDao() {
    }

    public static KeFuSessionDao getInstance() {
        // double lock
        if (instance == null) {
            // Double-checked locking on the volatile field creates at most one instance.
            synchronized (KeFuSessionDao.class) {
                if (instance == null) {
                    instance = new KeFuSessionDao();
                }
            }
        }
        return instance;
    }

    @Override
    public Dao<KeFuSession, String> getDao() throws SQLException {
        return DBManager.getInstance().getDao(KeFuSession.class);
    }

}
