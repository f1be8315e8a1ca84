/*
 * RxJava map step that caches a server menu response as JSON under HomePageMenu when its show
 * window is current. It then clears the themeUpdateTimeOff flag and passes the response on
 * unchanged.
 */
package cn.DorteMex.Activity.tuhutab.k.c;

import cn.DorteMex.Activity.home.cache2.CmsCacheManager;
import cn.DorteMex.Activity.home.entity.HomePageMenus;
import cn.DorteMex.ui.TuHuApplication;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.PreferenceUtil;

import com.google.gson.Gson;

import io.reactivex.functions.Function;

public final class HomePageMenuSaveFunction implements Function<HomePageMenus, HomePageMenus> {

    /**
     * Holds no state, so one shared instance serves every request.
     */
    public static final HomePageMenuSaveFunction INSTANCE = new HomePageMenuSaveFunction();

    private HomePageMenuSaveFunction() {}

    @Override
    public final HomePageMenus apply(HomePageMenus result) throws Exception {
        String startDateTime = result.getStartDateTime();

        String endDateTime = result.getEndDateTime();

        if (CarTextUtils.compareWithNowSlash(startDateTime) == -1
                && CarTextUtils.compareWithNowSlash(endDateTime) == 1) {
            CmsCacheManager.saveJsonData(
                    TuHuApplication.getInstance(),
                    new Gson().toJson(result),
                    "HomePageMenu");
        }

        // The flag is cleared whether or not the response was cached, so a later getHomePageMenu
        // call uses the cache path.
        PreferenceUtil.putBoolean(
                TuHuApplication.getInstance(),
                "themeUpdateTimeOff",
                false,
                PreferenceUtil.SP_KEY.TUHU_HOMECONFIG_NAME);

        return result;
    }
}
