/*
 * Stores drawing activities in a local xUtils table through AppDb and chooses which one to show.
 * Activities come from JSON via praseFromJson, are saved with saveHomePageCarActivityModelById,
 * which replaces any row with the same Pkid, and can be read back by Pkid or all together.
 * getShowDrawActivitie loads every row, drops finished activities from both disk and database, and
 * sends the running one with the highest Sort to the observer on the main thread. The class is
 * also its own Comparator, ordering by Sort from high to low.
 */
package cn.DorteMex.Activity.MyHome.entity;

import cn.dortemex.baseutility.bean.ListItem;
import cn.DorteMex.util.StringUtil;
import cn.dortemex.baseutility.util.JsonHelper;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;

import java.io.File;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import net.tsz.afinal.common.observable.BaseObserver;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;
import app.database.AppDb;
import org.xutils.ex.DbException;
import org.xutils.db.sqlite.WhereBuilder;

/**
 * Maps the class to a table named after its full class name, so moving or renaming the class
 * points it at a different table.
 */
@Table(name = "cn.DorteMex.Activity.MyHome.entity.DrawActivitie", onCreated = "")
public class DrawActivitie implements ListItem, Comparator<DrawActivitie> {
    /**
     * The auto id column is the table key; Pkid is a separate column that the static helpers use
     * for lookups and replacement.
     */
    @Column(name = "id", property = "NOT NULL", isId = true)
    private int id;
    @Column(name = "Sort")
    private int Sort;
    @Column(name = "Maintitlecolor")
    private String Maintitlecolor;
    @Column(name = "Subtitle")
    private String Subtitle;
    @Column(name = "Pkid")
    private int Pkid;
    @Column(name = "StartDateTime")
    private String StartDateTime;
    @Column(name = "EndDateTime")
    private String EndDateTime;
    @Column(name = "ImageUrl")
    private String ImageUrl;
    @Column(name = "Maintitle")
    private String Maintitle;
    @Column(name = "Url")
    private String Url;
    @Column(name = "Subtitlecolor")
    private String Subtitlecolor;
    /**
     * Not read by praseFromJson; it must be set before saving if getShowDrawActivitie is later to
     * delete the file of a finished activity.
     */
    @Column(name = "filePath")
    private String filePath;

    /**
     * 保存一个活动信息
     */
    public static void saveHomePageCarActivityModelById(
            DrawActivitie drawActivitie) {
        // Deleting the row with the same Pkid before saving keeps at most one stored row per Pkid
        // from this path. A DbException at either step is swallowed, so a failed save leaves no
        // row and tells the caller nothing.
        try {
            AppDb.getDb().delete(DrawActivitie.class,
                    WhereBuilder.b("Pkid", "=", drawActivitie.getPkid()));
            AppDb.getDb().save(drawActivitie);
        } catch (DbException e) {
        }
    }

    /**
     * 按Pkid删除活动信息
     */
    public static void deleteHomePageCarActivityModelById(int pkID) {
        // Removes every row with this Pkid; database errors are ignored.
        try {
            AppDb.getDb().delete(DrawActivitie.class,
                    WhereBuilder.b("Pkid", "=", pkID));
        } catch (DbException e) {
        }
    }

    /**
     * 删除掉所有的活动
     */
    public static void delteAllDrawActivitie() {
        // Clears the whole table; errors are ignored, so the caller cannot tell whether anything
        // was removed.
        try {
            AppDb.getDb().delete(DrawActivitie.class);
        } catch (DbException e) {
        }
    }

