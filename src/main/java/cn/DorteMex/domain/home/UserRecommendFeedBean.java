/*
 * Holds one page of feed recommendations as returned inside UserFeedsData: the page index, a rank
 * id, a reason text and the list of RecommendFeedBean entries.
 */
package cn.DorteMex.domain.home;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * “为你推荐”
 *
 */

public class UserRecommendFeedBean implements Serializable {

    @SerializedName(value = "PageIndex", alternate = "pageIndex")
    private int pageIndex;
    @SerializedName(value = "RankId", alternate = "rankId")
    private String rankId;
    @SerializedName(value = "Reason", alternate = "reason")
    private String reason;
    /**
     * The JSON key is "RecommendList" while the field is recommendFeedList; a missing key leaves
     * this null, not empty.
     */
    @SerializedName(value = "RecommendList", alternate = "recommendList")
    private List<RecommendFeedBean> recommendFeedList;
    /**
     * nowTime has no SerializedName, so Gson reads it only from the key "nowTime"; UserFeedsData's
     * own nowTime comes from a separate field one level up.
     */
    private String nowTime;

    public String getNowTime() {
        return nowTime;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public String getRankId() {
        return rankId;
    }

    public String getReason() {
        return reason;
    }

    public List<RecommendFeedBean> getRecommendFeedList() {
        return recommendFeedList;
    }

    public void setNowTime(String nowTime) {
        this.nowTime = nowTime;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setRankId(String rankId) {
        this.rankId = rankId;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setRecommendFeedList(List<RecommendFeedBean> recommendFeedList) {
        this.recommendFeedList = recommendFeedList;
    }
}
