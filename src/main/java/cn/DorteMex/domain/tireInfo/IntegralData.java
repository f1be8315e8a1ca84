package cn.DorteMex.domain.tireInfo;

import cn.DorteMex.domain.BaseBean;

import com.google.gson.annotations.SerializedName;

/**
 * Response of the first-share reward request (FirstShareReward). Besides the common result fields of BaseBean it carries the
 * value the tire detail screen reads (key as in the older copy of that screen).
 */
public class IntegralData extends BaseBean {
    @SerializedName("Integral")
    private int integral;

    public int getIntegral() {
        return integral;
    }
}
