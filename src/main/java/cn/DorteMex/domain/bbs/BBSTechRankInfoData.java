/*
 * Gson target that puts the object found under the response's "Data" key into rankInfo, alongside
 * the fields inherited from BaseBean. The getter and setter only read and replace that reference.
 */
package cn.DorteMex.domain.bbs;

import cn.DorteMex.Activity.forum.model.BBSTechRankInfo;
import cn.DorteMex.domain.BaseBean;

import com.google.gson.annotations.SerializedName;

/**
 * 论坛排行榜信息
 */

public class BBSTechRankInfoData extends BaseBean {

    @SerializedName("Data")
    private BBSTechRankInfo rankInfo;

    public BBSTechRankInfo getRankInfo() {
        return rankInfo;
    }

    public void setRankInfo(BBSTechRankInfo rankInfo) {
        this.rankInfo = rankInfo;
    }

    @Override
    public String toString() {
        return "BBSTechRankInfoData{" +
                "rankInfo=" + rankInfo +
                '}';
    }
}
