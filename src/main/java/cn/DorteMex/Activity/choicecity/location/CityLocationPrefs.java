/*
 * Static accessors for a version string kept in the TH_LOC preferences group under the "version"
 * key, using the application instance as context. getVersion falls back to "2" when nothing has
 * been stored.
 */
package cn.DorteMex.Activity.choicecity.location;

import cn.DorteMex.ui.TuHuApplication;
import cn.DorteMex.util.PreferenceUtil;

public class CityLocationPrefs extends cn.DorteMex.util.PreferenceUtil {
    public static final String VERSION_KEY = "version";
    public static final String LOCATION_DATA_KEY = "locationdata";
    /**
     * 获取版本号
     */
    public static String getVersion() {
        return getString2(TuHuApplication.getInstance(), VERSION_KEY, "2", SP_KEY.TH_LOC);
    }

    /**
     * 设置版本号
     */
    public static void setVersion(String isFirst) {
        putString(TuHuApplication.getInstance(), VERSION_KEY, isFirst, SP_KEY.TH_LOC);
    }
}
