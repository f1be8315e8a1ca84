/*
 * Classifies the device into one of six brand codes using Build.MANUFACTURER, with Build.BRAND as
 * a fallback, and caches the answer. getBrand detects the brand once and stores the code in
 * cachedBrand, where -1 means not yet detected. detectBrandLocked rechecks the cache under the
 * class lock before detecting. Oppo, OnePlus and realme share one group code.
 */
package cn.DorteMex.util;

import android.os.Build;
import android.text.TextUtils;

public class RomType {

    public static final int BRAND_UNKNOWN = 0;
    public static final int BRAND_XIAOMI = 1;
    public static final int BRAND_HUAWEI = 2;
    public static final int BRAND_OPPO_GROUP = 3;
    public static final int BRAND_VIVO = 4;
    public static final int BRAND_HONOR = 5;

    public static final String BRAND_NAME_HUAWEI = "huawei";
    public static final String BRAND_NAME_HONOR = "honor";
    public static final String BRAND_NAME_XIAOMI = "xiaomi";
    public static final String BRAND_NAME_OPPO = "oppo";
    public static final String BRAND_NAME_ONEPLUS = "oneplus";
    public static final String BRAND_NAME_REALME = "realme";
    public static final String BRAND_NAME_VIVO = "vivo";

    /**
     * Declared volatile so a code written by one thread is seen by the others; valid codes run
     * from 0 to 5.
     */
    public static volatile int cachedBrand = -1;

    public static int detectByBrand() {
        String brand = Build.BRAND;
        if (!TextUtils.isEmpty(brand)) {
            // The brand is matched by substring, in this order, so a brand containing huawei wins
            // over the names tested after it. A brand such as "Redmi" contains none of the names
            // and gives 0.
            if (brand.toLowerCase().contains(BRAND_NAME_HUAWEI)) {
                return BRAND_HUAWEI;
            } else if (brand.toLowerCase().contains(BRAND_NAME_HONOR)) {
                return BRAND_HONOR;
            } else if (brand.toLowerCase().contains(BRAND_NAME_XIAOMI)) {
                return BRAND_XIAOMI;
            } else if (brand.toLowerCase().contains(BRAND_NAME_OPPO)
                    || brand.toLowerCase().contains(BRAND_NAME_ONEPLUS)
                    || brand.toLowerCase().contains(BRAND_NAME_REALME)) {
                return BRAND_OPPO_GROUP;
            } else if (brand.toLowerCase().contains(BRAND_NAME_VIVO)) {
                return BRAND_VIVO;
            } else {
                return BRAND_UNKNOWN;
            }
        } else {
            return BRAND_UNKNOWN;
        }
    }

    public static int detectByManufacturer() {
        String manufacturer = Build.MANUFACTURER;
        if (!TextUtils.isEmpty(manufacturer)) {
            // The manufacturer must equal a name exactly after lower-casing: "Xiaomi" gives 1,
            // while "Xiaomi Inc" gives 0 and falls back to the brand.
            if (TextUtils.equals(manufacturer.toLowerCase(), BRAND_NAME_XIAOMI)) {
                return BRAND_XIAOMI;
            } else if (TextUtils.equals(manufacturer.toLowerCase(), BRAND_NAME_HUAWEI)) {
                return BRAND_HUAWEI;
            } else if (TextUtils.equals(manufacturer.toLowerCase(), BRAND_NAME_OPPO)
                    || TextUtils.equals(manufacturer.toLowerCase(), BRAND_NAME_ONEPLUS)
                    || TextUtils.equals(manufacturer.toLowerCase(), BRAND_NAME_REALME)) {
                return BRAND_OPPO_GROUP;
            } else if (TextUtils.equals(manufacturer.toLowerCase(), BRAND_NAME_HONOR)) {
                return BRAND_HONOR;
            } else if (TextUtils.equals(manufacturer.toLowerCase(), BRAND_NAME_VIVO)) {
                return BRAND_VIVO;
            } else {
                return BRAND_UNKNOWN;
            }
        } else {
            // -1 marks an empty manufacturer, distinct from 0 for an unknown one; in both cases
            // detectBrandLocked goes on to try the brand.
            return -1;
        }
    }

    public static int getBrand() {
        // This check runs without the lock, so two threads may both detect; both reach the same
        // code, and the write is a single volatile int.
        if (cachedBrand < 0) {
            cachedBrand = detectBrandLocked();
        }
        return cachedBrand;
    }

    public static int detectBrandLocked() {
        synchronized (RomType.class) {
            // Returns early if another thread cached a code while this one waited for the lock;
            // this method itself never writes cachedBrand.
            if (cachedBrand >= 0) {
                return cachedBrand;
            }
            int brand = detectByManufacturer();
            // brand <= 0 covers both an unknown manufacturer and an empty one.
            if (brand <= 0) {
                brand = detectByBrand();
            }
            return brand;
        }
    }

}
