package com.dortemex.android.lib.prism.crash.whiteScreen;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.annotation.NonNull;

import com.dortemex.android.lib.dt.core.ContextHolders;
import com.dortemex.android.lib.dt.core.log.ThDtLog;
import com.dortemex.android.lib.dt.core.network.HttpTaskManager;
import com.dortemex.android.lib.dt.crash.RNSourceMapList;
import com.dortemex.android.lib.dt.crash.whiteScreen.THWhiteScreenAutoTracker;
import com.dortemex.android.lib.dt.crash.whiteScreen.ThWhiteScreenMonitorConfig;
import com.dortemex.android.lib.dt.crash.whiteScreen.WhiteScreenTrackConfig;
import com.dortemex.android.lib.prism.crash.pageview.ThPageView;
import com.dortemex.android.lib.util.DateFormatHelper;
import com.dortemex.android.lib.util.DisplayUtils;

import executor.BackgroundExecutor;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

import xcrash.WhiteScreenReporter;

/**
 * Registered as the application's activity lifecycle callbacks; each construction replaces both
 * the static monitor config and sInstance, so the static helpers act on the most recently created
 * instance.
 */
public class THWhiteScreenLifecycleCallback implements Application.ActivityLifecycleCallbacks {

    /**
     * Fixed title-bar allowance added to the status-bar height when the default top inset is
     * derived; at density 3.0 it is 150 px before scaling.
     */
    private static final int DEFAULT_TITLE_BAR_HEIGHT_DP = 50;
    /**
     * 监控内容标记
     */
    private static final String mWhiteScreenTag = "WhiteScreenLog";
    /**
     * Most recently constructed instance; clearPageViewData reaches pageViewMap through it and
     * does nothing while it is null.
     */
    private static THWhiteScreenLifecycleCallback sInstance;

    /**
     * Global monitor settings shared by all instances: getWaitingTime reads waitingTime,
     * findMatchingSubConfig walks its sub-config list, and onActivityResumed copies its std into
     * default page configs.
     */
    private static ThWhiteScreenMonitorConfig mThWhiteScreenMonitorConfig;
    /**
     * Config of each activity whose check has been scheduled, keyed by hashCode. A present key
     * makes later resumes of the same instance return early, so one instance is scheduled once.
     * onActivityDestroyed removes the entry and uses its open time to decide on an early check.
     */
    private final Map<Integer, WhiteScreenTrackConfig> mActivityPropertiesMap = new HashMap<>();
    /**
     * Delayed check runnable per activity hashCode, kept so onActivityDestroyed can cancel it with
     * mHandler.removeCallbacks.
     */
    private final Map<Integer, Runnable> mDelayedTaskMap = new HashMap<>();
    /**
     * Bound to the main looper, so delayed checks and any checkWhiteScreen call made from another
     * thread run on the UI thread, where views can be drawn.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Activities in creation order, appended on create and removed on destroy; getTopActivity
     * treats the last element as the top of the stack.
     */
    private final LinkedList<Activity> activityLinkedList = new LinkedList<>();
    /**
     * Visit statistics keyed by normalized page name; a concurrent map because clearPageViewData
     * is public and static and may be called from any thread.
     */
    private final ConcurrentHashMap<String, PageViewData> pageViewMap = new ConcurrentHashMap<>();
    /**
     * Hash codes of started but not yet stopped activities; a size change from 0 to 1 marks the
     * app entering the foreground, and from 1 to 0 entering the background.
     */
    private final Set<Integer> activityHashSet = new HashSet<>();


    public THWhiteScreenLifecycleCallback(ThWhiteScreenMonitorConfig config) {
        mThWhiteScreenMonitorConfig = config;
        sInstance = this;
    }

    /**
     * Converts the real status-bar-plus-title height and navigation-bar height into pixels of the
     * compressed image by the height ratio. Example: status 75 px, title 150 px, nav 144 px,
     * original 2400 px high, compressed 600 px: ratio 0.25, top = round(225 × 0.25) = 56, bottom =
     * round(144 × 0.25) = 36. Any exception yields (0, 0), which means no inset is taken off.
     */
    private SystemUIInfo calculateCompressedSystemUI(Activity activity, Bitmap originalBitmap, Bitmap compressedBitmap) {
        try {
            // 获取原始系统UI高度
            int originalStatusBarHeight = getStatusBarHeight(activity);
            int originalNavigationBarHeight = getNavigationBarHeight(activity);
            int titleBarHeight = DisplayUtils.dpToPixels(activity, DEFAULT_TITLE_BAR_HEIGHT_DP);

            // 计算压缩比例
            float compressionRatio = 1.0f;
            // The ratio stays 1.0 if either bitmap is null or has zero height, so the insets are
            // then used at full size.
            if (compressedBitmap != null && originalBitmap != null) {
                int originalHeight = originalBitmap.getHeight();
                int compressedHeight = compressedBitmap.getHeight();
                if (originalHeight > 0 && compressedHeight > 0) {
                    compressionRatio = (float) compressedHeight / originalHeight;
                }
            }

            // 应用压缩比例
            int compressedStatusBarHeight = Math.round((originalStatusBarHeight + titleBarHeight) * compressionRatio);
            int compressedNavigationBarHeight = Math.round(originalNavigationBarHeight * compressionRatio);

            return new SystemUIInfo(compressedStatusBarHeight, compressedNavigationBarHeight);
        } catch (Exception e) {
            ThDtLog.e(mWhiteScreenTag, "计算压缩系统UI高度异常: " + e.getMessage());
            return new SystemUIInfo(0, 0);
        }
    }

