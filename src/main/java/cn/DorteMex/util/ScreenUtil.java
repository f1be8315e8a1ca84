package cn.DorteMex.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 全面屏Utils
 *
 */
public class ScreenUtil {

    /**
     * 屏幕宽高（px），由首次用到的页面从窗口取得后写入，为 0 表示尚未取得
     */
    public static int screenWidth;
    public static int screenHeight;

    /** The order channel this app sends as "Channel" (the value the tree's order requests use). */
    public static final String CHANNEL = "8手机";

    /**
     * The maintenance page's selected categories (MaintenanceUtils.getCategoryInfo), written each
     * time its bottom bar or prices refresh.
     */
    public static String maintenanceCategoryInfo;

    /**
     * The package types the maintenance page had selected before a reload that has to restore
     * them (car parts completed); cleared when the page resets its key params.
     */
    public static java.util.List<String> selectedRelation;

    /**
     * The old maintenance screens (CarMaintenanceActivity and its type choice): the types the user
     * chose, shared by the choice screens and kept for the next time they open.
     */
    public static java.util.List<String> selectedTypes = new java.util.ArrayList<>();
    /** The category types of the maintenance list now shown. */
    public static java.util.List<String> categoryTypes = new java.util.ArrayList<>();
    /** The service types (with their counts) the maintenance list asked for. */
    public static java.util.HashSet<cn.DorteMex.domain.MaintenanceTypeMode> serviceTypeSet = new java.util.HashSet<>();
    /** The car's maintenance types by urgency, from the forecast; veryUrgentTypes are marked urgent. */
    public static java.util.List<String> urgentTypes = new java.util.ArrayList<>();
    public static java.util.List<String> veryUrgentTypes = new java.util.ArrayList<>();
    public static java.util.List<String> suggestTypes = new java.util.ArrayList<>();
    public static java.util.List<String> optionalTypes = new java.util.ArrayList<>();
    /**
     * The maintenance type choice (NewTypeSelectedUI): the package types selected there, shared by
     * its pages, and the selection once confirmed.
     */
    public static java.util.List<String> selectedTypeList = new java.util.ArrayList<>();
    public static java.util.List<String> confirmedTypeList;
    /** The default car changed on a maintenance screen; the screen reloads its car when next shown. */
    public static boolean refreshDefaultCar;
    /** Hides the customer service entry of the maintenance screen. */
    public static boolean hideKefu;
    /**
     * The newest app version code the server reported (0 until known); the old maintenance requests
     * and the car-status request (JaldaTiaStateActivity) send isNew "false" while the installed app is older.
     */
    public static int newVersionCode;

