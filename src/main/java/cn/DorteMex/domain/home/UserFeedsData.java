/*
 * Wraps the recommendation feed response: a status code and message, the feed payload read from
 * "Data", and the server's time, with isSuccessful judging the code.
 */
package cn.DorteMex.domain.home;

import cn.DorteMex.util.TextUtil;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 为你推荐数据类
 *
 */

public class UserFeedsData implements Serializable {

    /**
     * The JSON keys come from the annotations, not from these capitalized field names.
     */
    @SerializedName(value = "Code", alternate = "code")
    private String Code;
    @SerializedName(value = "Message", alternate = "message")
    private String Message;
    @SerializedName(value = "Data", alternate = "data")
    private UserRecommendFeedBean userRecommendFeed;
    @SerializedName(value = "NowTime", alternate = "nowTime")
    private String nowTime;

    public String getCode() {
        return Code;
    }

    public String getMessage() {
        return Message;
    }

    public String getNowTime() {
        return nowTime;
    }

    public UserRecommendFeedBean getUserRecommendFeed() {
        return userRecommendFeed;
    }

    /**
     * Parses the code twice and accepts either 1 or 10000 as success; any other parsed value, such
     * as 200, counts as a failure.
     */
    public boolean isSuccessful() {
        return TextUtil.parseIntegerSafe(getCode()) == 1 || TextUtil.parseIntegerSafe(getCode()) == 10000;
    }

    public void setCode(String code) {
        Code = code;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public void setNowTime(String nowTime) {
        this.nowTime = nowTime;
    }

    public void setUserRecommendFeed(UserRecommendFeedBean userRecommendFeed) {
        this.userRecommendFeed = userRecommendFeed;
    }
}
