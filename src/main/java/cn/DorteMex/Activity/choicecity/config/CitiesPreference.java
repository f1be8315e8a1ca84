/*
 * Stores and reads a version string in the location preference file through the inherited
 * preference helpers, returning "2" when no version has been saved yet.
 */
package cn.DorteMex.Activity.choicecity.config;

import cn.DorteMex.ui.TuHuApplication;
import cn.DorteMex.util.PreferenceUtil;

public class CitiesPreference extends PreferenceUtil {

    public static final String LOCATION_DATA_KEY = "locationdata";
    public static final String VERSION_KEY = "version";

    public static void setVersion(String version) {
        putString(TuHuApplication.getInstance(), VERSION_KEY, version, SP_KEY.TH_LOC);
    }

    public static String getVersion() {
        return getString(TuHuApplication.getInstance(), VERSION_KEY, "2", SP_KEY.TH_LOC);
    }

}
