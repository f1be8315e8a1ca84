/*
 * Measures home-page opening time in milliseconds, counted from construction or the last
 * resetStartTime. It records a first and a second stage time and one load time per page slot.
 * Stage 2 also notifies the listener. Once seven distinct page slots are filled, one LoadTime_home
 * event is sent with the first time, the second time and the most recently recorded page time.
 */
package cn.DorteMex.Activity.home.business.property;

import tracking.Tracking;

/**
 * 记录首页打开的性能指标
 */

public class HomePageShowtimeTracker {

    private static final int TOTAL_STAGE_NUM = 7;

    private int recordedCount = 0;
    private long startTime;

    private long firstTime = 0L;
    private long secondTime = 0L;
    private long lastTime = 0L;

    private long[] stageTimes = new long[TOTAL_STAGE_NUM];

    public HomePageShowtimeTracker() {
        resetStartTime();
    }

    public void resetStartTime() {
        startTime = System.currentTimeMillis();
    }

    public interface Ibasement {
        void onComplete();
    }

    private Ibasement listener;

    public void setListener(Ibasement listener) {
        this.listener = listener;
    }

    public void recordPageLoad(int pageNum) {
        recordStage(3, pageNum);
    }

    public void recordStage(int stageNum, int pageNum) {
        recordStageAt(stageNum, pageNum, System.currentTimeMillis() - startTime);
    }

    public void recordStageAt(int stageNum, int pageNum, long loadTime) {
        // After the report is sent every call returns here, so the event fires at most once per
        // instance.
        if (recordedCount >= TOTAL_STAGE_NUM) {
            return;
        }
        switch (stageNum) {
            case 1:
                // Zero means unset, so only the first report counts; a loadTime of 0 leaves the
                // value open for a later call.
                if (firstTime == 0L) {
                    firstTime = loadTime;
                }
                break;
            case 2:
                if (secondTime == 0L) {
                    secondTime = loadTime;
                    if (listener != null) {
                        listener.onComplete();
                    }
                }
                break;
            case 3:
                // pageNum must be 0 to 6 or the array access throws; a repeated page is not
                // counted twice.
                if (stageTimes[pageNum] == 0L) {
                    stageTimes[pageNum] = loadTime;
                    lastTime = loadTime;
                    recordedCount++;
                }
                break;
            default:
                break;
        }
        if (recordedCount == TOTAL_STAGE_NUM) {
            Tracking.track("LoadTime_home", "{\"t1\":\"" + firstTime + "\",\"t2\":\"" + secondTime + "\",\"t3\":\"" + lastTime + "\",\"useListCache\":\"" + 0 + "\"}", "performance_monitor");
        }
    }
}
