/*
 * Classifies a screenshot as fully white, as a "sandwich" (white bands at top and bottom around a
 * content strip), or as normal, by measuring grayscale variation in fixed-height horizontal bands.
 * The detectWhiteScreen overloads fill in defaults and pass control to the full version. That
 * version checks the skip margins, has calculateSegmentStats turn each band into a RegionStats,
 * and passes the list to detectWhiteScreenFromStats. That method marks runs of low-variation bands
 * as white regions, merges them with mergeOverlappingRegions and picks a result type from the
 * region count, position and coverage. detectWhiteScreenFromView draws a View into a temporary
 * bitmap and runs the default detection, and invalid input yields a createFailedResult value
 * instead of an exception.
 */
package com.dortemex.android.lib.prism.crash.whiteScreen;

import android.graphics.Bitmap;
import android.view.View;

import com.dortemex.android.lib.dt.core.log.ThDtLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 白屏检测工具类
 * 实现夹心白屏检测算法
 */
public class WhiteScreenDetector {
    private static final String TAG = "WhiteScreenDetector";
    
    // 检测结果类型定义
    public static final int RESULT_TYPE_WHITE_SCREEN = 0;      // 白屏
    /**
     * Result codes stored in DetectionResult.type: WHITE_SCREEN means one white region covering at
     * least 99% of the measured bands, SANDWICH_WHITE means white regions touching both top and
     * bottom with content between, and the last two codes are produced only through
     * createFailedResult.
     */
    public static final int RESULT_TYPE_SANDWICH_WHITE = 1;    // 夹心白屏
    public static final int RESULT_TYPE_NORMAL_SCREEN = 2;     // 非白屏
    public static final int RESULT_TYPE_DETECTION_FAILED = 3; // 检测失败
    public static final int RESULT_TYPE_PARAMETER_ERROR = 4;   // 参数错误
    
    // 触发类型定义
    public static final int TRIGGER_TYPE_TIMER = 0;            // 定时触发
    /**
     * Trigger codes play no part in detection; the caller's value is copied into
     * DetectionResult.triggerType and only affects getTriggerTypeDescription and the JSON output.
     */
    public static final int TRIGGER_TYPE_PAGE_CLOSE = 1;       // 页面关闭触发
    public static final int TRIGGER_TYPE_MANUAL = 2;           // 手动触发
    public static final int TRIGGER_TYPE_FORCE = 3;            // 强制触发
    public static final int TRIGGER_TYPE_UNKNOWN = 4;          // 未知触发

    /**
     * 检测结果类
     */
    public static class DetectionResult {
        /**
         * One of the RESULT_TYPE_* codes.
         */
        public int type;                    // 检测结果类型
        /**
         * Each pair counts bands from startY, so band k spans rows startY + k*segmentPx up to
         * startY + (k+1)*segmentPx; with 30 px bands, [0, 3) covers rows startY to startY + 90.
         */
        public List<int[]> whiteRegions;    // 白屏区域列表 [起始分块索引, 结束分块索引)
        /**
         * Pixel height of each entry in whiteRegions, in the same order, computed as band count
         * times segmentPx.
         */
        public List<Integer> regionHeights; // 各区域高度
        /**
         * meanStd, maxStd and minStd summarise the per-band grayscale standard deviations, and are
         * zero when no band was measured or detection failed early.
         */
        public double meanStd;             // 平均std
        public double maxStd;              // 最大std
        public double minStd;              // 最小std
        public int startY;                 // 起始Y坐标
        public int endY;                   // 结束Y坐标
        /**
         * The whole span endY - startY when no region was found, otherwise the summed pixel
         * heights of the regions.
         */
        public int detectedHeight;         // 检测高度
        /**
         * std6 is the ceiling for the three-band and final-pair rules; std3, half of it, is the
         * ceiling for the two-band and single-last-band rules.
         */
        public double std6;                // 判断白屏的std上限值
        public double std3;                // 判断白屏的std上限值（std6/2）
        /**
         * Wall-clock seconds at millisecond resolution, set only after a bitmap was analysed;
         * early failure results keep 0.
         */
        public double processingTime;      // 算法处理耗时（秒）
        public int triggerType;            // 触发类型
        public double pageOpenDuration;    // 页面打开时长
        public java.util.Date triggerTime; // 触发时间
        
        /**
         * Both lists start empty, so failure results still expose non-null region lists; a
         * successful analysis replaces them.
         */
        public DetectionResult() {
            this.whiteRegions = new ArrayList<>();
            this.regionHeights = new ArrayList<>();
        }
        
