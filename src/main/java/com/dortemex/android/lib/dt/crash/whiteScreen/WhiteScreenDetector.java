/*
 * Flags blank or mostly blank screens by cutting a horizontal band of a bitmap into fixed-height
 * segments, measuring the spread and mean of sampled grayscale brightness in each, and looking for
 * runs of flat, non-dark segments. The public overloads fill in defaults and end in the full
 * detectWhiteScreen, which validates the band, calls calculateSegmentStats, then hands the
 * per-segment list to detectWhiteScreenFromStats. That method finds candidate runs, joins them
 * with mergeOverlappingRegions, classes the screen as fully white, sandwich white or normal, and
 * fills a DetectionResult. detectWhiteScreenFromView first renders a View into a bitmap, and all
 * methods are static and keep no state between calls.
 */
package com.dortemex.android.lib.dt.crash.whiteScreen;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.dortemex.android.lib.dt.core.log.ThDtLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 白屏检测算法 通过分析图片的标准差来识别白屏异常区域
 */
public class WhiteScreenDetector {

    private static final String TAG = "WhiteScreenDetector";

    // 触发类型常量
    public static final int TRIGGER_TYPE_TIMER = 0; // 定时触发
    public static final int TRIGGER_TYPE_PAGE_CLOSE = 1; // 页面关闭触发
    public static final int TRIGGER_TYPE_MANUAL = 2; // 手动触发
    public static final int TRIGGER_TYPE_FORCE = 3; // 强制触发
    /**
     * TRIGGER_TYPE_UNKNOWN is the trigger recorded by the shorter overloads and by
     * detectWhiteScreenFromView.
     */
    public static final int TRIGGER_TYPE_UNKNOWN = 4; // 未知

    // 检测结果类型常量
    public static final int RESULT_TYPE_WHITE_SCREEN = 0; // 纯白屏异常
    public static final int RESULT_TYPE_SANDWICH_WHITE = 1; // 夹心白屏异常
    public static final int RESULT_TYPE_NORMAL_SCREEN = 2; // 非白屏
    /**
     * DETECTION_FAILED is returned for a null bitmap or View and for any failure while rendering a
     * View, while PARAMETER_ERROR is returned only for an invalid band.
     */
    public static final int RESULT_TYPE_DETECTION_FAILED = 3; // 检测失败
    public static final int RESULT_TYPE_PARAMETER_ERROR = 4; // 参数错误

    // 检测结果结构体
    public static class DetectionResult {

        public int type; // 0:纯白屏, 1:夹心白屏, 2:非白屏, 3:检测失败, 4:参数错误
        /**
         * Each entry is a half-open segment range after merging, with start included and end
         * excluded. Segment i covers the rows from startY + i*segmentHeight up to the next
         * segment, and the list stays empty on failed results.
         */
        public List<int[]> whiteRegions = new ArrayList<int[]>(); // [start, end] 段索引范围
        /**
         * Entry k is (end - start) * segmentHeight for whiteRegions entry k, so it counts only
         * whole segments; e.g. [0,4) with 30-pixel segments gives 120.
         */
        public List<Integer> regionHeights = new ArrayList<Integer>(); // 每个白屏区域的实际高度
        /**
         * Mean, max and min are taken over every segment's std, not only over the white ones, and
         * all three stay 0 when no segment was measured.
         */
        public double meanStd; // 平均标准差
        public double maxStd; // 最大标准差
        public double minStd; // 最小标准差
        public int startY; // 检测开始位置 排除
        /**
         * Holds the absolute end row of the band (bitmap height minus the bottom margin passed
         * in), not the margin itself, and failed results store 0 here.
         */
        public int endY; // 检测结束位置 排除
        /**
         * Sum of the white region heights when any region was found, otherwise the whole band
         * height endY - startY.
         */
        public int detectedHeight; // 实际检测的区域高度
        /**
         * std6 is the std reference passed in and std3 is half of it, so the default 6.0 gives 6.0
         * and 3.0.
         */
        public double std6; // 当前内容标准差阈值
        public double std3; // 当前图片标准差阈值
        /**
         * Set only by the full detectWhiteScreen after detection, so failed results keep 0.
         */
        public double processingTime; // 算法耗时（秒）
        public int triggerType; // 触发类型：0:定时触发, 1:页面关闭触发, 2:手动触发, 3:强制触发
        public double pageOpenDuration; // 页面打开时长（秒）
        public Date triggerTime; // 触发时间

        /**
         * 获取触发类型描述
         */
        public String getTriggerTypeDescription() {
            // Maps the trigger code to a label for the JSON output; codes outside 0 to 3,
            // including TRIGGER_TYPE_UNKNOWN, fall to the default branch.
            switch (triggerType) {
                case TRIGGER_TYPE_TIMER:
                    return "";
                case TRIGGER_TYPE_PAGE_CLOSE:
                    return "页面关闭触发";
                case TRIGGER_TYPE_MANUAL:
                    return "";
                case TRIGGER_TYPE_FORCE:
                    return "";
                default:
                    return "";
            }
        }

