package com.meizu.cloud.pushsdk.util;

import android.content.Context;
import android.os.Build;

/**
 * Stand-in for Meizu push SDK's MzSystemUtils: no push service here: registration never succeeds and no message arrives. isBrandMeizu reads Build.BRAND.
 */
public class MzSystemUtils {
    public static boolean isBrandMeizu(Context context) {
        return "meizu".equalsIgnoreCase(Build.BRAND);
    }
}
