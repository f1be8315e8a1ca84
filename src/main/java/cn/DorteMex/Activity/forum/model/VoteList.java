/*
 * Represents one poll option that is both parsed from JSON and cached in a local SQLite table
 * through xUtils annotations. Only fields marked @Column are mapped to columns. id, score,
 * selected, vote_count and checked live only in memory. The static helpers save, load and delete
 * rows grouped by the bbsUidAndType key, and they log and swallow any DbException. equals treats
 * two options as equal when their content strings match.
 */
package cn.DorteMex.Activity.forum.model;

import cn.DorteMex.util.LogUtil2;
import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonListUtils;

import app.database.DbManager;

import java.util.List;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;
import org.xutils.ex.DbException;
import org.xutils.db.sqlite.WhereBuilder;

/**
 * 投票实体类
 */

@Table(name = "cn_DorteMex_domain_VoteList", onCreated = "")
public class VoteList implements ListItem {

    @Column(autoGen = true, isId = true, name = "indexId", property = "NOT NULL")
    private int indexId;

    /**
     * Grouping key for the select and delete helpers. No JSON key fills it, so it must be set
     * through the three-argument constructor or setBbsUidAndType before save, or the rows cannot
     * be found by key later.
     */
    @Column(name = "bbsUidAndType")
    private String bbsUidAndType;

    private int id;
    /**
     * The string columns start as "" rather than null. praseFromJson then overwrites content and
     * img_url with whatever getString returns.
     */
    @Column(name = "img_url")
    private String img_url = "";
    @Column(name = "content")
    private String content = "";
    @Column(name = "title")
    private String title = "";
    private String score;
    private int selected;

    private int vote_count;
    private boolean checked;
    @Column(name = "carRelevantName")
    private String carRelevantName;
    @Column(name = "carRelevantID")
    private int carRelevantID;
    @Column(name = "boardName")
    private String boardName = "";
    @Column(name = "boardId")
    private int boardId;

    public VoteList() {
    }

    /**
     * Builds an option without a grouping key. Use the three-argument constructor when the option
     * will be stored and looked up by bbsUidAndType.
     */
    public VoteList(int id, String content) {
        this.id = id;
        this.content = content;
    }

    public VoteList(String bbsUidAndType, int id, String content) {
        this.bbsUidAndType = bbsUidAndType;
        this.id = id;
        this.content = content;
    }

    //save到数据库
    public static void save(List<VoteList> list) {
        // A null list is ignored without touching the database.
        if (list != null) {
            try {
                DbManager.getDb().save(list);
            } catch (DbException e) {
                // Failures are only logged, so callers cannot tell whether the rows were written.
                LogUtil2.debug(">>> " + e.getMessage());
            }
        }
    }

    public static List<VoteList> selectVoteListByBBSUid(String bbsUidAndType) {
        try {
            return DbManager.getDb().selector(VoteList.class).where("bbsUidAndType", "=", bbsUidAndType).findAll();
        } catch (DbException e) {
            LogUtil2.debug(">>> " + e.getMessage());
        }
        return null;
    }

    /**
     * Deletes every row that shares the key. Errors are logged and the method returns normally.
     */
    public static void deleteVoteListByBBSUid(String bbsUidAndType) {
        try {
            DbManager.getDb().delete(VoteList.class, WhereBuilder.b("bbsUidAndType", "=", bbsUidAndType));
        } catch (DbException e) {
            LogUtil2.debug(">>> " + e.getMessage());
        }
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public int getVote_count() {
        return vote_count;
    }

    public void setVote_count(int vote_count) {
        this.vote_count = vote_count;
    }

    public int getSelected() {
        return selected;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public int getIndexId() {
        return indexId;
    }

    public void setIndexId(int indexId) {
        this.indexId = indexId;
    }

    public String getBbsUidAndType() {
        return bbsUidAndType;
    }

    public void setBbsUidAndType(String bbsUidAndType) {
        this.bbsUidAndType = bbsUidAndType;
    }

    public String getCarRelevantName() {
        return carRelevantName;
    }

    public void setCarRelevantName(String carRelevantName) {
        this.carRelevantName = carRelevantName;
    }

    public int getCarRelevantID() {
        return carRelevantID;
    }

    public void setCarRelevantID(int carRelevantID) {
        this.carRelevantID = carRelevantID;
    }

    public String getBoardName() {
        return boardName;
    }

    public void setBoardName(String boardName) {
        this.boardName = boardName;
    }

    public int getBoardId() {
        return boardId;
    }

    public void setBoardId(int boardId) {
        this.boardId = boardId;
    }

    /**
     * Fills only seven fields from JSON. title, bbsUidAndType and the car and board fields are
     * untouched and keep their previous or default values.
     */
    @Override
    public void praseFromJson(JsonListUtils jsonUtils) {
        setId(jsonUtils.getInt("id"));
        setContent(jsonUtils.getString("content"));
        setImg_url(jsonUtils.getString("img_url"));
        setSelected(jsonUtils.getInt("selected"));
        setVote_count(jsonUtils.getInt("vote_count"));
        setScore(jsonUtils.getString("score"));
        setChecked(jsonUtils.getBoolean("checked"));
    }

    @Override
    public VoteList newObject() {
        return new VoteList();
    }

    /**
     * Compares only content, so two options with different ids or images but the same text are
     * equal. Any other type falls through to Object.equals, which compares identity and so returns
     * false here.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof VoteList) {
            VoteList voteList = (VoteList) o;
            return getContent().equals(voteList.getContent());
        }
        return super.equals(o);
    }
}
