/*
 * Describes one privilege entry that is filled from JSON and also stored locally through the
 * xUtils table and column annotations on its fields. praseFromJson reads the name, description,
 * image, level, foot title and click flag. The static helpers clear, insert into and read back the
 * whole table via AppDb.getDb(), printing and swallowing any DbException.
 */
package cn.DorteMex.Activity.MyPersonCenter.domain;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

import java.util.List;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;
import app.database.AppDb;
import org.xutils.ex.DbException;

/**
 * 特权实体类
 */
@Table(name = "cn_DorteMex_Activity_MyPersonCenter_domain_TeQuan", onCreated = "")
public class TeQuan implements ListItem {
    /**
     * Primary key column; praseFromJson never sets it, so parsed entries keep the default 0 until
     * setId is called.
     */
    @Column(name = "id", property = "NOT NULL", isId = true)
    private int id;

    @Column(name = "Name")
    private String Name;

    @Column(name = "Description")
    private String Description;

    @Column(name = "Image")
    private String Image;

    @Column(name = "level")
    private int level;
    @Column(name = "FootTitle")
    private String FootTitle;

    /**
     * TequanAdapter maps this flag to the tag background: 0 gives the gray one and 1 the regular
     * one.
     */
    @Column(name = "IsClick")
    private int IsClick;

    public static void deleteAllTeQuan() {
        try {
            // Removes every row of this table; on failure the error is only printed, so callers
            // cannot tell that it failed.
            AppDb.getDb().delete(TeQuan.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public static void save(List<TeQuan> list) {
        // A null list is skipped silently; otherwise the whole list goes to a single save call.
        if (list != null) {
            try {
                AppDb.getDb().save(list);
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
    }

    public static List<TeQuan> selectAllTeQuan() {
        List<TeQuan> list = null;
        try {
            list = AppDb.getDb().findAll(TeQuan.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
        // Null when the query throws, so callers must handle null as well as a list.
        return list;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getImage() {
        return Image;
    }

    public void setImage(String image) {
        Image = image;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    @Override
    public String toString() {
        return "TeQuan{" +
                "Id='" + id + "'" +
                "Name='" + Name + '\'' +
                ", Description='" + Description + '\'' +
                ", Image='" + Image + '\'' +
                ", UserLevel='" + level + "'" +
                ", FootTile='" + FootTitle + "'" +
                ", IsClick='" + IsClick + "'" +
                '}';
    }

    @Override
    public TeQuan newObject() {
        return new TeQuan();
    }

    @Override
    public void praseFromJson(JsonHelper parser) {
        setName(parser.getString("Name"));
        setDescription(parser.getString("Description"));
        setImage(parser.getString("Image"));
        // Level comes from the key "UserLevel" and the foot title from the key spelled "FootTile";
        // both spellings must match the incoming JSON exactly.
        setLevel(parser.getInt("UserLevel"));
        setFootTitle(parser.getString("FootTile"));
        setIsClick(parser.getInt("IsClick"));
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getFootTitle() {
        return FootTitle;
    }

    public void setFootTitle(String footTitle) {
        FootTitle = footTitle;
    }

    public int getIsClick() {
        return IsClick;
    }

    public void setIsClick(int isClick) {
        IsClick = isClick;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
