/*
 * Stores pop-up activity records in a local database table through AppDb and picks the one to
 * show. Records are filled from JSON by praseFromJson, saved by Pkid with
 * saveHomePageCarActivityModelById, and read back by getShowDrawActivitie. That method keeps
 * records that have a local filePath, a current time window and an image URL matching the screen
 * width. It then sorts them by Sort with this class's own compare and hands the first to the
 * observer on the main thread. Each database helper catches DbException itself, which turns a
 * failure into a null result or no change.
 */
package cn.DorteMex.Activity.home.entity;

import android.text.TextUtils;
import android.util.DisplayMetrics;

import app.database.AppDb;

import cn.DorteMex.ui.TuHuApplication;
import cn.DorteMex.util.DateUtil;
import cn.dortemex.util.Util;
import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonUtil;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import net.tsz.afinal.common.observable.BaseObserver;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;
import org.xutils.ex.DbException;
import org.xutils.db.sqlite.WhereBuilder;

/**
 * 弹窗活动
 */
@Table(name = "cn.DorteMex.Activity.MyHome.entity.DrawActivitie")
public class DrawActivitie implements ListItem, Comparator<DrawActivitie> {

    /**
     * Row id the ORM uses as the table key. Every lookup, delete and save-replace in this class
     * keys on Pkid instead, and praseFromJson never sets this field.
     */
    @Column(name = "id", isId = true, property = "NOT NULL")
    private int id;

    /**
     * 排序用
     */
    @Column(name = "Sort")
    private int Sort;

    /**
     * 主标题颜色
     */
    @Column(name = "Maintitlecolor")
    private String Maintitlecolor;

    /**
     * 子标题内容
     */
    @Column(name = "Subtitle")
    private String Subtitle;

    /**
     * 唯一标识
     */
    @Column(name = "Pkid")
    private int Pkid;

    /**
     * 结束时间
     */
    @Column(name = "EndDateTime")
    private String EndDateTime;
    /**
     * Local path for the record's file. praseFromJson does not fill it, so it has to come through
     * setFilePath. getShowDrawActivitie drops any record whose path is null or empty.
     */
    @Column(name = "filePath")
    private String filePath;

    /**
     * 主标题内容
     */
    @Column(name = "Maintitle")
    private String Maintitle;

    /**
     * 点击后的H5地址
     */
    @Column(name = "Url")
    private String Url;

    /**
     * 图片URL地址
     */
    @Column(name = "ImageUrl")
    private String ImageUrl;

    /**
     * 开始时间
     */
    @Column(name = "StartDateTime")
    private String StartDateTime;

    /**
     * 子标题颜色
     */
    @Column(name = "Subtitlecolor")
    private String Subtitlecolor;

    /**
     * Removes every row whose Pkid equals id (not the id column). A DbException is caught and
     * ignored, so the caller gets no sign of failure.
     */
    public static void deleteHomePageCarActivityModelById(int id) {
        try {
            AppDb.getDb().delete(DrawActivitie.class, WhereBuilder.b("Pkid", "=", id));
        } catch (DbException e) {
        }
    }

    /**
     * Clears the whole table. A failure is ignored in the same way, leaving the rows in place.
     */
    public static void delteAllDrawActivitie() {
        try {
            AppDb.getDb().delete(DrawActivitie.class);
        } catch (DbException e) {
        }
    }

