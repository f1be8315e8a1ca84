/*
 * Helpers for the system navigation bar plus one battery reading. The helpers set the bar colour,
 * hide it with immersive sticky flags, report its height and detect whether it is present.
 * getNavigationBarHeight returns a height only when isNavigationBarShown reports a bar.
 * isNavigationBarShown compares the display's real size with laid-out view measurements, so it
 * should run after the window's views have been laid out. Before layout the content width is 0,
 * which makes the landscape check report a bar. Most methods catch exceptions, print them and fall
 * back to 0.
 */
package com.dortemex.android.lib.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.BatteryManager;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

public class NavigationBarUtil {

    public static void setNavigationBarColor2(Activity activity, @ColorRes int id) {
        try {
            // The colour resource is resolved through ContextCompat. A missing resource or other
            // failure is printed and the bar colour is left unchanged.
            activity.getWindow().setNavigationBarColor(ContextCompat.getColor(activity, id));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static int getBatteryCapacity(Context context) {
        try {
            BatteryManager mBatteryManager = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
            // The value is the charge percentage, 0 to 100. The fallback of 0 on failure cannot be
            // told apart from an empty battery.
            int batteryCapacity = mBatteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
            return batteryCapacity;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static int getNavigationBarHeight(Activity activity) {
        //判断是否有虚拟按键
        if (!isNavigationBarShown(activity)) {
            return 0;
        }

        try {
            Resources resources = activity.getResources();
            // The framework dimension is looked up by name. If it is absent, getIdentifier yields
            // 0 and getDimensionPixelSize throws, so the method returns 0.
            int vid = resources.getIdentifier("navigation_bar_height", "dimen", "android");
            //获取下边界的高度
            int NavigationBarHeight = resources.getDimensionPixelSize(vid);
            return NavigationBarHeight;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static void hideNavigationBar(Activity activity) {
        // setSystemUiVisibility replaces all earlier visibility flags instead of adding to them.
        // With sticky immersive mode, a swipe shows the bars briefly and they hide again.
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    public static void setImmersiveStickyFlags(Activity activity) {
        // These are the same three flags as hideNavigationBar, so both methods have the same
        // effect.
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |  // hide nav bar
                View.SYSTEM_UI_FLAG_FULLSCREEN);          // hide status bar
    }

    public static boolean hasNavigationBarView(Activity activity) {
        ViewGroup vp = (ViewGroup) activity.getWindow().getDecorView();

        if (vp != null) {
            for (int i = 0; i < vp.getChildCount(); i++) {
                vp.getChildAt(i).getContext().getPackageName();
                // A child with id -1 (View.NO_ID) is skipped before the resource name lookup. A
                // match requires the child's entry name to be navigationBarBackground.
                if (vp.getChildAt(i).getId() != -1
                        && "navigationBarBackground".equals(activity.getResources().getResourceEntryName(vp.getChildAt(i).getId()))) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean isNavigationBarShown(Activity context) {
        Display display = context.getWindowManager().getDefaultDisplay();
        Point realSize = new Point();
        display.getRealSize(realSize);

        View decorView = context.getWindow().getDecorView();
        int orientation = context.getResources().getConfiguration().orientation;
        // hasSoftwareKeys is never changed, so any size mismatch returns true.
        boolean hasSoftwareKeys = true;

        // 横屏时比较内容区宽度，竖屏时比较可见区域底部与屏幕实际高度
        if (Configuration.ORIENTATION_LANDSCAPE == orientation) {
            View contentView = decorView.findViewById(android.R.id.content);
            // In landscape, a real width of 2400 with a content width of 2274 differs, so a bar is
            // reported.
            if (realSize.x != contentView.getWidth()) {
                return hasSoftwareKeys;
            }
        } else {
            Rect rect = new Rect();
            decorView.getWindowVisibleDisplayFrame(rect);
            // In portrait, a real height of 2400 with a visible-frame bottom of 2274 reports a
            // bar. Anything else that raises the visible frame's bottom, such as a shown keyboard,
            // also gives true.
            if (rect.bottom != realSize.y) {
                return hasSoftwareKeys;
            }
        }

        return false;
    }


}
