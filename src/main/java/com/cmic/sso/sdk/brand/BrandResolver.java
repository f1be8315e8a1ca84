/*
 * Reads the device build brand, matches it case-insensitively against two names, and turns the
 * match into an integer vendor code, with -1 for any other brand.
 */
package com.cmic.sso.sdk.brand;

import android.annotation.SuppressLint;

/**
 * Maps the device brand to a vendor code.
 */
@SuppressLint("NewApi")
public class BrandResolver {

    public enum Brand2 {
        UNKNOWN,SAMSUNG,HUAWEI
    }

    /**
     * Detection runs again on every call; nothing is cached.
     */
    static int getVendorCode(){
        return toVendorCode(detectBrand());
    }

    private static Brand2 detectBrand() {
        String brand = android.os.Build.BRAND;
        // A brand must match the whole name, so a differently spelled brand falls through to
        // UNKNOWN.
        if(brand.equalsIgnoreCase("samsung")) {
            return Brand2.SAMSUNG;
        }

        if(brand.equalsIgnoreCase("Huawei")){
            return Brand2.HUAWEI;
        }

        return Brand2.UNKNOWN;
    }

    // Huawei -> 0, Samsung -> 1, anything else -> -1
    private static int toVendorCode(Brand2 brand) {
        switch(brand) {
            case SAMSUNG:
                return 1;
            case HUAWEI:
                return 0;
            default:
                return -1;
        }
    }
}
