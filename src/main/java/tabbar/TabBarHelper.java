/*
 * Decides whether the bottom tab bar's dot is shown, and holds tab indices, animation file names
 * and text colours. loadTabBarConfig reads the cached config JSON and falls back to a bundled
 * asset. buildShowTimeBean turns that config into a time bean, using the hard-coded default
 * windows when the config is null or lacks a first window. isCurrentInPeriod then checks the
 * current time against one or two windows, and isInShowPeriodFromConfig chains those last two
 * steps.
 */
package tabbar;

import android.text.TextUtils;

import cn.DorteMex.domain.TabBarConfigResponseBean;
import cn.DorteMex.domain.TabBarShowTimeBean;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.TuHuApplication;
import cn.DorteMex.util.DateUtil;
import cn.DorteMex.util.TextUtil;
import cn.dortemex.kf.R;
import cn.dortemex.baseutility.util.AssetReader;
import cn.dortemex.baseutility.util.JsonUtil;
import app.home.cache.CacheManager;

public class TabBarHelper {
    //tab圆点默认展示时间
    public static final String SHOW_DOT_START_DATETIME = "2025-05-31 00:00:00";
    public static final String SHOW_DOT_END_DATETIME = "2025-06-01 23:59:59";
    /**
     * This is the second default window; when a bean has one, isCurrentInPeriod shows the dot if
     * now falls in either window.
     */
    public static final String SHOW_DOT_START_DATETIME_NEXT = "2025-06-17 00:00:00";
    public static final String SHOW_DOT_END_DATETIME_NEXT = "2025-06-18 23:59:59";
    public static String webViewUrlSuffix = "/webView?url=https%3A%2F%2Fdelivery.example%2F3T4hcVS32Ig83";
    public static final int TAB_HOME_INDEX = 0; //首页
    public static final int TAB_SORT_INDEX = 1; //分类
    public static final int TAB_FIND_INDEX = 2; //发现
    public static final int TAB_SHOP_INDEX = 3; //购物车
    public static final int TAB_MY_INDEX = 4;  //我的

    public static final int TAB_ACT_INDEX = 5; //活动

    /**
     * Each index is also a position in tabLottieFiles, so 6 selects the seventh file; adding a tab
     * means extending both together.
     */
    public static final int TAB_MAINTENANCE_INDEX = 6; //维修保养

    //tab 动图文件名，顺序与上方tab下标一致
    public static String[] tabLottieFiles = {
            "tab_ae_home_red_2.json", "tab_ae_sort_red.json", "tab_ae_find_red.json", "tab_ae_shop_red_2.json",
            "tab_ae_my_red.json", "tab_ae_act.zip", "tab_maintenance_record.json"
    };
    //tab 底栏文字颜色
    public static int tabTextColor = TuHuApplication.getInstance().getResources().getColor(R.color.color4B5466);
    //tab 底栏选中时文字颜色
    public static int tabCheckedColor = TuHuApplication.getInstance().getResources().getColor(R.color.check_tab_red);

    /**
     * 创建配置时间数据
     *
     * @param responseBean Nullable对象，为空时取缺省值
     * @return TabBarShowTimeBean
     */
    public static TabBarShowTimeBean buildShowTimeBean(TabBarConfigResponseBean responseBean) {
        TabBarShowTimeBean defaultTime = new TabBarShowTimeBean(SHOW_DOT_START_DATETIME,
                SHOW_DOT_END_DATETIME, SHOW_DOT_START_DATETIME_NEXT, SHOW_DOT_END_DATETIME_NEXT);
        if (responseBean == null) {
            return defaultTime;
        }

        // Only the first window is required. When it is present, the next-window fields are copied
        // even if empty, and isCurrentInPeriod then ignores them. A config with an end date but no
        // start date falls back to the defaults entirely.
        if (TextUtils.isEmpty(responseBean.getStartDate()) || TextUtils.isEmpty(responseBean.getEndDate())) {
            return defaultTime;
        }

        return new TabBarShowTimeBean(responseBean.getStartDate(), responseBean.getEndDate(), responseBean.getStartDateNext(), responseBean.getEndDateNext());
    }

