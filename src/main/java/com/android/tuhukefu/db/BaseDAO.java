/*
 * Generic ORMLite data access keyed by String ids, where subclasses supply the Dao through getDao
 * and every method fetches it anew. Each operation catches SQLException, prints the trace and
 * returns normally, so a failed write or delete gives the caller no signal.
 */
package com.android.tuhukefu.db;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;

public abstract class BaseDAO<T> {

    /**
     * 保存实体对象
     */
    public void save(T entry) {
        try {
            // createOrUpdate inserts a new row, or updates the existing row that has the same id.
            getDao().createOrUpdate(entry);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新一个实体对象
     */
    public void update(T entry) {
        try {
            getDao().update(entry);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 通过id删除某条记录
     */
    public void deleteById(String id) {
        try {
            getDao().deleteById(id);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除第一个数据
     */
    public void deleteFirst() {
        try {
            // The rows are fetched once (queryForAll) and only the first of them is deleted.
            List<T> rows = getDao().queryForAll();
            // An empty or null result deletes nothing.
            if (rows != null && !rows.isEmpty()) {
                getDao().delete(rows.get(0));
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }


    /**
     * 通过id查找某条数据
     */
    public T getById(String uniqueId) {
        try {
            // Null both when no row has this id and when the query throws.
            return getDao().queryForId(uniqueId);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }

    public abstract Dao<T,String> getDao() throws SQLException;

}
