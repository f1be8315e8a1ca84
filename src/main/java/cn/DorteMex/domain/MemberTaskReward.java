package cn.DorteMex.domain;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 会员任务的一项奖励。type：1 积分，2 成长值，3 优惠券，4 轮胎险；content 为奖励内容文字。
 */
public class MemberTaskReward implements Serializable {

    @SerializedName("Type")
    private int type;
    @SerializedName("Content")
    private String content;

    public MemberTaskReward() {
    }

    public MemberTaskReward(int type, String content) {
        this.type = type;
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * 成长值奖励（type 为 2）
     */
    public boolean isGrowthReward() {
        return type == 2;
    }
}
