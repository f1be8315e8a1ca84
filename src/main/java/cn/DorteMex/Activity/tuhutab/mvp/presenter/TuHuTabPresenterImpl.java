/*
 * Loads the home page menu list for the tab screen from the network or from a JSON cache and hands
 * it to the attached view. getHomePageMenu picks the path from two preference values. The network
 * path checks the menu's start/end window: a menu that passes is cached and delivered, and one
 * that fails is refetched up to a limit. attach must come before a load for results to show; after
 * detach, results still reach the cache but not a view.
 */
package cn.DorteMex.Activity.tuhutab.mvp.presenter;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.home.entity.HomePageMenus;
import cn.DorteMex.Activity.home.util.MyHomeCacheBean;
import cn.DorteMex.Activity.home.util.MyHomeCacheVer1;
import cn.DorteMex.Activity.tuhutab.mvp.TuHuTabContract;
import cn.DorteMex.ui.TuHuApplication;
import cn.DorteMex.util.PreferenceUtil;
import cn.DorteMex.util.StringUtil;

import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.service.HomeServiceVer1;
import net.tsz.afinal.http.RetrofitManager;

public class TuHuTabPresenterImpl implements TuHuTabContract.Presenter {

    private static final String homePageMenuKey = "HomePageMenu";

    /**
     * Set by attach and cleared by detach; deliverMenus checks it, so a response that arrives
     * after detach is dropped.
     */
    private TuHuTabContract.View view;

    /**
     * Counts window-check failures over the presenter's whole life; refetching stops once it
     * reaches 5.
     */
    private int retryCount = 0;

    @Override
    public void detach() {
        view = null;
    }

    @Override
    public void attach(TuHuTabContract.View v) {
        view = v;
    }

    @Override
    public void getHomePageMenu() {
        // 主题更新开关打开且更新时间满足条件时请求网络,否则读取缓存
        boolean themeUpdateTimeOff = PreferenceUtil.getBoolean(TuHuApplication.getInstance(), "themeUpdateTimeOff", false, PreferenceUtil.SP_KEY.TUHU_HOMECONFIG_NAME);
        String themeUpdateTime = PreferenceUtil.getString(TuHuApplication.getInstance(), "themeUpdateTime", null, PreferenceUtil.SP_KEY.TUHU_HOMECONFIG_NAME);
        // The network is used only when the flag is true, a time is stored and
        // compareDateTimeWithNow returns -1 for it. After a failed request the flag is false and
        // the time empty, so the && chain stops early and the cache is read.
        boolean fetch = themeUpdateTimeOff && themeUpdateTime != null && StringUtil.compareDateTimeWithNow(themeUpdateTime) == -1;
        if (fetch) {
            fetchHomePageMenu();
        } else {
            loadCachedMenu();
        }
    }

    private void deliverMenus(HomePageMenus homePageMenus) {
        if (view != null) {
            view.initHomePageMenus(homePageMenus.getHomePageMenu());
        }
    }

    /**
     * The mapper runs on the IO thread before onResponse, so by the time onResponse runs the flag
     * is already cleared and an in-window menu is already cached.
     */
    private void fetchHomePageMenu() {
        RetrofitManager.getInstance(1)
                .createService(HomeServiceVer1.class)
                .getHomePageMenu()
                .map(createMenuMapper())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<HomePageMenus>() {
                    @Override
                    protected void onResponse(boolean response, HomePageMenus result) {
                        if (response) {
                            // No start time means no window: the cached menu is dropped and
                            // nothing is delivered.
                            if (!TextUtils.isEmpty(result.getStartDateTime())) {
                                String endDateTime = result.getEndDateTime();
                                String startDateTime = result.getStartDateTime();
                                if (StringUtil.compareDateTimeWithNow(startDateTime) == -1 && StringUtil.compareDateTimeWithNow(endDateTime) == 1) {
                                    MyHomeCacheVer1.saveJsonData(TuHuApplication.getInstance(),
                                            homePageMenuKey, new Gson().toJson(result));
                                    deliverMenus(result);
                                } else {
                                    // Example: the first four failures set the count to 1 through
                                    // 4 and each one refetches; the fifth sets it to 5 and stops,
                                    // so at most four refetches occur.
                                    retryCount = retryCount + 1;
                                    // Deleted before refetching so that a later cache load cannot
                                    // deliver a menu that failed the window check.
                                    MyHomeCacheVer1.deleteJsonData(TuHuApplication.getInstance(), homePageMenuKey);
                                    if (retryCount < 5) {
                                        fetchHomePageMenu();
                                    }
                                }
                                PreferenceUtil.putBoolean(TuHuApplication.getInstance(), "themeUpdateTimeOff", false, PreferenceUtil.SP_KEY.TUHU_HOMECONFIG_NAME);
                            } else {
                                MyHomeCacheVer1.deleteJsonData(TuHuApplication.getInstance(), homePageMenuKey);
                            }
                        } else {
                            // Clearing both values sends the next getHomePageMenu call to the
                            // cache path, whose entry was just deleted.
                            MyHomeCacheVer1.deleteJsonData(TuHuApplication.getInstance(), homePageMenuKey);
                            PreferenceUtil.putString(TuHuApplication.getInstance(), "themeUpdateTime", "", PreferenceUtil.SP_KEY.TUHU_HOMECONFIG_NAME);
                            PreferenceUtil.putBoolean(TuHuApplication.getInstance(), "themeUpdateTimeOff", false, PreferenceUtil.SP_KEY.TUHU_HOMECONFIG_NAME);
                        }
                    }
                });
    }

    /**
     * A failed load or an empty string delivers nothing; otherwise Gson rebuilds the stored
     * HomePageMenus object.
     */
    private void loadCachedMenu() {
        new MyHomeCacheBean<String>().loadCache(TuHuApplication.getInstance(), homePageMenuKey, new BaseObserver<String>() {
            @Override
            protected void onResponse(boolean response, String result) {
                if (response && !TextUtils.isEmpty(result)) {
                    HomePageMenus menus = new Gson().fromJson(result, HomePageMenus.class);
                    deliverMenus(menus);
                }
            }
        }, null);
    }

    @NonNull
    Function<HomePageMenus, HomePageMenus> createMenuMapper() {
        return homePageMenus -> {
            String startDateTime = homePageMenus.getStartDateTime();
            String endDateTime = homePageMenus.getEndDateTime();
            if (StringUtil.compareDateTimeWithNow(startDateTime) == -1 && StringUtil.compareDateTimeWithNow(endDateTime) == 1) {
                MyHomeCacheVer1.saveJsonData(TuHuApplication.getInstance(), homePageMenuKey, new Gson().toJson(homePageMenus));
            }
            // Cleared for every mapped response, whether or not the window check passed.
            PreferenceUtil.putBoolean(TuHuApplication.getInstance(), "themeUpdateTimeOff", false, PreferenceUtil.SP_KEY.TUHU_HOMECONFIG_NAME);
            return homePageMenus;
        };
    }

}