        /**
         * 获取类型描述
         */
        public String getTypeDescription() {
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
         * 获取触发类型描述
         */
        public String getTriggerTypeDescription() {
            // TRIGGER_TYPE_UNKNOWN shares the default branch, so any code outside 0 to 3 is
            // described the same way as UNKNOWN.
            switch (triggerType) {
                case TRIGGER_TYPE_TIMER:
                    return "";
                case TRIGGER_TYPE_PAGE_CLOSE:
                    return "页面关闭触发";
                case TRIGGER_TYPE_MANUAL:
                    return "";
                case TRIGGER_TYPE_FORCE:
                    return "";
                case TRIGGER_TYPE_UNKNOWN:
                default:
                    return "";
            }
        }
        
        /**
         * 转换为JSON字符串
         */
        public String toJSONString() {
            // Type and trigger are each written twice, as description and as numeric code, so
            // consumers can match on the code.
            try {
                org.json.JSONObject json = new org.json.JSONObject();
                json.put("type", getTypeDescription());
                json.put("typeCode", this.type);
                json.put("whiteRegions", this.whiteRegions);
                json.put("regionHeights", this.regionHeights);
                json.put("", this.meanStd);
                json.put("", this.maxStd);
                json.put("", this.minStd);
                json.put("startY", this.startY);
                json.put("endY", this.endY);
                json.put("detectedHeight", this.detectedHeight);
                json.put("", this.std6);
                json.put("", this.std3);
                json.put("processingTime", this.processingTime);
                json.put("triggerType", getTriggerTypeDescription());
                json.put("triggerTypeCode", this.triggerType);
                json.put("pageOpenDuration", this.pageOpenDuration);
                // A null triggerTime is written as 0 instead of epoch milliseconds.
                json.put("triggerTime", this.triggerTime != null ? this.triggerTime.getTime() : 0);
                return json.toString(2); // 格式化输出，缩进2个空格
            } catch (org.json.JSONException e) {
                // A JSONException from put or toString is logged and replaced by an empty object
                // string, so this method does not throw it.
                ThDtLog.e(TAG, "" + e.getMessage());
                return "{}";
            }
        }
    }

    /**
     * 区域统计信息类
     */
    public static class RegionStats {
        /**
         * Population standard deviation of the sampled gray values; 0 when at most one sample was
         * taken.
         */
        public double std;      // 标准差
        /**
         * Mean luma on the 0 to 255 scale, compared against meanThreshold in isDarkRegion.
         */
        public double mean;     // 均值
        /**
         * Number of gray values actually collected, which can be below the target count because
         * sampling stops at the band's last row.
         */
        public int sampleCount; // 采样点数
        
        public RegionStats(double std, double mean, int sampleCount) {
            this.std = std;
            this.mean = mean;
            this.sampleCount = sampleCount;
        }
    }

    /**
     * 检测白屏（默认参数）
     * @param bitmap 待检测的图片
     * @return 检测结果
     */
    public static DetectionResult detectWhiteScreen(Bitmap bitmap) {
        // No skipped margins, std ceiling 6.0 and 30 px bands; the remaining defaults come from
        // the five-argument overload.
        return detectWhiteScreen(bitmap, 0, 0, 6.0, 30);
    }
    
    /**
     * 检测白屏（自定义std阈值）
     * @param bitmap 待检测的图片
     * @param std6 std阈值，默认6.0
     * @return 检测结果
     */
    public static DetectionResult detectWhiteScreen(Bitmap bitmap, double std6) {
        // Same as the default call but with a caller-chosen std ceiling, which also sets std3 to
        // half of it.
        return detectWhiteScreen(bitmap, 0, 0, std6, 30);
    }
    
    /**
     * 检测白屏（自定义顶部和底部屏蔽）
     * @param bitmap 待检测的图片
     * @param topSkipPixels 顶部屏蔽高度（像素）
     * @param bottomSkipPixels 底部屏蔽高度（像素）
     * @return 检测结果
     */
    public static DetectionResult detectWhiteScreen(Bitmap bitmap, int topSkipPixels, int bottomSkipPixels) {
        // Skipping, for example, 100 px at the top moves startY to 100, so band 0 starts at row
        // 100 and the top-coverage check is made relative to it.
        return detectWhiteScreen(bitmap, topSkipPixels, bottomSkipPixels, 6.0, 30);
    }
    
    /**
     * 检测白屏（自定义所有参数）
     * @param bitmap 待检测的图片
     * @param topSkipPixels 顶部屏蔽高度（像素）
     * @param bottomSkipPixels 底部屏蔽高度（像素）
     * @param std6 std阈值，默认6.0
     * @param segmentPx 分段大小，默认30像素
     * @return 检测结果
     */
    public static DetectionResult detectWhiteScreen(Bitmap bitmap, int topSkipPixels, int bottomSkipPixels, 
                                                  double std6, int segmentPx) {
        // Supplies coverage 0.6, mean threshold 100, sample ratio 0.5, at least 100 samples per
        // band, an unknown trigger, zero open duration and the current time.
        return detectWhiteScreen(bitmap, topSkipPixels, bottomSkipPixels, std6, segmentPx, 0.6, 100.0, 0.5, 100, 
                TRIGGER_TYPE_UNKNOWN, 0.0, new java.util.Date());
    }
    