    /**
     * Draws the view into a new ARGB_8888 bitmap the size of the real display, scaled uniformly to
     * fit and centred. Example: screen 1080×2400 and view 1080×2200 give scaleX 1.0 and scaleY
     * ≈1.09, so scale 1.0 and the view is drawn at offset (0, 100). Returns null on an unusable
     * view or any exception; the caller takes ownership of the returned bitmap.
     */
    private Bitmap captureActivityScreenshotView(Activity activity, View view) {
        try {
            // A view that has not been laid out yet has zero width or height; drawing it would
            // give nothing to analyse and the scale division would divide by zero.
            if (view == null || view.getWidth() == 0 || view.getHeight() == 0) {
                ThDtLog.e(mWhiteScreenTag, "根视图无效，无法生成截图");
                return null;
            }

            int screenWidth = getScreenWidth(activity);
            int screenHeight = getScreenHeight(activity);

            // When the display size cannot be read, the bitmap takes the view's own size, which
            // gives a scale of 1 and no offset.
            if (screenWidth <= 0 || screenHeight <= 0) {
                ThDtLog.w(mWhiteScreenTag, "无法获取屏幕尺寸，使用原始视图尺寸");
                screenWidth = view.getWidth();
                screenHeight = view.getHeight();
            }

            // 创建与屏幕尺寸一致的截图
            Bitmap screenshot = Bitmap.createBitmap(screenWidth, screenHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(screenshot);

            // 计算缩放比例等比缩放，保持内容完整（不裁剪）
            float scaleX = (float) screenWidth / view.getWidth();
            float scaleY = (float) screenHeight / view.getHeight();
            // Taking the smaller factor keeps the whole view inside the bitmap; the leftover
            // margin on the other axis becomes the centring offset.
            float scale = Math.min(scaleX, scaleY);

            // 计算缩放后的尺寸
            int scaledWidth = (int) (view.getWidth() * scale);
            int scaledHeight = (int) (view.getHeight() * scale);

            // 计算居中偏移，确保内容居中
            int offsetX = (screenWidth - scaledWidth) / 2;
            int offsetY = (screenHeight - scaledHeight) / 2;

            // 在截图时应用相同的缩放和居中逻辑
            canvas.save();
            canvas.translate(offsetX, offsetY);
            canvas.scale(scale, scale);
            view.draw(canvas);
            canvas.restore();

            ThDtLog.d(mWhiteScreenTag, "截图生成成功 - 目标尺寸: " + screenWidth + "x" + screenHeight +
                    ", 缩放比例: " + String.format("%.2f", scale) +
                    ", 实际绘制尺寸: " + scaledWidth + "x" + scaledHeight +
                    ", 偏移量: (" + offsetX + ", " + offsetY + ")");

            return screenshot;

        } catch (Exception e) {
            ThDtLog.e(mWhiteScreenTag, "生成截图异常: " + e.getMessage());
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 检查底部导航栏是否显示
     */
    private boolean checkNavigationBarVisibility(Activity activity) {
        // Reports the navigation bar as hidden when the decor view has
        // SYSTEM_UI_FLAG_HIDE_NAVIGATION set. Otherwise it compares the real display size with the
        // app's usable area: for example, real 1080×2400 against app 1080×2256 means a bar is
        // shown. Checking the width too covers a landscape bar at the side. Any exception counts
        // as not visible, so getNavigationBarHeight then returns 0.
        try {
            // 检查是否为全屏模式
            int uiOptions = activity.getWindow().getDecorView().getSystemUiVisibility();
            boolean isFullscreen = (uiOptions & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) != 0;

            if (isFullscreen) {
                // 全屏模式下导航栏不可见
                return false;
            }

            // 检查导航栏可见性的其他方式
            DisplayMetrics realMetrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getRealMetrics(realMetrics);

            DisplayMetrics appMetrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(appMetrics);

            // 比较真实屏幕高宽与应用可用区域高宽
            boolean heightBigger = realMetrics.heightPixels > appMetrics.heightPixels;
            boolean widthBigger = realMetrics.widthPixels > appMetrics.widthPixels;

            // 如果物理屏幕高宽大于可用区域,说明导航栏可见
            return heightBigger || widthBigger;
        } catch (Exception e) {
            ThDtLog.w(mWhiteScreenTag, "检查导航栏显示状态失败: " + e.getMessage());
            return false;
        }
    }

    /**
     * Whole-screen check, run on the main thread. Guards run in order: activity alive (type 1
     * exempt), config present, window present, activity on top, decor view laid out and visible.
     * Then it captures the screenshot and queues the pixel analysis off the UI thread.
     * whiteScreenType is 0 for the delayed check scheduled on resume and 1 for the early check
     * made while an activity is being destroyed.
     */
    private void checkWhiteScreen(final Activity activity, final WhiteScreenTrackConfig config, final int whiteScreenType) {
        // 将UI相关操作移到主线程执行
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // Re-posts the same call with identical arguments onto the main looper and returns, so
            // the rest of the method only runs on the UI thread.
            mHandler.post(() -> checkWhiteScreen(activity, config, whiteScreenType));
            return;
        }

        // 确保Activity有效性
        if (whiteScreenType != 1 && (activity.isFinishing() || activity.isDestroyed())) {
            ThDtLog.e(mWhiteScreenTag, "页面销毁，无法进行白屏检测");
            return;
        }

        if (config == null) {
            ThDtLog.e(mWhiteScreenTag, "参数无效，无法进行白屏检测");
            return;
        }

        // 检查Window状态
        try {
            if (activity.getWindow() == null) {
                ThDtLog.w(mWhiteScreenTag, "Window为null，跳过白屏检测");
                return;
            }
        } catch (Exception e) {
            ThDtLog.w(mWhiteScreenTag, "Window状态检查异常，跳过检测: " + e.getMessage());
            return;
        }

        // The activity must still be the last created, undestroyed activity; a check on a covered
        // page would judge pixels the user cannot see.
        if (!isActivityOnTop(activity)) {
            ThDtLog.d(mWhiteScreenTag, "当前检测页面未在栈顶，跳过白屏检测");
            return;
        }

        View decorView = activity.getWindow().getDecorView();

        // 检查视图有效性
        if (decorView == null || decorView.getWidth() == 0 || decorView.getHeight() == 0) {
            ThDtLog.d(mWhiteScreenTag, activity.getClass().getSimpleName() + " 检测失败，视图无效");
            return;
        }

        // 检查视图可见性
        if (decorView.getVisibility() != View.VISIBLE) {
            ThDtLog.d(mWhiteScreenTag, "检测到View不可见，跳过本次检测");
            return;
        }

        // The bitmap passes to processScreenshotInBackground, whose finally block recycles it.
        Bitmap entireBitmap = captureActivityScreenshotView(activity, decorView);
        if (entireBitmap == null) {
            ThDtLog.e(mWhiteScreenTag, "截图失败，无法进行白屏检测");
            return;
        }

        // 后台线程处理截图
        processScreenshotInBackground(entireBitmap, new WeakReference<>(activity), config, whiteScreenType);
    }

    /**
     * 清空PageView统计数据（在需要时调用）
     */
    public static void clearPageViewData() {
        // Clears visit counts, so the next recordPageViewStart for a page starts again at 1.
        if (sInstance != null) {
            sInstance.pageViewMap.clear();
            ThDtLog.d(mWhiteScreenTag, "清空页面访问统计数据");
        }
    }

    /**
     * Scales the image down to a fixed height of 600 px, keeping the aspect ratio. Example:
     * 1080×2400 gives ratio 0.25 and 270×600. Images 600 px high or less come back as the same
     * object, and so does the input if scaling throws; performWhiteScreenDetection compares by
     * identity before recycling for that reason.
     */
    private Bitmap compressBitmap(Bitmap originalBitmap) {
        try {
            int originalWidth = originalBitmap.getWidth();
            int originalHeight = originalBitmap.getHeight();

            // 固定参数
            int targetHeight = 600;

            // 如果图片高度已经小于固定高度，不进行压缩
            if (originalHeight <= targetHeight) {
                return originalBitmap;
            }

            // 计算宽度，保持宽高比
            float compressionRatio = (float) targetHeight / originalHeight;
            int targetWidth = (int) (originalWidth * compressionRatio);

            // 确保宽度至少为1
            if (targetWidth <= 0) {
                targetWidth = 1;
            }

            // 打印压缩信息
            ThDtLog.d(mWhiteScreenTag, "图像压缩 - 原始尺寸: " + originalWidth + "x" + originalHeight +
                    ", 压缩后: " + targetWidth + "x" + targetHeight +
                    ", 压缩比例: " + String.format("%.3f", compressionRatio));

            // 创建压缩后的bitmap
            return Bitmap.createScaledBitmap(originalBitmap, targetWidth, targetHeight, true);
        } catch (Exception e) {
            ThDtLog.e(mWhiteScreenTag, "图像压缩异常: " + e.getMessage());
            return originalBitmap;
        }
    }

    /**
     * 查找匹配的子配置
     */
    private ThWhiteScreenMonitorConfig.SubConfig findMatchingSubConfig(String completeClassPath) {
        // 检查配置是否有效
        if (mThWhiteScreenMonitorConfig == null ||
                mThWhiteScreenMonitorConfig.getSubConfigList() == null ||
                mThWhiteScreenMonitorConfig.getSubConfigList().isEmpty() ||
                completeClassPath == null) {
            // A missing monitor config, an empty sub-config list or a null key means no override,
            // and the page keeps the global settings.
            return null;
        }

        // 遍历子配置列表，查找第一个匹配的配置
        for (ThWhiteScreenMonitorConfig.SubConfig subConfig : mThWhiteScreenMonitorConfig.getSubConfigList()) {
            if (subConfig.getSubConfigMatcher() != null && completeClassPath.contains(subConfig.getSubConfigMatcher())) {
                ThDtLog.d(mWhiteScreenTag, "找到匹配的子配置: " + subConfig.getSubConfigName() +
                        " (matcher: " + subConfig.getSubConfigMatcher() + ", matchKey: " + completeClassPath + ")");
                return subConfig;
            }
        }

        return null;
    }

    /**
     * Real navigation-bar height in pixels, or 0 when checkNavigationBarVisibility says the bar is
     * hidden. It reads the platform dimen "navigation_bar_height" and falls back to
     * "navigation_bar_height_min" if that gives 0. getIdentifier returns 0 for an unknown name,
     * which the resourceId > 0 tests catch. Any exception gives 0.
     */
    private int getNavigationBarHeight(final Activity activity) {
        try {
            // 先检查导航栏是否显示
            if (!checkNavigationBarVisibility(activity)) {
                ThDtLog.d(mWhiteScreenTag, "底部导航栏高度: 0px");
                return 0;
            }

            // 尝试获取底部导航栏高度
            int resourceId = activity.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
            int navigationBarHeight = resourceId > 0 ? activity.getResources().getDimensionPixelSize(resourceId) : 0;

            // 如果获取不到,尝试另一种方式
            if (navigationBarHeight == 0) {
                resourceId = activity.getResources().getIdentifier("navigation_bar_height_min", "dimen", "android");
                if (resourceId > 0) {
                    navigationBarHeight = activity.getResources().getDimensionPixelSize(resourceId);
                }
            }

            ThDtLog.d(mWhiteScreenTag, "底部导航栏高度: " + navigationBarHeight + "px");
            return navigationBarHeight;
        } catch (Exception e) {
            ThDtLog.e(mWhiteScreenTag, "获取底部导航栏高度异常: " + e.getMessage());
            return 0;
        }
    }

    /**
     * Real display height including system bars; 0 on failure, which makes
     * captureActivityScreenshotView fall back to the view size.
     */
    private int getScreenHeight(Activity activity) {
        try {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);
            return displayMetrics.heightPixels;
        } catch (Exception e) {
            ThDtLog.e(mWhiteScreenTag, "获取屏幕高度异常: " + e.getMessage());
            return 0;
        }
    }

    /**
     * Real display width, read the same way as the height; also 0 on failure.
     */
    private int getScreenWidth(Activity activity) {
        try {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);
            return displayMetrics.widthPixels;
        } catch (Exception e) {
            ThDtLog.e(mWhiteScreenTag, "获取屏幕宽度异常: " + e.getMessage());
            return 0;
        }
    }

