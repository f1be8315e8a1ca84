/*
 * Converts between design units, dp, sp and pixels using display density, and reads screen,
 * activity, status bar and navigation bar sizes. It also tests whether a navigation bar is present
 * and whether the screen is tall. The methods keep no state of their own and only read platform
 * metrics. The Context-taking converters fall back to the system Resources density when the
 * context is null. designWidthToPx chains getScreenWidth, pxToDp and dpToPx, so a size drawn
 * against a 375-unit-wide design scales with the real screen width. The navigation-bar checks
 * compare real display metrics with usable metrics, or look for a decor child named as the
 * navigation bar background.
 */
package cn.dortemex.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.lang.reflect.Method;

public final class DisplayUtil {

    /**
     * Scales a size measured on a 375-wide design to this screen. The screen width in pixels is
     * turned into dp and divided by 375 to give dp per design unit. That is multiplied by designPx
     * and converted back to pixels. For example, 1080 px at density 3 gives 360 dp, and 360 / 375
     * = 0.96. A designPx of 100 then becomes 96 dp, and 96 * 3 + 0.5 truncates to 288 px.
     */
    public static int designWidthToPx(Context context, float designPx) {
        // pxToDp returns an int, so the 1.0f factor makes the division by 375 a float division;
        // integer division would turn 360 / 375 into 0.
        float percentageWidthDp = 1.0f * pxToDp(context, getScreenWidth(context)) / 375;
        float dpValue = percentageWidthDp * designPx;
        return dpToPx(context, dpValue);
    }