    /**
     * 获取某一个Pkid的活动信息
     */
    public static DrawActivitie selectHomePageCarActivityModel(int pkID) {
        // Returns null both when no row has this Pkid and when the query throws.
        DrawActivitie drawActivitie = null;
        try {
            drawActivitie = AppDb.getDb()
                    .selector(DrawActivitie.class)
                    .where(WhereBuilder.b("Pkid", "=", pkID)).findFirst();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return drawActivitie;

    }

    /**
     * 获取数据库中的所有活动信息
     */
    public static List<DrawActivitie> selectHomePageCarActivityModels() {
        // Returns null on a query error; an empty table is reported through whatever findAll
        // returns, so callers check for both.
        List<DrawActivitie> drawActivities = null;
        try {
            drawActivities = AppDb.getDb()
                    .selector(DrawActivitie.class).findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return drawActivities;

    }

    /**
     * 获取当前有效且Sort最大的活动
     */

    public static void getShowDrawActivitie(final BaseObserver<DrawActivitie> observer) {
        // The table is read on the calling thread; only the stream steps after subscribeOn run on
        // the io scheduler, and results come back on the main thread.
        List<DrawActivitie> drawActivitieslist = DrawActivitie
                .selectHomePageCarActivityModels();
        // A null or empty list never starts the stream; the observer gets an error instead.
        if (drawActivitieslist != null && drawActivitieslist.size() != 0) {
            Observable.fromIterable(drawActivitieslist).subscribeOn(Schedulers.io()).filter(new Predicate<DrawActivitie>() {

                @Override
                public boolean test(@NonNull DrawActivitie o) throws Exception {
                    // Drops null rows before the time check reads their fields.
                    if (o != null) {
                        return true;
                    }
                    return false;
                }
            }).filter(new Predicate<DrawActivitie>() {
                @Override
                public boolean test(@NonNull DrawActivitie drawActivitie) throws Exception {
                    // 进行中的活动保留；已结束的活动删除本地文件和数据库记录
                    boolean falge = false;
                    String starttime = drawActivitie.getStartDateTime();
                    String endtime = drawActivitie.getEndDateTime();
                    String filePath = drawActivitie.getFilePath();
                    // Judges only by the sign of the two comparisons with now. A negative start
                    // with a positive end keeps the activity. A negative start with a negative end
                    // deletes its file and its row. Any other pair, such as a start that is not
                    // yet negative, drops the activity from this pass but keeps it stored.
                    if (StringUtil.compareDateTimeWithNow(starttime) < 0
                            && StringUtil.compareDateTimeWithNow(endtime) > 0) {
                        falge = true;
                    } else if (StringUtil.compareDateTimeWithNow(starttime) < 0
                            && StringUtil.compareDateTimeWithNow(endtime) < 0) {
                        File file = new File(filePath);
                        if (file.exists()) {
                            file.delete();
                        }
                        DrawActivitie
                                .deleteHomePageCarActivityModelById(drawActivitie
                                        .getPkid());
                    }
                    return falge;
                }
            }).toList().map(new Function<List<DrawActivitie>, DrawActivitie>() {
                @Override
                public DrawActivitie apply(@NonNull List<DrawActivitie> list) throws Exception {

                    // A throwaway instance acts as the comparator, so the list ends up in
                    // descending Sort order and get(0) is the highest. When no activity passed the
                    // filters, the list is empty, get(0) throws, and the exception reaches
                    // onError.
                    Collections.sort(list, new DrawActivitie());
                    return list.get(0);
                }
            }).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<DrawActivitie>() {
                @Override
                public void onSubscribe(@NonNull Disposable d) {
                    // Passing the Disposable on lets the caller cancel the pending work.
                    observer.onSubscribe(d);
                }

                @Override
                public void onSuccess(@NonNull DrawActivitie drawActivitie) {
                    // Rows loaded from the table have a nonzero key, so a zero id or zero Pkid
                    // means the chosen object was never saved or has no activity id; that case
                    // becomes an error rather than a value.
                    if (drawActivitie.getId() != 0 && drawActivitie.getPkid() != 0) {
                        // onComplete follows onNext at once, so the observer receives at most one
                        // activity per call.
                        observer.onNext(drawActivitie);
                        observer.onComplete();
                    } else {
                        observer.onError(new Throwable("data is null"));
                    }
                }

                @Override
                public void onError(@NonNull Throwable e) {
                    observer.onError(e);
                }
            });

        } else {
            // The empty message gives the observer no detail, only the fact that there was nothing
            // stored.
            observer.onError(new Throwable(""));
        }

    }

    @Override
    public DrawActivitie newObject() {
        return new DrawActivitie();
    }

    @Override
    public void praseFromJson(JsonHelper parser) {
        // The JSON keys use different capitals from the setters ("MainTitle" feeds setMaintitle),
        // and id and filePath are not touched, so a freshly parsed object still has id 0 and a
        // null file path.
        setSort(parser.getInt("Sort"));
        setMaintitlecolor(parser.getString("MainTitleColor"));
        setSubtitle(parser.getString("SubTitle"));
        setPkid(parser.getInt("Pkid"));
        setEndDateTime(parser.getString("EndDateTime"));
        setMaintitle(parser.getString("MainTitle"));
        setUrl(parser.getString("Url"));
        setImageUrl(parser.getString("ImageUrl"));
        setStartDateTime(parser.getString("StartDateTime"));
        setSubtitlecolor(parser.getString("SubTitleColor"));

    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSort() {
        return Sort;
    }

    public void setSort(int sort) {
        Sort = sort;
    }

    public String getMaintitlecolor() {
        return Maintitlecolor;
    }

    public void setMaintitlecolor(String maintitlecolor) {
        Maintitlecolor = maintitlecolor;
    }

    public String getSubtitle() {
        return Subtitle;
    }

    public void setSubtitle(String subtitle) {
        Subtitle = subtitle;
    }

    public int getPkid() {
        return Pkid;
    }

    public void setPkid(int pkid) {
        Pkid = pkid;
    }

    public String getStartDateTime() {
        return StartDateTime;
    }

    public void setStartDateTime(String startDateTime) {
        StartDateTime = startDateTime;
    }

    public String getEndDateTime() {
        return EndDateTime;
    }

    public void setEndDateTime(String endDateTime) {
        EndDateTime = endDateTime;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public String getMaintitle() {
        return Maintitle;
    }

    public void setMaintitle(String maintitle) {
        Maintitle = maintitle;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }

    public String getSubtitlecolor() {
        return Subtitlecolor;
    }

    public void setSubtitlecolor(String subtitlecolor) {
        Subtitlecolor = subtitlecolor;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }


    /**
     * Treats a null side as Sort -1, so nulls sort after any object whose Sort is 0 or more. With
     * Sort 3 and 5, v = 5 - 3 = 2, the method returns 1 and the second object comes first, which
     * gives descending order. Equal Sorts return 0 and keep their relative order under
     * Collections.sort.
     */
    @Override
    public int compare(DrawActivitie o1, DrawActivitie o2) {
        // 按sort降序排序
        int s1 = -1;
        int s2 = -1;
        if (o1 != null)
            s1 = o1.getSort();
        if (o2 != null)
            s2 = o2.getSort();
        int v = s2 - s1;
        if (v == 0)
            return 0;
        else if (v > 0)
            return 1;
        return -1;
    }

}
