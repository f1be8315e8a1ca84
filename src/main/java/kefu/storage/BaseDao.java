/*
 * Gives subclasses upsert, delete and lookup operations over an ORMLite Dao with String ids, where
 * the subclass supplies the Dao through getDao. Each operation catches SQLException, passes it to
 * the KeFuManager tracker when one is set, prints it and returns normally, so callers are not told
 * of SQL failures.
 */
package kefu.storage;

import com.j256.ormlite.dao.Dao;

import com.android.tuhukefu.KeFuManager;

import java.sql.SQLException;

public abstract class BaseDao<T>
{

    public void create(T t)
    {
        try
        {
            // createOrUpdate makes this an upsert: an object whose id is already stored replaces
            // that row.
            getDao().createOrUpdate(t);
        }
        catch (SQLException e)
        {
            if(KeFuManager.getInstance().getTracker() != null){
                KeFuManager.getInstance().getTracker().onError(e);
            }
            e.printStackTrace();
        }
    }

    public void delete(T t)
    {
        try
        {
            getDao().delete(t);
        }
        catch (SQLException e)
        {
            if(KeFuManager.getInstance().getTracker() != null){
                KeFuManager.getInstance().getTracker().onError(e);
            }
            e.printStackTrace();
        }
    }

    public void deleteById(String id)
    {
        try
        {
            getDao().deleteById(id);
        }
        catch (SQLException e)
        {
            if(KeFuManager.getInstance().getTracker() != null){
                KeFuManager.getInstance().getTracker().onError(e);
            }
            e.printStackTrace();
        }
    }

    public void deleteAll()
    {
        try
        {
            // queryForAll runs up to three times here, and the delete only runs when the table
            // holds at least one row.
            if (getDao().queryForAll() != null && getDao().queryForAll().size() > 0)
            {
                getDao().delete(getDao().queryForAll());
            }
        }
        catch (SQLException e)
        {
            if(KeFuManager.getInstance().getTracker() != null){
                KeFuManager.getInstance().getTracker().onError(e);
            }
            e.printStackTrace();
        }
    }

    public T queryById(String id)
    {
        T value = null;
        try
        {
            // Returns null both when no row has this id and when the query fails.
            value = getDao().queryForId(id);
        }
        catch (SQLException e)
        {
            if(KeFuManager.getInstance().getTracker() != null){
                KeFuManager.getInstance().getTracker().onError(e);
            }
            e.printStackTrace();
        }
        return value;
    }

    public abstract Dao<T, String> getDao() throws SQLException;

}
