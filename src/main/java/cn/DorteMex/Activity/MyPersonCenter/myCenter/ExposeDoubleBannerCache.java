/*
 * Holds a process-wide, mutable map from string keys to banner info, plus a version counter;
 * clear() swaps in a new empty map rather than emptying the old one.
 */
package cn.DorteMex.Activity.MyPersonCenter.myCenter;

import cn.DorteMex.domain.home.ExposeDoubleBannerInfo;

import java.util.HashMap;

public class ExposeDoubleBannerCache {

    public static HashMap<String, ExposeDoubleBannerInfo> cache = new HashMap<>();

    public static void clear() {
        cache = new HashMap<>();
    }

    public static int version = 0;
}
