/*
 * Measures first-screen time-to-interactive by summing the visible area of every leaf view under
 * the content view, and also waits on image loads. start schedules a check after 100 ms and an
 * idle marker through two main-looper posts. Each check sums the area, marks completion at a ratio
 * of 0.8 or more, and reschedules itself every 100 ms for up to five checks. A success report
 * requires completion, idle, and either no tracked images or imageLoadFinished. It carries the
 * latest of the idle, area and image timestamps.
 */
package cn.DorteMex.tti;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.tti.TtiConstants.TtiCheckReason;
import cn.DorteMex.util.AppState;
import cn.DorteMex.util.TextUtil;
import cn.dortemex.util.Util;

import java.text.DecimalFormat;

import app.perf.PageInfo;
import app.perf.TTIMetrics;
import app.perf.TtiReporter;
import app.perf.ViewTreeUtil;

public class TtiTrackerV2 extends TTIMetrics {
    public TtiReporter reporter;

    private void scheduleCheck(Activity activity, PageInfo info) {
        checkView(activity, info);
    }

    private void onIdle() {
        isIdle = true;
        idleTime = System.currentTimeMillis();
        reportTti(TtiCheckReason.CHECK_IDLE);
    }

    private void postIdleCheck() {
        handler.post(this::onIdle);
    }

    private void rescheduleCheck(Activity activity, PageInfo info) {
        checkView(activity, info);
    }


    @Override
    public void reportTti(String reason) {
        if(isComplete && isIdle) {
            if(hasPendingImages()) {
                long now = System.currentTimeMillis();
                if (reporter != null) {
                    String formatPercent = new DecimalFormat("#.##").format(areaRatio);
                    // The reported time is the latest of the three stamps: idle at 1,200, area at
                    // 1,500 and images at 1,900 give 1,900.
                    reporter.onPhaseReport(this, true, TextUtil.parseDoubleSafe(formatPercent), reason, Math.max(Math.max(idleTime, areaReachedTime), imageLoadedTime));
                }
            }
        }
    }

    @Override
    public void reportTtiWithTime(long time, String reason) {
        if (reporter != null) {
            String formatPercent = new DecimalFormat("#.##").format(areaRatio);
            reporter.onPhaseReport(this, true, TextUtil.parseDoubleSafe(formatPercent), reason, time);
            // Clearing reporter makes this a one-shot call: later reportTti and fallback calls
            // find no reporter and send nothing.
            reporter = null;
        }
    }


    @Override
    public void start(Activity activity, PageInfo info, TtiReporter reporter) {
        if (activity == null) return;
        if(Util.isContextInvalid(activity)){
            return;
         }
        if (info == null) return;

        this.pageName = info.getPageName();
        this.pageId = info.getPageId();
        this.reporter = reporter;

        this.handler = new Handler(activity.getMainLooper());
        areaHeight = AppState.lastVersionCode;
        handler.postDelayed(() -> scheduleCheck(activity, info), 100);
        handler.post(this::postIdleCheck);
    }

    @Override
    public void checkView(Activity activity, PageInfo info) {
        if (activity != null && !Util.isContextInvalid(activity)) {
            Window window = activity.getWindow();
            if (window != null) {
                View rootView = window.getDecorView().findViewById(android.R.id.content);
                if (rootView != null) {
                    resetBeforeCheck();
                    countVisibleArea(rootView, AppState.launchCount, areaHeight);
                    evaluateArea();
                }
            }
        }
        // Up to MIN_CHECK_COUNT evaluations, and none after completion. checkCount advances only
        // when a content view was actually evaluated.
        if (handler != null && checkCount < TtiConstants.MIN_CHECK_COUNT && !isComplete) {
            handler.postDelayed(() -> rescheduleCheck(activity, info), 100);
        }
    }

    @Override
    public void stop() {
        isComplete = true;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Completion depends on area alone: with an expected area of 2,000,000, a visible sum of
     * 1,600,000 gives exactly 0.8 and completes.
     */
    public final void evaluateArea() {
        double nowArea = visibleArea;
        double eArea = AppState.launchCount * areaHeight;
        double areaPercent = nowArea / eArea;

        areaRatio = areaPercent;
        if (areaPercent >= TtiConstants.AREA_RATIO_THRESHOLD) {
            areaReachedTime = System.currentTimeMillis();
            isComplete = true;
        }

        checkCount++;
        // CHECK_AREA is passed even when the ratio is below threshold, but reportTti sends nothing
        // until completion.
        reportTti(TtiCheckReason.CHECK_AREA);
        reportAreaFallback();
        resetArea();
    }

    public final void resetBeforeCheck() {
        resetArea();
    }

    /**
     * True means images do not block reporting: the list is null or empty, or the inherited
     * imageLoadFinished flag is set.
     */
    public final boolean hasPendingImages() {
        return imageLoadBeans == null || imageLoadBeans.isEmpty() || imageLoadFinished;
    }

    public final void resetArea() {
        visibleArea = 0;
    }

    /**
     * An excluded view adds nothing, and neither does its subtree. A RecyclerView is measured
     * through ViewTreeUtil.visibleArea. A group tagged as whole, or judged a leaf by isLeafGroup,
     * counts as one rectangle. Other groups recurse into their child groups and add their plain
     * children directly. A non-group view adds its own area.
     */
    public final void countVisibleArea(View view, int eWidth, int eHeight) {
        if (ViewTreeUtil.hasExcludeTag(view)) {
            return;
        }
        if (view instanceof ViewGroup) {
            if (view instanceof RecyclerView) {
                visibleArea += ViewTreeUtil.visibleArea((RecyclerView) view, eWidth, eHeight);
            } else if(ViewTreeUtil.hasWholeTag(view)) {
                visibleArea += ViewTreeUtil.getViewArea(view, eWidth, eHeight);
            } else {
                ViewGroup group = (ViewGroup) view;
                if(ViewTreeUtil.isLeafGroup(group)) {
                    visibleArea += ViewTreeUtil.getViewArea(view, eWidth, eHeight);
                }else {
                    for (int i = 0; i < group.getChildCount(); i++) {
                        View child = group.getChildAt(i);
                        if (child instanceof ViewGroup) {
                            // Child groups get their exclude check at the top of the recursive
                            // call, while plain children are checked inline here.
                            countVisibleArea(group.getChildAt(i), eWidth, eHeight);
                        } else if (!ViewTreeUtil.hasExcludeTag(child)) {
                            visibleArea += ViewTreeUtil.getViewArea(child, eWidth, eHeight);
                        }
                    }
                }
            }
        } else {
            visibleArea += ViewTreeUtil.getViewArea(view, eWidth, eHeight);
        }
    }


    public final void reportAreaFallback() {
        // The trigger depends on the stored areaRatio and a live reporter, not on isComplete. It
        // reports failure with an empty reason and time 0.
        if(checkCount >= TtiConstants.MAX_CHECK_COUNT &&  areaRatio < TtiConstants.AREA_RATIO_THRESHOLD && reporter != null) {
            String formatAreaPercent = new DecimalFormat("#.##").format(areaRatio);
            reporter.onPhaseReport(this, false, TextUtil.parseDoubleSafe(formatAreaPercent), "", 0);
        }
    }

    public void cancel() {
        stop();
    }
}
