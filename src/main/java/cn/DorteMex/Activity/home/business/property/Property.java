/*
 * Measures home-page load time in milliseconds since startTime, which is set at construction or by
 * restartTimer. Ranks 1 and 2 keep only their first elapsed time, the first rank-2 record also
 * fires callback.onSecondStage, and rank 3 fills one of seven list slots by position. When the
 * seventh distinct slot fills, the three times are sent once through Tracking.track, and every
 * later call does nothing.
 */
package cn.DorteMex.Activity.home.business.property;

import tracking.Tracking;

/**
 * 首页加载耗时统计
 */
public class Property {
    public Ibasement callback;
    /**
     * 已记录的列表阶段数
     */
    private int stagesDone = 0;
    private long  firstStageTime  = 0;
    private long secondStageTime = 0;
    private long  lastStageTime   = 0;
    /**
     * One slot per list position 0 to 6; 0 marks a slot as not yet recorded, and an index outside
     * that range throws for rank 3.
     */
    private long[] listStageTimes = new long[7];
    private long  startTime       = System.currentTimeMillis();

    private void restartTimer() {
        startTime = System.currentTimeMillis();
    }

    private void setCallback(Property.Ibasement callback) {
        this.callback = callback;
    }

    private void markListLoaded(int elementPosition) {
        recordStage(3, elementPosition);
    }

    /**
     * Takes the elapsed time from startTime now; i is read only for rank 3, and any rank other
     * than 1 to 3 records nothing.
     */
    public final void recordStage(int rank, int i) {
        long totalTime = System.currentTimeMillis() - startTime;
        if (stagesDone < 7) {
            switch (rank) {
                case 1:
                    if (firstStageTime == 0) {
                        firstStageTime = totalTime;
                    }
                    break;
                case 2:
                    if (secondStageTime == 0) {
                        secondStageTime = totalTime;
                        if (callback != null) {
                            callback.onSecondStage();
                        }
                    }
                    break;
                case 3:
                    if (listStageTimes[i] == 0) {
                        listStageTimes[i] = totalTime;
                        lastStageTime = totalTime;
                        stagesDone++;
                    }
                    break;
            }
            /**
             * 7 个列表阶段都记录后上报一次。
             */
            if (stagesDone == 7) {
                // t3 is the time of the seventh list slot, because each rank-3 record overwrites
                // lastStageTime; useListCache is always sent as 0.
                Tracking.track("LoadTime_home", "{\"t1\":\""+firstStageTime+"\"," +
                        "\"t2\":\""+secondStageTime+"\"," +
                        "\"t3\":\""+lastStageTime+"\"," +
                        "\"useListCache\":\""+0+"\"}", "performance_monitor");
            }
        }
    }

    /**
     * Same rules as recordStage, but the elapsed time comes from the caller instead of the clock.
     */
    private void recordStageAt(int rank, int i, long totalTime) {
        if (stagesDone >= 7) {
            return;
        }
        switch (rank) {
            case 1:
                if (this.firstStageTime == 0) {
                    this.firstStageTime = totalTime;
                }
                break;
            case 2:
                if (secondStageTime == 0) {
                    secondStageTime = totalTime;
                    if (callback != null) {
                        callback.onSecondStage();
                    }
                }
                break;
            case 3:
                if (listStageTimes[i] == 0) {
                    listStageTimes[i] = totalTime;
                    lastStageTime = totalTime;
                    stagesDone++;
                }
                break;
        }
        if (stagesDone == 7) {
            Tracking.track("LoadTime_home", "{\"t1\":\""+firstStageTime+"\"," +
                    "\"t2\":\""+secondStageTime+"\"," +
                    "\"t3\":\""+lastStageTime+"\"," +
                    "\"useListCache\":\""+0+"\"}", "performance_monitor");
        }
    }

    public interface Ibasement {

        void onSecondStage();
    }
}
