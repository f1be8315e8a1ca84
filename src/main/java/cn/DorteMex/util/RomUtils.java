/*
 * Works out which vendor ROM the Android device runs and reads that ROM's version string.
 * getRomType runs a fixed chain of checks, keeps the first match in a static field and returns
 * that cached value on later calls; getRomVersion switches on it to choose a system property key
 * or falls back to Build.DISPLAY. Property reads go through reflection on
 * android.os.SystemProperties and yield the caller's default when the lookup throws.
 */
package cn.DorteMex.util;

import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;

public class RomUtils {
    /**
     * Null until the first getRomType call, then reused for the rest of the process.
     */
    private static RomType romType;

    public static RomType getRomType() {
        if (romType != null) {
            return romType;
        } else {
            // Order decides ties: a device matching several checks gets the earliest, e.g. one
            // with both an EMUI property and a oneplus brand reports EMUI because isEmui runs
            // before isColorOs.
            if (isMiui()) {
                romType = RomType.MIUI;
            } else if (isEmui()) {
                romType = RomType.EMUI;
            } else if (isColorOs()) {
                romType = RomType.COLOROS;
            } else if (isFlyme()) {
                romType = RomType.FLYME;
            } else if (isVivo()) {
                romType = RomType.VIVO;
            } else if (isSamsung()) {
                romType = RomType.SAMSUNG;
            } else if (isLenovo()) {
                romType = RomType.LENOVO;
            } else {
                romType = RomType.OTHER;
            }
            return romType;
        }
    }

    /**
     * Only MIUI, EMUI and COLOROS read a property, with an empty default, so a missing key returns
     * an empty string rather than falling back to Build.DISPLAY; FLYME and the rest take the
     * default branch.
     */
    public static String getRomVersion() {
        switch (getRomType()) {
            case MIUI:
                return getSystemProperty("ro.miui.ui.version.name", "");
            case EMUI:
                return getSystemProperty("ro.build.version.emui", "");
            case COLOROS:
                return getSystemProperty("ro.build.version.opporom", "");

            case FLYME:
            default:
                return Build.DISPLAY;

        }
    }

    /**
     * SystemProperties is a hidden platform class, hence reflection; any exception, such as a
     * missing class or method, is swallowed and defaultValue is returned.
     */
    private static String getSystemProperty(String key, String defaultValue) {
        String value = defaultValue;
        try {
            Class clz = Class.forName("android.os.SystemProperties");
            Method get = clz.getMethod("get", String.class, String.class);
            value = (String) get.invoke(null, key, defaultValue);
        } catch (Exception e) {
        }
        return value;
    }

    private static String getSystemProperty(String key) {
        return getSystemProperty(key, "");
    }

    public static boolean isColorOs() {
        // Brand and manufacturer are lower-cased so the substring checks ignore case; a null field
        // becomes empty and matches nothing.
        final String brand = Build.BRAND == null ? "" : Build.BRAND.toLowerCase();
        final String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
        String killApp = getSystemProperty("ro.build.version.opporom");

        // A non-empty ColorOS property alone counts, even when neither field mentions oppo or
        // oneplus.
        return brand.contains("oppo") || brand.contains("oneplus")
                || manufacturer.contains("oppo") || manufacturer.contains("oneplus")
                || !TextUtils.isEmpty(killApp);
    }

    public static boolean isEmui() {
        String emui = getSystemProperty("ro.build.version.emui");
        return !TextUtils.isEmpty(emui);
    }

    public static boolean isFlyme() {
        final String display = Build.DISPLAY == null ? "" : Build.DISPLAY.toLowerCase();
        return display.contains("flyme");
    }

    public static boolean isLenovo() {
        final String brand = Build.BRAND == null ? "" : Build.BRAND.toLowerCase();
        return brand.contains("lenovo") || brand.contains("zuk");
    }

    public static boolean isMiui() {
        String miui = getSystemProperty("ro.miui.ui.version.name");
        return !TextUtils.isEmpty(miui);
    }

    public static boolean isSamsung() {
        final String brand = Build.BRAND == null ? "" : Build.BRAND.toLowerCase();
        return brand.contains("samsung");

    }

    public static boolean isVivo() {
        final String brand = Build.BRAND == null ? "" : Build.BRAND.toLowerCase();
        final String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
        return brand.contains("vivo") || manufacturer.contains("vivo");
    }

    /**
     * getName lives only in each constant's body and is not declared on RomType, so it cannot be
     * called through a RomType reference; name() gives the same text.
     */
    public enum RomType {
        MIUI {
            public String getName() {
                return "MIUI";
            }
        },
        EMUI {
            public String getName() {

                return "EMUI";
            }
        },
        COLOROS {
            public String getName() {

                return "COLOROS";
            }
        },
        FLYME {
            public String getName() {

                return "FLYME";
            }
        },
        VIVO {
            public String getName() {

                return "VIVO";
            }
        },
        SAMSUNG {
            public String getName() {

                return "SAMSUNG";
            }
        },
        LENOVO {
            public String getName() {

                return "LENOVO";
            }
        },
        OTHER {
            public String getName() {

                return "OTHER";
            }
        },

        ;
    }

}
