/*
 * Records which forum posts have been read by storing each post id as a row in a local xUtils
 * table and looking it up again by postId. save inserts a row, and selectBBSPostForDBByPostId
 * returns a stored row or null, so a non-null result means that id was saved before. Both methods
 * catch DbException, report it and carry on.
 */
package cn.DorteMex.Activity.forum.model;

import cn.DorteMex.ui.DTReportAPI;
import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

import app.database.DbManager;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;
import org.xutils.ex.DbException;

/**
 * 存储已读过的帖子id
 */
@Table(name = "cn_DorteMex_Activity_forum_model_BBSPostForDB", onCreated = "")
public class BBSPostForDB implements ListItem {
    @Column(name = "id", isId = true, property = "NOT NULL")
    private int id;

    @Column(name = "postId")
    private String postId;


    public BBSPostForDB() {
    }

    /**
     * Calls save rather than saveOrUpdate and checks nothing first, so each call tries to insert a
     * new row, even for a postId that is already stored.
     */
    public static void save(BBSPostForDB BBSPostForDB) {
        try {
            DbManager.getDb().save(BBSPostForDB);
        } catch (DbException e) {
            DTReportAPI.reportException(e, null);
            e.getMessage();
        }
    }

    /**
     * Returns the first matching row or null; null also comes back when the query throws, so a
     * database failure looks the same as an unread post.
     */
    public static BBSPostForDB selectBBSPostForDBByPostId(String postId) {
        try {
            return DbManager.getDb().selector(BBSPostForDB.class)
                    .where("postId", "=", postId).findFirst();

        } catch (DbException e) {
            DTReportAPI.reportException(e, null);
            e.getMessage();
        }
        return null;
    }


    @Override
    public BBSPostForDB newObject() {
        return new BBSPostForDB();
    }

    @Override
    public void praseFromJson(JsonHelper helper) {

    }


    public int getId() {
        return id;
    }

    public String getPostId() {
        return postId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    /**
     * Sets only postId; id stays 0.
     */
    public BBSPostForDB(String postId) {
        this.postId = postId;
    }
}
