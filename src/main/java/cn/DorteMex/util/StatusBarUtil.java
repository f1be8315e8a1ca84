/*
 * Sets status-bar colour, transparency and icon colour for an activity window. Dark icons come
 * from one of three approaches tried in order: setMiuiDarkIcon and setMeizuDarkIcon through
 * reflection on vendor window classes, then the system LIGHT_STATUS_BAR flag from API 23.
 * setDarkModeAndGetMode returns a code 1, 2, 3 or 0, which setStatusBarMode and
 * restoreStatusBarMode later replay or undo. The colour and transparent-bar methods clear
 * FLAG_TRANSLUCENT_STATUS and add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS before setting the colour.
 * Many public methods are further names that delegate to one of these.
 */
package cn.DorteMex.util;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;

import cn.DorteMex.ui.DTReportAPI;
import cn.dortemex.util.DisplayUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 沉浸式状态栏、透明导航栏
 */
@SuppressWarnings("unused")
public class StatusBarUtil {

    /**
     * Code 0 means no dark-icon approach was applied; setStatusBarMode and restoreStatusBarMode do
     * nothing for it.
     */
    public static final int DEFAULT_MODE = 0;

    /**
     * 设置MIUI状态栏图标和文字颜色是否为深色
     */
    @SuppressLint("PrivateApi")
    public static boolean setMiuiDarkIcon(final Activity activity, boolean darkIcon) {
        boolean result = true;
        Window window = activity.getWindow();
        if (window != null) {
            Class clazz = activity.getWindow().getClass();
            try {
                int darkModeFlag;
                // Any missing class, field or setExtraFlags method throws here and ends the method
                // with false before the system flag is touched. That false is what lets
                // setDarkModeAndGetMode move on to the next approach.
                Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                darkModeFlag = field.getInt(layoutParams);
                Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);

                // setExtraFlags takes a value and a mask: passing the flag as both sets the bit,
                // and passing 0 with the flag as mask clears only that bit.
                if (darkIcon) {
                    extraFlagField.invoke(window, darkModeFlag, darkModeFlag);//黑色字体
                } else {
                    extraFlagField.invoke(window, 0, darkModeFlag);//清除黑色字体
                }
            } catch (Exception e) {
                result=false;
                DTReportAPI.s(e, null);
                return result;
            }
            try{
                // setSystemUiVisibility replaces the whole flag set, so this leaves only
                // LIGHT_STATUS_BAR, or no flags at all, on the decor view.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (darkIcon) {
                        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    } else {
                        activity.getWindow().getDecorView().setSystemUiVisibility(0);
                    }
                }
            } catch (Exception e) {
                // A failure in this second step is only reported, and the result stays true.
                DTReportAPI.s(e, null);
            }
        } else {
            result = false;
        }

        return result;
    }

    public static boolean setMeizuDarkIcon(Window window, boolean darkIcon) {
        boolean result = true;
        if (window != null) {
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                Field darkFlag = WindowManager.LayoutParams.class
                        .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class
                        .getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                // The dark-icon bit is a static field, hence getInt(null); meizuFlags is read from
                // the window's current attributes.
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                if (darkIcon) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                // Writing the edited attributes back makes the window apply the new flag.
                window.setAttributes(lp);
            } catch (Exception e) {
                result = false;
                DTReportAPI.s(e, null);
            }
        } else {
            result = false;
        }
        return result;
    }

    public static int setDarkModeAndGetMode(Activity activity) {

        int currentapiVersion = Build.VERSION.SDK_INT;
        int currentMode = DEFAULT_MODE;
        // Stops at the first approach that works. Where setMiuiDarkIcon succeeds the code is 1,
        // even though that method also sets the system flag. Below API 23, with both vendor calls
        // failing, nothing changes and 0 comes back.
        if (setMiuiDarkIcon(activity, true)) {
            currentMode = 1;
        } else {
            if (setMeizuDarkIcon(activity.getWindow(), true)) {
                currentMode = 2;
            } else {
                if (currentapiVersion >= Build.VERSION_CODES.M){
                    activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    currentMode = 3;
                }
            }
        }
        return currentMode;
    }

    public static void restoreStatusBarMode(Activity activity , int Mode){

        // Undoes the approach named by a code from setDarkModeAndGetMode; 0 or an unknown code
        // does nothing. Code 3 clears every visibility flag, not just the light-bar bit.
        if (Mode == 1){
            setMiuiDarkIcon(activity, false);
        }else if (Mode == 2){
            setMeizuDarkIcon(activity.getWindow(), false);
        }else if (Mode == 3){
            activity.getWindow().getDecorView().setSystemUiVisibility(0);
        }
    }

    public static void setStatusBarMode(Activity activity , int Mode){

        // Re-applies dark icons by the approach a stored code names, without trying the others.
        if (Mode == 1){
            setMiuiDarkIcon(activity, true);
        }else if (Mode == 2){
            setMeizuDarkIcon(activity.getWindow(), true);
        }else if (Mode == 3){
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * The dark-icon approach this device supports, in the codes of setDarkModeAndGetMode (1 MIUI,
     * 2 Flyme, 3 system flag, 0 none), found without changing the status bar.
     */
    @SuppressLint("PrivateApi")
    public static int getStatusBarMode(Activity activity) {
        // Only the presence of the fields is probed, and exceptions are dropped without being
        // reported.
        try {
            Class.forName("android.view.MiuiWindowManager$LayoutParams").getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            return 1;
        } catch (Exception ignored) {
        }
        try {
            WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            return 2;
        } catch (Exception ignored) {
        }
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? 3 : DEFAULT_MODE;
    }

    public static void setStatusBarColor3(Activity activity, int color) {
        setStatusBarColorInternal(activity, color, 0);
    }

    public static void setStatusBarColorInternal(Activity activity, int color, int mMode) {
        // Clearing the translucent flag and adding FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS lets the
        // window paint the bar itself in the colour set below.
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // A light colour such as white switches to dark icons by replacing all visibility flags. A
        // dark colour leaves the current flags as they are, including any earlier dark-icon
        // setting.
        if (ColorUtil.isLightColor(color)) activity.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(color);

    }

    /**
     * Hides the status bar for a full-screen page such as the splash ad.
     */
    public static void hideStatusBar(Activity activity) {
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public static void setTransparentStatusBar(Activity activity) {
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Replacing the flags with LAYOUT_FULLSCREEN alone also clears LIGHT_STATUS_BAR, so the
        // icons turn light.
        activity.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Below API 23 the bar keeps its current colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * 透明状态栏且将状态栏字体颜色设置为暗色
     *
     * @param activity
     */
    public static void setTransparentDarkStatusBar(Activity activity) {
        // Does nothing below API 23, where the light-status-bar flag doesn't exist.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            activity.getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    public static void setStatusBarColorForView(@NonNull Activity activity, int color, View view) {
        if (activity == null) return;
        // Removes any decor-view child with id android.R.id.custom before the bar is set up again.
        ViewGroup vgContainer = (ViewGroup) activity.getWindow().getDecorView();
        View originalStatusBarView = vgContainer.findViewById(android.R.id.custom);
        if (originalStatusBarView != null) {
            vgContainer.removeView(originalStatusBarView);
        }
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        int childViewCount = content.getChildCount();
        // Content roots stop fitting system windows and stop clipping to padding, so they draw
        // from the top of the window, under the bar.
        for (int i = 0; i < childViewCount; i++) {
            View rootView = content.getChildAt(i);
            if (rootView instanceof ViewGroup) {
                ViewCompat.setFitsSystemWindows(rootView, false);
                ((ViewGroup) rootView).setClipToPadding(false);
            }
        }
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // WRAP_CONTENT and MATCH_PARENT are negative, so such a view is measured unconstrained and
        // its natural height is written into its layout params.
        if (lp.height <= 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            lp.height = view.getMeasuredHeight();
        }
        int statusBarHeight = DisplayUtil.getStatusBarHeight(activity);
        // The zero top-padding check keeps a second call from growing the view twice. Example: a
        // 56 px view under a 24 px bar becomes 80 px tall with 24 px top padding, so its own
        // background fills behind the translucent bar. Otherwise the bar just gets the solid
        // colour.
        if (lp.height > 0 && view.getPaddingTop() == 0) {
            setTranslucentStatusBar(activity);
            if (lp.height > 0) {
                lp.height += statusBarHeight;
            }
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + statusBarHeight, view.getPaddingRight(),
                    view.getPaddingBottom());
        } else {
            setStatusBarColorInternal(activity, color, 0);
        }
    }

    public static void setTranslucentContent(Activity activity) {
        Window window = activity.getWindow();
        ViewGroup contentParent = (ViewGroup) activity.findViewById(
                android.R.id.content);
        // Without a content parent nothing changes. The first content child stops fitting system
        // windows so it is drawn under the transparent bar, with dark icons.
        if (contentParent != null) {
            View contentChild = contentParent.getChildAt(0);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);

            if (contentChild != null) {
                ViewCompat.setFitsSystemWindows(contentChild, false);
            }
        }
    }

    @TargetApi(19)
    public static void setTranslucentStatusBar(Activity activity) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // LAYOUT_STABLE keeps the reported insets as if the bar were shown. Replacing all flags
        // drops LIGHT_STATUS_BAR, so the icons turn light.
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * Window style of a page that shows a main-tab fragment on its own: the same translucent
     * status bar the tab host gives its fragments.
     */
    public static void applyWindowStyle(Activity activity) {
        setTranslucentStatusBar(activity);
    }

    @TargetApi(19)
    public static void setTranslucentFlag(Activity activity) {
        // Only the navigation bar is made translucent; the status bar is left as it is.
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
    }

    // ---- 状态栏深色图标（浅色状态栏）的其它写法 ----

    public static void setStatusBarLightMode(Activity activity) {
        // Drops the mode code, as do the other one-line aliases below that call
        // setDarkModeAndGetMode; setDarkMode undoes them without that code.
        setDarkModeAndGetMode(activity);
    }

    /**
     * Dark icons for a page that has just set a light status bar colour.
     */
    public static void initStatusBar(Activity activity) {
        setDarkModeAndGetMode(activity);
    }

    /**
     * Dark icons for the light status bar colour a page has just set with setStatusBar.
     */
    public static void applyStatusBarStyle(Activity activity) {
        setDarkModeAndGetMode(activity);
    }

    public static void setLightMode(Activity activity) {
        setDarkModeAndGetMode(activity);
    }

    /**
     * 浅色图标（深色状态栏）：撤销 setLightMode 的深色图标，按同样的先后取 MIUI、Flyme、系统标志。
     */
    public static void setDarkMode(Activity activity) {
        // A vendor call that succeeds ends the chain. Only when both fail does the system path
        // run, and it clears just the light-bar bit, keeping the other visibility flags.
        if (!setMiuiDarkIcon(activity, false) && !setMeizuDarkIcon(activity.getWindow(), false)
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = activity.getWindow().getDecorView();
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    public static void setLightStatusBar(Activity activity) {
        setDarkModeAndGetMode(activity);
    }

    public static void setDarkIcons(Activity activity) {
        setDarkModeAndGetMode(activity);
    }

    public static void setDarkStatusIcon(Activity activity) {
        setDarkModeAndGetMode(activity);
    }

    public static void setStatusBarTextDark(Activity activity) {
        setDarkModeAndGetMode(activity);
    }

    public static void setStatusBarDarkText(Activity activity) {
        setDarkModeAndGetMode(activity);
    }

    public static void setStatusBarColor(Activity activity, int color) {
        setStatusBarColor3(activity, color);
    }

    public static void setStatusBarColor(Activity activity, int color, int mode) {
        setStatusBarColorInternal(activity, color, mode);
    }

    /** Dark icons for the light (white) status bar a page has just set with setStatusBar. */
    public static void init(Activity activity) {
        setDarkModeAndGetMode(activity);
    }

    public static void setStatusBarMode(Activity activity) {
        // Unlike setStatusBarMode(activity, mode), which replays a stored code, this overload
        // picks and applies an approach afresh.
        setDarkModeAndGetMode(activity);
    }

    /** Transparent status bar with dark icons, for a white page drawn under the bar. */
    public static void applyTransparent(Activity activity) {
        setTransparentDarkStatusBar(activity);
    }

    /** Transparent status bar; the content is laid out under it. */
    public static void setTransparent(Activity activity) {
        setTransparentStatusBar(activity);
    }

    /** Immersive page: a translucent status bar over content that fills the window. */
    public static void setImmersive(Activity activity) {
        setTranslucentStatusBar(activity);
    }
}
