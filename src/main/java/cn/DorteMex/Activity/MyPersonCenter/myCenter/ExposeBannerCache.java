/*
 * Holds one app-wide static map of banner info keyed by string, next to a version counter that
 * nothing here changes.
 */
package cn.DorteMex.Activity.MyPersonCenter.myCenter;

import cn.DorteMex.domain.home.ExposeDoubleBannerInfo;

import java.util.HashMap;

public class ExposeBannerCache {
    public static int version = 0;
    public static HashMap<String, ExposeDoubleBannerInfo> exposeBanners = new HashMap<>();

    public static void clearExposeBanners() {
        // Assigns a new map instead of emptying the old one, so code that still holds the old map
        // keeps its entries.
        exposeBanners = new HashMap<>();
    }
}