    /**
     * Status-bar height from the platform "status_bar_height" dimen; 0 if the resource is absent
     * or lookup throws, which lowers the default top inset to just the title-bar allowance.
     */
    private int getStatusBarHeight(final Activity activity) {
        try {
            int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
            int statusBarHeight = resourceId > 0 ? activity.getResources().getDimensionPixelSize(resourceId) : 0;

            ThDtLog.d(mWhiteScreenTag, "状态栏高度: " + statusBarHeight + "px");
            return statusBarHeight;
        } catch (Exception e) {
            ThDtLog.e(mWhiteScreenTag, "获取状态栏高度异常: " + e.getMessage());
            return 0;
        }
    }

    /**
     * Wait in milliseconds before the delayed check: the global config's waitingTime when
     * DateFormatHelper.isValid accepts the config, otherwise 3000. The same 3000 fallback applies
     * if the check throws. The value also goes into the report JSON.
     */
    private long getWaitingTime() {
        try {
            if (DateFormatHelper.isValid(mThWhiteScreenMonitorConfig)) {
                return mThWhiteScreenMonitorConfig.waitingTime;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 3000;
    }

    /**
     * Types 0 and 1 from the detector count as white screens; any other type is only logged. For a
     * white screen the bitmap, which is the compressed one, is written to disk and reported. A
     * failed save yields an empty path, and the report is still sent without an image.
     */
    private void handleWhiteScreenDetectionResult(final WhiteScreenDetector.DetectionResult result,
                                                  final Bitmap bitmap,
                                                  final Activity activity,
                                                  final WhiteScreenTrackConfig config,
                                                  final int whiteScreenType) {
        try {
            // 根据检测结果判断是否为白屏：type 为 0 或 1 时判定为白屏
            boolean isWhiteScreen = (0 == result.type) || (1 == result.type);

            // 记录检测结果
            logWhiteScreenDetectionResult(result, isWhiteScreen);
            logWhiteScreenRegions(result);

            if (isWhiteScreen) {
                String savedImagePath = saveBitmapToFile(bitmap, activity);
                reportWhiteScreen(activity, config, savedImagePath, whiteScreenType, result);
            }

        } catch (Exception e) {
            ThDtLog.e(mWhiteScreenTag, "处理白屏检测结果异常: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * 检查Activity是否在栈顶
     *
     * @param activity 当前Activity
     * @return true表示在栈顶，false表示不在栈顶
     */
    private boolean isActivityOnTop(Activity activity) {
        // Compares by identity with the last entry of activityLinkedList. That list follows
        // creation order, so "top" here means the most recently created activity that has not been
        // destroyed.
        if (activity == null) {
            return false;
        }

        try {
            Activity topActivity = getTopActivity();
            boolean isOnTop = (topActivity == activity);

            ThDtLog.d(mWhiteScreenTag, "栈顶检测 - 当前Activity: " + activity.getClass().getSimpleName() +
                    ", 栈顶Activity: " + (topActivity != null ? topActivity.getClass().getSimpleName() : "null") +
                    ", 是否在栈顶: " + isOnTop);

            return isOnTop;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Debug summary of the detector output: result type, region count and the mean, max and min
     * standard deviations, with the white or normal verdict.
     */
    private void logWhiteScreenDetectionResult(final WhiteScreenDetector.DetectionResult result, final boolean isWhiteScreen) {
        String resultType = isWhiteScreen ? "白屏" : "正常";

        ThDtLog.d(mWhiteScreenTag, "智能白屏检测结果 - 类型: " + result.type +
                ", 白屏区域数: " + (result.whiteRegions != null ? result.whiteRegions.size() : 0) +
                ", 平均标准差: " + String.format("%.2f", result.meanStd) +
                ", 最大标准差: " + String.format("%.2f", result.maxStd) +
                ", 最小标准差: " + String.format("%.2f", result.minStd) +
                ", 判断结果: " + resultType);
    }

    /**
     * Logs each white region as its first two values with the matching entry of regionHeights;
     * entries without a usable pair or a height at the same index are left out. Exceptions are
     * swallowed, since this is logging only.
     */
    private void logWhiteScreenRegions(final WhiteScreenDetector.DetectionResult result) {

        try {
            // 记录白屏区域详情
            if (result.whiteRegions != null && !result.whiteRegions.isEmpty()) {
                StringBuilder regionDetails = new StringBuilder();
                regionDetails.append("白屏区域详情: ");
                for (int i = 0; i < result.whiteRegions.size(); i++) {
                    int[] region = result.whiteRegions.get(i);
                    if (region != null && region.length >= 2 && result.regionHeights != null
                            && i < result.regionHeights.size()) {
                        int height = result.regionHeights.get(i);
                        regionDetails.append(String.format("[%d-%d, 高度:%dpx]",
                                region[0], region[1], height));
                        if (i < result.whiteRegions.size() - 1) {
                            regionDetails.append(", ");
                        }
                    }
                }
                ThDtLog.d(mWhiteScreenTag, regionDetails.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs compression, inset calculation, detection and result handling on the background thread.
     * The scaled copy is recycled in finally; the original screenshot is left to the caller.
     */
    private void performWhiteScreenDetection(final Bitmap originalBitmap,
                                             final Activity activity,
                                             final WhiteScreenTrackConfig config,
                                             final int whiteScreenType) {
        Bitmap compressedBitmap = null;
        Bitmap bitmapToDetect = originalBitmap;

        try {
            // 1. 压缩图像以提高检测效率
            compressedBitmap = compressBitmap(originalBitmap);
            if (compressedBitmap == null) {
                ThDtLog.e(mWhiteScreenTag, "图像压缩失败");
                return;
            }

            bitmapToDetect = compressedBitmap;

            // 2. 计算压缩后的系统UI高度
            SystemUIInfo systemUIInfo = calculateCompressedSystemUI(activity, originalBitmap, compressedBitmap);

            // 3. 配置检测参数
            int topInset = config.getTopInset() > 0 ? (int) config.getTopInset() :
                    (systemUIInfo != null ? systemUIInfo.getCompressedStatusBarHeight() : 0);
            int bottomInset = 0;

            // 计算底部间距：用户自定义间距 + 安全区高度（如果启用）
            if (config.getBottomInset() > 0) {
                // 用户设置了自定义底部间距
                bottomInset = (int) config.getBottomInset();
                // 如果还开启了安全区，需要再加上导航栏高度
                if (config.isNeedSafeArea()) {
                    int navigationHeight = systemUIInfo != null ? systemUIInfo.getCompressedNavigationBarHeight() : 0;
                    bottomInset += navigationHeight;
                }
            } else if (config.isNeedSafeArea() && systemUIInfo != null) {
                // 用户没有设置自定义间距，但开启了安全区
                bottomInset = systemUIInfo.getCompressedNavigationBarHeight();
            }

            // 获取单行检测柱状高度，默认30像素
            float singleLineHeight = config.getSingleLineDetectionHeight() > 0 ? config.getSingleLineDetectionHeight() : 30f;

            // 使用智能整体检测
            WhiteScreenDetector.DetectionResult detectionResult = WhiteScreenDetector.detectWhiteScreen(
                    bitmapToDetect, topInset, bottomInset, config.getStd(), (int) singleLineHeight);

            if (detectionResult == null) {
                ThDtLog.e(mWhiteScreenTag, "白屏检测结果为空");
                return;
            }

            // 4. 处理检测结果（传递压缩后的bitmap）
            handleWhiteScreenDetectionResult(detectionResult, bitmapToDetect, activity, config, whiteScreenType);

        } catch (Exception e) {
            ThDtLog.e(mWhiteScreenTag, "白屏检测流程异常: " + e.getMessage());
            e.printStackTrace();
        } finally {
            // 主动回收压缩bitmap（如果分配了新内存）
            if (compressedBitmap != null && compressedBitmap != originalBitmap && !compressedBitmap.isRecycled()) {
                compressedBitmap.recycle();
            }
        }
    }

    /**
     * Queues the analysis on BackgroundExecutor. The one-element array lets the lambda refer to
     * itself so it can remove itself from the executor when done. Before detecting, the task
     * checks that the activity is still reachable, that the bitmap has not been recycled, and,
     * except for type 1, that the activity is not finishing or destroyed.
     */
    private void processScreenshotInBackground(final Bitmap bitmap,
                                               final WeakReference<Activity> activityRef,
                                               final WhiteScreenTrackConfig config,
                                               final int whiteScreenType) {
        final Runnable[] task = new Runnable[1];
        task[0] = () -> {
            try {
                Activity activity = activityRef.get();
                if (null == activity) {
                    ThDtLog.w(mWhiteScreenTag, "Activity已被回收，跳过白屏检测");
                    return;
                }
                if (null == bitmap || bitmap.isRecycled()) {
                    ThDtLog.e(mWhiteScreenTag, "Bitmap无效，无法进行白屏检测");
                    return;
                }
                if (whiteScreenType != 1 && (activity.isFinishing() || activity.isDestroyed())) {
                    ThDtLog.w(mWhiteScreenTag, "Activity已销毁，跳过白屏检测");
                    return;
                }

                performWhiteScreenDetection(bitmap, activity, config, whiteScreenType);
            } catch (Exception e) {
                ThDtLog.e(mWhiteScreenTag, "后台处理异常: " + e.getMessage());
                e.printStackTrace();
            } finally {
                // 确保原始bitmap总是被回收
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }

                // 执行检测后，从后台线程池移除
                BackgroundExecutor.getInstance().remove(task[0]);
            }
        };
        BackgroundExecutor.getInstance().execute(task[0]);
    }

    /**
     * Counts a visit for a page name: the router if it is non-empty, otherwise the activity's
     * component class name, after normalization by ThPageView. visitCount keeps growing across
     * visits until clearPageViewData. elapsedRealtime counts from boot, so the positive-timestamp
     * check effectively always lets ThPageView.onPageViewRecorded run.
     */
    private void recordPageViewStart(Activity activity, String pageName) {
        if (activity == null) return;
        String finalPageName = TextUtils.isEmpty(pageName) ? activity.getComponentName().getClassName() : pageName;
        finalPageName = ThPageView.normalizePageName(finalPageName);
        PageViewData pageViewData = pageViewMap.get(finalPageName);
        if (pageViewData == null) {
            pageViewData = new PageViewData();
            pageViewMap.put(finalPageName, pageViewData);
        }
        pageViewData.startTimestamp = SystemClock.elapsedRealtime();
        pageViewData.startTime = System.currentTimeMillis();
        pageViewData.visitCount++;
        if (pageViewData.startTimestamp > 0) {
            ThPageView.onPageViewRecorded(finalPageName, pageViewData.visitCount, pageViewData.startTime);
        }
    }

    /**
     * Builds the report payload from the page config, class name, std, type and waiting time. It
     * flattens customInfo entries into the top level, where a key such as "std" replaces the
     * built-in value. If iterating customInfo throws, the whole object is added under "customInfo"
     * alongside any keys already copied. The report name is the page router, or the class name
     * when the router is not valid.
     */
    private void reportWhiteScreen(Activity activity, WhiteScreenTrackConfig config, String path, int whiteScreenType, final WhiteScreenDetector.DetectionResult result) {
        if (activity == null || config == null || result == null) {
            ThDtLog.e(mWhiteScreenTag, "上报白屏参数无效");
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("pageRouter", config.getPageRouter());
            jsonObject.put("className", activity.getClass().getName());
            jsonObject.put("pageInstanceId", config.getPageInstanceId());
            jsonObject.put("std", config.getStd());
            jsonObject.put("whiteScreenType", whiteScreenType);
            jsonObject.put("waitingTime", getWaitingTime());
            JSONObject customInfo = config.getCustomInfo();
            if (DateFormatHelper.isValid(customInfo)) {
                try {
                    Iterator<String> keys = customInfo.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        Object value = customInfo.get(key);
                        if (DateFormatHelper.isValid(value)) {
                            jsonObject.put(key, value);
                        }
                    }
                } catch (Exception e) {
                    jsonObject.put("customInfo", customInfo);
                }
            }
            String routerString = DateFormatHelper.isValid(config.getPageRouter()) ? config.getPageRouter() : activity.getClass().getName();
            // The description string carries the detector statistics with two decimals, e.g.
            // "平均标准差: 12.35" for a mean of 12.3456.
            reportWhiteScreenException(path, "whiteScreen", "", "", routerString,
                    null, jsonObject,
                    String.format("智能白屏检测结果-类型: %s, 白屏区域数: %s, 平均标准差: %.2f , 最大标准差: %.2f, 最小标准差: %.2f", result.type, result.whiteRegions != null ? result.whiteRegions.size() : 0, result.meanStd, result.maxStd, result.minStd));

        } catch (JSONException e) {
            ThDtLog.e(mWhiteScreenTag, "构建上报JSON异常: " + e.getMessage());
            e.printStackTrace();
        } catch (Exception e) {
            ThDtLog.e(mWhiteScreenTag, "上报白屏异常: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Public entry point for white-screen reports, also used for app-initiated reports with an
     * empty image path. An empty exception type or name drops the report with an info log;
     * otherwise WhiteScreenReporter.report runs as a task on HttpTaskManager, not on the caller's
     * thread.
     */
    public static void reportWhiteScreenException(final String imagePath, final String exceptionType, final String stackTrace,
                                                  final String exceptionContent, final String exceptionName,
                                                  final List<RNSourceMapList> rnMapList, final JSONObject customType, final String exceptionDes) {
        if (TextUtils.isEmpty(exceptionType) || TextUtils.isEmpty(exceptionName)) {
            ThDtLog.i(mWhiteScreenTag, "Can not reportException because exceptionType or exceptionName is null");
            return;
        }
        HttpTaskManager.execute(new Runnable() {
            @Override
            public void run() {
                WhiteScreenReporter.getInstance().report(imagePath, exceptionType, stackTrace, exceptionContent, exceptionName, rnMapList, customType, exceptionDes);
            }
        });
    }

    /**
     * Writes the bitmap as a JPEG at quality 85 into the app's external files directory
     * "white_screen", named with the current millisecond time and the activity's simple name, e.g.
     * "<millis>_MainActivity.jpg". Returns the absolute path only when the file exists and is
     * non-empty, and "" on invalid input, a missing directory or a failed compress. A caught error
     * returns path, which holds a value only if the failure came after it was set.
     */
    private String saveBitmapToFile(Bitmap bitmap, Activity activity) {
        if (activity == null || bitmap == null || bitmap.isRecycled()) {
            ThDtLog.e(mWhiteScreenTag, "保存图片参数无效");
            return "";
        }

        FileOutputStream outputStream = null;
        String path = "";

        try {
            // getExternalFilesDir returns null when shared storage is unavailable, so the report
            // then goes out without an image.
            File imageDir = ContextHolders.getContext().getExternalFilesDir("white_screen");
            if (null == imageDir) {
                ThDtLog.e(mWhiteScreenTag, "无法获取外部存储目录");
                return "";
            }

            File tempDir = new File(imageDir, "");
            if (!tempDir.exists() && !tempDir.mkdirs()) {
                ThDtLog.e(mWhiteScreenTag, "无法创建目录: " + tempDir.getAbsolutePath());
                return "";
            }

            String imageName = System.currentTimeMillis() + "_" + activity.getClass().getSimpleName() + ".jpg";
            File imageFile = new File(tempDir, imageName);

            outputStream = new FileOutputStream(imageFile);
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 85, outputStream)) {
                ThDtLog.e(mWhiteScreenTag, "图片压缩失败");
                return "";
            }
            outputStream.flush();

            path = imageFile.getAbsolutePath();

            if (imageFile.exists() && imageFile.length() > 0) {
                ThDtLog.d(mWhiteScreenTag, "图片保存成功 - 路径: " + path + ", 文件大小: " + String.format("%.2f", imageFile.length() / 1024.0) + "KB");
                return path;
            } else {
                ThDtLog.e(mWhiteScreenTag, "图片文件创建失败或为空");
                return "";
            }

        } catch (OutOfMemoryError e) {
            ThDtLog.e(mWhiteScreenTag, "保存图片内存不足: " + e.getMessage());
            return path;
        } catch (SecurityException e) {
            ThDtLog.e(mWhiteScreenTag, "保存图片权限不足: " + e.getMessage());
            return path;
        } catch (Exception e) {
            ThDtLog.e(mWhiteScreenTag, "保存图片异常: " + e.getMessage());
            return path;
        } finally {
            // The stream is closed in finally, so early returns after it is opened, such as a
            // failed compress, still release the file handle.
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (Exception e) {
                    ThDtLog.w(mWhiteScreenTag, "关闭文件流失败");
                }
            }
        }
    }

    /**
     * Last element of the creation-ordered list, or null when no activity is alive;
     * isActivityOnTop depends on it.
     */
    public Activity getTopActivity() {
        try {
            if (null == activityLinkedList || activityLinkedList.isEmpty()) {
                return null;
            }
            return activityLinkedList.getLast();
        } catch (Exception e) {
            ThDtLog.e(mWhiteScreenTag, "获取栈顶Activity异常: " + e.getMessage());
            return null;
        }
    }

    private void initActivityProperties(final Activity activity) {

    }

    /**
     * Appends each new activity so that the newest one is treated as the top.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (null != activity) {
            try {
                activityLinkedList.add(activity);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Drops the activity's config. If the page opened between 500 ms and its waiting time ago, it
     * runs a type 1 check at once; for example, with a 3000 ms wait, closing at 1200 ms triggers a
     * check, while closing at 300 ms does not. The pending delayed check is cancelled either way,
     * but only inside the block that found a config with an open time.
     */
    @Override
    public void onActivityDestroyed(Activity activity) {
        try {
            ThDtLog.d(mWhiteScreenTag, "onActivityDestroyed: " + activity.getClass().getSimpleName());

            WhiteScreenTrackConfig config = mActivityPropertiesMap.remove(activity.hashCode());
            if (config != null && config.getOpenTime() > 0) {
                long timeSinceOpen = System.currentTimeMillis() - config.getOpenTime();
                // A page destroyed more than 500ms after opening, but before its waiting time
                // elapsed, gets an immediate check with type 1.
                if (timeSinceOpen < config.getWaitingTime() && timeSinceOpen > 500) {
                    checkWhiteScreen(activity, config, 1);
                }
                Runnable pendingTask = mDelayedTaskMap.get(activity.hashCode());
                if (pendingTask != null) {
                    mHandler.removeCallbacks(pendingTask);
                    mDelayedTaskMap.remove(activity.hashCode());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Removal happens in finally, after the type 1 check, so isActivityOnTop can still
            // find the closing activity as the last entry during that check.
            if (DateFormatHelper.isValid(activity)) {
                activityLinkedList.remove(activity);
            }
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    /**
     * Runs once per activity instance: the config comes from the activity if it implements
     * THWhiteScreenAutoTracker (that object is changed in place), otherwise from global defaults.
     * A matching sub-config replaces std, wait, insets, safe-area flag and band height, or stops
     * here if it is switched off. Type 2 configs are reported at once instead of checked.
     * Otherwise the config is stored, the delayed check is posted and a page visit is recorded.
     */
    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        try {
            if (mActivityPropertiesMap.containsKey(activity.hashCode())) {
                return;
            }

            WhiteScreenTrackConfig config;

            // 优先检查 activity 是否实现了 THWhiteScreenAutoTracker 接口
            if (activity instanceof THWhiteScreenAutoTracker) {
                THWhiteScreenAutoTracker autoTracker = (THWhiteScreenAutoTracker) activity;
                config = autoTracker.getWhiteScreenTrackProperties();

                // A tracker that leaves the wait at 0 or below gets the global wait, so the
                // delayed check is not posted with no delay.
                if (config.getWaitingTime() <= 0) {
                    config.setWaitingTime(getWaitingTime());
                }
            } else {
                // 创建默认的WhiteScreenTrackConfig
                config = new WhiteScreenTrackConfig();
                config.setWaitingTime(getWaitingTime());
                config.setStd(mThWhiteScreenMonitorConfig.std);
            }

            // 查找匹配的子配置 - 优先使用pageRouter，如果为空则使用className
            String pageRouter = config.getPageRouter();
            String matchKey;
            if (DateFormatHelper.isValid(pageRouter)) {
                matchKey = pageRouter;  // 优先使用pageRouter进行匹配
            } else {
                matchKey = activity.getClass().getName();  // 使用className进行匹配
            }
            ThWhiteScreenMonitorConfig.SubConfig matchedSubConfig = findMatchingSubConfig(matchKey);

            if (matchedSubConfig != null && matchedSubConfig.getCustomConfig() != null) {
                // 应用子配置，覆盖全局配置
                ThWhiteScreenMonitorConfig.CustomConfig subCustomConfig = matchedSubConfig.getCustomConfig();

                // 检查子配置是否开启白屏监控
                if (!subCustomConfig.isOn()) {
                    ThDtLog.i(mWhiteScreenTag, "子配置禁用白屏检测: " + matchKey);
                    // Returning before the config is stored means the next resume of this activity
                    // goes through the sub-config lookup again.
                    return;
                }

                // 应用子配置参数，覆盖全局配置
                config.setStd(subCustomConfig.getStd());
                config.setWaitingTime(subCustomConfig.getWaitingTimeMillis());
                config.setTopInset(subCustomConfig.getTopInset());
                config.setBottomInset(subCustomConfig.getBottomInset());
                config.setNeedSafeArea(subCustomConfig.isNeedSafeArea());
                config.setSingleLineDetectionHeight(subCustomConfig.getSingleLineDetectionHeight());

                ThDtLog.d(mWhiteScreenTag, "使用子配置 [" + matchedSubConfig.getSubConfigName() + "] - std: " + subCustomConfig.getStd() +
                        ", waitingTime: " + subCustomConfig.getWaitingTimeMillis() + "ms" +
                        ", samplingRate: " + subCustomConfig.getSamplingRate());
            }

            // Set before the enable check; onActivityDestroyed measures elapsed time from this
            // value to decide on a type 1 check.
            config.setOpenTime(System.currentTimeMillis());

            // 检查是否开启白屏检测
            if (!config.isEnableWhiteScreen()) {
                ThDtLog.i(mWhiteScreenTag, "已配置禁用白屏检测");
                return;
            }

            // 上报 App 主动上报的白屏
            try {
                JSONObject jsonObject = new JSONObject();
                // Type 2 is a white screen the app reports itself: it is sent with no image and
                // the method returns, skipping detection and visit recording. No config is stored
                // for it, so every later resume of the activity sends the report again.
                if (config.getWhiteScreenType() == 2) {
                    jsonObject.put("pageRouter", config.getPageRouter());
                    jsonObject.put("className", activity.getClass().getName());
                    jsonObject.put("pageInstanceId", config.getPageInstanceId());
                    jsonObject.put("std", config.getStd());
                    jsonObject.put("whiteScreenType", config.getWhiteScreenType());
                    jsonObject.put("waitingTime", config.getWaitingTime());
                    JSONObject customInfo = config.getCustomInfo();
                    if (DateFormatHelper.isValid(customInfo)) {
                        try {
                            Iterator<String> keys = customInfo.keys();
                            while (keys.hasNext()) {
                                String key = keys.next();
                                Object value = customInfo.get(key);
                                if (DateFormatHelper.isValid(value)) {
                                    jsonObject.put(key, value);
                                }
                            }
                        } catch (Exception e) {
                            jsonObject.put("customInfo", customInfo);
                        }
                    }
                    String routerString = DateFormatHelper.isValid(config.getPageRouter()) ? config.getPageRouter() : activity.getClass().getName();
                    reportWhiteScreenException("", "whiteScreen", "", "", routerString,
                            null, jsonObject, "主动上报");
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // 启动检测任务
            mActivityPropertiesMap.put(activity.hashCode(), config);
            if (!mDelayedTaskMap.containsKey(activity.hashCode())) {
                final WhiteScreenTrackConfig finalConfig = config;
                // The lambda re-checks liveness when it fires, since the activity may be finishing
                // after the wait; checkWhiteScreen makes the same check again for type 0.
                Runnable delayedTask = () -> {
                    if (!activity.isFinishing() && !activity.isDestroyed()) {
                        checkWhiteScreen(activity, finalConfig, 0);
                    }
                };
                mDelayedTaskMap.put(activity.hashCode(), delayedTask);
                // Fires after the wait on the main looper, e.g. 3000 ms after the first resume
                // with the default wait.
                mHandler.postDelayed(delayedTask, config.getWaitingTime());
            }

            // 记录页面访问统计
            recordPageViewStart(activity, config.getPageRouter());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    /**
     * Counts each started instance once by hashCode; the first one added marks the move to the
     * foreground.
     */
    @Override
    public void onActivityStarted(Activity activity) {
        if (activity == null || activityHashSet.contains(activity.hashCode())) {
            return;
        }
        activityHashSet.add(activity.hashCode());
        if (activityHashSet.size() == 1) {
            ThDtLog.d(mWhiteScreenTag, "app 进入前台");
        }
    }

    /**
     * Removes the stopped instance; when none remain the app is in the background and
     * ThPageView.batchReport sends the collected visit data.
     */
    @Override
    public void onActivityStopped(Activity activity) {
        if (activity == null || !activityHashSet.contains(activity.hashCode())) {
            return;
        }
        activityHashSet.remove(activity.hashCode());
        if (activityHashSet.size() == 0) {
            ThDtLog.d(mWhiteScreenTag, "app 进入后台，触发页面访问统计聚合上报");
            ThPageView.batchReport();
        }
    }

    /**
     * Visit record per page: startTimestamp from elapsedRealtime, startTime as wall-clock
     * milliseconds, and the running visitCount.
     */
    public static class PageViewData {
        public long startTimestamp = 0;
        public long startTime = 0;
        public int visitCount = 0;
    }

    /**
     * Top and bottom insets in pixels of the compressed image, as used by the detector.
     */
    public static class SystemUIInfo {
        // 压缩后的状态栏高度（像素）
        public final int compressedStatusBarHeight;
        // 压缩后的导航栏高度（像素）
        public final int compressedNavigationBarHeight;

        public SystemUIInfo(int compressedStatusBarHeight, int compressedNavigationBarHeight) {
            // Negative inputs are clamped to 0, so a bad measurement cannot widen the analysed
            // area beyond the bitmap.
            this.compressedStatusBarHeight = Math.max(0, compressedStatusBarHeight);
            this.compressedNavigationBarHeight = Math.max(0, compressedNavigationBarHeight);
        }

        public int getCompressedStatusBarHeight() {
            return compressedStatusBarHeight;
        }

        public int getCompressedNavigationBarHeight() {
            return compressedNavigationBarHeight;
        }

        /**
         * True when either inset is positive, meaning some system UI was found to exclude from
         * detection.
         */
        public boolean hasSystemUI() {
            return compressedStatusBarHeight > 0 || compressedNavigationBarHeight > 0;
        }

    }

}