    @Deprecated
    public static int dpToPxStatic(float dpValue) {
        // Uses the system Resources instead of a context, so the density is not tied to any
        // particular context's configuration. Adding 0.5 before the int cast rounds to nearest for
        // non-negative values: 10 dp at density 2.75 is 27.5 + 0.5, which gives 28.
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static int dpToPx(Context context, float dpValue) {
        // A null context falls back to the system-wide density instead of throwing.
        if (context == null) {
            return dpToPxStatic(dpValue);
        }
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 与 {@link #dpToPxStatic(float)} / {@link #dpToPx(Context, float)} 相同。
     */
    public static int dp2px(float dpValue) {
        return dpToPxStatic(dpValue);
    }

    /**
     * Same result as dpToPx(Context, float), including its fallback for a null context.
     */
    public static int dp2px(Context context, float dpValue) {
        return dpToPx(context, dpValue);
    }

    public static int dip2px(Context context, float dpValue) {
        return dpToPx(context, dpValue);
    }

    /**
     * 显示未读消息角标：数量不大于 0 或不是数字时隐藏，超过 99 显示 "99+"。
     */
    public static void showMessageCount(TextView textView, String count) {
        // A null view is ignored, so callers need not check it.
        if (textView == null) {
            return;
        }
        int num;
        try {
            // A null count becomes an empty string, which makes parseInt throw and sets the value
            // to 0. Whitespace is trimmed first, so " 5 " parses as 5. Values outside int range
            // also throw and hide the badge.
            num = Integer.parseInt(count == null ? "" : count.trim());
        } catch (NumberFormatException e) {
            num = 0;
        }
        // GONE, not INVISIBLE, so a hidden badge takes no layout space.
        if (num <= 0) {
            textView.setVisibility(View.GONE);
            return;
        }
        // For example, "150" shows "99+" and "42" shows "42". The text is set before the view is
        // made visible, so it never appears with stale text.
        textView.setText(num > 99 ? "99+" : String.valueOf(num));
        textView.setVisibility(View.VISIBLE);
    }



    /**
     * Width from the activity's resource display metrics, less a fixed 100 pixels.
     */
    public static int getContentWidth(Activity context) {
        DisplayMetrics dm = new DisplayMetrics();
        return context.getResources().getDisplayMetrics().widthPixels - 100;
    }

    /**
     * Finds Display.getRealMetrics by reflection and invokes it on the default display, so the
     * height is the full physical height. If the lookup or the call throws, the stack trace is
     * printed and 0 is returned.
     */
    public static int getRealScreenHeight(Context context) {
        int ScreenHeight = 0;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display defaultDisplay = wm.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        Class<?> c;
        try {
            c = Class.forName("android.view.Display");
            Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
            method.invoke(defaultDisplay, dm);
            ScreenHeight = dm.heightPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ScreenHeight;
    }

    /**
     * Height from getMetrics of the default display. hasNavigationBar compares this kind of value
     * with getRealMetrics to detect a navigation bar.
     */
    public static int getScreenHeight(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        //注意：这里的宽高是包含了状态栏等系统栏的宽高
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        return displayMetrics.heightPixels;
    }


    /**
     * Reads the framework dimen named navigation_bar_height. It returns 0 for a null context or
     * when getIdentifier finds nothing, which it signals with 0. This is the configured size and
     * does not tell whether a bar is actually shown.
     */
    public static int getNavigationBarHeight(Context context) {
        if (context == null) {
            return 0;
        }

        int rid = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        if (rid > 0) {
            return context.getResources().getDimensionPixelSize(rid);
        }
        return 0;
    }

    /**
     * Height in pixels from the activity's resource display metrics, which follow its current
     * configuration.
     */
    public static int getActivityHeight(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        int width = activity.getResources().getDisplayMetrics().heightPixels;
        return width;
    }


    public static int getActivityWidth(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        return width;
    }

    /**
     * @return 若获取不到返回-1
     */
    public static int getStatusBarHeight(Context context) {
        // A null, finishing or destroyed activity context returns -1, just like a missing
        // resource. Callers should treat -1 as unknown, not as a height.
        if (Util.isContextInvalid(context)) {
            return  -1;
        }
        //得到资源id，status_bar_height在Android内部源码中定义的
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int pxStatusBar = -1;
        if (resourceId > 0) {
            pxStatusBar = context.getResources().getDimensionPixelSize(resourceId);
        }
        return pxStatusBar;
    }

    /**
     * Width from getMetrics of the default display; designWidthToPx uses this as the screen width
     * it scales against.
     */
    public static int getScreenWidth(Context context){
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        //注意：这里的宽高是包含了状态栏等系统栏的宽高
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        return displayMetrics.widthPixels;
    }



    /**
     * getRealMetrics includes system decorations, while getMetrics gives the size available to the
     * app. Any surplus in either dimension is taken as a navigation bar. Here dpi and dp hold the
     * real height and width, and hh and dd the usable ones. For example, real 1080x2340 against
     * usable 1080x2214 leaves 126 px, so the result is true.
     */
    public static boolean hasNavigationBar(Activity act) {
        Display disp = act.getWindowManager().getDefaultDisplay();
        DisplayMetrics rect = new DisplayMetrics();
        disp.getRealMetrics(rect);
        int dpi = rect.heightPixels;
        int dp = rect.widthPixels;
        DisplayMetrics dis = new DisplayMetrics();
        disp.getMetrics(dis);
        int hh = dis.heightPixels;
        int dd = dis.widthPixels;
        return (dp - dd > 0) || (dpi - hh > 0);
    }

    /**
     * Same check as hasNavigationBar(Activity), on the default display of the context's window
     * manager.
     */
    public static boolean hasNavigationBar(Context context) {
        Display disp = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics rect = new DisplayMetrics();
        disp.getRealMetrics(rect);
        DisplayMetrics dis = new DisplayMetrics();
        disp.getMetrics(dis);
        return (rect.widthPixels - dis.widthPixels > 0) || (rect.heightPixels - dis.heightPixels > 0);
    }

    /**
     * 是否全面屏: the real display is at least 1.97 times as long as it is wide (18:9 and longer
     * screens).
     */
    public static boolean isFullScreen(Activity act) {
        DisplayMetrics rect = new DisplayMetrics();
        act.getWindowManager().getDefaultDisplay().getRealMetrics(rect);
        // Taking min and max makes the ratio the same in portrait and landscape. 1080x2160 gives
        // 2.0 and passes; 1080x1920 gives about 1.78 and fails.
        float shortSide = Math.min(rect.widthPixels, rect.heightPixels);
        float longSide = Math.max(rect.widthPixels, rect.heightPixels);
        // The zero check makes empty metrics return false instead of letting an infinite ratio
        // pass the test.
        return shortSide > 0 && longSide / shortSide >= 1.97f;
    }

    /**
     * Same comparison of real and usable metrics as hasNavigationBar(Activity), written with an
     * explicit branch.
     */
    public static boolean hasNavigationBarByMetrics(Activity act) {
        Display disp = act.getWindowManager().getDefaultDisplay();
        DisplayMetrics rect = new DisplayMetrics();
        disp.getRealMetrics(rect);
        int dpi = rect.heightPixels;
        int dp = rect.widthPixels;
        DisplayMetrics dis = new DisplayMetrics();
        disp.getMetrics(dis);
        int hh = dis.heightPixels;
        int dd = dis.widthPixels;
        if ((dp - dd > 0) || (dpi - hh > 0)) {
            return true;
        }
        return false;
    }

    public static final String NAVIGATION_BAR_BACKGROUND = "navigationBarBackground";
    /**
     * Looks only at the direct children of the window's decor view. It returns true when one of
     * them has an id whose resource entry name equals navigationBarBackground. Children with NO_ID
     * are skipped, since getResourceEntryName cannot resolve that value.
     */
    public static boolean hasNavigationBarView(@NonNull Activity act) {
        ViewGroup viewGroup = (ViewGroup) act.getWindow().getDecorView();
        if (viewGroup != null) {
            for (int z = 0; z < viewGroup.getChildCount(); z++) {
                String id = viewGroup.getChildAt(z).getContext().getPackageName();
                if (viewGroup.getChildAt(z).getId() != View.NO_ID) {
                    String name = act.getResources().getResourceEntryName(viewGroup.getChildAt(z).getId());
                    if (NAVIGATION_BAR_BACKGROUND.equals(name)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
    /**
     * px->dp
     */
    public static int pxToDp(Context context, float pxValue) {
        if (context == null) {
            return (int) pxToDpStatic(pxValue);
        }
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * Rounds up instead: 100 px at density 3 gives 34. With a null context it uses pxToDpStatic,
     * which rounds to nearest.
     */
    public static int pxToDpCeil(Context context, float pxValue) {
        if (context == null) {
            return (int) pxToDpStatic(pxValue);
        }
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) Math.ceil(pxValue / scale);
    }

    /**
     * The 0.5 is added here so that callers casting the result to int get round-to-nearest.
     */
    public static float pxToDpStatic(float pxValue) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        return pxValue / scale + 0.5f;
    }

    /**
     * scaledDensity includes the user's font scale, unlike density, so sp values follow the system
     * font size setting.
     */
    public static float pxToSpStatic(float pxValue) {
        final float scale = Resources.getSystem().getDisplayMetrics().scaledDensity;
        return pxValue / scale + 0.5f;
    }


    /**
     * px->sp
     */
    public static int pxToSp(Context context, float pxValue) {
        if (context == null) {
            return (int) pxToSpStatic(pxValue);
        }
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (pxValue / fontScale + 0.5f);
    }

    public static int spToPxStatic(float spValue) {
        final float fontScale = Resources.getSystem().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    /**
     * sp->px
     */
    public static int spToPx(Context context, float spValue) {
        if (context == null) {
            return spToPxStatic(spValue);
        }
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    /**
     * Unlike the other helpers this is an instance method, and it has no null-context or
     * missing-resource check. If the dimen is missing, getIdentifier returns 0 and
     * getDimensionPixelSize(0) throws Resources.NotFoundException.
     */
    public final int getNavBarHeight(Context mContext) {
        Resources res = mContext.getResources();
        int resourceId = res.getIdentifier("navigation_bar_height", "dimen", "android");
        return res.getDimensionPixelSize(resourceId);
    }
}
