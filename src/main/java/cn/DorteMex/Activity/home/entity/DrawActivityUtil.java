/*
 * Picks the draw activity to show from the local xUtils table and prunes that table. loadActivity
 * reads all rows, filters them on an io thread by their start and end times, deletes expired rows
 * and their local files along the way, and delivers the first remaining row to the observer on the
 * main thread. Each query, delete and replace helper goes through AppDb.getDb() and prints a
 * DbException instead of throwing it.
 */
package cn.DorteMex.Activity.home.entity;

import android.text.TextUtils;

import cn.DorteMex.util.StringUtil;

import io.reactivex.Observable;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

import net.tsz.afinal.common.observable.BaseObserver;

import org.xutils.ex.DbException;
import org.xutils.db.sqlite.WhereBuilder;
import app.database.AppDb;

public class DrawActivityUtil {

    /**
     * 根据startTime和endTime判断抽奖活动是否可以正常使用
     */
    public static void loadActivity(final BaseObserver<HomePageDrawActivity> observer) {
        // queryAll runs before subscribeOn has any effect, so this read happens on the caller's
        // thread.
        List<HomePageDrawActivity> drawActivities = queryAll();
        if (drawActivities == null || drawActivities.size() == 0) {
            // With no rows, the observer gets a blank activity with id 0 straight away on this
            // thread, and the method returns.
            observer.onNext(new HomePageDrawActivity());
            return;
        }
        // toList later turns this stream into a Single, so the SingleObserver below receives
        // either one list-derived value or one error.
        Observable.fromIterable(drawActivities)
                .subscribeOn(Schedulers.io())
                .filter(new Predicate<HomePageDrawActivity>() {
                    @Override
                    public boolean test(@NonNull HomePageDrawActivity drawActivitie) {
                        return drawActivitie != null;
                    }
                })
                .filter(new Predicate<HomePageDrawActivity>() {
                    @Override
                    public boolean test(@NonNull HomePageDrawActivity drawActivitie) {
                        // For example, if compareDateTimeWithNow gives -1 for startTime and 1 for
                        // endTime, the row is kept. If it gives -1 and -1, the row's file and
                        // table row are deleted and the row is dropped. Any other case, including
                        // an empty time, drops the row but leaves it in the table.
                        String startTime = drawActivitie.getStartTime(),
                                endTime = drawActivitie.getEndTime(), filePath = drawActivitie.getFilePath();
                        if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)
                                && StringUtil.compareDateTimeWithNow(startTime) < 0
                                && StringUtil.compareDateTimeWithNow(endTime) > 0) {
                            return true;
                        } else if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)
                                && StringUtil.compareDateTimeWithNow(startTime) < 0
                                && StringUtil.compareDateTimeWithNow(endTime) < 0) {
                            // The deletion runs inside the filter, so it happens on the io thread
                            // as each row streams through, before the list is collected.
                            File file = new File(filePath);
                            if (file.exists()) {
                                file.delete();
                            }
                            deleteById(drawActivitie.getId());
                        }
                        return false;
                    }
                })
                .toList()
                .map(new Function<List<HomePageDrawActivity>, HomePageDrawActivity>() {
                    @Override
                    public HomePageDrawActivity apply(@NonNull List<HomePageDrawActivity> homePageDrawActivities) {
                        // Only the first kept row is used, in the order findAll returned the rows.
                        // If no row survived the filters, get(0) throws and the exception reaches
                        // onError instead of onSuccess.
                        return homePageDrawActivities.get(0);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<HomePageDrawActivity>() {
                    @Override
                    public void onSuccess(@NonNull HomePageDrawActivity drawActivity) {
                        // A kept row whose id is 0 is reported to the observer as an error instead
                        // of being passed on.
                        if (drawActivity.getId() == 0) {
                            observer.onError(new Throwable("data is null"));
                            return;
                        }
                        observer.onNext(drawActivity);
                        observer.onComplete();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        observer.onError(e);
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Handing the Disposable to the observer lets it dispose of the whole
                        // chain.
                        observer.onSubscribe(d);
                    }
                });
    }

    /**
     * Synchronized on the class. Returns null when the query throws.
     */
    public static synchronized List<HomePageDrawActivity> queryAll() {
        try {
            return AppDb.getDb().selector(HomePageDrawActivity.class).findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns the first row whose id column equals the given id, or null when no row matches or
     * the query throws.
     */
    public static HomePageDrawActivity queryById(int id) {
        try {
            return AppDb.getDb().selector(HomePageDrawActivity.class).where(WhereBuilder.b("id", "=", id)).findFirst();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void deleteAll() {
        try {
            AppDb.getDb().delete(HomePageDrawActivity.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public static void deleteById(int id) {
        try {
            AppDb.getDb().delete(HomePageDrawActivity.class, WhereBuilder.b("id", "=", id));
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public static void replace(HomePageDrawActivity drawActivitie) {
        try {
            // Deleting first turns the save into an overwrite of any row with the same id. If the
            // delete throws, control jumps to the catch, so the save is skipped.
            AppDb.getDb().delete(HomePageDrawActivity.class, WhereBuilder.b("id", "=", drawActivitie.getId()));
            AppDb.getDb().save(drawActivitie);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

}
