/*
 * Chooses the splash ad to show at launch, or null when there is none. On Android below N nothing
 * is shown. If the current time falls in a configured date range, the ad comes from the ad.json
 * asset: a video ad is prepared first, the range's times are stamped on it, and it is validated
 * without the time-window check. Otherwise up to two ads cached in preferences are validated and
 * the one with higher priority wins. Validation checks the display window, today's show count
 * against the ad's frequency, and the material its type needs, while the shared fromAssets flag
 * switches Lottie loading to the bundled zip.
 */
package cn.DorteMex.Activity.ad;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.util.StringUtils;

import cn.DorteMex.domain.ad.AdInfoData;
import cn.DorteMex.domain.ad.AdRecord;
import cn.DorteMex.ui.TuHuApplication;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.DateUtil;
import cn.DorteMex.util.LogUtil2;
import cn.DorteMex.util.PreferenceUtil2;
import cn.DorteMex.util.md5.Md5Util;
import cn.dortemex.baseutility.util.AssetUtil;
import cn.dortemex.baseutility.util.JsonUtil;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieResult;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AdFragmentManager2 {
    private static final String TAG = "AdFragmentManager";
    /**
     * Resolved once when the class first loads, so TuHuApplication.getInstance() must already
     * return the application before any member here is touched.
     */
    private static final Context appContext = TuHuApplication.getInstance().getApplicationContext();
    private static final String ASSET_CONFIG_FILE = "ad.json";
    private static final String ASSET_ZIP_FILE = "adRes.zip";
    private static final String EMPTY_STRING = "";
    /**
     * These codes are the only values checkBeforeShow accepts; any other type fails validation.
     */
    private static final int TYPE_IMAGE = 1;
    private static final int TYPE_AE = 2;
    private static final int TYPE_VIDEO = 3;
    /**
     * Only ever set to true, so once an asset ad has been prepared, every later Lottie load in
     * this process reads the bundled zip instead of the ad's URL.
     */
    private static boolean fromAssets = false;

    public static AdInfoData getSplashAd() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            //7.0以下机型不展示
            LogUtil2.info(TAG + "7.0以下机型");
            return null;
        }
        // A non-null range selects the bundled asset ad instead of the cached server ads.
        AdDateRange dateRange = findValidDateRange();
        AdInfoData adInfoData;
        if (dateRange != null) {
            adInfoData = loadLocalAd(appContext);
            if (adInfoData == null) {
                LogUtil2.info(TAG + "缓存配置为空，兜底也为空");
                return null;
            }
            // Mutates adInfoData in place and returns the same object, or null if a video could
            // not be copied; in that case the unprepared ad is still validated, without the range
            // times and without setting fromAssets.
            AdInfoData preparedData = prepareVideoCache(adInfoData);
            if (preparedData != null) {
                LogUtil2.verbose(TAG + "命中ASSET兜底包");
                preparedData.setStartDateTime(dateRange.getStartDateTime());
                preparedData.setEndDateTime(dateRange.getEndDateTime());
                fromAssets = true;
                adInfoData = preparedData;
            }
            // The time check is skipped because the date range has already been matched against
            // the current time.
            if (checkBeforeShow(adInfoData, true)) {
                return adInfoData;
            } else {
                return null;
            }
        }

        // Reached only when no date range matches; the list holds zero to two ads, and its order
        // matters for pickAd's tie rule.
        List<AdInfoData> validAds = loadCachedAds(appContext);
        //获取当前需要展示的闪屏
        return pickAd(validAds);

    }

    public static boolean isValidBeforeShow(@NonNull AdInfoData adInfoData) {
        return checkBeforeShow(adInfoData, false);
    }

    public static boolean checkBeforeShow(@NonNull AdInfoData adInfoData, boolean skipTimeCheck) {
        LogUtil2.info(TAG + "加载闪屏前检查 配置为=" + JsonUtil.toJson(adInfoData));
        // The time check runs first, then the daily count, then the type check, so an ad outside
        // its window fails without reading show records.
        if (!skipTimeCheck && !isInDisplayTime(adInfoData)) { // 不在显示时间段内
            LogUtil2.info(TAG + "加载闪屏前检查 不在显示时间段内 不显示");
            EventTracker.getInstance().trackEvent("闪屏是否有效", "加载闪屏前检查 不在显示时间段内 不显示");
            return false;
        }

        // Returns false when the per-day frequency is reached.
        if (!checkShowCount(appContext, adInfoData)) { // 展示次数达上限
            LogUtil2.info(TAG + "加载闪屏前检查 展示次数达上限 不显示");
            EventTracker.getInstance().trackEvent("闪屏是否有效", "加载闪屏前检查 展示次数达上限 不显示");
            return false;
        }

        // A video ad only needs a non-empty cache path here; whether the file exists is not
        // checked.
        switch (adInfoData.getType()) {
            case TYPE_IMAGE: { // 如果是图片
                LogUtil2.info(TAG + "加载闪屏前检查 命中图片");
                String imageUrl = adInfoData.getCacheImageUrl();
                if (!TextUtils.isEmpty(imageUrl)) {
                    LogUtil2.info(TAG + "图片加载前检查通过");
                    EventTracker.getInstance().trackEvent("闪屏是否有效", "图片加载前检查通过");
                    return true;
                } else {
                    LogUtil2.info(TAG + "图片缓存地址为空");
                    EventTracker.getInstance().trackEvent("闪屏是否有效", "图片缓存地址为空");
                    return false;
                }
            }
            case TYPE_AE: {
                LogUtil2.info(TAG + "加载闪屏前检查 命中AE");
                String aeUrl = adInfoData.getFlashMaterial();
                if (TextUtils.isEmpty(aeUrl)) {
                    LogUtil2.info(TAG + "AE缓存地址为空");
                    EventTracker.getInstance().trackEvent("闪屏是否有效", "AE缓存地址为空");
                    return false;
                } else {
                    // Loads synchronously on the calling thread, possibly from the network, and
                    // passes only when a composition is produced.
                    LottieComposition composition = loadLottieComposition(adInfoData);
                    String msg = composition == null ? "" : "";
                    LogUtil2.info(TAG + msg);
                    EventTracker.getInstance().trackEvent("闪屏是否有效", msg);
                    return composition != null;
                }
            }
            case TYPE_VIDEO: {
                LogUtil2.info(TAG + "加载闪屏前检查 命中视频");
                String cacheVideoUrl = adInfoData.getCacheVideoUrl();
                if (TextUtils.isEmpty(cacheVideoUrl)) {
                    EventTracker.getInstance().trackEvent("闪屏是否有效", "视频缓存地址为空");
                    return false;
                }
                EventTracker.getInstance().trackEvent("闪屏是否有效", "视频加载前检查通过");
                return true;
            }
            default:
                return false;
        }
    }

    private static LottieComposition loadLottieComposition(AdInfoData adInfoData) {
        LottieResult<LottieComposition> task;
        // When the flag is set, the ad's own flash material is ignored and the bundled zip is
        // used.
        if (fromAssets) {
            task = LottieCompositionFactory.fromAssetSync(appContext, ASSET_ZIP_FILE);
        } else if (TextUtils.isEmpty(adInfoData.getFlashMaterial())) {
            task = null;
        } else {
            task = LottieCompositionFactory.fromUrlSync(appContext, adInfoData.getFlashMaterial());
        }
        // A failed load leaves the result without a value, so this returns null and the AE check
        // fails.
        return (task != null) ? task.getValue() : null;
    }

    /**
     * 如果今日展示次数达到上限，返回false
     */
    public static boolean checkShowCount(Context context, @NonNull AdInfoData adInfoData) {
        // Show records are stored as a JSON list of AdRecord under one preference key; a missing
        // or unparsable list means no limit applies.
        String cacheRecordInfo = PreferenceUtil2.getString(context, "adRecordInfoKey");
        LogUtil2.info("" + cacheRecordInfo);
        List<AdRecord> adRecord = null;
        if (!TextUtils.isEmpty(cacheRecordInfo)) {
            adRecord = JsonUtil.fromJsonList(cacheRecordInfo, AdRecord.class);
        }
        if (adRecord == null) {
            return true;
        }

        //查找今天该闪屏的展示记录
        int count;
        for (AdRecord adRecord1 : adRecord) {
            // Only the first record matching today's date and this flash id counts; getFlashId()
            // must be non-null or equals() throws.
            if (DateUtil.formatDate(new Date()).equals(adRecord1.getDate()) && adInfoData.getFlashId().equals(adRecord1.getFlashId())) {
                count = adRecord1.getCount();
                // For example, with frequency 3, a count of 2 passes and a count of 3 fails.
                return count < adInfoData.getFrequency();
            }
        }
        return true;
    }

    /**
     * 对视频要做预先缓存
     */
    public static AdInfoData prepareVideoCache(@NonNull AdInfoData adInfoData) {
        // Clearing the interval makes isInDisplayTime use the exact start and end with no
        // widening.
        adInfoData.setRealTimeInterval(0L);
        if (adInfoData.getType() == TYPE_VIDEO) {
            String videoDir = getVideoDir(appContext);
            String videoPath = StringUtils.concat(videoDir, 257, "");
            // A file already present is reused; otherwise it is copied from assets, and a failed
            // copy makes the whole preparation return null.
            if (StringUtils.fileExists(videoPath)) {
                adInfoData.setCacheVideoUrl(videoPath);
            } else {
                boolean success = AssetUtil.copyAssetToFile(appContext, "", videoPath);
                if (success) {
                    adInfoData.setCacheVideoUrl(videoPath);
                } else {
                    return null;
                }
            }
        }
        return adInfoData;
    }

    /**
     * 校验文件是否正确
     */
    public static boolean checkFileMd5(String filePath, String fileMd5) {
        // An empty checksum means nothing to verify, so the file is accepted without reading it.
        if (TextUtils.isEmpty(fileMd5)) {
            return true;
        }
        boolean isFile = StringUtils.fileExists(filePath);
        // Both existence and an exact string match with the computed MD5 are needed.
        if (isFile && fileMd5.equals(Md5Util.getFileMd5(filePath))) {
            return true;
        }
        return false;
    }

    public static List<AdDateRange> createDateRanges() {
        return new ArrayList<>();
    }

    /**
     * 获得本地离线兜底包
     */
    @Nullable
    public static AdInfoData loadLocalAd(Context context) {
        String localJson = AssetUtil.readAssetText(ASSET_CONFIG_FILE, context.getAssets());
        LogUtil2.info(TAG + "本地缓存信息" + localJson);
        if (!TextUtils.isEmpty(localJson)) {
            return JsonUtil.fromJson(localJson, AdInfoData.class);
        }
        return null;
    }

    public static String getVideoDir(Context context) {
        File file = new File(context.getFilesDir().getPath() + "/" + "advideo");
        // Creates the directory on first use; the returned path always ends with a separator so
        // file names can be appended directly.
        if (!file.exists()) {
            file.mkdirs();
        }
        return file.getPath() + File.separator;
    }

    /**
     * 获得当前本地存储的广告信息
     */
    @Nullable
    public static List<AdInfoData> loadCachedAds(Context context) {
        String[] keys = AdFragmentManager.CACHE_KEYS;
        String key1, key2;
        // Two fixed preference slots; each non-empty one is parsed into an ad, so the list is
        // never null.
        key1 = PreferenceUtil2.getString(context, keys[0]);
        key2 = PreferenceUtil2.getString(context, keys[1]);
        List<AdInfoData> results = new ArrayList<>();

        LogUtil2.info(TAG + "本地缓存信息_0" + key1);
        LogUtil2.info(TAG + "本地缓存信息_1" + key2);
        if (!TextUtils.isEmpty(key1)) {
            results.add(JsonUtil.fromJson(key1, AdInfoData.class));
        }
        if (!TextUtils.isEmpty(key2)) {
            results.add(JsonUtil.fromJson(key2, AdInfoData.class));
        }
        return results;
    }

    @Nullable
    public static AdInfoData pickAd(List<AdInfoData> adInfoDatas) {
        if (adInfoDatas == null || adInfoDatas.isEmpty()) {
            return null;
        }
        int size = adInfoDatas.size();
        if (size == 1) {
            // A single ad is shown only if it passes the full check, including its time window.
            return isValidBeforeShow(adInfoDatas.get(0)) ? adInfoDatas.get(0) : null;
        }
        AdInfoData ad1 = adInfoDatas.get(0);
        AdInfoData ad2 = adInfoDatas.get(1);
        // Each isValidBeforeShow call reruns every check and sends its tracking events again.
        if (isValidBeforeShow(ad1) && isValidBeforeShow(ad2)) {
            // Ties go to the second ad: priorities 3 and 3 return ad2, while 5 and 2 return ad1.
            // Ads beyond the first two are never considered.
            return ad1.getPriority() > ad2.getPriority() ? ad1 : ad2;
        }
        // When exactly one is valid, that one is returned.
        if (isValidBeforeShow(ad1) || isValidBeforeShow(ad2)) {
            return isValidBeforeShow(ad1) ? ad1 : ad2;
        }
        return null;
    }

    @Nullable
    public static AdDateRange findValidDateRange() {
        // Ranges are tested in list order and the first containing the current time wins.
        List<AdDateRange> dateRanges = createDateRanges();
        String currentDate = DateUtil.getCurrentDateTime();
        for (AdDateRange range : dateRanges) {
            if (isInDateRange(range, currentDate)) {
                return range;
            }
        }
        return null;
    }

    public static boolean isInDateRange(@NonNull AdDateRange dateRange, String currentDate) {
        long startDiff = DateUtil.getTimeDiff(dateRange.getStartDateTime(), currentDate);
        long endDiff = DateUtil.getTimeDiff(currentDate, dateRange.getEndDateTime());
        // getTimeDiff(a, b) is b minus a, so both ends are inclusive: a time equal to the start or
        // end counts as inside.
        return startDiff >= 0 && endDiff >= 0;
    }

    /**
     * 当前是否在闪屏展示的时间段内
     */
    public static boolean isInDisplayTime(@NonNull AdInfoData adInfoData) {
        String detailStart, detailEnd;
        detailStart = adInfoData.getStartDateTime();
        detailEnd = adInfoData.getEndDateTime();
        if (TextUtils.isEmpty(detailStart) || TextUtils.isEmpty(detailEnd)) {
            return false;
        }
        // The interval is added to both differences, widening the window on each side: with the
        // interval equal to one minute, one minute before the start gives -1 + 1 = 0 and the ad
        // still shows.
        long belowDiff = DateUtil.getTimeDiff(detailStart, DateUtil.getCurrentDateTime()) + adInfoData.getRealTimeInterval(); // now - 开始时间
        long upDiff = DateUtil.getTimeDiff(DateUtil.getCurrentDateTime(), detailEnd) + adInfoData.getRealTimeInterval();  //结束时间 - now
        return belowDiff >= 0 && upDiff >= 0;
    }
}
