/*
 * Reads and rewrites ABAppResultEntity rows in the database returned by AppDb.getDb(), using the
 * xUtils DbManager. Each query builds a selector, filters at most one column by equality and
 * returns the matching rows. On a DbException the stack trace is printed and null is returned, so
 * callers must handle null as well as an empty list. replaceAll swaps out the whole table while
 * holding this object's lock.
 */
package cn.DorteMex.abtest;

import cn.DorteMex.domain.ABAppResultEntity;

import java.util.List;

import app.database.AppDb;

import org.xutils.db.Selector;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;

public class ABAppResultDao {

    public static ABAppResultDao instance;

    /**
     * Lazy singleton with a double check: the outer check skips locking once the instance exists,
     * and the inner check stops two threads that both saw null from each building an instance.
     */
    public static ABAppResultDao getInstance() {
        if (instance == null) {
            synchronized (ABAppResultDao.class) {
                if (instance == null) instance = new ABAppResultDao();
            }
        }
        return instance;
    }


    public List<ABAppResultEntity> queryAll() {
        List<ABAppResultEntity> result = null;
        try {
            result = AppDb.getDb().findAll(ABAppResultEntity.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Filters the testCode column on ABTestCode.getValue(); queryByTestCodeValue applies the same
     * filter to a raw string.
     */
    public List<ABAppResultEntity> queryByTestCode(ABTestCode testCode) {
        List<ABAppResultEntity> result = null;
        try {
            Selector<ABAppResultEntity> builder = AppDb.getDb().selector(ABAppResultEntity.class);
            builder.where(WhereBuilder.b("testCode", "=", testCode.getValue()));
            result = builder.findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return result;
    }

    public List<ABAppResultEntity> queryByTestCodeValue(String testCodeValue) {
        List<ABAppResultEntity> result = null;
        try {
            Selector<ABAppResultEntity> builder = AppDb.getDb().selector(ABAppResultEntity.class);
            builder.where(WhereBuilder.b("testCode", "=", testCodeValue));
            result = builder.findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return result;
    }

    public List<ABAppResultEntity> queryBySceneCode(ABSceneCode sceneCode) {
        List<ABAppResultEntity> result = null;
        try {
            Selector<ABAppResultEntity> builder = AppDb.getDb().selector(ABAppResultEntity.class);
            // Applies the same equality filter shape to the sceneCode column.
            builder.where(WhereBuilder.b("sceneCode", "=", sceneCode.getValue()));
            result = builder.findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 更新所有数据，先删除全部再重新添加
     */
    public void replaceAll(List<ABAppResultEntity> notifyMsgList) {
        // Locking on the instance keeps two replaceAll calls from interleaving their delete and
        // save steps; the query methods take no lock, so they can run between those two steps.
        synchronized (this) {
            try {
                org.xutils.DbManager db = AppDb.getDb();
                // When no database is available, the table is left unchanged.
                if (db != null) {
                    // Every row is deleted first, so if save then throws, the table is left empty.
                    db.delete(ABAppResultEntity.class);
                    db.save(notifyMsgList);
                }
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
    }
}
