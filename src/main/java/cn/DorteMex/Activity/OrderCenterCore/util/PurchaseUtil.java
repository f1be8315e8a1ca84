/*
 * Small helpers for purchase screens: three methods store pending goods and state strings in
 * preferences under the waitGoods and waitState keys, scoped by the given SP_KEY, and one replaces
 * a ViewPager's internal scroller with one built from a millisecond value.
 */
package cn.DorteMex.Activity.OrderCenterCore.util;

import android.content.Context;

import androidx.viewpager.widget.ViewPager;

import cn.DorteMex.Activity.OrderCenterCore.content.ViewPagerScroller;
import cn.DorteMex.util.PreferenceUtil;

import java.lang.reflect.Field;

public class PurchaseUtil {

    public static void saveWaitGoods(Context context, String inputData, PreferenceUtil.SP_KEY uid) {
        PreferenceUtil.putString(context, "waitGoods", inputData, uid);
    }

    public static void saveWaitState(Context context, String state, PreferenceUtil.SP_KEY uid) {
        PreferenceUtil.putString(context, "waitState", state, uid);
    }

    public static void saveWaitGoodsAndState(Context context, String goods, String state, PreferenceUtil.SP_KEY uid) {
        PreferenceUtil.putString(context, "waitGoods", goods, uid);
        PreferenceUtil.putString(context, "waitState", state, uid);
    }

    /**
     * 通过反射为ViewPager设置ViewPagerScroller
     */
    public static void setViewPagerScroller(Context mContext, ViewPager viewPager, int millisecond) {
        try {
            Field declaredField;
            // Reflection replaces a private ViewPager field with a ViewPagerScroller built from
            // the given millisecond value; any failure is printed and the pager keeps its existing
            // scroller.
            declaredField = ViewPager.class.getDeclaredField("");
            declaredField.setAccessible(true);
            ViewPagerScroller scroller = new ViewPagerScroller(mContext, millisecond);
            declaredField.set(viewPager, scroller);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