    /**
     * Reports either one record through onNext or an onError with an empty-message Throwable. The
     * error comes when the table is empty or unreadable, or when no record passes both filters.
     */
    public static void getShowDrawActivitie(BaseObserver<DrawActivitie> observer) {
        // The table is read synchronously on the calling thread, before subscribeOn takes effect.
        // A null from a DbException is handled like an empty table.
        List<DrawActivitie> activities = selectHomePageCarActivityModels();

        if (activities == null || activities.size() == 0) {
            observer.onError(new Throwable(""));
            return;
        }

        // From here on, filtering and sorting run on the io scheduler rather than the caller's
        // thread.
        Observable.fromIterable(activities).subscribeOn(io.reactivex.schedulers.Schedulers.io())

                .filter(new Predicate<DrawActivitie>() {
                    @Override
                    public boolean test(DrawActivitie drawActivitie) throws Exception {

                        long endDate, startDate;
                        boolean isAddToList = false;

                        String filePath = drawActivitie.getFilePath();

                        // Only records with a local file are candidates. The window check is
                        // inclusive at both ends, so a record whose StartDateTime equals the
                        // current moment counts as active.
                        if (!TextUtils.isEmpty(filePath)) {
                            endDate = DateUtil.parseDateTime(drawActivitie.getEndDateTime()).getTime();
                            startDate = DateUtil.parseDateTime(drawActivitie.getStartDateTime()).getTime();

                            if (startDate <= System.currentTimeMillis()
                                    && endDate >= System.currentTimeMillis())
                                isAddToList = true;
                        }

                        return isAddToList;
                    }
                }).filter(new Predicate<DrawActivitie>() {
            @Override
            public boolean test(DrawActivitie item) throws Exception {
                DisplayMetrics metric = new DisplayMetrics();
                // Reading the screen width needs a usable current activity. When there is none,
                // every record is rejected and the observer ends up with onError.
                if (!Util.isContextUnusable(TuHuApplication.getInstance().getCurrentActivity())) {
                    TuHuApplication.getInstance().getCurrentActivity().getWindowManager().getDefaultDisplay().getMetrics(metric);
                    // Matches by substring. On a screen 1080 pixels wide, an ImageUrl passes if it
                    // contains the text 1080 anywhere.
                    return item.getImageUrl().contains(String.valueOf(metric.widthPixels));
                } else {
                    return false;
                }
            }
        }).toList().map(new Function<List<DrawActivitie>, List<DrawActivitie>>() {
            @Override
            public List<DrawActivitie> apply(List<DrawActivitie> list) throws Exception {
                // A fresh instance serves only as the Comparator, giving descending Sort order, so
                // get(0) below is the record with the highest Sort.
                Collections.sort(list, new DrawActivitie());
                return list;
            }
        }).toObservable().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new BaseObserver<List<DrawActivitie>>() {
            @Override
            protected void onResponse(boolean isSuccess, List<DrawActivitie> drawActivities) {
                // The toList() stage always emits a list, possibly empty, so an empty result is
                // reported here as onError; a failed stream arrives as null.
                if (drawActivities == null || !(drawActivities.size() > 0)) {
                    observer.onError(new Throwable(""));
                    return;
                }
                observer.onNext(drawActivities.get(0));
            }
        });
    }


    /**
     * Deletes any rows with the model's Pkid before saving, so repeated saves of the same Pkid
     * replace each other instead of piling up. If the delete throws, the save is skipped.
     */
    public static void saveHomePageCarActivityModelById(DrawActivitie model) {
        try {
            AppDb.getDb().delete(DrawActivitie.class, WhereBuilder.b("Pkid", "=", model.getPkid()));
            AppDb.getDb().save(model);
        } catch (DbException e) {
        }
    }

    /**
     * Returns the first row with the given Pkid, or null when none matches or the query throws.
     */
    public static DrawActivitie selectHomePageCarActivityModel(int id) {
        try {
            return AppDb.getDb().selector(DrawActivitie.class).where(WhereBuilder.b("Pkid", "=", id)).findFirst();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Synchronized on the class, so concurrent full reads run one at a time. Returns null, not an
     * empty list, when the query throws.
     */
    public synchronized static List<DrawActivitie> selectHomePageCarActivityModels() {
        try {
            return AppDb.getDb().selector(DrawActivitie.class).findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return null;
    }

    public String getEndDateTime() {
        return EndDateTime;
    }

    public String getFilePath() {
        return filePath;
    }

    public int getId() {
        return id;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public String getMaintitle() {
        return Maintitle;
    }

    public String getMaintitlecolor() {
        return Maintitlecolor;
    }

    public int getPkid() {
        return Pkid;
    }

    public int getSort() {
        return Sort;
    }

    public String getStartDateTime() {
        return StartDateTime;
    }

    public String getSubtitle() {
        return Subtitle;
    }

    public String getSubtitlecolor() {
        return Subtitlecolor;
    }

    public String getUrl() {
        return Url;
    }

    @Override
    public DrawActivitie newObject() {
        return new DrawActivitie();
    }

    @Override
    public void praseFromJson(JsonUtil object) {
        setSort(object.getInt("Sort"));
        setMaintitlecolor(object.getString("MainTitleColor"));
        setSubtitle(object.getString("SubTitle"));
        setPkid(object.getInt("Pkid"));
        setEndDateTime(object.getString("EndDateTime"));
        setMaintitle(object.getString("MainTitle"));
        setUrl(object.getString("Url"));
        setImageUrl(object.getString("ImageUrl"));
        setStartDateTime(object.getString("StartDateTime"));
        setSubtitlecolor(object.getString("SubTitleColor"));
    }

    public void setEndDateTime(String endDateTime) {
        this.EndDateTime = endDateTime;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImageUrl(String ImageUrl) {
        this.ImageUrl = ImageUrl;
    }

    public void setMaintitle(String Maintitle) {
        this.Maintitle = Maintitle;
    }

    public void setMaintitlecolor(String Maintitlecolor) {
        this.Maintitlecolor = Maintitlecolor;
    }

    public void setPkid(int pkid) {
        this.Pkid = pkid;
    }

    public void setSort(int Sort) {
        this.Sort = Sort;
    }

    public void setStartDateTime(String startDateTime) {
        this.StartDateTime = startDateTime;
    }

    public void setSubtitle(String Subtitle) {
        this.Subtitle = Subtitle;
    }

    public void setSubtitlecolor(String Subtitlecolor) {
        this.Subtitlecolor = Subtitlecolor;
    }

    public void setUrl(String url) {
        this.Url = url;
    }

    @Override
    public int compare(DrawActivitie o1, DrawActivitie o2) {
        int compareInt;
        int Sort1 = o1 != null ? o1.getSort() : -1;
        int Sort2 = o2 != null ? o2.getSort() : -1;
        if ((Sort2 - Sort1) == 0) compareInt = 0;
        else compareInt = (Sort2 - Sort1) > 0 ? 1 : -1;

        return compareInt;
    }
}
