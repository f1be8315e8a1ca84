/*
 * Carries a lottery outcome: a reward type, where 0 means not logged in, and a prompt message,
 * either read by Gson or built locally.
 */
package cn.DorteMex.gift.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 抽奖结果
 */

public class GiftRainLotteryResult implements Serializable{

    /**
     * 奖励类型，0为未登录
     */
    @SerializedName("RewardType")
    private int rewardType;

    /**
     * 提示语
     */
    @SerializedName("PromptMsg")
    private String promptMsg;

    public GiftRainLotteryResult() {

    }

    /**
     * Used by the search helper for fallback results with types 3 and 0, carrying a local or
     * server message.
     */
    public GiftRainLotteryResult(int rewardType, String promptMsg) {
        this.rewardType = rewardType;
        this.promptMsg = promptMsg;
    }

    public String getPromptMsg() {
        return promptMsg;
    }

    public void setPromptMsg(String promptMsg) {
        this.promptMsg = promptMsg;
    }

    public int getRewardType() {
        return rewardType;
    }

    public void setRewardType(int rewardType) {
        this.rewardType = rewardType;
    }
}