    /**
     * 检测白屏（自定义所有参数，包括采样相关参数）
     * @param bitmap 待检测的图片
     * @param topSkipPixels 顶部屏蔽高度（像素）
     * @param bottomSkipPixels 底部屏蔽高度（像素）
     * @param std6 std阈值，默认6.0
     * @param segmentPx 分段大小，默认30像素
     * @param coverageThreshold 覆盖度阈值，默认0.6（两个白屏区域总高度占比达到该值才判定为夹心白屏）
     * @param meanThreshold 平均亮度阈值，默认100（0-255范围，低于此值认为是暗区域）
     * @param sampleRatio 采样比例，默认0.5（在segmentPx*width区域内采样的比例）
     * @param minSamplesPerBlock 每个分块最少采样点数，默认100
     * @param triggerType 触发类型，默认未知
     * @param pageOpenDuration 页面打开时长，默认0
     * @param triggerTime 触发时间，默认当前时间
     * @return 检测结果
     */
    public static DetectionResult detectWhiteScreen(Bitmap bitmap, int topSkipPixels, int bottomSkipPixels, 
                                                  double std6, int segmentPx, 
                                                  double coverageThreshold, double meanThreshold,
                                                  double sampleRatio, int minSamplesPerBlock,
                                                  int triggerType, double pageOpenDuration, 
                                                  java.util.Date triggerTime) {
        // Timing starts before validation, but the early returns below keep processingTime at 0.
        long totalStartTime = System.currentTimeMillis();
        
        if (bitmap == null) {
            // A null bitmap is reported as DETECTION_FAILED; topSkipPixels is recorded as startY
            // and endY stays 0.
            DetectionResult result = createFailedResult(RESULT_TYPE_DETECTION_FAILED, topSkipPixels, 0, std6, 
                    triggerType, pageOpenDuration, triggerTime);
            return result;
        }

        int height = bitmap.getHeight();
        int startY = topSkipPixels;
        // endY is exclusive: with height 2400, top 100 and bottom 200, rows 100 to 2199 are
        // analysed.
        int endY = height - bottomSkipPixels;

        ThDtLog.d(TAG, ""+bitmap.getWidth()+""+height+""+startY+"-"+(endY));

        // Rejects negative margins and margins that leave no rows; height 1000 with top 600 and
        // bottom 400 gives endY 600, equal to startY, so PARAMETER_ERROR is returned.
        if (startY < 0 || bottomSkipPixels < 0 || startY >= endY) {
            DetectionResult result = createFailedResult(RESULT_TYPE_PARAMETER_ERROR, topSkipPixels, 0, std6, 
                    triggerType, pageOpenDuration, triggerTime);
            return result;
        }

        // 第一步：计算所有segmentPx分块的std和mean（仅轮询采样计算）
        long statsStartTime = System.currentTimeMillis();
        // Only whole bands are measured, so up to segmentPx - 1 rows at the bottom of the range
        // are never sampled.
        List<RegionStats> blockStats = calculateSegmentStats(bitmap, startY, endY, segmentPx, sampleRatio, minSamplesPerBlock);
        long statsEndTime = System.currentTimeMillis();
        long statsDuration = statsEndTime - statsStartTime;
        
        ThDtLog.d(TAG, "📈 区域统计计算完成 - 耗时: " + String.format("", statsDuration / 1000.0) + "" + blockStats.size());
        ThDtLog.d(TAG, "");

        // 循环输出segment信息
        for (int i = 0; i < blockStats.size(); i++) {
            RegionStats stats = blockStats.get(i);
            // Band row spans and the dark flag are recomputed here only for logging; the
            // classification computes the dark flag again on its own.
            int segmentStartY = startY + i * segmentPx;
            int segmentEndY = startY + (i + 1) * segmentPx;
            
            boolean isBlackSegment = isDarkRegion(stats.std, stats.mean, std6, meanThreshold);
            String isBlackText = isBlackSegment ? "" : "";
            
            ThDtLog.d(TAG, "" + i + "" +segmentStartY +"" +segmentEndY+""+
                    String.format("", stats.mean)+""+String.format("", stats.std)+""+stats.sampleCount+"" + isBlackText);
        }

        // 第二步：检测白屏区域（基于预先计算的分块统计信息）
        long detectStartTime = System.currentTimeMillis();
        // Classification works only on the per-band statistics, not on the bitmap, so its cost
        // depends on the band count alone.
        DetectionResult result = detectWhiteScreenFromStats(blockStats, startY, endY, std6, segmentPx, coverageThreshold, meanThreshold, triggerType, pageOpenDuration, triggerTime);
        long detectEndTime = System.currentTimeMillis();
        long detectDuration = detectEndTime - detectStartTime;
        
        ThDtLog.d(TAG, "🔍 白屏检测完成 - 耗时: " + String.format("", detectDuration / 1000.0) + "");
        
        long totalEndTime = System.currentTimeMillis();
        // The total covers validation, sampling, logging and classification.
        long totalDuration = totalEndTime - totalStartTime;
        double totalDurationSeconds = totalDuration / 1000.0;
        
        ThDtLog.d(TAG, "⏱️ 算法总耗时: " + String.format("", totalDurationSeconds) + "");
        
        // 将耗时信息添加到结果中
        result.processingTime = totalDurationSeconds;
        
        return result;
    }

