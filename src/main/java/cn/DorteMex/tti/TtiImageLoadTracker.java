/*
 * Records image loads for each page inside the TTIMetrics that TTIPerformanceMonitor keeps by page
 * id, and tells a callback when enough of them have finished. addImageLoading adds a LOADING bean
 * for a key it has not seen before. onImageLoaded sets that bean to SUCCESS or FAIL and then
 * re-evaluates the page with isLoadFinished. Both calls do nothing for a page id that has no
 * metrics in the map, so the page must be registered first.
 */
package cn.DorteMex.tti;

import android.text.TextUtils;

import java.util.List;
import java.util.Map;

import app.perf.TTIMetrics;
import app.perf.TtiCallback;

public class TtiImageLoadTracker {

    /**
     * Counts SUCCESS and FAIL beans as finished. LOADING beans and null entries count as
     * unfinished, but null entries still add to the list size.
     */
    public final boolean isLoadFinished(TTIMetrics metrics) {
        int successCount = 0;
        int failCount = 0;
        for (TTIImageLoadBean imageLoadBean : metrics.imageLoadBeans) {
            if (imageLoadBean == null) {
                continue;
            }
            if (imageLoadBean.getLoadStatus() == TTIImageLoadBean.LoadStatus.SUCCESS) {
                successCount += 1;
            } else if (imageLoadBean.getLoadStatus() == TTIImageLoadBean.LoadStatus.FAIL) {
                failCount += 1;
            }
        }

        int loadFinishedCount = successCount + failCount;


        // With five or more beans, 80% must be finished: with 10 beans, 8 finished passes and 7
        // does not. With fewer than five, every bean must be finished, so 3 of 4 fails.
        if (metrics.imageLoadBeans.size() >= TtiConstants.MAX_CHECK_COUNT) {
            return loadFinishedCount >= metrics.imageLoadBeans.size() * TtiConstants.IDLE_AREA_RATIO;
        } else {
            return loadFinishedCount == metrics.imageLoadBeans.size();
        }
    }

    public void onImageLoaded(String pageId, String key, boolean success, TtiCallback ttiCallback) {
        Map<String, TTIMetrics> map = TTIPerformanceMonitor.getInstance().getMetricsMap();
        if (map != null && map.containsKey(pageId)) {
            TTIMetrics metrics = map.get(pageId);
            if (metrics == null) {
                return;
            }
            List<TTIImageLoadBean> list = metrics.imageLoadBeans;
            if (list == null) {
                return;
            }
            TTIImageLoadBean imageLoadBean = findImageBean(key, list);
            if (imageLoadBean == null) {
                return;
            }
            imageLoadBean.setLoadStatus(success ? TTIImageLoadBean.LoadStatus.SUCCESS : TTIImageLoadBean.LoadStatus.FAIL);
            // The check runs on every load event, so once the threshold is met, each later load
            // calls onPhase again.
            if (isLoadFinished(metrics)) {
                if (ttiCallback != null) {
                    ttiCallback.onPhase(metrics);
                }
            }
        }
    }

    public final TTIImageLoadBean findImageBean(String key, List<TTIImageLoadBean> list) {
        for (TTIImageLoadBean item : list) {
            if (item == null) {
                continue;
            }
            // TextUtils.equals treats two nulls as equal, so a null key matches a bean whose key
            // is null.
            if (TextUtils.equals(item.getKey(), key)) {
                return item;
            }
        }
        return null;
    }

    public void addImageLoading(String pageId, String key) {
        Map<String, TTIMetrics> map = TTIPerformanceMonitor.getInstance().getMetricsMap();
        if (map != null && map.containsKey(pageId)) {
            TTIMetrics metrics = map.get(pageId);
            if (metrics == null) {
                return;
            }
            List<TTIImageLoadBean> list = metrics.imageLoadBeans;
            if (list != null) {
                // 添加未统计的key值
                TTIImageLoadBean imageLoadBean = findImageBean(key, list);
                // A key that is already present is left untouched, so repeating the call never
                // sets a finished bean back to LOADING.
                if (imageLoadBean == null) {
                    imageLoadBean = new TTIImageLoadBean();
                    imageLoadBean.pageId = (pageId);
                    imageLoadBean.key = (key);
                    imageLoadBean.loadStatus = (TTIImageLoadBean.LoadStatus.LOADING);
                    metrics.imageLoadBeans.add(imageLoadBean);
                }
            }
        }
    }

}