        /**
         * 获取类型描述
         */
        public String getTypeDescription() {
            // Label for the result code, written under the type key of the JSON while the numeric
            // code goes under typeCode.
            switch (type) {
                case RESULT_TYPE_WHITE_SCREEN:
                    return "";
                case RESULT_TYPE_SANDWICH_WHITE:
                    return "";
                case RESULT_TYPE_NORMAL_SCREEN:
                    return "";
                case RESULT_TYPE_DETECTION_FAILED:
                    return "";
                case RESULT_TYPE_PARAMETER_ERROR:
                    return "";
                default:
                    return "";
            }
        }

        /**
         * 生成JSON字符串
         */
        public String toJSONString() {
            // Builds one JSON object from the fields and renders it with an indent of two spaces;
            // triggerTime is written as epoch milliseconds, or 0 when unset.
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("type", getTypeDescription());
                jsonObject.put("typeCode", type);
                jsonObject.put("whiteRegions", whiteRegions);
                jsonObject.put("regionHeights", regionHeights);
                jsonObject.put("", meanStd);
                jsonObject.put("", maxStd);
                jsonObject.put("", minStd);
                jsonObject.put("startY", startY);
                jsonObject.put("endY", endY);
                jsonObject.put("detectedHeight", detectedHeight);
                jsonObject.put("", std6);
                jsonObject.put("", std3);
                jsonObject.put("processingTime", processingTime);
                jsonObject.put("triggerType", getTriggerTypeDescription());
                jsonObject.put("triggerTypeCode", triggerType);
                jsonObject.put("pageOpenDuration", pageOpenDuration);
                jsonObject.put("triggerTime", triggerTime != null ? triggerTime.getTime() : 0);
                return jsonObject.toString(2); // 格式化输出
            } catch (JSONException e) {
                // A JSONException is logged and turned into an empty JSON object string instead of
                // being thrown.
                ThDtLog.e(TAG, "" + e.getMessage());
                return "{}";
            }
        }
    }

    // 私有内部类：用于存储单段的统计信息
    private static class RegionStats {

        /**
         * Population standard deviation of the sampled gray values of one segment, in 0 to 255
         * units, so a uniform segment gives 0.
         */
        public double std; // 标准差
        public double mean; // 平均值
        /**
         * Number of gray samples actually taken, which can be below the target when the segment's
         * rows run out first.
         */
        public int sampleCount; // 样本数量

        public RegionStats(double std, double mean, int sampleCount) {
            this.std = std;
            this.mean = mean;
            this.sampleCount = sampleCount;
        }
    }

    /**
     * 检测Bitmap中的白屏区域（使用默认参数）
     */
    public static DetectionResult detectWhiteScreen(Bitmap bitmap) {
        // Checks the whole bitmap height with the default reference std of 6.0.
        return detectWhiteScreen(bitmap, 0, 0, 6.0);
    }

    /**
     * 检测Bitmap中的白屏区域（使用默认参数，指定std参考值）
     *
     * @param std 标准差参考值 (std3=std/2, std6=std)
     */
    public static DetectionResult detectWhiteScreen(Bitmap bitmap, double std) {
        // Whole-height check with a caller-chosen reference; no top or bottom rows are excluded.
        return detectWhiteScreen(bitmap, 0, 0, std);
    }

    /**
     * 检测Bitmap中的白屏区域（使用默认算法参数）
     *
     * @param startY 检测开始的Y坐标
     * @param endY 底部排除的高度（检测结束位置为 图片高度-endY）
     */
    public static DetectionResult detectWhiteScreen(Bitmap bitmap, int startY, int endY) {
        return detectWhiteScreen(bitmap, startY, endY, 6.0);
    }

    /**
     * 检测Bitmap中的白屏区域
     *
     * @param bitmap 待检测的图片
     * @param startY 检测开始的Y坐标
     * @param endY 底部排除的高度（检测结束位置为 图片高度-endY）
     * @param std 标准差参考值 (std3=std/2, std6=std)
     */
    public static DetectionResult detectWhiteScreen(Bitmap bitmap, int startY, int endY, double std) {
        // Fills the algorithm defaults: 30-pixel segments, 0.4 sandwich coverage, brightness
        // threshold 100, sampling ratio 0.5, at least 100 samples per segment, unknown trigger,
        // zero open duration and the current time as trigger time.
        return detectWhiteScreen(bitmap, startY, endY, std, 30, 0.4, 100.0, 0.5, 100, TRIGGER_TYPE_UNKNOWN, 0.0, new Date());
    }

    /**
     * 检测Bitmap中的白屏区域（完整参数版本）
     *
     * @param bitmap 待检测的图片
     * @param startY 检测开始的Y坐标 在图片有效区域内开始检测的Y位置
     * @param endY 底部排除的高度（检测结束位置为 图片高度-endY）
     * @param std 标准差参考值 (std3=std/2, std6=std) 标准差基准值，其他阈值都基于此计算
     * @param segmentHeight 分段高度
     * @param coverageThreshold 覆盖度阈值
     * @param brightnessThreshold 亮度阈值
     * @param skipRatio 采样比例
     * @param minSamplesPerSegment 每段最小采样数
     * @return 检测结果
     */
    public static DetectionResult detectWhiteScreen(
            Bitmap bitmap,
            int startY,
            int endY,
            double std,
            int segmentHeight,
            double coverageThreshold,
            double brightnessThreshold,
            double skipRatio,
            int minSamplesPerSegment,
            int triggerType,
            double pageOpenDuration,
            Date triggerTime
    ) {
        // Wall-clock start for processingTime, which spans sampling, detection and logging.
        long startTime = System.currentTimeMillis();

        // 基本参数检查
        if (bitmap == null) {
            // A null bitmap yields a failed result with empty regions instead of an exception.
            return createFailedResult(RESULT_TYPE_DETECTION_FAILED, startY, 0, std, triggerType, pageOpenDuration, triggerTime);
        }

        // 使用Bitmap的实际高度
        int actualHeight = bitmap.getHeight();
        ThDtLog.d(TAG, "" + bitmap.getWidth() + "" + actualHeight + "" + startY + "-" + (actualHeight - endY));

        // 简单的参数校验
        if (startY < 0 || endY < 0 || startY >= (actualHeight - endY)) {
            // Either offset being negative, or a band with no rows, is rejected; e.g. height 2340
            // with startY 200 and margin 140 scans rows 200 up to 2200, while startY 2200 with the
            // same margin is refused.
            return createFailedResult(RESULT_TYPE_PARAMETER_ERROR, startY, 0, std, triggerType, pageOpenDuration, triggerTime);
        }

        // 第一步：计算各分段统计信息
        long statsStartTime = System.currentTimeMillis();
        // Segments are measured over the absolute rows startY up to actualHeight - endY, and a
        // trailing slice shorter than segmentHeight is dropped; e.g. a 2000-row band with 30-pixel
        // segments gives 66 segments covering 1980 rows.
        List<RegionStats> segmentStats = calculateSegmentStats(bitmap, startY, (actualHeight - endY),
                segmentHeight, skipRatio, minSamplesPerSegment);
        long statsEndTime = System.currentTimeMillis();
        ThDtLog.d(TAG, "\uD83D\uDCC8 区域统计计算完成 - 耗时: " + String.format("", (statsEndTime - statsStartTime) / 1000.0) + "" + segmentStats.size());
        // 输出统计信息
        ThDtLog.d(TAG, "");
        // This loop only logs per-segment figures; the dark test is rerun here for the label and
        // does not change the result.
        for (int i = 0; i < segmentStats.size(); i++) {
            RegionStats stats = segmentStats.get(i);
            int segStart = startY + i * segmentHeight;
            int segEnd = startY + (i + 1) * segmentHeight;
            // 判断是否为深色区域
            boolean isBlack = isDarkRegion(stats.std, stats.mean, std, brightnessThreshold);
            String regionType = isBlack ? "" : "";
            ThDtLog.d(TAG, "" + i + "" + segStart + "" + segEnd + "" +
                    String.format("", stats.mean) + "" +
                    String.format("", stats.std) + "" +
                    stats.sampleCount + "" + regionType);
        }

        // 第二步：分析统计信息，检测白屏区域
        long detectionStartTime = System.currentTimeMillis();
        // The end row, not the margin, is passed on, which is why the result's endY is an absolute
        // row.
        DetectionResult result = detectWhiteScreenFromStats(segmentStats, startY, (actualHeight - endY),
                std, segmentHeight, coverageThreshold, brightnessThreshold, triggerType, pageOpenDuration, triggerTime);
        long detectionEndTime = System.currentTimeMillis();
        long totalEndTime = System.currentTimeMillis();

        ThDtLog.d(TAG, "\uD83D\uDD0D 白屏检测完成 - 耗时: " + String.format("", (detectionEndTime - detectionStartTime) / 1000.0) + "");

        // Seconds derived from millisecond readings, so a run under one millisecond shows as 0.
        double totalTime = (totalEndTime - startTime) / 1000.0;
        ThDtLog.d(TAG, "\u23F1\uFE0F 算法总耗时: " + String.format("", totalTime) + "");

        // processingTime is written here rather than inside detectWhiteScreenFromStats, so it
        // covers the whole call.
        result.processingTime = totalTime;
        return result;
    }

    /**
     * 根据统计信息检测白屏区域
     *
     * @param segmentStats 分段统计信息列表
     * @param startY 检测起始Y坐标
     * @param endY 检测结束Y坐标
     * @param std 标准差参考值
     * @param segmentHeight 分段高度
     * @param coverageThreshold 覆盖度阈值
     * @param brightnessThreshold 亮度阈值
     * @param triggerType 触发类型
     * @param pageOpenDuration 页面打开时长
     * @param triggerTime 触发时间
     * @return 检测结果
     */
    private static DetectionResult detectWhiteScreenFromStats(
            List<RegionStats> segmentStats,
            int startY,
            int endY,
            double std,
            int segmentHeight,
            double coverageThreshold,
            double brightnessThreshold,
            int triggerType,
            double pageOpenDuration,
            Date triggerTime
    ) {
        // Time measured from here covers only the classification, not the pixel sampling.
        long startTime = System.currentTimeMillis();
        int segmentCount = segmentStats.size();

        // 第1步：区域触发检测（标准差小于std6则触发）
        List<int[]> candidateRegions = new ArrayList<int[]>();

        long triggerStartTime = System.currentTimeMillis();
        int segment = 0;
        // Scans segments top to bottom, each step either skipping one segment or claiming a run as
        // a half-open candidate and jumping past it, so candidates never overlap and come out in
        // index order.
        while (segment < segmentCount) {
            // 跳过纯黑色区域（不误判为白屏）
            if (segment < segmentCount) {
                double stdValue = segmentStats.get(segment).std;
                double mean = segmentStats.get(segment).mean;
                // Only the segment at the current index is tested for darkness; segments that a
                // rule below pulls in after it are not. With std 6 and brightness 100, a black
                // segment or a flat gray one with mean 120 and std 2 is skipped, while white with
                // mean 255 and std 0 is not.
                if (isDarkRegion(stdValue, mean, std, brightnessThreshold)) {
                    segment++;
                    continue;
                }
            }

            // 判断1：连续3段都标准差<std6 -> 触发
            if (segment + 2 < segmentCount &&
                    segmentStats.get(segment).std < std &&
                    segmentStats.get(segment + 1).std < std &&
                    segmentStats.get(segment + 2).std < std) {
                // Three flat segments in a row claim [s, s+3); e.g. stds 1, 2 and 5 against a
                // reference of 6 at s = 4 give [4, 7), and the scan resumes at 7.
                candidateRegions.add(new int[]{segment, segment + 3});
                segment += 3;
            }
            // 判断2：连续2段都标准差<std6/2 -> 触发
            else if (segment + 1 < segmentCount &&
                    segmentStats.get(segment).std < std / 2.0 &&
                    segmentStats.get(segment + 1).std < std / 2.0) {
                // Only reached when the three-in-a-row test fails: two very flat segments, each
                // under half the reference (3 with the default), claim [s, s+2).
                candidateRegions.add(new int[]{segment, segment + 2});
                segment += 2;
            }
            // 判断3：最后两段标准差都小于std6 -> 触发
            else if (segment + 1 == segmentCount - 1 &&
                    segmentStats.get(segment).std < std &&
                    segmentStats.get(segment + 1).std < std) {
                // The last two segments need only be under the full reference, a looser test than
                // the two-segment rule above, so a flat bottom end is still caught.
                candidateRegions.add(new int[]{segment, segment + 2});
                segment += 2;
            }
            // 判断4：只剩最后一段且标准差<std6/2 -> 触发
            else if (segment == segmentCount - 1 &&
                    segmentStats.get(segment).std < std / 2.0) {
                // A lone final segment under half the reference claims [s, s+1);
                // mergeOverlappingRegions later drops it unless it touches the previous candidate
                // or starts at index 0.
                candidateRegions.add(new int[]{segment, segment + 1});
                segment += 1;
            }
            // 否则不触发
            else {
                // A segment that fits no rule is passed over one at a time, so the next segment
                // can still start a run.
                segment++;
            }
        }

        long triggerEndTime = System.currentTimeMillis();
        double triggerTime2 = (triggerEndTime - triggerStartTime) / 1000.0;
        ThDtLog.d(TAG, "  \uD83D\uDD0D 白屏区域检测完成 - 耗时: " + String.format("", triggerTime2) + "秒, 检测到区域: " +
                candidateRegions.size() + "");

        // 第3步：候选区域排序并去除重叠区域
        List<int[]> mergedRegions = mergeOverlappingRegions(candidateRegions);

        // 第4步：计算每个区域的实际高度
        List<Integer> regionHeights = new ArrayList<Integer>();
        for (int[] region : mergedRegions) {
            regionHeights.add((region[1] - region[0]) * segmentHeight);
        }

        // 第5步：计算整体统计信息
        StatisticsInfo stats = calculateStatisticsInfo(segmentStats);

        // 第6步：判定白屏类型
        int resultType = RESULT_TYPE_NORMAL_SCREEN;

        // 规则：3个及以上白色区域（包括3个及以上）非白屏
        if (mergedRegions.size() > 2) {
            // Three or more separate regions after merging are classed as a normal screen whatever
            // their coverage.
            resultType = RESULT_TYPE_NORMAL_SCREEN;
            ThDtLog.d(TAG, "  ❌ 检测到超过2个白屏区域，直接判定为非白屏");
        }
        // 规则：2个区域
        else if (mergedRegions.size() == 2) {
            // Coverage is relative to the measured segments, not to the band, since trailing rows
            // were dropped; e.g. 20 segments of 30 pixels with regions [0,4) and [12,20) give (120
            // + 240) / 600 = 0.6.
            double coverage = (double) calculateTotalHeight(regionHeights) / (segmentCount * segmentHeight);
            // Content in the middle means the segment at index segmentCount / 2 lies in neither
            // region; with 20 segments that is index 10, which is outside [0,4) and [12,20).
            boolean hasContentInMiddle = !isIndexInWhiteRegions(segmentCount / 2, mergedRegions);
            // True when any segment in the first third (indices below segmentCount / 3) is outside
            // both regions; with fewer than three segments that range is empty and the result is
            // false.
            boolean hasContentInUpperRegion = hasContentInUpperRegion(segmentCount, mergedRegions);
            boolean hasContentInMiddleOrUpper = hasContentInMiddle || hasContentInUpperRegion;

            // 检查两个白屏的位置关系
            if (mergedRegions.size() == 2) {
                int firstStart = mergedRegions.get(0)[0];
                int secondEnd = mergedRegions.get(1)[1];

                // 判断：上面白屏要在顶部，下面白屏要在底部
                boolean firstAtTop = (firstStart == 0);
                // Region ends are exclusive, so a region reaching the last segment ends at
                // segmentCount.
                boolean secondAtBottom = (secondEnd >= segmentCount);

                // 只有满足位置要求、覆盖度>=阈值、且中间内容包含中心点或在上部区域，才判定为夹心白屏
                if (firstAtTop && secondAtBottom && hasContentInMiddleOrUpper && coverage >= coverageThreshold) {
                    // The example above, [0,4) and [12,20) out of 20 segments with coverage 0.6
                    // against 0.4, meets all four tests and is a sandwich.
                    resultType = RESULT_TYPE_SANDWICH_WHITE;
                    ThDtLog.d(TAG, "" + firstStart + "" + secondEnd + "" + segmentCount + ")，中间内容包含中心点或在上部区域，覆盖度: " + String.format("", coverage * 100) + "% >= " + String.format("", coverageThreshold * 100) + "%，判定为夹心白屏");
                } else {
                    resultType = RESULT_TYPE_NORMAL_SCREEN;

                    // 详细说明判定原因
                    if (!firstAtTop) {
                        ThDtLog.d(TAG, "  ❌ 2个白屏区域：上面白屏未占据顶部(起始索引: " + firstStart + " != 0)，不满足夹心白屏要求，判定为非白屏");
                    } else if (!secondAtBottom) {
                        ThDtLog.d(TAG, "  ❌ 2个白屏区域：下面白屏未占据底部(结束索引: " + secondEnd + " < " + segmentCount + ")，不满足夹心白屏要求，判定为非白屏");
                    } else if (!hasContentInMiddleOrUpper) {
                        ThDtLog.d(TAG, "  ❌ 2个白屏区域：上面白屏占据顶部，下面白屏占据底部，但中间内容不包含中心点或在上部区域，不满足夹心白屏要求，判定为非白屏");
                    } else {
                        // coverage < coverageThreshold
                        ThDtLog.d(TAG, "  ❌ 2个白屏区域：上面白屏占据顶部，下面白屏占据底部，中间内容包含中心点或在上部区域，但覆盖度: " + String.format("", coverage * 100) + "% < " + String.format("", coverageThreshold * 100) + "%，判定为非白屏");
                    }
                }
            } else if (!(coverage >= coverageThreshold) || !hasContentInMiddleOrUpper) {
                resultType = RESULT_TYPE_NORMAL_SCREEN;
                if (coverage < coverageThreshold) {
                    ThDtLog.d(TAG, "  ❌ 夹心白屏覆盖度: " + String.format("", coverage * 100) + "% < " + String.format("", coverageThreshold * 100) + "%，判定为非白屏");
                } else {
                    ThDtLog.d(TAG, "  ❌ 夹心白屏覆盖度满足要求，但中间内容不包含中心点或在上部区域，判定为非白屏");
                }
            } else {
                resultType = RESULT_TYPE_SANDWICH_WHITE;
                ThDtLog.d(TAG, "  ✅ 夹心白屏覆盖度: " + String.format("", coverage * 100) + "% >= " + String.format("", coverageThreshold * 100) + "%，中间内容包含中心点或在上部区域，判定为夹心白屏");
            }
        }
        // 规则：1个区域
        else if (mergedRegions.size() == 1) {
            // Because heights are whole segments, 0.99 is met only by a region covering every
            // segment unless there are at least 100 segments; e.g. 99 of 100 gives exactly 0.99
            // and counts as white, while 77 of 78 gives about 0.987 and does not.
            double coverage = (double) regionHeights.get(0) / (segmentCount * segmentHeight);
            if (coverage >= 0.99) {  // 99%的阈值
                resultType = RESULT_TYPE_WHITE_SCREEN;
                ThDtLog.d(TAG, "" + String.format("", coverage * 100) + "% >= 99%，判定为白屏");
            } else {
                resultType = RESULT_TYPE_NORMAL_SCREEN;
                ThDtLog.d(TAG, "" + String.format("", coverage * 100) + "% < 99%，判定为非白屏");
            }
        }
        // 规则：0个区域 → 非白屏
        else {
            // No candidate survived merging and filtering, which also covers a band too short to
            // form a single segment.
            resultType = RESULT_TYPE_NORMAL_SCREEN;
        }

        // 计算实际检测高度
        int detectedHeight = 0;
        // With no region the detected height is the whole band endY - startY in pixels, including
        // any trailing rows that were not measured; otherwise it is the sum of region heights.
        if (mergedRegions.isEmpty()) {
            detectedHeight = endY - startY;
        } else if (mergedRegions.size() == 1) {
            detectedHeight = regionHeights.get(0);
        } else {
            detectedHeight = calculateTotalHeight(regionHeights);
        }

        // 构建结果
        long endTime = System.currentTimeMillis();
        double picStatsTime = (endTime - startTime) / 1000.0;
        ThDtLog.d(TAG, "" + getTypeDescription(resultType) + "" + String.format("", picStatsTime) + "");
        ThDtLog.d(TAG, "" + (endY - startY) + "" + detectedHeight);

        DetectionResult result = new DetectionResult();
        result.type = resultType;
        // The merged list and its arrays go into the result as they are, so callers see the same
        // arrays whose ends the merge rewrote.
        result.whiteRegions = mergedRegions;
        result.regionHeights = regionHeights;
        result.meanStd = stats.meanStd;
        result.maxStd = stats.maxStd;
        result.minStd = stats.minStd;
        result.startY = startY;
        result.endY = endY;
        result.detectedHeight = detectedHeight;
        result.std6 = std;
        result.std3 = std / 2.0;
        result.triggerType = triggerType;
        result.pageOpenDuration = pageOpenDuration;
        result.triggerTime = triggerTime;

        return result;
    }

    /**
     * 计算单个分段的统计信息
     */
    private static List<RegionStats> calculateSegmentStats(Bitmap bitmap, int startY, int endY,
                                                           int segmentHeight, double skipRatio, int minSamplesPerSegment) {
        // Returns one RegionStats per full segment in top-to-bottom order, so list index i is the
        // segment starting at row startY + i*segmentHeight.
        List<RegionStats> segmentStats = new ArrayList<RegionStats>();

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        // 确保分析区域在有效范围内
        int safeStartY = Math.max(0, startY);
        // Clamping the band to the bitmap keeps every getPixel row inside it.
        int safeEndY = Math.min(height, endY);

        // 按segmentHeight像素分段
        for (int y = safeStartY; y < safeEndY; y += segmentHeight) {
            int currentSegmentHeight = Math.min(segmentHeight, safeEndY - y);
            if (currentSegmentHeight < segmentHeight) {
                // 记录不整除的分段
                ThDtLog.d(TAG, "" + y + "" + currentSegmentHeight + "" + segmentHeight);
                // A final slice shorter than segmentHeight ends the loop, so its rows never enter
                // any statistic.
                break; // 跳过最后不整除的部分
            }

            // 计算当前段内采样像素点的亮度值
            List<Double> brightnessValues = new ArrayList<Double>();

            // 计算当前段的总像素数
            int totalPixelsInSegment = currentSegmentHeight * width;

            // 动态调整采样策略：确保无论图像多大，都能获得足够的采样数
            int targetSamples = (int) (totalPixelsInSegment * skipRatio);
            // The sample cap is the larger of the ratio-based target and the minimum; e.g. a
            // 1080-wide image with 30-row segments has 32400 pixels, half of that is 16200, which
            // beats 100.
            int minRequiredSamples = Math.max(minSamplesPerSegment, targetSamples);

            // 每样本对应的像素数（结果未使用）
            Math.max(1, totalPixelsInSegment / minRequiredSamples);

            int sampleCount = 0;
            int maxSamples = minRequiredSamples;

            // Columns are stepped by width / floor(sqrt(cap)), at least 1, and the count carries
            // across rows; in the 1080-wide example floor(sqrt(16200)) is 127, the step is 8, each
            // row yields 135 samples and 30 rows give 4050, under the cap, so every row is read.
            for (int y1 = y; y1 < y + currentSegmentHeight; y1++) {
                // 对于每一行，按X方向采样间隔获取像素，直到达到目标采样数
                for (int x = 0; x < width && sampleCount < maxSamples;
                        sampleCount++, x += Math.max(1, width / (int) Math.sqrt(maxSamples))) {
                    // getPixel returns a packed ARGB int; the shifts below pull out red, green and
                    // blue, and alpha is ignored.
                    int pixel = bitmap.getPixel(x, y1); // x是水平坐标，y是垂直坐标
                    // 转换为灰度值
                    double gray = 0.299 * ((pixel >> 16) & 0xff) +   // R
                            0.587 * ((pixel >> 8) & 0xff) +    // G
                            0.114 * (pixel & 0xff);           // B
                    // Gray uses the 0.299, 0.587 and 0.114 weights, so pure white is 255 and pure
                    // black is 0.
                    brightnessValues.add(gray);
                }

                if (sampleCount >= maxSamples) {
                    // Reading stops once the cap is reached, so the lower rows of a segment may go
                    // unsampled when the cap is small against the row width.
                    break; // 已达到目标采样数，跳出Y循环
                }
            }

            // 计算当前段的标准差和平均值
            double stdDev = calculateStd(brightnessValues);
            double mean = calculateMean(brightnessValues);
            // Mean and std come from the same sample list, and the recorded sample count is that
            // list's size.
            segmentStats.add(new RegionStats(stdDev, mean, brightnessValues.size()));
        }

        return segmentStats;
    }

    /**
     * 计算标准差
     */
    private static double calculateStd(List<Double> values) {
        // Fewer than two values give 0, which reads as a perfectly flat segment.
        if (values.size() <= 1) return 0.0;

        double mean = calculateMean(values);
        double sumSquaredDiff = 0.0;

        // Squared gaps from the mean are summed and then divided by n; e.g. samples 250 and 254
        // give mean 252 and std 2.
        for (double val : values) {
            double diff = val - mean;
            sumSquaredDiff += diff * diff;
        }

        // 使用总体标准差（而不是样本标准差）
        return Math.sqrt(sumSquaredDiff / values.size());
    }

    /**
     * 计算平均值
     */
    private static double calculateMean(List<Double> values) {
        // An empty list gives 0 rather than the NaN of 0 / 0.
        if (values.isEmpty()) return 0.0;

        double sum = 0.0;
        for (double val : values) {
            sum += val;
        }
        return sum / values.size();
    }

    /**
     * 判断段索引是否落在白屏区域内
     */
    private static boolean isIndexInWhiteRegions(int index, List<int[]> whiteRegions) {
        // Null or empty lists contain no index.
        if (whiteRegions == null || whiteRegions.isEmpty()) {
            return false;
        }

        for (int[] region : whiteRegions) {
            if (region == null || region.length < 2) {
                continue;
            }

            // Ranges are half-open: [4, 7) holds 4, 5 and 6 but not 7.
            if (index >= region[0] && index < region[1]) {
                return true;
            }
        }

        return false;
    }

    /**
     * 检查前1/3区域是否有非白色区域
     */
    private static boolean hasContentInUpperRegion(int totalSegments, List<int[]> whiteRegions) {
        // Integer division sets the upper part; e.g. 20 segments give indices 0 to 5, and with
        // fewer than 3 segments nothing is checked and false is returned.
        int upperRegionEnd = totalSegments / 3;

        // 检查前1/3的每个段，看是否都在白色区域中
        for (int i = 0; i < upperRegionEnd; i++) {
            if (!isIndexInWhiteRegions(i, whiteRegions)) {
                return true; // 找到至少一个非白色段
            }
        }
        return false; // 前1/3全部都在白色区域中
    }

    /**
     * 使用区间排序法合并重叠或连续的区域
     *
     * @param candidateRegions 候选区域列表
     * @return 合并后的区域列表
     */
    private static List<int[]> mergeOverlappingRegions(List<int[]> candidateRegions) {
        // Null or empty input gives a new empty list.
        if (candidateRegions == null || candidateRegions.isEmpty()) {
            return new ArrayList<int[]>();
        }

        // 过滤null值和长度不足的数组
        List<int[]> validRegions = new ArrayList<int[]>();
        for (int[] region : candidateRegions) {
            if (region != null && region.length >= 2) {
                validRegions.add(region);
            }
        }

        if (validRegions.isEmpty()) {
            return new ArrayList<int[]>();
        }

        // 按起始位置从小到大排序
        Collections.sort(validRegions, new Comparator<int[]>() {
            @Override
            public int compare(int[] a, int[] b) {
                // Sorting by start lets one top-to-bottom pass join every touching or overlapping
                // range.
                return Integer.compare(a[0], b[0]);
            }
        });

        // 区间排序法合并重叠和连续的区间
        List<int[]> mergedRegions = new ArrayList<int[]>();
        mergedRegions.add(validRegions.get(0));

        for (int i = 1; i < validRegions.size(); i++) {
            int[] current = validRegions.get(i);
            // With exclusive ends, a range starting exactly at the previous end, e.g. [3,6) after
            // [0,3), touches it and is joined; the new end is written into the kept array itself
            // rather than into a new one.
            int[] last = mergedRegions.get(mergedRegions.size() - 1);

            // 重叠或连续的条件：当前区间的起始点 <= 上一个区间的结束点
            if (current[0] <= last[1]) {
                // 合并：更新结束位置为最大值
                mergedRegions.get(mergedRegions.size() - 1)[1] = Math.max(last[1], current[1]);
            } else {
                // 添加新区间
                mergedRegions.add(current);
            }
        }

        // 过滤掉孤立的小区域（小于2段且不在顶部的）
        List<int[]> filteredRegions = new ArrayList<int[]>();
        for (int[] region : mergedRegions) {
            int regionLength = region[1] - region[0];
            // After merging, a one-segment range is dropped unless it starts at index 0; e.g.
            // [9,10) is removed, [0,1) is kept, and any range of two or more segments stays.
            if (regionLength < 2 && region[0] > 0) {
                ThDtLog.d(TAG, "  \uD83D\uDEAB 过滤掉孤立小区域: [" + region[0] + "-" + region[1] + "" + regionLength);
                continue; // 跳过这个区域，不添加到结果中
            }
            filteredRegions.add(region);
        }

        return filteredRegions;
    }

    /**
     * 计算总高度
     */
    private static int calculateTotalHeight(List<Integer> regionHeights) {
        int total = 0;
        // Null or empty lists sum to 0.
        if (regionHeights == null || regionHeights.isEmpty()) {
            return 0;
        }
        for (int height : regionHeights) {
            total += height;
        }
        return total;
    }

    /**
     * 获取类型描述
     */
    private static String getTypeDescription(int type) {
        // Same mapping as DetectionResult.getTypeDescription, used here only for log text.
        switch (type) {
            case RESULT_TYPE_WHITE_SCREEN:
                return "";
            case RESULT_TYPE_SANDWICH_WHITE:
                return "";
            case RESULT_TYPE_NORMAL_SCREEN:
                return "";
            case RESULT_TYPE_DETECTION_FAILED:
                return "";
            case RESULT_TYPE_PARAMETER_ERROR:
                return "";
            default:
                return "";
        }
    }

    /**
     * 判定是否为深色区域（包括纯黑和深色区域）
     * 规则1：标准差<std，平均值<brightnessThreshold
     * 规则2：平均值<brightnessThreshold*0.5（更暗）
     * 规则3：标准差<std*0.5且平均值<brightnessThreshold*1.5（趋于纯黑）
     *
     * @param stdDev 标准差
     * @param mean 平均亮度
     * @param std 标准差阈值
     * @param brightnessThreshold 亮度阈值
     * @return true表示深色区域，false表示非深色区域
     */
    private static boolean isDarkRegion(double stdDev, double mean, double std, double brightnessThreshold) {
        // With the defaults std 6 and brightness 100 the rules read: std under 6 and mean under
        // 100, or mean under 50, or std under 3 and mean under 150; e.g. mean 140 with std 2.5 is
        // dark by the third rule.
        return (stdDev < std && mean < brightnessThreshold) ||      // 规则1
                (mean < brightnessThreshold * 0.5) ||                   // 规则2：更暗的区域
                (stdDev < std * 0.5 && mean < brightnessThreshold * 1.5);  // 规则3：趋于纯黑
    }

    /**
     * 统计信息内部类
     */
    private static class StatisticsInfo {

        public final double meanStd;
        public final double maxStd;
        public final double minStd;

        public StatisticsInfo(double meanStd, double maxStd, double minStd) {
            this.meanStd = meanStd;
            this.maxStd = maxStd;
            this.minStd = minStd;
        }
    }

    /**
     * 计算整体统计信息
     */
    private static StatisticsInfo calculateStatisticsInfo(List<RegionStats> segmentStats) {
        if (segmentStats == null || segmentStats.isEmpty()) {
            return new StatisticsInfo(0.0, 0.0, 0.0);
        }

        // Starting at the infinities lets the first segment set both extremes.
        double maxStd = Double.NEGATIVE_INFINITY;
        double minStd = Double.POSITIVE_INFINITY;
        double sum = 0.0;
        for (RegionStats stats : segmentStats) {
            double std = stats.std;
            sum += std;
            if (std > maxStd) maxStd = std;
            if (std < minStd) minStd = std;
        }

        double meanStd = sum / segmentStats.size();

        // 处理边界情况
        if (maxStd == Double.NEGATIVE_INFINITY) maxStd = 0.0;
        if (minStd == Double.POSITIVE_INFINITY) minStd = 0.0;

        return new StatisticsInfo(meanStd, maxStd, minStd);
    }

    /**
     * 创建失败结果
     */
    private static DetectionResult createFailedResult(int resultType, int startY, int endY, double std,
                                                      int triggerType, double pageOpenDuration, Date triggerTime) {
        // Failed results carry only the failure code, band bounds, thresholds and trigger data;
        // the lists stay empty and the statistics and processingTime stay 0.
        DetectionResult result = new DetectionResult();
        result.type = resultType;
        result.startY = startY; // 使用传入的startY，即算法中使用的有效区域
        result.endY = endY;     // 使用传入的endY，即算法中使用的有效区域
        result.std6 = std;
        result.std3 = std / 2.0;
        result.triggerType = triggerType;
        result.pageOpenDuration = pageOpenDuration;
        result.triggerTime = triggerTime;
        return result;
    }

    /**
     * 从View截图检测白屏区域
     *
     * @param view 待检测的View
     * @return 检测结果
     */
    public static DetectionResult detectWhiteScreenFromView(View view) {
        // A null View gets a failed result with the default reference 6.0 and an unknown trigger.
        if (view == null) {
            return createFailedResult(RESULT_TYPE_DETECTION_FAILED, 0, 0, 6.0, TRIGGER_TYPE_UNKNOWN, 0.0, new Date());
        }

        // 检查View尺寸
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            // A View that has not been laid out has zero size, and Bitmap.createBitmap rejects
            // zero dimensions.
            ThDtLog.w(TAG, "View尺寸为0，无法进行检测");
            return createFailedResult(RESULT_TYPE_DETECTION_FAILED, 0, 0, 6.0, TRIGGER_TYPE_UNKNOWN, 0.0, new Date());
        }

        Bitmap bitmap = null;
        try {
            //把UI截图转化成 图片开销比较大
            bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            // Drawing the View into a Canvas backed by the bitmap captures its current rendering
            // at full size, at 4 bytes per pixel.
            Canvas canvas = new Canvas(bitmap);
            view.draw(canvas);

            // The whole View height is scanned with default parameters, and the result keeps no
            // reference to the bitmap, so the bitmap can be recycled in finally once the result is
            // built.
            return detectWhiteScreen(bitmap);

        } catch (OutOfMemoryError e) {
            // OutOfMemoryError is an Error, not an Exception, so it needs its own catch to turn
            // into a failed result.
            ThDtLog.e(TAG, "内存不足，无法创建Bitmap: " + e.getMessage());
            return createFailedResult(RESULT_TYPE_DETECTION_FAILED, 0, 0, 6.0, TRIGGER_TYPE_UNKNOWN, 0.0, new Date());
        } catch (Exception e) {
            ThDtLog.e(TAG, "View转Bitmap失败: " + e.getMessage());
            return createFailedResult(RESULT_TYPE_DETECTION_FAILED, 0, 0, 6.0, TRIGGER_TYPE_UNKNOWN, 0.0, new Date());
        } finally {
            // 确保Bitmap被释放
            if (bitmap != null && !bitmap.isRecycled()) {
                // Recycling frees the pixel memory right away on every path, including the
                // successful return.
                bitmap.recycle();
            }
        }
    }
}