    /**
     * 基于预先计算的分块统计信息检测白屏
     * @param blockStats 分块统计信息列表
     * @param startY 起始Y坐标
     * @param endY 结束Y坐标
     * @param std6 std阈值
     * @param segmentPx 分段大小
     * @param coverageThreshold 覆盖度阈值（两个白屏区域总高度占屏幕高度的比例阈值）
     * @param meanThreshold 平均亮度阈值（0-255范围，低于此值认为是暗区域）
     * @return 检测结果
     */
    private static DetectionResult detectWhiteScreenFromStats(List<RegionStats> blockStats, int startY, int endY, 
                                                            double std6, int segmentPx, double coverageThreshold, double meanThreshold, 
                                                            int triggerType, double pageOpenDuration, java.util.Date triggerTime) {
        long algorithmStartTime = System.currentTimeMillis();
        
        // blockCount is 0 when the scanned span is shorter than one band; then the loop is
        // skipped, no region exists and the result is NORMAL_SCREEN.
        int blockCount = blockStats.size();
        List<int[]> whiteRegions = new ArrayList<>();
        
        // 遍历blockStats，检测白屏区域（基于分块统计信息，不再重新采样）
        long regionDetectionStartTime = System.currentTimeMillis();
        
        // Greedy scan from the top: a matching rule consumes the bands it claims, so each band
        // joins at most one raw region, and touching regions are joined later by
        // mergeOverlappingRegions. With std6 6 and stds 2, 2, 2, 2, 10 (none dark): i=0 takes [0,
        // 3), at i=3 the pair 2 and 10 fails every rule, and i=4 fails too, leaving [0, 3).
        int i = 0;
        while (i < blockCount) {
            // 检查当前区域是否是明显的暗区域
            boolean isDarkRegion = false;
            if (i < blockCount) {
                RegionStats currentStats = blockStats.get(i);
                // Only band i is tested for darkness; the following bands in a run are judged by
                // std alone.
                isDarkRegion = isDarkRegion(currentStats.std, currentStats.mean, std6, meanThreshold);
            }
            
            // 情况1: 检测到连续三个低于std6阈值的区域（且不是明显的暗区域）
            if (!isDarkRegion && i + 2 < blockCount && 
                blockStats.get(i).std < std6 && 
                blockStats.get(i + 1).std < std6 && 
                blockStats.get(i + 2).std < std6) {
                // 找到连续三个低std区域，开始合并
                int blockStart = i;
                // Three bands under std6 form one region [i, i+3), and the scan resumes after
                // them.
                int blockEnd = i + 2;
                whiteRegions.add(new int[]{blockStart, blockEnd + 1});
                i = blockEnd + 1;
            }
            // 情况2: 检测到两个连续的低std区域（启发式合并，且不是明显的暗区域）
            else if (!isDarkRegion && i + 1 < blockCount && 
                     blockStats.get(i).std < std6 / 2.0 && 
                     blockStats.get(i + 1).std < std6 / 2.0) {
                // Two bands each under half of std6 qualify without a third, e.g. stds 1.5 and 2.0
                // with std6 6.
                whiteRegions.add(new int[]{i, i + 2});
                i += 2;
            }
            // 情况3: 处理边界情况 - 检测到连续两个低std区域（且不是明显的暗区域）
            else if (!isDarkRegion && i == blockCount - 2 && 
                     blockStats.get(i).std < std6 && 
                     blockStats.get(i + 1).std < std6) {
                // Applies only at the second-to-last band: the final pair may use the looser std6
                // ceiling because no third band exists, whereas an isolated pair elsewhere needs
                // both bands under std6/2.
                whiteRegions.add(new int[]{i, i + 2});
                i += 2;
            }
            // 情况4: 处理边界情况 - 最后一个区域（且不是明显的暗区域）
            else if (!isDarkRegion && i == blockCount - 1 && 
                     blockStats.get(i).std < std6 / 2.0) {
                // A lone last band under std6/2 forms a one-band region, which
                // mergeOverlappingRegions keeps only if it touches a preceding region or is band
                // 0.
                whiteRegions.add(new int[]{i, i + 1});
                i += 1;
            }
            else {
                // 如果当前区域是明显的暗区域，需要特别处理
                if (isDarkRegion) {
                    // 跳过暗区域，不进行白屏检测
                    i += 1;
                } else {
                    // Dark bands and bands that match no rule both advance the scan by one band.
                    i += 1;
                }
            }
        }
        
        long regionDetectionEndTime = System.currentTimeMillis();
        long regionDetectionDuration = regionDetectionEndTime - regionDetectionStartTime;
        
        ThDtLog.d(TAG, "  🔍 白屏区域检测完成 - 耗时: " + String.format("", regionDetectionDuration / 1000.0) + "秒, 检测到区域: " + whiteRegions.size() + "");

        // 合并重叠区域
        List<int[]> mergedRegions = mergeOverlappingRegions(whiteRegions);
        
        // 计算区域高度
        List<Integer> regionHeights = new ArrayList<>();
        for (int[] region : mergedRegions) {
            // Heights are in pixels: [4, 10) with 30 px bands is 180.
            int height = (region[1] - region[0]) * segmentPx;
            regionHeights.add(height);
        }
        
        // 计算统计信息
        StatisticsInfo stats = calculateStatisticsInfo(blockStats);
        
        // 确定检测结果类型
        int resultType;
        // More than two separate white regions is treated as ordinary content.
        if (mergedRegions.size() > 2) {
            // 大于2个白屏区域，直接判定为非白屏
            resultType = RESULT_TYPE_NORMAL_SCREEN;
            ThDtLog.d(TAG, "  ❌ 检测到超过2个白屏区域，直接判定为非白屏");
        } else if (mergedRegions.size() == 2) {
            // 检查两个白屏区域占比屏幕高度的覆盖度
            int totalWhiteHeight = calculateTotalHeight(regionHeights);
            // The denominator is the measured band height, not endY - startY, so rows dropped with
            // the partial last band are excluded from coverage.
            int screenHeight = blockCount * segmentPx;
            // With 33 bands of 30 px (990 px), regions [0, 12) and [25, 33) give 360 + 240 = 600
            // px, a ratio of about 0.606, which meets the 0.6 default.
            double coverageRatio = (double) totalWhiteHeight / screenHeight;
            
            // 检查上面白屏是否占据顶部，下面白屏是否占据底部
            boolean topRegionCoversTop = mergedRegions.get(0)[0] == 0; // 上面白屏是否占据顶部
            // Uses >= because the end index is exclusive: a region ending at blockCount includes
            // the last band.
            boolean bottomRegionCoversBottom = mergedRegions.get(1)[1] >= blockCount; // 下面白屏是否占据底部
            
            // 检查两个白屏区域之间是否有内容带
            boolean hasContentBetween = mergedRegions.get(0)[1] < mergedRegions.get(1)[0]; // 上白屏结束位置 < 下白屏开始位置
            
            // 判断是否满足夹心白屏条件：顶部和底部都被白屏占据，且中间有内容带，且覆盖度超过阈值
            if (topRegionCoversTop && bottomRegionCoversBottom && hasContentBetween) {
                // All three position checks passed; coverage alone decides between sandwich and
                // normal.
                if (coverageRatio >= coverageThreshold) {
                    resultType = RESULT_TYPE_SANDWICH_WHITE;
                    ThDtLog.d(TAG, "  ✅ 2个白屏区域：顶底贴合，中间夹着内容带，覆盖度: " + String.format("", coverageRatio * 100) + "% >= " + String.format("", coverageThreshold * 100) + "%，判定为夹心白屏");
                } else {
                    resultType = RESULT_TYPE_NORMAL_SCREEN;
                    ThDtLog.d(TAG, "  ❌ 2个白屏区域：顶底贴合，中间夹着内容带，但覆盖度: " + String.format("", coverageRatio * 100) + "% < " + String.format("", coverageThreshold * 100) + "%，判定为非白屏");
                }
            } else {
                // 不满足顶底贴合条件
                if (!topRegionCoversTop) {
                    // Logs the first failed condition, checked in the order top, bottom, gap;
                    // every branch ends in NORMAL_SCREEN.
                    ThDtLog.d(TAG, "  ❌ 2个白屏区域：上面白屏未占据顶部(起始索引: " + mergedRegions.get(0)[0] + " != 0)，不满足夹心白屏要求，判定为非白屏");
                } else if (!bottomRegionCoversBottom) {
                    ThDtLog.d(TAG, "  ❌ 2个白屏区域：下面白屏未占据底部(结束索引: " + mergedRegions.get(1)[1] + " < " + blockCount + ")，不满足夹心白屏要求，判定为非白屏");
                } else {
                    ThDtLog.d(TAG, "  ❌ 2个白屏区域：顶底贴合但两白屏区之间无内容带(上白结束: " + mergedRegions.get(0)[1] + "" + mergedRegions.get(1)[0] + ")，判定为非白屏");
                }
                resultType = RESULT_TYPE_NORMAL_SCREEN;
            }
        } else if (mergedRegions.size() == 1) {
            // 检查白屏区域占比屏幕高度的覆盖度
            int whiteRegionHeight = regionHeights.get(0);
            int screenHeight = blockCount * segmentPx;
            double coverageRatio = (double) whiteRegionHeight / screenHeight;
            
            // Heights come in whole bands, so with fewer than 100 bands 0.99 demands every band:
            // with 33 bands, 32 white bands give 0.9697, and only all 33 count as WHITE_SCREEN.
            if (coverageRatio >= 0.99) {
                resultType = RESULT_TYPE_WHITE_SCREEN;
                ThDtLog.d(TAG, "" + String.format("", coverageRatio * 100) + "% >= 99%，判定为白屏");
            } else {
                resultType = RESULT_TYPE_NORMAL_SCREEN;
                ThDtLog.d(TAG, "" + String.format("", coverageRatio * 100) + "% < 99%，判定为非白屏");
            }
        } else {
            // 0,不存在白屏区域
            resultType = RESULT_TYPE_NORMAL_SCREEN;
        }
        
        // 根据结果类型确定检测高度
        int detectedHeight;
        // detectedHeight follows the region count, not resultType: a single region that failed
        // coverage, or more than two regions, still reports region heights.
        if (mergedRegions.isEmpty()) {
            // 非白屏：检测了整个屏幕
            detectedHeight = endY - startY;
        } else if (mergedRegions.size() == 1) {
            // 单个白屏区域：检测高度就是该区域高度
            detectedHeight = regionHeights.get(0);
        } else {
            // 夹心白屏：检测高度是两个区域高度之和
            detectedHeight = calculateTotalHeight(regionHeights);
        }
        
        long algorithmEndTime = System.currentTimeMillis();
        long algorithmDuration = algorithmEndTime - algorithmStartTime;
        double algorithmDurationSeconds = algorithmDuration / 1000.0;
        
        // 输出算法结果摘要
        ThDtLog.d(TAG, "" + getTypeDescription(resultType) + ""  + String.format("", algorithmDurationSeconds) + "");
        ThDtLog.d(TAG, ""+(endY - startY)+""+(detectedHeight));
        
        // 构建结果对象
        DetectionResult result = new DetectionResult();
        result.type = resultType;
        // The merged list replaces the constructor's empty list; its pairs are the arrays built
        // during the scan, possibly extended in place by merging.
        result.whiteRegions = mergedRegions;
        result.regionHeights = regionHeights;
        result.meanStd = stats.meanStd;
        result.maxStd = stats.maxStd;
        result.minStd = stats.minStd;
        result.startY = startY;
        result.endY = endY;
        result.detectedHeight = detectedHeight;
        result.std6 = std6;
        result.std3 = std6 / 2.0;
        result.triggerType = triggerType;
        result.pageOpenDuration = pageOpenDuration;
        result.triggerTime = triggerTime;
        
        return result;
    }