    /**
     * 加载TabBar 配置，缓存无效时读取assets中的默认配置
     *
     * @return TabBarConfigResponseBean 可能为空
     */
    public static TabBarConfigResponseBean loadTabBarConfig() {
        String tabBarShowTimeString = CacheManager.getHomeTabBarCache();
        TabBarConfigResponseBean configBean = null;
        if (!TextUtil.isEmpty(tabBarShowTimeString)) {
            // A parse failure is reported and leaves configBean null, which sends control to the
            // bundled asset below.
            try {
                configBean = JsonUtil.fromJson(tabBarShowTimeString, TabBarConfigResponseBean.class);
            } catch (Exception e) {
                DTReportAPI.reportException(e, null);
                e.getMessage();
            }
        }
        // Runs for an empty cache and for cached JSON that failed to parse or parsed to null.
        if (configBean == null) {
            String dataString = AssetReader.readAssetFile("tab_bar_default_data.json", TuHuApplication.getInstance().getAssets());
            try {
                configBean = JsonUtil.fromJson(dataString, TabBarConfigResponseBean.class);
            } catch (Exception e) {
                DTReportAPI.reportException(e, null);
                e.getMessage();
            }
        }
        // Null only when neither the cache nor the asset yields a config; isInShowPeriodFromConfig
        // accepts that and then uses the defaults.
        return configBean;

    }

    /**
     * 判断当前是否处于配置展示周期
     *
     * @param configBean 期间配置，可空
     * @return boolean
     */
    public static boolean isInShowPeriodFromConfig(TabBarConfigResponseBean configBean) {
        return isCurrentInPeriod(buildShowTimeBean(configBean));
    }

    /**
     * 判断当前是否处于配置展示周期
     *
     * @param startDateTime 指定开始周期 最早一期
     * @param endDateTime   指定结束周期 最早一期
     * @return boolean
     */
    public static boolean isInShowPeriod(String startDateTime, String endDateTime) {
        // Builds the bean from the first window only, so the outcome depends on that window and on
        // whatever the two-argument constructor sets for the next one.
        return isCurrentInPeriod(new TabBarShowTimeBean(startDateTime, endDateTime));
    }


    /**
     * 判断当前是否处于配置展示周期
     *
     * @param timeBean 期间配置，可空
     * @return boolean
     */
    public static boolean isCurrentInPeriod(TabBarShowTimeBean timeBean) {
        boolean show = false;
        // A null bean, or a missing first start or end, gives false even when a next window is
        // set.
        if (timeBean != null && !TextUtils.isEmpty(timeBean.getStartDateTime()) && !TextUtils.isEmpty(timeBean.getEndDateTime())) {
            long startFirstToNow = DateUtil.timeBetween(timeBean.getStartDateTime(), DateUtil.getCurrentDateTime());
            // A non-negative timeBetween is read as the first time not being after the second, so
            // both bounds are inclusive: at exactly the start or end instant the dot shows.
            long nowToEndFirst = DateUtil.timeBetween(DateUtil.getCurrentDateTime(), timeBean.getEndDateTime());
            if (TextUtils.isEmpty(timeBean.getStartDateTimeNext()) || TextUtils.isEmpty(timeBean.getEndDateTimeNext())) {
                // 直接判断最早一期
                show = startFirstToNow >= 0 && nowToEndFirst >= 0;
            } else {
                // 判断最早一期或最迟一期
                long startNextToNow = DateUtil.timeBetween(timeBean.getStartDateTimeNext(), DateUtil.getCurrentDateTime());
                long nowToEndNext = DateUtil.timeBetween(DateUtil.getCurrentDateTime(), timeBean.getEndDateTimeNext());
                // Example: if now lies after the first end but before the next start, both clauses
                // fail and show stays false; once now reaches the next start, the second clause
                // alone makes it true.
                show = (startFirstToNow >= 0 && nowToEndFirst >= 0) || (startNextToNow >= 0 && nowToEndNext >= 0);
            }
        }
        return show;
    }
}
