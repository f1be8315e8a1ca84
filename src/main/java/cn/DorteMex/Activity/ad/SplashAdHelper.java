/*
 * Decides which splash ad, if any, may be shown, and checks that its resources are ready before
 * display. getSplashAd picks the source. If the current time falls in a bundled date range, it
 * reads the ad config from assets, prepares the video file and sets useBundledRes so Lottie loads
 * from the bundled zip. Otherwise it reads the ad saved in shared preferences. Both paths end in
 * checkAdValid, which runs the display-period, weekday-window, daily-frequency and per-type
 * resource checks in that order and logs each outcome to EventTracker. The static useBundledRes
 * flag is written by getSplashAd and read by loadLottieComposition.
 */
package cn.DorteMex.Activity.ad;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.domain.ad.AdInfoData;
import cn.DorteMex.domain.ad.AdRecord;
import cn.DorteMex.domain.scene.ReleaseWindow;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.ui.TuHuApplication;
import cn.DorteMex.util.DateUtil;
import cn.DorteMex.util.SpUtil;
import cn.dortemex.baseutility.util.AssetReader;
import cn.dortemex.baseutility.util.JsonUtil;

import app.file2.Md5Utils;

import com.airbnb.lottie.LottieResult;
import com.airbnb.lottie.LottieCompositionFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SplashAdHelper {

    public static final String TAG = "AdFragmentManager";
    /**
     * 背景元素类型：图片
     */
    public static final int TYPE_IMAGE = 1;
    /**
     * 背景元素类型：flash
     */
    public static final int TYPE_FLASH = 2;
    /**
     * 背景元素类型：视频
     */
    public static final int TYPE_VIDEO = 3;

    /**
     * 闪屏配置文件名
     */
    public static final String AD_JSON_FILE_NAME = "ad.json";
    /**
     * 空文件夹路径
     */
    public static final String EMPTY_PATH = "";
    /**
     * 闪屏AE素材压缩包文件名
     */
    public static final String AD_RES_ZIP_NAME = "adRes.zip";

    /**
     * 是否使用兜底资源，标识闪屏背景加载时使用本地兜底配置及资源而非接口下发配置。
     */
    public static boolean useBundledRes = false;

    /**
     * Evaluated when the class is first initialized, so the TuHuApplication instance must exist
     * before any member here is first used.
     */
    public static final Context appContext = TuHuApplication.getInstance().getApplicationContext();

    /**
     * 创建时间段列表。
     *
     * @return 返回包含日期时间范围的列表
     */
    public static List<DateRange> createDateRangeList() {
        List<DateRange> dateRanges = new ArrayList<>();
        // 该版本兜底配置时间段列表均为空，若更换兜底配置，请同步维护信息。
        return dateRanges;
    }


    /**
     * 查找包含当前日期的时间段
     *
     * @return 返回找到的日期范围，如果未找到则返回null
     */
    @Nullable
    public static DateRange findActiveDateRange() {
        // While createDateRangeList returns an empty list, the loop never runs and this returns
        // null, sending getSplashAd down the shared-preference path.
        List<DateRange> dateRanges = createDateRangeList();
        String today = DateUtil.getCurrentDateTime();
        // Ranges are tried in list order, so when several overlap, the first matching range wins.
        for (DateRange range : dateRanges) {
            if (isDateInRange(range, today)) {
                return range;
            }
        }
        return null;
    }

    /**
     * 判断给定日期是否在时间范围内
     *
     * @param range 日期范围
     * @param today 当前日期
     * @return 如果日期在范围内返回true，否则返回false
     */
    public static boolean isDateInRange(@NonNull DateRange range, String today) {
        // The time counts as inside only when both differences are non-negative; a zero on either
        // side passes, so both ends are inclusive.
        long start = DateUtil.getTimeDiff(range.getStartTime(), today);
        long end = DateUtil.getTimeDiff(today, range.getEndTime());
        return start >= 0 && end >= 0;
    }

    /**
     * 获取闪屏
     */
    public static AdInfoData getSplashAd() {
        // Below API 24 no ad is returned, and no asset or preference is read.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return null;
        }
        AdInfoData adInfoData;
        DateRange dateRange = findActiveDateRange();
        if (dateRange != null) {
            adInfoData = loadAdInfoFromAssets(appContext);
            if (adInfoData == null) {
                return null;
            }
            // On success, the active range's times replace the config's own times, so later
            // display-period checks use that range.
            AdInfoData preparedAdInfoData = prepareVideoCache(adInfoData);
            if (preparedAdInfoData != null) {
                preparedAdInfoData.setStartDateTime(dateRange.getStartTime());
                preparedAdInfoData.setEndDateTime(dateRange.getEndTime());
                useBundledRes = true;
                adInfoData = preparedAdInfoData;
            }
            // A null result from prepareVideoCache leaves the unprepared ad in place, and it is
            // still checked here. Passing true skips the display-period test because the range
            // already matched; the frequency and resource checks still apply.
            if (!checkAdValid(adInfoData, true)) {
                return null;
            }
        } else {
            // loadLocalAdInfo can yield null when parsing fails, and filterValidAd turns that into
            // null as well.
            adInfoData = filterValidAd(loadLocalAdInfo(appContext));
        }

        return adInfoData;
    }

    /**
     * 如果广告合法，则返回广告，否则返回 null
     *
     * @param adInfoData 广告
     * @return 返回广告或者 null
     */
    @Nullable
    public static AdInfoData filterValidAd(AdInfoData adInfoData) {
        // Lets callers pass a failed parse straight through without checking it first.
        if (adInfoData == null) {
            return null;
        }
        return checkAdValid(adInfoData, false) ? adInfoData : null;
    }

    /**
     * 读取本地闪屏
     *
     * @param context 上下文
     * @return adInfoData 闪屏信息
     */
    @Nullable
    public static AdInfoData loadLocalAdInfo(Context context) {
        String splashAdInfo = SpUtil.getString(context, "localAdInfoKey");
        AdInfoData adInfoData = new AdInfoData();

        // An empty or missing preference leaves the freshly constructed AdInfoData in place, so
        // null comes only from a failed parse.
        if (!TextUtils.isEmpty(splashAdInfo)) {
            adInfoData = JsonUtil.parseObject(splashAdInfo, AdInfoData.class);
        }
        return adInfoData;
    }


    /**
     * 拷贝并准备视频文件。
     *
     * @param adInfoData 包含视频信息的广告数据
     * @return 更新视频缓存信息后的广告数据，如果操作失败则返回null
     */
    public static AdInfoData prepareVideoCache(@NonNull AdInfoData adInfoData) {
        // A zero interval makes the period and weekday checks compare against the plain current
        // time for the bundled ad.
        adInfoData.setRealTimeInterval(0);
        if (adInfoData.getType() == TYPE_VIDEO) {
            // The file is looked up in the advideo directory under a fixed name. An existing file
            // is reused, so the asset is copied at most once while the file stays in place.
            String videoPath = "" + getAdVideoDir(appContext) + 604 + "";
            if (AdFileUtils.fileExists(videoPath)) {
                adInfoData.setCacheVideoUrl(videoPath);
            } else {
                if (AssetReader.copyAssetToFile(appContext, EMPTY_PATH, videoPath)) {
                    adInfoData.setCacheVideoUrl(videoPath);
                } else {
                    // Null tells getSplashAd to keep the unprepared ad. Non-video types skip this
                    // block and only have their interval reset.
                    return null;
                }
            }
        }
        return adInfoData;
    }

    /**
     * 检查给定的广告数据是否有效。
     *
     * @param adInfoData 待检查的广告数据
     * @return 如果广告数据有效则返回true，否则返回false
     */
    public static boolean isAdValid(@NonNull AdInfoData adInfoData) {
        // Unlike the bundled path, this always includes the display-period test.
        return checkAdValid(adInfoData, false);
    }

    /**
     * 检查给定的广告数据是否有效。
     *
     * @param adInfoData    待检查的广告数据
     * @param isDownloadSrc 为true时跳过显示时段检查
     * @return 如果广告数据有效则返回true，否则返回false
     */
    public static boolean checkAdValid(@NonNull AdInfoData adInfoData, boolean isDownloadSrc) {
        JsonUtil.toJson(adInfoData);
        boolean isAdValid;
        // Checks run in order: period (skipped when isDownloadSrc is true), then frequency, then
        // resources by type. Each failure logs its own event. A type outside the three constants
        // leaves the switch and returns false without logging.
        if (isDownloadSrc || isInDisplayPeriod(adInfoData)) {
            if (isWithinFrequencyLimit(appContext, adInfoData)) {
                switch (adInfoData.getType()) {
                    case TYPE_IMAGE:
                        isAdValid = !TextUtils.isEmpty(adInfoData.getCacheImageUrl());
                        EventTracker.getInstance().trackEvent("闪屏是否有效", isAdValid ? "图片加载前检查通过" : "图片缓存地址为空");
                        return isAdValid;
                    case TYPE_FLASH:
                        boolean isFlashParseSuccess;
                        // The material string must be non-empty even when useBundledRes makes the
                        // load ignore it.
                        if (TextUtils.isEmpty(adInfoData.getFlashMaterial())) {
                            EventTracker.getInstance().trackEvent("闪屏是否有效", "AE缓存地址为空");
                            return false;
                        }
                        // The load is synchronous, so the calling thread waits for the asset read
                        // or network fetch.
                        isFlashParseSuccess = loadLottieComposition(adInfoData) != null;
                        EventTracker.getInstance().trackEvent("闪屏是否有效", isFlashParseSuccess ? "AE加载前检查通过" : "");
                        return isFlashParseSuccess;
                    case TYPE_VIDEO:
                        isAdValid = !TextUtils.isEmpty(adInfoData.getCacheVideoUrl());
                        EventTracker.getInstance().trackEvent("闪屏是否有效", isAdValid ? "视频加载前检查通过" : "视频缓存地址为空");
                        return isAdValid;
                }
            } else {
                EventTracker.getInstance().trackEvent("闪屏是否有效", "加载闪屏前检查 展示次数达上限 不显示");
            }
        } else {
            EventTracker.getInstance().trackEvent("闪屏是否有效", "加载闪屏前检查 不在显示时间段内 不显示");
        }
        return false;
    }

    /**
     * 从指定位置加载闪屏广告信息
     */
    @Nullable
    public static AdInfoData loadAdInfoFromAssets(Context context) {
        String jsonFileContent = AssetReader.readText(AD_JSON_FILE_NAME, context.getAssets());
        // Empty or missing asset text yields null without attempting a parse.
        return !TextUtils.isEmpty(jsonFileContent) ? JsonUtil.parseObject(jsonFileContent, AdInfoData.class) : null;
    }

    /**
     * 根据广告数据加载Lottie动画。
     * <p>
     * 此方法用于确定是使用预设的资源文件还是通过广告数据指定的地址来加载Lottie动画。
     * 如果useBundledRes为true，则使用预设的adRes.zip压缩包中的资源文件。
     * 否则，根据广告数据中flashMaterial属性提供的地址来加载Lottie动画。
     * 加载结果为空时返回null。
     *
     * @param adInfoData 包含Lottie动画地址的广告数据对象。
     * @return 加载并解析后的Lottie动画对象，如果加载或解析失败，则返回null。
     */
    public static com.airbnb.lottie.LottieComposition loadLottieComposition(AdInfoData adInfoData) {
        LottieResult<com.airbnb.lottie.LottieComposition> contentResult;
        if (useBundledRes) {
            contentResult = LottieCompositionFactory.fromAssetSync(appContext, AD_RES_ZIP_NAME);
        } else {
            // An empty material address gives a null result without making any request.
            contentResult = TextUtils.isEmpty(adInfoData.getFlashMaterial()) ? null : LottieCompositionFactory.fromUrlSync(appContext, adInfoData.getFlashMaterial());
        }
        // A failed Lottie load carries an exception instead of a value, so getValue yields null.
        return contentResult != null ? contentResult.getValue() : null;
    }

    /**
     * 判断广告动画是否处于显示时段内
     *
     * @param adInfoData 广告详情
     */
    public static boolean isInDisplayPeriod(@NonNull AdInfoData adInfoData) {
        // Without both times the ad never counts as in period.
        if (!TextUtils.isEmpty(adInfoData.getStartDateTime()) && !TextUtils.isEmpty(adInfoData.getEndDateTime())) {
            long fromNow = DateUtil.getTimeDiff(adInfoData.getStartDateTime(), DateUtil.getCurrentDateTime());
            // The interval is added to both differences, widening the window at each end. If
            // fromNow is -3 and the interval is 5, showToNow is 2 and the start test passes.
            long showToNow = adInfoData.getRealTimeInterval() + fromNow;

            long nowToEnd = DateUtil.getTimeDiff(DateUtil.getCurrentDateTime(), adInfoData.getEndDateTime());
            long nowToHide = adInfoData.getRealTimeInterval() + nowToEnd;

            if ((showToNow >= 0 && nowToHide >= 0)) {
                return isInReleaseWindow(adInfoData);
            }
        }
        return false;
    }

    /**
     * 在给定的广告信息数据中判断当前日期是否处于发布窗口内。
     *
     * @param adInfoData 包含发布窗口信息的广告数据对象。
     * @return boolean true表示当前日期处于发布窗口内，false表示不在指定的发布窗口内。
     * 如果发布窗口为空或者类型不匹配，则默认返回true表示始终处于发布窗口内。
     */
    public static boolean isInReleaseWindow(@NonNull AdInfoData adInfoData) {
        boolean isInReleaseWindow = false;

        ReleaseWindow releaseWindow = adInfoData.getReleaseWindow();
        if (releaseWindow != null) {
            // Only the window type matched by this comparison limits days. Any other type, like a
            // null window, counts as always in window.
            if (TextUtils.equals("", releaseWindow.getWindowType())) {
                List<Integer> releaseWindowList = releaseWindow.getWindowTimes();
                // A null or empty day list leaves the result false, so the ad is never in window
                // for this type.
                if (releaseWindowList != null && !releaseWindowList.isEmpty()) {
                    // Configured days are reduced modulo 7 before comparing. If today works out to
                    // 0, a configured 7 matches (7 % 7 = 0) but a configured 1 does not.
                    int today = DateUtil.getDayOfWeek(System.currentTimeMillis() - adInfoData.getRealTimeInterval()) - 1;
                    for (Integer releaseDay : releaseWindowList) {
                        if (today == releaseDay % 7) {
                            isInReleaseWindow = true;
                            break;
                        }
                    }
                }
            } else {
                // 如果发布窗口类型不匹配，则直接返回true，表示始终处于发布窗口内。
                isInReleaseWindow = true;
            }
        } else {
            isInReleaseWindow = true;
        }
        return isInReleaseWindow;
    }

    /**
     * 获取广告视频目录的路径。
     * 如果目录不存在，则创建它。
     *
     * @return 返回广告视频目录的路径。
     */
    public static String getAdVideoDir(Context context) {
        File file = new File(context.getFilesDir().getPath() + "/advideo");
        if (!file.exists()) {
            file.mkdirs();
        }
        // The trailing separator lets callers append a file name directly.
        return file.getPath() + File.separator;
    }


    /**
     * 检查广告的展示次数是否在限制范围内。
     *
     * @param context  当前运行的应用上下文
     * @param ad 广告信息数据，其中包含展示次数限制等信息
     * @return 如果广告未超过展示次数限制，则返回true；否则返回false
     */
    public static boolean isWithinFrequencyLimit(Context context, @NonNull AdInfoData ad) {
        AdRecord adRecord = null;
        // The record stores the date, the last shown ad id and its show count for that day.
        String recordInfoJson = SpUtil.getString(context, "splashRecordInfoKey");
        if (!TextUtils.isEmpty(recordInfoJson)) {
            adRecord = JsonUtil.fromJson(recordInfoJson, AdRecord.class);
        }
        // The ad passes if there is no record, the record is from another day, it belongs to a
        // different ad, or its count is below the frequency. With frequency 3 on the same day and
        // ad, a count of 2 passes and a count of 3 fails.
        return adRecord == null ||
                !DateUtil.formatDate(new Date()).equals(adRecord.getDate()) ||
                !ad.getScreeningId().equals(adRecord.getLastSplashId()) ||
                adRecord.getCount() < ad.getFrequency();
    }

    /**
     * 判断文件哈希是否正确
     */
    public static boolean isChecksumValid(String filePath, String expectedChecksum) {
        // An empty expected checksum disables the check entirely, even for a missing file.
        if (TextUtils.isEmpty(expectedChecksum)) {
            return true;
        }
        if (!AdFileUtils.fileExists(filePath)) {
            return false;
        }
        String actualChecksum = Md5Utils.getFileMd5(filePath);
        // String.equals is case-sensitive, so the expected value must match the case of the digest
        // text returned by Md5Utils.
        return expectedChecksum.equals(actualChecksum);
    }
}
