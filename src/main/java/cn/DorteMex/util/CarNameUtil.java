package cn.DorteMex.util;

import android.text.TextUtils;

import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.ui.TuHuApplication;

import java.util.Date;

/**
 * 车型名称拆分（“品牌-车系”）及车型页面常用的时间、计数小工具
 */
public class CarNameUtil {

    private static final String SEPARATOR = "-";

    private CarNameUtil() {
    }

    // ---- 车型名称 ----

    /**
     * “品牌-车系”中的品牌部分；没有“-”时返回整串
     */
    public static String getFirstPart(String name) {
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        int index = name.indexOf(SEPARATOR);
        return index < 0 ? name.trim() : name.substring(0, index).trim();
    }

    /**
     * “品牌-车系”中“-”之后的部分；没有“-”时返回整串
     */
    public static String getSecondPart(String name) {
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        int index = name.indexOf(SEPARATOR);
        return index < 0 ? name.trim() : name.substring(index + 1).trim();
    }

    public static String getBrandName(String name) {
        return getFirstPart(name);
    }

    public static String getSeriesName(String name) {
        return getSecondPart(name);
    }

    public static String getModelName(String name) {
        return getSecondPart(name);
    }

    public static String getCarName(PriviRaDetailModel car) {
        return StringUtils.getCarName(car);
    }

    /**
     * 存车前补上车型显示名（CarName 为空时）
     */
    public static void prepareCar(PriviRaDetailModel car) {
        if (car != null && TextUtils.isEmpty(car.getCarName())) {
            car.setCarName(getCarName(car));
        }
    }

    // ---- 其它 ----

    public static boolean isFastClick() {
        return StringUtils.isFastClick();
    }

    /**
     * 评论等时间的展示文字，见 TimeUtil.formatTime(String)
     */
    public static String formatTime(String time) {
        return TimeUtil.formatTime(time);
    }

    public static Date parseDate(String time) {
        return TimeUtil.parseDate(time);
    }

    /**
     * 距 date 已过去的天数，无法解析为 0
     */
    public static int getDaysSince(String date) {
        return TextUtil.daysSince(date);
    }

    /**
     * 距 yyyy-MM 日期（上路时间等）已过去的月数，无法解析为 -1，见 TextUtil.monthsSince(String)
     */
    public static int getMonths(String date) {
        return TextUtil.monthsSince(date);
    }

    /**
     * Icon of a maintenance category: the drawable named after its category type, 0 when the app
     * has none.
     */
    public static int getCategoryIcon(String categoryType) {
        return getDrawableId(categoryType);
    }

    /**
     * sub 在 text 中不重叠出现的次数
     */
    public static int countMatches(String text, String sub) {
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(sub)) {
            return 0;
        }
        int count = 0;
        int index = text.indexOf(sub);
        while (index >= 0) {
            count++;
            index = text.indexOf(sub, index + sub.length());
        }
        return count;
    }

    /**
     * sub 在 text 中第 n 次（从 1 数起）出现的位置，不足 n 次返回 -1
     */
    public static int nthIndexOf(String sub, int n, String text) {
        int index = -1;
        for (int i = 0; i < n; i++) {
            index = text.indexOf(sub, index + 1);
            if (index < 0) {
                return -1;
            }
        }
        return index;
    }

    /**
     * Drawable id for a resource name such as a maintenance type ("xby", "xby_gray"); 0 when the
     * app has no drawable of that name.
     */
    public static int getDrawableId(String name) {
        if (TextUtils.isEmpty(name)) {
            return 0;
        }
        TuHuApplication app = TuHuApplication.getInstance();
        return app.getResources().getIdentifier(name, "drawable", app.getPackageName());
    }
}
