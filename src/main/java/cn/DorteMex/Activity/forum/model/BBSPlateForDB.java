/*
 * Keeps a history of forum categories in a local SQLite table through the xUtils database API, one
 * row per category with its id, name and hot flag. Static helpers get the database from
 * DbManager.getDb() and then delete, save or query rows. Each helper catches DbException, passes
 * it to DTReportAPI.reportException and returns normally, and the queries return null on failure.
 * The ListItem methods return a blank instance and leave JSON parsing empty, so rows are filled
 * through the setters, the three-argument constructor or database reads.
 */
package cn.DorteMex.Activity.forum.model;

import cn.DorteMex.ui.DTReportAPI;
import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

import app.database.DbManager;

import org.xutils.db.sqlite.WhereBuilder;

import java.util.List;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;
import org.xutils.ex.DbException;

/**
 * The table name is the two literals joined; changing either one points the class at a different
 * table, and rows stored under the old name are no longer read.
 */
@Table(name = "bbs_category_history_"
        + "BBSPlateForDB", onCreated = "")
public class BBSPlateForDB implements ListItem {
    /**
     * Primary key column; the descending sorts below order rows by it.
     */
    @Column(name = "id", isId = true, property = "NOT NULL")
    private int id;

    @Column(name = "categoryId")
    private String categoryId;

    @Column(name = "categoryName")
    private String categoryName;
    /**
     * Hot flag stored as an int column, so it reads 0 when never set.
     */
    @Column(name = "is_hot")
    private int is_hot;

    public BBSPlateForDB() {
    }

    /**
     * Removes every row of the table; a failure is reported and swallowed, so callers cannot tell
     * whether the rows are gone.
     */
    public static void deleteAllBBSPlateForDB() {
        try {
            DbManager.getDb().delete(BBSPlateForDB.class);
        } catch (DbException e) {
            DTReportAPI.reportException(e, null);
            e.getMessage();
        }
    }

    /**
     * Deletes all rows whose categoryId equals the argument, so duplicates sharing that id are
     * removed together.
     */
    public static void deleteAllBBSPlateForDBByCategoryId(String categoryId) {
        try {
            DbManager.getDb().delete(BBSPlateForDB.class, WhereBuilder.b("categoryId", "=", categoryId));
        } catch (DbException e) {
            DTReportAPI.reportException(e, null);
            e.getMessage();
        }
    }

    /**
     * Returns all rows sorted by id, where the true argument selects descending order, so the
     * highest id comes first; returns null if the query throws, so callers must handle null.
     */
    public static List<BBSPlateForDB> findAllBBSBoardsFromDBByOrder(int order) {
        try {
            return DbManager.getDb().selector(BBSPlateForDB.class).orderBy("id", true).findAll();
        } catch (DbException e) {
            DTReportAPI.reportException(e, null);
            e.getMessage();
        }
        return null;
    }

    /**
     * Uses the same descending sort but takes only the first row, the one with the highest id; the
     * result may be null.
     */
    public static BBSPlateForDB findLastBoard() {
        try {
            return DbManager.getDb().selector(BBSPlateForDB.class).orderBy("id", true).findFirst();
        } catch (DbException e) {
            DTReportAPI.reportException(e, null);
            e.getMessage();
        }
        return null;
    }

    /**
     * A null argument is ignored; otherwise saveOrUpdate writes the row.
     */
    public static void save(BBSPlateForDB BBSPlateForDB) {
        if (BBSPlateForDB != null) {
            try {
                DbManager.getDb().saveOrUpdate(BBSPlateForDB);
            } catch (DbException e) {
                DTReportAPI.reportException(e, null);
                e.getMessage();
            }
        }
    }

    /**
     * Reads every row without sorting; returns null if the query throws.
     */
    public static List<BBSPlateForDB> selectAllBBSPlateForDB() {
        try {
            return DbManager.getDb().findAll(BBSPlateForDB.class);
        } catch (DbException e) {
            DTReportAPI.reportException(e, null);
            e.getMessage();
        }
        return null;
    }

    /**
     * Returns only the first row whose categoryId matches, so further duplicates are not returned;
     * returns null on failure.
     */
    public static BBSPlateForDB selectAllBBSPlateForDBByCategoryId(
            String categoryId) {
        try {
            return DbManager.getDb().selector(BBSPlateForDB.class).where("categoryId", "=",
                    categoryId).findFirst();
        } catch (DbException e) {
            DTReportAPI.reportException(e, null);
            e.getMessage();
        }
        return null;
    }

    @Override
    public BBSPlateForDB newObject() {
        return new BBSPlateForDB();
    }

    /**
     * Empty body: parsing leaves every field unchanged.
     */
    @Override
    public void praseFromJson(JsonHelper helper) {

    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public int getId() {
        return id;
    }

    public int getIs_hot() {
        return is_hot;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIs_hot(int is_hot) {
        this.is_hot = is_hot;
    }

    /**
     * Sets the three category fields from the arguments and leaves id at 0.
     */
    public BBSPlateForDB(String categoryId, String categoryName, int is_hot) {
        this.categoryId = categoryId;
        this.categoryName = categoryName;
        this.is_hot = is_hot;
    }
}
