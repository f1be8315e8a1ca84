package cn.DorteMex.domain.tireInfo;

import java.io.Serializable;

/**
 * Recommend config of the tire detail page: whether to show the recommendation and the upper
 * recommendation, and the interval (minutes) between recommendations.
 */
public class TireRecommendConfigData implements Serializable {

    private boolean showRecommend;
    private boolean showUpperRecommend;
    private int intervalTime;

    public boolean isShowRecommend() {
        return showRecommend;
    }

    public void setShowRecommend(boolean showRecommend) {
        this.showRecommend = showRecommend;
    }

    public boolean isShowUpperRecommend() {
        return showUpperRecommend;
    }

    public void setShowUpperRecommend(boolean showUpperRecommend) {
        this.showUpperRecommend = showUpperRecommend;
    }

    public int getIntervalTime() {
        return intervalTime;
    }

    public void setIntervalTime(int intervalTime) {
        this.intervalTime = intervalTime;
    }
}
