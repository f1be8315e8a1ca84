package cn.DorteMex.domain;

import app.database.AppDb;

import android.text.TextUtils;

import com.google.gson.Gson;

import io.reactivex.Maybe;

import java.io.Serializable;

import org.xutils.DbManager;
import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;

/**
 * A cached JSON text stored in the app database under a key; one row per key. The static helpers
 * read, replace and delete the row of a key.
 */
@Table(name = "cn_DorteMex_domain_JsonData")
public class JsonData implements Serializable {

    @Column(name = "id", isId = true, property = "NOT NULL")
    private int id;
    @Column(name = "key")
    private String key;
    @Column(name = "vluaes")
    private String vluaes;
    @Column(name = "md5")
    private String md5;

    public JsonData() {
    }

    public JsonData(String key, String vluaes) {
        this.key = key;
        this.vluaes = vluaes;
    }

    /** The row stored under key, or null when there is none or the database cannot be read. */
    public static JsonData selectJsonDataByKey(String key) {
        try {
            return AppDb.getDb().selector(JsonData.class).where("key", "=", key).findFirst();
        } catch (DbException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The row of key parsed into clazz, read when subscribed; completes empty when there is no row
     * or it holds no text. cacheName is the caller's name for this cache; the row is looked up by
     * key alone.
     */
    public static <T> Maybe<T> selectJsonDatasByKey(String cacheName, final String key, final Class<T> clazz) {
        return Maybe.fromCallable(() -> {
            JsonData jsonData = selectJsonDataByKey(key);
            if (jsonData == null || TextUtils.isEmpty(jsonData.getVluaes())) {
                return null;
            }
            return new Gson().fromJson(jsonData.getVluaes(), clazz);
        });
    }

    public static void deleteJsonDataByKey(String key) {
        try {
            AppDb.getDb().delete(JsonData.class, WhereBuilder.b("key", "=", key));
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /** Replaces the row of key by jsonData; a null jsonData only deletes the row. */
    public static void deleteAndSaveJsonDataByKey(String key, JsonData jsonData) {
        try {
            DbManager db = AppDb.getDb();
            db.delete(JsonData.class, WhereBuilder.b("key", "=", key));
            if (jsonData != null) {
                db.save(jsonData);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getVluaes() {
        return vluaes;
    }

    public void setVluaes(String vluaes) {
        this.vluaes = vluaes;
    }
}
