package cn.DorteMex.domain;

import cn.DorteMex.util.LogUtil2;

import app.database.DbManager;

import java.util.ArrayList;
import java.util.List;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;
import org.xutils.ex.DbException;

/**
 * One row of the old city list (CityActivity / CityFileTask): a city (id, name, pinyin initial in
 * catalog) or, with tag set, the letter header row placed before the cities of one initial. The
 * list is stored in the app database once built, so later opens read it back.
 */
@Table(name = "cn_DorteMex_domain_ItemBeen", onCreated = "")
public class ItemBeen {

    @Column(autoGen = true, isId = true, name = "indexId", property = "NOT NULL")
    private int indexId;

    @Column(name = "cityID")
    private String cityID;

    @Column(name = "title")
    private String title;

    /**
     * Upper-case pinyin initial, "Z" for names that do not start with a letter.
     */
    @Column(name = "catalog")
    private String catalog;

    /**
     * True for the letter header row.
     */
    @Column(name = "tag")
    private boolean tag;

    public ItemBeen() {
    }

    /**
     * Saves the rows to the database. Failures are only logged.
     */
    public static void save(List<ItemBeen> list) {
        if (list != null) {
            try {
                DbManager.getDb().save(list);
            } catch (DbException e) {
                LogUtil2.debug(">>> " + e.getMessage());
            }
        }
    }

    /**
     * Every stored row; an empty list when none is stored or reading fails (callers then build
     * the list from the city map).
     */
    public static List<ItemBeen> selectAllItemBeen() {
        try {
            List<ItemBeen> list = DbManager.getDb().selector(ItemBeen.class).findAll();
            if (list != null) {
                return list;
            }
        } catch (DbException e) {
            LogUtil2.debug(">>> " + e.getMessage());
        }
        return new ArrayList<ItemBeen>();
    }

    public String getCityID() {
        return cityID;
    }

    public void setCityID(String cityID) {
        this.cityID = cityID;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCatalog() {
        return catalog;
    }

    public void setCatalog(String catalog) {
        this.catalog = catalog;
    }

    public boolean isTag() {
        return tag;
    }

    public void setTag(boolean tag) {
        this.tag = tag;
    }
}
