/*
 * Holds an int interval and a flag for showing an upper recommendation, which are 0 and false
 * until set.
 */
package cn.DorteMex.domain.tireInfo;

import java.io.Serializable;

public class ExitDetailRecommendBean implements Serializable{

    private int intervalTime;
    private boolean isShowUpperRecommend;

    public int getIntervalTime() {
        return intervalTime;
    }

    public boolean isIsShowUpperRecommend() {
        return isShowUpperRecommend;
    }

    /**
     * No range check is made, so a negative interval is stored as given.
     */
    public void setIntervalTime(int IntervalTime) {
        this.intervalTime = IntervalTime;
    }

    public void setIsShowUpperRecommend(boolean IsShowUpperRecommend) {
        this.isShowUpperRecommend = IsShowUpperRecommend;
    }
}