    /**
     * 页面返回时是否需要刷新数据，由改动数据的页面置为 true
     */
    public static boolean needRefresh;
    /** Set by the car pickers: non-zero sends a maintenance-flow car choice back to the displacement screen. */
    public static int selectCarFlag;
    /** 购物车页返回时是否需要刷新，由加购的页面置为 true */
    public static boolean needRefreshCart;
    public static boolean isUpdate;
    /** Set when the order list screen (MyPersonCenter.MyOrderUI) has been opened. */
    public static boolean orderPageOpened;
    /** Set by the review list's adapter callback; MyDplorderActivity reloads when next resumed. */
    public static boolean isBack;
    /** Whether the user is a VIP member, from the VIP info request (UpgradeStrategy). */
    public static boolean isVip;
    /** Set when a growth task of UpgradeStrategy was tapped. */
    public static boolean taskClicked;
    /** Page and sub-page names the root HomeActivity sets when shown (tracking state). */
    public static String pageName;
    public static String pageSubName;
    /** Entry channel label of the root HomeActivity's last tapped area ("8手机", "8安卓闪购", ...). */
    public static String channel;
    /** Order source of the root HomeActivity's last tapped entry ("order_home_luntai", ...). */
    public static String orderSource;
    /** Set once the personal center tab has been shown. */
    public static boolean myCenterShown;
    /** Photo-picker flag; a new forum photo grid (BBSPhotoPicAdapter) clears it. */
    public static boolean photoFlag;
    /** The message badge of the personal center is refreshed when it is next shown. */
    public static boolean needRefreshMessage;
    /** The personal center modules are reloaded when it is next shown. */
    public static boolean needReload;
    /** A draft was deleted or changed; draft lists reload when next shown. */
    public static boolean needRefreshDraft;
    /** Set by the community editors: true once the picture list being edited is empty. */
    public static boolean pictureListEmpty;
    /** A new head image waits to be uploaded; the Q&A screens start the upload when next shown. */
    public static boolean uploadHeadPending;
    /** Member grade or points changed (a reward was claimed); member screens reload when next shown. */
    public static boolean memberInfoChanged;
    /** The sign-in state of the welfare centre changed. */
    public static boolean signStateChanged;
    /** The member centre has shown its award dialog. */
    public static boolean hasAwardDialog;
    /** The member mall refreshes the user's points when next shown. */
    public static boolean needRefreshIntegral;
    /** The member mall reloads the user when next shown. */
    public static boolean needReloadUser;
    /** The store list may ask for the location permission; nothing in the app turns this off yet. */
    public static boolean shouldRequestLocation = true;
    /** The personal center's user info (name, avatar, level) reloads from cache when next shown. */
    public static boolean needRefreshUserInfo;
    /** The user changed his profile; the personal center's user info reloads when next shown. */
    public static boolean userInfoChanged;
    /** Refresh mode of the personal center; 2 reloads the user info on every show while logged in. */
    public static int refreshMode;
    /** Set when the personal center's grade request answered nothing; cleared on a full refresh. */
    public static boolean loginState;
    /** The personal center reloads the location-based weather when next shown (first show included). */
    public static boolean needReloadLocation = true;
    /** Set when the personal center opened a car-service link. */
    public static boolean jumpFlag;

    /** Comments typed on the order estimate page, by row position. */
    public static java.util.HashMap<Integer, String> estimateComments = new java.util.HashMap<>();

    /** Shared check states of the tire brand list, by row position; no entry means not shared. */
    public static java.util.HashMap<Integer, Boolean> brandCheckStates = new java.util.HashMap<>();

    /** Brands ticked on the logo choice page, by row position. */
    public static java.util.HashMap<Integer, Boolean> selectedBrands = new java.util.HashMap<>();

    /** Tire brands ticked on the brand filter page, by row position. */
    public static java.util.HashMap<Integer, Boolean> isSelectedMap = new java.util.HashMap<>();

    /** Names of the tire brands ticked on the brand filter page, by row position. */
    public static java.util.HashMap<Integer, String> selectedNames = new java.util.HashMap<>();

    /** Share flag of the tire product detail page; cleared once its share dialog has opened. */
    public static boolean shareFlag;

    /** Order list reload counter: the order tab reloads on resume when it is 2 and a user is logged in. */
    public static int updateCount;

    /**
     * 消息角标：数量不大于 0 时隐藏（同 DisplayUtil.showMessageCount）
     */
    public static void setMsgCount(android.widget.TextView textView, String count) {
        cn.dortemex.util.DisplayUtil.showMessageCount(textView, count);
    }

    public static void setBadgeText(android.widget.TextView textView, String count) {
        cn.dortemex.util.DisplayUtil.showMessageCount(textView, count);
    }