    /**
     * 统计信息类
     */
    public static class StatisticsInfo {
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
     * 计算区域统计信息
     * @param regions 区域列表
     * @return 统计信息
     */
    private static StatisticsInfo calculateStatisticsInfo(List<RegionStats> regions) {
        // An empty band list yields zeros instead of a division by zero and the infinite starting
        // values.
        if (regions == null || regions.isEmpty()) {
            return new StatisticsInfo(0, 0, 0);
        }

        double sum = 0;
        double max = Double.NEGATIVE_INFINITY;
        double min = Double.POSITIVE_INFINITY;

        for (RegionStats region : regions) {
            // Only band std values are aggregated; band means are not part of these statistics.
            sum += region.std;
            if (region.std > max) {
                max = region.std;
            }
            if (region.std < min) {
                min = region.std;
            }
        }

        double meanStd = sum / regions.size();
        max = max == Double.NEGATIVE_INFINITY ? 0 : max;
        min = min == Double.POSITIVE_INFINITY ? 0 : min;

        return new StatisticsInfo(meanStd, max, min);
    }

    /**
     * 合并重叠的白屏区域
     * @param regions 原始区域列表
     * @return 合并后的区域列表
     */
    private static List<int[]> mergeOverlappingRegions(List<int[]> regions) {
        // Null or empty input gives a new empty list, so callers can iterate the result without
        // checks.
        if (regions == null || regions.isEmpty()) {
            return new ArrayList<>();
        }

        // 过滤掉无效的区域（元素数少于2个的区域）
        List<int[]> validRegions = new ArrayList<>();
        for (int[] region : regions) {
            // Null entries and arrays with fewer than two elements are dropped before sorting.
            if (region != null && region.length >= 2) {
                validRegions.add(region);
            }
        }

        if (validRegions.isEmpty()) {
            return new ArrayList<>();
        }

        // 按起始位置排序
        Collections.sort(validRegions, new Comparator<int[]>() {
            @Override
            public int compare(int[] a, int[] b) {
                return Integer.compare(a[0], b[0]);
            }
        });

        List<int[]> merged = new ArrayList<>();
        merged.add(validRegions.get(0));

        for (int i = 1; i < validRegions.size(); i++) {
            int[] current = validRegions.get(i);
            int[] last = merged.get(merged.size() - 1);

            // 如果当前区域与最后一个区域重叠或相邻
            if (current[0] <= last[1]) {
                // 合并区域
                last[1] = Math.max(last[1], current[1]);
            } else {
                merged.add(current);
            }
        }

        // 过滤掉孤立的小区域（高度小于2且不是顶部区域的）
        List<int[]> filteredMerged = new ArrayList<>();
        for (int[] region : merged) {
            int height = region[1] - region[0];
            // 如果区域高度<2且不是顶部区域（起始位置>0），则过滤掉
            if (height < 2 && region[0] > 0) {
                ThDtLog.d(TAG, "  🚫 过滤掉孤立小区域: [" + region[0] +"-" + region[1] + "" + height);
                continue;
            }
            filteredMerged.add(region);
        }

        return filteredMerged;
    }

