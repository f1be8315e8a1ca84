/*
 * Wraps a single boolean flag, false until set, for whether a recommendation is shown.
 */
package cn.DorteMex.domain.tireInfo;

import java.io.Serializable;

public class DetailRecommendBean implements Serializable{

    private boolean isShowRecommend;

    public boolean isIsShowRecommend() {
        return isShowRecommend;
    }

    public void setIsShowRecommend(boolean IsShowRecommend) {
        this.isShowRecommend = IsShowRecommend;
    }
}
