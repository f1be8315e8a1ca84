/*
 * Classifies the device ROM into the ROM_* codes from Build.MANUFACTURER and Build.BRAND and
 * caches the code in cachedRomType. getRomType returns the cache or calls detectRomType, which
 * asks the manufacturer first and the brand only when that gives no positive code.
 */
package cn.DorteMex.util;

import android.os.Build;
import android.text.TextUtils;

public class PhoneModelUtil {
    public static final int ROM_UNKNOWN = 0;
    public static final int ROM_MIUI = 1;
    public static final int ROM_HUAWEI = 2;
    public static final int ROM_OPPO = 3;
    private static final String MIUI_VERSION_CODE_PROP = "ro.miui.ui.version.code";
    private static final String MIUI_VERSION_NAME_PROP = "ro.miui.ui.version.name";
    private static final String MIUI_STORAGE_PROP = "ro.miui.internal.storage";
    private static final String HW_EMUI_API_LEVEL_PROP = "ro.build.hw_emui_api_level";
    private static final String EMUI_VERSION_PROP = "ro.build.version.emui";
    private static final String HW_SYSTEM_VERSION_PROP = "ro.confg.hw_systemversion";
    private static final String BRAND_HUAWEI = "huawei";
    private static final String BRAND_HONOR = "honor";
    private static final String BRAND_XIAOMI = "xiaomi";
    private static final String BRAND_OPPO = "oppo";
    /**
     * -1 means not yet detected; volatile lets getRomType read it outside the lock.
     */
    static volatile int cachedRomType = -1;

    public static int getRomType() {
        // Threads that both see -1 are serialised by detectRomType, and both store the same code
        // because detection reads only Build fields.
        if (cachedRomType < 0) {
            cachedRomType = detectRomType();
        }
        return cachedRomType;
    }

    public static int detectRomType() {
        synchronized (PhoneModelUtil.class) {
            if (cachedRomType >= 0) {
                return cachedRomType;
            }
            int romtype = detectRomTypeByManufacturer();
            // Manufacturer detection never returns 3 and gives -1 for an empty manufacturer, so 0
            // and -1 both fall through to the brand: manufacturer "OPPO" gives 0, then brand
            // "OPPO" gives 3.
            if (romtype <= 0) {
                romtype = detectRomTypeByBrand();
            }
            return romtype;
        }
    }

    private static int detectRomTypeByBrand() {
        int romtype = 0;
        if (!TextUtils.isEmpty(Build.BRAND)) {
            String brand = Build.BRAND;
            // A case-insensitive substring match with Huawei and Honor checked first, so brand
            // "HONOR" gives 2.
            if (brand.toLowerCase().contains("huawei") || brand.toLowerCase().contains("honor")) {
                return 2;
            }
            if (brand.toLowerCase().contains("xiaomi")) {
                romtype = 1;
            } else if (brand.toLowerCase().contains("oppo")) {
                romtype = 3;
            }
        }
        return romtype;
    }

    private static int detectRomTypeByManufacturer() {
        int romtype = 0;
        if (!TextUtils.isEmpty(Build.MANUFACTURER)) {
            String manufacturer = Build.MANUFACTURER;
            // Unlike the brand check, this needs an exact lower-cased match: "Xiaomi" gives 1 but
            // "Xiaomi Inc" gives 0.
            if (TextUtils.equals(manufacturer.toLowerCase(), "xiaomi")) {
                return 1;
            }
            if (TextUtils.equals(manufacturer.toLowerCase(), "huawei")) {
                return 2;
            }
        } else {
            romtype = -1;
        }
        return romtype;
    }
}
