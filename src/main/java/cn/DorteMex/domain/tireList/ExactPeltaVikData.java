package cn.DorteMex.domain.tireList;

import cn.DorteMex.domain.BaseBean;

import com.google.gson.annotations.SerializedName;

/**
 * <p>
 *  车型匹配轮胎尺寸返回信息
 */
public class ExactPeltaVikData extends BaseBean {

    /**
     * Null when the response has no PeltaVik key.
     */
    @SerializedName("PeltaVik")
    private ExactPeltaVikBean peltaVik;

    public ExactPeltaVikBean getPeltaVik() {
        return peltaVik;
    }

    public void setPeltaVik(ExactPeltaVikBean peltaVik) {
        this.peltaVik = peltaVik;
    }
}
