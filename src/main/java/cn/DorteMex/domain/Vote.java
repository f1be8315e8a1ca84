/*
 * Stores per-post vote records in a local database table through the xUtils ORM. save writes a
 * record, and selectVoteByPostId reads the first record whose PKID matches. Both report and print
 * a DbException instead of throwing it.
 */
package cn.DorteMex.domain;

import cn.DorteMex.ui.DTReportAPI;
import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

import app.database.DbManager;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;
import org.xutils.ex.DbException;

/**
 * xUtils maps this class to the named table and its annotated fields to columns.
 */
@Table(name = "cn_DorteMex_domain_Vote", onCreated = "")
public class Vote implements ListItem {
    /**
     * Kept so the ORM can build instances when it loads rows.
     */
    public Vote() {
    }

    /**
     * On failure the exception is reported and printed, then swallowed, so the caller cannot tell
     * whether the write happened.
     */
    public static void save(Vote vote) {
        try {
            DbManager.getDb().save(vote);
        } catch (DbException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }

    }

    /**
     * Returns the first row whose PKID column equals postId. It returns null both when no row
     * matches and when the query throws.
     */
    public static Vote selectVoteByPostId(String postId) {
        try {
            return DbManager.getDb().selector(Vote.class).where("PKID", "=", postId).findFirst();
        } catch (DbException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }

        return null;
    }

    @Column(name = "PKID")
    private String PKID;
    /**
     * Marked as the table's primary key column.
     */
    @Column(isId = true, name = "id", property = "NOT NULL")
    private int id;
    @Column(name = "state")
    private int state;

    /**
     * A vote built from a post key starts with state 1, while the no-argument constructor leaves
     * state at 0.
     */
    public Vote(String pKID) {
        super();
        PKID = pKID;
        state = 1;
    }

    public int getId() {
        return id;
    }

    public String getPKID() {
        return PKID;
    }

    public int getState() {
        return state;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPKID(String pKID) {
        PKID = pKID;
    }

    public void setState(int state) {
        this.state = state;
    }

    @Override
    public String toString() {
        return "Vote{" +
                "id=" + id +
                ", PKID='" + PKID + '\'' +
                ", state=" + state +
                '}';
    }

    @Override
    public void praseFromJson(JsonHelper jsonHelper) {

    }

    @Override
    public Vote newObject() {
        return new Vote();
    }
}
