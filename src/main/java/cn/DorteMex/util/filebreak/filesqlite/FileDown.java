/*
 * Persists per-thread download progress as rows of an xUtils table, where each row holds a
 * download path, a thread id and the length that thread has fetched. Static helpers use the
 * database from DbHelper.getDb() to delete every row, save or update one row, and list the rows of
 * one path. updateFileDownByOther finds the row for a path and thread, then either updates its
 * length or inserts this object. Database failures are caught and printed, so callers see only a
 * null result or no effect.
 */
package cn.DorteMex.util.filebreak.filesqlite;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonListUtils;

import orm.db.core.VehicleInfo2;
import orm.db.core.DbHelper;

import java.util.List;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;
import org.xutils.ex.DbException;

@Table(name = "cn_DorteMex_util_filebreak_filesqlite_FileDown", onCreated = "")
public class FileDown implements ListItem {

    @Column(name = "id", property = "NOT NULL", isId = true)
    private int id;

    @Column(name = "downpath")
    private String downpath;

    @Column(name = "threadid")
    private int threadid;

    @Column(name = "downlength")
    private int downlength;


    /**
     * Removes every row of the table, whatever its path.
     */
    public static void deleteAllFileDown(){

        try {
            DbHelper.getDb().delete(FileDown.class);
        } catch (DbException e) {
            e.printStackTrace();
        }

    }

    //save
    public static void save(FileDown fileDown){
        try {
            // A null argument is skipped instead of being handed to the database.
            if(fileDown!=null){
                DbHelper.getDb().saveOrUpdate(fileDown);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Matches rows whose downpath equals the given id exactly.
     */
    public static List<FileDown> selectAllFileDown(String downpathId){
        try {
            VehicleInfo2<FileDown> where = DbHelper.getDb().selector(FileDown.class).where("downpath", "=", downpathId);
            if(where!=null){
                return where.findAll();
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        // Reached when the selector is null or the query throws, so callers must read null as a
        // failed lookup, not as an empty result.
        return null;
    }


    public int getDownlength() {
        return downlength;
    }

    public String getDownpath() {
        return downpath;
    }

    public int getId() {
        return id;
    }

    public int getThreadid() {
        return threadid;
    }

    public void setDownlength(int downlength) {
        this.downlength = downlength;
    }

    public void setDownpath(String downpath) {
        this.downpath = downpath;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setThreadid(int threadid) {
        this.threadid = threadid;
    }

    public void updateFileDownByOther(String downpathId, String downin){
        try {
            // The thread id is compared as a string, so callers pass String.valueOf of the int
            // thread key.
            FileDown fileDown = DbHelper.getDb().selector(FileDown.class).where("downpath", "=", downpathId).and("threadid", "=", downin).findFirst();
            if(fileDown!=null){
                // Only the length is copied onto the stored row, which keeps its existing id, so
                // saveOrUpdate changes that row. With no match, this object is saved as a new row
                // instead.
                fileDown.downlength = downlength;
                save(fileDown);
            }else{
                save(this);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    @Override
    public FileDown newObject() {
        return new FileDown();
    }

    @Override
    public void praseFromJson(JsonListUtils jsonUtil) {

    }
}
