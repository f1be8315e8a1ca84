package scanner.camera;

import android.content.SharedPreferences;

/**
 * How the front light is used while scanning: always on, switched by the light sensor, or off.
 */
public enum FrontLightMode {

    ON,
    AUTO,
    OFF;

    public static final String KEY_FRONT_LIGHT_MODE = "preferences_front_light_mode";

    private static FrontLightMode parse(String modeString) {
        return modeString == null ? OFF : valueOf(modeString);
    }

    /**
     * Off unless the preference holds another mode name.
     */
    public static FrontLightMode readPref(SharedPreferences sharedPrefs) {
        try {
            return parse(sharedPrefs.getString(KEY_FRONT_LIGHT_MODE, OFF.toString()));
        } catch (IllegalArgumentException e) {
            return OFF;
        }
    }
}
