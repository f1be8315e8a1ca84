/*
 * Maps the device to one of the ROM_* codes (0 to 3) from Build.MANUFACTURER and Build.BRAND, and
 * caches the answer in cachedRomType. Callers use getRomType, which runs detectRomType once and
 * stores the result. The manufacturer is checked first by exact lowercase match; the brand is
 * checked by substring match only when that check gives ROM_OTHER or -1.
 */
package cn.DorteMex.util;

import android.os.Build;
import android.text.TextUtils;

/**
 * 手机ROM类型判断
 */

public class ChannelConfig {

    public static final int ROM_OTHER = 0;

    public static final int ROM_XIAOMI = 1;

    public static final int ROM_HUAWEI = 2;

    public static final int ROM_OPPO = 3;

    private static final String MIUI_VERSION_CODE_KEY = "ro.miui.ui.version.code";

    private static final String MIUI_VERSION_NAME_KEY = "ro.miui.ui.version.name";

    private static final String MIUI_STORAGE_KEY = "ro.miui.internal.storage";

    private static final String EMUI_API_LEVEL_KEY = "ro.build.hw_emui_api_level";

    private static final String EMUI_VERSION_KEY = "ro.build.version.emui";

    private static final String HUAWEI_SYSTEM_VERSION_KEY = "ro.confg.hw_systemversion";

    private static final String HUAWEI_BRAND = "huawei";


    private static final String HONOR_BRAND = "honor";

    private static final String XIAOMI_BRAND = "xiaomi";


    private static final String OPPO_BRAND = "oppo";

    /**
     * 缓存的rom类型
     */
    /* package */ static volatile int cachedRomType = -1;

    /**
     * 根据手机品牌判断
     * @return 0 其他 1 小米 2 华为 3 oppo
     */
    private static int getBrandRom() {
        String brand = Build.BRAND;
        if (!TextUtils.isEmpty(brand)) {
            // The checks run in this order and the first hit wins. Both HUAWEI_BRAND and
            // HONOR_BRAND give ROM_HUAWEI, and because contains is used, any brand whose lowercase
            // text includes a token matches.
            if (brand.toLowerCase().contains(HUAWEI_BRAND) || brand.toLowerCase().contains(HONOR_BRAND)) {
                return ROM_HUAWEI;
            }
            if (brand.toLowerCase().contains(XIAOMI_BRAND)) {
                return ROM_XIAOMI;
            }
            if (brand.toLowerCase().contains(OPPO_BRAND)) {
                return ROM_OPPO;
            }
        }
        return ROM_OTHER;
    }

    private static int getManufacturerRom() {
        String manufacturer = Build.MANUFACTURER;
        if (!TextUtils.isEmpty(manufacturer)) {
            if (TextUtils.equals(manufacturer.toLowerCase(), XIAOMI_BRAND)) {
                return ROM_XIAOMI;
            }
            if (TextUtils.equals(manufacturer.toLowerCase(), HUAWEI_BRAND)) {
                return ROM_HUAWEI;
            }
            // A known but unmatched manufacturer gives ROM_OTHER (0) and an empty one gives -1;
            // detectRomType treats both the same way. ROM_OPPO can only come from the brand check.
            return ROM_OTHER;
        }
        return -1;
    }

    public static int getRomType() {
        // -1 marks the type as not yet detected. Every detected value is 0 to 3, so once a value
        // is stored it is returned directly.
        if (cachedRomType < 0) {
            cachedRomType = detectRomType();
        }
        return cachedRomType;
    }

    /**
     * 先按制造商判断，未识别时再按品牌判断
     */
    public static int detectRomType() {
        synchronized (ChannelConfig.class) {
            if (cachedRomType >= 0) {
                return cachedRomType;
            }
            int romType = getManufacturerRom();
            // Trace: a manufacturer matching neither constant gives ROM_OTHER here, so getBrandRom
            // runs, and a brand containing OPPO_BRAND yields ROM_OPPO (3).
            if (romType <= 0) {
                romType = getBrandRom();
            }
            return romType;
        }
    }
}
