/*
 * Loads home page menus either from the server or from a JSON cache under the key HomePageMenu,
 * and passes them to the attached view. getHomePageMenu reads a flag and a timestamp from the
 * TUHU_HOMECONFIG_NAME preferences to choose the path. On the server path,
 * HomePageMenuSaveFunction runs on an io thread before the response reaches the main thread. There
 * the show window is checked again, and the menus are either cached and shown, or the cache is
 * dropped and the request repeated. Results reach the view only while one is attached, since
 * showMenus skips a null view.
 */
package cn.DorteMex.Activity.tuhutab.k.c;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.home.cache2.CmsCacheManager;
import cn.DorteMex.Activity.home.cache2.JsonDataStore;
import cn.DorteMex.Activity.home.entity.HomePageMenus;
import cn.DorteMex.Activity.tuhutab.k.HomePageMenuContract;
import cn.DorteMex.ui.TuHuApplication;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.PreferenceUtil;

import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.service.HomeService;
import net.tsz.afinal.http.RetrofitManager;

public class HomePageMenuPresenter implements HomePageMenuContract.Presenter {

    private static final String cacheKey = "HomePageMenu";

    private HomePageMenuContract.View2 view;

    // 重试计数器
    private int retryCount = 0;

    @Override
    public void attach(HomePageMenuContract.View2 view) {
        this.view = view;
    }

    @Override
    public void detach() {
        this.view = null;
    }

    @Override
    public void getHomePageMenu() {
        boolean themeUpdateTimeOff = PreferenceUtil.getBoolean2(TuHuApplication.getInstance(), "themeUpdateTimeOff",
                false, PreferenceUtil.SP_KEY.TUHU_HOMECONFIG_NAME);
        String startDateTime = PreferenceUtil.getString2(TuHuApplication.getInstance(), "themeUpdateTime", null,
                PreferenceUtil.SP_KEY.TUHU_HOMECONFIG_NAME);

        // The server is contacted only when the flag is set, a time is stored and
        // compareWithNowDash returns -1 for it. Any other state, including a missing time, reads
        // the cache instead.
        if (themeUpdateTimeOff && startDateTime != null && CarTextUtils.compareWithNowDash(startDateTime) == -1) {
            fetchMenusFromServer();
        } else {
            loadCachedMenus();
        }
    }

    @NonNull
    Function<HomePageMenus, HomePageMenus> getSaveFunction() {
        return HomePageMenuSaveFunction.INSTANCE;
    }

    private void fetchMenusFromServer() {
        // map applies HomePageMenuSaveFunction, and subscribeOn(io) runs the request and that map
        // off the main thread. observeOn moves onResponse onto the main thread.
        RetrofitManager.getInstance(1)
                .createService(HomeService.class)
                .getHomePageMenu()
                .map(getSaveFunction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<HomePageMenus>() {
            @Override
            protected void onResponse(boolean isSuccess, HomePageMenus result) {
                if (isSuccess) {
                    if (!TextUtils.isEmpty(result.getStartDateTime())) {
                        String startDateTime = result.getStartDateTime();
                        String endDateTime = result.getEndDateTime();
                        // Menus are shown only when the start compares as -1 and the end as 1
                        // against now. Otherwise the cache is deleted and the request repeated
                        // while retryCount stays below 5: the first request plus four repeats, so
                        // the fifth out-of-window response raises the count to 5 and stops.
                        if (CarTextUtils.compareWithNowSlash(startDateTime) == -1
                                && CarTextUtils.compareWithNowSlash(endDateTime) == 1) {
                            CmsCacheManager.saveJsonData(
                                    TuHuApplication.getInstance(),
                                    new Gson().toJson(result),
                                    cacheKey);
                            showMenus(result);
                        } else {
                            retryCount++;
                            CmsCacheManager.deleteJsonData(TuHuApplication.getInstance(), cacheKey);
                            if (retryCount < 5) {
                                fetchMenusFromServer();
                            }
                        }
                        PreferenceUtil.putBoolean(TuHuApplication.getInstance(), "themeUpdateTimeOff", false,
                                PreferenceUtil.SP_KEY.TUHU_HOMECONFIG_NAME);
                    } else {
                        // A response without a start time only drops the cached menus here.
                        CmsCacheManager.deleteJsonData(TuHuApplication.getInstance(), cacheKey);
                    }
                } else {
                    // On failure the cache, the stored theme time and the flag are all cleared, so
                    // the next getHomePageMenu call takes the cache path rather than the server.
                    CmsCacheManager.deleteJsonData(TuHuApplication.getInstance(), cacheKey);
                    PreferenceUtil.putString(TuHuApplication.getInstance(), "themeUpdateTime", "",
                            PreferenceUtil.SP_KEY.TUHU_HOMECONFIG_NAME);
                    PreferenceUtil.putBoolean(TuHuApplication.getInstance(), "themeUpdateTimeOff", false,
                            PreferenceUtil.SP_KEY.TUHU_HOMECONFIG_NAME);
                }
            }
        });
    }

    private void loadCachedMenus() {
        new JsonDataStore<String>().loadJsonData(TuHuApplication.getInstance(), cacheKey, new BaseObserver<String>() {
            @Override
            protected void onResponse(boolean isSuccess, String json) {
                // A failed or empty load leaves the view untouched rather than clearing it.
                if (isSuccess && !TextUtils.isEmpty(json)) {
                    HomePageMenus homePageMenu = new Gson().fromJson(json, HomePageMenus.class);
                    showMenus(homePageMenu);
                }
            }
        }, null);
    }

    private void showMenus(HomePageMenus result) {
        // The view may be detached by the time an asynchronous result arrives, so a null view is
        // skipped.
        if (view != null) view.initHomePageMenus(result.getHomePageMenu());
    }
}
