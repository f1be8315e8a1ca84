/*
 * Measures first-screen time-to-interactive by checking, again and again, how much of the content
 * view is covered by visible TtiWrapView containers. start posts the first check after 100 ms and
 * posts an idle marker through two main-looper posts. Each check clears the counters, walks the
 * view tree, evaluates the result and reschedules itself 100 ms later. A success report needs both
 * isComplete and isIdle, so whichever of the two is reached second sends it, stamped with the
 * later time. After five checks without completion, a failure report is sent instead.
 */
package cn.DorteMex.tti;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import cn.DorteMex.rn.tti.TtiWrapView;
import cn.DorteMex.tti.TtiConstants.TtiCheckReason;
import cn.DorteMex.util.AppState;
import cn.DorteMex.util.TextUtil;
import cn.dortemex.util.Util;

import java.text.DecimalFormat;

import app.perf.PageInfo;
import app.perf.TTIMetrics;
import app.perf.TtiReporter;
import app.perf.ViewTreeUtil;

/**
 * 统计首屏加载TTI
 */
public class TtiTrackerV1 extends TTIMetrics {
    public TtiReporter reporter;

    private void scheduleCheck(Activity activity, PageInfo info) {
        checkView(activity, info);
    }

    private void onIdle() {
        isIdle = true;
        idleTime = System.currentTimeMillis();
        reportTti(TtiCheckReason.CHECK_IDLE);
    }

    /**
     * Because onIdle is posted from inside a message that was itself posted, it runs only after
     * everything queued on the main looper before that message.
     */
    private void postIdleCheck() {
        handler.post(this::onIdle);
    }

    private void rescheduleCheck(Activity activity, PageInfo info) {
        checkView(activity, info);
    }


    @Override
    public void reportTti(String reason) {
        if (isComplete && isIdle) {
            long now = System.currentTimeMillis();
            if (reporter != null) {
                // The "#.##" pattern keeps at most two decimals, so a ratio of 0.8347 is sent as
                // 0.83.
                String formatPercent = new DecimalFormat("#.##").format(areaRatio);
                reporter.onPhaseReport(this, true, TextUtil.parseDoubleSafe(formatPercent), reason, Math.max(idleTime, areaReachedTime));
            }
        }
    }

    @Override
    public void reportTtiWithTime(long time, String reason) {
        // Reports the given time directly, without waiting for completion or idle.
        if (reporter != null) {
            String formatPercent = new DecimalFormat("#.##").format(areaRatio);
            reporter.onPhaseReport(this, true, TextUtil.parseDoubleSafe(formatPercent), reason, time);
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
        // areaHeight and AppState.launchCount are passed to countVisibleArea as height and width,
        // and their product is the expected full area.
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
                    evaluateArea(activity, info);
                }
            }
        }

        // Rescheduling stops after MIN_CHECK_COUNT evaluations or on completion. If the activity
        // is invalid or has no content view, checkCount does not advance, so checks keep recurring
        // until stop clears the handler.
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
     * Example: an expected area of 1080 × 2000 = 2,160,000 and a visible area of 1,800,000 give a
     * ratio of about 0.83. That passes 0.8, so the check completes with CHECK_AREA. A positive
     * tracked-view count is tested first and completes the check when exactly that many wraps are
     * visible.
     */
    public final void evaluateArea(Activity activity, PageInfo info) {
        double nowArea = visibleArea;
        double eArea = AppState.launchCount * areaHeight;
        areaRatio = nowArea / eArea;

        String reason = "";
        if (info.getTrackViewCount() > 0 && visibleViewCount == info.getTrackViewCount()) {
            reason = TtiCheckReason.CHECK_COUNT;
            markComplete();
        } else if (areaRatio >= TtiConstants.AREA_RATIO_THRESHOLD) {
            reason = TtiCheckReason.CHECK_AREA;
            markComplete();
        }
        // checkCount rises before the fallback test so that the fifth evaluation can trigger it.
        // Counters are reset only afterwards because the fallback reads visibleArea.
        checkCount++;
        reportTti(reason);
        reportAreaFallback();
        resetCounters();
    }

    public final void resetBeforeCheck() {
        resetCounters();
    }

    public final void resetCounters() {
        visibleArea = 0;
        visibleViewCount = 0;
    }

    /**
     * Only TtiWrapView containers add area. Recursion stops at the first wrap on each branch, so
     * nested wraps are not counted twice, and plain non-group views are skipped. visibleViewCount
     * counts the wraps whose measured area is positive.
     */
    public final void countVisibleArea(View view, int eWidth, int eHeight) {
        if (view instanceof ViewGroup) {
            if (view instanceof TtiWrapView) {
                int area = ViewTreeUtil.getViewArea(view, eWidth, eHeight);
                visibleArea += area;
                if (area > 0) {
                    visibleViewCount++;
                }
                return;
            }
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (((ViewGroup) view).getChildAt(i) instanceof ViewGroup) {
                    countVisibleArea(((ViewGroup) view).getChildAt(i), eWidth, eHeight);
                }
            }
        }
    }

    public final void reportAreaFallback() {
        // Recomputes the ratio from the visibleArea this check measured, and reports failure with
        // an empty reason and time 0.
        if(checkCount >= TtiConstants.MAX_CHECK_COUNT && areaRatio < TtiConstants.AREA_RATIO_THRESHOLD && !isComplete) {
            double nowArea = visibleArea;
            double eArea = AppState.launchCount * areaHeight;
            double areaPercent = nowArea / eArea;
            String formatAreaPercent = new DecimalFormat("#.##").format(areaPercent);
            if (reporter != null) reporter.onPhaseReport(this, false, TextUtil.parseDoubleSafe(formatAreaPercent), "", 0);
        }

    }

    public void cancel() {
        stop();
    }

    /**
     * Records when the content was judged complete. reportTti reports the later of this time and
     * idleTime.
     */
    public final void markComplete() {
        isComplete = true;
        areaReachedTime = System.currentTimeMillis();

    }
}
