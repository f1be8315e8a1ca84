/*
 * Wraps the lottery response on top of BaseBean: a Result payload and a numeric Status.
 */
package cn.DorteMex.gift.bean;

import cn.DorteMex.domain.BaseBean;

import com.google.gson.annotations.SerializedName;

public class GiftRainLotteryResultBean extends BaseBean{
    @SerializedName("Result")
    private GiftRainLotteryResult result;

    /**
     * The helper reads this only when the reply is not successful; -2 there maps to reward type 0.
     */
    @SerializedName("Status")
    private int status;

    public GiftRainLotteryResult getResult() {
        return result;
    }

    public void setResult(GiftRainLotteryResult result) {
        this.result = result;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