    /**
     * 屏幕宽度（px）
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 屏幕高度（px）
     */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Builds one "\nNAME:value" line per declared field of Build. Only the two reflective
     * exceptions are caught per field; any other exception ends the whole dump.
     */
    public static String getBuildInfoDump() {
        StringBuilder builder = new StringBuilder();
        Field[] declaredFields = Build.class.getDeclaredFields();
        for (Field field : declaredFields) {
            field.setAccessible(true);
            try {
                builder.append("\n").append(field.getName()).append(":").append(field.get(null).toString());
            } catch (IllegalArgumentException | IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return builder.toString();
    }

    /**
     * One labelled line per Build value, each starting with a newline.
     */
    public static String getBuildInfoText() {
        return  new StringBuilder("\n主板：")
                .append(Build.BOARD)
                .append("\n系统启动程序版本号：").append(Build.BOOTLOADER)
                .append("\n系统定制商：").append(Build.BRAND)
                .append("\ncpu指令集：").append(Build.CPU_ABI)
                .append("\ncpu指令集2：").append(Build.CPU_ABI2)
                .append("\n设置参数：").append(Build.DEVICE)
                .append("\n显示屏参数：").append(Build.DISPLAY)
                .append("\n无线电固件版本：").append(Build.getRadioVersion())
                .append("\n硬件识别码：").append(Build.FINGERPRINT)
                .append("\n硬件名称：").append(Build.HARDWARE)
                .append("\nHOST:").append(Build.HOST)
                .append("\n修订版本列表：").append(Build.ID)
                .append("\n硬件制造商：").append(Build.MANUFACTURER)
                .append("\n版本：").append(Build.MODEL)
                .append("\n硬件序列号：").append(Build.SERIAL)
                .append("\n手机制造商：").append(Build.PRODUCT)
                .append("\n描述Build的标签：").append(Build.TAGS)
                .append("\nTIME:").append(Build.TIME)
                .append("\nbuilder类型：").append(Build.TYPE)
                .append("\nUSER:").append(Build.USER)
                .toString();
    }

    /**
     * Returns 0 when hasNavigationBar is false or the lookup throws. A missing dimen gives id 0,
     * and getDimensionPixelSize then throws, which is caught here.
     */
    public static int getNavigationBarHeight(Activity activity) {
        if (!hasNavigationBar(activity)) {
            return 0;
        }
        int navigationBarHeight = 0;
        try {
            Resources resources = activity.getResources();
            int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
            navigationBarHeight = resources.getDimensionPixelSize(resourceId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return navigationBarHeight;
    }


    public static void setImmersiveMode(Activity activity) {
        // Sticky immersive mode: the bars stay hidden and only show for a moment after a swipe.
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        );
    }

    private static final String HUAWEI_MANUFACTURER = "HUAWEI";

    public static boolean isHuaweiOsEnabled() {
        // The property is read only when Build.MANUFACTURER equals HUAWEI_MANUFACTURER exactly,
        // case included.
        if (!HUAWEI_MANUFACTURER.equals(Build.MANUFACTURER)) {
            return false;
        }
        String result = "";
        try {
            Class SystemProperties = Class.forName("android.os.SystemProperties");
            Method get = SystemProperties.getDeclaredMethod("get", String.class);
            // SystemProperties is a hidden class, so it is reached by reflection. Any failure
            // leaves result "" and the method returns false.
            result = String.valueOf(get.invoke(SystemProperties, "hw_sc.build.os.enable"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if ("true".equals(result)) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * 通过decorView的子View 判断是否有虚拟按键
     * @param activity activity
     * @return 有按键返回true，否则false
     */
    public static boolean hasNavigationBarView(Activity activity) {
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        if (decorView != null) {
            for (int i = 0; i < decorView.getChildCount(); i++) {
                final View child = decorView.getChildAt(i);
                child.getContext().getPackageName();
                // Children without an id are skipped because getResourceEntryName would throw for
                // NO_ID.
                if (child.getId() != View.NO_ID &&
                        "navigationBarBackground".equals(activity.getResources()
                                .getResourceEntryName(child.getId()))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 通过decorView与windowView的高度高度来判断有没有虚拟按键
     * @param activity activity
     * @return 有按键返回true，否则false
     */

    public static boolean hasNavigationBar(Activity activity) {

        // Landscape compares the content width with the real display width; portrait compares the
        // visible frame bottom with the real height. Any difference counts as a navigation bar, so
        // other insets can also give true.
        Display defaultDisplay = activity.getWindowManager().getDefaultDisplay();

        Point realSize = new Point();

        defaultDisplay.getRealSize(realSize);

        View contentView = activity.getWindow().getDecorView();

        int rotation = activity.getResources().getConfiguration().orientation;

        if (Configuration.ORIENTATION_LANDSCAPE == rotation) {

            View viewById = contentView.findViewById(android.R.id.content);

            if (realSize.x != viewById.getWidth()) {
                return true;
            }
        } else {

            Rect outRect = new Rect();

            contentView.getWindowVisibleDisplayFrame(outRect);

            if (outRect.bottom != realSize.y) {
                return true;
            }
        }

        return false;
    }

}