    /**
     * 计算总高度
     * @param heights 区域高度列表
     * @return 总高度
     */
    private static int calculateTotalHeight(List<Integer> heights) {
        // Null or empty input sums to 0.
        if (heights == null || heights.isEmpty()) {
            return 0;
        }
        
        int total = 0;
        for (Integer height : heights) {
            total += height;
        }
        return total;
    }

    /**
     * 获取类型描述
     */
    private static String getTypeDescription(int type) {
        // Maps a result code for log output before the result object exists.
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
     * 判断是否为明显的暗区域
     * @param std 标准差
     * @param mean 平均亮度
     * @param std6 std阈值
     * @param meanThreshold 平均亮度阈值
     * @return 是否为暗区域
     */
    private static boolean isDarkRegion(double std, double mean, double std6, double meanThreshold) {
        // 情况1: std低于阈值且mean低于亮度阈值
        if (std < std6 && mean < meanThreshold) {
            // Flat and darker than meanThreshold, e.g. std 4 and mean 80 with the defaults 6 and
            // 100.
            return true;
        }
        
        // 情况2: mean很低（低于亮度阈值的一半），说明是明显的暗区域
        if (mean < meanThreshold * 0.5) {
            // Any band with mean below half the threshold, 50 by default, is dark whatever its
            // texture.
            return true;
        }
        
        // 情况3: std较低且mean偏低（低于亮度阈值的1.5倍），可能是暗区域但不在阈值范围内
        if (std < std6 * 0.5 && mean < meanThreshold * 1.5) {
            // Very flat bands count as dark up to 1.5 times the threshold: with the defaults, std
            // 2 and mean 140 is dark and cannot start a white region, while mean 160 would not be
            // dark.
            return true;
        }
        
        // A band that passes none of the tests may start a white region.
        return false;
    }
    
    /**
     * 计算区域统计信息（使用轮询采样）
     * @param bitmap 位图
     * @param startY 起始Y坐标
     * @param endY 结束Y坐标
     * @param segmentPx 分段大小
     * @param sampleRatio 采样比例
     * @param minSamplesPerBlock 每个分块最少采样点数
     * @return 分块统计信息列表
     */
    private static List<RegionStats> calculateSegmentStats(Bitmap bitmap, int startY, int endY, 
                                                         int segmentPx, double sampleRatio, 
                                                         int minSamplesPerBlock) {
        // One RegionStats per whole band in top-to-bottom order, so list index k is band k used in
        // whiteRegions.
        List<RegionStats> blockStats = new ArrayList<>();
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        // 遍历指定的Y坐标范围，将屏体分成segmentPx * width小块
        for (int y = Math.max(0, startY); y < Math.min(height, endY); y += segmentPx) {
            // The range is clamped to the bitmap height; with 1000 rows and 30 px bands, y=990
            // yields a 10 px band, which stops the loop after 33 bands.
            int blockHeight = Math.min(segmentPx, Math.min(height, endY) - y);
            
            // 检查分块是否满足segmentPx要求
            if (blockHeight < segmentPx) {
                // 分块高度不足segmentPx，结束采样
                ThDtLog.d(TAG, "" + y + "" + blockHeight + "" + segmentPx);
                break;
            }
            
            // 在segmentPx * width区域内轮询采样
            List<Double> grayValues = new ArrayList<>();
            // totalSamples is the target count: width 1080 and 30 px bands give area 32400, times
            // 0.5 is 16200, and minSamplesPerBlock only raises it for small bands.
            int blockArea = width * blockHeight;
            int totalSamples = Math.max(minSamplesPerBlock, (int)(blockArea * sampleRatio));
            int step = Math.max(1, blockArea / totalSamples);
            
            int sampleCount = 0;
            // The row loop stops at the band's end or once the target count is reached.
            for (int by = y; by < y + blockHeight && sampleCount < totalSamples; by++) {
                // 轮询采样：每行按 width / sqrt(totalSamples) 的列间隔采样
                for (int bx = 0; bx < width && sampleCount < totalSamples;
                        sampleCount++, bx += Math.max(1, width / (int) Math.sqrt(totalSamples))) {
                    // Column stride is width / floor(sqrt(totalSamples)), at least 1: for 16200
                    // that is 1080 / 127 = 8, so each row samples columns 0, 8, ..., 1072 (135
                    // pixels) and 30 rows give 4050 samples, below the target.
                    int pixel = bitmap.getPixel(bx, by);
                    // Takes red, green and blue from the packed ARGB int; alpha is ignored.
                    int r = (pixel >> 16) & 0xFF;
                    int g = (pixel >> 8) & 0xFF;
                    int b = pixel & 0xFF;
                    
                    // 计算灰度值
                    double gray = 0.299 * r + 0.587 * g + 0.114 * b;
                    // BT.601 luma weights keep gray on the 0 to 255 scale used by meanThreshold.
                    grayValues.add(gray);
                }
            }
            
            // Both statistics come from the same samples; calculateStd computes the mean again
            // internally.
            double std = calculateStd(grayValues);
            double mean = calculateMean(grayValues);
            
            blockStats.add(new RegionStats(std, mean, grayValues.size()));
        }

        return blockStats;
    }

    /**
     * 计算灰度值的标准差
     * @param values 灰度值列表
     * @return 标准差
     */
    private static double calculateStd(List<Double> values) {
        // Fewer than two values report zero spread.
        if (values.size() <= 1) {
            return 0.0;
        }

        // 计算平均值
        double mean = calculateMean(values);

        // 计算方差
        double variance = 0.0;
        for (Double value : values) {
            double diff = value - mean;
            variance += diff * diff;
        }
        // Divides by n, giving the population variance rather than the sample variance.
        variance /= values.size();

        // 返回标准差
        return Math.sqrt(variance);
    }

    /**
     * 计算灰度值的平均值
     * @param values 灰度值列表
     * @return 平均值
     */
    private static double calculateMean(List<Double> values) {
        // An empty list has mean 0, which isDarkRegion would classify as dark.
        if (values.isEmpty()) {
            return 0.0;
        }
        
        double sum = 0.0;
        for (Double value : values) {
            sum += value;
        }
        return sum / values.size();
    }

    /**
     * 从View检测白屏
     * 将View绘制到Bitmap上，然后检测
     * @param view 要检测的View
     * @return 检测结果
     */
    public static DetectionResult detectWhiteScreenFromView(View view) {
        // Null or zero-sized views yield DETECTION_FAILED with std6 6.0 and an unknown trigger,
        // without drawing anything.
        if (view == null) {
            return createFailedResult(RESULT_TYPE_DETECTION_FAILED, 0, 0, 6.0, TRIGGER_TYPE_UNKNOWN, 0.0, new java.util.Date());
        }

        if (view.getWidth() == 0 || view.getHeight() == 0) {
            ThDtLog.w(TAG, "View尺寸为0，无法进行检测");
            return createFailedResult(RESULT_TYPE_DETECTION_FAILED, 0, 0, 6.0, TRIGGER_TYPE_UNKNOWN, 0.0, new java.util.Date());
        }

        Bitmap bitmap = null;
        try {
            // 创建一个软件Bitmap，用于绘制View
            bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            android.graphics.Canvas canvas = new android.graphics.Canvas(bitmap);
            // Renders the view into the canvas at its current size.
            view.draw(canvas);
            // Runs the default detection; the finally block recycles the bitmap after this
            // returns, and the result keeps no reference to it.
            return detectWhiteScreen(bitmap);
        } catch (OutOfMemoryError e) {
            // Allocation and drawing failures become DETECTION_FAILED results instead of
            // propagating.
            ThDtLog.e(TAG, "内存不足，无法创建Bitmap: " + e.getMessage());
            return createFailedResult(RESULT_TYPE_DETECTION_FAILED, 0, 0, 6.0, TRIGGER_TYPE_UNKNOWN, 0.0, new java.util.Date());
        } catch (Exception e) {
            ThDtLog.e(TAG, "View转Bitmap失败: " + e.getMessage());
            return createFailedResult(RESULT_TYPE_DETECTION_FAILED, 0, 0, 6.0, TRIGGER_TYPE_UNKNOWN, 0.0, new java.util.Date());
        } finally {
            // 确保释放Bitmap资源
            if (bitmap != null && !bitmap.isRecycled()) {
                // recycle releases the pixel memory now instead of waiting for garbage collection.
                bitmap.recycle();
            }
        }
    }

    /**
     * 创建默认的失败结果
     */
    private static DetectionResult createFailedResult(int type, int startY, int endY, double std6, int triggerType, double pageOpenDuration, java.util.Date triggerTime) {
        // Fills in only the code, positions, thresholds and trigger data; region lists stay empty,
        // and std statistics, detectedHeight and processingTime stay 0.
        DetectionResult result = new DetectionResult();
        result.type = type;
        result.startY = startY;
        result.endY = endY;
        result.std6 = std6;
        result.std3 = std6/2;
        result.triggerType = triggerType;
        result.pageOpenDuration = pageOpenDuration;
        result.triggerTime = triggerTime;
        return result;
    }
}
