/*
 * Decides which tab-bar configuration applies to a tab and whether the current time falls inside a
 * show window. Configurations come either from the caller or from the JSON cached by HomeCache.
 * Every date check ends in isWithinShowTime, which measures both window ends against DateUtil's
 * current time.
 */
package cn.DorteMex.Activity.tuhutab.j;

import android.text.TextUtils;

import cn.DorteMex.Activity.home.cache.HomeCache;
import cn.DorteMex.domain.TabBarConfigResponseBean;
import cn.DorteMex.domain.TabBarShowTimeBean;
import cn.DorteMex.util.DateUtil;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class TabBarTimeUtils {

    public static final String SYTAB_URL = "tuhu:///enhancedWebView?url=kylin&id=3HVXPpF7MPuhO&navHidden=0&mkt=sytab";

    /**
     * Uses the first configuration's dates only when both are non-empty. A null or empty list, or
     * a first entry missing either date, falls back to the built-in fixed window, so the result is
     * never null.
     */
    private static TabBarShowTimeBean resolveShowTime(List<TabBarConfigResponseBean> configs) {
        TabBarShowTimeBean defaultShowTime =
                new TabBarShowTimeBean("2021-10-31 20:00:00", "2021-11-11 23:59:59");
        if (configs != null && !configs.isEmpty()) {
            TabBarConfigResponseBean top = configs.get(0);
            if (!TextUtils.isEmpty(top.getStartDate()) && !TextUtils.isEmpty(top.getEndDate())) {
                return new TabBarShowTimeBean(top.getStartDate(), top.getEndDate());
            }
        }
        return defaultShowTime;
    }

    public static TabBarConfigResponseBean findTabBarConfig(int tabIndex, List<TabBarConfigResponseBean> configs) {
        if (configs == null || configs.isEmpty()) {
            return null;
        }

        // Tab index 3 takes the first configuration of type 1, and every other index takes the
        // first of type 2. For example, index 0 with types [1, 2] returns the second entry, and
        // null comes back when no type matches.
        if (tabIndex == 3) {
            for (TabBarConfigResponseBean config : configs) {
                if (1 == config.getType()) {
                    return config;
                }
            }
            return null;
        }

        for (TabBarConfigResponseBean config : configs) {
            if (2 == config.getType()) {
                return config;
            }
        }
        return null;
    }

    public static List<TabBarConfigResponseBean> loadCachedTabBarConfigs() {
        String json = HomeCache.getHomeTabBarsConfig();
        Type type = new TypeToken<List<TabBarConfigResponseBean>>() {}.getType();
        // Gson returns null for a null or empty JSON string, and an empty parsed list is also
        // turned into null, so callers need only check for null.
        List<TabBarConfigResponseBean> configs = new Gson().fromJson(json, type);
        return configs == null || configs.isEmpty() ? null : configs;
    }

    public static boolean isWithinDateRange(String startDateTime, String endDateTime) {
        return isWithinShowTime(new TabBarShowTimeBean(startDateTime, endDateTime));
    }

    public static boolean isWithinConfigDates(List<TabBarConfigResponseBean> configs) {
        TabBarShowTimeBean showTime = resolveShowTime(configs);
        return isWithinShowTime(showTime);
    }

    public static boolean isWithinShowTime(TabBarShowTimeBean bean) {
        boolean isValid = false;
        if (bean != null && !TextUtils.isEmpty(bean.getStartDateTime())
                && !TextUtils.isEmpty(bean.getEndDateTime())) {
            long afterStart = DateUtil.getMillisBetween(bean.getStartDateTime(), DateUtil.getNowDateTime());
            long afterEnd = DateUtil.getMillisBetween(DateUtil.getNowDateTime(), bean.getEndDateTime());
            // Both gaps must be non-negative, so a gap of exactly zero at either end still counts
            // as inside. A null bean or a blank bound gives false.
            isValid = afterStart >= 0 && afterEnd >= 0;
        }
        return isValid;
    }
}
